/*
 * Carries one message sync payload as six lists that Gson fills from the JSON keys in the
 * @SerializedName annotations, with accessors that hand back and replace those lists directly. The
 * lists have no initializers, so a key missing from the payload leaves its list null, while an
 * empty JSON array gives an empty list.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessageDataResponse {

    /**
     * Each list is filled independently from its own key; any link between entries across lists
     * has to come from fields inside the element objects, since nothing here relates the lists to
     * one another.
     */
    @SerializedName("messagesDetail")
    @Expose
    private ArrayList<Message> messagesDetail;

    @SerializedName("SyncDetail")
    @Expose
    private ArrayList<SyncDate> syncDetail;

    @SerializedName("parentMessagesDetail")
    @Expose
    private ArrayList<ParentReply> parentMessagesDetail;

    @SerializedName("messageAttachmentDetail")
    @Expose
    private ArrayList<Attachment> messageAttachmentDetail;

    @SerializedName("parentMessagesEmpDetail")
    @Expose
    private ArrayList<ParentMessageEmp> parentMessagesEmpDetail;

    @SerializedName("parentMsgAttachDetail")
    @Expose
    private ArrayList<ParentMessageAttachment> parentMsgAttachDetail;

    /**
     * The syncDetail accessors come first though the field is declared second; its key SyncDetail
     * is the same one MasterDataResponse uses, mapped to the same SyncDate type.
     */
    public ArrayList<SyncDate> getSyncDetail() {
        return syncDetail;
    }

    public void setSyncDetail(ArrayList<SyncDate> syncDetail) {
        this.syncDetail = syncDetail;
    }

    public ArrayList<Message> getMessagesDetail() {
        return messagesDetail;
    }

    public void setMessagesDetail(ArrayList<Message> messagesDetail) {
        this.messagesDetail = messagesDetail;
    }

    public ArrayList<ParentReply> getParentMessagesDetail() {
        return parentMessagesDetail;
    }

    public void setParentMessagesDetail(ArrayList<ParentReply> parentMessagesDetail) {
        this.parentMessagesDetail = parentMessagesDetail;
    }

    public ArrayList<Attachment> getMessageAttachmentDetail() {
        return messageAttachmentDetail;
    }

    public void setMessageAttachmentDetail(ArrayList<Attachment> messageAttachmentDetail) {
        this.messageAttachmentDetail = messageAttachmentDetail;
    }

    public ArrayList<ParentMessageEmp> getParentMessagesEmpDetail() {
        return parentMessagesEmpDetail;
    }

    public void setParentMessagesEmpDetail(ArrayList<ParentMessageEmp> parentMessagesEmpDetail) {
        this.parentMessagesEmpDetail = parentMessagesEmpDetail;
    }

    public ArrayList<ParentMessageAttachment> getParentMsgAttachDetail() {
        return parentMsgAttachDetail;
    }

    public void setParentMsgAttachDetail(ArrayList<ParentMessageAttachment> parentMsgAttachDetail) {
        this.parentMsgAttachDetail = parentMsgAttachDetail;
    }
}
