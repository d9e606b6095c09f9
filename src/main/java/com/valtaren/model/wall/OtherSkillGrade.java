package com.valtaren.model.wall;

import java.io.Serializable;

/**
 * One skill grade of a co-curricular (other) exam result on a wall post (kept with the post, so
 * Serializable).
 */
public class OtherSkillGrade implements Serializable {

    private int skillId;

    private String skillName;

    private String grade;

    private int subTypeId;

    private String subTypeName;

    public void setSkillId(int skillId) {
        this.skillId = skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setSubTypeId(int subTypeId) {
        this.subTypeId = subTypeId;
    }

    public void setSubTypeName(String subTypeName) {
        this.subTypeName = subTypeName;
    }
}
