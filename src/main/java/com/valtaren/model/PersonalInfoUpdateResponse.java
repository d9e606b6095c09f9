/*
 * Reply to a personal info update: a numeric ResponseCode plus a PersonalInfo whose Table holds
 * StudentInfo rows. The code is 0 and the PersonalInfo is null when their keys are missing.
 */
package com.valtaren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonalInfoUpdateResponse {
    @SerializedName("ResponseCode")
    @Expose
    private int ResponseCode;
    @SerializedName("PersonalInfo")
    @Expose
    private PersonalInfo personalInfo;

    public int getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(int responseCode) {
        ResponseCode = responseCode;
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }
}
