package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.valtaren.model.StudentDetails;
import com.valtaren.model.sync.Attendance;
import com.valtaren.model.sync.ContactUs;
import com.valtaren.model.sync.Event;
import com.valtaren.model.sync.GradeGridData;
import com.valtaren.model.sync.Message;
import com.valtaren.model.sync.ParentReply;
import com.valtaren.model.sync.ResultsAndGrades;
import com.valtaren.model.sync.StudentInfo;
import com.valtaren.model.sync.StudentSettings;
import com.valtaren.model.sync.StudyPlanner;
import com.valtaren.model.sync.Subject;
import com.valtaren.model.sync.TimeTable;
import com.valtaren.model.sync.UpcomingTests;

import java.util.ArrayList;

public abstract class BulkInsertHelper {
    protected final Context context;


    BulkInsertHelper(Context context) {
        this.context = context;
    }


    public int saveStudent(StudentDetails studentDetail, boolean isDefault, int parentId) {
        int inserted = 0;
        ContentValues values = new ContentValues();
        values.put("StudentServer_ID", studentDetail.getStudent_ID());
        values.put("Student_FirstName", studentDetail.getStudent_FirstName());
        values.put("Student_MiddleName", studentDetail.getStudent_MiddleName());
        values.put("Student_LastName", studentDetail.getStudent_LastName());
        values.put("Student_Gender", studentDetail.getStudent_Gender());
        values.put("Student_DOB", studentDetail.getStudent_DOB());
        values.put("Parent_ID", parentId);
        values.put("Class_Name", studentDetail.getClass_Name());
        values.put("LastSyncDate", "");
        values.put("isDefault", isDefault);
        values.put("Student_BranchID", studentDetail.getStudent_BranchID());
        values.put("Student_SchoolID", studentDetail.getStudent_SchoolID());
        values.put("SchoolLogo", studentDetail.getSchoolLogo());
        values.put("isImageExist", studentDetail.isStudent_IsProfileImageUpload());
        values.put("serverImagePath", studentDetail.getProfilePicture());
        values.put("BranchName", studentDetail.getBranch_Name());
        values.put("StudentSoftDelete", studentDetail.isStudent_IsSoftDelete());
        values.put("isActive", studentDetail.isStudent_IsActive());
        values.put("DatabaseID", studentDetail.getDatabaseID());

        // update an existing row first, insert only when none matched
        int q = context.getContentResolver().update(ProviderUris.students, values, "StudentServer_ID=?", new String[]{studentDetail.getStudent_ID() + ""});
        if (q < 1) {
            String qq = context.getContentResolver().insert(ProviderUris.students, values).getLastPathSegment();
            if (qq != null && TextUtils.isDigitsOnly(qq)) {
                inserted = Integer.parseInt(qq);
            }
        }
        return inserted;
    }


    public int saveParentLogin(String loginID, String password) {
        int inserted = 0;
        ContentValues values = new ContentValues();
        values.put("Pareent_LoginID", loginID);
        values.put("Pareent_Password", password);
        values.put("Pareent_ErrMsg", "");

        int q = context.getContentResolver().update(ProviderUris.parents, values, "Pareent_LoginID=? ", new String[]{loginID});
        if (q < 1) {
            String qq = context.getContentResolver().insert(ProviderUris.parents, values).getLastPathSegment();
            if (qq != null && TextUtils.isDigitsOnly(qq)) {
                inserted = Integer.parseInt(qq);
            }
        }
        return inserted;
    }


