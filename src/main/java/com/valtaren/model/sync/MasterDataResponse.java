/*
 * Wraps one master-data sync payload: Gson fills each list from the JSON key in its
 * @SerializedName, and the class adds no logic beyond handing those lists and the single config
 * object back out. Every list starts as null, and a key absent from the payload leaves it null, so
 * callers must check for null as well as for empty before looping. Getters return the stored list
 * itself, so a caller that adds or removes entries changes what this response holds.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MasterDataResponse {

    /**
     * The JSON key and field say SyncDetail while the accessors are named getSyncDate and
     * setSyncDate; Gson binds through the field, so renaming the accessors does not change
     * parsing, but changing the key string does.
     */
    @SerializedName("SyncDetail")
    @Expose
    private ArrayList<SyncDate> syncDetail = null;

    /**
     * An empty JSON array yields an empty list, not null, so null and empty mean different things:
     * key absent versus key present with no rows.
     */
    @SerializedName("studentSettingDetail")
    @Expose
    private ArrayList<StudentSettings> studentSettingDetail = null;

    @SerializedName("studentBranchContactDetail")
    @Expose
    private ArrayList<ContactUs> studentBranchContactDetail = null;

    /**
     * This list and empAssociationDetail below share the EmployeeInfo element type but come from
     * different keys, so the same type holds rows from either source and callers must pick the
     * list that matches the data they want.
     */
    @SerializedName("employeeDetail")
    @Expose
    private ArrayList<EmployeeInfo> employeeDetail = null;

    @SerializedName("branchDetail")
    @Expose
    private ArrayList<SchoolLogo> branchDetail = null;

    @SerializedName("studentTCDetail")
    @Expose
    private ArrayList<StudentMigration> studentTCDetail = null;

    @SerializedName("empAssociationDetail")
    @Expose
    private ArrayList<EmployeeInfo> empAssociationDetail = null;

    @SerializedName("studentInfoDetail")
    @Expose
    private ArrayList<StudentInfo> studentInfoDetail = null;

    @SerializedName("clubDetail")
    @Expose
    private ArrayList<Club> clubDetail = null;

    @SerializedName("clubStuDetail")
    @Expose
    private ArrayList<ClubClass> clubStuDetail = null;

    /**
     * Gson matches the key exactly as spelled here, so changing the spelling leaves this list null
     * on every parse.
     */
    @SerializedName("peremiumFeatureDetail")
    @Expose
    private ArrayList<BranchAssociation> peremiumFeatureDetail = null;

    @SerializedName("groupDetail")
    @Expose
    private ArrayList<GroupMaster> groupDetail = null;
    @SerializedName("groupStudentDetail")
    @Expose
    private ArrayList<StudentGroup> groupStudentDetail = null;

    @SerializedName("staffFeatureDetail")
    @Expose
    private ArrayList<Menu> staffFeatureDetail = null;

    /**
     * Unlike the other entries this is a single object rather than a list, and it has no
     * initializer, so a missing key also leaves it null.
     */
    @SerializedName("configData")
    @Expose
    private ConfigData configData;

    @SerializedName("GpsClubData")
    @Expose
    private ArrayList<GpsClubData> gpsClubData = null;

    public ArrayList<SyncDate> getSyncDate() {
        return syncDetail;
    }

    /**
     * Each setter stores the given reference as is, with no copy and no null check, so passing
     * null clears the entry and later getter calls return null.
     */
    public void setSyncDate(ArrayList<SyncDate> syncDetail) {
        this.syncDetail = syncDetail;
    }

    public ArrayList<StudentSettings> getStudentSettingDetail() {
        return studentSettingDetail;
    }

    public void setStudentSettingDetail(ArrayList<StudentSettings> studentSettingDetail) {
        this.studentSettingDetail = studentSettingDetail;
    }

    public ArrayList<ContactUs> getStudentBranchContactDetail() {
        return studentBranchContactDetail;
    }

    public void setStudentBranchContactDetail(ArrayList<ContactUs> studentBranchContactDetail) {
        this.studentBranchContactDetail = studentBranchContactDetail;
    }

    public ArrayList<EmployeeInfo> getEmployeeDetail() {
        return employeeDetail;
    }

    public void setEmployeeDetail(ArrayList<EmployeeInfo> employeeDetail) {
        this.employeeDetail = employeeDetail;
    }

    public ArrayList<SchoolLogo> getBranchDetail() {
        return branchDetail;
    }

    public void setBranchDetail(ArrayList<SchoolLogo> branchDetail) {
        this.branchDetail = branchDetail;
    }

    public ArrayList<StudentMigration> getStudentTCDetail() {
        return studentTCDetail;
    }

    public void setStudentTCDetail(ArrayList<StudentMigration> studentTCDetail) {
        this.studentTCDetail = studentTCDetail;
    }

    public ArrayList<EmployeeInfo> getEmpAssociationDetail() {
        return empAssociationDetail;
    }

    public void setEmpAssociationDetail(ArrayList<EmployeeInfo> empAssociationDetail) {
        this.empAssociationDetail = empAssociationDetail;
    }

    public ArrayList<StudentInfo> getStudentInfoDetail() {
        return studentInfoDetail;
    }

    public void setStudentInfoDetail(ArrayList<StudentInfo> studentInfoDetail) {
        this.studentInfoDetail = studentInfoDetail;
    }


    public ArrayList<Club> getClubDetail() {
        return clubDetail;
    }

    public void setClubDetail(ArrayList<Club> clubDetail) {
        this.clubDetail = clubDetail;
    }

    public ArrayList<BranchAssociation> getPeremiumFeatureDetail() {
        return peremiumFeatureDetail;
    }

    public void setPeremiumFeatureDetail(ArrayList<BranchAssociation> peremiumFeatureDetail) {
        this.peremiumFeatureDetail = peremiumFeatureDetail;
    }

    public ArrayList<GroupMaster> getGroupDetail() {
        return groupDetail;
    }

    public void setGroupDetail(ArrayList<GroupMaster> groupDetail) {
        this.groupDetail = groupDetail;
    }

    public ArrayList<StudentGroup> getGroupStudentDetail() {
        return groupStudentDetail;
    }

    public void setGroupStudentDetail(ArrayList<StudentGroup> groupStudentDetail) {
        this.groupStudentDetail = groupStudentDetail;
    }

    public ArrayList<ClubClass> getClubStuDetail() {
        return clubStuDetail;
    }

    public void setClubStuDetail(ArrayList<ClubClass> clubStuDetail) {
        this.clubStuDetail = clubStuDetail;
    }

    public ArrayList<Menu> getStaffFeatureDetail() {
        return staffFeatureDetail;
    }

    public void setStaffFeatureDetail(ArrayList<Menu> staffFeatureDetail) {
        this.staffFeatureDetail = staffFeatureDetail;
    }

    public ConfigData getConfigData() {
        return configData;
    }

    public void setConfigData(ConfigData configData) {
        this.configData = configData;
    }

    public ArrayList<GpsClubData> getGpsClubData() {
        return gpsClubData;
    }

    public void setGpsClubData(ArrayList<GpsClubData> gpsClubData) {
        this.gpsClubData = gpsClubData;
    }
}
