/*
 * Read-only Gson model filled from the keys in each @SerializedName, with getters only and no
 * setters.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one exam type row, stored in tbl_ExamType.
 */
public class ExamType {

    @SerializedName("ExamTypeID")
    @Expose
    private int examTypeID;

    @SerializedName("ExamTypeName")
    @Expose
    private String examTypeName;

    /**
     * False when the key is absent, the Java default for a boolean field.
     */
    @SerializedName("ExamTypeActiveStatus")
    @Expose
    private boolean examTypeActiveStatus;

    public int getExamTypeID() {
        return examTypeID;
    }

    public String getExamTypeName() {
        return examTypeName;
    }

    public boolean isExamTypeActiveStatus() {
        return examTypeActiveStatus;
    }
}
