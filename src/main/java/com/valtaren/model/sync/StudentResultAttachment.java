/*
 * Describes one file attached to a student's result: the attachment, student, result and branch
 * IDs, plus the file's names and URL, each filled from its @SerializedName key.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentResultAttachment {


    @SerializedName("AttachmentID")
    @Expose
    private int attachmentID;
    @SerializedName("StudentID")
    @Expose
    private int studentID;
    @SerializedName("ExamFileName")
    @Expose
    private String examFileName;
    /**
     * The JSON key SERID fills resultId, and below it BranchID fills examBranchID, so the Java
     * names do not match the keys. Search by the annotation string when tracing data.
     */
    @SerializedName("SERID")
    @Expose
    private int resultId;
    /**
     * The URL is kept as a string with no format check.
     */
    @SerializedName("ExamFileURL")
    @Expose
    private String examFileURL;
    /**
     * ChangedExamFileName is stored alongside ExamFileName; both are plain strings, and this class
     * never derives one from the other.
     */
    @SerializedName("ChangedExamFileName")
    @Expose
    private String changedExamFileName;
    @SerializedName("BranchID")
    @Expose
    private int examBranchID;

    public int getResultId() {
        return resultId;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }

    public int getExamBranchID() {
        return examBranchID;
    }

    public void setExamBranchID(int examBranchID) {
        this.examBranchID = examBranchID;
    }

    public int getStudentID() {
        return studentID;
    }

    public void setStudentID(int studentID) {
        this.studentID = studentID;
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

    public String getExamFileURL() {
        return examFileURL;
    }

    public void setExamFileURL(String examFileURL) {
        this.examFileURL = examFileURL;
    }


}
