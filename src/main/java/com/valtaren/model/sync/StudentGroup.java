/*
 * Records one student's membership in a group master, with creation and update stamps and an
 * active flag, each field filled from its @SerializedName key. IDs are ints that default to 0,
 * while the creator and both timestamps are strings kept exactly as received.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentGroup {
    @SerializedName("GroupStudentID")
    @Expose
    private int groupStudentID;
    @SerializedName("GroupStudentGroupMasterID")
    @Expose
    private int groupStudentGroupMasterID;
    /**
     * The creator is a string here, not an int like the IDs above, so comparing it with numeric
     * user IDs needs a conversion.
     */
    @SerializedName("GroupStudentCreatedBy")
    @Expose
    private String groupStudentCreatedBy;
    @SerializedName("GroupStudentCreatedOn")
    @Expose
    private String groupStudentCreatedOn;
    @SerializedName("GroupStudentUpdatedOn")
    @Expose
    private String groupStudentUpdatedOn;
    @SerializedName("GroupStudentIsActive")
    @Expose
    private boolean groupStudentIsActive;

    public int getGroupStudentID() {
        return groupStudentID;
    }

    public void setGroupStudentID(int groupStudentID) {
        this.groupStudentID = groupStudentID;
    }

    public int getGroupStudentGroupMasterID() {
        return groupStudentGroupMasterID;
    }

    public void setGroupStudentGroupMasterID(int groupStudentGroupMasterID) {
        this.groupStudentGroupMasterID = groupStudentGroupMasterID;
    }

    public String getGroupStudentCreatedBy() {
        return groupStudentCreatedBy;
    }

    public void setGroupStudentCreatedBy(String groupStudentCreatedBy) {
        this.groupStudentCreatedBy = groupStudentCreatedBy;
    }

    public String getGroupStudentCreatedOn() {
        return groupStudentCreatedOn;
    }

    public void setGroupStudentCreatedOn(String groupStudentCreatedOn) {
        this.groupStudentCreatedOn = groupStudentCreatedOn;
    }

    public String getGroupStudentUpdatedOn() {
        return groupStudentUpdatedOn;
    }

    public void setGroupStudentUpdatedOn(String groupStudentUpdatedOn) {
        this.groupStudentUpdatedOn = groupStudentUpdatedOn;
    }

    /**
     * Uses a get prefix rather than is for this boolean, so bean-style tools that expect
     * isGroupStudentIsActive will not find it. It returns false when the key was absent.
     */
    public boolean getGroupStudentIsActive() {
        return groupStudentIsActive;
    }

    public void setGroupStudentIsActive(boolean groupStudentIsActive) {
        this.groupStudentIsActive = groupStudentIsActive;
    }
}
