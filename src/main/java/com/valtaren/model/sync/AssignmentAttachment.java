/*
 * Maps one assignment attachment from JSON: its own id, an assignment id, the original file name,
 * a size and a URL. Each field is bound by @SerializedName and exposed through plain accessors.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssignmentAttachment {
    @SerializedName("AssignementAttachment_ID")
    @Expose
    private int assignementAttachmentID;
    /**
     * Stores only the number; this class does no lookup of the assignment it names.
     */
    @SerializedName("AssignementAttachment_AssignementID")
    @Expose
    private int assignementAttachmentAssignementID;
    @SerializedName("AssignementAttachment_ActualName")
    @Expose
    private String assignementAttachmentActualName;
    /**
     * The size arrives as a string, so any units or formatting pass through as sent, and nothing
     * here converts it to a number.
     */
    @SerializedName("AssignementAttachment_FileSize")
    @Expose
    private String assignementAttachmentFileSize;
    /**
     * The key ends in "_URL" while the Java name ends in "Url"; only the annotation ties them, so
     * keep it when renaming.
     */
    @SerializedName("AssignementAttachment_URL")
    @Expose
    private String assignementAttachmentUrl;

    public int getAssignementAttachmentID() {
        return assignementAttachmentID;
    }

    public void setAssignementAttachmentID(int assignementAttachmentID) {
        this.assignementAttachmentID = assignementAttachmentID;
    }

    public int getAssignementAttachmentAssignementID() {
        return assignementAttachmentAssignementID;
    }

    public void setAssignementAttachmentAssignementID(int assignementAttachmentAssignementID) {
        this.assignementAttachmentAssignementID = assignementAttachmentAssignementID;
    }

    public String getAssignementAttachmentActualName() {
        return assignementAttachmentActualName;
    }

    public void setAssignementAttachmentActualName(String assignementAttachmentActualName) {
        this.assignementAttachmentActualName = assignementAttachmentActualName;
    }

    public String getAssignementAttachmentFileSize() {
        return assignementAttachmentFileSize;
    }

    public void setAssignementAttachmentFileSize(String assignementAttachmentFileSize) {
        this.assignementAttachmentFileSize = assignementAttachmentFileSize;
    }

    public String getAssignementAttachmentUrl() {
        return assignementAttachmentUrl;
    }

    public void setAssignementAttachmentUrl(String assignementAttachmentUrl) {
        this.assignementAttachmentUrl = assignementAttachmentUrl;
    }
}
