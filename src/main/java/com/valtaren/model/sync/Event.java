/*
 * Models one event entry read from JSON by Gson. Every field binds to one exact, case-sensitive
 * key through @SerializedName, and each getter and setter returns or replaces its field without
 * conversion or checks, so dates, times and ids reach callers exactly as the server sent them.
 * toString is the only method that combines fields, building a short summary from four of them.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Event {

    /**
     * Event_ID is an int, so an absent key leaves 0. It is the first value toString prints.
     */
    @SerializedName("Event_ID")
    @Expose
    private int eventID;
    @SerializedName("Event_Title")
    @Expose
    private String eventTitle;
    @SerializedName("Event_Description")
    @Expose
    private String eventDescription;
    /**
     * Dates and times are kept as the server's strings and nothing here parses them. FromDate and
     * FromDateDDMMYYYY are therefore independent fields and can disagree if the server sends them
     * that way.
     */
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("FromTime")
    @Expose
    private String fromTime;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    @SerializedName("ToTime")
    @Expose
    private String toTime;
    /**
     * Event_Attachment is a single String; the class neither splits it into several attachments
     * nor checks it.
     */
    @SerializedName("Event_Attachment")
    @Expose
    private String eventAttachment;
    /**
     * EventTo is plain text as far as this class goes; no list or id parsing is done on it.
     */
    @SerializedName("EventTo")
    @Expose
    private String eventTo;
    /**
     * StudentID is an int, so an absent key reads as 0, the same as an explicit 0.
     */
    @SerializedName("StudentID")
    @Expose
    private int studentID;
    @SerializedName("FromDateDDMMYYYY")
    @Expose
    private String fromDateDDMMYYYY;
    @SerializedName("ToDateDDMMYYYY")
    @Expose
    private String toDateDDMMYYYY;
    @SerializedName("Event_CreatedOn")
    @Expose
    private String eventCreatedOn;
    /**
     * The field and accessor names repeat the key's Updateded spelling. The key must stay
     * Event_UpdatededOn for this field to be filled.
     */
    @SerializedName("Event_UpdatededOn")
    @Expose
    private String eventUpdatededOn;
    /**
     * IsDeleted arrives as an int rather than a boolean, so a JSON true or false makes Gson fail
     * on the whole object, and a missing key gives 0. The class gives no value a meaning, and
     * toString prints it as the raw number.
     */
    @SerializedName("IsDeleted")
    @Expose
    private int isDeleted;

    /**
     * RootID and TargetTable are stored and returned unchanged; no lookup on them happens in this
     * class.
     */
    @SerializedName("RootID")
    @Expose
    private int rootID;
    @SerializedName("TargetTable")
    @Expose
    private String targetTable;
    @SerializedName("PostedBy")
    @Expose
    private String postedBy;
    /**
     * PostedBy holds text and PostedById a number. They are set separately, and nothing here keeps
     * them in step.
     */
    @SerializedName("PostedById")
    @Expose
    private int postedById;
    @SerializedName("SchoolName")
    @Expose
    private String schoolName;
    @SerializedName("SchoolID")
    @Expose
    private int schoolID;
    @SerializedName("BranchLogo")
    @Expose
    private String branchLogo;
    /**
     * Branch_Id is a String here while SchoolID is an int, so the two ids need different handling
     * when they are compared or stored.
     */
    @SerializedName("Branch_Id")
    @Expose
    private String branchId;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("createdTime")
    @Expose
    private String createdTime;
    /**
     * LeafUpdatedDate is a separate string from Event_UpdatededOn and Event_CreatedOn, and
     * createdDate and createdTime are split again. None of these are combined or compared here.
     */
    @SerializedName("LeafUpdatedDate")
    @Expose
    private String leafUpdatedDate;

    /**
     * Event_AllDay is a boolean, so Gson needs JSON true or false here. A number such as 1 fails
     * to parse, and an absent key leaves false. Nothing here clears FromTime or ToTime when it is
     * true.
     */
    @SerializedName("Event_AllDay")
    @Expose
    private boolean eventAllDay;

    /**
     * Event_HouseClubID and Event_ClassGroupID are ints that default to 0 when missing, and the
     * class does not treat 0 specially.
     */
    @SerializedName("Event_HouseClubID")
    @Expose
    private int eventHouseClubID;

    @SerializedName("Event_ClassGroupID")
    @Expose
    private int eventClassGroupID;

    /**
     * @return The eventID
     */
    public int getEventID() {
        return eventID;
    }

    /**
     * @param eventID The Event_ID
     */
    public void setEventID(int eventID) {
        this.eventID = eventID;
    }

    /**
     * @return The eventTitle
     */
    public String getEventTitle() {
        return eventTitle;
    }

    /**
     * @param eventTitle The Event_Title
     */
    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    /**
     * @return The eventDescription
     */
    public String getEventDescription() {
        return eventDescription;
    }

    /**
     * @param eventDescription The Event_Description
     */
    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    /**
     * @return The fromDate
     */
    public String getFromDate() {
        return fromDate;
    }

    /**
     * @param fromDate The FromDate
     */
    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    /**
     * @return The fromTime
     */
    public String getFromTime() {
        return fromTime;
    }

    /**
     * @param fromTime The FromTime
     */
    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    /**
     * @return The toDate
     */
    public String getToDate() {
        return toDate;
    }

    /**
     * @param toDate The ToDate
     */
    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    /**
     * @return The toTime
     */
    public String getToTime() {
        return toTime;
    }

    /**
     * @param toTime The ToTime
     */
    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    /**
     * @return The eventAttachment
     */
    public String getEventAttachment() {
        return eventAttachment;
    }

    /**
     * @param eventAttachment The Event_Attachment
     */
    public void setEventAttachment(String eventAttachment) {
        this.eventAttachment = eventAttachment;
    }

    /**
     * @return The eventTo
     */
    public String getEventTo() {
        return eventTo;
    }

    /**
     * @param eventTo The EventTo
     */
    public void setEventTo(String eventTo) {
        this.eventTo = eventTo;
    }

    /**
     * @return The studentID
     */
    public int getStudentID() {
        return studentID;
    }

    /**
     * @param studentID The StudentID
     */
    public void setStudentID(int studentID) {
        this.studentID = studentID;
    }

    /**
     * @return The fromDateDDMMYYYY
     */
    public String getFromDateDDMMYYYY() {
        return fromDateDDMMYYYY;
    }

    /**
     * @param fromDateDDMMYYYY The FromDateDDMMYYYY
     */
    public void setFromDateDDMMYYYY(String fromDateDDMMYYYY) {
        this.fromDateDDMMYYYY = fromDateDDMMYYYY;
    }

    /**
     * @return The toDateDDMMYYYY
     */
    public String getToDateDDMMYYYY() {
        return toDateDDMMYYYY;
    }

    /**
     * @param toDateDDMMYYYY The ToDateDDMMYYYY
     */
    public void setToDateDDMMYYYY(String toDateDDMMYYYY) {
        this.toDateDDMMYYYY = toDateDDMMYYYY;
    }

    /**
     * @return The eventCreatedOn
     */
    public String getEventCreatedOn() {
        return eventCreatedOn;
    }

    /**
     * @param eventCreatedOn The Event_CreatedOn
     */
    public void setEventCreatedOn(String eventCreatedOn) {
        this.eventCreatedOn = eventCreatedOn;
    }

    /**
     * @return The eventUpdatededOn
     */
    public String getEventUpdatededOn() {
        return eventUpdatededOn;
    }

    /**
     * @param eventUpdatededOn The Event_UpdatededOn
     */
    public void setEventUpdatededOn(String eventUpdatededOn) {
        this.eventUpdatededOn = eventUpdatededOn;
    }

    /**
     * @return The isDeleted
     */
    public int getIsDeleted() {
        return isDeleted;
    }

    /**
     * @param isDeleted The IsDeleted
     */
    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * @return The postedBy
     */
    public String getPostedBy() {
        return postedBy;
    }

    /**
     * @param postedBy The PostedBy
     */
    public void setPostedBy(String postedBy) {
        this.postedBy = postedBy;
    }

    /**
     * @return The postedById
     */
    public int getPostedById() {
        return postedById;
    }

    /**
     * @param postedById The PostedById
     */
    public void setPostedById(int postedById) {
        this.postedById = postedById;
    }

    /**
     * @return The schoolName
     */
    public String getSchoolName() {
        return schoolName;
    }

    /**
     * @param schoolName The SchoolName
     */
    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * @return The schoolID
     */
    public int getSchoolID() {
        return schoolID;
    }

    /**
     * @param schoolID The SchoolID
     */
    public void setSchoolID(int schoolID) {
        this.schoolID = schoolID;
    }

    /**
     * @return The branchLogo
     */
    public String getBranchLogo() {
        return branchLogo;
    }

    /**
     * @param branchLogo The BranchLogo
     */
    public void setBranchLogo(String branchLogo) {
        this.branchLogo = branchLogo;
    }

    /**
     * @return The branchId
     */
    public String getBranchId() {
        return branchId;
    }

    /**
     * @param branchId The Branch_Id
     */
    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    /**
     * @return The createdDate
     */
    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * @param createdDate The createdDate
     */
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * @return The createdTime
     */
    public String getCreatedTime() {
        return createdTime;
    }

    /**
     * @param createdTime The createdTime
     */
    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * @return The leafUpdatedDate
     */
    public String getLeafUpdatedDate() {
        return leafUpdatedDate;
    }

    /**
     * @param leafUpdatedDate The LeafUpdatedDate
     */
    public void setLeafUpdatedDate(String leafUpdatedDate) {
        this.leafUpdatedDate = leafUpdatedDate;
    }

    /**
     * @return The rootID
     */
    public int getRootID() {
        return rootID;
    }

    /**
     * @param rootID The RootID
     */
    public void setRootID(int rootID) {
        this.rootID = rootID;
    }

    /**
     * @return The targetTable
     */
    public String getTargetTable() {
        return targetTable;
    }

    /**
     * @param targetTable The TargetTable
     */
    public void setTargetTable(String targetTable) {
        this.targetTable = targetTable;
    }

    public boolean isEventAllDay() {
        return eventAllDay;
    }

    public void setEventAllDay(boolean eventAllDay) {
        this.eventAllDay = eventAllDay;
    }

    public int getEventHouseClubID() {
        return eventHouseClubID;
    }

    public void setEventHouseClubID(int eventHouseClubID) {
        this.eventHouseClubID = eventHouseClubID;
    }

    public int getEventClassGroupID() {
        return eventClassGroupID;
    }

    public void setEventClassGroupID(int eventClassGroupID) {
        this.eventClassGroupID = eventClassGroupID;
    }

    /**
     * Prints only four fields, labelled with their JSON key names rather than their field names.
     * For eventID 7, title "Sports Day", IsDeleted 0 and StudentID 12, it yields Event{Event_ID=7,
     * Event_Title='Sports Day', IsDeleted=0, StudentID=12}. A null title prints as null inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "Event{" +
                "Event_ID=" + eventID +
                ", Event_Title='" + eventTitle + '\'' +
                ", IsDeleted=" + isDeleted +
                ", StudentID=" + studentID +
                '}';
    }
}
