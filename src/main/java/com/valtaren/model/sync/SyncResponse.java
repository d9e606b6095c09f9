package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds SyncData as a raw string. SyncUncompressResponse binds the same key to a SyncData object
 * instead.
 */
public class SyncResponse {

	
	@SerializedName("ResponseCode")
	@Expose
	private int ResponseCode;
	@SerializedName("SyncData")
	@Expose
	private String SyncData;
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
	public String getSyncData() {
		return SyncData;
	}

	/**
	 *
	 * @param SyncData
	 * The SyncData
	 */
	public void setSyncData(String SyncData) {
		this.SyncData = SyncData;
	}


}
