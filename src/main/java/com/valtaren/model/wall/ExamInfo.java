/*
 * Plain mutable holder: each setter stores its argument as given, with no check. All its fields
 * are ints or Strings, so Java serialization of an instance needs no other class to be
 * Serializable.
 */
package com.valtaren.model.wall;

import java.io.Serializable;

/**
 * One subject of an exam shown on an exam wall post (kept with the post, so Serializable).
 */
public class ExamInfo implements Serializable {

    private int subjectId;

    private String subjectName;

    /**
     * Date and times are plain strings; nothing here parses them or checks that examFromTime comes
     * before examToTime.
     */
    private String examDate;

    private String examFromTime;

    private String examToTime;

    private String examAttribute;

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getExamDate() {
        return examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public String getExamFromTime() {
        return examFromTime;
    }

    public void setExamFromTime(String examFromTime) {
        this.examFromTime = examFromTime;
    }

    public String getExamToTime() {
        return examToTime;
    }

    public void setExamToTime(String examToTime) {
        this.examToTime = examToTime;
    }

    public String getExamAttribute() {
        return examAttribute;
    }

    public void setExamAttribute(String examAttribute) {
        this.examAttribute = examAttribute;
    }
}
