/*
 * Carries a response code, a nested SyncData object and a reset date string that Gson maps from
 * the keys named in each SerializedName; unlike SyncResponse, the same SyncData key is read here
 * as an object, not a string.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyncUncompressResponse {
	@SerializedName("ResponseCode")
	@Expose
	private int ResponseCode;
	/**
	 * Field and type share a name, so inside this class the name SyncData in an expression means
	 * the field, not the class.
	 */
	@SerializedName("SyncData")
	@Expose
	private SyncData SyncData;
	@SerializedName("resetDate")
	@Expose
	private String resetDate;

	/**
	 *
	 * @return
	 * The ResponseCode
	 */
	public int getResponseCode() {
		return ResponseCode;
	}

	/**
	 *
	 * @param ResponseCode
	 * The ResponseCode
	 */
	public void setResponseCode(int ResponseCode) {
		this.ResponseCode = ResponseCode;
	}

	/**
	 *
	 * @return
	 * The SyncData
	 */
	public SyncData getSyncData() {
		return SyncData;
	}

	/**
	 *
	 * @param SyncData
	 * The SyncData
	 */
	public void setSyncData(SyncData SyncData) {
		this.SyncData = SyncData;
	}

	public String getResetDate() {
		return resetDate;
	}

	public void setResetDate(String resetDate) {
		this.resetDate = resetDate;
	}


}
