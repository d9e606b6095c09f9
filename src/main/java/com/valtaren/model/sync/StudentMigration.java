/*
 * Combines branch details (ID and logo), school details (ID and name) and one message's fields
 * (ID, author, poster, category, title, body, type and times) in a single flat record with a
 * LeafUpdatedDate. It has no JSON annotations, so any reflective binding relies on the field names
 * as written. The accessors just read and write the private fields. Numeric IDs default to 0 and
 * every string to null.
 */
package com.valtaren.model.sync;

public class StudentMigration {
    private String Branch_Id;
    private String BranchLogo;



    private  int SchoolID;

    private String SchoolName;

    /**
     * The creation date and time are split across CreateDate and CreateTime, while
     * Message_CreatedOn is a third, separate string; nothing keeps them consistent.
     */
    private  String CreateDate;
    private int MessageID;
    /**
     * The author is a string but PostedById is an int, so the two cannot be compared without
     * conversion.
     */
    private String MessageCreatedBy;

    private int PostedById;
    private String Message_Category;
    private String Message_CreatedOn;
    private String Message_Body;
    private String Message_Title;
    private String Message_Type;
    private String CreateTime;



    /**
     * LeafUpdatedDate is declared after its accessors; field order has no effect on behavior.
     */
    public String getLeafUpdatedDate() {
        return LeafUpdatedDate;
    }

    public void setLeafUpdatedDate(String leafUpdatedDate) {
        LeafUpdatedDate = leafUpdatedDate;
    }

    private String LeafUpdatedDate;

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
        return Message_CreatedOn;
    }

    public void setMessage_CreatedOn(String messageCreatedOn) {
        Message_CreatedOn = messageCreatedOn;
    }

    public String getMessage_Title() {
        return Message_Title;
    }

    public void setMessage_Title(String messageTitle) {
        Message_Title = messageTitle;
    }

    public String getMessage_Type() {
        return Message_Type;
    }

    public void setMessage_Type(String messageType) {
        Message_Type = messageType;
    }

    public String getMessage_Category() {
        return Message_Category;
    }

    public void setMessage_Category(String messageCategory) {
        Message_Category = messageCategory;
    }

    public String getMessage_Body() {
        return Message_Body;
    }

    public void setMessage_Body(String messageBody) {
        Message_Body = messageBody;
    }



    public String getMessageCreatedBy() {
        return MessageCreatedBy;
    }

    public void setMessageCreatedBy(String messageCreatedBy) {
        MessageCreatedBy = messageCreatedBy;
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

    /**
     * Stores the branch ID as a string, unlike the integer SchoolID.
     */
    public void setBranch_Id(String branch_Id) {
        Branch_Id = branch_Id;
    }


}
