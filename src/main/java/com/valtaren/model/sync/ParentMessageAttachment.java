/*
 * Holds one attachment of a parent message as Gson maps it from JSON. Each field has a getter and
 * setter. Several Java names differ from their JSON keys, so the annotations, not the field names,
 * decide which key each field reads.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParentMessageAttachment {
    public int getParentMessageID() {
        return ParentMessageID;
    }

    /**
     * The field name starts with a capital letter, so this assignment needs no "this." qualifier
     * to tell it apart from the parameter.
     */
    public void setParentMessageID(int pParentMessageID) {
        ParentMessageID = pParentMessageID;
    }

    public String getChangedFileName() {
        return ChangedFileName;
    }

    public void setChangedFileName(String changedFileName) {
        ChangedFileName = changedFileName;
    }

    public String getActualName() {
        return actualName;
    }

    public void setActualName(String actualName) {
        this.actualName = actualName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public int getBranchID() {
        return branchID;
    }

    public void setBranchID(int branchID) {
        this.branchID = branchID;
    }

    public int getStudentID() {
        return studentID;
    }

    public void setStudentID(int studentID) {
        this.studentID = studentID;
    }

    public int getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    @Expose
    @SerializedName("ParentMessageID")
    private int ParentMessageID;
    /**
     * Gson binds fields by annotation, not by declaration order, so the order here has no effect
     * on parsing.
     */
    @Expose
    @SerializedName("ParentMessageAttachment_ActualName")
    private String actualName;
    /**
     * The field ChangedFileName is bound to the key ChangedExamFileName, so getChangedFileName
     * returns whatever arrives under that key.
     */
    @Expose
    @SerializedName("ChangedExamFileName")
    private String ChangedFileName;
    /**
     * The file size is kept as a String, exactly as received.
     */
    @Expose
    @SerializedName("ParentMessageAttachment_FileSize")
    private String fileSize;
    /**
     * The student and branch ids are primitive ints, so an absent key leaves 0 in each.
     */
    @Expose
    @SerializedName("ParentMessage_StudentID")
    private int studentID;
    @Expose
    @SerializedName("ParentMessage_BranchID")
    private int branchID;
    @Expose
    @SerializedName("ParentMessageAttachment_ID")
    private int attachmentId;
    /**
     * The message type is free text here; no set of allowed values is enforced.
     */
    @Expose
    @SerializedName("ParentMessage_MessageType")
    private String messageType;
}
