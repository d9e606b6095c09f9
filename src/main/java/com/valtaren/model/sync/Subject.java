/*
 * Gson model filled from the keys in each @SerializedName; id and name also have setters, so they
 * can change after parsing, while the two flags are read-only.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one subject row, stored in tbl_Subject by insertSubjects.
 */
public class Subject {

    @SerializedName("Subject_ID")
    @Expose
    private int subjectId;

    @SerializedName("Subject_Name")
    @Expose
    private String subjectName;

    /**
     * Both flags are false when their key is missing, the default for a boolean field.
     */
    @SerializedName("Subject_IsSoftDelete")
    @Expose
    private boolean subjectIsSoftDelete;

    @SerializedName("Subject_IsVisible")
    @Expose
    private boolean subjectIsVisible;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public boolean getSubjectIsSoftDelete() {
        return subjectIsSoftDelete;
    }

    public boolean getSubjectIsVisible() {
        return subjectIsVisible;
    }
}
