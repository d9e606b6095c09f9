/*
 * Carries one like on a gallery detail item, filled from JSON by Gson through the @SerializedName
 * keys and reached through plain accessors. The IsSoftDelete flag sits beside the identifiers, so
 * a record with the flag set is still an ordinary instance, and nothing here filters it out.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GalleryDetailLike {

	@SerializedName("DatabaseID")
	@Expose
	private int databaseID;
	@SerializedName("CreatedDate")
	@Expose
	private String createdDate;
	@SerializedName("EnrollmentNo")
	@Expose
	private String enrollmentNo;
	/**
	 * Links the like to a gallery detail item by number; a record without that key gets 0.
	 */
	@SerializedName("GalleryDetailID")
	@Expose
	private int galleryDetailID;
	@SerializedName("ID")
	@Expose
	private int iD;
	/**
	 * When the key is missing or null in the payload, this primitive stays false.
	 */
	@SerializedName("IsSoftDelete")
	@Expose
	private boolean isSoftDelete;
	@SerializedName("StudentMasterID")
	@Expose
	private int studentMasterID;
	@SerializedName("StudentName")
	@Expose
	private String studentName;
	@SerializedName("UpdatedDate")
	@Expose
	private String updatedDate;

	public int getDatabaseID() {
		return this.databaseID;
	}

	public void setDatabaseID(int databaseID) {
		this.databaseID = databaseID;
	}

	public String getCreatedDate() {
		return this.createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getEnrollmentNo() {
		return this.enrollmentNo;
	}

	public void setEnrollmentNo(String enrollmentNo) {
		this.enrollmentNo = enrollmentNo;
	}

	public int getGalleryDetailID() {
		return this.galleryDetailID;
	}

	public void setGalleryDetailID(int galleryDetailID) {
		this.galleryDetailID = galleryDetailID;
	}

	public int getID() {
		return this.iD;
	}

	public void setID(int iD) {
		this.iD = iD;
	}

	/**
	 * Gson reads and writes the field directly, so the getter name isSoftDelete and the setter
	 * name setIsSoftDelete have no effect on the JSON key.
	 */
	public boolean isSoftDelete() {
		return this.isSoftDelete;
	}

	public void setIsSoftDelete(boolean isSoftDelete) {
		this.isSoftDelete = isSoftDelete;
	}

	public int getStudentMasterID() {
		return this.studentMasterID;
	}

	public void setStudentMasterID(int studentMasterID) {
		this.studentMasterID = studentMasterID;
	}

	public String getStudentName() {
		return this.studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getUpdatedDate() {
		return this.updatedDate;
	}

	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}

}
