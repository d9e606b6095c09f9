/*
 * Plain holder for one subject's test result, with no JSON annotations. Values are reached either
 * through the accessors or directly through the public fields, and both paths touch the same
 * storage.
 */
package com.valtaren.model.sync;

public class ResultsAndGrades {

    public int getSubject_ID() {
        return Subject_ID;
    }

    public void setSubject_ID(int subject_ID) {
        Subject_ID = subject_ID;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getTestDate() {
        return TestDate;
    }

    public void setTestDate(String testDate) {
        TestDate = testDate;
    }

    /**
     * Score is a string, as are OutOf and Averagemarks, so any arithmetic on them needs the caller
     * to parse them first. A non-numeric value is not rejected here.
     */
    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public String getOutOf() {
        return OutOf;
    }

    public void setOutOf(String outOf) {
        OutOf = outOf;
    }

    public String getTestDateForSend() {
        return TestDateForSend;
    }

    public void setTestDateForSend(String testDateForSend) {
        TestDateForSend = testDateForSend;
    }

    public String getScheduleTestDate() {
        return ScheduleTestDate;
    }

    public void setScheduleTestDate(String scheduleTestDate) {
        ScheduleTestDate = scheduleTestDate;
    }

    public String getAveragemarks() {
        return Averagemarks;
    }

    public void setAveragemarks(String averagemarks) {
        Averagemarks = averagemarks;
    }

    public String getMarksType() {
        return MarksType;
    }

    public void setMarksType(String marksType) {
        MarksType = marksType;
    }

    /**
     * Subject_ID is the only numeric field and is 0 until it is set.
     */
    public int Subject_ID;
    public String SubjectName;
    public String TestDate;
    public String Score;
    public String OutOf;
    public String TestDateForSend;
    public String ScheduleTestDate;
    public String Averagemarks;
    public String MarksType;
}
