/*
 * Maps one JSON object that carries two groups of columns at once, a club-class link and a
 * club-student link, each field bound by @SerializedName. Every field has a getter and setter that
 * only read or replace it, and timestamps stay as raw strings. Boolean getters use a get prefix
 * here, unlike Club's isClubIsActive, so code that looks for is-named accessors won't find them.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClubClass {
    //ClubClass
    @SerializedName("ClubClassID")
    @Expose
    private int clubClassID;
    /**
     * Stores only the number sent under this key; no Club object is looked up here.
     */
    @SerializedName("ClubClassClubMasterID")
    @Expose
    private int clubClassClubMasterID;
    @SerializedName("ClubClassIsActive")
    @Expose
    private boolean clubClassIsActive;
    @SerializedName("ClubClassCreatedOn")
    @Expose
    private String clubClassCreatedOn;
    @SerializedName("ClubClassUpdatedOn")
    @Expose
    private String clubClassUpdatedOn;
    //ClubStudent
    @SerializedName("ClubStudentID")
    @Expose
    private int clubStudentID;
    /**
     * Kept separate from clubClassID; both come from the same JSON object, and nothing here checks
     * that they hold the same value.
     */
    @SerializedName("ClubStudentClubClassID")
    @Expose
    private int clubStudentClubClassID;
    /**
     * A missing key leaves false, so an absent flag reads the same as an inactive one.
     */
    @SerializedName("ClubStudentIsActive")
    @Expose
    private boolean clubStudentIsActive;
    @SerializedName("ClubStudentCreatedOn")
    @Expose
    private String clubStudentCreatedOn;
    @SerializedName("ClubStudentUpdatedOn")
    @Expose
    private String clubStudentUpdatedOn;
    /**
     * A missing key leaves 0; nothing here tells that apart from a real value of 0.
     */
    @SerializedName("ClubStudentCreatedBy")
    @Expose
    private int clubStudentCreatedBy;

    public int getClubClassID() {
        return clubClassID;
    }

    public void setClubClassID(int clubClassID) {
        this.clubClassID = clubClassID;
    }

    /**
     * Returns the raw flag; nothing combines it with clubStudentIsActive, so callers check each
     * flag they need.
     */
    public boolean getClubClassIsActive() {
        return clubClassIsActive;
    }

    public void setClubClassIsActive(boolean clubClassIsActive) {
        this.clubClassIsActive = clubClassIsActive;
    }

    public String getClubClassCreatedOn() {
        return clubClassCreatedOn;
    }

    public void setClubClassCreatedOn(String clubClassCreatedOn) {
        this.clubClassCreatedOn = clubClassCreatedOn;
    }

    public int getClubClassClubMasterID() {
        return clubClassClubMasterID;
    }

    public void setClubClassClubMasterID(int clubClassClubMasterID) {
        this.clubClassClubMasterID = clubClassClubMasterID;
    }

    public String getClubClassUpdatedOn() {
        return clubClassUpdatedOn;
    }

    public void setClubClassUpdatedOn(String clubClassUpdatedOn) {
        this.clubClassUpdatedOn = clubClassUpdatedOn;
    }

    public int getClubStudentID() {
        return clubStudentID;
    }

    public void setClubStudentID(int clubStudentID) {
        this.clubStudentID = clubStudentID;
    }

    public int getClubStudentClubClassID() {
        return clubStudentClubClassID;
    }

    public void setClubStudentClubClassID(int clubStudentClubClassID) {
        this.clubStudentClubClassID = clubStudentClubClassID;
    }

    public boolean getClubStudentIsActive() {
        return clubStudentIsActive;
    }

    public void setClubStudentIsActive(boolean clubStudentIsActive) {
        this.clubStudentIsActive = clubStudentIsActive;
    }

    public String getClubStudentCreatedOn() {
        return clubStudentCreatedOn;
    }

    public void setClubStudentCreatedOn(String clubStudentCreatedOn) {
        this.clubStudentCreatedOn = clubStudentCreatedOn;
    }

    public String getClubStudentUpdatedOn() {
        return clubStudentUpdatedOn;
    }

    public void setClubStudentUpdatedOn(String clubStudentUpdatedOn) {
        this.clubStudentUpdatedOn = clubStudentUpdatedOn;
    }

    public int getClubStudentCreatedBy() {
        return clubStudentCreatedBy;
    }

    public void setClubStudentCreatedBy(int clubStudentCreatedBy) {
        this.clubStudentCreatedBy = clubStudentCreatedBy;
    }

}
