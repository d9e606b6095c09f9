/*
 * Holds three int ids for one parent message row that Gson maps from JSON. The class has only
 * accessors and no logic.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParentMessageEmp {

    public int getParentMessageID() {
        return parentMessageID;
    }

    public void setParentMessageID(int parentMessageID) {
        this.parentMessageID = parentMessageID;
    }

    /**
     * Two ids are kept here under closely similar keys: ParentMessage_ID feeds parentMessageID,
     * and ParentMessage_ParentMessageID feeds this field.
     */
    public int getParentMessageParentMessageID() {
        return parentMessageParentMessageID;
    }

    public void setParentMessageParentMessageID(int parentMessageParentMessageID) {
        this.parentMessageParentMessageID = parentMessageParentMessageID;
    }

    public int getParentMessageEmpID() {
        return parentMessageEmpID;
    }

    public void setParentMessageEmpID(int parentMessageEmpID) {
        this.parentMessageEmpID = parentMessageEmpID;
    }

    /**
     * All three fields are primitive ints, so any key missing from the JSON leaves its field at 0.
     */
    @Expose
    @SerializedName("ParentMessage_ID")
    private int parentMessageID;
    @Expose
    @SerializedName("ParentMessage_ParentMessageID")
    private int parentMessageParentMessageID;
    @Expose
    @SerializedName("ParentMessage_EmpID")
    private int parentMessageEmpID;
}
