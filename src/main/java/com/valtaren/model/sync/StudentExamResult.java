/*
 * Read-only Gson model: fields are filled from the keys in each @SerializedName and exposed by
 * getters only.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one published exam result note, stored in tbl_StudentExamResult.
 */
public class StudentExamResult {

    @SerializedName("StudentExamResult_ID")
    @Expose
    private int resultId;

    @SerializedName("StudentExamResult_ExamName")
    @Expose
    private String examName;

    @SerializedName("StudentExamNotes")
    @Expose
    private String examNotes;

    /**
     * Kept as the text sent, not parsed as a date.
     */
    @SerializedName("StudentExamResultPublishedOn")
    @Expose
    private String resultPublishedOn;

    /**
     * Named createdBy but read from the StudentExamResult_PostedBy key; the key string decides
     * what Gson fills in.
     */
    @SerializedName("StudentExamResult_PostedBy")
    @Expose
    private int createdBy;

    public int getResultId() {
        return resultId;
    }

    public String getExamName() {
        return examName;
    }

    public String getExamNotes() {
        return examNotes;
    }

    public String getResultPublishedOn() {
        return resultPublishedOn;
    }

    public int getCreatedBy() {
        return createdBy;
    }
}
