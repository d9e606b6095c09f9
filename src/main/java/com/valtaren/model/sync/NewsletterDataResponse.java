/*
 * Wraps one sync reply for newsletters, holding three parallel lists that Gson fills from the JSON
 * keys below. The lists are kept side by side and are not linked to each other in this class.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsletterDataResponse {
    public ArrayList<SyncDate> getSyncDetail() {
        return syncDetail;
    }

    public void setSyncDetail(ArrayList<SyncDate> syncDetail) {
        this.syncDetail = syncDetail;
    }

    public ArrayList<NewsLetter> getNewsletterDetail() {
        return newsletterDetail;
    }

    public void setNewsletterDetail(ArrayList<NewsLetter> newsletterDetail) {
        this.newsletterDetail = newsletterDetail;
    }

    public ArrayList<NewsLetterAttachment> getAttachmentDetail() {
        return attachmentDetail;
    }

    public void setAttachmentDetail(ArrayList<NewsLetterAttachment> attachmentDetail) {
        this.attachmentDetail = attachmentDetail;
    }

    /**
     * A list field stays null, not empty, when its key is missing from the JSON, so callers must
     * check for null before iterating.
     */
    @Expose
    @SerializedName("SyncDetail")
    private ArrayList<SyncDate> syncDetail;
    /**
     * This key starts lower case while SyncDetail starts upper case; each string has to match the
     * server key exactly.
     */
    @Expose
    @SerializedName("newsletterDetail")
    private ArrayList<NewsLetter> newsletterDetail;
    @Expose
    @SerializedName("newsletterAttachmentDetail")
    private ArrayList<NewsLetterAttachment> attachmentDetail;
}
