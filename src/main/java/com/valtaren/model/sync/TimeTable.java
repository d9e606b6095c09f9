/*
 * Holds one timetable entry as Gson reads it from JSON: day, period, subject, class and entry ids
 * as ints, teacher id, creator, unique id and times as strings, plus an active flag. Nothing is
 * computed; each getter and setter only reads or writes its own field, and the key in each
 * SerializedName, not the Java field name, decides which JSON value lands where.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeTable {

	@SerializedName("TeacherCalander_Day")
	@Expose
	private int teacherCalenderDay;

	/**
	 * Fromtime and TeacherCalander_FromTime are two separate keys filling two separate fields, so
	 * a JSON object carrying only one of them leaves the other null.
	 */
	@SerializedName("Fromtime")
	@Expose
	private String fromTime;

	@SerializedName("TeacherCalander_PeriodID")
	@Expose
	private int teacherCalenderPeriodId;

	@SerializedName("TeacherCalander_SubjectID")
	@Expose
	private int teacherCalenderSubjectId;

	@SerializedName("TeacherCalander_CreatedBy")
	@Expose
	private String createdBy;

	/**
	 * A missing key leaves this false, the same as an explicit false, so inactive and absent look
	 * alike.
	 */
	@SerializedName("TeacherCalander_IsActive")
	@Expose
	private boolean teacherCalanderIsActive;

	@SerializedName("TeacherCalander_ToTime")
	@Expose
	private String teacherCalanderToTime;

	@SerializedName("TeacherCalander_FromTime")
	@Expose
	private String teacherCalanderFromTime;

	@SerializedName("TeacherCalander_UniqueId")
	@Expose
	private String uniqueId;

	/**
	 * Like the other int ids, this reads as 0 when its key is absent.
	 */
	@SerializedName("TeacherCalander_ID")
	@Expose
	private int teacherCalenderId;

	/**
	 * The teacher id is a string while the other ids are ints, so it must be compared with equals,
	 * not ==.
	 */
	@SerializedName("TeacherCalander_TeacherID")
	@Expose
	private String teacherCalenderTeacherId;

	@SerializedName("TeacherCalander_ClassID")
	@Expose
	private int teacherCalenderClassId;

	/**
	 * The field and getter speak of an update time, but the value comes from the
	 * TeacherCalenderStudent_IsAppNotiDate key; renaming the field changes nothing in parsing,
	 * while changing the key string does.
	 */
	@SerializedName("TeacherCalenderStudent_IsAppNotiDate")
	@Expose
	private String updateDateTime;

	public int getTeacherCalenderId() {
		return teacherCalenderId;
	}

	public void setTeacherCalenderId(int teacherCalenderId) {
		this.teacherCalenderId = teacherCalenderId;
	}

	public int getTeacherCalenderDay() {
		return teacherCalenderDay;
	}

	public void setTeacherCalenderDay(int teacherCalenderDay) {
		this.teacherCalenderDay = teacherCalenderDay;
	}

	public int getTeacherCalenderPeriodId() {
		return teacherCalenderPeriodId;
	}

	public void setTeacherCalenderPeriodId(int teacherCalenderPeriodId) {
		this.teacherCalenderPeriodId = teacherCalenderPeriodId;
	}

	public int getTeacherCalenderSubjectId() {
		return teacherCalenderSubjectId;
	}

	public void setTeacherCalenderSubjectId(int teacherCalenderSubjectId) {
		this.teacherCalenderSubjectId = teacherCalenderSubjectId;
	}

	public String getTeacherCalenderTeacherId() {
		return teacherCalenderTeacherId;
	}

	public void setTeacherCalenderTeacherId(String teacherCalenderTeacherId) {
		this.teacherCalenderTeacherId = teacherCalenderTeacherId;
	}

	public int getTeacherCalenderClassId() {
		return teacherCalenderClassId;
	}

	public void setTeacherCalenderClassId(int teacherCalenderClassId) {
		this.teacherCalenderClassId = teacherCalenderClassId;
	}

	public String getUpdateDateTime() {
		return updateDateTime;
	}

	public void setUpdateDateTime(String updateDateTime) {
		this.updateDateTime = updateDateTime;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public boolean isTeacherCalanderIsActive() {
		return teacherCalanderIsActive;
	}

	public void setTeacherCalanderIsActive(boolean teacherCalanderIsActive) {
		this.teacherCalanderIsActive = teacherCalanderIsActive;
	}

	public String getTeacherCalanderFromTime() {
		return teacherCalanderFromTime;
	}

	public void setTeacherCalanderFromTime(String teacherCalanderFromTime) {
		this.teacherCalanderFromTime = teacherCalanderFromTime;
	}

	public String getTeacherCalanderToTime() {
		return teacherCalanderToTime;
	}

	public void setTeacherCalanderToTime(String teacherCalanderToTime) {
		this.teacherCalanderToTime = teacherCalanderToTime;
	}

	public String getFromTime() {
		return fromTime;
	}

	public void setFromTime(String fromTime) {
		this.fromTime = fromTime;
	}
}
