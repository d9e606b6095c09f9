/*
 * Holds one like on a gallery master entry, with the liking student's identifiers, dates as
 * strings and a soft-delete flag, all bound to JSON keys by Gson. It has the same shape as the
 * detail-level like record but links through GalleryMasterID instead of a detail ID.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GalleryLike {
	/**
	 * Links the like to its gallery master entry; when the key is absent, it stays 0.
	 */
	@SerializedName("GalleryMasterID")
	@Expose
	private int galleryMasterID;

	@SerializedName("ID")
	@Expose
	private int iD;
	@SerializedName("StudentMasterID")
	@Expose
	private int studentMasterID;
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
	 * A true flag marks the record as deleted without removing it, and nothing in this class
	 * filters on it.
	 */
	@SerializedName("IsSoftDelete")
	@Expose
	private boolean isSoftDelete;
	@SerializedName("StudentName")
	@Expose
	private String studentName;
	@SerializedName("UpdatedDate")
	@Expose
	private String updatedDate;

	public int getGalleryMasterID() {
		return this.galleryMasterID;
	}

	public void setGalleryMasterID(int galleryMasterID) {
		this.galleryMasterID = galleryMasterID;
	}

	public int getID() {
		return this.iD;
	}

	public void setID(int iD) {
		this.iD = iD;
	}

	public int getStudentMasterID() {
		return this.studentMasterID;
	}

	public void setStudentMasterID(int studentMasterID) {
		this.studentMasterID = studentMasterID;
	}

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

	/**
	 * Gson binds the field by its annotation, so the accessor names have no effect on the JSON
	 * key.
	 */
	public boolean isSoftDelete() {
		return this.isSoftDelete;
	}

	public void setIsSoftDelete(boolean isSoftDelete) {
		this.isSoftDelete = isSoftDelete;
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
