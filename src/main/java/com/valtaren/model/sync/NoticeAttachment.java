/*
 * Describes one notice attachment as read from JSON by Gson, with five annotated fields and
 * matching accessors. NoticeDataResponse delivers these attachments in a separate list from the
 * notices.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoticeAttachment {
    public int getNoticeAttachmentID() {
        return noticeAttachmentID;
    }

    public void setNoticeAttachmentID(int noticeAttachmentID) {
        this.noticeAttachmentID = noticeAttachmentID;
    }

    public String getNoticeAttachmentActualName() {
        return noticeAttachmentActualName;
    }

    public void setNoticeAttachmentActualName(String noticeAttachmentActualName) {
        this.noticeAttachmentActualName = noticeAttachmentActualName;
    }

    /**
     * The file size is a String, so it must be parsed before any numeric use.
     */
    public String getNoticeAttachmentFileSize() {
        return noticeAttachmentFileSize;
    }

    public void setNoticeAttachmentFileSize(String noticeAttachmentFileSize) {
        this.noticeAttachmentFileSize = noticeAttachmentFileSize;
    }

    /**
     * This is a plain int from the JSON; this class never checks it against a Notice id.
     */
    public int getNoticeAttachmentNoticeID() {
        return noticeAttachmentNoticeID;
    }

    public void setNoticeAttachmentNoticeID(int noticeAttachmentNoticeID) {
        this.noticeAttachmentNoticeID = noticeAttachmentNoticeID;
    }

    public String getNoticeAttachmentUrl() {
        return noticeAttachmentUrl;
    }

    public void setNoticeAttachmentUrl(String noticeAttachmentUrl) {
        this.noticeAttachmentUrl = noticeAttachmentUrl;
    }

    @Expose
    @SerializedName("NoticeAttachment_ID")
    private int noticeAttachmentID;
    @Expose
    @SerializedName("NoticeAttachment_ActualName")
    private String noticeAttachmentActualName;
    @Expose
    @SerializedName("NoticeAttachment_FileSize")
    private String noticeAttachmentFileSize;
    @Expose
    @SerializedName("NoticeAttachment_NoticeID")
    private int noticeAttachmentNoticeID;
    @Expose
    @SerializedName("NoticeAttachment_URL")
    private String noticeAttachmentUrl;
}
