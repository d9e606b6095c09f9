/*
 * Holds one decoded sync response: scalar settings (database, notification and SMS identifiers, an
 * SMS-disabled flag, an SMS balance and the last sync date) beside four quiz lists. Each field is
 * bound by the key in its @SerializedName, so Gson fills it by reflection, and the getters and
 * setters only read or replace the stored values. Nothing here checks or converts what arrives.
 */
package com.valtaren.model.sync;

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
     * Declared as Object, so its runtime type follows the JSON value: with Gson a number arrives
     * as Double, a string as String, and null stays null. Callers must check the type before using
     * it.
     */
    @SerializedName("SMSBalance")
    @Expose
    private Object sMSBalance;
    @SerializedName("SMSSettingID")
    @Expose
    private int sMSSettingID;
    /**
     * Kept as the raw string from the response; no date parsing happens here.
     */
    @SerializedName("LastSyncDate")
    @Expose
    private String lastSyncDate;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this
     * object. It is null when the response had no QuizDetail key.
     */
    public ArrayList<QuizDetail> getQuizDetail() {
        return quizDetail;
    }

    public void setQuizDetail(ArrayList<QuizDetail> quizDetail) {
        this.quizDetail = quizDetail;
    }

    public ArrayList<QuizMaster> getQuizMaster() {
        return quizMaster;
    }

    public void setQuizMaster(ArrayList<QuizMaster> quizMaster) {
        this.quizMaster = quizMaster;
    }

    public ArrayList<QuizResult> getQuizResult() {
        return quizResult;
    }

    public void setQuizResult(ArrayList<QuizResult> quizResult) {
        this.quizResult = quizResult;
    }

    public ArrayList<QuizResultDetail> getQuizResultDetail() {
        return quizResultDetail;
    }

    public void setQuizResultDetail(ArrayList<QuizResultDetail> quizResultDetail) {
        this.quizResultDetail = quizResultDetail;
    }

    /**
     * The four list fields start as null and stay null when their keys are absent, so callers must
     * null-check before iterating.
     */
    @SerializedName("QuizDetail")
    @Expose
    private ArrayList<QuizDetail> quizDetail = null;
    @SerializedName("QuizMaster")
    @Expose
    private ArrayList<QuizMaster> quizMaster = null;
    @SerializedName("QuizResult")
    @Expose
    private ArrayList<QuizResult> quizResult = null;
    @SerializedName("QuizResultDetail")
    @Expose
    private ArrayList<QuizResultDetail> quizResultDetail = null;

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
    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

}
