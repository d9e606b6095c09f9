/*
 * Read-only Gson model: each field is filled from the JSON key in its @SerializedName and only
 * returned by getters. A key missing from the JSON leaves its int field at 0, its boolean at false
 * and its String at null.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one subject of an exam, stored in tbl_ExamSubject and tbl_ExamSubjectNew.
 */
public class ExamSubject {

    @SerializedName("ID")
    @Expose
    private int id;

    @SerializedName("ExamSubjectExamID")
    @Expose
    private int examId;

    @SerializedName("ExamSubjectSubjectID")
    @Expose
    private int subjectId;

    /**
     * Date and times stay as the strings sent; nothing here parses them, so comparing or sorting
     * them is left to the caller.
     */
    @SerializedName("ExamSubjectExamDate")
    @Expose
    private String examDate;

    @SerializedName("ExamSubjectExamFromTime")
    @Expose
    private String examFromTime;

    @SerializedName("ExamSubjectExamToTime")
    @Expose
    private String examToTime;

    @SerializedName("ExamSubjectActiveStatus")
    @Expose
    private boolean examActiveStatus;

    @SerializedName("ExamSubjectAttributeID")
    @Expose
    private int examAttributeID;

    public int getId() {
        return id;
    }

    public int getExamId() {
        return examId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getExamDate() {
        return examDate;
    }

    public String getExamFromTime() {
        return examFromTime;
    }

    public String getExamToTime() {
        return examToTime;
    }

    public boolean isExamActiveStatus() {
        return examActiveStatus;
    }

    public int getExamAttributeID() {
        return examAttributeID;
    }
}
