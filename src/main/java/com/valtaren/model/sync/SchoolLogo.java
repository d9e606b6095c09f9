/*
 * Carries a branch's ID, customer ID and logo value as strings, each filled from the JSON key in
 * its @SerializedName.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchoolLogo {

    @SerializedName("Branch_Id")
    @Expose
    private String branchId;
    @SerializedName("BranchLogo")
    @Expose
    private String branchLogo;
    @SerializedName("Branch_CustomerId")
    @Expose
    private String branchCustomerId;



    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBranchLogo() {
        return branchLogo;
    }

    public void setBranchLogo(String branchLogo) {
        this.branchLogo = branchLogo;
    }

    public String getBranchCustomerId() {
        return branchCustomerId;
    }

    /**
     * Its name keeps the underscore of the JSON key while the getter does not, so tools that pair
     * getters and setters by name will not match them.
     */
    public void setBranch_CustomerId(String branchCustomerId) {
        this.branchCustomerId = branchCustomerId;
    }
}
