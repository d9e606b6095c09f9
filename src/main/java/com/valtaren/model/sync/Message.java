/*
 * Represents one message row from the sync payload as Gson maps it: each field takes the value of
 * the JSON key named in its @SerializedName, so the capitalised Java field names play no part in
 * parsing. Accessors mostly pass the field straight through; getMessageHouseClubID and
 * getMessageClassGroupID are the only ones that alter a value, returning "0" in place of null.
 * Fields have no initializers, so any key absent from the JSON leaves ints at 0, booleans at false
 * and strings at null.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Message {

    /**
     * An id value that cannot be read as an int makes Gson throw JsonSyntaxException, which fails
     * the whole response, not just this message.
     */
    @SerializedName("MessageID")
    @Expose
    private int MessageID;

    /**
     * CreateTime, CreateDate and Message_CreatedOn are three separate strings kept as received;
     * nothing here combines, parses or checks them against each other.
     */
    @SerializedName("CreateTime")
    @Expose
    private String CreateTime;

    @SerializedName("CreateDate")
    @Expose
    private String CreateDate;

    @SerializedName("Message_CreatedOn")
    @Expose
    private String MessageCreatedOn;

    /**
     * Accessors follow the JSON key rather than the field name, as in getMessage_Title for
     * MessageTitle, so searching by field name alone may miss callers.
     */
    @SerializedName("Message_Title")
    @Expose
    private String MessageTitle;

    @SerializedName("IsAdmin")
    @Expose
    private boolean IsAdmin;

    @SerializedName("Message_Type")
    @Expose
    private String MessageType;

    @SerializedName("Message_Category")
    @Expose
    private String MessageCategory;

    @SerializedName("Message_Body")
    @Expose
    private String MessageBody;

    @SerializedName("Message_IsCritical")
    @Expose
    private boolean MessageIsCritical;

    @SerializedName("Message_Attachment")
    @Expose
    private String MessageAttachment;

    @SerializedName("MessageColor")
    @Expose
    private String MessageColor;

    @SerializedName("Message_For")
    @Expose
    private String MessageFor;

    @SerializedName("MessageCreatedBy")
    @Expose
    private String MessageCreatedBy;

    /**
     * ParentMessageID, MessageUpdateID and RootID are plain ints, so an absent key reads as 0 and
     * is indistinguishable from a real id of 0.
     */
    @SerializedName("ParentMessageID")
    @Expose
    private int ParentMessageID;

    @SerializedName("MessageUpdateID")
    @Expose
    private int MessageUpdateID;

    /**
     * PostedBy and PostedById are stored independently; nothing here keeps the string and the id
     * consistent with each other.
     */
    @SerializedName("PostedBy")
    @Expose
    private String PostedBy;

    @SerializedName("PostedById")
    @Expose
    private int PostedById;

    @SerializedName("SchoolName")
    @Expose
    private String SchoolName;

    @SerializedName("SchoolID")
    @Expose
    private int SchoolID;

    @SerializedName("BranchLogo")
    @Expose
    private String BranchLogo;

    /**
     * Branch_Id arrives as a string while SchoolID is an int, so comparing ids across the two
     * needs an explicit conversion.
     */
    @SerializedName("Branch_Id")
    @Expose
    private String BranchId;

    @SerializedName("LeafUpdatedDate")
    @Expose
    private String LeafUpdatedDate;

    @SerializedName("RootID")
    @Expose
    private int RootID;

    @SerializedName("TargetTable")
    @Expose
    private String TargetTable;

    @SerializedName("Message_MessageUniqueID")
    @Expose
    private String MessageUniqueID;

    /**
     * Message_IsIndividual is mapped to a String, not a boolean, so callers compare its text
     * rather than testing a flag.
     */
    @SerializedName("Message_IsIndividual")
    @Expose
    private String IsIndividual;

    @SerializedName("Message_HouseClubID")
    @Expose
    private String messageHouseClubID;

    @SerializedName("Message_ClassGroupID")
    @Expose
    private String messageClassGroupID;


    /**
     * Only this field starts lowercase, and its setter drops the "is" prefix (setReplyBlocked);
     * Gson still binds it through the IsReplyBlocked key regardless of the Java name.
     */
    @SerializedName("IsReplyBlocked")
    @Expose
    private boolean isReplyBlocked;

    public int getMessageID() {
        return MessageID;
    }

    public void setMessageID(int messageID) {
        MessageID = messageID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getMessage_CreatedOn() {
        return MessageCreatedOn;
    }

    public void setMessage_CreatedOn(String messageCreatedOn) {
        MessageCreatedOn = messageCreatedOn;
    }

    public String getMessage_Title() {
        return MessageTitle;
    }

    public void setMessage_Title(String messageTitle) {
        MessageTitle = messageTitle;
    }

    public boolean isAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(boolean isAdmin) {
        IsAdmin = isAdmin;
    }

    public String getMessage_Type() {
        return MessageType;
    }

    public void setMessage_Type(String messageType) {
        MessageType = messageType;
    }

    public String getMessage_Category() {
        return MessageCategory;
    }

    public void setMessage_Category(String messageCategory) {
        MessageCategory = messageCategory;
    }

    public String getMessage_Body() {
        return MessageBody;
    }

    public void setMessage_Body(String messageBody) {
        MessageBody = messageBody;
    }

    public boolean isMessage_IsCritical() {
        return MessageIsCritical;
    }

    public void setMessage_IsCritical(boolean messageIsCritical) {
        MessageIsCritical = messageIsCritical;
    }

    public String getMessage_Attachment() {
        return MessageAttachment;
    }

    public void setMessage_Attachment(String messageAttachment) {
        MessageAttachment = messageAttachment;
    }

    public String getMessageColor() {
        return MessageColor;
    }

    public void setMessageColor(String messageColor) {
        MessageColor = messageColor;
    }

    public String getMessage_For() {
        return MessageFor;
    }

    public void setMessage_For(String messageFor) {
        MessageFor = messageFor;
    }

    public String getMessageCreatedBy() {
        return MessageCreatedBy;
    }

    public void setMessageCreatedBy(String messageCreatedBy) {
        MessageCreatedBy = messageCreatedBy;
    }

    public int getParentMessageID() {
        return ParentMessageID;
    }

    public void setParentMessageID(int parentMessageID) {
        ParentMessageID = parentMessageID;
    }

    public int getMessageUpdateID() {
        return MessageUpdateID;
    }

    public void setMessageUpdateID(int messageUpdateID) {
        MessageUpdateID = messageUpdateID;
    }

    public String getPostedBy() {
        return PostedBy;
    }

    public void setPostedBy(String postedBy) {
        PostedBy = postedBy;
    }

    public int getPostedById() {
        return PostedById;
    }

    public void setPostedById(int postedById) {
        PostedById = postedById;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public int getSchoolID() {
        return SchoolID;
    }

    public void setSchoolID(int schoolID) {
        SchoolID = schoolID;
    }

    public String getBranchLogo() {
        return BranchLogo;
    }

    public void setBranchLogo(String branchLogo) {
        BranchLogo = branchLogo;
    }

    public String getBranch_Id() {
        return BranchId;
    }

    public void setBranch_Id(String branchId) {
        BranchId = branchId;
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

    public String getMessageUniqueID() {
        return MessageUniqueID;
    }

    public void setMessageUniqueID(String messageUniqueID) {
        MessageUniqueID = messageUniqueID;
    }

    public String getIsIndividual() {
        return IsIndividual;
    }

    public void setIsIndividual(String isIndividual) {
        IsIndividual = isIndividual;
    }

    /**
     * Only null is replaced: a missing key yields "0", while a present value such as "12" comes
     * back unchanged, so callers never receive null here. The field itself stays null, so code
     * that reads the field directly, including Gson when writing this object back to JSON, sees
     * null rather than "0".
     */
    public String getMessageHouseClubID() {
        return messageHouseClubID== null ? "0" : messageHouseClubID;
    }

    public void setMessageHouseClubID(String messageHouseClubID) {
        this.messageHouseClubID = messageHouseClubID;
    }

    /**
     * Same null-to-"0" rule as getMessageHouseClubID, so "0" stands both for an absent key and for
     * a payload that actually sent "0".
     */
    public String getMessageClassGroupID() {
        return messageClassGroupID== null ? "0" : messageClassGroupID;
    }

    /**
     * Setting null is allowed and makes the getter return "0" again.
     */
    public void setMessageClassGroupID(String messageClassGroupID) {
        this.messageClassGroupID = messageClassGroupID;
    }

    public boolean isReplyBlocked() {
        return isReplyBlocked;
    }

    public void setReplyBlocked(boolean replyBlocked) {
        isReplyBlocked = replyBlocked;
    }
}
