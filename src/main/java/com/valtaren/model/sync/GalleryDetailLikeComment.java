/*
 * Sums up one gallery detail item for sync: like and comment totals, plus SMS and notification
 * setting values, all bound to JSON keys by Gson. The class only stores what the payload carries
 * and does not count likes or comments itself.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GalleryDetailLikeComment {

	@SerializedName("DatabaseID")
	@Expose
	private int databaseID;
	@SerializedName("GalleryDetailID")
	@Expose
	private int galleryDetailID;
	@SerializedName("IsSMSDisabled")
	@Expose
	private boolean isSMSDisabled;
	@SerializedName("NotificationSettingID")
	@Expose
	private int notificationSettingID;
	/**
	 * Because this is declared as Object, Gson builds whatever shape the JSON holds. A number
	 * becomes a Double, text a String, an object a map, and JSON null leaves null, so callers must
	 * check the type before they use it.
	 */
	@SerializedName("SMSBalance")
	@Expose
	private Object sMSBalance;
	@SerializedName("SMSSettingID")
	@Expose
	private int sMSSettingID;
	/**
	 * Both totals default to 0 when their keys are absent.
	 */
	@SerializedName("TotalComments")
	@Expose
	private int totalComments;
	@SerializedName("TotalLikes")
	@Expose
	private int totalLikes;

	public int getDatabaseID() {
		return this.databaseID;
	}

	public void setDatabaseID(int databaseID) {
		this.databaseID = databaseID;
	}

	/**
	 * The doubled "Is" in the getter name does not matter to Gson, which binds the field by its
	 * annotation.
	 */
	public boolean isIsSMSDisabled() {
		return this.isSMSDisabled;
	}

	public void setIsSMSDisabled(boolean isSMSDisabled) {
		this.isSMSDisabled = isSMSDisabled;
	}

	public int getNotificationSettingID() {
		return this.notificationSettingID;
	}

	public void setNotificationSettingID(int notificationSettingID) {
		this.notificationSettingID = notificationSettingID;
	}

	public Object getSMSBalance() {
		return this.sMSBalance;
	}

	public void setSMSBalance(Object sMSBalance) {
		this.sMSBalance = sMSBalance;
	}

	public int getSMSSettingID() {
		return this.sMSSettingID;
	}

	public void setSMSSettingID(int sMSSettingID) {
		this.sMSSettingID = sMSSettingID;
	}

	public int getGalleryDetailID() {
		return this.galleryDetailID;
	}

	public void setGalleryDetailID(int galleryDetailID) {
		this.galleryDetailID = galleryDetailID;
	}

	public int getTotalComments() {
		return this.totalComments;
	}

	public void setTotalComments(int totalComments) {
		this.totalComments = totalComments;
	}

	public int getTotalLikes() {
		return this.totalLikes;
	}

	public void setTotalLikes(int totalLikes) {
		this.totalLikes = totalLikes;
	}

}
