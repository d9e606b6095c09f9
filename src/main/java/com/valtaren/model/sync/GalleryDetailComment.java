/*
 * Holds one comment on a gallery detail item as Gson reads or writes it in JSON, using the key
 * named in each @SerializedName. Each field has a plain getter and setter, and nothing is checked
 * or converted, so dates stay as the strings the payload carries.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GalleryDetailComment {
	/**
	 * Gson matches these keys case-sensitively against the payload, so the annotation string, not
	 * the Java field name, sets the JSON key. Renaming a field is harmless, but changing the
	 * string breaks the mapping.
	 */
	@SerializedName("DatabaseID")
	@Expose
	private int databaseID;
	@SerializedName("Comment")
	@Expose
	private String comment;
	@SerializedName("CreatedDate")
	@Expose
	private String createdDate;
	@SerializedName("EnrollmentNo")
	@Expose
	private String enrollmentNo;
	@SerializedName("GalleryDetailID")
	@Expose
	private int galleryDetailID;
	/**
	 * A missing "ID" key leaves this int at 0, so a reader cannot tell an absent id from a zero
	 * one.
	 */
	@SerializedName("ID")
	@Expose
	private int iD;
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

	public String getComment() {
		return this.comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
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
