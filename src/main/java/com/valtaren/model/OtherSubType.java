/*
 * Plain holder, with no Gson annotations, that pairs an exam sub type id and name with its list of
 * OtherSkillGrade entries.
 */
package com.valtaren.model;

import com.valtaren.model.wall.OtherSkillGrade;

import java.util.ArrayList;

public class OtherSubType {

    private int examOtherSubTypeID;
    private String examOtherSubTypeName;
    private ArrayList<OtherSkillGrade> otherSkillGrades;

    public int getExamOtherSubTypeID() {
        return examOtherSubTypeID;
    }

    public void setExamOtherSubTypeID(int examOtherSubTypeID) {
        this.examOtherSubTypeID = examOtherSubTypeID;
    }

    public String getExamOtherSubTypeName() {
        return examOtherSubTypeName;
    }

    public void setExamOtherSubTypeName(String examOtherSubTypeName) {
        this.examOtherSubTypeName = examOtherSubTypeName;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up here; null until set.
     */
    public ArrayList<OtherSkillGrade> getOtherSkillGrades() {
        return otherSkillGrades;
    }

    public void setOtherSkillGrades(ArrayList<OtherSkillGrade> otherSkillGrades) {
        this.otherSkillGrades = otherSkillGrades;
    }
}
