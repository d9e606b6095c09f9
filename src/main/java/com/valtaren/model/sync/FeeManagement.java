/*
 * Plain holder for one fee entry and its payment details, used as the element type of the fee list
 * in FeesDataResponse. It carries no Gson annotations, so under Gson's default naming each JSON
 * key must equal a field name exactly, capitals and underscores included, such as
 * Activity_FeeAmount or ORDERID; renaming a field changes the key it reads. If the Gson instance
 * is built to exclude fields without @Expose, none of these fields are filled. Fields are declared
 * partly at the top and partly among and after the accessors, and that placement affects neither
 * Java nor Gson.
 */
package com.valtaren.model.sync;

public class FeeManagement {
    private String Titles;
    /**
     * Notes, dates and status are Strings holding the received text; nothing in this class parses
     * them.
     */
    private String  Activity_Notes;
    private int ActivityFeeId;
    private int Student_Id;
    private String Activity_CreatedOn;
    private int PostedById;
    private String SchoolName;
    private String BranchLogo;
    private String LeafUpdatedDate;
    private String DueDate;
    private String CreatedOn;
    /**
     * The fee amount is text, so any sum or comparison needs parsing first, and it is null if the
     * key was absent.
     */
    private String Activity_FeeAmount;
    private String PaidStatus;
    /**
     * Branch_Id is a String while the ids above are ints, so compare it as text.
     */
    private String Branch_Id;

    public String getTitles() {
        return Titles;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment reaches the field;
     * the setters for TxnId, ORDERID, PDFPath and PaymentActive need "this." because their
     * parameters share the field's exact name.
     */
    public void setTitles(String titles) {
        Titles = titles;
    }

    public String getActivity_Notes() {
        return Activity_Notes;
    }

    public void setActivity_Notes(String activity_Notes) {
        Activity_Notes = activity_Notes;
    }

    public int getActivityFeeId() {
        return ActivityFeeId;
    }

    public void setActivityFeeId(int activityFeeId) {
        ActivityFeeId = activityFeeId;
    }

    public int getStudent_Id() {
        return Student_Id;
    }

    public void setStudent_Id(int student_Id) {
        Student_Id = student_Id;
    }

    public String getActivity_CreatedOn() {
        return Activity_CreatedOn;
    }

    public void setActivity_CreatedOn(String activity_CreatedOn) {
        Activity_CreatedOn = activity_CreatedOn;
    }

    public int getPostedById() {
        return PostedById;
    }

    public void setPostedById(int postedById) {
        PostedById = postedById;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public String getBranchLogo() {
        return BranchLogo;
    }

    public void setBranchLogo(String branchLogo) {
        BranchLogo = branchLogo;
    }

    public String getLeafUpdatedDate() {
        return LeafUpdatedDate;
    }

    public void setLeafUpdatedDate(String leafUpdatedDate) {
        LeafUpdatedDate = leafUpdatedDate;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getActivity_FeeAmount() {
        return Activity_FeeAmount;
    }

    public void setActivity_FeeAmount(String activity_FeeAmount) {
        Activity_FeeAmount = activity_FeeAmount;
    }

    public String getPaidStatus() {
        return PaidStatus;
    }

    public void setPaidStatus(String paidStatus) {
        PaidStatus = paidStatus;
    }

    public String getBranch_Id() {
        return Branch_Id;
    }

    public void setBranch_Id(String branch_Id) {
        Branch_Id = branch_Id;
    }

    public String getConvienceFee() {
        return ConvienceFee;
    }

    public void setConvienceFee(String convienceFee) {
        ConvienceFee = convienceFee;
    }

    public String getTxnId() {
        return TxnId;
    }

    public void setTxnId(String TxnId) {
        this.TxnId = TxnId;
    }

    public String getORDERID() {
        return ORDERID;
    }

    public void setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
    }

    public String getPDFPath() {
        return PDFPath;
    }

    public void setPDFPath(String PDFPath) {
        this.PDFPath = PDFPath;
    }

    public String getPaymentActive() {
        return PaymentActive;
    }

    public void setPaymentActive(String PaymentActive) {
        this.PaymentActive = PaymentActive;
    }

    /**
     * Declared between accessors; it is read by the same name-based mapping as the fields at the
     * top.
     */
    private String ConvienceFee;

    public String getFeeType() {
        return FeeType;
    }

    public void setFeeType(String feeType) {
        FeeType = feeType;
    }

    public int getClubMasterID() {
        return ClubMasterID;
    }

    public void setClubMasterID(int clubMasterID) {
        ClubMasterID = clubMasterID;
    }

    /**
     * ClubMasterID is an int, so a missing key leaves 0, while the String payment fields stay
     * null.
     */
    private String FeeType;
    private int ClubMasterID;
    private String TxnId;
    private String ORDERID;
    private String PaymentActive;
    private String PDFPath;
}
