/*
 * Read-only Gson model: Gson fills each field from the JSON key in its @SerializedName and the
 * getters return those values unchanged; with no setters, a parsed row is not modified through
 * this class.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one scholastic mark, stored in tbl_ScholasticResultDetail.
 */
public class ScholasticResultDetail {

    @SerializedName("ID")
    @Expose
    private int id;

    @SerializedName("CBSEExamScholasticResultID")
    @Expose
    private int resultID;

    @SerializedName("StudentMasterID")
    @Expose
    private int studentID;

    @SerializedName("SubjectMasterID")
    @Expose
    private int subjectID;

    @SerializedName("AttributeMasterID")
    @Expose
    private int attributeID;

    @SerializedName("GroupMasterID")
    @Expose
    private int groupID;

    /**
     * Marks is a String, not a number, so non-numeric text from the JSON is kept as sent; any
     * arithmetic needs the caller to parse it first.
     */
    @SerializedName("Marks")
    @Expose
    private String marks;

    @SerializedName("IsSoftDelete")
    @Expose
    private boolean softDelete;

    @SerializedName("CreatedBy")
    @Expose
    private int createdBy;

    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;

    @SerializedName("UpdatedOn")
    @Expose
    private String updatedOn;

    /**
     * The field is maxMarks but its JSON key is MaxScore; the key string, not the field name,
     * decides what Gson reads, so renaming the field leaves parsing as it is.
     */
    @SerializedName("MaxScore")
    @Expose
    private String maxMarks;

    /**
     * Kept as text, like Marks; nothing here computes it from the marks of other rows.
     */
    @SerializedName("AvgScore")
    @Expose
    private String avgScore;

    @SerializedName("MaxScoreGrade")
    @Expose
    private String maxScoreGrade;

    public int getId() {
        return id;
    }

    public int getResultID() {
        return resultID;
    }

    public int getStudentID() {
        return studentID;
    }

    public int getSubjectID() {
        return subjectID;
    }

    public int getAttributeID() {
        return attributeID;
    }

    public int getGroupID() {
        return groupID;
    }

    public String getMarks() {
        return marks;
    }

    public boolean isSoftDelete() {
        return softDelete;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public String getMaxMarks() {
        return maxMarks;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public String getMaxScoreGrade() {
        return maxScoreGrade;
    }
}
