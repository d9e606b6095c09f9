package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one weekly day off of a time table, stored in tbl_timeTableDayOff.
 */
public class TimeTableDayOff {

    @SerializedName("ID")
    @Expose
    private int id;

    @SerializedName("DayId")
    @Expose
    private int dayId;

    @SerializedName("timetableID")
    @Expose
    private int timeTableId;

    public int getId() {
        return id;
    }

    public int getDayId() {
        return dayId;
    }

    public int getTimeTableId() {
        return timeTableId;
    }
}
