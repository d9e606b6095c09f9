/*
 * Describes one newsletter attachment as Gson reads it from JSON. There are five annotated fields,
 * each with a getter and setter, and no behaviour beyond storing values. NewsletterDataResponse
 * delivers these attachments in their own list, beside the newsletters rather than nested inside
 * them.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsLetterAttachment {
    public int getNewsLetterAttachmentID() {
        return newsLetterAttachmentID;
    }

    public void setNewsLetterAttachmentID(int newsLetterAttachmentID) {
        this.newsLetterAttachmentID = newsLetterAttachmentID;
    }

    public String getNewsLetterAttachmentActualName() {
        return newsLetterAttachmentActualName;
    }

    public void setNewsLetterAttachmentActualName(String newsLetterAttachmentActualName) {
        this.newsLetterAttachmentActualName = newsLetterAttachmentActualName;
    }

    /**
     * The file size is kept as a String, so any arithmetic or sorting by size needs the caller to
     * parse it first.
     */
    public String getNewsLetterAttachmentFileSize() {
        return newsLetterAttachmentFileSize;
    }

    public void setNewsLetterAttachmentFileSize(String newsLetterAttachmentFileSize) {
        this.newsLetterAttachmentFileSize = newsLetterAttachmentFileSize;
    }

    /**
     * This is a plain int copied from the JSON. Nothing here checks it against any NewsLetter id,
     * so pairing an attachment with its newsletter is left to the caller.
     */
    public int getNewsLetterAttachmentNewsLetterID() {
        return newsLetterAttachmentNewsLetterID;
    }

    public void setNewsLetterAttachmentNewsLetterID(int newsLetterAttachmentNewsLetterID) {
        this.newsLetterAttachmentNewsLetterID = newsLetterAttachmentNewsLetterID;
    }

    public String getNewsLetterAttachmentUrl() {
        return newsLetterAttachmentUrl;
    }

    public void setNewsLetterAttachmentUrl(String newsLetterAttachmentUrl) {
        this.newsLetterAttachmentUrl = newsLetterAttachmentUrl;
    }

    @Expose
    @SerializedName("NewsLetterAttachment_ID")
    private int newsLetterAttachmentID;
    @Expose
    @SerializedName("NewsLetterAttachment_ActualName")
    private String newsLetterAttachmentActualName;
    @Expose
    @SerializedName("NewsLetterAttachment_FileSize")
    private String newsLetterAttachmentFileSize;
    @Expose
    @SerializedName("NewsLetterAttachment_NewsLetterID")
    private int newsLetterAttachmentNewsLetterID;
    /**
     * The URL is stored exactly as received; it is not validated or resolved against any base
     * address here.
     */
    @Expose
    @SerializedName("NewsLetterAttachment_URL")
    private String newsLetterAttachmentUrl;

}
