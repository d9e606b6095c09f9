/*
 * Read-only Gson model: fields are filled by Gson from the JSON keys in each @SerializedName and
 * exposed only through getters, with no setters.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one feature switch of a branch (ActionName), stored in tbl_BranchAssociation.
 */
public class BranchAssociation {

    /**
     * Stays false when the IsActive key is absent, the default for a boolean field.
     */
    @SerializedName("IsActive")
    @Expose
    private boolean isActive;

    @SerializedName("BranchId")
    @Expose
    private int branchId;

    @SerializedName("AssociationDate")
    @Expose
    private String associationDate;

    @SerializedName("ActionName")
    @Expose
    private String actionName;

    public boolean getIsActive() {
        return isActive;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getAssociationDate() {
        return associationDate;
    }

    public String getActionName() {
        return actionName;
    }
}
