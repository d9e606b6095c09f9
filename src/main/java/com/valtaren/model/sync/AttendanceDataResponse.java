/*
 * Wraps an attendance sync reply with a sync-date list and a list under "attendanceDetail".
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AttendanceDataResponse {
    @SerializedName("SyncDetail")
    @Expose
    private ArrayList<SyncDate> syncDetail = null;

    /**
     * Its elements are typed MessageQueue, not Attendance, so Gson binds each entry to
     * MessageQueue's fields and drops keys that MessageQueue lacks.
     */
    @SerializedName("attendanceDetail")
    @Expose
    private ArrayList<MessageQueue> attendanceDetail = null;

    public ArrayList<SyncDate> getSyncDetail() {
        return syncDetail;
    }

    public void setSyncDetail(ArrayList<SyncDate> syncDetail) {
        this.syncDetail = syncDetail;
    }

    public ArrayList<MessageQueue> getAttendanceDetail() {
        return attendanceDetail;
    }

    public void setAttendanceDetail(ArrayList<MessageQueue> attendanceDetail) {
        this.attendanceDetail = attendanceDetail;
    }


}
