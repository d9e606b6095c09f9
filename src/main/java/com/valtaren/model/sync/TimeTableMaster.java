/*
 * Read-only Gson model: fields come from the JSON keys in each @SerializedName and are returned by
 * getters only.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one class time table status row, stored in tbl_TimeTableMaster.
 */
public class TimeTableMaster {

    @SerializedName("ID")
    @Expose
    private int id;

    /**
     * The key classID starts in lower case while ID and BranchID do not; Gson matches key names
     * case-sensitively.
     */
    @SerializedName("classID")
    @Expose
    private int classId;

    @SerializedName("IsActive")
    @Expose
    private boolean isActive;

    @SerializedName("UniqueID")
    @Expose
    private String uniqueId;

    @SerializedName("BranchID")
    @Expose
    private int branchId;

    public int getId() {
        return id;
    }

    public int getClassId() {
        return classId;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public int getBranchId() {
        return branchId;
    }
}
