/*
 * Plain mutable holder with no logic: the question, four option texts and the answer numbers are
 * set and read through accessors, and nothing here compares the chosen answer with the correct
 * one.
 */
package com.valtaren.model;

/**
 * One quiz question with its options, the correct answer and the answer chosen.
 */
public class Quiz {

    private int id;

    private String question;

    private String option1;

    private String option2;

    private String option3;

    private String option4;

    /**
     * Plain int with no range check; nothing here ties its value to option1 through option4, and a
     * new Quiz holds 0 until setCorrectAnswer is called.
     */
    private int correctAnswer;

    /**
     * Starts at 0, the Java default for an int field, until setSelectedAnswer is called; no setter
     * here checks it against correctAnswer.
     */
    private int selectedAnswer;

    private int quizResultDetailId;

    /**
     * Held apart from quizResultDetailId; the two are set independently and neither setter changes
     * the other.
     */
    private int quizResultDetailServerId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(int correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public int getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(int selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public void setQuizResultDetailId(int quizResultDetailId) {
        this.quizResultDetailId = quizResultDetailId;
    }

    public int getQuizResultDetailServerId() {
        return quizResultDetailServerId;
    }

    public void setQuizResultDetailServerId(int quizResultDetailServerId) {
        this.quizResultDetailServerId = quizResultDetailServerId;
    }
}
