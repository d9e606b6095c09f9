/*
 * ExamOtherResultSkillDetail is a Gson-mapped record for one skill-level entry of an other-result.
 * It carries a score, a description and an absence flag alongside several id values. Gson fills
 * each private field by reflection from the key in its @SerializedName, so field names never
 * affect mapping, including the two that start with a capital letter. The accessors only read or
 * replace single fields, and no check ties the ids to records in the other lists.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamOtherResultSkillDetail {

    @SerializedName("ExamOtherResultSkillDetailID")
    @Expose
    private int examOtherResultSkillDetailID;
    /**
     * This id's key joins two names with an underscore. Its value is the id exactly as sent, and 0
     * means the key was absent or null.
     */
    @SerializedName("ExamOtherResultSkillDetail_ExamOtherSkillsID")
    @Expose
    private int examOtherResultSkillDetail_ExamOtherSkillsID;
    /**
     * The term id is a String, although the other ids here are ints. A numeric JSON value is still
     * accepted and kept as text, so comparing it with an int id requires a conversion.
     */
    @SerializedName("ExamOtherResultSkillDetailTermID")
    @Expose
    private String examOtherResultSkillDetailTermID;
    @SerializedName("ExamOtherResultSkillDetailOtherResultDetailID")
    @Expose
    private int examOtherResultSkillDetailOtherResultDetailID;
    /**
     * The score is kept as text. Decimals or letters pass through unchanged, and any numeric use
     * must parse the value first.
     */
    @SerializedName("ExamOtherResultSkillDetailScore")
    @Expose
    private String ExamOtherResultSkillDetailScore;
    @SerializedName("ExamOtherResultSkillDetailDescription")
    @Expose
    private String ExamOtherResultSkillDetailDescription;
    /**
     * The absence flag is an int rather than a boolean. A JSON true or false here makes Gson throw
     * a JsonSyntaxException for the whole response.
     */
    @SerializedName("ExamOtherResultSkillDetail_IsAbsent")
    @Expose
    private int examOtherResultSkillDetail_IsAbsent;


    /**
     * @return The examOtherResultSkillDetailID
     */
    public int getExamOtherResultSkillDetailID() {
        return examOtherResultSkillDetailID;
    }

    /**
     * @param examOtherResultSkillDetailID The ExamOtherResultSkillDetailID
     */
    public void setExamOtherResultSkillDetailID(int examOtherResultSkillDetailID) {
        this.examOtherResultSkillDetailID = examOtherResultSkillDetailID;
    }

    /**
     * @return The examOtherResultSkillDetailOtherResultDetailID
     */
    public int getExamOtherResultSkillDetailOtherResultDetailID() {
        return examOtherResultSkillDetailOtherResultDetailID;
    }

    /**
     * @param examOtherResultSkillDetailOtherResultDetailID The ExamOtherResultSkillDetailOtherResultDetailID
     */
    public void setExamOtherResultSkillDetailOtherResultDetailID(int examOtherResultSkillDetailOtherResultDetailID) {
        this.examOtherResultSkillDetailOtherResultDetailID = examOtherResultSkillDetailOtherResultDetailID;
    }

    /**
     * @return The examOtherResultSkillDetailTermID
     */
    public String getExamOtherResultSkillDetailTermID() {
        return examOtherResultSkillDetailTermID;
    }

    /**
     * @param examOtherResultSkillDetailTermID The ExamOtherResultSkillDetailTermID
     */
    public void setExamOtherResultSkillDetailTermID(String examOtherResultSkillDetailTermID) {
        this.examOtherResultSkillDetailTermID = examOtherResultSkillDetailTermID;
    }

    /**
     * @return The ExamOtherResultSkillDetailScore
     */
    public String getExamOtherResultSkillDetailScore() {
        return ExamOtherResultSkillDetailScore;
    }

    /**
     * @param ExamOtherResultSkillDetailScore The ExamOtherResultSkillDetailScore
     */
    public void setExamOtherResultSkillDetailScore(String ExamOtherResultSkillDetailScore) {
        // The assignment goes through this. because the parameter has the same capitalized name as
        // the field and shadows it inside the method.
        this.ExamOtherResultSkillDetailScore = ExamOtherResultSkillDetailScore;
    }

    /**
     * @return The ExamOtherResultSkillDetailDescription
     */
    public String getExamOtherResultSkillDetailDescription() {
        return ExamOtherResultSkillDetailDescription;
    }

    /**
     * @param ExamOtherResultSkillDetailDescription The ExamOtherResultSkillDetailDescription
     */
    public void setExamOtherResultSkillDetailDescription(String ExamOtherResultSkillDetailDescription) {
        this.ExamOtherResultSkillDetailDescription = ExamOtherResultSkillDetailDescription;
    }

    /**
     * @return The examOtherResultSkillDetail_ExamOtherSkillsID
     */
    public int getExamOtherResultSkillDetail_ExamOtherSkillsID() {
        return examOtherResultSkillDetail_ExamOtherSkillsID;
    }

    /**
     * @param examOtherResultSkillDetail_ExamOtherSkillsID The ExamOtherResultSkillDetail_ExamOtherSkillsID
     */
    public void setExamOtherResultSkillDetail_ExamOtherSkillsID(int examOtherResultSkillDetail_ExamOtherSkillsID) {
        this.examOtherResultSkillDetail_ExamOtherSkillsID = examOtherResultSkillDetail_ExamOtherSkillsID;
    }

    /**
     * @return The examOtherResultSkillDetail_IsAbsent
     */
    public int getExamOtherResultSkillDetail_IsAbsent() {
        return examOtherResultSkillDetail_IsAbsent;
    }

    /**
     * @param examOtherResultSkillDetail_IsAbsent The ExamOtherResultSkillDetail_IsAbsent
     */
    public void setExamOtherResultSkillDetail_IsAbsent(int examOtherResultSkillDetail_IsAbsent) {
        this.examOtherResultSkillDetail_IsAbsent = examOtherResultSkillDetail_IsAbsent;
    }
}
