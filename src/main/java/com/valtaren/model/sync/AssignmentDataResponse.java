/*
 * Wraps one assignment sync reply. Gson fills a sync-date list, an assignment list and an
 * attachment list from the keys in the annotations, and each getter returns the list itself.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AssignmentDataResponse {
    @SerializedName("SyncDetail")
    @Expose
    private ArrayList<SyncDate> syncDetail = null;
    @SerializedName("assignmentDetail")
    @Expose
    private ArrayList<Assignment> assignmentDetail = null;
    /**
     * The Java name drops the "assignment" prefix of its key; the annotation is what binds them.
     * Any list whose key is missing stays null.
     */
    @SerializedName("assignmentAttachmentDetail")
    @Expose
    private ArrayList<AssignmentAttachment> attachmentDetail = null;

    public ArrayList<SyncDate> getSyncDetail() {
        return syncDetail;
    }

    public void setSyncDetail(ArrayList<SyncDate> syncDetail) {
        this.syncDetail = syncDetail;
    }

    public ArrayList<Assignment> getAssignmentDetail() {
        return assignmentDetail;
    }

    public void setAssignmentDetail(ArrayList<Assignment> assignmentDetail) {
        this.assignmentDetail = assignmentDetail;
    }

    public ArrayList<AssignmentAttachment> getAttachmentDetail() {
        return attachmentDetail;
    }

    public void setAttachmentDetail(ArrayList<AssignmentAttachment> attachmentDetail) {
        this.attachmentDetail = attachmentDetail;
    }
}
