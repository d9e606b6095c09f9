/*
 * Maps one club record from JSON, with accessors only for its name, id and active flag.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Club {
    @SerializedName("ClubID")
    @Expose
    private int clubID;
    @SerializedName("ClubName")
    @Expose
    private String clubName;
    /**
     * Read from a JSON boolean; a missing key leaves false.
     */
    @SerializedName("ClubIsActive")
    @Expose
    private boolean clubIsActive;
    /**
     * The creation and update times and clubStudentIsActive are filled by Gson but have no getter
     * or setter, so other classes can't read them through this one.
     */
    @SerializedName("ClubCreatedOn")
    @Expose
    private String clubCreatedOn;
    @SerializedName("ClubUpdatedOn")
    @Expose
    private String clubUpdatedOn;
    @SerializedName("ClubStudentIsActive")
    @Expose
    private boolean clubStudentIsActive;

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public int getClubID() {
        return clubID;
    }

    public void setClubID(int clubID) {
        this.clubID = clubID;
    }

    public boolean isClubIsActive() {
        return clubIsActive;
    }

    public void setClubIsActive(boolean clubIsActive) {
        this.clubIsActive = clubIsActive;
    }

}
