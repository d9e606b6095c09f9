/*
 * Read-only Gson model: Gson fills each field from the JSON key named in its @SerializedName, and
 * the getters only return those values; with no setters, a parsed row is not changed through this
 * class.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one co-scholastic grade, stored in tbl_CBSEExamCoscholasticeDetail.
 */
public class ExamCoscholasticeDetail {

    @SerializedName("ID")
    @Expose
    private int id;

    /**
     * Field names differ from their JSON keys (resultId reads CBSEExamCoScholasticResultID,
     * activityId reads ExamPatternTermCoScholasticActivityID); renaming a field leaves parsing
     * unchanged, while editing a key string does not.
     */
    @SerializedName("CBSEExamCoScholasticResultID")
    @Expose
    private int resultId;

    @SerializedName("ExamPatternTermCoScholasticActivityID")
    @Expose
    private int activityId;

    @SerializedName("CBSEExamCoScholasticMasterID")
    @Expose
    private int coScholasticMasterID;

    @SerializedName("ExamPatternMasterID")
    @Expose
    private int patternMasterID;

    @SerializedName("ExamPatternTermMasterID")
    @Expose
    private int patternTermMasterID;

    @SerializedName("Grade")
    @Expose
    private String grade;

    /**
     * These last four keys start in lower case, unlike the ones above; Gson matches key names
     * case-sensitively, so they must stay exactly as the JSON sends them.
     */
    @SerializedName("createdBy")
    @Expose
    private int createdBy;

    @SerializedName("isSoftDelete")
    @Expose
    private boolean softDelete;

    @SerializedName("createdOn")
    @Expose
    private String createdOn;

    @SerializedName("updatedOn")
    @Expose
    private String updatedOn;

    public int getId() {
        return id;
    }

    public int getResultId() {
        return resultId;
    }

    public int getActivityId() {
        return activityId;
    }

    public int getCoScholasticMasterID() {
        return coScholasticMasterID;
    }

    public int getPatternMasterID() {
        return patternMasterID;
    }

    public int getPatternTermMasterID() {
        return patternTermMasterID;
    }

    public String getGrade() {
        return grade;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public boolean isSoftDelete() {
        return softDelete;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }
}
