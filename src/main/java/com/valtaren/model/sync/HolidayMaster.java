/*
 * Holds one holiday record as Gson maps it from JSON: each field is filled from the key named in
 * its @SerializedName, and the getters and setters only read and write those fields with no checks
 * or conversion. The dates stay as the raw strings the payload carries, so any parsing or range
 * check on them happens in whatever code reads this object.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HolidayMaster {

    /**
     * A key absent from the JSON leaves this int at 0 and the active flag below at false, so an id
     * of 0 cannot be told apart from a missing one here.
     */
    @SerializedName("HolidayId")
    @Expose
    private int holidayId;
    @SerializedName("Holiday_FromDate")
    @Expose
    private String holidayFromDate;
    @SerializedName("Holiday_ToDate")
    @Expose
    private String holidayToDate;
    @SerializedName("Holiday_IsActive")
    @Expose
    private boolean holidayIsActive;
    @SerializedName("Holiday_HolidayName")
    @Expose
    private String holidayHolidayName;
    /**
     * The audit keys from here down use the "Holliday_" prefix while the ones above use
     * "Holiday_"; Gson matches keys exactly, so each string must stay as written or its field
     * stays null.
     */
    @SerializedName("Holliday_CreateDate")
    @Expose
    private String holidayCreateDate;
    @SerializedName("Holliday_CreatedBy")
    @Expose
    private String holidayCreatedBy;
    @SerializedName("Holliday_UpdateDate")
    @Expose
    private String holidayUpdateDate;
    @SerializedName("Holliday_UpdatedBy")
    @Expose
    private String holidayUpdatedBy;

    public int getHolidayId() {
        return holidayId;
    }

    public void setHolidayId(int holidayId) {
        this.holidayId = holidayId;
    }

    public String getHolidayFromDate() {
        return holidayFromDate;
    }

    public void setHolidayFromDate(String holidayFromDate) {
        this.holidayFromDate = holidayFromDate;
    }

    public String getHolidayToDate() {
        return holidayToDate;
    }

    public void setHolidayToDate(String holidayToDate) {
        this.holidayToDate = holidayToDate;
    }

    public boolean isHolidayIsActive() {
        return holidayIsActive;
    }

    public void setHolidayIsActive(boolean holidayIsActive) {
        this.holidayIsActive = holidayIsActive;
    }

    public String getHolidayHolidayName() {
        return holidayHolidayName;
    }

    public void setHolidayHolidayName(String holidayHolidayName) {
        this.holidayHolidayName = holidayHolidayName;
    }

    public String getHolidayCreateDate() {
        return holidayCreateDate;
    }

    public void setHolidayCreateDate(String holidayCreateDate) {
        this.holidayCreateDate = holidayCreateDate;
    }

    public String getHolidayCreatedBy() {
        return holidayCreatedBy;
    }

    public void setHolidayCreatedBy(String holidayCreatedBy) {
        this.holidayCreatedBy = holidayCreatedBy;
    }

    public String getHolidayUpdateDate() {
        return holidayUpdateDate;
    }

    public void setHolidayUpdateDate(String holidayUpdateDate) {
        this.holidayUpdateDate = holidayUpdateDate;
    }

    public String getHolidayUpdatedBy() {
        return holidayUpdatedBy;
    }

    public void setHolidayUpdatedBy(String holidayUpdatedBy) {
        this.holidayUpdatedBy = holidayUpdatedBy;
    }

}
