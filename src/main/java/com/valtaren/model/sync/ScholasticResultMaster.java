/*
 * Describes one scholastic result entry that ties a class to an exam pattern and term, with audit
 * fields and exam flags. Each field takes its value from the JSON key in its @SerializedName,
 * which often differs from the Java name. Renaming a field is therefore harmless, but editing an
 * annotation changes what gets read. Missing keys leave ints at 0, booleans at false and strings
 * null.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScholasticResultMaster {

    @SerializedName("ID")
    @Expose
    private int id;
    /**
     * The key ClassMasterID fills classID, and the same key-to-field renaming applies to the
     * pattern, term and branch IDs below.
     */
    @SerializedName("ClassMasterID")
    @Expose
    private int classID;
    @SerializedName("ExamPatternMasterID")
    @Expose
    private int examPatternID;
    @SerializedName("ExamPatternTermMasterID")
    @Expose
    private int examPatternTermID;
    @SerializedName("IsSoftDelete")
    @Expose
    private boolean isSoftDelete;
    @SerializedName("CreatedBy")
    @Expose
    private int createdBy;
    /**
     * CreatedOn and UpdatedOn stay as raw strings with no date parsing.
     */
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("UpdatedOn")
    @Expose
    private String updatedOn;

    /**
     * Unlike the other IDs, ExamMasterID and BranchMasterID are held as strings, so code comparing
     * them with the int IDs must convert first.
     */
    @SerializedName("ExamMasterID")
    @Expose
    private String examMasterID;
    @SerializedName("BranchMasterID")
    @Expose
    private String branchID;

    @SerializedName("IsPatternExam")
    @Expose
    private boolean isPatternExam;
    @SerializedName("ExamName")
    @Expose
    private String examName;
    @SerializedName("IsMarks")
    @Expose
    private boolean isMarks;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassID() {
        return classID;
    }

    public void setClassID(int classID) {
        this.classID = classID;
    }

    public int getExamPatternID() {
        return examPatternID;
    }

    public void setExamPatternID(int examPatternID) {
        this.examPatternID = examPatternID;
    }

    public int getExamPatternTermID() {
        return examPatternTermID;
    }

    public void setExamPatternTermID(int examPatternTermID) {
        this.examPatternTermID = examPatternTermID;
    }

    /**
     * Boolean accessors use an is prefix on the getter and drop it on the setter, as with
     * setPatternExam and setMarks. Gson binds through the fields, so these names do not affect it.
     */
    public boolean isSoftDelete() {
        return isSoftDelete;
    }

    public void setSoftDelete(boolean softDelete) {
        isSoftDelete = softDelete;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getExamMasterID() {
        return examMasterID;
    }

    public void setExamMasterID(String examMasterID) {
        this.examMasterID = examMasterID;
    }

    public String getBranchID() {
        return branchID;
    }

    public void setBranchID(String branchID) {
        this.branchID = branchID;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public boolean isPatternExam() {
        return isPatternExam;
    }

    public void setPatternExam(boolean patternExam) {
        isPatternExam = patternExam;
    }

    public boolean isMarks() {
        return isMarks;
    }

    public void setMarks(boolean marks) {
        isMarks = marks;
    }

}
