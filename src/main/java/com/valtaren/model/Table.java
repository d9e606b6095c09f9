/*
 * Holds one record of fee, payment and posting details that Gson decodes from JSON. Each private
 * field is bound by @SerializedName to the exact key the server sends, and the getters and setters
 * store values without checks. Dates, statuses and some IDs arrive as raw strings and are not
 * parsed or validated here.
 */
package com.valtaren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Package-private, so only classes in com.valtaren.model can name it. Gson can still fill it
 * by reflection.
 */
class Table {

    @SerializedName("ActivityFeeId")
    @Expose
    private int ActivityFeeId;
    /**
     * Several Java names differ from their JSON keys, such as Student_Id here and Branch_Id and
     * Activity_FeeAmount below, so the annotation string, not the field name, decides the match.
     * Renaming the field is harmless, but editing the string leaves the field silently at its
     * default.
     */
    @SerializedName("Student_Id")
    @Expose
    private int StudentId;
    @SerializedName("Titles")
    @Expose
    private String Titles;
    @SerializedName("BranchLogo")
    @Expose
    private String BranchLogo;
    @SerializedName("PDFPath")
    @Expose
    private String PDFPath;

    /**
     * Unlike the other identifiers, this one is a String, so Gson accepts it whether the server
     * sends it quoted or as a bare number. Callers must parse it themselves to compare it with int
     * IDs.
     */
    @SerializedName("Branch_Id")
    @Expose
    private String BranchId;
    @SerializedName("PostedById")
    @Expose
    private int PostedById;

    /**
     * DueDate, CreatedOn and the other date fields keep the server's raw text. No format is
     * enforced, so ordering or comparing them needs an explicit parse by the caller.
     */
    @SerializedName("DueDate")
    @Expose
    private String DueDate;
    @SerializedName("CreatedOn")
    @Expose
    private String CreatedOn;

    /**
     * Boxed Boolean, so a missing or null PaymentActive stays null rather than false. Unboxing
     * getPaymentActive into a boolean then throws NullPointerException.
     */
    @SerializedName("PaymentActive")
    @Expose
    private Boolean PaymentActive;
    @SerializedName("SchoolName")
    @Expose
    private String SchoolName;
    /**
     * Boxed Double for the same reason, so an absent amount reads as null, not 0.0. Binary
     * floating point can also show small errors when amounts are added: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    @SerializedName("Activity_FeeAmount")
    @Expose
    private Double ActivityFeeAmount;
    @SerializedName("Activity_Notes")
    @Expose
    private String ActivityNotes;

    @SerializedName("TxnId")
    @Expose
    private String TxnId;
    /**
     * The key string must match the server's spelling exactly. This field is also a nullable
     * Double, so check for null before doing arithmetic with it.
     */
    @SerializedName("ConvienceFee")
    @Expose
    private Double ConvienceFee;
    @SerializedName("ORDERID")
    @Expose
    private String ORDERID;
    @SerializedName("PaidDate")
    @Expose
    private String PaidDate;
    @SerializedName("PaidStatus")
    @Expose
    private String PaidStatus;

    @SerializedName("Activity_CreatedOn")
    @Expose
    private String ActivityCreatedOn;
    @SerializedName("LeafUpdatedDate")
    @Expose
    private String LeafUpdatedDate;

    @SerializedName("FeeType")
    @Expose
    private String FeeType;

    public int getActivityFeeId() {
        return ActivityFeeId;
    }

    public void setActivityFeeId(int activityFeeId) {
        this.ActivityFeeId = activityFeeId;
    }

    public int getStudentId() {
        return StudentId;
    }

    public void setStudentId(int studentId) {
        this.StudentId = studentId;
    }

    public String getTitles() {
        return Titles;
    }

    public void setTitles(String titles) {
        this.Titles = titles;
    }

    public String getBranchLogo() {
        return BranchLogo;
    }

    public void setBranchLogo(String branchLogo) {
        this.BranchLogo = branchLogo;
    }

    public String getPDFPath() {
        return PDFPath;
    }

    public void setPDFPath(String PDFPath) {
        this.PDFPath = PDFPath;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String branchId) {
        this.BranchId = branchId;
    }

    public int getPostedById() {
        return PostedById;
    }

    public void setPostedById(int PostedById) {
        this.PostedById = PostedById;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String DueDate) {
        this.DueDate = DueDate;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    public Boolean getPaymentActive() {
        return PaymentActive;
    }

    public void setPaymentActive(Boolean PaymentActive) {
        this.PaymentActive = PaymentActive;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String SchoolName) {
        this.SchoolName = SchoolName;
    }

    public Double getActivityFeeAmount() {
        return ActivityFeeAmount;
    }

    public void setActivityFeeAmount(Double ActivityFeeAmount) {
        this.ActivityFeeAmount = ActivityFeeAmount;
    }

    public String getActivityNotes() {
        return ActivityNotes;
    }

    public void setActivityNotes(String ActivityNotes) {
        this.ActivityNotes = ActivityNotes;
    }

    public String getTxnId() {
        return TxnId;
    }

    public void setTxnId(String TxnId) {
        this.TxnId = TxnId;
    }

    public Double getConvienceFee() {
        return ConvienceFee;
    }

    public void setConvienceFee(Double ConvienceFee) {
        this.ConvienceFee = ConvienceFee;
    }

    public String getORDERID() {
        return ORDERID;
    }

    public void setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
    }

    public String getPaidDate() {
        return PaidDate;
    }

    public void setPaidDate(String PaidDate) {
        this.PaidDate = PaidDate;
    }

    public String getPaidStatus() {
        return PaidStatus;
    }

    public void setPaidStatus(String PaidStatus) {
        this.PaidStatus = PaidStatus;
    }

    public String getActivityCreatedOn() {
        return ActivityCreatedOn;
    }

    public void setActivityCreatedOn(String ActivityCreatedOn) {
        this.ActivityCreatedOn = ActivityCreatedOn;
    }

    public String getLeafUpdatedDate() {
        return LeafUpdatedDate;
    }

    public void setLeafUpdatedDate(String LeafUpdatedDate) {
        this.LeafUpdatedDate = LeafUpdatedDate;
    }

    public String getFeeType() {
        return FeeType;
    }

    public void setFeeType(String FeeType) {
        this.FeeType = FeeType;
    }

}
