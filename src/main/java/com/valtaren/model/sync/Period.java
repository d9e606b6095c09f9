/*
 * Holds one period record as Gson maps it to and from JSON, with the SerializedName annotations
 * tying each field to a Period_ key. The visibility, active and soft-delete flags are plain ints
 * rather than booleans, so they take numeric JSON values. A key missing from the JSON leaves its
 * int at 0 and the name at null.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Period {

    @SerializedName("Period_Id")
    @Expose
    private int periodId;

    @SerializedName("Period_Name")
    @Expose
    private String periodName;

    @SerializedName("Period_IsVisible")
    @Expose
    private int periodIsVisible;

    @SerializedName("Period_IsActive")
    @Expose
    private int periodIsActive;

    /**
     * The field is named exactly like its JSON key, but Gson takes the key from the annotation, so
     * renaming the field would not change the JSON.
     */
    @SerializedName("Period_IsSoftDelete")
    @Expose
    private int Period_IsSoftDelete;

    public int getPeriodId() {
        return periodId;
    }

    public void setPeriodId(int periodId) {
        this.periodId = periodId;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public int getPeriod_IsSoftDelete() {
        return Period_IsSoftDelete;
    }

    public void setPeriod_IsSoftDelete(int period_IsSoftDelete) {
        Period_IsSoftDelete = period_IsSoftDelete;
    }

    public int getPeriodIsActive() {
        return periodIsActive;
    }

    public void setPeriodIsActive(int periodIsActive) {
        this.periodIsActive = periodIsActive;
    }

    public int getPeriodIsVisible() {
        return periodIsVisible;
    }

    public void setPeriodIsVisible(int periodIsVisible) {
        this.periodIsVisible = periodIsVisible;
    }
}