    public int insertEvents(ArrayList<Event> evs) {
        ContentValues[] values = new ContentValues[evs.size()];
        int inserted = 0, i = 0;
        for (Event ev : evs) {
            String evSysDate = DateUtils.reformat("dd/MM/yyyy", "yyyyMMdd", ev.getFromDateDDMMYYYY());
            ContentValues value = new ContentValues();
            value.put("Event_ServerID", ev.getEventID());
            value.put("Event_Title", ev.getEventTitle());
            value.put("Event_Description", ev.getEventDescription());
            value.put("FromDate", ev.getFromDate());
            value.put("FromTime", ev.getFromTime());
            value.put("ToDate", ev.getToDate());
            value.put("ToTime", ev.getToTime());
            value.put("Event_Attachment", ev.getEventAttachment());
            value.put("EventTo", ev.getEventTo());
            value.put("StudentID", ev.getStudentID());

            value.put("SystemDate", evSysDate);
            value.put("SystemTime", "");
            value.put("FromDateDDMMYYYY", ev.getFromDateDDMMYYYY());
            value.put("ToDateDDMMYYYY", ev.getToDateDDMMYYYY());

            value.put("SchoolName", ev.getSchoolName());
            value.put("SchoolID", ev.getSchoolID());
            value.put("PostedBy", ev.getPostedById());
            value.put("SchoolLogo", ev.getBranchLogo());
            value.put("CreatedDate", ev.getCreatedDate());
            value.put("CreatedTime", ev.getCreatedTime());
            value.put("isDeleted", ev.getIsDeleted());
            value.put("UpdatedDateTime", ev.getLeafUpdatedDate());
            value.put("Event_AllDay", ev.isEventAllDay());
            value.put("Branch_Id", ev.getBranchId());
            value.put("Event_HouseClubID", ev.getEventHouseClubID());
            value.put("Event_GroupID", ev.getEventClassGroupID());

            values[i++] = value;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.events, values);

        return inserted;
    }

    @Deprecated
    public int insertStudyPlanners(ArrayList<StudyPlanner> spls) {
        ContentValues[] values = new ContentValues[spls.size()];
        int inserted = 0, i = 0;
        for (StudyPlanner spl : spls) {
            ContentValues value = new ContentValues();
            value.put("StudentId", spl.getAssignmentDetail_StudentId());
            value.put("AssignmentServerId", spl.getAssignment_Id());
            value.put("CreateOn", spl.getCreateOn());
            value.put("CreateOnShort", spl.getCreateOnShort());
            value.put("Assignment_Title", spl.getAssignment_Title());
            value.put("Assignment_Description", spl.getAssignment_Description());
            value.put("Assignment_IsTemplate", spl.getAssignment_IsTemplate());
            value.put("Assignment_TemplateName", spl.getAssignment_TemplateName());
            value.put("Assignment_Attachment", spl.getAssignment_Attachment());
            value.put("AssignmentCreatedBy", spl.getAssignmentCreatedBy());
            value.put("DueDate", spl.getDueDate());
            value.put("DueDateShort", spl.getDueDateShort());
            value.put("Assignment_DueDate", spl.getAssignment_DueDate());
            value.put("SystemDate", "");
            value.put("SystemTime", "");
            values[i++] = value;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.studyPlanner, values);

        return inserted;
    }


    public int insertMessages(ArrayList<Message> mss, String student_id) {
        ContentValues[] values = new ContentValues[mss.size()];
        int inserted = 0, i = 0;
        for (Message messages : mss) {

            ContentValues value = new ContentValues();
            value.put("MessageServerID", messages.getMessageID());
            value.put("ParentMessageID", messages.getParentMessageID());
            value.put("CreateTime", messages.getCreateTime());
            value.put("CreateDate", messages.getCreateDate());
            value.put("Message_Title", messages.getMessage_Title());
            value.put("Message_Type", messages.getMessage_Type());
            value.put("Message_Category", messages.getMessage_Category());
            value.put("Message_Body", messages.getMessage_Body());
            value.put("Message_Attachment", messages.getMessage_Attachment());
            value.put("Message_IsCritical", messages.isMessage_IsCritical());
            value.put("MessageColor", messages.getMessageColor());
            value.put("Message_For", messages.getMessage_For());
            value.put("MessageCreatedBy", messages.getMessageCreatedBy());
            value.put("MessageCreatedOn", messages.getMessage_CreatedOn());
            value.put("SystemDate", "");
            value.put("SystemTime", "");
            value.put("Server_StudentID", student_id);
            value.put("MessageUpdateID", messages.getMessageUpdateID());
            value.put("PostedBy", messages.getPostedById());
            value.put("SchoolName", messages.getSchoolName());
            value.put("SchoolID", messages.getSchoolID());
            value.put("SchoolLogo", messages.getBranchLogo());
            value.put("UpdatedDateTime", messages.getLeafUpdatedDate());
            value.put("IsAdmin", messages.isAdmin());
            value.put("Branch_Id", messages.getBranch_Id());
            value.put("MessageUniqueId", messages.getMessageUniqueID());
            value.put("IsIndividual", messages.getIsIndividual());
            value.put("Message_HouseClubID", messages.getMessageHouseClubID());
            value.put("Message_ClassGroupID", messages.getMessageClassGroupID());
            value.put("IsReplyBlocked", messages.isReplyBlocked());
            values[i++] = value;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.messages, values);

        return inserted;
    }


