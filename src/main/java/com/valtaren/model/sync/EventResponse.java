/*
 * Wraps one JSON response holding a SyncDetail list of SyncDate entries and an eventDetail list of
 * Event entries, both read by Gson. Each list starts null and stays null when its key is absent.
 * The getters return the stored lists themselves, so changes made through them alter this object.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EventResponse {

    @SerializedName("SyncDetail")
    @Expose
    private ArrayList<SyncDate> syncDetail = null;
    @SerializedName("eventDetail")
    @Expose
    private ArrayList<Event> eventDetail = null;

    public ArrayList<SyncDate> getSyncDetail() {
        return syncDetail;
    }

    public void setSyncDetail(ArrayList<SyncDate> syncDetail) {
        this.syncDetail = syncDetail;
    }

    public ArrayList<Event> getEventDetail() {
        return eventDetail;
    }

    public void setEventDetail(ArrayList<Event> eventDetail) {
        this.eventDetail = eventDetail;
    }

}
