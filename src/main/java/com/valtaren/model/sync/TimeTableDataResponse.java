/*
 * Groups the lists one timetable sync reply carries: sync records, timetable entries, subjects,
 * periods, day-offs and status rows, each filled by Gson from its own JSON key. Getters hand back
 * the stored list itself, so a caller that changes the returned list changes this object's state.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimeTableDataResponse {
	
	/**
	 * Every list here, not just this one, is null when its key is absent from the JSON, so readers
	 * check for null before looping.
	 */
	@SerializedName("SyncDetail")
	@Expose
	private ArrayList<SyncDate> syncDetail = null;
	
	/**
	 * Entries are TimeTable objects, whose int fields read as 0 when their keys are missing.
	 */
	@SerializedName("timeTableDetail")
	@Expose
	private ArrayList<TimeTable> timeTableDetail;
	@SerializedName("subjectDetail")
	@Expose
	private ArrayList<Subject> subjectDetail;
	
	@SerializedName("periodDetail")
	@Expose
	private ArrayList<Period> periodDetail;
	
	@SerializedName("timeTableDayOffDetail")
	@Expose
	private ArrayList<TimeTableDayOff> timeTableDayOffDetail;

	/**
	 * The JSON key speaks of status, but the elements are TimeTableMaster objects.
	 */
	@SerializedName("timeTableStatusDetail")
	@Expose
	private ArrayList<TimeTableMaster> timeTableStatusDetail;

	public ArrayList<SyncDate> getSyncDetail() {
		return syncDetail;
	}

	public void setSyncDetail(ArrayList<SyncDate> syncDetail) {
		this.syncDetail = syncDetail;
	}

	public ArrayList<TimeTable> getTimeTableDetail() {
		return timeTableDetail;
	}

	public void setTimeTableDetail(ArrayList<TimeTable> timeTableDetail) {
		this.timeTableDetail = timeTableDetail;
	}

	public ArrayList<Subject> getSubjectDetail() {
		return subjectDetail;
	}

	public void setSubjectDetail(ArrayList<Subject> subjectDetail) {
		this.subjectDetail = subjectDetail;
	}

	public ArrayList<Period> getPeriodDetail() {
		return periodDetail;
	}

	public void setPeriodDetail(ArrayList<Period> periodDetail) {
		this.periodDetail = periodDetail;
	}

	public ArrayList<TimeTableDayOff> getTimeTableDayOffDetail() {
		return timeTableDayOffDetail;
	}

	public void setTimeTableDayOffDetail(
			ArrayList<TimeTableDayOff> timeTableDayOffDetail) {
		this.timeTableDayOffDetail = timeTableDayOffDetail;
	}

	public ArrayList<TimeTableMaster> getTimeTableStatusDetail() {
		return timeTableStatusDetail;
	}

	public void setTimeTableStatusDetail(ArrayList<TimeTableMaster> timeTableStatusDetail) {
		this.timeTableStatusDetail = timeTableStatusDetail;
	}
}
