/*
 * Holds one queued message entry as plain fields with matching getters and setters, adding no
 * logic, checks or conversion. Unlike the other sync models it has no Gson annotations, so if it
 * is mapped by Gson the Java field names themselves are the JSON keys and renaming a field changes
 * the key. Ints default to 0 and strings to null until set.
 */
package com.valtaren.model.sync;

public class MessageQueue {

    private int MessageQueue_StudentId;
    /**
     * This is the only public field, so code can write it directly and bypass
     * setMessageQueue_MessageType; both routes change the same value.
     */
    public String MessageQueue_MessageType;
    private String MessageQueue_Title;

    /**
     * Several names here, such as CreateTime, PostedBy, SchoolID, RootID and TargetTable, match
     * fields in Message, but no code here copies values between the two classes, so keeping them
     * in step falls to the caller.
     */
    private String CreateTime;
    private String CreateDate;
    private String Message_CreatedOn;
    private String PostedBy;
    private int PostedById;
    private String SchoolName;
    private int SchoolID;
    private String BranchLogo;
    private String Branch_Id;
    private String LeafUpdatedDate;
    private int RootID;
    private String TargetTable;
    /**
     * Att_Date and AtDate are two distinct fields with their own accessors; writing one does not
     * update the other.
     */
    private String Att_Date;
    /**
     * The status is a free string; this class accepts any value, including null.
     */
    private String AttDetails_Status;
    private String AtDate;


    public String getMessageQueue_Title() {
        return MessageQueue_Title;
    }

    public void setMessageQueue_Title(String messageQueue_Title) {
        MessageQueue_Title = messageQueue_Title;
    }


    /**
     * The student id is an int, so an entry whose id was never set reports 0.
     */
    public int getMessageQueue_StudentId() {
        return MessageQueue_StudentId;
    }

    public void setMessageQueue_StudentId(int messageQueue_StudentId) {
        MessageQueue_StudentId = messageQueue_StudentId;
    }

    public String getMessageQueue_MessageType() {
        return MessageQueue_MessageType;
    }

    public void setMessageQueue_MessageType(String messageQueue_MessageType) {
        MessageQueue_MessageType = messageQueue_MessageType;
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
        return Message_CreatedOn;
    }

    public void setMessage_CreatedOn(String message_CreatedOn) {
        Message_CreatedOn = message_CreatedOn;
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
        return Branch_Id;
    }

    public void setBranch_Id(String branch_Id) {
        Branch_Id = branch_Id;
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

    public String getAtt_Date() {
        return Att_Date;
    }

    public void setAtt_Date(String att_Date) {
        Att_Date = att_Date;
    }

    public String getAttDetails_Status() {
        return AttDetails_Status;
    }

    public void setAttDetails_Status(String attDetails_Status) {
        AttDetails_Status = attDetails_Status;
    }

    public String getAtDate() {
        return AtDate;
    }

    public void setAtDate(String atDate) {
        AtDate = atDate;
    }


}
