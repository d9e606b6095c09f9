/*
 * Maps one exam result file entry from JSON: an exam record id, exam name, notes, publication
 * date, creator id, an attachment id and two file names, all bound through @SerializedName.
 * Getters and setters only read and replace fields. The publication date stays as the raw string.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CBSEExamBatchFileDetail {
    /**
     * The key is the all-caps "SERID"; Gson matches keys case-sensitively, so only that exact
     * spelling fills serId.
     */
    @SerializedName("SERID")
    @Expose
    private int serId;
    @SerializedName("ExamName")
    @Expose
    private String examName;
    @SerializedName("StudentExamNotes")
    @Expose
    private String studentExamNotes;
    @SerializedName("ExamResultPublishedOn")
    @Expose
    private String examResultPublishedOn;
    @SerializedName("StudentExamCreatedBy")
    @Expose
    private int studentExamCreatedBy;
    /**
     * An int, so a missing key leaves 0 rather than null.
     */
    @SerializedName("AttachmentID")
    @Expose
    private int attachmentID;
    /**
     * The listed file name and the changed one are kept side by side; nothing here derives one
     * from the other, so callers choose which to use.
     */
    @SerializedName("ExamFileName")
    @Expose
    private String examFileName;
    @SerializedName("ChangedExamFileName")
    @Expose
    private String changedExamFileName;

    public int getSerId() {
        return serId;
    }

    public void setSerId(int serId) {
        this.serId = serId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getStudentExamNotes() {
        return studentExamNotes;
    }

    public void setStudentExamNotes(String studentExamNotes) {
        this.studentExamNotes = studentExamNotes;
    }

    public String getExamResultPublishedOn() {
        return examResultPublishedOn;
    }

    public void setExamResultPublishedOn(String examResultPublishedOn) {
        this.examResultPublishedOn = examResultPublishedOn;
    }

    public int getStudentExamCreatedBy() {
        return studentExamCreatedBy;
    }

    public void setStudentExamCreatedBy(int studentExamCreatedBy) {
        this.studentExamCreatedBy = studentExamCreatedBy;
    }

    public int getAttachmentID() {
        return attachmentID;
    }

    public void setAttachmentID(int attachmentID) {
        this.attachmentID = attachmentID;
    }

    public String getExamFileName() {
        return examFileName;
    }

    public void setExamFileName(String examFileName) {
        this.examFileName = examFileName;
    }

    public String getChangedExamFileName() {
        return changedExamFileName;
    }

    public void setChangedExamFileName(String changedExamFileName) {
        this.changedExamFileName = changedExamFileName;
    }
}
