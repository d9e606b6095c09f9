/*
 * Carries contact and institution details that Gson parses from one JSON object. Each field is
 * bound to one exact JSON key through @SerializedName, and its getter and setter only return or
 * replace that field. Nothing is derived, combined or validated. A missing key leaves a String
 * field null and isBranchImage 0, so code that displays these values has to allow null for every
 * text field.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactUs {

    @SerializedName("Branch_Name")
    @Expose
    private String branchName;
    @SerializedName("Branch_LandlineNo")
    @Expose
    private String branchLandlineNo;
    @SerializedName("Branch_ContactPersonNo")
    @Expose
    private String branchContactPersonNo;
    /**
     * Email and phone values such as this one are stored as raw text. No format check or
     * normalisation is applied, so a number keeps whatever spacing or prefix the JSON sent.
     */
    @SerializedName("Branch_EmailID")
    @Expose
    private String branchEmailID;
    /**
     * Emp_FirstName is the only Emp_ key in this class, and no matching last-name field exists
     * here.
     */
    @SerializedName("Emp_FirstName")
    @Expose
    private String empFirstName;
    @SerializedName("PrincipalContact")
    @Expose
    private String principalContact;
    /**
     * The principal and support addresses are separate fields with no fallback between them. If
     * PrincipalEmail is absent, getPrincipalEmail returns null and does not use supportMail.
     */
    @SerializedName("PrincipalEmail")
    @Expose
    private String principalEmail;
    @SerializedName("SupportMail")
    @Expose
    private String supportMail;
    /**
     * The Student_ keys sit in the same JSON object as the branch and school keys. Gson fills them
     * in the same pass, and nothing here links them to any other field.
     */
    @SerializedName("Student_PrimaryEmailID")
    @Expose
    private String studentPrimaryEmailID;
    @SerializedName("Student_PrimaryMobileNo")
    @Expose
    private String studentPrimaryMobileNo;
    @SerializedName("SchoolCompleteAddress")
    @Expose
    private String schoolCompleteAddress;
    /**
     * This JSON key starts in lower case, unlike SchoolCompleteAddress. A server key spelled
     * SchoolEmailID would not match, and this field would stay null.
     */
    @SerializedName("schoolEmailID")
    @Expose
    private String schoolEmailID;
    /**
     * The key and the field are both entirely lower case, and getSchoollandlineno keeps that
     * spelling. Renaming the accessors would not affect JSON binding, because Gson reads and
     * writes the field directly.
     */
    @SerializedName("schoollandlineno")
    @Expose
    private String schoollandlineno;
    /**
     * The logo is held as a String that this class does not load, resolve or check. getBranchLogo
     * returns it regardless of the value of isBranchImage.
     */
    @SerializedName("BranchLogo")
    @Expose
    private String branchLogo;
    /**
     * Branch_Id is read as a String, not an int. If the JSON sends a number, Gson stores its text
     * form, so 5 becomes "5", and any comparison with numeric ids needs a conversion.
     */
    @SerializedName("Branch_Id")
    @Expose
    private String branchId;
    @SerializedName("BranchHeadName")
    @Expose
    private String branchHeadName;
    /**
     * The Vision_ group holds nine text fields filled from Vision_ prefixed keys. Each one is
     * independent and can be null on its own if the server omits that key.
     */
    @SerializedName("Vision_Details")
    @Expose
    private String visionDetails;
    @SerializedName("Vision_AboutInstitution")
    @Expose
    private String visionAboutInstitution;
    @SerializedName("Vision_Address")
    @Expose
    private String visionAddress;
    @SerializedName("Vision_ContactPerson")
    @Expose
    private String visionContactPerson;
    @SerializedName("Vision_EmailID")
    @Expose
    private String visionEmailID;
    @SerializedName("Vision_Image")
    @Expose
    private String visionImage;
    @SerializedName("Vision_LandlineNo")
    @Expose
    private String visionLandlineNo;
    @SerializedName("Vision_MobileNo")
    @Expose
    private String visionMobileNo;
    /**
     * Both the key and the field end in an upper-case URL. A key spelled Vision_Url would not bind
     * to this field.
     */
    @SerializedName("Vision_URL")
    @Expose
    private String visionURL;
    /**
     * An int rather than a boolean, so a JSON true or false here makes Gson fail on the whole
     * object, while a missing key leaves 0. The class gives no particular value a meaning; callers
     * decide which numbers count as set.
     */
    @SerializedName("isBranchImage")
    @Expose
    private int isBranchImage;

    /**
     * @return The branchName
     */
    public String getBranchName() {
        return branchName;
    }

    /**
     * @param branchName The Branch_Name
     */
    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     * @return The branchLandlineNo
     */
    public String getBranchLandlineNo() {
        return branchLandlineNo;
    }

    /**
     * @param branchLandlineNo The Branch_LandlineNo
     */
    public void setBranchLandlineNo(String branchLandlineNo) {
        this.branchLandlineNo = branchLandlineNo;
    }

    /**
     * @return The branchContactPersonNo
     */
    public String getBranchContactPersonNo() {
        return branchContactPersonNo;
    }

    /**
     * @param branchContactPersonNo The Branch_ContactPersonNo
     */
    public void setBranchContactPersonNo(String branchContactPersonNo) {
        this.branchContactPersonNo = branchContactPersonNo;
    }

    /**
     * @return The branchEmailID
     */
    public String getBranchEmailID() {
        return branchEmailID;
    }

    /**
     * @param branchEmailID The Branch_EmailID
     */
    public void setBranchEmailID(String branchEmailID) {
        this.branchEmailID = branchEmailID;
    }

    /**
     * @return The empFirstName
     */
    public String getEmpFirstName() {
        return empFirstName;
    }

    /**
     * @param empFirstName The Emp_FirstName
     */
    public void setEmpFirstName(String empFirstName) {
        this.empFirstName = empFirstName;
    }

    /**
     * @return The principalContact
     */
    public String getPrincipalContact() {
        return principalContact;
    }

    /**
     * @param principalContact The PrincipalContact
     */
    public void setPrincipalContact(String principalContact) {
        this.principalContact = principalContact;
    }

    /**
     * @return The principalEmail
     */
    public String getPrincipalEmail() {
        return principalEmail;
    }

    /**
     * @param principalEmail The PrincipalEmail
     */
    public void setPrincipalEmail(String principalEmail) {
        this.principalEmail = principalEmail;
    }

    /**
     * @return The supportMail
     */
    public String getSupportMail() {
        return supportMail;
    }

    /**
     * @param supportMail The SupportMail
     */
    public void setSupportMail(String supportMail) {
        this.supportMail = supportMail;
    }

    /**
     * @return The studentPrimaryEmailID
     */
    public String getStudentPrimaryEmailID() {
        return studentPrimaryEmailID;
    }

    /**
     * @param studentPrimaryEmailID The Student_PrimaryEmailID
     */
    public void setStudentPrimaryEmailID(String studentPrimaryEmailID) {
        this.studentPrimaryEmailID = studentPrimaryEmailID;
    }

    /**
     * @return The studentPrimaryMobileNo
     */
    public String getStudentPrimaryMobileNo() {
        return studentPrimaryMobileNo;
    }

    /**
     * @param studentPrimaryMobileNo The Student_PrimaryMobileNo
     */
    public void setStudentPrimaryMobileNo(String studentPrimaryMobileNo) {
        this.studentPrimaryMobileNo = studentPrimaryMobileNo;
    }

    /**
     * @return The schoolCompleteAddress
     */
    public String getSchoolCompleteAddress() {
        return schoolCompleteAddress;
    }

    /**
     * @param schoolCompleteAddress The SchoolCompleteAddress
     */
    public void setSchoolCompleteAddress(String schoolCompleteAddress) {
        this.schoolCompleteAddress = schoolCompleteAddress;
    }

    /**
     * @return The schoolEmailID
     */
    public String getSchoolEmailID() {
        return schoolEmailID;
    }

    /**
     * @param schoolEmailID The schoolEmailID
     */
    public void setSchoolEmailID(String schoolEmailID) {
        this.schoolEmailID = schoolEmailID;
    }

    /**
     * @return The schoollandlineno
     */
    public String getSchoollandlineno() {
        return schoollandlineno;
    }

    /**
     * @param schoollandlineno The schoollandlineno
     */
    public void setSchoollandlineno(String schoollandlineno) {
        this.schoollandlineno = schoollandlineno;
    }

    /**
     * @return The branchLogo
     */
    public String getBranchLogo() {
        return branchLogo;
    }

    /**
     * @param branchLogo The BranchLogo
     */
    public void setBranchLogo(String branchLogo) {
        this.branchLogo = branchLogo;
    }

    /**
     * @return The branchId
     */
    public String getBranchId() {
        return branchId;
    }

    /**
     * @param branchId The Branch_Id
     */
    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    /**
     * @return The branchHeadName
     */
    public String getBranchHeadName() {
        return branchHeadName;
    }

    /**
     * @param branchHeadName The BranchHeadName
     */
    public void setBranchHeadName(String branchHeadName) {
        this.branchHeadName = branchHeadName;
    }

    /**
     * @return The visionDetails
     */
    public String getVisionDetails() {
        return visionDetails;
    }

    /**
     * @param visionDetails The Vision_Details
     */
    public void setVisionDetails(String visionDetails) {
        this.visionDetails = visionDetails;
    }

    /**
     * @return The visionAboutInstitution
     */
    public String getVisionAboutInstitution() {
        return visionAboutInstitution;
    }

    /**
     * @param visionAboutInstitution The Vision_AboutInstitution
     */
    public void setVisionAboutInstitution(String visionAboutInstitution) {
        this.visionAboutInstitution = visionAboutInstitution;
    }

    /**
     * @return The visionAddress
     */
    public String getVisionAddress() {
        return visionAddress;
    }

    /**
     * @param visionAddress The Vision_Address
     */
    public void setVisionAddress(String visionAddress) {
        this.visionAddress = visionAddress;
    }

    /**
     * @return The visionContactPerson
     */
    public String getVisionContactPerson() {
        return visionContactPerson;
    }

    /**
     * @param visionContactPerson The Vision_ContactPerson
     */
    public void setVisionContactPerson(String visionContactPerson) {
        this.visionContactPerson = visionContactPerson;
    }

    /**
     * @return The visionEmailID
     */
    public String getVisionEmailID() {
        return visionEmailID;
    }

    /**
     * @param visionEmailID The Vision_EmailID
     */
    public void setVisionEmailID(String visionEmailID) {
        this.visionEmailID = visionEmailID;
    }

    /**
     * @return The visionImage
     */
    public String getVisionImage() {
        return visionImage;
    }

    /**
     * @param visionImage The Vision_Image
     */
    public void setVisionImage(String visionImage) {
        this.visionImage = visionImage;
    }

    /**
     * @return The visionLandlineNo
     */
    public String getVisionLandlineNo() {
        return visionLandlineNo;
    }

    /**
     * @param visionLandlineNo The Vision_LandlineNo
     */
    public void setVisionLandlineNo(String visionLandlineNo) {
        this.visionLandlineNo = visionLandlineNo;
    }

    /**
     * @return The visionMobileNo
     */
    public String getVisionMobileNo() {
        return visionMobileNo;
    }

    /**
     * @param visionMobileNo The Vision_MobileNo
     */
    public void setVisionMobileNo(String visionMobileNo) {
        this.visionMobileNo = visionMobileNo;
    }

    /**
     * @return The isBranchImage
     */
    public int getIsBranchImage() {
        return isBranchImage;
    }

    /**
     * @param isBranchImage The isBranchImage
     */
    public void setIsBranchImage(int isBranchImage) {
        this.isBranchImage = isBranchImage;
    }

    /**
     * @return The visionURL
     */
    public String getVisionURL() {
        return visionURL;
    }

    /**
     * @param visionURL The Vision_URL
     */
    public void setVisionURL(String visionURL) {
        this.visionURL = visionURL;
    }

}
