/*
 * Exam is a Gson-mapped record of one exam received in the sync payload. Gson fills each private
 * field by reflection from the JSON key named in its @SerializedName, and the accessors below only
 * read or replace that field. Keys absent from the JSON leave ints at 0 and Strings at null.
 * Callers therefore cannot tell a missing number from a real zero.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Exam {
    /**
     * The JSON key is spelled "ExameID" and key matching is exact, so this annotation must keep
     * that spelling even though the field is named examId. ExamAttachment reads the same key.
     */
    @SerializedName("ExameID")
    @Expose
    private int examId;
    @SerializedName("ExamName")
    @Expose
    private String examName;
    /**
     * Dates such as this one stay raw strings. Deserialization does no parsing or format check, so
     * any text the server sends is kept as it is.
     */
    @SerializedName("CancelDate")
    @Expose
    private String cancelDate;
    /**
     * Kept as an int, not a boolean. A JSON true or false here makes Gson fail with a
     * JsonSyntaxException for the whole parse.
     */
    @SerializedName("ExamActiveStatus")
    @Expose
    private int examActiveStatus;
    @SerializedName("ExamCreatedOn")
    @Expose
    private String examCreatedOn;
    @SerializedName("ExamBranchID")
    @Expose
    private int examBranchID;
    @SerializedName("ExamCreatedBy")
    @Expose
    private int examCreatedBy;
    @SerializedName("ExamUpdatedOn")
    @Expose
    private String examUpdatedOn;
    @SerializedName("ExamTypeID")
    @Expose
    private int examTypeID;
    @SerializedName("ExamTypeName")
    @Expose
    private String examTypeName;

    /**
     * @return The examId
     */
    public int getExamId() {
        return examId;
    }

    /**
     * @param examId The ExameID
     */
    public void setExamId(int examId) {
        this.examId = examId;
    }

    /**
     * @return The examName
     */
    public String getExamName() {
        return examName;
    }

    /**
     * @param examName The ExamName
     */
    public void setExamName(String examName) {
        this.examName = examName;
    }

    /**
     * @return The examActiveStatus
     */
    public int isExamActiveStatus() {
        // Returns the raw int status. Gson reads and writes the field directly, so this accessor's
        // name plays no part in JSON mapping.
        return examActiveStatus;
    }

    /**
     * @param examActiveStatus The ExamActiveStatus
     */
    public void setExamActiveStatus(int examActiveStatus) {
        this.examActiveStatus = examActiveStatus;
    }

    /**
     * @return The examCreatedOn
     */
    public String getExamCreatedOn() {
        return examCreatedOn;
    }

    /**
     * @param examCreatedOn The ExamCreatedOn
     */
    public void setExamCreatedOn(String examCreatedOn) {
        this.examCreatedOn = examCreatedOn;
    }

    /**
     * @return The examBranchID
     */
    public int getExamBranchID() {
        return examBranchID;
    }

    /**
     * @param examBranchID The ExamBranchID
     */
    public void setExamBranchID(int examBranchID) {
        this.examBranchID = examBranchID;
    }

    /**
     * @return The examCreatedBy
     */
    public int getExamCreatedBy() {
        return examCreatedBy;
    }

    /**
     * @param examCreatedBy The ExamCreatedBy
     */
    public void setExamCreatedBy(int examCreatedBy) {
        this.examCreatedBy = examCreatedBy;
    }

    /**
     * @return The examUpdatedOn
     */
    public String getExamUpdatedOn() {
        return examUpdatedOn;
    }

    /**
     * @param examUpdatedOn The ExamUpdatedOn
     */
    public void setExamUpdatedOn(String examUpdatedOn) {
        this.examUpdatedOn = examUpdatedOn;
    }

    /**
     * @return The examTypeID
     */
    public int getExamTypeID() {
        return examTypeID;
    }

    /**
     * @param examTypeID The ExamTypeID
     */
    public void setExamTypeID(int examTypeID) {
        this.examTypeID = examTypeID;
    }

    /**
     * @return The examTypeName
     */
    public String getExamTypeName() {
        return examTypeName;
    }

    /**
     * @param examTypeName The ExamTypeName
     */
    public void setExamTypeName(String examTypeName) {
        this.examTypeName = examTypeName;
    }

    /**
     * Returns null whenever the JSON omits CancelDate or sends null for it.
     */
    public String getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }
}
