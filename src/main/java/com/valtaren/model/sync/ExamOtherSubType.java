/*
 * ExamOtherSubType is a Gson-mapped record giving the id, name and timestamps of one other-subject
 * subtype from the sync reply. Gson sets each field by reflection from its named key, and the
 * accessors just read or replace it.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamOtherSubType {
    /**
     * An absent or null id deserializes as 0, which cannot be told apart from a real id of 0.
     */
    @SerializedName("ExamOtherSubTypeID")
    @Expose
    private int examOtherSubTypeID;
    /**
     * The name is null when its key is missing or null in the JSON.
     */
    @SerializedName("ExamOtherSubTypeName")
    @Expose
    private String examOtherSubTypeName;
    /**
     * Both timestamps are plain strings copied from the reply without parsing, so their format is
     * whatever the server sends.
     */
    @SerializedName("ExamOtherSubTypeCreatedOn")
    @Expose
    private String examOtherSubTypeCreatedOn;
    @SerializedName("ExamOtherSubTypeUpdatedOn")
    @Expose
    private String examOtherSubTypeUpdatedOn;

    /**
     * @return The examOtherSubTypeID
     */
    public int getExamOtherSubTypeID() {
        return examOtherSubTypeID;
    }

    /**
     * @param examOtherSubTypeID The ExamOtherSubTypeID
     */
    public void setExamOtherSubTypeID(int examOtherSubTypeID) {
        this.examOtherSubTypeID = examOtherSubTypeID;
    }

    /**
     * @return The examOtherSubTypeName
     */
    public String getExamOtherSubTypeName() {
        return examOtherSubTypeName;
    }

    /**
     * @param examOtherSubTypeName The ExamOtherSubTypeName
     */
    public void setExamOtherSubTypeName(String examOtherSubTypeName) {
        this.examOtherSubTypeName = examOtherSubTypeName;
    }

    /**
     * @return The examOtherSubTypeCreatedOn
     */
    public String getExamOtherSubTypeCreatedOn() {
        return examOtherSubTypeCreatedOn;
    }

    /**
     * @param examOtherSubTypeCreatedOn The ExamOtherSubTypeCreatedOn
     */
    public void setExamOtherSubTypeCreatedOn(String examOtherSubTypeCreatedOn) {
        this.examOtherSubTypeCreatedOn = examOtherSubTypeCreatedOn;
    }

    /**
     * @return The examOtherSubTypeUpdatedOn
     */
    public String getExamOtherSubTypeUpdatedOn() {
        return examOtherSubTypeUpdatedOn;
    }

    /**
     * @param examOtherSubTypeUpdatedOn The ExamOtherSubTypeUpdatedOn
     */
    public void setExamOtherSubTypeUpdatedOn(String examOtherSubTypeUpdatedOn) {
        this.examOtherSubTypeUpdatedOn = examOtherSubTypeUpdatedOn;
    }
}
