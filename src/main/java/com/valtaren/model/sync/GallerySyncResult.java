/*
 * Bundles one gallery sync response: lists of master entries, detail images, their likes and
 * comments, per-item totals, and the LastSyncDate string, each bound by Gson to its JSON key.
 * Every list field starts as null, and Gson replaces it only when its key is present, so a caller
 * must check each list for null before iterating and should not expect an empty list. The setters
 * store the caller's list reference, so later changes to that list show through the getter.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GallerySyncResult {

	@SerializedName("DatabaseID")
	@Expose
	private int databaseID;
	@SerializedName("DetailLikeComments")
	@Expose
	private ArrayList<GalleryDetailLikeComment> detailLikeComments = null;
	/**
	 * This list is typed as GalleryImage although its key is GalleryDetail, so each element is
	 * parsed with GalleryImage's field names and keys.
	 */
	@SerializedName("GalleryDetail")
	@Expose
	private ArrayList<GalleryImage> galleryDetail = null;
	@SerializedName("GalleryDetailComments")
	@Expose
	private ArrayList<GalleryDetailComment> galleryDetailComments = null;
	@SerializedName("GalleryDetailLikes")
	@Expose
	private ArrayList<GalleryDetailLike> galleryDetailLikes = null;
	@SerializedName("GalleryMaster")
	@Expose
	private ArrayList<Gallery> galleryMaster = null;
	@SerializedName("GalleryMasterComments")
	@Expose
	private ArrayList<GalleryComment> galleryMasterComments = null;
	@SerializedName("GalleryMasterLikes")
	@Expose
	private ArrayList<GalleryLike> galleryMasterLikes = null;
	/**
	 * This is kept as the raw string from the payload, and no date parsing happens here.
	 */
	@SerializedName("LastSyncDate")
	@Expose
	private String lastSyncDate;
	@SerializedName("MasterLikeComments")
	@Expose
	private ArrayList<GalleryLikeComment> masterLikeComments = null;

	/**
	 * Gson uses this no-argument constructor when it creates the object, so the field initializers
	 * run and absent keys leave the lists at null.
	 */
	public GallerySyncResult() {
	}

	public int getDatabaseID() {
		return this.databaseID;
	}

	public void setDatabaseID(int databaseID) {
		this.databaseID = databaseID;
	}

	public ArrayList<GalleryDetailLikeComment> getDetailLikeComments() {
		return this.detailLikeComments;
	}

	public void setDetailLikeComments(ArrayList<GalleryDetailLikeComment> detailLikeComments) {
		this.detailLikeComments = detailLikeComments;
	}

	public ArrayList<GalleryImage> getGalleryDetail() {
		return this.galleryDetail;
	}

	public void setGalleryDetail(ArrayList<GalleryImage> galleryDetail) {
		this.galleryDetail = galleryDetail;
	}

	public ArrayList<GalleryDetailComment> getGalleryDetailComments() {
		return this.galleryDetailComments;
	}

	public void setGalleryDetailComments(ArrayList<GalleryDetailComment> galleryDetailComments) {
		this.galleryDetailComments = galleryDetailComments;
	}

	public ArrayList<GalleryDetailLike> getGalleryDetailLikes() {
		return this.galleryDetailLikes;
	}

	public void setGalleryDetailLikes(ArrayList<GalleryDetailLike> galleryDetailLikes) {
		this.galleryDetailLikes = galleryDetailLikes;
	}

	public ArrayList<Gallery> getGalleryMaster() {
		return this.galleryMaster;
	}

	public void setGalleryMaster(ArrayList<Gallery> galleryMaster) {
		this.galleryMaster = galleryMaster;
	}

	public ArrayList<GalleryComment> getGalleryMasterComments() {
		return this.galleryMasterComments;
	}

	public void setGalleryMasterComments(ArrayList<GalleryComment> galleryMasterComments) {
		this.galleryMasterComments = galleryMasterComments;
	}

	public ArrayList<GalleryLike> getGalleryMasterLikes() {
		return this.galleryMasterLikes;
	}

	public void setGalleryMasterLikes(ArrayList<GalleryLike> galleryMasterLikes) {
		this.galleryMasterLikes = galleryMasterLikes;
	}

	public String getLastSyncDate() {
		return this.lastSyncDate;
	}

	public void setLastSyncDate(String lastSyncDate) {
		this.lastSyncDate = lastSyncDate;
	}

	public ArrayList<GalleryLikeComment> getMasterLikeComments() {
		return this.masterLikeComments;
	}

	public void setMasterLikeComments(ArrayList<GalleryLikeComment> masterLikeComments) {
		this.masterLikeComments = masterLikeComments;
	}

}
