/*
 * Carries one quiz question as Gson maps it from the Question, Option1 to Option4 and
 * CorrectOption keys: the four answer texts and the number of the correct one. Next to the
 * question it repeats the SMS, notification and database fields that the other sync models in this
 * package also carry. The fields have no logic behind them, and getters and setters read and write
 * them directly. Keys absent from the JSON leave ints at 0, booleans false and strings null.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizDetail {

    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: a number becomes a
     * Double, text a String, a nested object a map, and null stays null. Callers must check the
     * runtime type before casting.
     */
    @SerializedName("SMSBalance")
    @Expose
    private Object sMSBalance;
    @SerializedName("SMSSettingID")
    @Expose
    private int sMSSettingID;
    /**
     * This is a plain int that is never checked against the four options, and a value of 0 is also
     * what a missing key yields.
     */
    @SerializedName("CorrectOption")
    @Expose
    private int correctOption;
    @SerializedName("ID")
    @Expose
    private int iD;
    @SerializedName("Option1")
    @Expose
    private String option1;
    @SerializedName("Option2")
    @Expose
    private String option2;
    @SerializedName("Option3")
    @Expose
    private String option3;
    @SerializedName("Option4")
    @Expose
    private String option4;
    @SerializedName("Question")
    @Expose
    private String question;
    @SerializedName("QuizMasterID")
    @Expose
    private int quizMasterID;
    /**
     * The sort order is only stored; nothing here reorders questions by it.
     */
    @SerializedName("SortOrder")
    @Expose
    private int sortOrder;
    @SerializedName("DatabaseID")
    @Expose
    private int databaseID;
    @SerializedName("IsSMSDisabled")
    @Expose
    private boolean isSMSDisabled;
    @SerializedName("NotificationSettingID")
    @Expose
    private int notificationSettingID;

    public int getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(int databaseID) {
        this.databaseID = databaseID;
    }

    /**
     * Gson reads and writes the field directly, so this getter's doubled "Is" prefix has no effect
     * on the JSON key.
     */
    public boolean isIsSMSDisabled() {
        return isSMSDisabled;
    }

    public void setIsSMSDisabled(boolean isSMSDisabled) {
        this.isSMSDisabled = isSMSDisabled;
    }

    public int getNotificationSettingID() {
        return notificationSettingID;
    }

    public void setNotificationSettingID(int notificationSettingID) {
        this.notificationSettingID = notificationSettingID;
    }

    public Object getSMSBalance() {
        return sMSBalance;
    }

    public void setSMSBalance(Object sMSBalance) {
        this.sMSBalance = sMSBalance;
    }

    public int getSMSSettingID() {
        return sMSSettingID;
    }

    public void setSMSSettingID(int sMSSettingID) {
        this.sMSSettingID = sMSSettingID;
    }

    public int getCorrectOption() {
        return correctOption;
    }

    public void setCorrectOption(int correctOption) {
        this.correctOption = correctOption;
    }

    public int getID() {
        return iD;
    }

    public void setID(int iD) {
        this.iD = iD;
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

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getQuizMasterID() {
        return quizMasterID;
    }

    public void setQuizMasterID(int quizMasterID) {
        this.quizMasterID = quizMasterID;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

}
