/*
 * Describes one quiz as Gson maps it from JSON: its name, description, duration, attached file
 * name, branch, active and timed flags, and who created or last updated it and when. Dates and the
 * duration are kept as raw strings, so no format is checked or parsed here. It also carries the
 * SMS, notification and database fields shared with the other sync models. Every member is a
 * direct field accessor, and keys missing from the JSON leave ints at 0, booleans false and
 * strings null.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizMaster {


    /**
     * Typed as Object, so Gson stores a JSON number as a Double, text as a String and an object as
     * a map. Callers must test the runtime type before using it.
     */
    @SerializedName("SMSBalance")
    @Expose
    private Object sMSBalance;

    @SerializedName("SMSSettingID")
    @Expose
    private int sMSSettingID;

    @SerializedName("BranchMasterID")
    @Expose
    private int branchMasterID;

    @SerializedName("CreatedBy")
    @Expose
    private int createdBy;

    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    /**
     * Kept as text, so a numeric duration in the JSON arrives in its string form, and the caller
     * has to parse it before using it as a number.
     */
    @SerializedName("Duration")
    @Expose
    private String duration;

    @SerializedName("FileName")
    @Expose
    private String fileName;

    @SerializedName("ID")
    @Expose
    private int iD;

    @SerializedName("IsActive")
    @Expose
    private boolean isActive;

    @SerializedName("IsTimed")
    @Expose
    private boolean isTimed;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("QuizDescription")
    @Expose
    private String quizDescription;

    /**
     * Unlike CreatedBy, which is an int, this field is an Object. A numeric updater ID therefore
     * arrives as a Double such as 5.0, and a JSON null stays null.
     */
    @SerializedName("UpdatedBy")
    @Expose
    private Object updatedBy;

    @SerializedName("UpdatedDate")
    @Expose
    private String updatedDate;


    /**
     * An int field keeps 0 when its key is absent or explicitly null, because Gson does not assign
     * null into primitive fields.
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

    public int getBranchMasterID() {
        return branchMasterID;
    }

    public void setBranchMasterID(int branchMasterID) {
        this.branchMasterID = branchMasterID;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getID() {
        return iD;
    }

    public void setID(int iD) {
        this.iD = iD;
    }

    /**
     * The getter and setter names differ in form from the field, but Gson uses the field and its
     * annotation, so these names never affect the JSON.
     */
    public boolean isActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isTimed() {
        return isTimed;
    }

    public void setIsTimed(boolean isTimed) {
        this.isTimed = isTimed;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuizDescription() {
        return quizDescription;
    }

    public void setQuizDescription(String quizDescription) {
        this.quizDescription = quizDescription;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

}
