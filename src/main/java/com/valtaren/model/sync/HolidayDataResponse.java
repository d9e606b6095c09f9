/*
 * Wraps a holiday sync response as two lists, sync details and holiday master details, and Gson
 * leaves each one null when its key is absent.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HolidayDataResponse {
	@SerializedName("SyncDetail")
	@Expose
	private ArrayList<SyncDate> syncDetail = null;
	/**
	 * The key is spelled "holidayMastertDetail" and must stay so to match the payload, even though
	 * the field is named holidayDetail.
	 */
	@SerializedName("holidayMastertDetail")
	@Expose
	private ArrayList<HolidayMaster> holidayDetail = null;

	public HolidayDataResponse() {
	}

	public ArrayList<SyncDate> getSyncDetail() {
		return this.syncDetail;
	}

	public void setSyncDetail(ArrayList<SyncDate> syncDetail) {
		this.syncDetail = syncDetail;
	}

	public ArrayList<HolidayMaster> getHolidayDetail() {
		return this.holidayDetail;
	}

	public void setHolidayDetail(ArrayList<HolidayMaster> holidayDetail) {
		this.holidayDetail = holidayDetail;
	}

}
