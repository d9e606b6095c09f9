package com.valtaren.model.sync;

/**
 * Plain holder without Gson annotations. Under a default Gson the capitalized field names, such as
 * "StudentGrade" and "Server_StudentID", become the JSON keys, so renaming a field changes the
 * output.
 */
public class GradeGridData {
	private String StudentGrade;
	private int StudentCount;
	/**
	 * The date stays a string in whatever form the caller sets.
	 */
	private String TestDateForSend;
	private String SubjectId;
	private int Server_StudentID;

	/**
	 * @return the studentCount
	 */
	public int getStudentCount() {
		return this.StudentCount;
	}

	/**
	 * @param studentCount the studentCount to set
	 */
	public void setStudentCount(int studentCount) {
		this.StudentCount = studentCount;
	}

	/**
	 * @return the studentGrade
	 */
	public String getStudentGrade() {
		return this.StudentGrade;
	}

	/**
	 * @param studentGrade the studentGrade to set
	 */
	public void setStudentGrade(String studentGrade) {
		this.StudentGrade = studentGrade;
	}

	/**
	 * @return the testDateForSend
	 */
	public String getTestDateForSend() {
		return this.TestDateForSend;
	}

	/**
	 * @param testDateForSend the testDateForSend to set
	 */
	public void setTestDateForSend(String testDateForSend) {
		this.TestDateForSend = testDateForSend;
	}

	/**
	 * @return the subjectId
	 */
	public String getSubjectId() {
		return this.SubjectId;
	}

	/**
	 * @param subjectId the subjectId to set
	 */
	public void setSubjectId(String subjectId) {
		this.SubjectId = subjectId;
	}

	/**
	 * @return the server_StudentID
	 */
	public int getServer_StudentID() {
		return this.Server_StudentID;
	}

	/**
	 * @param server_StudentID the server_StudentID to set
	 */
	public void setServer_StudentID(int server_StudentID) {
		this.Server_StudentID = server_StudentID;
	}
}
