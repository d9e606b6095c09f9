/*
 * Holds the like and comment totals for one gallery master entry, as Gson reads them from the
 * TotalLikes and TotalComments keys; the counts come from the payload and are never computed here.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GalleryLikeComment {

	@SerializedName("GalleryMasterID")
	@Expose
	private int galleryMasterID;

	@SerializedName("DatabaseID")
	@Expose
	private int databaseID;
	/**
	 * Both totals stay 0 when their keys are missing, so a zero may mean either no activity or no
	 * data.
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

	public int getGalleryMasterID() {
		return this.galleryMasterID;
	}

	public void setGalleryMasterID(int galleryMasterID) {
		this.galleryMasterID = galleryMasterID;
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
