/*
 * Holds one entry of the Data array in a fee status response, mapped field by field from JSON by
 * Gson. Each field's @SerializedName gives the JSON key, so Java names can change freely, but the
 * key strings must match what the sender uses. The class does no validation or conversion: dates
 * and the convenience fee stay as strings, and two fields are untyped. Missing keys leave numbers
 * at 0, booleans false and references null.
 */
package com.valtaren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Kept as text with no parsing, so its format is whatever the JSON carries.
     */
    @SerializedName("DueDate")
    @Expose
    private String dueDate;
    /**
     * Left at 0 when the key is absent, which cannot be told apart from an actual 0.
     */
    @SerializedName("DatabaseID")
    @Expose
    private int databaseID;
    /**
     * Typed Object so any JSON value is accepted; with Gson's default handling a number arrives as
     * a Double, text as a String, an object as a map and an array as a list.
     */
    @SerializedName("MID")
    @Expose
    private Object mID;
    /**
     * The field keeps the key's upper-case letters, so its accessors are getORDERID and
     * setORDERID.
     */
    @SerializedName("ORDERID")
    @Expose
    private String oRDERID;
    @SerializedName("ActivityFeeId")
    @Expose
    private int activityFeeId;
    @SerializedName("Student_Id")
    @Expose
    private int studentId;
    @SerializedName("Titles")
    @Expose
    private String titles;
    @SerializedName("BranchLogo")
    @Expose
    private String branchLogo;
    /**
     * Accessors follow the field's spelling as getPDFPath and setPDFPath.
     */
    @SerializedName("PDFPath")
    @Expose
    private String pDFPath;
    /**
     * A String, unlike the int ids around it; Gson reads a JSON number here as its text form.
     */
    @SerializedName("Branch_Id")
    @Expose
    private String branchId;
    @SerializedName("PostedById")
    @Expose
    private int postedById;
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    /**
     * False both when the key is absent and when it is sent as false.
     */
    @SerializedName("PaymentActive")
    @Expose
    private boolean paymentActive;
    @SerializedName("SchoolName")
    @Expose
    private String schoolName;
    /**
     * A double, so the amount carries binary floating-point rounding; the convenience fee, by
     * contrast, stays a String.
     */
    @SerializedName("Activity_FeeAmount")
    @Expose
    private double activityFeeAmount;
    @SerializedName("Activity_Notes")
    @Expose
    private String activityNotes;
    @SerializedName("FeeReconcilationID")
    @Expose
    private int feeReconcilationID;
    @SerializedName("TxnId")
    @Expose
    private String txnId;
    /**
     * The key keeps the sender's spelling; no numeric use of this text happens in this class.
     */
    @SerializedName("ConvienceFee")
    @Expose
    private String convienceFee;
    @SerializedName("PaidDate")
    @Expose
    private String paidDate;
    /**
     * No set of allowed values is defined here; the string is stored as sent.
     */
    @SerializedName("PaidStatus")
    @Expose
    private String paidStatus;
    @SerializedName("LeafUpdatedDate")
    @Expose
    private String leafUpdatedDate;
    @SerializedName("FeeType")
    @Expose
    private String feeType;
    @SerializedName("Activity_CreatedOn")
    @Expose
    private String activityCreatedOn;
    /**
     * Plain int; 0 when absent.
     */
    @SerializedName("AppVersion")
    @Expose
    private int appVersion;
    /**
     * The getter is named isIsSMSDisabled; Gson binds the field directly, so getter names play no
     * part in mapping.
     */
    @SerializedName("IsSMSDisabled")
    @Expose
    private boolean isSMSDisabled;
    @SerializedName("SMSSettingID")
    @Expose
    private int sMSSettingID;
    @SerializedName("NotificationSettingID")
    @Expose
    private int notificationSettingID;
    /**
     * Object for the same reason as MID, so its runtime type depends on the JSON value.
     */
    @SerializedName("SMSBalance")
    @Expose
    private Object sMSBalance;

    /**
     * @return The mID
     */
    public Object getMID() {
        // Callers get whatever type Gson produced and must check it before casting.
        return mID;
    }

    /**
     * @param mID The MID
     */
    public void setMID(Object mID) {
        this.mID = mID;
    }

    /**
     * @return The oRDERID
     */
    public String getORDERID() {
        return oRDERID;
    }

    /**
     * @param oRDERID The ORDERID
     */
    public void setORDERID(String oRDERID) {
        this.oRDERID = oRDERID;
    }

    /**
     * @return The activityFeeId
     */
    public int getActivityFeeId() {
        return activityFeeId;
    }

    /**
     * @param activityFeeId The ActivityFeeId
     */
    public void setActivityFeeId(int activityFeeId) {
        this.activityFeeId = activityFeeId;
    }

    /**
     * @return The studentId
     */
    public int getStudentId() {
        return studentId;
    }

    /**
     * @param studentId The Student_Id
     */
    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    /**
     * @return The titles
     */
    public String getTitles() {
        return titles;
    }

    /**
     * @param titles The Titles
     */
    public void setTitles(String titles) {
        this.titles = titles;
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
     * @return The pDFPath
     */
    public String getPDFPath() {
        return pDFPath;
    }

    /**
     * @param pDFPath The PDFPath
     */
    public void setPDFPath(String pDFPath) {
        this.pDFPath = pDFPath;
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
     * @return The postedById
     */
    public int getPostedById() {
        return postedById;
    }

    /**
     * @param postedById The PostedById
     */
    public void setPostedById(int postedById) {
        this.postedById = postedById;
    }

    /**
     * @return The dueDate
     */
    public String getDueDate() {
        return dueDate;
    }

    /**
     * @param dueDate The DueDate
     */
    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * @return The createdOn
     */
    public String getCreatedOn() {
        return createdOn;
    }

    /**
     * @param createdOn The CreatedOn
     */
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * @return The paymentActive
     */
    public boolean isPaymentActive() {
        // Returns false for a missing key as well as for an explicit false.
        return paymentActive;
    }

    /**
     * @param paymentActive The PaymentActive
     */
    public void setPaymentActive(boolean paymentActive) {
        this.paymentActive = paymentActive;
    }

    /**
     * @return The schoolName
     */
    public String getSchoolName() {
        return schoolName;
    }

    /**
     * @param schoolName The SchoolName
     */
    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * @return The activityFeeAmount
     */
    public double getActivityFeeAmount() {
        // Returns 0.0 when the key is missing.
        return activityFeeAmount;
    }

    /**
     * @param activityFeeAmount The Activity_FeeAmount
     */
    public void setActivityFeeAmount(double activityFeeAmount) {
        this.activityFeeAmount = activityFeeAmount;
    }

    /**
     * @return The activityNotes
     */
    public String getActivityNotes() {
        return activityNotes;
    }

    /**
     * @param activityNotes The Activity_Notes
     */
    public void setActivityNotes(String activityNotes) {
        this.activityNotes = activityNotes;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    /**
     * Raw text, null when absent; callers needing a number must parse it themselves.
     */
    public String getConvienceFee() {
        return convienceFee;
    }

    public void setConvienceFee(String convienceFee) {
        this.convienceFee = convienceFee;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    public String getPaidStatus() {
        return paidStatus;
    }

    public void setPaidStatus(String paidStatus) {
        this.paidStatus = paidStatus;
    }

    public String getLeafUpdatedDate() {
        return leafUpdatedDate;
    }

    public void setLeafUpdatedDate(String leafUpdatedDate) {
        this.leafUpdatedDate = leafUpdatedDate;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public String getActivityCreatedOn() {
        return activityCreatedOn;
    }

    public void setActivityCreatedOn(String activityCreatedOn) {
        this.activityCreatedOn = activityCreatedOn;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public int getFeeReconcilationID() {
        return feeReconcilationID;
    }

    public void setFeeReconcilationID(int feeReconcilationID) {
        this.feeReconcilationID = feeReconcilationID;
    }

    public int getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(int databaseID) {
        this.databaseID = databaseID;
    }

    public boolean isIsSMSDisabled() {
        return isSMSDisabled;
    }

    public void setIsSMSDisabled(boolean isSMSDisabled) {
        this.isSMSDisabled = isSMSDisabled;
    }

    /**
     * Runtime type varies with the JSON value, as with getMID.
     */
    public Object getSMSBalance() {
        return sMSBalance;
    }

    public void setSMSBalance(Object sMSBalance) {
        this.sMSBalance = sMSBalance;
    }

    public int getSMSSettingID() {
        return sMSSettingID;
    }

    public void setSMSSettingID(int sMSSettingID) {
        this.sMSSettingID = sMSSettingID;
    }

    public int getNotificationSettingID() {
        return notificationSettingID;
    }

    public void setNotificationSettingID(int notificationSettingID) {
        this.notificationSettingID = notificationSettingID;
    }
}
