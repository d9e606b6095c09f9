/*
 * ExamOtherSkills is a Gson-mapped record naming one skill, with its creation and update
 * timestamps and the ExamOtherSubTypeID value stored with it. Fields are filled by reflection from
 * their named JSON keys and read or replaced through plain accessors.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamOtherSkills {

    /**
     * The id key uses the plural "Skills", while the name key uses the singular "Skill". Each
     * annotation must keep the server's exact spelling.
     */
    @SerializedName("ExamOtherSkillsID")
    @Expose
    private int examOtherSkillsID;
    @SerializedName("ExamOtherSkillName")
    @Expose
    private String examOtherSkillName;
    /**
     * Timestamps remain raw strings with no format enforced. They are null when the key is
     * missing.
     */
    @SerializedName("ExamOtherSkillsCreatedOn")
    @Expose
    private String examOtherSkillsCreatedOn;
    @SerializedName("ExamOtherSkillsUpdatedOn")
    @Expose
    private String examOtherSkillsUpdatedOn;
    /**
     * This uses the same JSON key as the id in ExamOtherSubType. Neither class resolves one record
     * from the other.
     */
    @SerializedName("ExamOtherSubTypeID")
    @Expose
    private int examOtherSubTypeID;

    /**
     * @return The examOtherSkillsID
     */
    public int getExamOtherSkillsID() {
        return examOtherSkillsID;
    }

    /**
     * @param examOtherSkillsID The ExamOtherSkillsID
     */
    public void setExamOtherSkillsID(int examOtherSkillsID) {
        this.examOtherSkillsID = examOtherSkillsID;
    }

    /**
     * @return The examOtherSkillName
     */
    public String getExamOtherSkillName() {
        return examOtherSkillName;
    }

    /**
     * @param examOtherSkillName The ExamOtherSkillName
     */
    public void setExamOtherSkillName(String examOtherSkillName) {
        this.examOtherSkillName = examOtherSkillName;
    }

    /**
     * @return The examOtherSkillsCreatedOn
     */
    public String getExamOtherSkillsCreatedOn() {
        return examOtherSkillsCreatedOn;
    }

    /**
     * @param examOtherSkillsCreatedOn The ExamOtherSkillsCreatedOn
     */
    public void setExamOtherSkillsCreatedOn(String examOtherSkillsCreatedOn) {
        this.examOtherSkillsCreatedOn = examOtherSkillsCreatedOn;
    }

    /**
     * @return The examOtherSkillsUpdatedOn
     */
    public String getExamOtherSkillsUpdatedOn() {
        return examOtherSkillsUpdatedOn;
    }

    /**
     * @param examOtherSkillsUpdatedOn The ExamOtherSkillsUpdatedOn
     */
    public void setExamOtherSkillsUpdatedOn(String examOtherSkillsUpdatedOn) {
        this.examOtherSkillsUpdatedOn = examOtherSkillsUpdatedOn;
    }

    /**
     * @return The examOtherSubTypeID
     */
    public int getExamOtherSubTypeID() {
        return examOtherSubTypeID;
    }

    /**
     * @param examOtherSubTypeID The ExamOtherSubTypeID
     */
    public void setExamOtherSubTypeID(int examOtherSubTypeID) {
        this.examOtherSubTypeID = examOtherSubTypeID;
    }
}
