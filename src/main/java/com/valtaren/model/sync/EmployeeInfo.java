/*
 * Represents one employee record that Gson parses from keys such as Emp_Id and EmpStatus, plus a
 * local isChecked flag that carries no JSON annotation. Each getter and setter reads or writes its
 * field directly. Because the class implements Serializable, Java serialization writes every
 * non-transient field, isChecked included.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding or
 * removing fields changes it, and instances serialized earlier then cannot be read back.
 */
public class EmployeeInfo implements Serializable {

    @SerializedName("Emp_Id")
    @Expose
    private int empId;
    @SerializedName("Emp_Name")
    @Expose
    private String empName;
    @SerializedName("Emp_IsActive")
    @Expose
    private boolean empIsActive;
    @SerializedName("Emp_IsSoftDelete")
    @Expose
    private boolean empIsSoftDelete;
    @SerializedName("EmpStatus")
    @Expose
    private String empStatus;
    @SerializedName("Emp_EmailID")
    @Expose
    private String empEmailID;
    /**
     * The getter and setter drop the is prefix of the field: isBlockedCommunication() and
     * setBlockedCommunication. Gson binds by field, so the key IsBlockedCommunication still fills
     * it.
     */
    @SerializedName("IsBlockedCommunication")
    @Expose
    private boolean isBlockedCommunication;

    private boolean isChecked = false;

    /**
     * @return The empId
     */
    public int getEmpId() {
        return empId;
    }

    /**
     * @param empId The Emp_Id
     */
    public void setEmpId(int empId) {
        this.empId = empId;
    }

    /**
     * @return The empName
     */
    public String getEmpName() {
        return empName;
    }

    /**
     * @param empName The Emp_Name
     */
    public void setEmpName(String empName) {
        this.empName = empName;
    }

    /**
     * @return The empIsActive
     */
    public boolean isEmpIsActive() {
        return empIsActive;
    }

    /**
     * @param empIsActive The Emp_IsActive
     */
    public void setEmpIsActive(boolean empIsActive) {
        this.empIsActive = empIsActive;
    }

    /**
     * @return The empIsSoftDelete
     */
    public boolean isEmpIsSoftDelete() {
        return empIsSoftDelete;
    }

    /**
     * @param empIsSoftDelete The Emp_IsSoftDelete
     */
    public void setEmpIsSoftDelete(boolean empIsSoftDelete) {
        this.empIsSoftDelete = empIsSoftDelete;
    }

    /**
     * @return The empStatus
     */
    public String getEmpStatus() {
        return empStatus;
    }

    /**
     * @param empStatus The EmpStatus
     */
    public void setEmpStatus(String empStatus) {
        this.empStatus = empStatus;
    }

    /**
     * @return The empEmailID
     */
    public String getEmpEmailID() {
        return empEmailID;
    }

    /**
     * @param empEmailID The Emp_EmailID
     */
    public void setEmpEmailID(String empEmailID) {
        this.empEmailID = empEmailID;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isBlockedCommunication() {
        return isBlockedCommunication;
    }

    public void setBlockedCommunication(boolean blockedCommunication) {
        isBlockedCommunication = blockedCommunication;
    }

}
