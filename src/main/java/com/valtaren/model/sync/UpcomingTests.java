/*
 * Plain holder for an upcoming test: subject name, test and schedule dates, system date and time
 * as strings, and a server student id. It has no Gson annotations and no logic.
 */
package com.valtaren.model.sync;

public class UpcomingTests {

	private String SubjectName ;
	private String TestDate;
	private String ScheduleTestDate;
	private String SystemDate;
	private String SystemTime;
	private int Server_StudentID;


	public String getSubjectName() {
		return SubjectName;
	}
	/**
	 * The parameter differs from the field only in case, and Java names are case-sensitive, so
	 * this plain assignment sets the field.
	 */
	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}
	public String getTestDate() {
		return TestDate;
	}
	public void setTestDate(String testDate) {
		TestDate = testDate;
	}
	public String getScheduleTestDate() {
		return ScheduleTestDate;
	}
	public void setScheduleTestDate(String scheduleTestDate) {
		ScheduleTestDate = scheduleTestDate;
	}
	public String getSystemDate() {
		return SystemDate;
	}
	public void setSystemDate(String systemDate) {
		SystemDate = systemDate;
	}
	public String getSystemTime() {
		return SystemTime;
	}
	public void setSystemTime(String systemTime) {
		SystemTime = systemTime;
	}
	public int getServer_StudentID() {
		return Server_StudentID;
	}
	public void setServer_StudentID(int server_StudentID) {
		Server_StudentID = server_StudentID;
	}

}
