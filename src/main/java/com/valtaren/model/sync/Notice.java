/*
 * Holds one notice record that Gson maps to and from JSON. It follows the same shape as NewsLetter
 * and adds club and group master ids. Each annotated field has a getter and setter, and one field
 * has two setters. The class holds no logic, and NoticeDataResponse carries a list of these
 * records.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notice {
    public int getNoticeID() {
        return noticeID;
    }

    public void setNoticeID(int noticeID) {
        this.noticeID = noticeID;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeDescription() {
        return noticeDescription;
    }

    public void setNoticeDescription(String noticeDescription) {
        this.noticeDescription = noticeDescription;
    }

    public String getNoticeFor() {
        return noticeFor;
    }

    public void setNoticeFor(String noticeFor) {
        this.noticeFor = noticeFor;
    }

    /**
     * Writes the same noticeFor field as setNoticeFor, so a call through either spelling leaves
     * the object in the same state.
     */
    public void setnoticeFor(String noticeFor) {
        this.noticeFor = noticeFor;
    }


    public String getNoticeCreatedOn() {
        return noticeCreatedOn;
    }

    public void setNoticeCreatedOn(String noticeCreatedOn) {
        this.noticeCreatedOn = noticeCreatedOn;
    }

    public int getNoticeCreatedBy() {
        return noticeCreatedBy;
    }

    public void setNoticeCreatedBy(int noticeCreatedBy) {
        this.noticeCreatedBy = noticeCreatedBy;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    /**
     * This is a bare int; the attachment rows themselves arrive separately in NoticeDataResponse.
     */
    public int getNoticeAttachment() {
        return noticeAttachment;
    }

    public void setNoticeAttachment(int noticeAttachment) {
        this.noticeAttachment = noticeAttachment;
    }

    /**
     * Defaults to false when the Notice_IsActive key is absent, because the field is a primitive
     * boolean.
     */
    public boolean isNoticeIsActive() {
        return noticeIsActive;
    }

    public void setNoticeIsActive(boolean noticeIsActive) {
        this.noticeIsActive = noticeIsActive;
    }

    public String getNoticeUpdateId() {
        return noticeUpdateId;
    }

    public void setNoticeUpdateId(String noticeUpdateId) {
        this.noticeUpdateId = noticeUpdateId;
    }

    /**
     * The club and group master ids are Strings, unlike the int ids elsewhere in this class.
     * Comparing them with int ids needs an explicit conversion.
     */
    public String getClubMasterId() {
        return clubMasterId;
    }

    public void setClubMasterId(String clubMasterId) {
        this.clubMasterId = clubMasterId;
    }

    public String getGroupMasterId() {
        return groupMasterId;
    }

    public void setGroupMasterId(String groupMasterId) {
        this.groupMasterId = groupMasterId;
    }

    @Expose
    @SerializedName("Notice_ID")
    private int noticeID;
    @Expose
    @SerializedName("Notice_Title")
    private String noticeTitle;
    @Expose
    @SerializedName("Notice_Description")
    private String noticeDescription;
    @Expose
    @SerializedName("Notice_For")
    private String noticeFor;
    @Expose
    @SerializedName("Notice_CreatedOn")
    private String noticeCreatedOn;
    @Expose
    @SerializedName("Notice_CreatedBy")
    private int noticeCreatedBy;
    /**
     * Uses the same Emp_Name key as NewsLetter.
     */
    @Expose
    @SerializedName("Emp_Name")
    private String empName;
    @Expose
    @SerializedName("Notice_Attachment")
    private int noticeAttachment;
    @Expose
    @SerializedName("Notice_IsActive")
    private boolean noticeIsActive;
    /**
     * The key spells UpdatedID while the field and accessors spell UpdateId; only the annotation
     * string matters to Gson.
     */
    @Expose
    @SerializedName("Notice_UpdatedID")
    private String noticeUpdateId;

    /**
     * These two keys have no Notice_ prefix, unlike every other key in this class.
     */
    @Expose
    @SerializedName("ClubMasterID")
    private String clubMasterId;
    @Expose
    @SerializedName("GroupMasterID")
    private String groupMasterId;

}
