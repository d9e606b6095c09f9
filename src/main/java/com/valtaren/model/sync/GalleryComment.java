/*
 * Read-only Gson model: every field comes from the JSON key in its @SerializedName and is exposed
 * only by a getter, so a parsed comment is not altered through this class.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one comment on a gallery master record. It has the same keys as GalleryLike
 * plus Comment, and is stored in tbl_GalleryComments.
 */
public class GalleryComment {

    @SerializedName("ID")
    @Expose
    private int iD;

    @SerializedName("GalleryMasterID")
    @Expose
    private int galleryMasterID;

    @SerializedName("StudentMasterID")
    @Expose
    private int studentMasterID;

    /**
     * StudentName and EnrollmentNo arrive in the same row as StudentMasterID; nothing here checks
     * that they agree with it.
     */
    @SerializedName("StudentName")
    @Expose
    private String studentName;

    @SerializedName("EnrollmentNo")
    @Expose
    private String enrollmentNo;

    @SerializedName("Comment")
    @Expose
    private String comment;

    /**
     * Both dates stay as the text sent and are not parsed; a missing key leaves them null.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    @SerializedName("UpdatedDate")
    @Expose
    private String updatedDate;

    public int getID() {
        return iD;
    }

    public int getGalleryMasterID() {
        return galleryMasterID;
    }

    public int getStudentMasterID() {
        return studentMasterID;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public String getComment() {
        return comment;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }
}
