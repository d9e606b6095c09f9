/*
 * Describes one entry of the Result list in a quiz save response. Gson fills each field from the
 * JSON key in its annotation, and the QuizResult entries nest one level further down.
 */
package com.valtaren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Result {

    @SerializedName("DatabaseID")
    @Expose
    private int databaseID;
    @SerializedName("IsSMSDisabled")
    @Expose
    private boolean isSMSDisabled;
    @SerializedName("NotificationSettingID")
    @Expose
    private int notificationSettingID;
    /**
     * Declared as Object, so the value keeps the JSON type Gson meets, such as a Double for a
     * number or a String for text.
     */
    @SerializedName("SMSBalance")
    @Expose
    private Object sMSBalance;
    @SerializedName("SMSSettingID")
    @Expose
    private int sMSSettingID;
    /**
     * Gson builds a java.util.ArrayList here because the field names that concrete type, and the
     * field stays null if the key is absent. getQuizResult hands out this same list, so edits to
     * it change this object.
     */
    @SerializedName("QuizResult")
    @Expose
    private ArrayList<QuizResult> quizResult = null;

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

    public ArrayList<QuizResult> getQuizResult() {
        return quizResult;
    }

    public void setQuizResult(ArrayList<QuizResult> quizResult) {
        this.quizResult = quizResult;
    }

}
