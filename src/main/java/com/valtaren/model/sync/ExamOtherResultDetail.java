/*
 * ExamOtherResultDetail is a Gson-mapped record holding the id and audit fields of one
 * other-result entry from the sync reply. Gson fills each field by reflection from its named JSON
 * key, and the matching accessor reads or replaces it. Nothing here validates the values or links
 * them to other records.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamOtherResultDetail {

    @SerializedName("ExamOtherResultDetailID")
    @Expose
    private int examOtherResultDetailID;
    /**
     * This key ends in "ON" with a capital N, while the updated-on key uses "On". Each annotation
     * must match the server's casing exactly, or the field stays null.
     */
    @SerializedName("ExamOtherResultCreatedON")
    @Expose
    private String examOtherResultCreatedON;
    /**
     * The creator and updater ids are ints. A JSON null for them leaves 0, the same value a
     * missing key gives.
     */
    @SerializedName("ExamOtherResultCreatedBy")
    @Expose
    private int examOtherResultCreatedBy;
    /**
     * Timestamps are stored as the raw strings sent. Comparing or sorting them requires parsing
     * them first.
     */
    @SerializedName("ExamOtherResultUpdatedOn")
    @Expose
    private String examOtherResultUpdatedOn;
    @SerializedName("ExamOtherResultUpdatedBy")
    @Expose
    private int examOtherResultUpdatedBy;

    /**
     * @return The examOtherResultDetailID
     */
    public int getExamOtherResultDetailID() {
        return examOtherResultDetailID;
    }

    /**
     * @param examOtherResultDetailID The ExamOtherResultDetailID
     */
    public void setExamOtherResultDetailID(int examOtherResultDetailID) {
        this.examOtherResultDetailID = examOtherResultDetailID;
    }

    /**
     * @return The examOtherResultCreatedON
     */
    public String getExamOtherResultCreatedON() {
        return examOtherResultCreatedON;
    }

    /**
     * @param examOtherResultCreatedON The ExamOtherResultCreatedON
     */
    public void setExamOtherResultCreatedON(String examOtherResultCreatedON) {
        this.examOtherResultCreatedON = examOtherResultCreatedON;
    }

    /**
     * @return The examOtherResultCreatedBy
     */
    public int getExamOtherResultCreatedBy() {
        return examOtherResultCreatedBy;
    }

    /**
     * @param examOtherResultCreatedBy The ExamOtherResultCreatedBy
     */
    public void setExamOtherResultCreatedBy(int examOtherResultCreatedBy) {
        this.examOtherResultCreatedBy = examOtherResultCreatedBy;
    }

    /**
     * @return The examOtherResultUpdatedOn
     */
    public String getExamOtherResultUpdatedOn() {
        return examOtherResultUpdatedOn;
    }

    /**
     * @param examOtherResultUpdatedOn The ExamOtherResultUpdatedOn
     */
    public void setExamOtherResultUpdatedOn(String examOtherResultUpdatedOn) {
        this.examOtherResultUpdatedOn = examOtherResultUpdatedOn;
    }

    /**
     * @return The examOtherResultUpdatedBy
     */
    public int getExamOtherResultUpdatedBy() {
        return examOtherResultUpdatedBy;
    }

    /**
     * @param examOtherResultUpdatedBy The ExamOtherResultUpdatedBy
     */
    public void setExamOtherResultUpdatedBy(int examOtherResultUpdatedBy) {
        this.examOtherResultUpdatedBy = examOtherResultUpdatedBy;
    }
}
