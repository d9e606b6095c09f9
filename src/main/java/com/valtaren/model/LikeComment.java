/*
 * Plain mutable holder with no logic; each setter stores its argument as given, with no null or
 * format check.
 */
package com.valtaren.model;

/**
 * One like or comment shown in a gallery likes/comments list.
 */
public class LikeComment {

    private int id;

    private String studentName;

    /**
     * Kept as the text that was set; nothing here parses it or checks its format.
     */
    private String createDate;

    private String comment;

    public void setId(int id) {
        this.id = id;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
