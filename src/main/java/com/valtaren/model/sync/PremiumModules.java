/*
 * Wraps the single Premium_Modules JSON value as an unparsed string; any structure inside it is
 * left to callers.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PremiumModules {

    @SerializedName("Premium_Modules")
    @Expose
    private String premiumModules;

    public String getPremiumModules() {
        return premiumModules;
    }

    public void setPremiumModules(String premiumModules) {
        this.premiumModules = premiumModules;
    }

}
