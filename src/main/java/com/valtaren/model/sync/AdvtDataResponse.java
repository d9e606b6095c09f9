/*
 * Wraps one advertisement sync reply. Gson fills the three lists from the JSON keys named in the
 * annotations, giving sync dates, advertisements and their attachments.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdvtDataResponse {
    /**
     * Key matching is case-sensitive, so this capitalised "SyncDetail" must match exactly, unlike
     * the lower-case keys below.
     */
    @SerializedName("SyncDetail")
    @Expose
    private ArrayList<SyncDate> syncDetail = null;

    /**
     * A key absent from the JSON leaves its list null rather than empty, so check for null before
     * looping.
     */
    @SerializedName("advtDetail")
    @Expose
    private ArrayList<Advertisement> advtDetail = null;

    @SerializedName("advtAttachDetail")
    @Expose
    private ArrayList<AdvertisementAttachments> advtAttachDetail = null;

    public ArrayList<SyncDate> getSyncDetail() {
        return syncDetail;
    }

    public void setSyncDetail(ArrayList<SyncDate> syncDetail) {
        this.syncDetail = syncDetail;
    }

    public ArrayList<Advertisement> getAdvtDetail() {
        return advtDetail;
    }

    public void setAdvtDetail(ArrayList<Advertisement> advtDetail) {
        this.advtDetail = advtDetail;
    }

    public ArrayList<AdvertisementAttachments> getAdvtAttachDetail() {
        return advtAttachDetail;
    }

    public void setAdvtAttachDetail(ArrayList<AdvertisementAttachments> advtAttachDetail) {
        this.advtAttachDetail = advtAttachDetail;
    }


}
