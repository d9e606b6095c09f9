/*
 * Holds one student's profile record as Gson reads it from or writes it to JSON; SyncData receives
 * a list of these from the "Table7" array. Each field carries @SerializedName, so the JSON key,
 * not the Java field name, decides the match. @Expose keeps each field in play when Gson is built
 * to skip unannotated fields. Gson sets the fields directly, without the setters, so the accessors
 * serve only the rest of the program, and none of them checks or converts a value.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson builds instances through the implicit no-arg constructor, so the field initializers run
 * first and any key absent from the JSON keeps its initial value: null for the strings, false for
 * the booleans and 0 for the ints.
 */
public class StudentSettings {

    @Expose
    @SerializedName("ProfilePicture")
    private String ProfilePicture;

    @Expose
    @SerializedName("FatherName")
    private String FatherName;

    /**
     * The explicit null here and on the other phone and email fields equals Java's default for a
     * String; it is what remains when the JSON omits the key or sends null for it.
     */
    @Expose
    @SerializedName("Student_FatherMobileNo")
    private String StudentFatherMobileNo=null;

    @Expose
    @SerializedName("Student_FatherEmailID")
    private String StudentFatherEmailID=null;

    @Expose
    @SerializedName("MotherName")
    private String MotherName;

    @Expose
    @SerializedName("Student_MotherMobileNo")
    private String StudentMotherMobileNo=null;

    @Expose
    @SerializedName("Student_MotherEmailID")
    private String StudentMotherEmailID=null;

    @Expose
    @SerializedName("StudentName")
    private String StudentName;

    @Expose
    @SerializedName("Student_PrimaryMobileNo")
    private String StudentPrimaryMobileNo=null;

    @Expose
    @SerializedName("Student_PrimaryEmailID")
    private String StudentPrimaryEmailID=null;

    /**
     * The Java name ClassName differs from the JSON key "Class_Name"; Gson matches only the
     * annotation string, so a field can be renamed freely but the key must stay as the server
     * sends it.
     */
    @Expose
    @SerializedName("Class_Name")
    private String ClassName;

    /**
     * StudentDOB is kept as a plain String; nothing here parses it, so its format is whatever the
     * JSON carries and any caller needing a date must parse it.
     */
    @Expose
    @SerializedName("StudentDOB")
    private String StudentDOB;

    @Expose
    @SerializedName("StudentUID")
    private String StudentUID;

    @Expose
    @SerializedName("SchoolName")
    private String SchoolName;

    @Expose
    @SerializedName("SchoolAddress")
    private String SchoolAddress;

    /**
     * These two flags are primitive booleans, so a missing key or a JSON null leaves false, and
     * afterwards "absent" cannot be told apart from "false".
     */
    @Expose
    @SerializedName("Student_IsActive")
    private boolean StudentIsActive;

    @Expose
    @SerializedName("StudentSoftDelete")
    private boolean StudentSoftDelete;

    /**
     * IsProfilePicUpdated and BranchIsPremium are held as ints rather than booleans, so the JSON
     * value is read as a number and stored as sent; a missing or null key leaves 0, and the class
     * gives no meaning to any value.
     */
    @Expose
    @SerializedName("IsProfilePicUpdated")
    private int IsProfilePicUpdated;

    /**
     * StudentMID and StudentClassID also fall back to 0 when absent, so a 0 here cannot be told
     * apart from an id the JSON never supplied.
     */
    @Expose
    @SerializedName("Student_MID")
    private int StudentMID;

    @Expose
    @SerializedName("Branch_IsPremium")
    private int BranchIsPremium;

    @Expose
    @SerializedName("Student_ClassID")
    private int StudentClassID;

    @Expose
    @SerializedName("Student_BloodGroup")
    private String StudentBloodGroup;

    @Expose
    @SerializedName("StudentAddress")
    private String StudentAddress;


