/*
 * Holds a student's contact profile: identifiers, date of birth, the parents' names, phones and
 * emails, the student's own phone and email, and city, state and PIN code. Every field is a String
 * filled from the JSON key in its @SerializedName, so dates, numbers and emails are stored as
 * received with no format check. Any absent key leaves its field null. The accessors are plain
 * reads and writes of these fields.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentInfo {

    /**
     * Kept as a string, so leading zeros or non-digit characters in the ID survive intact; compare
     * it as text.
     */
    @SerializedName("StudentInfo_StID")
    @Expose
    private String studentInfoStID;
    /**
     * Unlike the rest, this field name starts with a capital letter, which is why its setter
     * assigns it without this. Binding still follows the annotation key.
     */
    @SerializedName("StudentInfo_DOB")
    @Expose
    private String StudentInfoDob;
    @SerializedName("StudentInfo_FatherName")
    @Expose
    private String studentInfoFatherName;
    @SerializedName("StudentInfo_FatherMobNo")
    @Expose
    private String studentInfoFatherMobNo;
    @SerializedName("StudentInfo_FatherEmail")
    @Expose
    private String studentInfoFatherEmail;
    @SerializedName("StudentInfo_MotherName")
    @Expose
    private String studentInfoMotherName;
    @SerializedName("StudentInfo_MotherMobNo")
    @Expose
    private String studentInfoMotherMobNo;
    /**
     * Filled only from the key spelled exactly as in the annotation; a response using any other
     * spelling leaves the mother's email null.
     */
    @SerializedName("StudentInfo_MoherEmail")
    @Expose
    private String studentInfoMotherEmail;
    @SerializedName("StudentInfo_City")
    @Expose
    private String studentInfoCity;
    @SerializedName("StudentInfo_State")
    @Expose
    private String studentInfoState;
    /**
     * The PIN code and the mobile numbers are strings, so they keep leading zeros and a plus sign,
     * and no digit count is enforced.
     */
    @SerializedName("StudentInfo_PinCode")
    @Expose
    private String studentInfoPinCode;
    /**
     * The MID and StID values are separate identifiers, both held as strings; this class neither
     * links them nor checks them against each other.
     */
    @SerializedName("StudentInfo_MID")
    @Expose
    private String studentInfoMid;
    @SerializedName("StudentInfo_MobNo")
    @Expose
    private String studentInfoMobNo;
    @SerializedName("StudentInfo_EmailID")
    @Expose
    private String studentInfoEmailId;

    public String getStudentInfoMid() {
        return studentInfoMid;
    }

    public void setStudentInfoMid(String studentInfoMid) {
        this.studentInfoMid = studentInfoMid;
    }

    public String getStudentInfoMobNo() {
        return studentInfoMobNo;
    }

    public void setStudentInfoMobNo(String studentInfoMobNo) {
        this.studentInfoMobNo = studentInfoMobNo;
    }

    public String getStudentInfoEmailId() {
        return studentInfoEmailId;
    }

    public void setStudentInfoEmailId(String studentInfoEmailId) {
        this.studentInfoEmailId = studentInfoEmailId;
    }

    /**
     * Returns the date of birth in whatever text format the response used, so callers must parse
     * it themselves.
     */
    public String getStudentInfoDob() {
        return StudentInfoDob;
    }

    public void setStudentInfoDob(String studentInfoDob) {
        StudentInfoDob = studentInfoDob;
    }

    public String getStudentInfoFatherName() {
        return studentInfoFatherName;
    }

    public void setStudentInfoFatherName(String studentInfoFatherName) {
        this.studentInfoFatherName = studentInfoFatherName;
    }

    public String getStudentInfoFatherMobNo() {
        return studentInfoFatherMobNo;
    }

    public void setStudentInfoFatherMobNo(String studentInfoFatherMobNo) {
        this.studentInfoFatherMobNo = studentInfoFatherMobNo;
    }

    public String getStudentInfoFatherEmail() {
        return studentInfoFatherEmail;
    }

    public void setStudentInfoFatherEmail(String studentInfoFatherEmail) {
        this.studentInfoFatherEmail = studentInfoFatherEmail;
    }

    public String getStudentInfoMotherName() {
        return studentInfoMotherName;
    }

    public void setStudentInfoMotherName(String studentInfoMotherName) {
        this.studentInfoMotherName = studentInfoMotherName;
    }

    public String getStudentInfoMotherMobNo() {
        return studentInfoMotherMobNo;
    }

    public void setStudentInfoMotherMobNo(String studentInfoMotherMobNo) {
        this.studentInfoMotherMobNo = studentInfoMotherMobNo;
    }

    public String getStudentInfoMotherEmail() {
        return studentInfoMotherEmail;
    }

    public void setStudentInfoMotherEmail(String studentInfoMotherEmail) {
        this.studentInfoMotherEmail = studentInfoMotherEmail;
    }

    public String getStudentInfoCity() {
        return studentInfoCity;
    }

    public void setStudentInfoCity(String studentInfoCity) {
        this.studentInfoCity = studentInfoCity;
    }

    public String getStudentInfoState() {
        return studentInfoState;
    }

    public void setStudentInfoState(String studentInfoState) {
        this.studentInfoState = studentInfoState;
    }

    public String getStudentInfoPinCode() {
        return studentInfoPinCode;
    }

    public void setStudentInfoPinCode(String studentInfoPinCode) {
        this.studentInfoPinCode = studentInfoPinCode;
    }

    public String getStudentInfoStID() {
        return studentInfoStID;
    }

    public void setStudentInfoStID(String studentInfoStID) {
        this.studentInfoStID = studentInfoStID;
    }
}
