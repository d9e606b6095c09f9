/*
 * Holds one study-planner row; SyncData receives a list of these from the "Table1" JSON array. No
 * field carries @SerializedName or @Expose, so under Gson's default naming each JSON key must
 * equal the Java field name exactly, underscores and capitals included, and a Gson built to
 * require @Expose would fill none of them. Renaming a field therefore changes the key it reads.
 * The accessors only store and return values.
 */
package com.valtaren.model.sync;

public class StudyPlanner {

    /**
     * CreateOn and CreateOnShort are two independent strings; nothing derives one from the other,
     * so code that sets one must set the other itself.
     */
    private String CreateOn;

    private String CreateOnShort;

    private String Assignment_Title;

    private String Assignment_Description;

    /**
     * Assignment_IsTemplate is a String, not a boolean, so its value is kept as sent and callers
     * compare it as text.
     */
    private String Assignment_IsTemplate;

    private String Assignment_TemplateName;

    private String Assignment_Attachment;

    /**
     * A missing or null key leaves this int, and Assignment_Id, at 0.
     */
    private int AssignmentDetail_StudentId;

    private String AssignmentCreatedBy;

    /**
     * DueDate, DueDateShort and Assignment_DueDate are likewise separate strings with no format
     * check or link between them.
     */
    private String DueDate;

    private String DueDateShort;

    private int Assignment_Id;

    private String Assignment_DueDate;


    public int getAssignmentDetail_StudentId() {
        return AssignmentDetail_StudentId;
    }

    public void setAssignmentDetail_StudentId(int assignmentDetail_StudentId) {
        AssignmentDetail_StudentId = assignmentDetail_StudentId;
    }

    public int getAssignment_Id() {
        return Assignment_Id;
    }

    public void setAssignment_Id(int assignment_Id) {
        Assignment_Id = assignment_Id;
    }

    public String getCreateOn() {
        return CreateOn;
    }

    public void setCreateOn(String createOn) {
        CreateOn = createOn;
    }

    public String getCreateOnShort() {
        return CreateOnShort;
    }

    public void setCreateOnShort(String createOnShort) {
        CreateOnShort = createOnShort;
    }

    public String getAssignment_Title() {
        return Assignment_Title;
    }

    public void setAssignment_Title(String title) {
        Assignment_Title = title;
    }

    public String getAssignment_Description() {
        return Assignment_Description;
    }

    public void setAssignment_Description(String assignment_Description) {
        Assignment_Description = assignment_Description;
    }

    public String getAssignment_IsTemplate() {
        return Assignment_IsTemplate;
    }

    public void setAssignment_IsTemplate(String assignment_IsTemplate) {
        Assignment_IsTemplate = assignment_IsTemplate;
    }

    public String getAssignment_TemplateName() {
        return Assignment_TemplateName;
    }

    public void setAssignment_TemplateName(String assignment_TemplateName) {
        Assignment_TemplateName = assignment_TemplateName;
    }

    public String getAssignment_Attachment() {
        return Assignment_Attachment;
    }

    public void setAssignment_Attachment(String assignment_Attachment) {
        Assignment_Attachment = assignment_Attachment;
    }

    public String getAssignmentCreatedBy() {
        return AssignmentCreatedBy;
    }

    public void setAssignmentCreatedBy(String assignmentCreatedBy) {
        AssignmentCreatedBy = assignmentCreatedBy;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    public String getDueDateShort() {
        return DueDateShort;
    }

    public void setDueDateShort(String dueDateShort) {
        DueDateShort = dueDateShort;
    }

    public String getAssignment_DueDate() {
        return Assignment_DueDate;
    }

    public void setAssignment_DueDate(String assignment_DueDate) {
        Assignment_DueDate = assignment_DueDate;
    }
}
