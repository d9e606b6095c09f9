/*
 * Gson model filled from the JSON keys in each @SerializedName; clubMasterID, imei, busNumber,
 * routeName and otherInfo also have setters and can change after parsing, while id, the times and
 * the soft-delete flag are read-only.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one bus route (GPS device of a club), stored in tbl_GpsClubData.
 */
public class GpsClubData {

    /**
     * The key is lower-case "id", unlike the capitalised keys below; Gson matches keys
     * case-sensitively, so an "ID" key would leave this at 0.
     */
    @SerializedName("id")
    @Expose
    private int id;

    /**
     * Held as a String, not an int; Gson still reads a numeric JSON value into it as its text
     * form.
     */
    @SerializedName("ClubMasterID")
    @Expose
    private String clubMasterID;

    @SerializedName("Imei")
    @Expose
    private String imei;

    @SerializedName("FromTime")
    @Expose
    private String fromTime;

    @SerializedName("ToTime")
    @Expose
    private String toTime;

    @SerializedName("IsSoftDelete")
    @Expose
    private boolean softDelete;

    @SerializedName("BusNumber")
    @Expose
    private String busNumber;

    @SerializedName("RouteName")
    @Expose
    private String routeName;

    @SerializedName("OtherInfo")
    @Expose
    private String otherInfo;

    public int getId() {
        return id;
    }

    public String getClubMasterID() {
        return clubMasterID;
    }

    public void setClubMasterID(String clubMasterID) {
        this.clubMasterID = clubMasterID;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public boolean isSoftDelete() {
        return softDelete;
    }

    public String getBusNumber() {
        return busNumber;
    }

    public void setBusNumber(String busNumber) {
        this.busNumber = busNumber;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }
}
