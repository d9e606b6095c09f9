/*
 * Models the envelope of a quiz sync reply: a numeric status, a message, a total count and a
 * CompressedResult string. It also repeats the SMS, notification and database fields found in the
 * other sync models. The payload is held as one string and is not expanded here, so callers must
 * handle its content themselves.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizResponse {

    /**
     * Status is an int that defaults to 0 when the key is missing, so a status of 0 cannot be told
     * apart from an absent one.
     */
    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Stored exactly as received; this class applies no decompression or parsing to it.
     */
    @SerializedName("CompressedResult")
    @Expose
    private String compressedResult;
    /**
     * This is a String field, yet Gson also accepts a JSON number here and stores its text, so 12
     * arrives as "12". Convert it before using it as a count.
     */
    @SerializedName("TotalCount")
    @Expose
    private String totalCount;
    @SerializedName("SMSSettingID")
    @Expose
    private int sMSSettingID;
    @SerializedName("SMSBalance")
    @Expose
    private Object sMSBalance;
    @SerializedName("NotificationSettingID")
    @Expose
    private int notificationSettingID;

    @SerializedName("DatabaseID")
    @Expose
    private int databaseID;

    @SerializedName("IsSMSDisabled")
    @Expose
    private boolean isSMSDisabled;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getCompressedResult() {
        return compressedResult;
    }

    public void setCompressedResult(String compressedResult) {
        this.compressedResult = compressedResult;
    }

}
