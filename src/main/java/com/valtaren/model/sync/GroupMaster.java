/*
 * Read-only Gson model: fields come from the JSON keys in each @SerializedName and are returned
 * unchanged by getters; there are no setters.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one student group, stored in tbl_GroupMaster.
 */
public class GroupMaster {

    @SerializedName("GroupID")
    @Expose
    private int groupID;

    @SerializedName("GroupName")
    @Expose
    private String groupName;

    /**
     * Read by getGroupIsActive rather than an is-prefixed getter; absent from the JSON it stays
     * false.
     */
    @SerializedName("GroupIsActive")
    @Expose
    private boolean groupIsActive;

    @SerializedName("GroupCreatedBy")
    @Expose
    private int groupCreatedBy;

    /**
     * Created and updated times stay as the strings sent; nothing here parses or compares them.
     */
    @SerializedName("GroupCreatedOn")
    @Expose
    private String groupCreatedOn;

    @SerializedName("GroupUpdatedOn")
    @Expose
    private String groupUpdatedOn;

    public int getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean getGroupIsActive() {
        return groupIsActive;
    }

    public int getGroupCreatedBy() {
        return groupCreatedBy;
    }

    public String getGroupCreatedOn() {
        return groupCreatedOn;
    }

    public String getGroupUpdatedOn() {
        return groupUpdatedOn;
    }
}
