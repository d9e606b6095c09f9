/*
 * Maps one assignment record from JSON. Gson binds each private field to the key in its
 * @SerializedName, and the getters and setters only read and replace the field. The creation and
 * due dates stay as the raw strings from the JSON, with no parsing or format check. The ids,
 * creator and work type are ints, so a missing key leaves 0, and the active flag is a JSON
 * boolean.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Assignment {
    /**
     * The JSON keys keep the "Assignement" spelling and must match it exactly; the Java field
     * names copy it, so search for that spelling when tracing a field.
     */
    @SerializedName("Assignement_ID")
    @Expose
    private int assignementID;
    @SerializedName("Assignement_Title")
    @Expose
    private String assignementTitle;
    @SerializedName("Assignement_Description")
    @Expose
    private String assignementDescription;
    @SerializedName("Assignement_For")
    @Expose
    private String assignementFor;
    @SerializedName("Assignement_CreatedBy")
    @Expose
    private int assignementCreatedBy;
    @SerializedName("Assignement_CreatedOn")
    @Expose
    private String assignementCreatedOn;
    /**
     * A name string sent beside the numeric assignementCreatedBy; nothing here ties the two
     * together.
     */
    @SerializedName("Emp_Name")
    @Expose
    private String empName;
    /**
     * Holds an int rather than a file reference; attachment file names and URLs are carried by
     * AssignmentAttachment instead.
     */
    @SerializedName("Assignement_Attachment")
    @Expose
    private int assignementAttachment;
    @SerializedName("Assignement_DueDate")
    @Expose
    private String assignementDueDate;
    /**
     * Gson reads this from a JSON true or false; a numeric 0 or 1 under this key would make
     * parsing fail rather than convert.
     */
    @SerializedName("Assignement_IsActive")
    @Expose
    private boolean assignementIsActive;
    @SerializedName("Assignement_UpdatedID")
    @Expose
    private int assignementUpdatedID;
    /**
     * Unlike the others, this key and field use the spelling "Assignment", so making it match the
     * rest would stop it being read.
     */
    @SerializedName("Assignment_WorkType")
    @Expose
    private int assignmentWorkType;

    public int getAssignementID() {
        return assignementID;
    }

    public void setAssignementID(int assignementID) {
        this.assignementID = assignementID;
    }

    public String getAssignementTitle() {
        return assignementTitle;
    }

    public void setAssignementTitle(String assignementTitle) {
        this.assignementTitle = assignementTitle;
    }

    public String getAssignementDescription() {
        return assignementDescription;
    }

    public void setAssignementDescription(String assignementDescription) {
        this.assignementDescription = assignementDescription;
    }

    public String getAssignementFor() {
        return assignementFor;
    }

    public void setAssignementFor(String assignementFor) {
        this.assignementFor = assignementFor;
    }

    public int getAssignementCreatedBy() {
        return assignementCreatedBy;
    }

    public void setAssignementCreatedBy(int assignementCreatedBy) {
        this.assignementCreatedBy = assignementCreatedBy;
    }

    public String getAssignementCreatedOn() {
        return assignementCreatedOn;
    }

    public void setAssignementCreatedOn(String assignementCreatedOn) {
        this.assignementCreatedOn = assignementCreatedOn;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public int getAssignementAttachment() {
        return assignementAttachment;
    }

    public void setAssignementAttachment(int assignementAttachment) {
        this.assignementAttachment = assignementAttachment;
    }

    public String getAssignementDueDate() {
        return assignementDueDate;
    }

    public void setAssignementDueDate(String assignementDueDate) {
        this.assignementDueDate = assignementDueDate;
    }

    public boolean isAssignementIsActive() {
        return assignementIsActive;
    }

    public void setAssignementIsActive(boolean assignementIsActive) {
        this.assignementIsActive = assignementIsActive;
    }

    public int getAssignementUpdatedID() {
        return assignementUpdatedID;
    }

    public void setAssignementUpdatedID(int assignementUpdatedID) {
        this.assignementUpdatedID = assignementUpdatedID;
    }

    public int getAssignmentWorkType() {
        return assignmentWorkType;
    }

    public void setAssignmentWorkType(int assignmentWorkType) {
        this.assignmentWorkType = assignmentWorkType;
    }
}
