/*
 * Carries one student's profile, school and branch identifiers and account flags as a mutable bean
 * that Java serialization can write out whole. Some fields are public and read directly, while
 * others are private and reached only through the paired getters and setters, which store values
 * without checks. toString prints only the ID and first name.
 */
package com.valtaren.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes it, and data written before the change then fails to read back with
 * an InvalidClassException.
 */
public class StudentDetails implements Serializable {

    /**
     * This field is public and is also reached through getStudent_ID and setStudent_ID, so a write
     * through either path is seen by the other. The same holds for the other public fields that
     * have accessors.
     */
    public int Student_ID;
    public int Student_SchoolID;
    public String SchoolLogo;
    public String BranchLogo;
    public int Student_BranchID;
    /**
     * Unlike its sibling identifiers, this one is private, so code outside the class reaches it
     * only through getStudent_ClassID and setStudent_ClassID.
     */
    private int Student_ClassID;

    public String getBranch_Name() {
        return Branch_Name;
    }

    public void setBranch_Name(String branch_Name) {
        Branch_Name = branch_Name;
    }

    public String Branch_Name;

    public String getStudent_LastName() {
        return Student_LastName;
    }

    public void setStudent_LastName(String student_LastName) {
        Student_LastName = student_LastName;
    }

    public String getStudent_MiddleName() {
        return Student_MiddleName;
    }

    public void setStudent_MiddleName(String student_MiddleName) {
        Student_MiddleName = student_MiddleName;
    }

    public String Student_FirstName, Student_Gender , Student_DOB , Class_Name;
    private String Student_MiddleName, Student_LastName , ProfilePicture , Student_EnrollmentNo;
    /**
     * The password is kept as a plain String and, being a non-transient field, goes into the
     * serialized form with the rest.
     */
    private String Student_PrimaryEmailID, Student_Password;
    private boolean Student_IsProfileImageUpload, Student_IsSoftDelete, Student_IsActive;

    public int getStudent_BranchID() {
        return Student_BranchID;
    }
    public void setStudent_BranchID(int student_BranchID) {
        Student_BranchID = student_BranchID;
    }
    public int getStudent_ClassID() {
        return Student_ClassID;
    }
    public void setStudent_ClassID(int student_ClassID) {
        Student_ClassID = student_ClassID;
    }

    public String getStudent_DOB() {
        return Student_DOB;
    }

    public void setStudent_DOB(String student_DOB) {
        Student_DOB = student_DOB;
    }

    /**
     * isDefault and the later isImageExist have no accessors. They default to false and change
     * only when the field itself is written.
     */
    public boolean isDefault;

    public String getClass_Name() {
        return Class_Name;
    }

    public void setClass_Name(String class_Name) {
        Class_Name = class_Name;
    }

    public String getStudent_EnrollmentNo() {
        return Student_EnrollmentNo;
    }

    public void setStudent_EnrollmentNo(String student_EnrollmentNo) {
        Student_EnrollmentNo = student_EnrollmentNo;
    }

    public int getStudent_ID() {
        return Student_ID;
    }

    public void setStudent_ID(int student_ID) {
        Student_ID = student_ID;
    }

    public int getStudent_SchoolID() {
        return Student_SchoolID;
    }

    public void setStudent_SchoolID(int student_SchoolID) {
        Student_SchoolID = student_SchoolID;
    }

    public String getStudent_FirstName() {
        return Student_FirstName;
    }

    public void setStudent_FirstName(String student_FirstName) {
        Student_FirstName = student_FirstName;
    }

    public String getStudent_Gender() {
        return Student_Gender;
    }

    public void setStudent_Gender(String student_Gender) {
        Student_Gender = student_Gender;
    }

    public String getStudent_PrimaryEmailID() {
        return Student_PrimaryEmailID;
    }

    public void setStudent_PrimaryEmailID(String student_PrimaryEmailID) {
        Student_PrimaryEmailID = student_PrimaryEmailID;
    }

    public String getStudent_Password() {
        return Student_Password;
    }

    public void setStudent_Password(String student_Password) {
        Student_Password = student_Password;
    }

    public String getSchoolLogo() {
        return SchoolLogo;
    }

    public void setSchoolLogo(String schoolLogo) {
        SchoolLogo = schoolLogo;
    }

    public boolean isStudent_IsProfileImageUpload() {
        return Student_IsProfileImageUpload;
    }

    public void setStudent_IsProfileImageUpload(boolean student_IsProfileImageUpload) {
        Student_IsProfileImageUpload = student_IsProfileImageUpload;
    }

    public boolean isStudent_IsSoftDelete() {
        return Student_IsSoftDelete;
    }

    public void setStudent_IsSoftDelete(boolean student_IsSoftDelete) {
        Student_IsSoftDelete = student_IsSoftDelete;
    }

    public boolean isStudent_IsActive() {
        return Student_IsActive;
    }

    public void setStudent_IsActive(boolean student_IsActive) {
        Student_IsActive = student_IsActive;
    }

    public int getDatabaseID() {
        return DatabaseID;
    }

    public void setDatabaseID(int databaseID) {
        DatabaseID = databaseID;
    }

    private int DatabaseID;

    @Override
    public String toString() {
        // Lists only the ID and first name, so logging a student leaves out the other fields,
        // including the email and password.
        return "StudentDetails{" +
                "Student_ID=" + Student_ID +
                ", Student_FirstName='" + Student_FirstName + '\'' +
                '}';
    }

    public String getProfilePicture() {
        return ProfilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        ProfilePicture = profilePicture;
    }

    public boolean isImageExist;
}
