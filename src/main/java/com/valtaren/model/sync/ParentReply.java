/*
 * Carries one parent message or reply as Gson maps it from JSON. The record spans identifiers,
 * message text, creation time and date strings, a target table with root id, and leave request
 * dates and status. The fields are declared first, each with @Expose and its exact server key, and
 * plain getters and setters follow. The only behaviour is a toString that prints five of the
 * fields. Accessor names do not have to match field or key names, because Gson reads and writes
 * fields directly.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParentReply {

    /**
     * The unique id is a String, unlike the int ParentMessageID and ParentMessage_MessageID fields
     * below.
     */
    @Expose
    @SerializedName ("ParentMessage_MessageUniqueID")
    private String ParentMessageUniqueID;
    /**
     * TargetTable, RootID and LeafUpdatedDate are stored as received; nothing in this class
     * interprets them.
     */
    @Expose
    @SerializedName ("TargetTable")
    private String TargetTable;
    @Expose
    @SerializedName ("RootID")
    private int RootID;
    @Expose
    @SerializedName("LeafUpdatedDate")
    private String LeafUpdatedDate;
    /**
     * The individual flag is an int, not a boolean, so callers must compare it with a number; an
     * absent key leaves 0.
     */
    @Expose
    @SerializedName("ParentMessage_IsIndividual")
    private int ParentMessageIsIndividual;
    @Expose
    @SerializedName("ParentMessageID")
    private int ParentMessageID;
    /**
     * Time and date arrive as two separate raw strings and are never combined or parsed here.
     */
    @Expose
    @SerializedName("CreateTime")
    private String CreateTime;
    @Expose
    @SerializedName("CreateDate")
    private String CreateDate;
    @Expose
    @SerializedName("ParentMessage_Title")
    private String ParentMessageTitle;
    @Expose
    @SerializedName("ParentMessage_Body")
    private String ParentMessageBody;
    /**
     * This key has no underscore, unlike the ParentMessage_ keys around it; the string must match
     * the server's spelling exactly.
     */
    @Expose
    @SerializedName("ParentMessageCreateOn")
    private String ParentMessageCreateOn;
    @Expose
    @SerializedName("ParentMessage_MessageID")
    private int ParentMessageMessageID;
    @Expose
    @SerializedName("ParentMessage_MessageType")
    private String ParentMessageMessageType;
    /**
     * The leave range keys use the plural ParentMessages_ prefix. Both dates stay unparsed
     * strings, so no check is made that the from date comes before the to date.
     */
    @Expose
    @SerializedName("ParentMessages_FromDate")
    private String parentMessagesFromDate;
    @Expose
    @SerializedName("ParentMessages_ToDate")
    private String parentMessagesToDate;
    @Expose
    @SerializedName("ParentMessageReason")
    private String parentMessageReason;
    /**
     * Leave status is an int code with no range check; a missing key gives 0.
     */
    @Expose
    @SerializedName("ParentMessages_IsLeaveStatus")
    private int ParentMessagesIsLeaveStatus;
    @Expose
    @SerializedName("ParentMessages_LeaveActionDate")
    private String parentMessagesLeaveActionDate;

    public String getParentMessageUniqueID() {
        return ParentMessageUniqueID;
    }

    /**
     * Setters assign the capitalised fields without "this.", which works because no parameter
     * shares a field's name.
     */
    public void setParentMessageUniqueID(String pParentMessageUniqueID) {
        ParentMessageUniqueID = pParentMessageUniqueID;
    }

    public int getParentMessageIsIndividual() {
        return ParentMessageIsIndividual;
    }

    public void setParentMessageIsIndividual(int pParentMessageIsIndividual) {
        ParentMessageIsIndividual = pParentMessageIsIndividual;
    }

    public int getParentMessageID() {
        return ParentMessageID;
    }

    public void setParentMessageID(int pParentMessageID) {
        ParentMessageID = pParentMessageID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String pCreateTime) {
        CreateTime = pCreateTime;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    /**
     * Gson ignores accessors, so this underscore naming affects only Java callers, not the JSON
     * shape.
     */
    public String getParentMessage_Title() {
        return ParentMessageTitle;
    }

    public void setParentMessage_Title(String parentMessageTitle) {
        ParentMessageTitle = parentMessageTitle;
    }

    public String getParentMessage_Body() {
        return ParentMessageBody;
    }

    public void setParentMessage_Body(String parentMessageBody) {
        ParentMessageBody = parentMessageBody;
    }

    public String getParentMessageCreateOn() {
        return ParentMessageCreateOn;
    }

    public void setParentMessageCreateOn(String parentMessageCreateOn) {
        ParentMessageCreateOn = parentMessageCreateOn;
    }

    public int getParentMessage_MessageID() {
        return ParentMessageMessageID;
    }

    public void setParentMessage_MessageID(int parentMessageMessageID) {
        ParentMessageMessageID = parentMessageMessageID;
    }

    public String getParentMessage_MessageType() {
        return ParentMessageMessageType;
    }

    public void setParentMessage_MessageType(String parentMessageMessageType) {
        ParentMessageMessageType = parentMessageMessageType;
    }

    public String getLeafUpdatedDate() {
        return LeafUpdatedDate;
    }

    public void setLeafUpdatedDate(String leafUpdatedDate) {
        LeafUpdatedDate = leafUpdatedDate;
    }

    public int getRootID() {
        return RootID;
    }

    public void setRootID(int rootID) {
        RootID = rootID;
    }

    public String getTargetTable() {
        return TargetTable;
    }

    public void setTargetTable(String targetTable) {
        TargetTable = targetTable;
    }

    public String getParentMessagesFromDate() {
        return parentMessagesFromDate;
    }

    public void setParentMessagesFromDate(String parentMessagesFromDate) {
        this.parentMessagesFromDate = parentMessagesFromDate;
    }

    public String getParentMessagesToDate() {
        return parentMessagesToDate;
    }

    public void setParentMessagesToDate(String parentMessagesToDate) {
        this.parentMessagesToDate = parentMessagesToDate;
    }

    public String getParentMessageReason() {
        return parentMessageReason;
    }

    public void setParentMessageReason(String parentMessageReason) {
        this.parentMessageReason = parentMessageReason;
    }

    public int getParentMessagesIsLeaveStatus() {
        return ParentMessagesIsLeaveStatus;
    }

    public void setParentMessagesIsLeaveStatus(int parentMessagesIsLeaveStatus) {
        ParentMessagesIsLeaveStatus = parentMessagesIsLeaveStatus;
    }

    public String getParentMessagesLeaveActionDate() {
        return parentMessagesLeaveActionDate;
    }

    public void setParentMessagesLeaveActionDate(String parentMessagesLeaveActionDate) {
        this.parentMessagesLeaveActionDate = parentMessagesLeaveActionDate;
    }

    /**
     * Prints only title, id, body, message id and type. For example, title "Hi", id 5, body null,
     * message id 9 and type "A" give ParentReply{ParentMessage_Title='Hi', ParentMessageID=5,
     * ParentMessage_Body='null', ParentMessage_MessageID=9, ParentMessage_MessageType='A'}.
     */
    @Override
    public String toString() {
        return "ParentReply{" +
                "ParentMessage_Title='" + ParentMessageTitle + '\'' +
                ", ParentMessageID=" + ParentMessageID +
                ", ParentMessage_Body='" + ParentMessageBody + '\'' +
                ", ParentMessage_MessageID=" + ParentMessageMessageID +
                ", ParentMessage_MessageType='" + ParentMessageMessageType + '\'' +
                '}';
    }
}
