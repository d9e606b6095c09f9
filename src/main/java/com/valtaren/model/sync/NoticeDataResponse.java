/*
 * Wraps one sync reply for notices, holding sync details, notices and notice attachments as three
 * separate lists that Gson fills. It mirrors NewsletterDataResponse apart from the element types
 * and keys.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NoticeDataResponse {
    public ArrayList<SyncDate> getSyncDetail() {
        return syncDetail;
    }

    public void setSyncDetail(ArrayList<SyncDate> syncDetail) {
        this.syncDetail = syncDetail;
    }

    public ArrayList<Notice> getNoticeDetail() {
        return noticeDetail;
    }

    public void setNoticeDetail(ArrayList<Notice> noticeDetail) {
        this.noticeDetail = noticeDetail;
    }

    public ArrayList<NoticeAttachment> getAttachmentDetail() {
        return attachmentDetail;
    }

    public void setAttachmentDetail(ArrayList<NoticeAttachment> attachmentDetail) {
        this.attachmentDetail = attachmentDetail;
    }

    /**
     * This list is null rather than empty when the server omits SyncDetail, so callers must check
     * for null before iterating.
     */
    @Expose
    @SerializedName("SyncDetail")
    private ArrayList<SyncDate> syncDetail;
    @Expose
    @SerializedName("noticeDetail")
    private ArrayList<Notice> noticeDetail;
    /**
     * The field name drops the notice prefix, but Gson binds it only through the
     * noticeAttachmentDetail key.
     */
    @Expose
    @SerializedName("noticeAttachmentDetail")
    private ArrayList<NoticeAttachment> attachmentDetail;
}
