/*
 * Top-level payload of an exam sync: Gson maps each named JSON array onto a typed ArrayList, and a
 * lastSyncDate string travels alongside them. The class only stores what was parsed. Getters hand
 * back the list actually held, so a caller's changes are seen by every other holder of this
 * object, and setters keep the passed list without copying it. Any key missing from the JSON
 * leaves its list null rather than empty, so callers must check for null before iterating.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExamSyncData {
    /**
     * Kept as the raw text from the payload; nothing here parses or compares it as a date.
     */
    @Expose
    @SerializedName("LastSyncDate")
    private String lastSyncDate;
    @Expose
    @SerializedName("ExamMaster")
    private ArrayList<Exam> exams;
    @Expose
    @SerializedName("ExamSubject")
    private ArrayList<ExamSubject> examSubjects;
    @Expose
    @SerializedName("AttributeMaster")
    private ArrayList<ExamAttributeMaster> attributeMaster;
    @Expose
    @SerializedName("CoScholasticMaster")
    private ArrayList<CoScholasticMaster> coScholasticMaster;
    @Expose
    @SerializedName("ActivityMaster")
    private ArrayList<ExamActivityMaster> activityMaster;
    /**
     * Only the annotation string takes part in mapping, so this key must match the server text
     * character for character or the list stays null.
     */
    @Expose
    @SerializedName("CBSEExamCoscholasticeDetail")
    private ArrayList<ExamCoscholasticeDetail> examCoscholasticeDetail;
    /**
     * Field names here differ from their JSON keys, for example ScholasticResultMaster feeds
     * resultMasterArrayList, so trace a key by its annotation string rather than by field name.
     */
    @Expose
    @SerializedName("ScholasticResultMaster")
    private ArrayList<ScholasticResultMaster> resultMasterArrayList;
    @Expose
    @SerializedName("ScholasticResultDetail")
    private ArrayList<ScholasticResultDetail> resultDetailArrayList;
    @Expose
    @SerializedName("ExamTermMaster")
    private ArrayList<ExamTermMaster> examTermMasterArrayList;
    @Expose
    @SerializedName("ExamAttachment")
    private ArrayList<ExamAttachment> examAttachmentArrayList;
    /**
     * A new array in the payload needs its own field with both annotations, as here, to be filled
     * the same way as the others.
     */
    @Expose
    @SerializedName("CBSEExamBatchFileDetail")
    private ArrayList<CBSEExamBatchFileDetail> examBatchFileDetailArrayList;

    /**
     * Returns the stored list itself, not a copy; null if the payload lacked "ExamMaster".
     */
    public ArrayList<Exam> getExams() {
        return exams;
    }

    public void setExams(ArrayList<Exam> exams) {
        this.exams = exams;
    }

    public ArrayList<ExamSubject> getExamSubjects() {
        return examSubjects;
    }

    public void setExamSubjects(ArrayList<ExamSubject> examSubjects) {
        this.examSubjects = examSubjects;
    }

    public ArrayList<ExamAttributeMaster> getAttributeMaster() {
        return attributeMaster;
    }

    public void setAttributeMaster(ArrayList<ExamAttributeMaster> attributeMaster) {
        this.attributeMaster = attributeMaster;
    }

    public ArrayList<CoScholasticMaster> getCoScholasticMaster() {
        return coScholasticMaster;
    }

    public void setCoScholasticMaster(ArrayList<CoScholasticMaster> coScholasticMaster) {
        this.coScholasticMaster = coScholasticMaster;
    }

    public ArrayList<ExamActivityMaster> getActivityMaster() {
        return activityMaster;
    }

    public void setActivityMaster(ArrayList<ExamActivityMaster> activityMaster) {
        this.activityMaster = activityMaster;
    }

    public ArrayList<ExamCoscholasticeDetail> getExamCoscholasticeDetail() {
        return examCoscholasticeDetail;
    }

    public void setExamCoscholasticeDetail(ArrayList<ExamCoscholasticeDetail> examCoscholasticeDetail) {
        this.examCoscholasticeDetail = examCoscholasticeDetail;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public ArrayList<ScholasticResultMaster> getResultMasterArrayList() {
        return resultMasterArrayList;
    }

    public void setResultMasterArrayList(ArrayList<ScholasticResultMaster> resultMasterArrayList) {
        this.resultMasterArrayList = resultMasterArrayList;
    }

    public ArrayList<ScholasticResultDetail> getResultDetailArrayList() {
        return resultDetailArrayList;
    }

    public void setResultDetailArrayList(ArrayList<ScholasticResultDetail> resultDetailArrayList) {
        this.resultDetailArrayList = resultDetailArrayList;
    }

    public ArrayList<ExamTermMaster> getExamTermMasterArrayList() {
        return examTermMasterArrayList;
    }

    public void setExamTermMasterArrayList(ArrayList<ExamTermMaster> examTermMasterArrayList) {
        this.examTermMasterArrayList = examTermMasterArrayList;
    }

    public ArrayList<ExamAttachment> getExamAttachmentArrayList() {
        return examAttachmentArrayList;
    }

    public void setExamAttachmentArrayList(ArrayList<ExamAttachment> examAttachmentArrayList) {
        this.examAttachmentArrayList = examAttachmentArrayList;
    }

    public ArrayList<CBSEExamBatchFileDetail> getExamBatchFileDetailArrayList() {
        return examBatchFileDetailArrayList;
    }

    public void setExamBatchFileDetailArrayList(ArrayList<CBSEExamBatchFileDetail> examBatchFileDetailArrayList) {
        this.examBatchFileDetailArrayList = examBatchFileDetailArrayList;
    }
}
