/*
 * Holds one message attachment: a message id, two name fields, a size and two separate URL fields,
 * each with a plain getter and setter. With no annotations, Gson binds JSON keys to these exact
 * field names, including the lower-case fileSize.
 */
package com.valtaren.model.sync;

public class Attachment {
    private int MessageID;
    public String SchoolAttachment_Name;
    public String AttachmentActualName;
    public int fileSize;
    /**
     * A second URL field beside SchoolAttachment_URL; the two are stored and returned
     * independently, and nothing here picks one over the other.
     */
    private String AttachmentUrl;
    private String SchoolAttachment_URL;

    public int getMessageID() {
        return MessageID;
    }

    public void setMessageID(int messageID) {
        MessageID = messageID;
    }

    public String getSchoolAttachment_Name() {
        return SchoolAttachment_Name;
    }

    public void setSchoolAttachment_Name(String schoolAttachment_Name) {
        SchoolAttachment_Name = schoolAttachment_Name;
    }

    public String getAttachmentActualName() {
        return AttachmentActualName;
    }

    public void setAttachmentActualName(String attachmentActualName) {
        AttachmentActualName = attachmentActualName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getAttachmentUrl() {
        return AttachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        AttachmentUrl = attachmentUrl;
    }

    public String getSchoolAttachment_URL() {
        return SchoolAttachment_URL;
    }

    public void setSchoolAttachment_URL(String schoolAttachment_URL) {
        SchoolAttachment_URL = schoolAttachment_URL;
    }

}
