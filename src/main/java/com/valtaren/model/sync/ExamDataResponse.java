/*
 * ExamDataResponse is the top-level object Gson builds from one exam sync reply. Each JSON array
 * named in a @SerializedName becomes an ArrayList of the matching model type, and the getters and
 * setters pass those lists in and out by reference. An array missing from the reply leaves its
 * field null, while an empty array yields an empty list, so each list must be null-checked before
 * iterating. Nothing here orders or cross-checks the lists against each other.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExamDataResponse {
    /**
     * Every list key in this class is camelCase except SyncDetail. Gson matches keys
     * case-sensitively, so each name must be copied exactly as the server sends it.
     */
    @SerializedName("examDetail")
    @Expose
    private ArrayList<Exam> examDetail;
    @SerializedName("examSubjectDetail")
    @Expose
    private ArrayList<ExamSubject> examSubjectDetail;
    @SerializedName("examResultDetail")
    @Expose
    private ArrayList<ExamResult> examResultDetail;
    @SerializedName("examSubjectResultDetail")
    @Expose
    private ArrayList<ExamSubjectResult> examSubjectResultDetail;
    @SerializedName("examTermDetail")
    @Expose
    private ArrayList<ExamTerm> examTermDetail;
    @SerializedName("examTypeDetail")
    @Expose
    private ArrayList<ExamType> examTypeDetail;

    /**
     * The element types of these four lists are ExamOtherSubType, ExamOtherSkills,
     * ExamOtherResultSkillDetail and ExamOtherResultDetail. An element that does not fit its
     * class, such as non-numeric text in an int field, makes Gson fail the whole response rather
     * than skip that row.
     */
    @SerializedName("examOtherSubjectTypeDetail")
    @Expose
    private ArrayList<ExamOtherSubType> examOtherSubjectTypeDetail;
    @SerializedName("examOtherSkillTypeDetail")
    @Expose
    private ArrayList<ExamOtherSkills> examOtherSkillTypeDetail;
    @SerializedName("examOtherResultSkillTypeDetail")
    @Expose
    private ArrayList<ExamOtherResultSkillDetail> examOtherResultSkillTypeDetail;
    @SerializedName("examOtherResultDetail")
    @Expose
    private ArrayList<ExamOtherResultDetail> examOtherResultDetail;

    /**
     * The student-level result lists have their own element types. As with every list here, Gson
     * keeps the element order of the JSON array.
     */
    @SerializedName("studentExamResultDetail")
    @Expose
    private ArrayList<StudentExamResult> studentExamResultDetail;
    @SerializedName("studentResultUploadDetail")
    @Expose
    private ArrayList<StudentResultAttachment> studentResultUploadDetail;
    @SerializedName("examAttachmentDetail")
    @Expose
    private ArrayList<ExamAttachment> examAttachmentDetail;

    @SerializedName("SyncDetail")
    @Expose
    private ArrayList<SyncDate> syncDetail;

    /**
     * Returns the stored list itself, not a copy. Adding or removing elements through it changes
     * this response.
     */
    public ArrayList<SyncDate> getSyncDetail() {
        return syncDetail;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here. Passing null clears the field.
     */
    public void setSyncDetail(ArrayList<SyncDate> syncDetail) {
        this.syncDetail = syncDetail;
    }

    /**
     * @return The examDetail
     */
    public ArrayList<Exam> getExamDetail() {
        return examDetail;
    }

    /**
     * @param examDetail The examDetail
     */
    public void setExamDetail(ArrayList<Exam> examDetail) {
        this.examDetail = examDetail;
    }

    /**
     * @return The examSubjectDetail
     */
    public ArrayList<ExamSubject> getExamSubjectDetail() {
        return examSubjectDetail;
    }

    /**
     * @param examSubjectDetail The examSubjectDetail
     */
    public void setExamSubjectDetail(ArrayList<ExamSubject> examSubjectDetail) {
        this.examSubjectDetail = examSubjectDetail;
    }

    /**
     * @return The examResultDetail
     */
    public ArrayList<ExamResult> getExamResultDetail() {
        return examResultDetail;
    }

    /**
     * @param examResultDetail The examResultDetail
     */
    public void setExamResultDetail(ArrayList<ExamResult> examResultDetail) {
        this.examResultDetail = examResultDetail;
    }

    /**
     * @return The examSubjectResultDetail
     */
    public ArrayList<ExamSubjectResult> getExamSubjectResultDetail() {
        return examSubjectResultDetail;
    }

    /**
     * @param examSubjectResultDetail The examSubjectResultDetail
     */
    public void setExamSubjectResultDetail(ArrayList<ExamSubjectResult> examSubjectResultDetail) {
        this.examSubjectResultDetail = examSubjectResultDetail;
    }

    /**
     * @return The examTermDetail
     */
    public ArrayList<ExamTerm> getExamTermDetail() {
        return examTermDetail;
    }

    /**
     * @param examTermDetail The examTermDetail
     */
    public void setExamTermDetail(ArrayList<ExamTerm> examTermDetail) {
        this.examTermDetail = examTermDetail;
    }

    /**
     * @return The examTypeDetail
     */
    public ArrayList<ExamType> getExamTypeDetail() {
        return examTypeDetail;
    }

    /**
     * @param examTypeDetail The examTypeDetail
     */
    public void setExamTypeDetail(ArrayList<ExamType> examTypeDetail) {
        this.examTypeDetail = examTypeDetail;
    }

    public ArrayList<ExamOtherSubType> getExamOtherSubjectTypeDetail() {
        return examOtherSubjectTypeDetail;
    }

    public void setExamOtherSubjectTypeDetail(ArrayList<ExamOtherSubType> examOtherSubjectTypeDetail) {
        this.examOtherSubjectTypeDetail = examOtherSubjectTypeDetail;
    }

    public ArrayList<ExamOtherSkills> getExamOtherSkillTypeDetail() {
        return examOtherSkillTypeDetail;
    }

    public void setExamOtherSkillTypeDetail(ArrayList<ExamOtherSkills> examOtherSkillTypeDetail) {
        this.examOtherSkillTypeDetail = examOtherSkillTypeDetail;
    }

    public ArrayList<ExamOtherResultSkillDetail> getExamOtherResultSkillTypeDetail() {
        return examOtherResultSkillTypeDetail;
    }

    public void setExamOtherResultSkillTypeDetail(ArrayList<ExamOtherResultSkillDetail> examOtherResultSkillTypeDetail) {
        this.examOtherResultSkillTypeDetail = examOtherResultSkillTypeDetail;
    }

    public ArrayList<ExamOtherResultDetail> getExamOtherResultDetail() {
        return examOtherResultDetail;
    }

    public void setExamOtherResultDetail(ArrayList<ExamOtherResultDetail> examOtherResultDetail) {
        this.examOtherResultDetail = examOtherResultDetail;
    }

    public ArrayList<StudentExamResult> getStudentExamResultDetail() {
        return studentExamResultDetail;
    }

    public void setStudentExamResultDetail(ArrayList<StudentExamResult> studentExamResultDetail) {
        this.studentExamResultDetail = studentExamResultDetail;
    }

    public ArrayList<StudentResultAttachment> getStudentResultUploadDetail() {
        return studentResultUploadDetail;
    }

    public void setStudentResultUploadDetail(ArrayList<StudentResultAttachment> studentResultUploadDetail) {
        this.studentResultUploadDetail = studentResultUploadDetail;
    }

    /**
     * Returns null when the reply has no examAttachmentDetail array. Each ExamAttachment element
     * carries the ExameID value that Exam uses.
     */
    public ArrayList<ExamAttachment> getExamAttachmentDetail() {
        return examAttachmentDetail;
    }

    public void setExamAttachmentDetail(ArrayList<ExamAttachment> examAttachmentDetail) {
        this.examAttachmentDetail = examAttachmentDetail;
    }
}
