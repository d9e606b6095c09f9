/*
 * Holds one subject's line of an exam result as Gson reads it from the sync JSON, plus two fields,
 * subjectName and grade, that have no @SerializedName and are set by other code through their
 * setters. Each JSON key is bound by its @SerializedName string, so Java field names can change
 * freely but the annotation strings must match the server's keys exactly. The class is
 * Serializable with no serialVersionUID declared, so adding or removing fields changes the
 * computed one and earlier serialized copies can no longer be read.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExamSubjectResult implements Serializable {
    @Expose
    @SerializedName("ExamSubjectResultID")
    private int examSubjectResultID;
    @Expose
    @SerializedName("ExamSubjectResult_ExamResultID")
    private int examSubjectResultExamResultID;
    @Expose
    @SerializedName("ExamSubjectResult_SubjectID")
    private int examSubjectResultSubjectID;
    /**
     * Max marks is a double while the scores below are Strings, so only this value can be used in
     * arithmetic directly; a JSON number such as 100 reads as 100.0.
     */
    @Expose
    @SerializedName("ExamSubjectResult_MaxMarks")
    private double examSubjectResultMaxMarks;
    /**
     * Average and max score keep the raw text received; callers must parse them before comparing
     * or dividing, and a missing key leaves null.
     */
    @Expose
    @SerializedName("ExamSubjectResult_AverageScore")
    private String examSubjectResultAverageScore;
    @Expose
    @SerializedName("ExamSubjectResult_MaxScore")
    private String examSubjectResultMaxScore;
    /**
     * Kept as an int rather than a boolean, so whatever number the payload sends is stored
     * unchanged; a missing key leaves 0.
     */
    @Expose
    @SerializedName("ExamSubjectResult_IsGrade")
    private int examSubjectResultIsGrade;
    /**
     * These two keys use the ExamStudentResult_ prefix, unlike the rest of the class; changing the
     * annotation to match the others would stop Gson filling them.
     */
    @Expose
    @SerializedName("ExamStudentResult_Score")
    private String examStudentResultScore;
    @Expose
    @SerializedName("ExamStudentResult_IsGrade")
    private int examStudentResultIsGrade;
    private String subjectName;
    private String grade;

    public int getExamSubjectResultID() {
        return examSubjectResultID;
    }

    public void setExamSubjectResultID(int examSubjectResultID) {
        this.examSubjectResultID = examSubjectResultID;
    }

    public int getExamSubjectResultExamResultID() {
        return examSubjectResultExamResultID;
    }

    public void setExamSubjectResultExamResultID(int examSubjectResultExamResultID) {
        this.examSubjectResultExamResultID = examSubjectResultExamResultID;
    }

    public int getExamSubjectResultSubjectID() {
        return examSubjectResultSubjectID;
    }

    public void setExamSubjectResultSubjectID(int examSubjectResultSubjectID) {
        this.examSubjectResultSubjectID = examSubjectResultSubjectID;
    }

    public double getExamSubjectResultMaxMarks() {
        return examSubjectResultMaxMarks;
    }

    public void setExamSubjectResultMaxMarks(double examSubjectResultMaxMarks) {
        this.examSubjectResultMaxMarks = examSubjectResultMaxMarks;
    }

    public String getExamSubjectResultAverageScore() {
        return examSubjectResultAverageScore;
    }

    public void setExamSubjectResultAverageScore(String examSubjectResultAverageScore) {
        this.examSubjectResultAverageScore = examSubjectResultAverageScore;
    }

    public String getExamSubjectResultMaxScore() {
        return examSubjectResultMaxScore;
    }

    public void setExamSubjectResultMaxScore(String examSubjectResultMaxScore) {
        this.examSubjectResultMaxScore = examSubjectResultMaxScore;
    }

    public int getExamSubjectResultIsGrade() {
        return examSubjectResultIsGrade;
    }

    public void setExamSubjectResultIsGrade(int examSubjectResultIsGrade) {
        this.examSubjectResultIsGrade = examSubjectResultIsGrade;
    }

    public String getExamStudentResultScore() {
        return examStudentResultScore;
    }

    public void setExamStudentResultScore(String examStudentResultScore) {
        this.examStudentResultScore = examStudentResultScore;
    }

    public int getExamStudentResultIsGrade() {
        return examStudentResultIsGrade;
    }

    public void setExamStudentResultIsGrade(int examStudentResultIsGrade) {
        this.examStudentResultIsGrade = examStudentResultIsGrade;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
