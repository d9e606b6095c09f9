/*
 * Plain mutable holder with no logic; each setter stores its argument as given, with no null
 * check.
 */
package com.valtaren.model;

/**
 * The subject and teacher of one period of the time table.
 */
public class TimeTableSubject {

    private int subjectId;

    private String subjectName;

    /**
     * Kept as text set directly by setSubjectTeacher; nothing here links it to subjectId.
     */
    private String subjectTeacher;

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectTeacher() {
        return subjectTeacher;
    }

    public void setSubjectTeacher(String subjectTeacher) {
        this.subjectTeacher = subjectTeacher;
    }
}