    public int insertParentReplies(ArrayList<ParentReply> parentReplies, String student_id) {
        ContentValues[] values = new ContentValues[parentReplies.size()];
        int inserted = 0, i = 0;
        for (ParentReply parentReply : parentReplies) {
            String sysdate;
            if (parentReply.getParentMessage_MessageType().equalsIgnoreCase("Leave")) {
                sysdate = parentReply.getParentMessagesLeaveActionDate();
            } else {
                sysdate = parentReply.getLeafUpdatedDate();
            }
            // strip separators (and fractional seconds) to get a compact timestamp
            if (sysdate == null) {
                sysdate = parentReply.getParentMessageCreateOn().replace("-", "").replace(" ", "").replace(":", "");
            } else {
                sysdate = sysdate.replaceAll("-", "").replaceAll("T", "").replaceAll(":", "");
                if (sysdate.contains(".")) {
                    sysdate = sysdate.substring(0, sysdate.indexOf("."));
                }
            }

            ContentValues value = new ContentValues();
            value.put("ParentMessageID", parentReply.getParentMessageID());
            value.put("CreateTime", parentReply.getCreateTime());
            value.put("CreateDate", parentReply.getCreateDate());
            value.put("ParentMessage_Title", parentReply.getParentMessage_Title());
            value.put("ParentMessage_Body", parentReply.getParentMessage_Body());
            value.put("ParentMessageCreateOn", parentReply.getParentMessageCreateOn());
            value.put("SystemDate", "");
            value.put("SystemTime", "");
            value.put("Server_StudentID", student_id);
            value.put("ParentMessage_MessageID", parentReply.getParentMessage_MessageID());
            value.put("ParentMessage_MessageType", parentReply.getParentMessage_MessageType());
            value.put("ParentMessageUpdatedOn", sysdate);
            value.put("MessageUniqueId", parentReply.getParentMessageUniqueID());
            value.put("IsIndividual", parentReply.getParentMessageIsIndividual());
            value.put("RootID", parentReply.getRootID());
            value.put("ParentMessages_FromDate", parentReply.getParentMessagesFromDate());
            value.put("ParentMessages_ToDate", parentReply.getParentMessagesToDate());
            value.put("ParentMessageReason", parentReply.getParentMessageReason());
            value.put("ParentMessages_IsLeaveStatus", parentReply.getParentMessagesIsLeaveStatus());
            value.put("ParentMessages_LeaveActionDate", parentReply.getParentMessagesLeaveActionDate());
            value.put("isRead", 0);

            values[i++] = value;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.parentReply, values);
        return inserted;
    }


    @Deprecated
    public int insertUpcomingTests(ArrayList<UpcomingTests> tests, String student_id) {
        ContentValues[] values = new ContentValues[tests.size()];
        int inserted = 0, i = 0;
        for (UpcomingTests test : tests) {

            ContentValues value = new ContentValues();
            value.put("SubjectName", test.getSubjectName());
            value.put("TestDate", test.getTestDate());
            value.put("ScheduleTestDate", test.getScheduleTestDate());
            value.put("SystemDate", "");
            value.put("SystemTime", "");
            value.put("Server_StudentID", student_id);
            values[i++] = value;


        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.upcomingTest, values);
        return inserted;
    }


    @Deprecated
    public int insertResultsAndGrades(ArrayList<ResultsAndGrades> resultsandgrades, String student_id) {
        ContentValues[] values = new ContentValues[resultsandgrades.size()];
        int inserted = 0, i = 0;
        for (ResultsAndGrades resultandgrade : resultsandgrades) {

            ContentValues value = new ContentValues();
            value.put("Subject_ID", resultandgrade.getSubject_ID());
            value.put("SubjectName", resultandgrade.getSubjectName());
            value.put("TestDate", resultandgrade.getTestDate());
            value.put("Score", resultandgrade.getScore());
            value.put("OutOf", resultandgrade.getOutOf());
            value.put("TestDateForSend", resultandgrade.getTestDateForSend());
            value.put("ScheduleTestDate", resultandgrade.getScheduleTestDate());
            value.put("AverageMarks", resultandgrade.getAveragemarks());
            value.put("MarksType", resultandgrade.getMarksType());
            value.put("SystemDate", DateUtils.trimToDate(resultandgrade.getScheduleTestDate()));
            value.put("SystemTime", "");
            value.put("Server_StudentID", student_id);
            values[i++] = value;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.resultsAndGrades, values);
        return inserted;
    }

