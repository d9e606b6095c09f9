/*
 * Describes one gallery post: the exposed fields are filled by Gson from the sync JSON, and the
 * rest hold values other code sets, such as like and comment ids, counts, the image list and a
 * local image path. Gson binds through the annotation strings on fields, so accessor names, some
 * with underscores like getGallary_BranchID, can change without affecting parsing while the key
 * strings cannot. Two fields, galleryCount and GallaryImageLocal, are public and can be written
 * directly; GallaryImageLocal has no getter or setter. Getters return stored objects, including
 * the live galleryImages list.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valtaren.model.wall.GalleryInfo;

import java.util.ArrayList;

public class Gallery {
    /**
     * DatabaseID and GallaryID are separate int keys; a missing one reads as 0, so 0 cannot be
     * told apart from absent.
     */
    @Expose
    @SerializedName("DatabaseID")
    private int databaseID;
    /**
     * The "Gallary" keys must stay spelled as written in each annotation, since Gson matches the
     * server text exactly.
     */
    @Expose
    @SerializedName("GallaryID")
    private int gallaryID;
    @Expose
    @SerializedName("GallaryName")
    private String gallaryName;
    @Expose
    @SerializedName("GallaryImage")
    private String gallaryImage;
    @Expose
    @SerializedName("GallaryCreatedOn")
    private String gallaryCreatedOn;
    @Expose
    @SerializedName("GallaryClass_ClubHouseID")
    private int gallaryClassClubHouseID;
    @Expose
    @SerializedName("GallaryClass_GroupID")
    private int gallaryClassGroupID;
    /**
     * Gallary_BranchID is an int while Branch_Id below is a String; they come from different keys
     * and neither is derived from the other here.
     */
    @Expose
    @SerializedName("Gallary_BranchID")
    private int gallaryBranchID;
    @Expose
    @SerializedName("PostedBy")
    private String postedBy;
    @Expose
    @SerializedName("PostedById")
    private int postedById;
    @Expose
    @SerializedName("SchoolName")
    private String schoolName;
    @Expose
    @SerializedName("SchoolID")
    private int schoolID;
    @Expose
    @SerializedName("GalleryDescription")
    private String galleryDescription;
    @Expose
    @SerializedName("BranchLogo")
    private String branchLogo;
    @Expose
    @SerializedName("Branch_Id")
    private String branchId;
    /**
     * createdDate and createdTime arrive as separate strings beside GallaryCreatedOn; nothing here
     * combines or parses them.
     */
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    @Expose
    @SerializedName("createdTime")
    private String createdTime;
    @Expose
    @SerializedName("LeafUpdatedDate")
    private String leafUpdatedDate;
    @Expose
    @SerializedName("RootID")
    private int rootID;
    @Expose
    @SerializedName("TargetTable")
    private String targetTable;
    /**
     * A missing "IsActive" leaves false. Because the field is named isActive, its accessors are
     * isActive() and setActive(), and setActive assigns without "this." since its parameter is
     * named active.
     */
    @Expose
    @SerializedName("IsActive")
    private boolean isActive;

    private int galleryCommentID;
    private int galleryLikeID;
    private boolean galleryLikeIsSoftDelete;

    /**
     * Public, so callers may change it directly as well as through setGalleryCount; both paths
     * write the same field.
     */
    public int galleryCount;
    /**
     * Null until setGalleryImages is called; getGalleryImages returns this same list, so edits
     * made through it show up here.
     */
    private ArrayList<GalleryInfo> galleryImages;
    /**
     * Two int counters declared on one line; both start at 0 until their setters run.
     */
    private int totalLikes, totalComments;

    /**
     * Public field with no accessors; it is read and written directly wherever it is used, and
     * stays null until then.
     */
    public String GallaryImageLocal;

    public int getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(int databaseID) {
        this.databaseID = databaseID;
    }

    public int getGallaryID() {
        return gallaryID;
    }

    public void setGallaryID(int gallaryID) {
        this.gallaryID = gallaryID;
    }

    public String getGallaryName() {
        return gallaryName;
    }

    public void setGallaryName(String gallaryName) {
        this.gallaryName = gallaryName;
    }

    public String getGallaryImage() {
        return gallaryImage;
    }

    public void setGallaryImage(String gallaryImage) {
        this.gallaryImage = gallaryImage;
    }

    public String getGallaryCreatedOn() {
        return gallaryCreatedOn;
    }

    public void setGallaryCreatedOn(String gallaryCreatedOn) {
        this.gallaryCreatedOn = gallaryCreatedOn;
    }

    public int getGallary_BranchID() {
        return gallaryBranchID;
    }

    public void setGallary_BranchID(int gallaryBranchID) {
        this.gallaryBranchID = gallaryBranchID;
    }

    public String getPostedBy() {
        return postedBy;
    }

    public void setPostedBy(String postedBy) {
        this.postedBy = postedBy;
    }

    public int getPostedById() {
        return postedById;
    }

    public void setPostedById(int postedById) {
        this.postedById = postedById;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getSchoolID() {
        return schoolID;
    }

    public void setSchoolID(int schoolID) {
        this.schoolID = schoolID;
    }

    public String getGalleryDescription() {
        return galleryDescription;
    }

    public void setGalleryDescription(String galleryDescription) {
        this.galleryDescription = galleryDescription;
    }

    public String getBranchLogo() {
        return branchLogo;
    }

    public void setBranchLogo(String branchLogo) {
        this.branchLogo = branchLogo;
    }

    public String getBranch_Id() {
        return branchId;
    }

    public void setBranch_Id(String branch_Id) {
        this.branchId = branch_Id;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getLeafUpdatedDate() {
        return leafUpdatedDate;
    }

    public void setLeafUpdatedDate(String leafUpdatedDate) {
        this.leafUpdatedDate = leafUpdatedDate;
    }

    public int getRootID() {
        return rootID;
    }

    public void setRootID(int rootID) {
        this.rootID = rootID;
    }

    public String getTargetTable() {
        return targetTable;
    }

    public void setTargetTable(String targetTable) {
        this.targetTable = targetTable;
    }

    public int getGalleryCount() {
        return galleryCount;
    }

    public void setGalleryCount(int galleryCount) {
        this.galleryCount = galleryCount;
    }

    public ArrayList<GalleryInfo> getGalleryImages() {
        return galleryImages;
    }

    public void setGalleryImages(ArrayList<GalleryInfo> galleryImages) {
        this.galleryImages = galleryImages;
    }

    public int getGallaryClass_ClubHouseID() {
        return gallaryClassClubHouseID;
    }

    public void setGallaryClass_ClubHouseID(int gallaryClass_ClubHouseID) {
        this.gallaryClassClubHouseID = gallaryClass_ClubHouseID;
    }

    public int getGallaryClass_GroupID() {
        return gallaryClassGroupID;
    }

    public void setGallaryClass_GroupID(int gallaryClass_GroupID) {
        this.gallaryClassGroupID = gallaryClass_GroupID;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public int getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(int totalLikes) {
        this.totalLikes = totalLikes;
    }

    public int getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(int totalComments) {
        this.totalComments = totalComments;
    }

    public int getGalleryLikeID() {
        return galleryLikeID;
    }

    public void setGalleryLikeID(int galleryLikeID) {
        this.galleryLikeID = galleryLikeID;
    }

    public int getGalleryCommentID() {
        return galleryCommentID;
    }

    public void setGalleryCommentID(int galleryCommentID) {
        this.galleryCommentID = galleryCommentID;
    }

    /**
     * Returns the stored soft-delete flag for the like; false until set.
     */
    public boolean isGalleryLikeIsSoftDelete() {
        return galleryLikeIsSoftDelete;
    }

    public void setGalleryLikeIsSoftDelete(boolean galleryLikeIsSoftDelete) {
        this.galleryLikeIsSoftDelete = galleryLikeIsSoftDelete;
    }
}
