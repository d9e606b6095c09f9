/*
 * Holds one chosen answer within a quiz result: its own ID, the quiz detail and quiz result IDs it
 * points to, and the selected option number. It also carries the SMS, notification and database
 * fields repeated across these sync models. The IDs are plain ints, and nothing here looks up or
 * validates the records they name.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizResultDetail {


    /**
     * Typed as Object, so Gson gives a Double for a number, a String for text, a map for an
     * object, or null.
     */
    @SerializedName("SMSBalance")
    @Expose
    private Object sMSBalance;

    @SerializedName("SMSSettingID")
    @Expose
    private int sMSSettingID;

    @SerializedName("ID")
    @Expose
    private int iD;

    @SerializedName("QuizDetailID")
    @Expose
    private int quizDetailID;

    @SerializedName("QuizResultID")
    @Expose
    private int quizResultID;

    /**
     * Not checked against any option range; a missing key reads as 0, the same as an explicit 0.
     */
    @SerializedName("SelectedOption")
    @Expose
    private int selectedOption;

    /**
     * Absent or null keys leave int fields at 0, because Gson skips null for primitives.
     */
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

    public int getID() {
        return iD;
    }

    public void setID(int iD) {
        this.iD = iD;
    }

    public int getQuizDetailID() {
        return quizDetailID;
    }

    public void setQuizDetailID(int quizDetailID) {
        this.quizDetailID = quizDetailID;
    }

    public int getQuizResultID() {
        return quizResultID;
    }

    public void setQuizResultID(int quizResultID) {
        this.quizResultID = quizResultID;
    }

    public int getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(int selectedOption) {
        this.selectedOption = selectedOption;
    }

}