    public String getProfilePicture() {
        return ProfilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        ProfilePicture = profilePicture;
    }

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    public String getStudentFatherMobileNo() {
        return StudentFatherMobileNo;
    }

    public void setStudentFatherMobileNo(String studentFatherMobileNo) {
        StudentFatherMobileNo = studentFatherMobileNo;
    }

    public String getStudentFatherEmailID() {
        return StudentFatherEmailID;
    }

    public void setStudentFatherEmailID(String studentFatherEmailID) {
        StudentFatherEmailID = studentFatherEmailID;
    }

    public String getMotherName() {
        return MotherName;
    }

    public void setMotherName(String motherName) {
        MotherName = motherName;
    }

    public String getStudentMotherMobileNo() {
        return StudentMotherMobileNo;
    }

    public void setStudentMotherMobileNo(String studentMotherMobileNo) {
        StudentMotherMobileNo = studentMotherMobileNo;
    }

    public String getStudentMotherEmailID() {
        return StudentMotherEmailID;
    }

    public void setStudentMotherEmailID(String studentMotherEmailID) {
        StudentMotherEmailID = studentMotherEmailID;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getStudentPrimaryMobileNo() {
        return StudentPrimaryMobileNo;
    }

    public void setStudentPrimaryMobileNo(String studentPrimaryMobileNo) {
        StudentPrimaryMobileNo = studentPrimaryMobileNo;
    }

    public String getStudentPrimaryEmailID() {
        return StudentPrimaryEmailID;
    }

    public void setStudentPrimaryEmailID(String studentPrimaryEmailID) {
        StudentPrimaryEmailID = studentPrimaryEmailID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getStudentDOB() {
        return StudentDOB;
    }

    public void setStudentDOB(String studentDOB) {
        StudentDOB = studentDOB;
    }

    public String getStudentUID() {
        return StudentUID;
    }

    public void setStudentUID(String uid) {
        StudentUID = uid;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public String getSchoolAddress() {
        return SchoolAddress;
    }

    public void setSchoolAddress(String schoolAddress) {
        SchoolAddress = schoolAddress;
    }

    /**
     * The boolean getters use the is-prefix, which gives the doubled names isStudentIsActive and
     * isStudentSoftDelete; Gson does not rely on them, since it sets the fields directly.
     */
    public boolean isStudentIsActive() {
        return StudentIsActive;
    }

    public void setStudentIsActive(boolean studentIsActive) {
        StudentIsActive = studentIsActive;
    }

    public boolean isStudentSoftDelete() {
        return StudentSoftDelete;
    }

    public void setStudentSoftDelete(boolean studentSoftDelete) {
        StudentSoftDelete = studentSoftDelete;
    }

    /**
     * Returns the raw int as stored; there is no boolean view, so callers compare the number
     * themselves.
     */
    public int getIsProfilePicUpdated() {
        return IsProfilePicUpdated;
    }

    public void setIsProfilePicUpdated(int isProfilePicUpdated) {
        IsProfilePicUpdated = isProfilePicUpdated;
    }

    public int getStudentMID() {
        return StudentMID;
    }

    public void setStudentMID(int studentMID) {
        StudentMID = studentMID;
    }

    public int getBranchIsPremium() {
        return BranchIsPremium;
    }

    public void setBranchIsPremium(int branchIsPremium) {
        BranchIsPremium = branchIsPremium;
    }

    public int getStudentClassID() {
        return StudentClassID;
    }

    public void setStudentClassID(int studentClassID) {
        StudentClassID = studentClassID;
    }

    public String getStudentBloodGroup() {
        return StudentBloodGroup;
    }

    public void setStudentBloodGroup(String studentBloodGroup) {
        StudentBloodGroup = studentBloodGroup;
    }

    public String getStudentAddress() {
        return StudentAddress;
    }

    public void setStudentAddress(String studentAddress) {
        StudentAddress = studentAddress;
    }
}