    @Deprecated
    public int insertGradeGrid(ArrayList<GradeGridData> GradeGrid, String student_id) {
        ContentValues[] values = new ContentValues[GradeGrid.size()];
        int inserted = 0, i = 0;
        for (GradeGridData gradeGrid : GradeGrid) {

            ContentValues value = new ContentValues();
            value.put("StudentCount", gradeGrid.getStudentCount());
            value.put("StudentGrade", gradeGrid.getStudentGrade());
            value.put("TestDateForSend", gradeGrid.getTestDateForSend());
            value.put("SubjectId", gradeGrid.getSubjectId());
            value.put("Server_StudentID", student_id);
            values[i++] = value;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.gradeTestGridData, values);
        return inserted;
    }


    public int insertStudentSettings(ArrayList<StudentSettings> studentsetting, String student_id) {
        ContentValues[] values;
        int inserted = 0, i = 0;
        values = new ContentValues[studentsetting.size()];

        for (StudentSettings studentsettings : studentsetting) {

            ContentValues value = new ContentValues();
            value.put("FatherName", studentsettings.getFatherName());
            value.put("Student_FatherMobileNo", studentsettings.getStudentFatherMobileNo());
            value.put("Student_FatherEmailID", studentsettings.getStudentFatherEmailID());
            value.put("MotherName", studentsettings.getMotherName());
            value.put("Student_MotherMobileNo", studentsettings.getStudentMotherMobileNo());
            value.put("Student_MotherEmailID", studentsettings.getStudentMotherEmailID());
            value.put("StudentName", studentsettings.getStudentName());
            value.put("Class_Name", studentsettings.getClassName());
            value.put("StudentDOB", studentsettings.getStudentDOB());
            value.put("StudentUID", studentsettings.getStudentUID());
            value.put("SchoolName", studentsettings.getSchoolName());
            value.put("SchoolAddress", studentsettings.getSchoolAddress());
            value.put("Server_StudentID", student_id);
            value.put("Student_PrimaryEmailID", studentsettings.getStudentPrimaryEmailID());
            value.put("Student_PrimaryMobileNo", studentsettings.getStudentPrimaryMobileNo());
            value.put("Student_ClassID", studentsettings.getStudentClassID());
            value.put("Student_MID", studentsettings.getStudentMID());
            value.put("Student_Address", studentsettings.getStudentAddress());
            value.put("Student_BloodGroup", studentsettings.getStudentBloodGroup());

            values[i++] = value;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.studentSettings, values);

        return inserted;
    }


    public int insertStudentInfo(ArrayList<StudentInfo> infols) {
        ContentValues[] values = new ContentValues[infols.size()];
        int inserted = 0, i = 0;
        for (StudentInfo studentInfo : infols) {

            ContentValues value = new ContentValues();
            value.put("StudentInfo_MID", studentInfo.getStudentInfoMid());
            value.put("StudentInfo_MobNo", studentInfo.getStudentInfoMobNo());
            value.put("StudentInfo_EmailID", studentInfo.getStudentInfoEmailId());
            value.put("StudentInfo_DOB", studentInfo.getStudentInfoDob());
            value.put("StudentInfo_FatherName", studentInfo.getStudentInfoFatherName());
            value.put("StudentInfo_FatherMobNo", studentInfo.getStudentInfoFatherMobNo());
            value.put("StudentInfo_FatherEmail", studentInfo.getStudentInfoFatherEmail());
            value.put("StudentInfo_MotherName", studentInfo.getStudentInfoMotherName());
            value.put("StudentInfo_MotherMobNo", studentInfo.getStudentInfoMotherMobNo());
            value.put("StudentInfo_MoherEmail", studentInfo.getStudentInfoMotherEmail());
            value.put("StudentInfo_City", studentInfo.getStudentInfoCity());
            value.put("StudentInfo_State", studentInfo.getStudentInfoState());
            value.put("StudentInfo_PinCode", studentInfo.getStudentInfoPinCode());
            value.put("StudentInfo_StServerID", studentInfo.getStudentInfoStID());
            values[i++] = value;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.studentInfo, values);

        return inserted;
    }


