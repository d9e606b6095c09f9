/*
 * ExamAttachment is a Gson-mapped record describing one file attached to an exam. It is tied to
 * its exam by the "ExameID" key, which Exam also uses. Fields are set by reflection from the named
 * JSON keys and exposed through plain getters and setters.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamAttachment {
    @SerializedName("ExamAttachment_ID")
    @Expose
    private int examAttachment_ID;
    @SerializedName("ExameID")
    @Expose
    private int exameID;
    /**
     * The JSON key here is "ChangedExamFileName", not one derived from the field name. Renaming
     * the field is harmless, but editing this key breaks the mapping.
     */
    @SerializedName("ChangedExamFileName")
    @Expose
    private String examAttachment_Name;
    @SerializedName("ExamAttachment_ActualName")
    @Expose
    private String examAttachment_ActualName;
    /**
     * The size arrives as text. Gson also accepts a JSON number here and keeps it in its string
     * form.
     */
    @SerializedName("ExamAttachment_FileSize")
    @Expose
    private String examAttachment_FileSize;

    /**
     * @return The examAttachmentID
     */
    public int getExamAttachment_ID() {
        return examAttachment_ID;
    }

    /**
     * @param examAttachmentID The ExamAttachment_ID
     */
    public void setExamAttachment_ID(int examAttachmentID) {
        this.examAttachment_ID = examAttachmentID;
    }

    /**
     * @return The exameID
     */
    public int getExameID() {
        return exameID;
    }

    /**
     * @param exameID The ExameID
     */
    public void setExameID(int exameID) {
        this.exameID = exameID;
    }

    public String getExamAttachment_Name() {
        return examAttachment_Name;
    }

    public void setExamAttachment_Name(String examAttachment_Name) {
        this.examAttachment_Name = examAttachment_Name;
    }

    public String getExamAttachment_ActualName() {
        return examAttachment_ActualName;
    }

    public void setExamAttachment_ActualName(String examAttachment_ActualName) {
        this.examAttachment_ActualName = examAttachment_ActualName;
    }

    public String getExamAttachment_FileSize() {
        return examAttachment_FileSize;
    }

    public void setExamAttachment_FileSize(String examAttachment_FileSize) {
        this.examAttachment_FileSize = examAttachment_FileSize;
    }

}
