/*
 * Holds one count value for a student together with the CountFor string that tags it, in three
 * private fields read and written through plain accessors.
 */
package com.valtaren.model;

public class StudentMenusCount {


    private int CountValue;
    private int StudentId;
    private String CountFor;

    public int getCountValue() {
        return CountValue;
    }

    public void setCountValue(int countValue) {
        CountValue = countValue;
    }

    public int getStudentId() {
        return StudentId;
    }

    public void setStudentId(int studentId) {
        StudentId = studentId;
    }

    public String getCountFor() {
        return CountFor;
    }

    public void setCountFor(String countFor) {
        CountFor = countFor;
    }
}