    public int insertContactUs(ArrayList<ContactUs> contactUsls, String student_id) {
        ContentValues[] values = new ContentValues[contactUsls.size()];
        int inserted = 0, i = 0;
        for (ContactUs contactUs : contactUsls) {

            ContentValues value = new ContentValues();
            value.put("Branch_Name", contactUs.getBranchName());
            value.put("Branch_LandlineNo", contactUs.getBranchLandlineNo());
            value.put("Branch_ContactPersonNo", contactUs.getVisionContactPerson());
            value.put("Branch_EmailID", contactUs.getBranchEmailID());
            value.put("BranchLogo", contactUs.getBranchLogo());
            value.put("Emp_FirstName", contactUs.getEmpFirstName());
            value.put("PrincipalContact", contactUs.getVisionMobileNo());
            value.put("PrincipalEmail", contactUs.getPrincipalEmail());
            value.put("SupportMail", contactUs.getSupportMail());
            value.put("Server_StudentID", student_id);
            value.put("Student_PrimaryMobileNo", contactUs.getStudentPrimaryMobileNo());
            value.put("Student_PrimaryEmailID", contactUs.getStudentPrimaryEmailID());
            value.put("SchoolCompleteAddress", contactUs.getVisionAddress());
            value.put("schoolEmailID", contactUs.getVisionEmailID());
            value.put("schoollandlineno", contactUs.getVisionLandlineNo());
            value.put("BranchHeadName", contactUs.getBranchHeadName());
            value.put("Vision_Details", contactUs.getVisionDetails());
            value.put("Vision_Url", contactUs.getVisionImage());
            value.put("Vision_AboutInstitution", contactUs.getVisionAboutInstitution());
            value.put("Vision_WebSite", contactUs.getVisionURL());

            values[i++] = value;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.contactUs, values);
        return inserted;
    }


    public int insertAttendance(ArrayList<Attendance> attendancels, String student_id) {
        ContentValues[] values = new ContentValues[attendancels.size()];
        int inserted = 0, i = 0;
        for (Attendance attendance : attendancels) {

            ContentValues value = new ContentValues();
            value.put("AttendancePercent", Float.valueOf(attendance.getAttendancePercent()));
            value.put("AbsentPercent", attendance.getAbsentPercent());
            value.put("SelectedMonth", attendance.getSelectedMonth());
            value.put("Server_StudentID", student_id);
            values[i++] = value;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.attendance, values);
        return inserted;
    }


    public int insertTimeTables(ArrayList<TimeTable> TimeTablels, String student_id) {
        ContentValues[] values = new ContentValues[TimeTablels.size()];
        int inserted = 0, i = 0;
        for (TimeTable timeTable : TimeTablels) {
            String upDate = timeTable.getUpdateDateTime().replaceAll("-", "").replaceAll(":", "").replaceAll("T", "").substring(0, 14);
            ContentValues value = new ContentValues();
            value.put("ID", timeTable.getTeacherCalenderId());
            value.put("ClsDay", timeTable.getTeacherCalenderDay());
            value.put("ClsCalender_PeriodID", timeTable.getTeacherCalenderPeriodId());
            value.put("SubjectID", timeTable.getTeacherCalenderSubjectId());
            value.put("TeacherID", timeTable.getTeacherCalenderTeacherId());
            value.put("ClassID", timeTable.getTeacherCalenderClassId());
            value.put("UpdateDateTime", upDate);
            value.put("Server_StudentID", student_id);
            value.put("Calender_UniqueId", timeTable.getUniqueId());
            value.put("createdBy", timeTable.getCreatedBy());
            value.put("TeacherCalander_IsActive", timeTable.isTeacherCalanderIsActive());
            value.put("TeacherCalander_FromTime", timeTable.getTeacherCalanderFromTime());
            value.put("TeacherCalander_ToTime", timeTable.getTeacherCalanderToTime());
            value.put("systemFromTime", timeTable.getFromTime());
            values[i++] = value;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.timeTable, values);
        return inserted;
    }


    public int insertSubjects(ArrayList<Subject> Subjectsls, String student_id) {
        ContentValues[] values = new ContentValues[Subjectsls.size()];
        int inserted = 0, i = 0;
        for (Subject Subject : Subjectsls) {

            ContentValues value = new ContentValues();
            value.put("Subject_ID", Subject.getSubjectId());
            value.put("Subject_Name", Subject.getSubjectName());
            value.put("Subject_IsSoftDelete", Boolean.valueOf(Subject.getSubjectIsSoftDelete()));
            value.put("Subject_StudentID", student_id);
            value.put("Subject_IsVisible", Subject.getSubjectIsVisible());
            values[i++] = value;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.subject, values);
        return inserted;
    }

}
