/*
 * Holds one newsletter record that Gson maps to and from JSON. Each private field is bound to a
 * fixed JSON key by @SerializedName and is reached through a plain getter and setter pair. The
 * class has no logic or validation, so values come out exactly as Gson or a setter put them in.
 * NewsletterDataResponse carries a list of these records.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsLetter {
    public int getNewsLetterID() {
        return newsLetterID;
    }

    public void setNewsLetterID(int newsLetterID) {
        this.newsLetterID = newsLetterID;
    }

    public String getNewsLetterTitle() {
        return newsLetterTitle;
    }

    public void setNewsLetterTitle(String newsLetterTitle) {
        this.newsLetterTitle = newsLetterTitle;
    }

    public String getNewsLetterDescription() {
        return newsLetterDescription;
    }

    public void setNewsLetterDescription(String newsLetterDescription) {
        this.newsLetterDescription = newsLetterDescription;
    }

    public String getNewsLetterFor() {
        return newsLetterFor;
    }

    public void setNewsLetterFor(String newsLetterFor) {
        this.newsLetterFor = newsLetterFor;
    }

    public String getNewsLetterCreatedOn() {
        return newsLetterCreatedOn;
    }

    public void setNewsLetterCreatedOn(String newsLetterCreatedOn) {
        this.newsLetterCreatedOn = newsLetterCreatedOn;
    }

    public int getNewsLetterCreatedBy() {
        return newsLetterCreatedBy;
    }

    public void setNewsLetterCreatedBy(int newsLetterCreatedBy) {
        this.newsLetterCreatedBy = newsLetterCreatedBy;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    /**
     * This is an int, not a list of attachments; nothing in this class looks up or loads
     * attachment records from it.
     */
    public int getNewsLetterAttachment() {
        return newsLetterAttachment;
    }

    public void setNewsLetterAttachment(int newsLetterAttachment) {
        this.newsLetterAttachment = newsLetterAttachment;
    }

    /**
     * A boolean field gets an "is" getter. When the JSON has no NewsLetter_IsActive key, the value
     * stays at Java's default of false.
     */
    public boolean isNewsLetterIsActive() {
        return newsLetterIsActive;
    }

    public void setNewsLetterIsActive(boolean newsLetterIsActive) {
        this.newsLetterIsActive = newsLetterIsActive;
    }

    public String getNewsLetterUpdateId() {
        return newsLetterUpdateId;
    }

    public void setNewsLetterUpdateId(String newsLetterUpdateId) {
        this.newsLetterUpdateId = newsLetterUpdateId;
    }

    @Expose
    @SerializedName("NewsLetter_ID")
    private int newsLetterID;
    @Expose
    @SerializedName("NewsLetter_Title")
    private String newsLetterTitle;
    @Expose
    @SerializedName("NewsLetter_Description")
    private String newsLetterDescription;
    @Expose
    @SerializedName("NewsLetter_For")
    private String newsLetterFor;
    /**
     * The creation date stays as the raw JSON string; no date parsing or format check happens in
     * this class.
     */
    @Expose
    @SerializedName("NewsLetter_CreatedOn")
    private String newsLetterCreatedOn;
    /**
     * This is an int, so an absent key leaves 0, which cannot be told apart from a real value of
     * 0.
     */
    @Expose
    @SerializedName("NewsLetter_CreatedBy")
    private int newsLetterCreatedBy;
    /**
     * Notice binds the same Emp_Name key, so the two classes read the key identically.
     */
    @Expose
    @SerializedName("Emp_Name")
    private String empName;
    @Expose
    @SerializedName("NewsLetter_Attachment")
    private int newsLetterAttachment;
    @Expose
    @SerializedName("NewsLetter_IsActive")
    private boolean newsLetterIsActive;
    /**
     * The JSON key says UpdatedID while the Java names say UpdateId. Gson reads only the
     * annotation string, so the field can be renamed freely but the key string cannot change.
     */
    @Expose
    @SerializedName("NewsLetter_UpdatedID")
    private String newsLetterUpdateId;
}
