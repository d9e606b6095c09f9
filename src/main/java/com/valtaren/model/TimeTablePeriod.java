/*
 * Holds one timetable period with plain getters and setters: its IDs, name, start and end times as
 * text, a day number, a visibility flag and a list of TimeTableSubject entries.
 */
package com.valtaren.model;

import java.util.ArrayList;

public class TimeTablePeriod {
    private int periodId;
    private String periodName;
    private int classID;

    private String CalenderUniqueId;

    /**
     * Times are stored as unparsed strings, and nothing checks that fromTime comes before toTime.
     * Sorting periods by these strings compares text, so "10:00" sorts before "9:00".
     */
    private String fromTime;
    private String toTime;
    private boolean periodIsVisible;
    /**
     * Null until setTimeTableSubjects is called. The setter keeps the given list itself, so later
     * changes by the caller show through this period.
     */
    private ArrayList<TimeTableSubject> timeTableSubjects;

    public int getClsDay() {
        return clsDay;
    }

    public void setClsDay(int clsDay) {
        this.clsDay = clsDay;
    }

    private int clsDay;

    public int getPeriodId() {
        return periodId;
    }

    public void setPeriodId(int periodId) {
        this.periodId = periodId;
    }

    public int getClassID() {
        return classID;
    }

    public void setClassID(int classID) {
        this.classID = classID;
    }

    public String getCalenderUniqueId() {
        return CalenderUniqueId;
    }

    public void setCalenderUniqueId(String calenderUniqueId) {
        CalenderUniqueId = calenderUniqueId;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public boolean isPeriodIsVisible() {
        return periodIsVisible;
    }

    public void setPeriodIsVisible(boolean periodIsVisible) {
        this.periodIsVisible = periodIsVisible;
    }


    public ArrayList<TimeTableSubject> getTimeTableSubjects() {
        return timeTableSubjects;
    }

    public void setTimeTableSubjects(ArrayList<TimeTableSubject> timeTableSubjects) {
        this.timeTableSubjects = timeTableSubjects;
    }
}
