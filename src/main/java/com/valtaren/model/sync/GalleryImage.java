/*
 * Describes one image entry of a gallery as sent in JSON. It holds three image strings for the
 * compressed, original and thumbnail forms, branch, school and poster identifiers, and the
 * creation date and time as separate strings. Gson fills and writes the annotated fields by their
 * @SerializedName keys, and the accessors give direct access with no checks or conversion. The
 * keys spell "Gallary" and mix underscores with lower-case names, and each must match the payload
 * exactly for its field to be filled.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GalleryImage {
	@SerializedName("DatabaseID")
	@Expose
	private int databaseID;
	/**
	 * Branch_Id arrives as a string while Gallary_BranchID below is an int; the two are stored
	 * apart and never converted into each other.
	 */
	@SerializedName("Branch_Id")
	@Expose
	private String branchId;
	/**
	 * The key keeps the "Gallary" spelling; if it were changed to "Gallery" it would no longer
	 * match the payload and the field would stay 0.
	 */
	@SerializedName("GallaryDetailID")
	@Expose
	private int gallaryDetailID;
	@SerializedName("GallaryID")
	@Expose
	private int gallaryID;
	@SerializedName("GallaryImageCompress")
	@Expose
	private String gallaryImageCompress;
	@SerializedName("GallaryImageOriginal")
	@Expose
	private String gallaryImageOriginal;
	@SerializedName("GallaryImageThumbnail")
	@Expose
	private String gallaryImageThumbnail;
	@SerializedName("Gallary_BranchID")
	@Expose
	private int gallaryBranchID;
	@SerializedName("GalleryDescription")
	@Expose
	private String galleryDescription;
	/**
	 * When the key is absent, Gson leaves this false, so an entry without IsActive looks inactive.
	 */
	@SerializedName("IsActive")
	@Expose
	private boolean isActive;
	@SerializedName("LeafUpdatedDate")
	@Expose
	private String leafUpdatedDate;
	@SerializedName("PostedBy")
	@Expose
	private String postedBy;
	@SerializedName("PostedById")
	@Expose
	private int postedById;
	@SerializedName("RootID")
	@Expose
	private int rootID;
	@SerializedName("SchoolID")
	@Expose
	private int schoolID;
	@SerializedName("SchoolName")
	@Expose
	private String schoolName;
	@SerializedName("TargetTable")
	@Expose
	private String targetTable;
	/**
	 * These two keys begin in lower case, unlike the rest, and Gson matches keys case-sensitively,
	 * so a payload key "CreatedDate" would not fill this field.
	 */
	@SerializedName("createdDate")
	@Expose
	private String createdDate;
	@SerializedName("createdTime")
	@Expose
	private String createdTime;

	private String BranchLogo;

	public int getDatabaseID() {
		return this.databaseID;
	}

	public void setDatabaseID(int databaseID) {
		this.databaseID = databaseID;
	}

	public String getBranchId() {
		return this.branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public int getGallaryDetailID() {
		return this.gallaryDetailID;
	}

	public void setGallaryDetailID(int gallaryDetailID) {
		this.gallaryDetailID = gallaryDetailID;
	}

	public int getGallaryID() {
		return this.gallaryID;
	}

	public void setGallaryID(int gallaryID) {
		this.gallaryID = gallaryID;
	}

	public String getGallaryImageCompress() {
		return this.gallaryImageCompress;
	}

	public void setGallaryImageCompress(String gallaryImageCompress) {
		this.gallaryImageCompress = gallaryImageCompress;
	}

	public String getGallaryImageOriginal() {
		return this.gallaryImageOriginal;
	}

	public void setGallaryImageOriginal(String gallaryImageOriginal) {
		this.gallaryImageOriginal = gallaryImageOriginal;
	}

	public String getGallaryImageThumbnail() {
		return this.gallaryImageThumbnail;
	}

	public void setGallaryImageThumbnail(String gallaryImageThumbnail) {
		this.gallaryImageThumbnail = gallaryImageThumbnail;
	}

	public int getGallaryBranchID() {
		return this.gallaryBranchID;
	}

	public void setGallaryBranchID(int gallaryBranchID) {
		this.gallaryBranchID = gallaryBranchID;
	}

	public String getGalleryDescription() {
		return this.galleryDescription;
	}

	public void setGalleryDescription(String galleryDescription) {
		this.galleryDescription = galleryDescription;
	}

	public boolean isIsActive() {
		return this.isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	public String getLeafUpdatedDate() {
		return this.leafUpdatedDate;
	}

	public void setLeafUpdatedDate(String leafUpdatedDate) {
		this.leafUpdatedDate = leafUpdatedDate;
	}

	public String getPostedBy() {
		return this.postedBy;
	}

	public void setPostedBy(String postedBy) {
		this.postedBy = postedBy;
	}

	public int getPostedById() {
		return this.postedById;
	}

	public void setPostedById(int postedById) {
		this.postedById = postedById;
	}

	public int getRootID() {
		return this.rootID;
	}

	public void setRootID(int rootID) {
		this.rootID = rootID;
	}

	public int getSchoolID() {
		return this.schoolID;
	}

	public void setSchoolID(int schoolID) {
		this.schoolID = schoolID;
	}

	public String getSchoolName() {
		return this.schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getTargetTable() {
		return this.targetTable;
	}

	public void setTargetTable(String targetTable) {
		this.targetTable = targetTable;
	}

	public String getCreatedDate() {
		return this.createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getCreatedTime() {
		return this.createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}
}
