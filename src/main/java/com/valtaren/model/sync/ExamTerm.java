/*
 * Holds one exam term as parsed from JSON: its id, display name and active flag, each bound to its
 * key through @SerializedName.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamTerm {
    @Expose
    @SerializedName("ExamTermID")
    private int examTermID;
    @Expose
    @SerializedName("ExamTermName")
    private String examTermName;
    /**
     * Filled from a JSON true or false; a missing key leaves false, so an absent flag reads the
     * same as inactive.
     */
    @Expose
    @SerializedName("ExamTermIsActive")
    private boolean examTermIsActive;

    public int getExamTermID() {
        return examTermID;
    }

    public void setExamTermID(int examTermID) {
        this.examTermID = examTermID;
    }

    public String getExamTermName() {
        return examTermName;
    }

    public void setExamTermName(String examTermName) {
        this.examTermName = examTermName;
    }

    public boolean isExamTermIsActive() {
        return examTermIsActive;
    }

    public void setExamTermIsActive(boolean examTermIsActive) {
        this.examTermIsActive = examTermIsActive;
    }
}
