/*
 * Holds one holiday entry: its id, date string, name, active flag and master id. Gson fills it
 * from the matching JSON keys, and it is reached through plain accessors.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Holiday {

	@SerializedName("HolidayID")
	@Expose
	private int holidayID;
	@SerializedName("HolidayDate")
	@Expose
	private String holidayDate;
	/**
	 * When the key is absent from the payload, this stays false, so a holiday without it reads as
	 * inactive.
	 */
	@SerializedName("HolidayIsActive")
	@Expose
	private boolean holidayIsActive;
	@SerializedName("HolidayName")
	@Expose
	private String holidayName;
	/**
	 * The key repeats "Holiday" twice and must match the payload exactly, or the master id stays
	 * 0.
	 */
	@SerializedName("HolidayHolidayMasterId")
	@Expose
	private int holidayHolidayMasterId;

	public Holiday() {
	}

	public int getHolidayID() {
		return this.holidayID;
	}

	public void setHolidayID(int holidayID) {
		this.holidayID = holidayID;
	}

	public String getHolidayDate() {
		return this.holidayDate;
	}

	public void setHolidayDate(String holidayDate) {
		this.holidayDate = holidayDate;
	}

	public boolean isHolidayIsActive() {
		return this.holidayIsActive;
	}

	public void setHolidayIsActive(boolean holidayIsActive) {
		this.holidayIsActive = holidayIsActive;
	}

	public String getHolidayName() {
		return this.holidayName;
	}

	public void setHolidayName(String holidayName) {
		this.holidayName = holidayName;
	}

	public int getHolidayHolidayMasterId() {
		return this.holidayHolidayMasterId;
	}

	public void setHolidayHolidayMasterId(int holidayHolidayMasterId) {
		this.holidayHolidayMasterId = holidayHolidayMasterId;
	}

}
