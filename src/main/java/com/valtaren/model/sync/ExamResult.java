/*
 * ExamResult is a Gson-mapped record that ties one result entry to its exam through the
 * ExamResult_ExamID key and carries creation and update metadata. Gson fills the private fields by
 * reflection from the named keys, and the accessors only read or replace them.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamResult {
    @SerializedName("ExamResultID")
    @Expose
    private int examResultID;
    /**
     * This holds the exam id for the result. A missing or null key leaves 0, which a lookup by
     * exam id cannot tell from a real id of 0.
     */
    @SerializedName("ExamResult_ExamID")
    @Expose
    private int examResultExamID;
    /**
     * The timestamps stay unparsed strings.
     */
    @SerializedName("ExamResult_CreatedOn")
    @Expose
    private String examResultCreatedOn;
    @SerializedName("ExamResult_UpdatedOn")
    @Expose
    private String examResultUpdatedOn;
    /**
     * This creator value is a String, unlike the int creator ids in other classes. A JSON number
     * is still accepted and stored in its text form.
     */
    @SerializedName("ExamResult_CreatedBy")
    @Expose
    private String examResultCreatedBy;

    /**
     * @return The examResultID
     */
    public int getExamResultID() {
        return examResultID;
    }

    /**
     * @param examResultID The ExamResultID
     */
    public void setExamResultID(int examResultID) {
        this.examResultID = examResultID;
    }

    /**
     * @return The examResultExamID
     */
    public int getExamResultExamID() {
        return examResultExamID;
    }

    /**
     * @param examResultExamID The ExamResult_ExamID
     */
    public void setExamResultExamID(int examResultExamID) {
        this.examResultExamID = examResultExamID;
    }

    /**
     * @return The examResultCreatedOn
     */
    public String getExamResultCreatedOn() {
        return examResultCreatedOn;
    }

    /**
     * @param examResultCreatedOn The ExamResult_CreatedOn
     */
    public void setExamResultCreatedOn(String examResultCreatedOn) {
        this.examResultCreatedOn = examResultCreatedOn;
    }

    /**
     * @return The examResultUpdatedOn
     */
    public String getExamResultUpdatedOn() {
        return examResultUpdatedOn;
    }

    /**
     * @param examResultUpdatedOn The ExamResult_UpdatedOn
     */
    public void setExamResultUpdatedOn(String examResultUpdatedOn) {
        this.examResultUpdatedOn = examResultUpdatedOn;
    }

    /**
     * @return The examResultCreatedBy
     */
    public String getExamResultCreatedBy() {
        return examResultCreatedBy;
    }

    /**
     * @param examResultCreatedBy The ExamResult_CreatedBy
     */
    public void setExamResultCreatedBy(String examResultCreatedBy) {
        this.examResultCreatedBy = examResultCreatedBy;
    }
}
