/*
 * Carries one receipt record as Gson maps it: the student it belongs to, who collected it, its
 * content text and a receipt URL. It also holds cancel and declined flags, an app version, and
 * sync and update times kept as strings. Every member reads or writes a field directly, and
 * nothing here validates the URL, parses the dates or links the student ID to another record. The
 * record also carries the SMS, notification and database fields common to the other sync models.
 * Absent keys leave ints at 0, booleans false and strings null.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceiptData {

    /**
     * Typed as Object, so Gson stores a JSON number as a Double, text as a String or an object as
     * a map. Callers must test the type before using it.
     */
    @SerializedName("SMSBalance")
    @Expose
    private Object sMSBalance;

    @SerializedName("SMSSettingID")
    @Expose
    private int sMSSettingID;

    /**
     * Unlike the string dates, this is an int, so a JSON value with a decimal point or letters
     * fails to parse into it.
     */
    @SerializedName("AppVersion")
    @Expose
    private int appVersion;

    @SerializedName("CollectedBy")
    @Expose
    private String collectedBy;

    @SerializedName("Content")
    @Expose
    private String content;

    @SerializedName("ID")
    @Expose
    private int iD;

    @SerializedName("IsCancel")
    @Expose
    private boolean isCancel;

    @SerializedName("IsDeclined")
    @Expose
    private boolean isDeclined;

    /**
     * LastSyncDate and LeafUpdatedDate are both kept as raw strings with no format enforced.
     */
    @SerializedName("LastSyncDate")
    @Expose
    private String lastSyncDate;

    @SerializedName("LeafUpdatedDate")
    @Expose
    private String leafUpdatedDate;

    @SerializedName("ReceiptURL")
    @Expose
    private String receiptURL;

    @SerializedName("StudentMasterID")
    @Expose
    private int studentMasterID;

    @SerializedName("DatabaseID")
    @Expose
    private int databaseID;

    @SerializedName("IsSMSDisabled")
    @Expose
    private boolean isSMSDisabled;

    @SerializedName("NotificationSettingID")
    @Expose
    private int notificationSettingID;

    public int getStudentMasterID() {
        return studentMasterID;
    }

    public void setStudentMasterID(int studentMasterID) {
        this.studentMasterID = studentMasterID;
    }


    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public int getID() {
        return iD;
    }

    public void setID(int iD) {
        this.iD = iD;
    }

    public boolean isIsCancel() {
        return isCancel;
    }

    public void setIsCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReceiptURL() {
        return receiptURL;
    }

    public void setReceiptURL(String receiptURL) {
        this.receiptURL = receiptURL;
    }

    public String getLeafUpdatedDate() {
        return leafUpdatedDate;
    }

    public void setLeafUpdatedDate(String leafUpdatedDate) {
        this.leafUpdatedDate = leafUpdatedDate;
    }

    public int getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(int databaseID) {
        this.databaseID = databaseID;
    }

    public String getCollectedBy() {
        return collectedBy;
    }

    public void setCollectedBy(String collectedBy) {
        this.collectedBy = collectedBy;
    }

    public boolean isDeclined() {
        return isDeclined;
    }

    /**
     * Assigns the field without "this" because the parameter name differs from the field name. The
     * JSON key still comes from the annotation, not from this setter's name.
     */
    public void setDeclined(boolean declined) {
        isDeclined = declined;
    }

    public boolean isIsSMSDisabled() {
        return isSMSDisabled;
    }

    public void setIsSMSDisabled(boolean isSMSDisabled) {
        this.isSMSDisabled = isSMSDisabled;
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

    public int getNotificationSettingID() {
        return notificationSettingID;
    }

    public void setNotificationSettingID(int notificationSettingID) {
        this.notificationSettingID = notificationSettingID;
    }
}
