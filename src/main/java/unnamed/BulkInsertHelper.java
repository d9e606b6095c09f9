/*
 * Turns server sync models into ContentValues rows and writes them through the app's
 * ContentResolver, then reads, updates and deletes the same tables for the screens. Each list
 * insert builds one ContentValues per element into an array sized to the list, makes a single
 * bulkInsert call and returns the provider's count. The single-row save methods try an update
 * first and insert only when no row matched. Many inserts first turn server date strings into
 * compact digit stamps. Query methods return Cursors the caller must close, or read one value and
 * close the cursor themselves. The only state is the Context passed to the constructor.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;
import android.util.Log;

import com.valtaren.model.StudentDetails;
import com.valtaren.model.sync.Advertisement;
import com.valtaren.model.sync.AdvertisementAttachments;
import com.valtaren.model.sync.Assignment;
import com.valtaren.model.sync.AssignmentAttachment;
import com.valtaren.model.sync.Attachment;
import com.valtaren.model.sync.Attendance;
import com.valtaren.model.sync.BranchAssociation;
import com.valtaren.model.sync.CBSEExamBatchFileDetail;
import com.valtaren.model.sync.Club;
import com.valtaren.model.sync.ClubClass;
import com.valtaren.model.sync.CoScholasticMaster;
import com.valtaren.model.sync.ConfigData;
import com.valtaren.model.sync.ContactUs;
import com.valtaren.model.sync.EmployeeInfo;
import com.valtaren.model.sync.Event;
import com.valtaren.model.sync.Exam;
import com.valtaren.model.sync.ExamActivityMaster;
import com.valtaren.model.sync.ExamAttachment;
import com.valtaren.model.sync.ExamAttributeMaster;
import com.valtaren.model.sync.ExamCoscholasticeDetail;
import com.valtaren.model.sync.ExamOtherResultDetail;
import com.valtaren.model.sync.ExamOtherResultSkillDetail;
import com.valtaren.model.sync.ExamOtherSkills;
import com.valtaren.model.sync.ExamOtherSubType;
import com.valtaren.model.sync.ExamResult;
import com.valtaren.model.sync.ExamSubject;
import com.valtaren.model.sync.ExamSubjectResult;
import com.valtaren.model.sync.ExamTerm;
import com.valtaren.model.sync.ExamTermMaster;
import com.valtaren.model.sync.ExamType;
import com.valtaren.model.sync.FeeManagement;
import com.valtaren.model.sync.Gallery;
import com.valtaren.model.sync.GalleryComment;
import com.valtaren.model.sync.GalleryDetailComment;
import com.valtaren.model.sync.GalleryDetailLike;
import com.valtaren.model.sync.GalleryDetailLikeComment;
import com.valtaren.model.sync.GalleryImage;
import com.valtaren.model.sync.GalleryLike;
import com.valtaren.model.sync.GalleryLikeComment;
import com.valtaren.model.sync.GpsClubData;
import com.valtaren.model.sync.GradeGridData;
import com.valtaren.model.sync.GroupMaster;
import com.valtaren.model.sync.HolidayMaster;
import com.valtaren.model.sync.Menu;
import com.valtaren.model.sync.Message;
import com.valtaren.model.sync.MessageQueue;
import com.valtaren.model.sync.NewsLetter;
import com.valtaren.model.sync.NewsLetterAttachment;
import com.valtaren.model.sync.Notice;
import com.valtaren.model.sync.NoticeAttachment;
import com.valtaren.model.sync.ParentMessageAttachment;
import com.valtaren.model.sync.ParentMessageEmp;
import com.valtaren.model.sync.ParentReply;
import com.valtaren.model.sync.PaymentDetails;
import com.valtaren.model.sync.Period;
import com.valtaren.model.sync.QuizDetail;
import com.valtaren.model.sync.QuizMaster;
import com.valtaren.model.sync.QuizResult;
import com.valtaren.model.sync.QuizResultDetail;
import com.valtaren.model.sync.ReceiptData;
import com.valtaren.model.sync.ResultsAndGrades;
import com.valtaren.model.sync.ScholasticResultDetail;
import com.valtaren.model.sync.ScholasticResultMaster;
import com.valtaren.model.sync.SchoolLogo;
import com.valtaren.model.sync.StudentExamResult;
import com.valtaren.model.sync.StudentGroup;
import com.valtaren.model.sync.StudentInfo;
import com.valtaren.model.sync.StudentMigration;
import com.valtaren.model.sync.StudentResultAttachment;
import com.valtaren.model.sync.StudentSettings;
import com.valtaren.model.sync.StudyPlanner;
import com.valtaren.model.sync.Subject;
import com.valtaren.model.sync.TimeTable;
import com.valtaren.model.sync.TimeTableDayOff;
import com.valtaren.model.sync.TimeTableMaster;
import com.valtaren.model.sync.UpcomingTests;

import java.util.ArrayList;
import java.util.List;



/**
 * No abstract method is declared here, and every method below works through
 * context.getContentResolver(). A subclass only has to pass a Context to the package-private
 * constructor to get a working helper.
 */
public abstract class BulkInsertHelper {
    /**
     * The only state the helper keeps. Every read, write and delete below gets its ContentResolver
     * from this Context, so it has to stay non-null for as long as the helper is used.
     */
    protected final Context context;


    /**
     * Package-private, so only code in this package, including subclasses declared here, can
     * create a helper. The Context is stored exactly as given, with no null check and no switch to
     * the application context.
     */
    BulkInsertHelper(Context context) {
        this.context = context;
    }


    /**
     * Upserts one student keyed on StudentServer_ID. Every column is rebuilt from the model,
     * Parent_ID and isDefault come from the arguments, and LastSyncDate is always reset. Returns
     * the new row id when a row is inserted and 0 when an existing row is updated, so a return of
     * 0 alone does not show which path ran.
     */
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
        // Blanking LastSyncDate also happens on the update path, so after a re-save
        // getStudentSyncInfo reports an empty last sync date until updateStudentLastSync or
        // updateLastSyncDate writes a value again.
        values.put("LastSyncDate", "");
        // isDefault comes from the caller. Saving another student with isDefault true does not
        // clear the flag on the others; setDefaultStudent does that.
        values.put("isDefault", isDefault);
        values.put("Student_BranchID", studentDetail.getStudent_BranchID());
        values.put("Student_SchoolID", studentDetail.getStudent_SchoolID());
        values.put("SchoolLogo", studentDetail.getSchoolLogo());
        // Whether a profile image exists and its server path are taken from the model here.
        // updateStudentImage later overwrites the same two columns with isImageExist and
        // serverImagePath.
        values.put("isImageExist", studentDetail.isStudent_IsProfileImageUpload());
        values.put("serverImagePath", studentDetail.getProfilePicture());
        values.put("BranchName", studentDetail.getBranch_Name());
        values.put("StudentSoftDelete", studentDetail.isStudent_IsSoftDelete());
        values.put("isActive", studentDetail.isStudent_IsActive());
        // DatabaseID is stored with the student, and getStudentSyncInfo reads it back together
        // with LastSyncDate.
        values.put("DatabaseID", studentDetail.getDatabaseID());

        // update an existing row first, insert only when none matched
        int updatedRows = context.getContentResolver().update(ProviderUris.students, values, "StudentServer_ID=?", new String[]{studentDetail.getStudent_ID() + ""});
        // The insert path runs only when the update matched no row. The selection argument is the
        // student id turned into text by concatenation with an empty string, so an id of 42 is
        // bound as "42".
        if (updatedRows < 1) {
            // The provider returns the new row's Uri, and its last path segment is taken as the
            // row id.
            String rowId = context.getContentResolver().insert(ProviderUris.students, values).getLastPathSegment();
            // Only a segment made entirely of digits is parsed, so a provider Uri that ends in
            // text leaves the result at 0 instead of throwing NumberFormatException.
            if (rowId != null && TextUtils.isDigitsOnly(rowId)) {
                inserted = Integer.parseInt(rowId);
            }
        }
        return inserted;
    }


    /**
     * Upserts the parent login row keyed on Pareent_LoginID. It stores the password exactly as
     * passed and clears Pareent_ErrMsg on both paths. Returns the inserted row id, or 0 when an
     * existing row for the same login id was updated.
     */
    public int saveParentLogin(String loginID, String password) {
        int inserted = 0;
        ContentValues values = new ContentValues();
        values.put("Pareent_LoginID", loginID);
        values.put("Pareent_Password", password);
        values.put("Pareent_ErrMsg", "");

        // The trailing space in the selection is ignored by SQL. A different login id matches
        // nothing and adds a second parent row; updateParentPassword later writes to every parent
        // row at once.
        int updatedRows = context.getContentResolver().update(ProviderUris.parents, values, "Pareent_LoginID=? ", new String[]{loginID});
        if (updatedRows < 1) {
            // Same id extraction as saveStudent: the last path segment of the returned Uri, parsed
            // only when it is all digits.
            String rowId = context.getContentResolver().insert(ProviderUris.parents, values).getLastPathSegment();
            if (rowId != null && TextUtils.isDigitsOnly(rowId)) {
                inserted = Integer.parseInt(rowId);
            }
        }
        return inserted;
    }


    /**
     * Maps each Event to one row for ProviderUris.events and writes the whole list in one
     * bulkInsert, returning the provider's count. Besides the server fields, each row gets
     * SystemDate from DateUtils.reformat and an empty SystemTime. getEventDates later groups the
     * table on SystemDate, and getEventsForDate matches FromDateDDMMYYYY as stored here.
     */
    public int insertEvents(ArrayList<Event> evs) {
        // The array is sized to the list and filled through the index i in iteration order, so
        // every slot is set before bulkInsert. An empty list sends a zero-length array.
        ContentValues[] values = new ContentValues[evs.size()];
        int inserted = 0, i = 0;
        for (Event ev : evs) {
            // DateUtils.reformat gets the source pattern dd/MM/yyyy and the target pattern
            // yyyyMMdd for the event's start date. FromDateDDMMYYYY is also stored unchanged
            // below, so both forms are kept per row.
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
            // SystemTime is always stored empty for events; only SystemDate carries a derived
            // value.
            value.put("SystemTime", "");
            value.put("FromDateDDMMYYYY", ev.getFromDateDDMMYYYY());
            // Both DDMMYYYY forms are kept as the server sent them. getEventsForDate compares
            // FromDateDDMMYYYY by exact text, so callers must pass the same format.
            value.put("ToDateDDMMYYYY", ev.getToDateDDMMYYYY());

            value.put("SchoolName", ev.getSchoolName());
            value.put("SchoolID", ev.getSchoolID());
            value.put("PostedBy", ev.getPostedById());
            value.put("SchoolLogo", ev.getBranchLogo());
            value.put("CreatedDate", ev.getCreatedDate());
            value.put("CreatedTime", ev.getCreatedTime());
            value.put("isDeleted", ev.getIsDeleted());
            // UpdatedDateTime keeps the leaf updated date exactly as received, without the
            // digit-only compaction that several other inserts apply.
            value.put("UpdatedDateTime", ev.getLeafUpdatedDate());
            value.put("Event_AllDay", ev.isEventAllDay());
            value.put("Branch_Id", ev.getBranchId());
            // The house/club and group ids feed the CASE in getEvent, which appends the club or
            // group name to the title when the matching id is above 0.
            value.put("Event_HouseClubID", ev.getEventHouseClubID());
            value.put("Event_GroupID", ev.getEventClassGroupID());

            values[i++] = value;
        }
        // One provider call covers the whole list, and the return value is whatever count the
        // provider reports for it.
        inserted = context.getContentResolver().bulkInsert(ProviderUris.events, values);

        return inserted;
    }

    /**
     * Deprecated bulk insert of StudyPlanner assignments into ProviderUris.studyPlanner. Unlike
     * insertEvents, SystemDate and SystemTime are stored as empty strings rather than derived, and
     * the student id comes from each model through getAssignmentDetail_StudentId.
     */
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


    /**
     * Bulk inserts messages for one student into ProviderUris.messages. The student id comes from
     * the argument, so every row in the batch gets the same Server_StudentID. MessageUpdateID,
     * ParentMessageID and MessageUniqueId are what the message queries below use to link updates,
     * replies and unique ids.
     */
    public int insertMessages(ArrayList<Message> mss, String student_id) {
        ContentValues[] values = new ContentValues[mss.size()];
        int inserted = 0, i = 0;
        for (Message messages : mss) {

            ContentValues value = new ContentValues();
            // MessageServerID is the server's id. resolveMessageVersion, updateMessageDateTime and
            // markMessageReadByType look rows up by it.
            value.put("MessageServerID", messages.getMessageID());
            // A ParentMessageID other than "0" marks the message as an answer to a parent message.
            // resolveMessageVersion follows that link into tbl_ParentReply.
            value.put("ParentMessageID", messages.getParentMessageID());
            value.put("CreateTime", messages.getCreateTime());
            value.put("CreateDate", messages.getCreateDate());
            value.put("Message_Title", messages.getMessage_Title());
            value.put("Message_Type", messages.getMessage_Type());
            value.put("Message_Category", messages.getMessage_Category());
            value.put("Message_Body", messages.getMessage_Body());
            value.put("Message_Attachment", messages.getMessage_Attachment());
            // The critical flag and colour are stored as the model returns them; nothing here
            // derives them.
            value.put("Message_IsCritical", messages.isMessage_IsCritical());
            value.put("MessageColor", messages.getMessageColor());
            value.put("Message_For", messages.getMessage_For());
            value.put("MessageCreatedBy", messages.getMessageCreatedBy());
            value.put("MessageCreatedOn", messages.getMessage_CreatedOn());
            // SystemDate and SystemTime are stored empty for messages. MessageCreatedOn and
            // UpdatedDateTime carry the server times instead.
            value.put("SystemDate", "");
            value.put("SystemTime", "");
            // Server_StudentID is the caller's argument for every row. getMessageServerId,
            // getStudentMessage, getLatestMessages and the other message lookups filter on it.
            value.put("Server_StudentID", student_id);
            // MessageUpdateID 0 marks an original message in getMessageServerId and
            // getLatestMessages. A non-zero value is treated there as an update whose
            // MessageUpdateID equals the original's MessageServerID.
            value.put("MessageUpdateID", messages.getMessageUpdateID());
            value.put("PostedBy", messages.getPostedById());
            value.put("SchoolName", messages.getSchoolName());
            value.put("SchoolID", messages.getSchoolID());
            value.put("SchoolLogo", messages.getBranchLogo());
            value.put("UpdatedDateTime", messages.getLeafUpdatedDate());
            value.put("IsAdmin", messages.isAdmin());
            value.put("Branch_Id", messages.getBranch_Id());
            // MessageUniqueId is the lookup key of getMessageServerId, together with the student
            // and MessageUpdateID 0.
            value.put("MessageUniqueId", messages.getMessageUniqueID());
            value.put("IsIndividual", messages.getIsIndividual());
            value.put("Message_HouseClubID", messages.getMessageHouseClubID());
            value.put("Message_ClassGroupID", messages.getMessageClassGroupID());
            // IsReplyBlocked is stored as the model returns it, alongside IsIndividual and the
            // house/club and class-group ids.
            value.put("IsReplyBlocked", messages.isReplyBlocked());
            values[i++] = value;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.messages, values);

        return inserted;
    }


    /**
     * Bulk inserts parent replies into ProviderUris.parentReply. Each row gets a compact
     * ParentMessageUpdatedOn and isRead set to 0. For a message typed Leave the source time is the
     * leave action date, otherwise the leaf updated date; if the chosen value is null the creation
     * time is used instead.
     */
    public int insertParentReplies(ArrayList<ParentReply> parentReplies, String student_id) {
        ContentValues[] values = new ContentValues[parentReplies.size()];
        int inserted = 0, i = 0;
        for (ParentReply parentReply : parentReplies) {
            String sysdate;
            // equalsIgnoreCase means "leave" or "LEAVE" also selects the leave action date. The
            // message type must be non-null here.
            if (parentReply.getParentMessage_MessageType().equalsIgnoreCase("Leave")) {
                sysdate = parentReply.getParentMessagesLeaveActionDate();
            } else {
                sysdate = parentReply.getLeafUpdatedDate();
            }
            // strip separators (and fractional seconds) to get a compact timestamp
            if (sysdate == null) {
                // Fallback path: only dashes, spaces and colons are removed. A creation time
                // shaped yyyy-MM-dd HH:mm:ss (19 characters) becomes the 14-digit yyyyMMddHHmmss.
                // A T or a fractional part would survive this path, because neither is stripped.
                sysdate = parentReply.getParentMessageCreateOn().replace("-", "").replace(" ", "").replace(":", "");
            } else {
                // Server path: dashes, T and colons go, then everything from the first dot is cut.
                // Example: yyyy-MM-ddTHH:mm:ss.fff has 23 characters; dropping the five separators
                // leaves 18, and the dot now sits at index 14, so the cut leaves yyyyMMddHHmmss.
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
            // SystemDate and SystemTime are left empty here as well; the sortable value lives in
            // ParentMessageUpdatedOn.
            value.put("SystemDate", "");
            value.put("SystemTime", "");
            value.put("Server_StudentID", student_id);
            value.put("ParentMessage_MessageID", parentReply.getParentMessage_MessageID());
            value.put("ParentMessage_MessageType", parentReply.getParentMessage_MessageType());
            // ParentMessageUpdatedOn receives the compact stamp built above.
            // resolveParentMessageVersion returns this column as the timestamp of the version it
            // reaches.
            value.put("ParentMessageUpdatedOn", sysdate);
            value.put("MessageUniqueId", parentReply.getParentMessageUniqueID());
            value.put("IsIndividual", parentReply.getParentMessageIsIndividual());
            // RootID and the leave fields come straight from the model. getParentMessageReplies
            // returns the leave status, dates and reason alongside each reply.
            value.put("RootID", parentReply.getRootID());
            value.put("ParentMessages_FromDate", parentReply.getParentMessagesFromDate());
            value.put("ParentMessages_ToDate", parentReply.getParentMessagesToDate());
            value.put("ParentMessageReason", parentReply.getParentMessageReason());
            value.put("ParentMessages_IsLeaveStatus", parentReply.getParentMessagesIsLeaveStatus());
            // The raw leave action date is stored as well, so both the server value and its
            // compacted form in ParentMessageUpdatedOn are kept.
            value.put("ParentMessages_LeaveActionDate", parentReply.getParentMessagesLeaveActionDate());
            // Every synced reply starts unread; markParentMessageRead later sets isRead to 1 for a
            // given message and student.
            value.put("isRead", 0);

            values[i++] = value;
        }
        // All replies go to the provider in one bulk call, and its count is returned.
        inserted = context.getContentResolver().bulkInsert(ProviderUris.parentReply, values);
        return inserted;
    }


    /**
     * Deprecated bulk insert of upcoming tests for one student. Each row gets the caller's student
     * id and empty SystemDate and SystemTime.
     */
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


    /**
     * Deprecated bulk insert of results and grades for one student. SystemDate is
     * DateUtils.trimToDate applied to the scheduled test date, while ScheduleTestDate itself is
     * also stored unchanged.
     */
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

    /**
     * Deprecated bulk insert of grade grid counts. Each row has only the count, grade, test date,
     * subject and the caller's student id.
     */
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


    /**
     * Bulk inserts profile and contact settings for one student into ProviderUris.studentSettings.
     * getStudentRecord reads them back by Server_StudentID. getStudentDetails left-joins them, and
     * getSubjectsForStudent and getTimeTableDays use Student_ClassID to keep only timetable rows
     * of the student's class.
     */
    public int insertStudentSettings(ArrayList<StudentSettings> studentsetting, String student_id) {
        ContentValues[] values;
        int inserted = 0, i = 0;
        // Allocated after the declarations but still sized to the list, so each of the list's
        // entries has its own slot.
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
            // Server_StudentID comes from the argument, not from the settings model, so all rows
            // of the batch belong to the same student.
            value.put("Server_StudentID", student_id);
            value.put("Student_PrimaryEmailID", studentsettings.getStudentPrimaryEmailID());
            value.put("Student_PrimaryMobileNo", studentsettings.getStudentPrimaryMobileNo());
            // Student_ClassID is compared with the timetable's ClassID in getSubjectsForStudent
            // and getTimeTableDays, so a wrong value here hides the student's subjects and days.
            value.put("Student_ClassID", studentsettings.getStudentClassID());
            value.put("Student_MID", studentsettings.getStudentMID());
            value.put("Student_Address", studentsettings.getStudentAddress());
            value.put("Student_BloodGroup", studentsettings.getStudentBloodGroup());

            values[i++] = value;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.studentSettings, values);

        return inserted;
    }


    /**
     * Bulk inserts StudentInfo rows. There is no student-id argument, so StudentInfo_StServerID
     * comes from each model, and getStudentInfo later filters on that column.
     */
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


    /**
     * Bulk inserts branch contact details for one student. Several getters feed columns with other
     * names: getVisionContactPerson fills Branch_ContactPersonNo, getVisionMobileNo fills
     * PrincipalContact and getVisionAddress fills SchoolCompleteAddress. A column change must
     * follow this mapping, not the getter name.
     */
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
            // The Vision_ getters fill both differently named columns (schoolEmailID,
            // schoollandlineno) and Vision_ columns; getVisionImage goes to Vision_Url and
            // getVisionURL to Vision_WebSite.
            value.put("Vision_Details", contactUs.getVisionDetails());
            value.put("Vision_Url", contactUs.getVisionImage());
            value.put("Vision_AboutInstitution", contactUs.getVisionAboutInstitution());
            value.put("Vision_WebSite", contactUs.getVisionURL());

            values[i++] = value;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.contactUs, values);
        return inserted;
    }


    /**
     * Bulk inserts monthly attendance percentages for one student, one row per entry, keyed by
     * SelectedMonth and the caller's student id.
     */
    public int insertAttendance(ArrayList<Attendance> attendancels, String student_id) {
        ContentValues[] values = new ContentValues[attendancels.size()];
        int inserted = 0, i = 0;
        for (Attendance attendance : attendancels) {

            ContentValues value = new ContentValues();
            // Float.valueOf makes AttendancePercent a Float. If the getter returns text, that text
            // is parsed and non-numeric text throws NumberFormatException. AbsentPercent is stored
            // as returned.
            value.put("AttendancePercent", Float.valueOf(attendance.getAttendancePercent()));
            value.put("AbsentPercent", attendance.getAbsentPercent());
            value.put("SelectedMonth", attendance.getSelectedMonth());
            value.put("Server_StudentID", student_id);
            values[i++] = value;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.attendance, values);
        return inserted;
    }


    /**
     * Bulk inserts timetable slots for one student. UpdateDateTime is compacted per row. ClsDay,
     * ClsCalender_PeriodID, ClassID and Calender_UniqueId are what getTimeTableDays and
     * getTimeTablePeriods join and filter on, and systemFromTime is their sort key.
     */
    public int insertTimeTables(ArrayList<TimeTable> TimeTablels, String student_id) {
        ContentValues[] values = new ContentValues[TimeTablels.size()];
        int inserted = 0, i = 0;
        for (TimeTable timeTable : TimeTablels) {
            // Removes dashes, colons and T, then keeps the first 14 characters:
            // yyyy-MM-ddTHH:mm:ss (19 characters) loses five and becomes yyyyMMddHHmmss, and any
            // fraction is dropped by the cut. The update time must be non-null and leave at least
            // 14 characters, or substring throws StringIndexOutOfBoundsException.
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
            // TeacherCalander_IsActive must be 1 for getTimeTablePeriods to list the slot.
            value.put("TeacherCalander_IsActive", timeTable.isTeacherCalanderIsActive());
            value.put("TeacherCalander_FromTime", timeTable.getTeacherCalanderFromTime());
            value.put("TeacherCalander_ToTime", timeTable.getTeacherCalanderToTime());
            // systemFromTime comes from getFromTime, separate from the TeacherCalander_FromTime
            // column, and it is the ORDER BY of getTimeTablePeriods.
            value.put("systemFromTime", timeTable.getFromTime());
            values[i++] = value;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.timeTable, values);
        return inserted;
    }


    /**
     * Bulk inserts subjects for one student into ProviderUris.subject. getSubjectsForStudent keeps
     * only rows with Subject_IsSoftDelete 0 and Subject_IsVisible 1, and the exam queries join
     * here for Subject_Name.
     */
    public int insertSubjects(ArrayList<Subject> Subjectsls, String student_id) {
        ContentValues[] values = new ContentValues[Subjectsls.size()];
        int inserted = 0, i = 0;
        for (Subject Subject : Subjectsls) {

            ContentValues value = new ContentValues();
            value.put("Subject_ID", Subject.getSubjectId());
            value.put("Subject_Name", Subject.getSubjectName());
            // If the getter returns text, Boolean.valueOf gives true only for "true" in any letter
            // case and false for anything else, including null.
            value.put("Subject_IsSoftDelete", Boolean.valueOf(Subject.getSubjectIsSoftDelete()));
            value.put("Subject_StudentID", student_id);
            value.put("Subject_IsVisible", Subject.getSubjectIsVisible());
            values[i++] = value;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.subject, values);
        return inserted;
    }





    /**
     * Bulk inserts period definitions for one student. getTimeTablePeriods joins tbl_Period on
     * Period_Id and Period_studentId, so both must match the timetable's ClsCalender_PeriodID and
     * Server_StudentID for a slot to appear.
     */
    public int insertPeriods(ArrayList<Period> list, String studentId) {
        ContentValues[] daysContentValueses = new ContentValues[list.size()];
        int i = 0;
        for (Period days1 : list) {
            ContentValues daysContentValues = new ContentValues();
            daysContentValues.put("Period_Id", days1.getPeriodId());
            daysContentValues.put("Period_Name", days1.getPeriodName());
            daysContentValues.put("Period_IsSoftDelete", days1.getPeriod_IsSoftDelete());
            daysContentValues.put("Period_IsActive", days1.getPeriodIsActive());
            daysContentValues.put("Period_studentId", studentId);
            // Period_IsVisible is stored and later returned by getTimeTablePeriods;
            // Period_IsSoftDelete and Period_IsActive are only stored.
            daysContentValues.put("Period_IsVisible", days1.getPeriodIsVisible());
            daysContentValueses[i] = daysContentValues;
            i++;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.period, daysContentValueses);
    }

    /**
     * Bulk inserts day-off entries for one student. getDayOffIds lists their DayId values, and
     * getTimeTableDays drops every ClsDay that appears among them for the same student_serverID.
     */
    public int insertTimeTableDayOffs(ArrayList<TimeTableDayOff> list, String studentId) {
        ContentValues[] daysContentValueses = new ContentValues[list.size()];
        int i = 0;
        for (TimeTableDayOff days1 : list) {
            ContentValues daysContentValues = new ContentValues();
            daysContentValues.put("ID", days1.getId());
            daysContentValues.put("DayId", days1.getDayId());
            daysContentValues.put("timetableID", days1.getTimeTableId());
            daysContentValues.put("student_serverID", studentId);

            daysContentValueses[i] = daysContentValues;
            i++;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.timeTableDayOff, daysContentValueses);
    }

    /**
     * Bulk inserts timetable masters for one student. getTimeTableDays joins them on UniqueID to
     * the timetable's Calender_UniqueId and on studentId, and returns IsActive from here.
     */
    public int insertTimeTableMasters(ArrayList<TimeTableMaster> list, String studentId) {
        ContentValues[] daysContentValueses = new ContentValues[list.size()];
        int i = 0;
        for (TimeTableMaster days1 : list) {
            ContentValues daysContentValues = new ContentValues();
            daysContentValues.put("ID", days1.getId());
            daysContentValues.put("classID", days1.getClassId());
            daysContentValues.put("IsActive", days1.getIsActive());
            daysContentValues.put("UniqueID", days1.getUniqueId());
            daysContentValues.put("BranchID", days1.getBranchId());
            daysContentValues.put("studentId", studentId);

            daysContentValueses[i] = daysContentValues;
            i++;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.timeTableMaster, daysContentValueses);
    }

    /**
     * Bulk inserts exams into ProviderUris.exam with three derived dates per row.
     * ExamSystemDateTime is a 14-digit stamp from the update time, or from the creation time when
     * the update time is blank. ExamUpdatedOn holds the creation time cut at the first dot.
     * ExamCancelDate is compacted and capped at 14 characters when present.
     */
    public int insertExams(ArrayList<Exam> exams, String studentId) {
        ContentValues[] examValues = new ContentValues[exams.size()];
        int i = 0;
        for (Exam exam : exams) {
            String updatedDate = exam.getExamUpdatedOn();
            String cancelDate = exam.getCancelDate();
            String createdDate = exam.getExamCreatedOn();
            String systemDate = "";

            // compact timestamp (yyyyMMddHHmmss) from the update date, or the creation date if none
            if(updatedDate != null && updatedDate.trim().length()>=1){
                // Taken when the update time has any non-blank text: dashes, colons and T are
                // removed and the first 14 characters kept, so yyyy-MM-ddTHH:mm:ss.fff gives
                // yyyyMMddHHmmss. A value leaving fewer than 14 characters makes substring throw.
                systemDate = updatedDate.replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }else{
                // Fallback for a null, empty or blank update time: the same compaction on the
                // creation time, which then must be non-null and long enough.
                systemDate = exam.getExamCreatedOn().replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }

            // Only the fractional part is dropped, so the creation time keeps its readable
            // yyyy-MM-ddTHH:mm:ss shape. It is dereferenced even when the update time was used
            // above, so every exam needs a non-null creation time.
            if(createdDate.contains("."))
                createdDate = createdDate.substring(0,createdDate.indexOf("."));

            // A null cancel date stays null in the row. Otherwise separators are removed and the
            // result is cut only when longer than 14 characters, so a date-only yyyy-MM-dd keeps
            // its 8 digits without throwing.
            if (cancelDate != null) {
                cancelDate = cancelDate.replaceAll("-", "").replaceAll(":", "").replaceAll("T", "");
                if (cancelDate.length() > 14)
                    cancelDate = cancelDate.substring(0, 14);
            }

            ContentValues contentValue = new ContentValues();
            contentValue.put("ExameID", exam.getExamId());
            contentValue.put("ExamName", exam.getExamName());
            contentValue.put("ExamActiveStatus", exam.isExamActiveStatus());
            // ExamCreatedOn stores the raw server creation time, while ExamUpdatedOn below gets
            // its dot-trimmed copy.
            contentValue.put("ExamCreatedOn", exam.getExamCreatedOn());
            contentValue.put("ExamBranchID", exam.getExamBranchID());
            // ExamUpdatedOn receives the trimmed creation time, not the update time; the compacted
            // update time goes to ExamSystemDateTime instead.
            contentValue.put("ExamUpdatedOn", createdDate);
            contentValue.put("ExamCreatedBy", exam.getExamCreatedBy());
            contentValue.put("ExamStudentServerId", studentId);
            contentValue.put("ExamSystemDateTime", systemDate);
            // The exam type name and id are stored here only; insertExamsWithDatabase does not
            // write them.
            contentValue.put("ExamTypeName", exam.getExamTypeName());
            contentValue.put("ExamTypeID", exam.getExamTypeID());
            contentValue.put("ExamCancelDate", cancelDate);

            examValues[i] = contentValue;
            i++;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.exam, examValues);
    }

    /**
     * Builds rows the same way as insertExams, with the same three derived dates, but writes them
     * to ProviderUris.examNew and adds ExamDatabaseId. ExamTypeName and ExamTypeID are not written
     * by this variant.
     */
    public int insertExamsWithDatabase(ArrayList<Exam> exams, String studentId, String databaseId) {
        ContentValues[] examValues = new ContentValues[exams.size()];
        int i = 0;
        for (Exam exam : exams) {
            String updatedDate = exam.getExamUpdatedOn();
            String cancelDate = exam.getCancelDate();
            String createdDate = exam.getExamCreatedOn();
            String systemDate = "";

            // Same rule as in insertExams: a non-blank update time wins, the creation time is the
            // fallback, and either one must leave at least 14 characters after removing dashes,
            // colons and T.
            if(updatedDate != null && updatedDate.trim().length()>=1){
                systemDate = updatedDate.replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }else{
                systemDate = exam.getExamCreatedOn().replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }

            // Only the fractional seconds are cut, and a non-null creation time is required on
            // both branches.
            if(createdDate.contains("."))
                createdDate = createdDate.substring(0,createdDate.indexOf("."));

            // Null stays null; otherwise the cancel date is compacted and capped at 14 characters,
            // exactly as in insertExams.
            if (cancelDate != null) {
                cancelDate = cancelDate.replaceAll("-", "").replaceAll(":", "").replaceAll("T", "");
                if (cancelDate.length() > 14)
                    cancelDate = cancelDate.substring(0, 14);
            }

            ContentValues contentValue = new ContentValues();
            contentValue.put("ExameID", exam.getExamId());
            contentValue.put("ExamName", exam.getExamName());
            contentValue.put("ExamActiveStatus", exam.isExamActiveStatus());
            contentValue.put("ExamCreatedOn", exam.getExamCreatedOn());
            contentValue.put("ExamBranchID", exam.getExamBranchID());
            contentValue.put("ExamUpdatedOn", createdDate);
            contentValue.put("ExamCreatedBy", exam.getExamCreatedBy());
            contentValue.put("ExamStudentServerId", studentId);
            contentValue.put("ExamSystemDateTime", systemDate);
            contentValue.put("ExamCancelDate", cancelDate);
            // ExamDatabaseId scopes the exam to one database id, as DatabaseId does in the other
            // examNew-family and master tables below.
            contentValue.put("ExamDatabaseId", databaseId);

            examValues[i] = contentValue;
            i++;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.examNew, examValues);
    }

    /**
     * Bulk inserts each exam's per-subject schedule for one student. getExamSubjects joins these
     * rows to tbl_Subject on subject id and student id and filters on ExamSubjectActiveStatus.
     */
    public int insertExamSubjects(ArrayList<ExamSubject> exams, String studentId) {
        ContentValues[] examSubjectValues = new ContentValues[exams.size()];
        int i = 0;
        for (ExamSubject examSubject : exams) {
            ContentValues examSubjectContentValues = new ContentValues();

            examSubjectContentValues.put("ID", examSubject.getId());
            examSubjectContentValues.put("ExamSubjectExamID", examSubject.getExamId());
            examSubjectContentValues.put("ExamSubjectSubjectID", examSubject.getSubjectId());
            examSubjectContentValues.put("ExamSubjectExamDate", examSubject.getExamDate());
            examSubjectContentValues.put("ExamSubjectExamFromTime", examSubject.getExamFromTime());
            examSubjectContentValues.put("ExamSubjectExamToTime", examSubject.getExamToTime());
            // The active status comes from isExamActiveStatus. getExamSubjects binds "0" or "1"
            // for this column depending on its isActive flag.
            examSubjectContentValues.put("ExamSubjectActiveStatus", examSubject.isExamActiveStatus());
            examSubjectContentValues.put("ExamSubjectStudentServerId", studentId);

            examSubjectValues[i] = examSubjectContentValues;
            i++;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.examSubject, examSubjectValues);
    }


    /**
     * Variant of insertExamSubjects for ProviderUris.examSubjectNew that also stores the attribute
     * id and database id. getExamSubjectsNew left-joins ExamSubjectAttributeID to
     * tbl_ExamAttributeMaster with the same student and database id to add the attribute name.
     */
    public int insertExamSubjectsWithDatabase(ArrayList<ExamSubject> exams, String studentId, String databaseId) {
        ContentValues[] examSubjectValues = new ContentValues[exams.size()];
        int i = 0;
        for (ExamSubject examSubject : exams) {
            ContentValues examSubjectContentValues = new ContentValues();

            examSubjectContentValues.put("ID", examSubject.getId());
            examSubjectContentValues.put("ExamSubjectExamID", examSubject.getExamId());
            examSubjectContentValues.put("ExamSubjectSubjectID", examSubject.getSubjectId());
            examSubjectContentValues.put("ExamSubjectExamDate", examSubject.getExamDate());
            examSubjectContentValues.put("ExamSubjectExamFromTime", examSubject.getExamFromTime());
            examSubjectContentValues.put("ExamSubjectExamToTime", examSubject.getExamToTime());
            examSubjectContentValues.put("ExamSubjectActiveStatus", examSubject.isExamActiveStatus());
            examSubjectContentValues.put("ExamSubjectStudentServerId", studentId);

            examSubjectContentValues.put("ExamSubjectAttributeID", examSubject.getExamAttributeID());
            examSubjectContentValues.put("ExamSubject_DatabaseId", databaseId);

            examSubjectValues[i] = examSubjectContentValues;
            i++;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.examSubjectNew, examSubjectValues);
    }

    /**
     * Bulk inserts attribute names scoped by student and database id. getExamSubjectsNew and
     * getScholasticResults left-join them by ID, student and database id, so a missing attribute
     * only leaves the name column null.
     */
    public int insertExamAttributeMasters(ArrayList<ExamAttributeMaster> abstractModels, String studentId, String databaseId) {
        ContentValues[] values = new ContentValues[abstractModels.size()];
        int i = 0;
        for (ExamAttributeMaster abstractModel : abstractModels) {
            ContentValues abstractModelValues = new ContentValues();
            abstractModelValues.put("ID", abstractModel.getId());
            abstractModelValues.put("Name", abstractModel.getName());
            abstractModelValues.put("IsSoftDelete", abstractModel.isSoftDelete());
            abstractModelValues.put("studentId", studentId);
            abstractModelValues.put("databaseId", databaseId);

            values[i] = abstractModelValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.examAttributeMaster, values);

    }


    /**
     * Bulk inserts co-scholastic category names scoped by student and database id.
     * getCoScholasticDetails inner-joins them on ID, StudentId and DatabaseId, so a detail whose
     * category is missing here drops out of that query.
     */
    public int insertCoScholasticMasters(ArrayList<CoScholasticMaster> abstractModels, String studentId, String databaseId) {
        ContentValues[] values = new ContentValues[abstractModels.size()];
        int i = 0;
        for (CoScholasticMaster abstractModel : abstractModels) {
            ContentValues abstractModelValues = new ContentValues();
            abstractModelValues.put("ID", abstractModel.getId());
            abstractModelValues.put("Name", abstractModel.getName());
            abstractModelValues.put("IsSoftDelete", abstractModel.isSoftDelete());
            abstractModelValues.put("StudentId", studentId);
            abstractModelValues.put("DatabaseId", databaseId);

            values[i] = abstractModelValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.coScholasticMaster, values);

    }


    /**
     * Bulk inserts activity names into ProviderUris.activityMaster. getCoScholasticDetails
     * left-joins them by activity id, student and database id, so a missing activity leaves its
     * name null instead of removing the row.
     */
    public int insertExamActivityMasters(ArrayList<ExamActivityMaster> abstractModels, String studentId, String databaseId) {
        ContentValues[] values = new ContentValues[abstractModels.size()];
        int i = 0;
        for (ExamActivityMaster abstractModel : abstractModels) {
            ContentValues abstractModelValues = new ContentValues();
            abstractModelValues.put("ID", abstractModel.getId());
            abstractModelValues.put("Name", abstractModel.getName());
            abstractModelValues.put("IsSoftDelete", abstractModel.isSoftDelete());
            abstractModelValues.put("StudentId", studentId);
            abstractModelValues.put("DatabaseId", databaseId);

            values[i] = abstractModelValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.activityMaster, values);

    }


    /**
     * Bulk inserts co-scholastic grades for one student and database id. createdOn is the creation
     * time cut at the first dot. updatedOn is a 14-digit stamp from the update time, or from the
     * creation time when the update time is blank. The creation time must be non-null in every
     * case.
     */
    public int insertExamCoScholasticDetails(ArrayList<ExamCoscholasticeDetail> abstractModels, String studentId, String databaseId) {
        ContentValues[] values = new ContentValues[abstractModels.size()];
        int i = 0;
        for (ExamCoscholasticeDetail abstractModel : abstractModels) {
            String updatedDate = abstractModel.getUpdatedOn();
            String createdDate = abstractModel.getCreatedOn();
            String systemDate = "";

            // A non-blank update time wins; either source must leave at least 14 characters after
            // removing dashes, colons and T, or substring throws.
            if(updatedDate != null && updatedDate.trim().length()>=1){
                systemDate = updatedDate.replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }else{
                systemDate = abstractModel.getCreatedOn().replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }

            // createdOn keeps dashes, T and colons, so it and updatedOn are stored in different
            // text forms.
            if(createdDate.contains("."))
                createdDate = createdDate.substring(0,createdDate.indexOf("."));

            ContentValues abstractModelValues = new ContentValues();
            abstractModelValues.put("ID", abstractModel.getId());
            abstractModelValues.put("CBSEExamCoScholasticResultID", abstractModel.getResultId());
            abstractModelValues.put("ExamPatternTermCoScholasticActivityID", abstractModel.getActivityId());
            abstractModelValues.put("CBSEExamCoScholasticMasterID", abstractModel.getCoScholasticMasterID());
            abstractModelValues.put("ExamPatternMasterID", abstractModel.getPatternMasterID());
            abstractModelValues.put("ExamPatternTermMasterID", abstractModel.getPatternTermMasterID());
            abstractModelValues.put("Grade", abstractModel.getGrade());
            abstractModelValues.put("createdBy", abstractModel.getCreatedBy());
            // isSoftDelete is stored so getCoScholasticMasterIds and getCoScholasticDetails can
            // keep only rows where it is 0.
            abstractModelValues.put("isSoftDelete", abstractModel.isSoftDelete());
            abstractModelValues.put("createdOn", createdDate);
            // updatedOn receives the compact stamp while createdOn keeps separators; compare or
            // sort each only with values of the same form.
            abstractModelValues.put("updatedOn", systemDate);
            abstractModelValues.put("StudentId", studentId);
            abstractModelValues.put("DatabaseId", databaseId);

            values[i] = abstractModelValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.cbseExamCoscholasticDetail, values);

    }

    /**
     * Bulk inserts exam term names scoped by student and database id. getScholasticResult
     * left-joins them by ExamPatternTermMasterID with matching studentId and databaseID to show
     * the term name.
     */
    public int insertExamTermMasters(ArrayList<ExamTermMaster> abstractModels, String studentId, String databaseId) {
        ContentValues[] values = new ContentValues[abstractModels.size()];
        int i = 0;
        for (ExamTermMaster abstractModel : abstractModels) {
            ContentValues abstractModelValues = new ContentValues();
            abstractModelValues.put("ID", abstractModel.getId());
            abstractModelValues.put("Name", abstractModel.getName());
            abstractModelValues.put("IsSoftDelete", abstractModel.isSoftDelete());
            abstractModelValues.put("studentId", studentId);
            abstractModelValues.put("databaseID", databaseId);

            values[i] = abstractModelValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.examTermMaster, values);

    }


    /**
     * Bulk inserts scholastic result headers. Creation and update dates are handled as in
     * insertExamCoScholasticDetails: CreatedOn is dot-trimmed and UpdatedOn is the compact stamp.
     * getScholasticResult reads one header by ID, StudentId and DatabaseId.
     */
    public int insertScholasticResultMasters(ArrayList<ScholasticResultMaster> abstractModels, String studentId, String databaseId) {
        ContentValues[] values = new ContentValues[abstractModels.size()];
        int i = 0;
        for (ScholasticResultMaster abstractModel : abstractModels) {
            ContentValues abstractModelValues = new ContentValues();
            String updatedDate = abstractModel.getUpdatedOn();
            String createdDate = abstractModel.getCreatedOn();
            String systemDate = "";

            // Non-blank update time first, creation time otherwise; 14 characters must remain
            // after the separators are removed.
            if(updatedDate != null && updatedDate.trim().length()>=1){
                systemDate = updatedDate.replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }else{
                systemDate = abstractModel.getCreatedOn().replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }

            if(createdDate.contains("."))
                createdDate = createdDate.substring(0,createdDate.indexOf("."));

            abstractModelValues.put("ID", abstractModel.getId());
            abstractModelValues.put("ClassMasterID", abstractModel.getClassID());
            abstractModelValues.put("ExamPatternMasterID", abstractModel.getExamPatternID());
            abstractModelValues.put("ExamPatternTermMasterID", abstractModel.getExamPatternTermID());
            abstractModelValues.put("IsSoftDelete", abstractModel.isSoftDelete());
            abstractModelValues.put("CreatedBy", abstractModel.getCreatedBy());
            abstractModelValues.put("CreatedOn", createdDate);
            abstractModelValues.put("UpdatedOn", systemDate);
            abstractModelValues.put("ExamMasterID", abstractModel.getExamMasterID());
            abstractModelValues.put("BranchMasterID", abstractModel.getBranchID());
            abstractModelValues.put("ExamName", abstractModel.getExamName());
            // IsPatternExam and IsMarks are stored as flags. getScholasticResult returns them
            // under the aliases IsAdmin and isDeletedEvent, so a reader of that cursor must use
            // those names.
            abstractModelValues.put("IsPatternExam", abstractModel.isPatternExam());
            abstractModelValues.put("IsMarks", abstractModel.isMarks());
            abstractModelValues.put("StudentId", studentId);
            abstractModelValues.put("DatabaseId", databaseId);

            values[i] = abstractModelValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.scholasticResultMaster, values);

    }


    /**
     * Bulk inserts per-subject scholastic marks with the same date handling as the result headers.
     * StudentMasterID comes from each model's getStudentID, and getScholasticResults filters and
     * joins on it together with DatabaseId.
     */
    public int insertScholasticResultDetails(ArrayList<ScholasticResultDetail> abstractModels, String studentId, String databaseId) {
        ContentValues[] values = new ContentValues[abstractModels.size()];
        int i = 0;
        for (ScholasticResultDetail abstractModel : abstractModels) {
            ContentValues abstractModelValues = new ContentValues();

            String updatedDate = abstractModel.getUpdatedOn();
            String createdDate = abstractModel.getCreatedOn();
            String systemDate = "";

            // Non-blank update time first, creation time otherwise, compacted to the first 14
            // characters.
            if(updatedDate != null && updatedDate.trim().length()>=1){
                systemDate = updatedDate.replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }else{
                systemDate = abstractModel.getCreatedOn().replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }

            if(createdDate.contains("."))
                createdDate = createdDate.substring(0,createdDate.indexOf("."));

            abstractModelValues.put("ID", abstractModel.getId());
            // CBSEExamScholasticResultID links each detail to its header; getScholasticResults
            // selects details by this id.
            abstractModelValues.put("CBSEExamScholasticResultID", abstractModel.getResultID());
            abstractModelValues.put("StudentMasterID", abstractModel.getStudentID());
            abstractModelValues.put("SubjectMasterID", abstractModel.getSubjectID());
            abstractModelValues.put("AttributeMasterID", abstractModel.getAttributeID());
            abstractModelValues.put("GroupMasterID", abstractModel.getGroupID());
            abstractModelValues.put("Marks", abstractModel.getMarks());
            abstractModelValues.put("IsSoftDelete", abstractModel.isSoftDelete());
            abstractModelValues.put("CreatedBy", abstractModel.getCreatedBy());
            abstractModelValues.put("CreatedOn", createdDate);
            abstractModelValues.put("UpdatedOn", systemDate);
            abstractModelValues.put("DatabaseId", databaseId);
            // MaxScore is filled from getMaxMarks. getScholasticResults returns MaxScore and
            // AvgScore, while its MaxMarks column is the constant '0'.
            abstractModelValues.put("MaxScore", abstractModel.getMaxMarks());
            abstractModelValues.put("AvgScore", abstractModel.getAvgScore());
            abstractModelValues.put("MaxScoreGrade", abstractModel.getMaxScoreGrade());

            values[i] = abstractModelValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.scholasticResultDetail, values);

    }


    /**
     * Bulk inserts exam result headers for one student. ExamResult_CreatedOn gets the creation
     * time cut at the dot, ExamResult_UpdatedOn the raw update time, and ExamResult_SystemDateTime
     * the 14-digit stamp from whichever time the blank check picks.
     */
    public int insertExamResults(ArrayList<ExamResult> examResults, String studentId){
        ContentValues[] examResultValues = new ContentValues[examResults.size()];
        int i = 0;
        for(ExamResult examResult : examResults){
            ContentValues examResultContentValues = new ContentValues();

            String updatedDate = examResult.getExamResultUpdatedOn();
            String createdDate = examResult.getExamResultCreatedOn();
            String systemDate = "";

            // A blank or null update time falls back to the creation time. The stamp is the first
            // 14 characters after removing dashes, colons and T.
            if(updatedDate != null && updatedDate.trim().length()>=1){
                systemDate = updatedDate.replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }else{
                systemDate = examResult.getExamResultCreatedOn().replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }

            if(createdDate.contains("."))
                createdDate = createdDate.substring(0,createdDate.indexOf("."));

            examResultContentValues.put("ExamResultID", examResult.getExamResultID());
            examResultContentValues.put("ExamResult_ExamID", examResult.getExamResultExamID());
            examResultContentValues.put("ExamResult_CreatedOn", createdDate);
            // The raw update time is stored even when null or blank, while the derived stamp
            // beside it always holds a value.
            examResultContentValues.put("ExamResult_UpdatedOn", examResult.getExamResultUpdatedOn());
            examResultContentValues.put("ExamResult_SystemDateTime", systemDate);
            examResultContentValues.put("ExamResult_StudentServerId", studentId);
            examResultContentValues.put("ExamResult_CreatedBy", examResult.getExamResultCreatedBy());

            examResultValues[i] = examResultContentValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.examResult, examResultValues);
    }

    /**
     * Bulk inserts one row per subject result. Each row mixes the subject's figures (max marks,
     * average score, max score, grade flag) with this student's score and grade flag.
     * getExamSubjectResults reads them back by result id and student id.
     */
    public int insertExamSubjectResults(ArrayList<ExamSubjectResult> examSubjectResults, String studentId){
        ContentValues[] examResultValues = new ContentValues[examSubjectResults.size()];
        int i = 0;
        for(ExamSubjectResult examSubjectResult: examSubjectResults){
            ContentValues examSubjectResultContentValues = new ContentValues();

            examSubjectResultContentValues.put("ExamSubjectResultID", examSubjectResult.getExamSubjectResultID());
            examSubjectResultContentValues.put("ExamSubjectResult_ResultID", examSubjectResult.getExamSubjectResultExamResultID());
            examSubjectResultContentValues.put("ExamSubjectResult_SubjectID", examSubjectResult.getExamSubjectResultSubjectID());
            examSubjectResultContentValues.put("ExamSubjectResult_MaxMarks", examSubjectResult.getExamSubjectResultMaxMarks());
            examSubjectResultContentValues.put("ExamSubjectResult_AverageScore", examSubjectResult.getExamSubjectResultAverageScore());
            examSubjectResultContentValues.put("ExamSubjectResult_MaxScore", examSubjectResult.getExamSubjectResultMaxScore());
            examSubjectResultContentValues.put("ExamSubjectResult_IsGrade", examSubjectResult.getExamSubjectResultIsGrade());

            // ExamStudentResult_StudentID is the caller's id, and getExamSubjectResults filters on
            // it.
            examSubjectResultContentValues.put("ExamStudentResult_StudentID", studentId);
            examSubjectResultContentValues.put("ExamStudentResult_Score", examSubjectResult.getExamStudentResultScore());
            examSubjectResultContentValues.put("ExamStudentResult_IsGrade", examSubjectResult.getExamStudentResultIsGrade());

            examResultValues[i] = examSubjectResultContentValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.examSubjectResult, examResultValues);
    }

    /**
     * Bulk inserts exam terms tagged with the caller's student id, with id, name and active flag
     * taken from each model.
     */
    public int insertExamTerms(ArrayList<ExamTerm> examTerms, String studentId){
        ContentValues[] examTermValues = new ContentValues[examTerms.size()];
        int i = 0;
        for(ExamTerm examTerm: examTerms){
            ContentValues examTermContentValues = new ContentValues();

            examTermContentValues.put("ExamTermStudentId", studentId);
            examTermContentValues.put("ExamTermID", examTerm.getExamTermID());
            examTermContentValues.put("ExamTermName", examTerm.getExamTermName());
            examTermContentValues.put("ExamTermIsActive", examTerm.isExamTermIsActive());

            examTermValues[i] = examTermContentValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.examTerm, examTermValues);
    }

    /**
     * Bulk inserts exam types tagged with the caller's student id, with id, name and active status
     * taken from each model.
     */
    public int insertExamTypes(ArrayList<ExamType> examTypes, String studentId){
        ContentValues[] examTypeValues = new ContentValues[examTypes.size()];
        int i = 0;
        for(ExamType examType: examTypes){
            ContentValues examTypeContentValues = new ContentValues();

            examTypeContentValues.put("ExamTypeID", examType.getExamTypeID());
            examTypeContentValues.put("ExamTypeName", examType.getExamTypeName());
            examTypeContentValues.put("ExamTypeActiveStatus", examType.isExamTypeActiveStatus());
            examTypeContentValues.put("ExamTypeStudentId", studentId);

            examTypeValues[i] = examTypeContentValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.examType, examTypeValues);
    }




    /**
     * Bulk inserts sub types of other exams for one student. getOtherExamSkills joins skills to
     * these rows on ExamOtherSubTypeID and requires ExamOtherSubTypeStudentId to match the skill's
     * student id.
     */
    public int insertExamOtherSubTypes(ArrayList<ExamOtherSubType> otherSubTypes, String studentMongoId) {
        ContentValues[] values = new ContentValues[otherSubTypes.size()];
        int count = 0;

        for (ExamOtherSubType otherSubType : otherSubTypes) {
            ContentValues otherSubTypeValue = new ContentValues();
            otherSubTypeValue.put("ExamOtherSubTypeID", otherSubType.getExamOtherSubTypeID());
            otherSubTypeValue.put("ExamOtherSubTypeName", otherSubType.getExamOtherSubTypeName());
            otherSubTypeValue.put("ExamOtherSubTypeCreatedOn", otherSubType.getExamOtherSubTypeCreatedOn());
            otherSubTypeValue.put("ExamOtherSubTypeUpdatedOn", otherSubType.getExamOtherSubTypeUpdatedOn());
            otherSubTypeValue.put("ExamOtherSubTypeStudentId", studentMongoId);

            // count is both the array index and the number of rows built; it equals the list size
            // when the loop ends.
            values[count++] = otherSubTypeValue;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriExamOtherSubType, values);
    }

    /**
     * Bulk inserts skills, each pointing at its sub type through ExamOtherSubTypeID.
     * getOtherExamSkills needs ExamOtherSkillsStudentId to match both the result detail row and
     * the sub type row.
     */
    public int insertExamOtherSkills(ArrayList<ExamOtherSkills> skillsArrayList, String studentMongoId) {
        ContentValues[] values = new ContentValues[skillsArrayList.size()];
        int count = 0;

        for (ExamOtherSkills otherSkill : skillsArrayList) {
            ContentValues otherSkillValue = new ContentValues();
            otherSkillValue.put("ExamOtherSkillsID", otherSkill.getExamOtherSkillsID());
            otherSkillValue.put("ExamOtherSkillName", otherSkill.getExamOtherSkillName());
            otherSkillValue.put("ExamOtherSkillsCreatedOn", otherSkill.getExamOtherSkillsCreatedOn());
            otherSkillValue.put("ExamOtherSkillsUpdatedOn", otherSkill.getExamOtherSkillsUpdatedOn());
            otherSkillValue.put("ExamOtherSubTypeID", otherSkill.getExamOtherSubTypeID());
            otherSkillValue.put("ExamOtherSkillsStudentId", studentMongoId);

            values[count++] = otherSkillValue;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriExamOtherSkills, values);
    }

    /**
     * Bulk inserts per-skill scores of one result detail and term. getOtherExamSkills selects them
     * by student, result detail id, term id and sub type, and orders them by skill id.
     */
    public int insertExamOtherResultSkillDetails(ArrayList<ExamOtherResultSkillDetail> skillDetails, String student_id) {
        ContentValues[] values = new ContentValues[skillDetails.size()];
        int count = 0;

        for (ExamOtherResultSkillDetail otherSkillDetail : skillDetails) {
            ContentValues otherSkillDetailValue = new ContentValues();
            otherSkillDetailValue.put("ExamOtherResultSkillDetailID", otherSkillDetail.getExamOtherResultSkillDetailID());
            otherSkillDetailValue.put("ExamOtherResultSkillDetailOtherResultDetailID", otherSkillDetail.getExamOtherResultSkillDetailOtherResultDetailID());
            otherSkillDetailValue.put("ExamOtherResultSkillDetailTermID", otherSkillDetail.getExamOtherResultSkillDetailTermID());
            otherSkillDetailValue.put("ExamOtherResultSkillDetailScore", otherSkillDetail.getExamOtherResultSkillDetailScore());
            otherSkillDetailValue.put("ExamOtherResultSkillDetailDescription", otherSkillDetail.getExamOtherResultSkillDetailDescription());
            otherSkillDetailValue.put("ExamOtherResultSkillDetail_ExamOtherSkillsID", otherSkillDetail.getExamOtherResultSkillDetail_ExamOtherSkillsID());
            // The absent flag is stored next to the score and description, as the model returns
            // it.
            otherSkillDetailValue.put("ExamOtherResultSkillDetail_IsAbsent", otherSkillDetail.getExamOtherResultSkillDetail_IsAbsent());
            otherSkillDetailValue.put("ExamOtherResultSkillDetailStudentId", student_id);

            values[count++] = otherSkillDetailValue;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriExamOtherResultSkillDetail, values);
    }

    /**
     * Bulk inserts other-exam result details with a compact date per row. The update time is used
     * when present, the creation time otherwise, and the creation time is also stored with its
     * fraction removed.
     */
    public int insertExamOtherResultDetails(ArrayList<ExamOtherResultDetail> resultDetails, String student_id) {
        ContentValues[] values = new ContentValues[resultDetails.size()];
        int count = 0;

        for (ExamOtherResultDetail otherResultDetail : resultDetails) {
            ContentValues otherResultDetailValues = new ContentValues();

            String datetime = otherResultDetail.getExamOtherResultUpdatedOn();

            // Fall back to the creation time when no update time is set
            if (datetime == null || datetime.trim().length() < 1) {
                datetime = otherResultDetail.getExamOtherResultCreatedON();
            }
            // The chosen time loses dashes, colons and T and is cut to 14 characters, so
            // yyyy-MM-ddTHH:mm:ss.fff becomes yyyyMMddHHmmss. Fewer than 14 remaining characters
            // make substring throw.
            datetime = datetime.replaceAll("-", "");
            datetime = datetime.replaceAll(":", "");
            datetime = datetime.replaceAll("T", "");
            datetime = datetime.substring(0, 14);

            // Read again from the model because datetime may already hold the update time. Only
            // the fractional part is removed here, so the separators stay.
            String createdDateTime = otherResultDetail.getExamOtherResultCreatedON();

            if (createdDateTime.contains(".")) {
                createdDateTime = createdDateTime.substring(0, createdDateTime.indexOf("."));
            }

            otherResultDetailValues.put("ExamOtherResultDetailID", otherResultDetail.getExamOtherResultDetailID());
            otherResultDetailValues.put("ExamOtherResultCreatedON", createdDateTime);
            otherResultDetailValues.put("ExamOtherResultCreatedBy", otherResultDetail.getExamOtherResultCreatedBy());
            // ExamOtherResultUpdatedOn keeps the raw update time, which may be null, while
            // ExamOtherResultDetailDateTime always carries the compact stamp.
            otherResultDetailValues.put("ExamOtherResultUpdatedOn", otherResultDetail.getExamOtherResultUpdatedOn());
            otherResultDetailValues.put("ExamOtherResultUpdatedBy", otherResultDetail.getExamOtherResultUpdatedBy());
            otherResultDetailValues.put("ExamOtherResultDetailDateTime", datetime);
            otherResultDetailValues.put("ExamOtherResultStudentId", student_id);

            values[count++] = otherResultDetailValues;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriExamOtherResultDetail, values);
    }

    /**
     * Bulk inserts gallery albums for one student and database id. getGalleryList filters on
     * Server_StudentID, DatabaseID and IsActive=1, so an album stored with IsActive false stays
     * hidden.
     */
    public int insertGalleries(ArrayList<Gallery> galleryArrayList, String s_ServerMongoId, String databaseId) {
        int count = 0;
        ContentValues[] values = new ContentValues[galleryArrayList.size()];

        for (Gallery gallery : galleryArrayList) {
            ContentValues val = new ContentValues();

            val.put("GallaryID", gallery.getGallaryID());
            val.put("GallaryName", gallery.getGallaryName());
            val.put("GallaryImage", gallery.getGallaryImage());
            val.put("GallaryCreatedOn", gallery.getGallaryCreatedOn());
            val.put("Server_StudentID", s_ServerMongoId);
            val.put("SchoolName", gallery.getSchoolName());
            // PostedBy is the poster's employee id; getGalleryList and getGallerySummary join it
            // to tbl_EmployeeInfo for the poster name.
            val.put("PostedBy", gallery.getPostedById());
            val.put("SchoolID", gallery.getSchoolID());
            val.put("SchoolLogo", gallery.getBranchLogo());
            val.put("GalleryDescription", gallery.getGalleryDescription());
            val.put("CreatedDate", gallery.getCreatedDate());
            val.put("CreatedTime", gallery.getCreatedTime());
            // UpdatedDateTime is the first sort key of getGalleryList, newest first.
            val.put("UpdatedDateTime", gallery.getLeafUpdatedDate());
            val.put("Branch_Id", gallery.getBranch_Id());
            // The club/house and group ids feed the CASE in getGalleryList and getGallerySummary,
            // which appends the club or group name to the title when the id is above 0.
            val.put("GallaryClass_ClubHouseID", gallery.getGallaryClass_ClubHouseID());
            val.put("GallaryClass_GroupID", gallery.getGallaryClass_GroupID());
            val.put("DatabaseID", databaseId);
            val.put("IsActive", gallery.isActive());

            values[count++] = val;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.uriGallery, values);
    }

    /**
     * Bulk inserts album images for one student and database id. getGalleryImages lists them by
     * GallaryID and DatabaseID. updateGalleryThumbLocal and updateGalleryImageCompressLocal later
     * fill the local path columns, which this insert does not set.
     */
    public int insertGalleryImages(ArrayList<GalleryImage> galleryImageArrayList, String s_ServerMongoId, String databaseID) {
        int count = 0;
        ContentValues[] imgValues = new ContentValues[galleryImageArrayList.size()];

        for (GalleryImage gallery : galleryImageArrayList) {
            ContentValues val = new ContentValues();

            val.put("GallaryID", gallery.getGallaryID());
            val.put("GallaryDetailID", gallery.getGallaryDetailID());
            val.put("GallaryImageThumb", gallery.getGallaryImageThumbnail());
            val.put("GallaryImageOrig", gallery.getGallaryImageOriginal());
            val.put("GallaryImageCompress", gallery.getGallaryImageCompress());
            val.put("Server_StudentID", s_ServerMongoId);
            val.put("GallaryBranchID", gallery.getBranchId());
            val.put("DatabaseID", databaseID);
            // Images with IsActive false are excluded from the counts in getGalleryList,
            // getGalleryImages and getGallerySummary.
            val.put("IsActive", gallery.isIsActive());

            imgValues[count++] = val;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriGalleryImages, imgValues);
    }

    /**
     * Bulk inserts message attachments into ProviderUris.uriAttachments. The AttachmentType column
     * receives the caller's student id argument, and getMessageByServerId finds rows by
     * MessageServerID.
     */
    public int insertAttachments(ArrayList<Attachment> attachments, String s_ServerMongoId) {
        ContentValues[] values = new ContentValues[attachments.size()];
        int count = 0;

        for (Attachment attachment : attachments) {
            ContentValues val = new ContentValues();
            val.put("AttachmentName", attachment.getSchoolAttachment_Name());
            val.put("AttachmentType", s_ServerMongoId);
            val.put("MessageServerID", attachment.getMessageID());
            val.put("SchoolAttachment_URL", attachment.getSchoolAttachment_URL());
            values[count++] = val;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriAttachments, values);
    }

    /**
     * Builds readable attendance notifications for one student and bulk inserts them into
     * ProviderUris.uriMessages. The student's first name comes from getStudentDetails first. When
     * no student row exists the list is skipped and 0 is returned. Each description combines name,
     * status word, reformatted date and school name.
     */
    public int insertAttendanceMessages(ArrayList<MessageQueue> messagesQueueArrayList, String student_ID) {
        // Returns 0 without inserting when the cursor is null. The cursor is closed on both
        // branches below.
        Cursor cursor = getStudentDetails(student_ID);
        int count = 0;
        ContentValues[] values;

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first row's Student_FirstName is used, and the same name goes into
                // every notification of the batch.
                String name = cursor.getString(cursor.getColumnIndex("Student_FirstName"));
                // Allocated only once the student is found, so the bulk insert never runs without
                // a name.
                values = new ContentValues[messagesQueueArrayList.size()];

                int counter = 0;

                for (MessageQueue msgQueue : messagesQueueArrayList) {
                    // presentString starts as "present", so a status other than P, A, HD or L is
                    // reported as present.
                    String message = "", presentString = "present";
                    String primaryType = "message";

                    // The type is chosen by substring match on the lower-cased queue type: one
                    // containing attendance wins over event, and anything else stays message.
                    // MessageQueue_MessageType must be non-null.
                    if (msgQueue.MessageQueue_MessageType.toLowerCase().contains("attendance")) {
                        primaryType = "attendance";
                    } else if (msgQueue.MessageQueue_MessageType.toLowerCase().contains("event")) {
                        primaryType = "event";
                    }

                    // Status codes are compared ignoring case: P present, A absent, HD half day, L
                    // leave. The status must be non-null.
                    if (msgQueue.getAttDetails_Status().equalsIgnoreCase("P")) {
                        presentString = "present";
                    } else if (msgQueue.getAttDetails_Status().equalsIgnoreCase("A")) {
                        presentString = "absent";
                    } else if (msgQueue.getAttDetails_Status().equalsIgnoreCase("HD")) {
                        presentString = "half day";
                    } else if (msgQueue.getAttDetails_Status().equalsIgnoreCase("L")) {
                        presentString = "leave";
                    }

                    // DateUtils.reformat is given the source pattern yyyy-MM-dd'T'hh:mm:ss and the
                    // target dd.MM.yyyy for the attendance date.
                    String attDate = DateUtils.reformat("yyyy-MM-dd'T'hh:mm:ss", "dd.MM.yyyy", msgQueue.getAtDate());
                    // The result reads as: name was marked status on date at school, followed by
                    // the fixed query sentence.
                    message = name + " was marked " + presentString + " on  " + attDate + " at " + msgQueue.getSchoolName() + ". In case of query, please contact institution.";

                    ContentValues val = new ContentValues();

                    val.put("MessageQueue_Title", msgQueue.getMessageQueue_Title());
                    val.put("MessageQueue_Description", message);
                    // MessageQueue_ServerID takes the root id. getMessageQueue and
                    // markMessageQueueRead key on it together with the type.
                    val.put("MessageQueue_ServerID", msgQueue.getRootID());
                    val.put("MessageQueue_StudentID", msgQueue.getMessageQueue_StudentId());
                    // MessageQueue_Color is filled from getAtt_Date, the same value that is also
                    // stored in Att_Date below.
                    val.put("MessageQueue_Color", msgQueue.getAtt_Date());
                    val.put("MessageQueue_DateCreatedOn", msgQueue.getMessage_CreatedOn());
                    // primaryType is the lower-case word chosen above, so the attendance queries
                    // that compare MessageQueue_Type with 'attendance' match these rows.
                    val.put("MessageQueue_Type", primaryType);
                    val.put("CreateTime", msgQueue.getCreateTime());
                    val.put("CreateDate", msgQueue.getCreateDate());
                    val.put("PostedBy", msgQueue.getPostedById());
                    val.put("SchoolName", msgQueue.getSchoolName());
                    val.put("SchoolID", msgQueue.getSchoolID());
                    val.put("SchoolLogo", msgQueue.getBranchLogo());
                    val.put("UpdatedDateTime", msgQueue.getLeafUpdatedDate());
                    val.put("Branch_Id", msgQueue.getBranch_Id());
                    val.put("Att_Date", msgQueue.getAtt_Date());
                    val.put("AttDetails_Status", msgQueue.getAttDetails_Status());
                    val.put("AtDate", msgQueue.getAtDate());

                    values[counter++] = val;
                }

                // Closed before the bulk insert because the name has already been copied out of
                // it.
                cursor.close();
                count = context.getContentResolver().bulkInsert(ProviderUris.uriMessages, values);
            } else {
                cursor.close();
            }
        }

        return count;
    }

    /**
     * Bulk inserts employee names for one student, with IsBlockedCommunication. getTeacherContacts
     * later leaves out blocked rows.
     */
    public int insertEmployees(ArrayList<EmployeeInfo> employeeInfoArrayList, String student_id) {
        ContentValues[] values = new ContentValues[employeeInfoArrayList.size()];
        int count = 0;

        for (EmployeeInfo emp : employeeInfoArrayList) {
            ContentValues employeeValues = new ContentValues();
            employeeValues.put("E_EmpID", emp.getEmpId());
            employeeValues.put("E_EmpName", emp.getEmpName());
            employeeValues.put("E_StudentID", student_id);
            employeeValues.put("IsBlockedCommunication", emp.isBlockedCommunication());

            values[count++] = employeeValues;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriEmployeeInfo, values);
    }

    /**
     * Writes to the same ProviderUris.uriEmployeeInfo as insertEmployees, but with active,
     * soft-delete, status and email columns instead of the blocked flag. getTeacherContacts
     * filters on columns from both methods: Emp_IsActive=1, Emp_IsSoftDelete=0 and
     * IsBlockedCommunication=0.
     */
    public int insertEmployeeDetails(ArrayList<EmployeeInfo> employeeInfoArrayList, String student_id) {
        ContentValues[] values = new ContentValues[employeeInfoArrayList.size()];
        int count = 0;

        for (EmployeeInfo emp : employeeInfoArrayList) {
            ContentValues employeeValues = new ContentValues();
            employeeValues.put("E_EmpID", emp.getEmpId());
            employeeValues.put("E_EmpName", emp.getEmpName());
            employeeValues.put("E_StudentID", student_id);
            employeeValues.put("Emp_IsActive", emp.isEmpIsActive());
            employeeValues.put("Emp_IsSoftDelete", emp.isEmpIsSoftDelete());
            employeeValues.put("EmpStatus", emp.getEmpStatus());
            // Emp_EmailID is what getTeachersForSubject returns next to each teacher's name.
            employeeValues.put("Emp_EmailID", emp.getEmpEmailID());

            values[count++] = employeeValues;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriEmployeeInfo, values);
    }

    /**
     * Bulk inserts links between parent messages and employees. getParentReplyMessageIds joins
     * tbl_ParentReply to ParentMessageEmpID on ParentMessage_ParentMessageID to find the messages
     * sent to one employee.
     */
    public int insertParentMessageEmployees(ArrayList<ParentMessageEmp> messageEmployees) {
        ContentValues[] values = new ContentValues[messageEmployees.size()];
        int count = 0;

        for (ParentMessageEmp parentMessageEmp : messageEmployees) {
            ContentValues empValue = new ContentValues();
            empValue.put("ParentMessage_ID", parentMessageEmp.getParentMessageID());
            empValue.put("ParentMessage_ParentMessageID", parentMessageEmp.getParentMessageParentMessageID());
            empValue.put("ParentMessage_EmpID", parentMessageEmp.getParentMessageEmpID());

            values[count++] = empValue;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriParentMessageEmployeeIds, values);
    }

    /**
     * Bulk inserts parent-message attachments for one student. getParentMessageForStudent reads
     * them by ParentMessageID and ParentMessage_StudentID.
     */
    public int insertParentMessageAttachments(ArrayList<ParentMessageAttachment> messageAttachments, String student_id) {
        ContentValues[] values = new ContentValues[messageAttachments.size()];
        int count = 0;

        for (ParentMessageAttachment messageAttachment : messageAttachments) {
            ContentValues attachmentValue = new ContentValues();
            attachmentValue.put("ParentMessageAttachment_ID", messageAttachment.getAttachmentId());
            attachmentValue.put("ParentMessageID", messageAttachment.getParentMessageID());
            attachmentValue.put("ParentMessageAttachment_ActualName", messageAttachment.getActualName());
            attachmentValue.put("ChangedFileName", messageAttachment.getChangedFileName());
            attachmentValue.put("ParentMessageAttachment_FileSize", messageAttachment.getFileSize());
            attachmentValue.put("ParentMessage_MessageType", messageAttachment.getMessageType());
            attachmentValue.put("ParentMessage_BranchID", messageAttachment.getBranchID());
            attachmentValue.put("ParentMessage_StudentID", student_id);

            values[count++] = attachmentValue;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriParentMessageAttachment, values);
    }

    /**
     * Bulk inserts menu entries for one student. getActiveMenus keeps MenuIsActive=1 and
     * getMenuById looks up a single MenuID.
     */
    public int insertMenus(ArrayList<Menu> menuArrayList, String studentMongoId) {
        ContentValues[] values = new ContentValues[menuArrayList.size()];
        int count = 0;

        for (Menu menu : menuArrayList) {
            ContentValues menuValue = new ContentValues();
            menuValue.put("MenuID", menu.getMenuID());
            menuValue.put("MenuName", menu.getMenuName());
            menuValue.put("MenuIsActive", menu.isActive());
            menuValue.put("MenuStudentId", studentMongoId);

            values[count++] = menuValue;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriMenu, values);
    }

    /**
     * Bulk inserts tracker entries for one student and database id. getDistinctImeis and getImeis
     * read them back ordered by id and skip soft-deleted rows.
     */
    public int insertGpsClubData(ArrayList<GpsClubData> gpsClubDatas, String studentId, String databaseId) {
        ContentValues[] values = new ContentValues[gpsClubDatas.size()];
        int count = 0;

        for (GpsClubData clubData : gpsClubDatas) {
            ContentValues club = new ContentValues();
            club.put("id", clubData.getId());
            club.put("ClubMasterID", clubData.getClubMasterID());
            club.put("Imei", clubData.getImei());
            club.put("FromTime", clubData.getFromTime());
            club.put("ToTime", clubData.getToTime());
            club.put("IsSoftDelete", clubData.isSoftDelete());
            club.put("BusNumber", clubData.getBusNumber());
            club.put("RouteName", clubData.getRouteName());
            club.put("OtherInfo", clubData.getOtherInfo());
            club.put("studentId", studentId);
            club.put("DatabaseID", databaseId);

            values[count++] = club;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.uriGpsClubData, values);
    }

    /**
     * Bulk inserts fee items, with the student id taken from each model's getStudent_Id.
     * getDueFees and getDueFeesExcluding compare upper(Fee_Status) with DUE, so the stored status
     * matches whatever its letter case.
     */
    public int insertFees(ArrayList<FeeManagement> fees) {
        ContentValues[] values = new ContentValues[fees.size()];
        int count = 0;

        for (FeeManagement fee : fees) {
            ContentValues feeVal = new ContentValues();

            feeVal.put("Fee_Title", fee.getTitles());
            feeVal.put("Fee_Description", fee.getActivity_Notes());
            feeVal.put("Fee_ServerID", fee.getActivityFeeId());
            feeVal.put("Fee_StudentID", fee.getStudent_Id());
            feeVal.put("Fee_DateCreatedOn", fee.getActivity_CreatedOn());
            feeVal.put("Fee_PostedById", fee.getPostedById());
            feeVal.put("Fee_SchoolName", fee.getSchoolName());
            feeVal.put("Fee_SchoolLogo", fee.getBranchLogo());
            // Fee_UpdatedDateTime is the sort key of getDueFees and getDueFeesExcluding, newest
            // first, and updateFeeDetails overwrites it after a payment update.
            feeVal.put("Fee_UpdatedDateTime", fee.getLeafUpdatedDate());
            feeVal.put("Fee_DueDate", fee.getDueDate());
            feeVal.put("Fee_CreatedOn", fee.getCreatedOn());
            feeVal.put("Fee_Amount", fee.getActivity_FeeAmount());
            feeVal.put("Fee_Status", fee.getPaidStatus());
            feeVal.put("Fee_SchoolId", fee.getBranch_Id());
            feeVal.put("ConvienceFee", fee.getConvienceFee());
            feeVal.put("ORDERID", fee.getORDERID());
            feeVal.put("TransactionID", fee.getTxnId());
            feeVal.put("PaymentActive", fee.getPaymentActive());
            feeVal.put("PDFPath", fee.getPDFPath());
            feeVal.put("Fee_Type", fee.getFeeType());
            // Fee_ClubHouseID is joined to tbl_Club in getFeeManagement, and updateFee does not
            // rewrite it.
            feeVal.put("Fee_ClubHouseID", fee.getClubMasterID());

            values[count++] = feeVal;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.uriFeeManagements, values);
    }

    /**
     * Bulk inserts branch logos. getBranchLogoInfo reads BranchLogo and Branch_CustomerId by
     * Branch_Id, and the gallery and migration queries left-join tbl_SchoolLogo on Branch_Id.
     */
    public int insertSchoolLogos(ArrayList<SchoolLogo> logos) {
        ContentValues[] values = new ContentValues[logos.size()];
        int count = 0;

        for (SchoolLogo logo : logos) {
            ContentValues logoVal = new ContentValues();

            logoVal.put("BranchLogo", logo.getBranchLogo());
            logoVal.put("Branch_Id", logo.getBranchId());
            logoVal.put("Branch_CustomerId", logo.getBranchCustomerId());

            values[count++] = logoVal;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriSchoolLogos, values);
    }

    /**
     * Bulk inserts message-shaped rows for a migrated student, all tagged with olderStudentMId.
     * getMigratedMessages reads them by MessageServerID and type, and markMessageRead flags them
     * by student and MessageServerID.
     */
    public int insertStudentMigrations(ArrayList<StudentMigration> studentMigrations, String olderStudentMId) {
        ContentValues[] values = new ContentValues[studentMigrations.size()];
        int count = 0;

        for (StudentMigration migration : studentMigrations) {
            ContentValues migrationVal = new ContentValues();

            migrationVal.put("MessageServerID", migration.getMessageID());
            migrationVal.put("CreateTime", migration.getCreateTime());
            migrationVal.put("CreateDate", migration.getCreateDate());
            migrationVal.put("Message_Title", migration.getMessage_Title());
            migrationVal.put("Message_Type", migration.getMessage_Type());
            migrationVal.put("Message_Category", migration.getMessage_Category());
            migrationVal.put("Message_Body", migration.getMessage_Body());
            migrationVal.put("MessageCreatedBy", migration.getMessageCreatedBy());
            migrationVal.put("Message_CreatedOn", migration.getMessage_CreatedOn());
            migrationVal.put("Server_StudentID", olderStudentMId);
            migrationVal.put("PostedBy", migration.getPostedById());
            migrationVal.put("SchoolName", migration.getSchoolName());
            migrationVal.put("SchoolID", migration.getSchoolID());
            migrationVal.put("UpdatedDateTime", migration.getLeafUpdatedDate());
            migrationVal.put("Branch_Id", migration.getBranch_Id());

            values[count++] = migrationVal;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriStudentMigration, values);
    }




	/**
	 * Insert list of Advertisement in list to appropriate table
	 */	
	public int insertAdvertisements(ArrayList<Advertisement> arlist, String studentServerId) {
		
		// Holds the provider's count; it is overwritten by the bulkInsert result before being
		// returned.
		int rowUpdateCount = 0;
		
		ContentValues[] advValues = new ContentValues[arlist.size()];

		int i = 0;
		for (Advertisement temp : arlist) {

			ContentValues values = new ContentValues();

			// Advt_ID with AdvtUser_Id is the key that getAdvertisementUser and every updateAdvt*
			// method below use.
			values.put("Advt_ID", temp.getAdvt_ID());
			values.put("Advt_Title", temp.getAdvt_Title());
			values.put(
					"Advt_SponsorContent",
					temp.getAdvt_SponsorContent());
			values.put(
					"Advt_Description",
					temp.getAdvt_Description());
			values.put("Advt_Logo",
					temp.getAdvt_Logo());
			// The download flags start from the model. updateAdvtDownloadStatus later writes the
			// local logo and image paths and both flags together.
			values.put("Advt_Logo_isDownloaded",
					temp.isAdvt_Logo_isDownloaded());
			values.put("Advt_Image",
					temp.getAdvt_Image());
			values.put("Advt_Image_isDownloaded",
					temp.isAdvt_Logo_isDownloaded());
			values.put("Advt_IsActive",
					temp.isAdvt_IsActive());
			values.put("Advt_Position",
					temp.getAdvt_Position());
			values.put("Advt_SponsorLink",
					temp.getAdvt_SponsorLink());
			// View and click counts start from the server values; updateAdvtViewCount and
			// updateAdvtClickCount overwrite them locally later.
			values.put("AdvtUser_ViewCount",
					temp.getAdvtUser_ViewCount());
			values.put("AdvtUser_ClickCount",
					temp.getAdvtUser_ClickCount());
			values.put("Advt_UpdatedDateTime",
					temp.getLeafUpdatedDate());
			// Every row of the batch is tagged with the caller's student server id as AdvtUser_Id.
			values.put("AdvtUser_Id",studentServerId);
			
			advValues[i] = values;
			i++;
		}

		// One bulk call covers the whole list, and its count is returned as is.
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.advertisement,
				advValues);
		
		return rowUpdateCount;
	}
	
	/**
	 * Insert list of advertisement attachments.
	 */
	public int insertAdvertisementAttachments(ArrayList<AdvertisementAttachments> arrList, String studentId) {
		
		int rowUpdateCount = 0;
		
		ContentValues[] values = new ContentValues[arrList.size()];
		
		int i = 0;
		
		for (AdvertisementAttachments temp : arrList) {
			
			ContentValues value = new ContentValues();
			
			// AdvtAttach_AdvtID links the attachment to its advertisement and
			// getAdvertisementAttachments filters on it, while updateAdvtAttachStatistics keys on
			// AdvtAttach_ID.
			value.put("AdvtAttach_ID", temp.getAdvtAttach_ID());
			value.put("AdvtAttach_AdvtID", temp.getAdvtAttach_AdvtID());
			value.put("AdvtAttach_Attachment", temp.getAdvtAttach_Attachment());
			
			value.put("AdvtAttach_ActualName", temp.getAdvtAttach_ActualName());
			// The statistics count starts at the server value, and updateAdvtAttachStatistics
			// replaces it later.
			value.put("AdvtAttachStatistics_Count", temp.getAdvtAttachStatistics_Count());
			value.put("AdvtUser_Id", studentId);
			
			values[i] = value;			
			i++;
		}
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.advertisementAttachment, values);
		
		return rowUpdateCount;
	}
	
	/**
	 * Insert list of payment gateway details.
	 */
	public int insertPayments(ArrayList<PaymentDetails> payments, String studentId) {
		
		int rowUpdateCount = 0;
		
		ContentValues[] values = new ContentValues[payments.size()];
		
		int i = 0;
		
		for (PaymentDetails temp : payments) {
			
			ContentValues value = new ContentValues();
			
			// Gateway settings for each branch, stored for one student. getPaymentDetails reads
			// them back by Student_ServerID.
			value.put("Branch_ID", temp.getPaymentBranchID());
			value.put("Payment_MerchantKey", temp.getPayment_MerchantKey());
			value.put("Payment_CHANNELID", temp.getPayment_CHANNELID());
			value.put("Payment_INDUSTRYTYPE_ID", temp.getPayment_INDUSTRYTYPE_ID());
			value.put("Payment_Mid", temp.getPayment_MID());
			value.put("Student_ServerID", studentId);
			value.put("Payment_WEBSITE", temp.getPayment_WEBSITE());
			value.put("Payment_Theme", temp.getPayment_Theme());
			// PaymentActive and GatewayType are stored exactly as the model returns them.
			value.put("PaymentActive", temp.getPaymentActive());
			value.put("GatewayType", temp.getGatewayType());	
						
			values[i] = value;
			
			i++;
		}
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.paymentDetails, values);
		
		return rowUpdateCount;
	}
	
	/**
	 * Insert list of news letters.
	 */
	public int insertNewsLetters(ArrayList<NewsLetter> newsLetters, String studentServerId) {		
		
		int rowUpdateCount = 0;	
		
		ContentValues[] newsLetterArray = new ContentValues[newsLetters.size()];
		
		String createdDate;
		String updatedDate;		
	
		int i = 0;
		for (NewsLetter newsLetter : newsLetters) {	
	
			// T becomes a space, so yyyy-MM-ddTHH:mm:ss.fff turns into yyyy-MM-dd HH:mm:ss.fff
			// before the dot cut. The creation time must be non-null.
			createdDate = newsLetter.getNewsLetterCreatedOn().replace("T", " ");

			// drop fractional seconds
			if (createdDate.contains(".")) {
				createdDate = createdDate.substring(0, createdDate.indexOf("."));
			}	
			
			// digits-only form of the creation date
			updatedDate = createdDate.replace(" ", "");
			// Starting from the 19-character yyyy-MM-dd HH:mm:ss, removing one space, two colons
			// and two dashes leaves the 14-digit yyyyMMddHHmmss.
			updatedDate = updatedDate.replace(":", "");
			updatedDate = updatedDate.replace("-", "");
			
			ContentValues values = new ContentValues();
			
			values.put("NewsLetter_ID", newsLetter.getNewsLetterID());	
			values.put("NewsLetter_Title", newsLetter.getNewsLetterTitle());	
			values.put("Server_StudentID", studentServerId);	
			values.put("NewsLetter_Description", newsLetter.getNewsLetterDescription());	
			values.put("NewsLetter_CreatedBy", newsLetter.getNewsLetterCreatedBy());	
			// NewsLetter_CreatedOn keeps the readable, dot-free form with a space between date and
			// time.
			values.put("NewsLetter_CreatedOn", createdDate);	
			values.put("NewsLetter_IsActive", newsLetter.isNewsLetterIsActive());	
			values.put("NewsLetter_Attachment", newsLetter.getNewsLetterAttachment());	
			values.put("NewsLetter_For", newsLetter.getNewsLetterFor());	
			// NewsLetter_UpdatedID is what getNewsLetterUpdatedId returns; that method falls back
			// to "0" when the newsletter is not stored.
			values.put("NewsLetter_UpdatedID", newsLetter.getNewsLetterUpdateId());	
			// NewsLetter_UpdateOn is derived from the creation time, not from any server update
			// time.
			values.put("NewsLetter_UpdateOn", updatedDate);	

			newsLetterArray[i] = values;
			
			i++;
		}		
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.newsLetter, newsLetterArray);
		
		return rowUpdateCount;		
	}
	
	/**
	 * Insert list of news letter attachments.
	 */
	public int insertNewsLetterAttachments(ArrayList<NewsLetterAttachment> newsLetterAttachments) {
		
		int rowUpdateCount = 0;
		
		ContentValues[] newsLetterValues = new ContentValues[newsLetterAttachments.size()];
		
		int i = 0;
		
		for (NewsLetterAttachment newsLetterAttachTemp : newsLetterAttachments) {
			
			ContentValues values = new ContentValues();
			
			// No student column is written, so getNewsLetterAttachments finds these rows only by
			// NewsLetterAttachment_NewsLetterID.
			values.put("NewsLetterAttachment_ID", newsLetterAttachTemp.getNewsLetterAttachmentID());
			values.put("NewsLetterAttachment_NewsLetterID", newsLetterAttachTemp.getNewsLetterAttachmentNewsLetterID());
			values.put("NewsLetterAttachment_ActualName", newsLetterAttachTemp.getNewsLetterAttachmentActualName());	
			values.put("NewsLetterAttachment_FileSize", newsLetterAttachTemp.getNewsLetterAttachmentFileSize());	
			values.put("NewsLetterAttachment_URL", newsLetterAttachTemp.getNewsLetterAttachmentUrl());
			
			newsLetterValues[i] = values;
			
			i++;
		}		
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.newsLetterAttachment, newsLetterValues);
	
		return rowUpdateCount;	
	}
	
	
	/**
	 * Insert list of Assignment.
	 */
	public int insertAssignments(ArrayList<Assignment> assignments, String studentServerId) {		
		
		int rowUpdateCount = 0;	
		
		ContentValues[] newsLetterArray = new ContentValues[assignments.size()];
		
		String createdDate;
		String updatedDate;		
		
		int i = 0;
		for (Assignment assignment : assignments) {	
			
			// Same creation-time handling as insertNewsLetters: T becomes a space, the fraction is
			// cut, and a digits-only copy follows. The creation time must be non-null.
			createdDate = assignment.getAssignementCreatedOn().replace("T", " ");

			// drop fractional seconds
			if (createdDate.contains(".")) {
				createdDate = createdDate.substring(0, createdDate.indexOf("."));
			}	
			
			// digits-only form of the creation date
			updatedDate = createdDate.replace(" ", "");
			updatedDate = updatedDate.replace(":", "");
			// After the three removals, yyyy-MM-dd HH:mm:ss is the 14-digit yyyyMMddHHmmss.
			updatedDate = updatedDate.replace("-", "");
			
			ContentValues values = new ContentValues();
			
			values.put("Assignement_ID", assignment.getAssignementID());
			values.put("Assignement_Title", assignment.getAssignementTitle());
			values.put("Server_StudentID", studentServerId);
			values.put("Assignement_Description", assignment.getAssignementDescription());
			values.put("Assignement_CreatedBy", assignment.getAssignementCreatedBy());
			values.put("Assignement_CreatedOn", createdDate);
			values.put("Assignement_IsActive", assignment.isAssignementIsActive());
			values.put("Assignement_For", assignment.getAssignementFor());
			// The due date is stored as the server sent it; only the creation time is reformatted.
			values.put("Assignement_DueDate", assignment.getAssignementDueDate());
			// Assignement_UpdatedID is what getAssignmentUpdatedId returns, with "0" when the
			// assignment is not stored.
			values.put("Assignement_UpdatedID", assignment.getAssignementUpdatedID());
			values.put("Assignement_UpdateOn", updatedDate);
			// Assignment_WorkType is the value getAssignmentList's tab condition compares with '1'
			// or '2'.
			values.put("Assignment_WorkType", assignment.getAssignmentWorkType());
			
			newsLetterArray[i] = values;
			
			i++;
		}		
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.assignment, newsLetterArray);
	
		return rowUpdateCount;		
	}
	
	
	/**
	 * Insert list of assignment attachments.
	 */
	public int insertAssignmentAttachments(ArrayList<AssignmentAttachment> assignmentAttachments) {			
		
		int rowUpdateCount = 0;	
		
		ContentValues[] assignmentAttachmentArray = new ContentValues[assignmentAttachments.size()];
		
		int i = 0;
		
		for (AssignmentAttachment assignmentAttachment : assignmentAttachments) {		
		
			ContentValues values = new ContentValues();
			
			// Attachments carry no student column; getAssignmentAttachments finds them only by
			// AssignementAttachment_AssignementID.
			values.put("AssignementAttachment_ID", assignmentAttachment.getAssignementAttachmentID());
			values.put("AssignementAttachment_AssignementID", assignmentAttachment.getAssignementAttachmentAssignementID());
			values.put("AssignementAttachment_ActualName", assignmentAttachment.getAssignementAttachmentActualName());
			values.put("AssignementAttachment_FileSize", assignmentAttachment.getAssignementAttachmentFileSize());
			values.put("AssignementAttachment_URL", assignmentAttachment.getAssignementAttachmentUrl());
			
			assignmentAttachmentArray[i] = values;
			
			i++;
		}		
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.assignmentAttachment, assignmentAttachmentArray);
	
		return rowUpdateCount;
	}
	
	/**
	 * Insert list of holidays.
	 */
	public int insertHolidays(ArrayList<HolidayMaster>  holidays, String studentID) {		
		
		int rowUpdateCount = 0;	
		
		ContentValues[] holidayValues = new ContentValues[holidays.size()];
		
		String deawDateTemp;
		String updatedDate ;
		String fromDate ;
		String toDate ;
		
		int i = 0;
		
		for (HolidayMaster holiday : holidays) {			
			
			// The creation time must be non-null. Its fraction is cut before T becomes a space,
			// which gives yyyy-MM-dd HH:mm:ss for Holliday_CreateDate.
			deawDateTemp = holiday.getHolidayCreateDate();
			
			if (deawDateTemp.contains(".")) {
				deawDateTemp = deawDateTemp.substring(0, deawDateTemp.indexOf("."));
			}
			
			deawDateTemp = deawDateTemp.replace("T", " ");
			
			String createdDate = deawDateTemp;			

			String holidayUpdateDate = holiday.getHolidayUpdateDate();

			// fall back to the creation date when no update date is set
			if (holidayUpdateDate != null && !holidayUpdateDate.equalsIgnoreCase("null")) {
				
				// A present update time goes through the same dot cut and T replacement, then
				// loses dashes, spaces and colons. yyyy-MM-ddTHH:mm:ss.fff therefore ends as
				// yyyyMMddHHmmss.
				deawDateTemp = holidayUpdateDate;
				
				if (deawDateTemp.contains(".")) {
					deawDateTemp = deawDateTemp.substring(0, deawDateTemp.indexOf("."));
				}
				
				deawDateTemp = deawDateTemp.replace("T", " ");				
				updatedDate = deawDateTemp.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
				
			} else {		
				
				// Fallback for a null update time or the text "null": the creation form yyyy-MM-dd
				// HH:mm:ss loses its dashes, space and colons, giving the same 14-digit shape.
				updatedDate = createdDate.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
			}
			
			// The from date must be non-null. T becomes a space here, and the next step removes it
			// again with the other separators.
			deawDateTemp = holiday.getHolidayFromDate();		
			
			deawDateTemp = deawDateTemp.replace("T", " ");		
			
			// yyyyMMdd
			fromDate = deawDateTemp.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").substring(0, 8);	
			
			deawDateTemp = holiday.getHolidayToDate();		
			
			deawDateTemp = deawDateTemp.replace("T", " ");		
			
			// The to date gets the same yyyyMMdd treatment and must likewise be non-null and at
			// least 8 characters after the removals.
			toDate = deawDateTemp.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").substring(0, 8);
			
			ContentValues values = new ContentValues();
			
			values.put("HolidayId", holiday.getHolidayId());
			// The raw from and to dates are kept beside their yyyyMMdd forms; getHolidays and
			// getHolidayFromDate return the raw ones.
			values.put("Holiday_FromDate", holiday.getHolidayFromDate());
			values.put("Holiday_FromSystemDate", fromDate);	
			values.put("Holiday_ToDate", holiday.getHolidayToDate());
			values.put("Holiday_ToSystemDate", toDate);	
			// getHolidays lists only rows with Holiday_IsActive=1.
			values.put("Holiday_IsActive", holiday.isHolidayIsActive());
			values.put("HolidayStudentId", studentID);
			
			values.put("Holiday_HolidayName", holiday.getHolidayHolidayName());	
			values.put("Holliday_CreateDate", createdDate);
			values.put("Holliday_CreatedBy", holiday.getHolidayCreatedBy());
			values.put("Holliday_UpdateDate", updatedDate);	
			values.put("Holliday_UpdatedBy", holiday.getHolidayUpdatedBy());	
			
			holidayValues[i] = values;
			
			i++;
		}	
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.holiday, holidayValues);
	
		return rowUpdateCount;
	}
	
	/**
	 * Insert list of clubs.
	 */
	public int insertClubs(ArrayList<Club> clubs, String studentId) {		
		
		int rowUpdateCount = 0;	
		
		ContentValues[] clubValues = new ContentValues[clubs.size()];
		
		int i = 0;
		
		for (Club tempClub : clubs) {			
		
			ContentValues values = new ContentValues();
			
			// getClubClasses joins tbl_Club to tbl_ClubClass on ClubID and Club_StudentID and
			// needs ClubIsActive=1. getClubDetails returns ClubName from here.
			values.put("ClubID", tempClub.getClubID());
			values.put("ClubName", tempClub.getClubName());
			values.put("ClubIsActive", tempClub.isClubIsActive());
			values.put("Club_StudentID", studentId);
			
			clubValues[i] = values;
			
			i++;
		}		
	
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.club, clubValues);		
		
		return rowUpdateCount;
	}
	
	/**
	 * Insert list of groups.
	 */
	public int insertGroups(ArrayList<GroupMaster> groups) {		
		
		int rowUpdateCount = 0;	
		
		ContentValues[] groupValues = new ContentValues[groups.size()];
		
		int i = 0;
		
		for (GroupMaster tempGroup : groups) {			
			
			ContentValues values = new ContentValues();
			
			// Groups carry no student id. getStudentGroupDetails joins them by GroupID only, and
			// the gallery and event queries use GroupName in their titles.
			values.put("GroupID", tempGroup.getGroupID());
			values.put("GroupName", tempGroup.getGroupName());
			values.put("GroupIsActive", tempGroup.getGroupIsActive());	
			values.put("GroupCreatedBy", tempGroup.getGroupCreatedBy());	
			values.put("GroupCreatedOn", tempGroup.getGroupCreatedOn());	
			values.put("GroupUpdatedOn", tempGroup.getGroupUpdatedOn());
			
			groupValues[i] = values;
			
			i++;
		}		
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.groupMaster, groupValues);		
		
		return rowUpdateCount;
	}
	
	/**
	 * Insert list of student group memberships.
	 */
	public int insertStudentGroups(ArrayList<StudentGroup> groups, String studentId) {
		
		String createdDate;		
	
		int rowUpdateCount = 0;	
		
		ContentValues[] groupValues = new ContentValues[groups.size()];
		
		int i = 0;
		
		for (StudentGroup tempGroup : groups) {			
			
			// The update time is used whenever it is non-null, otherwise the creation time. An
			// empty update string counts as present here, unlike the blank checks elsewhere.
			if(tempGroup.getGroupStudentUpdatedOn() == null) {
				
				createdDate = tempGroup.getGroupStudentCreatedOn();
			} else {
				
				createdDate = tempGroup.getGroupStudentUpdatedOn();
			}
			
			// Dashes, colons and T are removed and anything from the first dot is cut, with no
			// fixed-length truncation, so a value without a fraction keeps every digit. The chosen
			// time must be non-null.
			String clubSystemDateTime = createdDate.replaceAll("-", "");
			clubSystemDateTime = clubSystemDateTime.replaceAll(":", "");
			clubSystemDateTime = clubSystemDateTime.replaceAll("T", "");			
			
			if (clubSystemDateTime.contains(".")) {
				
				clubSystemDateTime = clubSystemDateTime.substring(0, clubSystemDateTime.indexOf("."));
			}
			
			ContentValues values = new ContentValues();
			
			// GroupStudentID receives the caller's student id. getStudentGroupMessages and
			// getStudentGroupDetails filter on it.
			values.put("GroupStudentID" , studentId);
			values.put("GroupStudentGroupMasterID", tempGroup.getGroupStudentGroupMasterID());
			values.put("GroupStudentCreatedBy", tempGroup.getGroupStudentCreatedBy());
			values.put("GroupStudentCreatedOn", tempGroup.getGroupStudentCreatedOn());
			// Both raw times are stored; getStudentGroupMessages reports
			// MAX(GroupStudentUpdatedOn) as its CreateDate.
			values.put("GroupStudentUpdatedOn", tempGroup.getGroupStudentUpdatedOn());
			values.put("GroupStudentIsActive", tempGroup.getGroupStudentIsActive());
			// GroupSystemDateTime holds the compact form computed above.
			values.put("GroupSystemDateTime", clubSystemDateTime);
			
			groupValues[i] = values;
			
			i++;
		}		
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.studentGroup, groupValues);		
		
		return rowUpdateCount;
	}
	
	/**
	 * Insert list of club classes.
	 */
	public int insertClubClasses(ArrayList<ClubClass> clubs, String studentId) {		

		String createdDate;			
		
		int rowUpdateCount = 0;	
		
		ContentValues[] clubClassValues = new ContentValues[clubs.size()];
		
		int i = 0;
		
		for (ClubClass tempClubClass : clubs) {		
			
			// Same choice as insertStudentGroups: a non-null update time wins, even an empty one,
			// and the creation time is the fallback.
			if(tempClubClass.getClubStudentUpdatedOn() == null) {
				
				createdDate = tempClubClass.getClubStudentCreatedOn();
			} else {
				
				createdDate = tempClubClass.getClubStudentUpdatedOn();
			}
			
			// Dashes, colons and T are removed and the fraction is cut, with no truncation to 14
			// characters.
			String clubSystemDateTime = createdDate.replaceAll("-", "");
			clubSystemDateTime = clubSystemDateTime.replaceAll(":", "");
			clubSystemDateTime = clubSystemDateTime.replaceAll("T", "");			
			
			if (clubSystemDateTime.contains(".")) {
				
				clubSystemDateTime = clubSystemDateTime.substring(0, clubSystemDateTime.indexOf("."));
				
			}

		
			ContentValues values = new ContentValues();
			
			values.put("ClubClassID", tempClubClass.getClubClassID());
			values.put("ClubClassIsActive", tempClubClass.getClubClassIsActive());
			values.put("ClubClassCreatedOn", tempClubClass.getClubClassCreatedOn());
			values.put("ClubClassClubMasterID", tempClubClass.getClubClassClubMasterID());
			
			values.put("ClubClassUpdatedOn", tempClubClass.getClubClassUpdatedOn());
			// ClubStudentID receives the caller's student id. getClubClasses, getClubMessages and
			// getClubDetails all filter on it.
			values.put("ClubStudentID", studentId);
			values.put("ClubStudentClubClassID", tempClubClass.getClubStudentClubClassID());
			// ClubStudentIsActive=1 is required by getClubClasses and is returned as is by
			// getClubDetails.
			values.put("ClubStudentIsActive", tempClubClass.getClubStudentIsActive());
			values.put("ClubStudentCreatedOn", tempClubClass.getClubStudentCreatedOn());			
			
			values.put("ClubStudentUpdatedOn", tempClubClass.getClubStudentUpdatedOn());
			// ClubSystemDateTime holds the compact stamp, while ClubStudentUpdatedOn keeps the raw
			// value that getClubMessages aggregates with MAX.
			values.put("ClubSystemDateTime", clubSystemDateTime);
			values.put("ClubStudentCreatedBy", tempClubClass.getClubStudentCreatedBy());
			
			clubClassValues[i] = values;
			
			i++;
		}		
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.clubClass, clubClassValues);	
		
		return rowUpdateCount;
	}
	
	
	/**
	 * Insert list of branch associations.
	 */
	public int insertBranchAssociations(ArrayList<BranchAssociation> branchAssociations) {

		int rowUpdateCount = 0;	
		ContentValues[] values = new ContentValues[branchAssociations.size()];
		
		int i = 0;
		
		for (BranchAssociation temp : branchAssociations) {			
			
			ContentValues value = new ContentValues();			
			
			// Each row names one action for a branch. isExamClassActive looks for ActionName 'Exam
			// Class', and getAttendancePresentStatus looks for an ActionName whose upper-case form
			// is 'ATTENDANCE PRESENT'.
			value.put("IsActive", temp.getIsActive());
			value.put("BranchId", temp.getBranchId());
			// AssociationDate and IsActive are stored as the model returns them; the lookups read
			// IsActive as an int.
			value.put("AssociationDate", temp.getAssociationDate());
			value.put("ActionName", temp.getActionName());			
			
			values[i] = value;
			
			i++;
		}		
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.branchAssociation, values);	
		
		return rowUpdateCount;
		
		
	}

	/**
	 * Bulk insert of student result attachments.
	 */
	public int insertStudentResultAttachments(ArrayList<StudentResultAttachment> studentResultAttachments) {
		
		int attachmentInsertedCount = 0;
		
		ContentValues[] attachmentValues = new ContentValues[studentResultAttachments.size()];	

		int i = 0;

		for (StudentResultAttachment studentResultAttachment : studentResultAttachments) {

			ContentValues attachmentContentvalues = new ContentValues();

			// Result attachments carry their own student id from the model.
			// getStudentResultUploads finds them by student and result id.
			attachmentContentvalues.put("StudentResultUpload_ResultId", studentResultAttachment.getResultId());
			attachmentContentvalues.put("StudentResultUploadID", studentResultAttachment.getAttachmentID());			
			attachmentContentvalues.put("StudentResultUpload_StudentId", studentResultAttachment.getStudentID());

			attachmentContentvalues.put("StudentResultUpload_ExamFileName", studentResultAttachment.getExamFileName());
			attachmentContentvalues.put("StudentResultUpload_ChangedExamFileName", studentResultAttachment.getChangedExamFileName());
			attachmentContentvalues.put("StudentResultUpload_FileUrl", studentResultAttachment.getExamFileURL());
			
			attachmentValues[i] = attachmentContentvalues;

			i++;
		}

		attachmentInsertedCount = context.getContentResolver().bulkInsert(ProviderUris.studentResultUpload, attachmentValues);
		
		return attachmentInsertedCount;
	}
	
	/**
	 * Bulk insert of exam attachments
	 */
	public int insertExamAttachments(ArrayList<ExamAttachment> attachments, String studentServerId) {
		
		int attachmentInsertedCount = 0;
		
		ContentValues[] attachmentValues = new ContentValues[attachments.size()];	

		int i = 0;

		for (ExamAttachment examAttachment : attachments) {

			ContentValues attachmentContentvalues = new ContentValues();

			// The attachment's exam id goes in ExameID, which getExamAttachments filters on with
			// the student id.
			attachmentContentvalues.put("ExamAttachment_ID", examAttachment.getExamAttachment_ID());
			attachmentContentvalues.put("ExameID", examAttachment.getExameID());			
			attachmentContentvalues.put("ExamAttachment_Name", examAttachment.getExamAttachment_Name());

			attachmentContentvalues.put("ExamAttachment_ActualName", examAttachment.getExamAttachment_ActualName());
			attachmentContentvalues.put("ExamAttachment_FileSize", examAttachment.getExamAttachment_FileSize());
			// Every row is tagged with the caller's student server id.
			attachmentContentvalues.put("ExamAttachment_StudentId", studentServerId);
			
			attachmentValues[i] = attachmentContentvalues;

			i++;
			
			// Deletes every examAttachment row for this exam id, for all students, while the batch
			// is still being built. All deletes finish before the bulkInsert, so the new rows are
			// not removed. An exam id shared by several attachments is simply deleted again, and
			// the repeat matches nothing.
			deleteExamById("" + examAttachment.getExameID());
		}

		attachmentInsertedCount = context.getContentResolver().bulkInsert(ProviderUris.examAttachment, attachmentValues);
		
		return attachmentInsertedCount;
	}
	
	/**
	 * Bulk insert of exam attachments tagged with a database id
	 */
	public int insertExamAttachmentsForDatabase(ArrayList<ExamAttachment> attachments, String studentServerId, String databaseID) {
		
		int attachmentInsertedCount = 0;
		
		ContentValues[] attachmentValues = new ContentValues[attachments.size()];	

		int i = 0;

		for (ExamAttachment examAttachment : attachments) {

			ContentValues attachmentContentvalues = new ContentValues();

			attachmentContentvalues.put("ExamAttachment_ID", examAttachment.getExamAttachment_ID());
			attachmentContentvalues.put("ExameID", examAttachment.getExameID());			
			attachmentContentvalues.put("ExamAttachment_Name", examAttachment.getExamAttachment_Name());

			attachmentContentvalues.put("ExamAttachment_ActualName", examAttachment.getExamAttachment_ActualName());
			attachmentContentvalues.put("ExamAttachment_FileSize", examAttachment.getExamAttachment_FileSize());
			attachmentContentvalues.put("ExamAttachment_StudentId", studentServerId);
			
			// DatabaseId tags the row, so the delete below and getExamAttachmentsByDatabase can
			// scope by it.
			attachmentContentvalues.put("DatabaseId", databaseID);
			
			attachmentValues[i] = attachmentContentvalues;

			i++;
			
			// Clears this student's earlier rows of the exam from examAttachmentNew. Every call
			// finishes before the bulkInsert into examAttachmentNew.
			context.getContentResolver().delete(ProviderUris.examAttachmentNew, "ExameID=? AND ExamAttachment_StudentId=? AND DatabaseId=?",
					new String[] { "" + examAttachment.getExameID(), studentServerId, databaseID });
		}

		attachmentInsertedCount = context.getContentResolver().bulkInsert(ProviderUris.examAttachmentNew, attachmentValues);
		
		return attachmentInsertedCount;
	}
	
	/**
	 * Insert list of CBSE exam batch file details.
	 */
	public int insertCbseExamBatchFiles(ArrayList<CBSEExamBatchFileDetail> examFileDetails, String studentServerId, String databaseID) {		
		
		int rowUpdateCount = 0;	
		
		ContentValues[] attachmentValues = new ContentValues[examFileDetails.size()];
		
		int i = 0;
		
		for (CBSEExamBatchFileDetail temp : examFileDetails) {			
			
			ContentValues values = new ContentValues();			
			
			// The published time must be non-null. Dashes, colons and T are removed and the
			// fraction is cut with no truncation, so yyyy-MM-ddTHH:mm:ss.fff gives yyyyMMddHHmmss.
			String updateDateTimeSY = temp.getExamResultPublishedOn().replaceAll("-", "");
			updateDateTimeSY =	updateDateTimeSY.replaceAll(":", "");	
			updateDateTimeSY = updateDateTimeSY.replaceAll("T", "");
			
			if (updateDateTimeSY.contains(".")) {
				
				updateDateTimeSY = updateDateTimeSY.substring(0, updateDateTimeSY.indexOf("."));
			}
			
			// SERID with StudentID and databaseID is the key used by getSerStudentRecords and by
			// the three-argument getStudentExamResult.
			values.put("SERID", temp.getSerId());
			values.put("ExamName", temp.getExamName());
			values.put("StudentExamNotes", temp.getStudentExamNotes());	
			// The raw published time is kept next to the compact updateDateTime.
			values.put("ExamResultPublishedOn", temp.getExamResultPublishedOn());
			values.put("StudentExamCreatedBy", temp.getStudentExamCreatedBy());	
			values.put("StudentID", studentServerId);	
			values.put("AttachmentID", temp.getAttachmentID());
			values.put("ExamFileName", temp.getExamFileName());
			values.put("ChangedExamFileName", temp.getChangedExamFileName());			
			values.put("updateDateTime", updateDateTimeSY);			
			values.put("databaseID", databaseID);			
			
			attachmentValues[i] = values;
			
			i++;
		}		
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.cbseExamBatchFileDetail, attachmentValues);	
		
		return rowUpdateCount;
				
	}





    /**
     * Bulk inserts published exam results for one student. An index loop makes the array slot
     * equal the list index. The system date time is the published time with dashes, colons and T
     * removed and the fraction cut.
     */
    public int insertStudentExamResults(ArrayList<StudentExamResult> studentExamResults, String studentId) {
        int inserted = 0;
        ContentValues[] contentValues = new ContentValues[studentExamResults.size()];
        for (int i = 0; i < studentExamResults.size(); i++) {
            StudentExamResult studentExamResult = studentExamResults.get(i);
            ContentValues values = new ContentValues();
            // The published time must be non-null. yyyy-MM-ddTHH:mm:ss.fff becomes yyyyMMddHHmmss,
            // and a value without a fraction keeps all its digits.
            String systemDate = studentExamResult.getResultPublishedOn();
            systemDate = systemDate.replaceAll("-", "").replaceAll(":", "").replaceAll("T", "");
            if (systemDate.contains(".")) {
                systemDate = systemDate.substring(0, systemDate.indexOf("."));
            }
            values.put("StudentExamResult_ID", studentExamResult.getResultId());
            values.put("StudentExamResult_ExamName", studentExamResult.getExamName());
            values.put("StudentExamNotes", studentExamResult.getExamNotes());
            values.put("StudentExamResultPublishedOn", studentExamResult.getResultPublishedOn());
            values.put("StudentExmResult_SystemDateTime", systemDate);
            values.put("StudentExamResult_StudentId", studentId);
            // StudentExamResult_PostedBy takes the creator id; getStudentExamResult joins it to
            // tbl_EmployeeInfo for the poster name.
            values.put("StudentExamResult_PostedBy", studentExamResult.getCreatedBy());

            contentValues[i] = values;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.studentExamResult, contentValues);
        return inserted;
    }

    /**
     * Bulk inserts quiz questions for one student. The database id comes from each model, not from
     * an argument. getQuizQuestions selects them by student, QuizDetailDatabaseId and
     * QuizMasterID.
     */
    public int insertQuizDetails(ArrayList<QuizDetail> quizDetails, String studentId) {
        int inserted = 0;
        ContentValues[] contentValues = new ContentValues[quizDetails.size()];

        for (int i = 0; i < quizDetails.size(); i++) {
            QuizDetail quizDetail = quizDetails.get(i);
            ContentValues values = new ContentValues();

            values.put("ID", quizDetail.getID());
            values.put("QuizMasterID", quizDetail.getQuizMasterID());
            values.put("Question", quizDetail.getQuestion());
            values.put("Option1", quizDetail.getOption1());
            values.put("Option2", quizDetail.getOption2());
            values.put("Option3", quizDetail.getOption3());
            values.put("Option4", quizDetail.getOption4());
            // CorrectOption is stored beside the four options and returned by getQuizQuestions
            // together with the student's SelectedOption.
            values.put("CorrectOption", quizDetail.getCorrectOption());
            values.put("SortOrder", quizDetail.getSortOrder());
            values.put("QuizDetailStudentId", studentId);
            values.put("QuizDetailDatabaseId", quizDetail.getDatabaseID());

            contentValues[i] = values;
        }

        inserted = context.getContentResolver().bulkInsert(ProviderUris.quizDetail, contentValues);
        return inserted;
    }

    /**
     * Bulk inserts quizzes for one student. UpdatedDate stores a compact form of the update time,
     * or of the creation time when the update time is blank, while CreatedDate keeps the raw
     * creation time.
     */
    public int insertQuizMasters(ArrayList<QuizMaster> quizMasters, String studentId) {

        int inserted = 0;
        ContentValues[] contentValues = new ContentValues[quizMasters.size()];

        for (int i = 0; i < quizMasters.size(); i++) {
            QuizMaster quizMaster = quizMasters.get(i);
            ContentValues values = new ContentValues();

            String updatedDate = quizMaster.getUpdatedDate();
            // A null, empty or blank update time falls back to the creation time, which must then
            // be non-null.
            if (updatedDate == null || updatedDate.trim().length() < 1) {
                updatedDate = quizMaster.getCreatedDate();
            }
            // Dashes, colons and T are removed and the fraction is cut, with no fixed-length
            // truncation.
            String systemDate = updatedDate.replaceAll("-", "").replaceAll(":", "").replaceAll("T", "");
            if (systemDate.contains(".")) {
                systemDate = systemDate.substring(0, systemDate.indexOf("."));
            }

            values.put("ID", quizMaster.getID());
            values.put("Name", quizMaster.getName());
            values.put("IsTimed", quizMaster.isTimed());
            values.put("Duration", quizMaster.getDuration());
            values.put("CreatedBy", quizMaster.getCreatedBy());
            values.put("CreatedDate", quizMaster.getCreatedDate());
            values.put("UpdatedDate", systemDate);
            values.put("IsActive", quizMaster.isActive());
            values.put("QuizStudentId", studentId);
            // QuizDatabaseId comes from the model, like the question rows' database id.
            values.put("QuizDatabaseId", quizMaster.getDatabaseID());
            values.put("QuizDescription", quizMaster.getQuizDescription());

            contentValues[i] = values;
        }

        inserted = context.getContentResolver().bulkInsert(ProviderUris.quizMaster, contentValues);

        return inserted;
    }

    /**
     * Bulk inserts quiz results received from the server and marks each one synced.
     * getUnsyncedCompletedQuizResults asks for QuizResultIsSynced = 0, so it never returns these
     * rows.
     */
    public int insertQuizResults(ArrayList<QuizResult> quizResults, String username, String databaseId) {
        ContentValues[] contentValues = new ContentValues[quizResults.size()];
        for (int i = 0; i < quizResults.size(); i++) {
            QuizResult quizResult = quizResults.get(i);

            ContentValues values = new ContentValues();
            values.put("QuizResultServerId", quizResult.getID());
            values.put("QuizMasterID", quizResult.getQuizMasterID());
            // StudentMasterID takes the username argument. getQuizResult, deleteQuizResult and the
            // quiz update methods key on QuizMasterID, StudentMasterID and QuizResultDatabaseId.
            values.put("StudentMasterID", username);
            values.put("IsQuizStarted", quizResult.isQuizStarted());
            values.put("QuizStartAppDateTime", quizResult.getQuizStartAppDateTime());
            values.put("IsQuizCompleted", quizResult.isQuizCompleted());
            values.put("QuizCompleteAppDateTime", quizResult.getQuizCompleteAppDateTime());
            values.put("QuizCompletionType", quizResult.getQuizCompletionType());
            // Stored as synced because the data comes from the server; updateQuizResult can later
            // set the flag to the caller's value.
            values.put("QuizResultIsSynced", true);
            values.put("QuizResultDatabaseId", quizResult.getDatabaseID());
            values.put("Percentage", quizResult.getPercentage());
            values.put("TotalAttempted", quizResult.getTotalAttempted());
            values.put("TotalCorrectAnswer", quizResult.getTotalCorrectAnswer());
            values.put("TotalQuestion", quizResult.getTotalQuestion());
            values.put("QuizlastSyncDateTime", quizResult.getLastSyncDate());

            contentValues[i] = values;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.quizResult, contentValues);
    }

    /**
     * Bulk inserts selected options. QuizResultID links to QuizResultServerId in the join of
     * getQuizQuestions and in the subquery of deleteQuizResult.
     */
    public int insertQuizResultDetails(ArrayList<QuizResultDetail> resultDetails, String username) {
        ContentValues[] contentValues = new ContentValues[resultDetails.size()];
        for (int i = 0; i < resultDetails.size(); i++) {
            QuizResultDetail quizResultDetail = resultDetails.get(i);
            ContentValues values = new ContentValues();
            values.put("QuizDetailID", quizResultDetail.getQuizDetailID());
            values.put("QuizResultID", quizResultDetail.getQuizResultID());
            values.put("SelectedOption", quizResultDetail.getSelectedOption());
            // The server id goes in QuisResultDetailServerId, spelled as getQuizQuestions and
            // getQuizResultDetails read it.
            values.put("QuisResultDetailServerId", quizResultDetail.getID());
            contentValues[i] = values;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.quizResultDetail, contentValues);
    }

    /**
     * Bulk inserts album likes for one database id. A blank update time is replaced by the
     * creation time, so getGalleryLikes, which sorts by UpdatedDate desc, has the creation time to
     * sort on when no update time came.
     */
    public int insertGalleryLikes(ArrayList<GalleryLike> galleryLikes, String databaseId) {
        int inserted = 0;
         /*ID, GalleryID, StudentMasterID, DatabaseID, StudentName, EnrollmentNo,
        CreatedDate, UpdatedDate, IsSoftDelete*/
        ContentValues[] contentValues = new ContentValues[galleryLikes.size()];
        for (int i = 0; i < galleryLikes.size(); i++) {
            GalleryLike galleryLike = galleryLikes.get(i);
            String updatedDate = galleryLike.getUpdatedDate();
            if (updatedDate == null || updatedDate.trim().length() < 1) {
                updatedDate = galleryLike.getCreatedDate();
            }
            ContentValues values = new ContentValues();
            values.put("ID", galleryLike.getID());
            values.put("GalleryID", galleryLike.getGalleryMasterID());
            values.put("StudentMasterID", galleryLike.getStudentMasterID());
            values.put("DatabaseID", databaseId);
            values.put("StudentName", galleryLike.getStudentName());
            values.put("EnrollmentNo", galleryLike.getEnrollmentNo());
            values.put("CreatedDate", galleryLike.getCreatedDate());
            values.put("UpdatedDate", updatedDate);
            // IsSoftDelete marks a withdrawn like; getGalleryLikes lists only rows where it is 0.
            values.put("IsSoftDelete", galleryLike.isSoftDelete());
            contentValues[i] = values;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.galleryLikes, contentValues);
        return inserted;
    }

    /**
     * Bulk inserts album comments for one database id. UpdatedDate is stored as received, since
     * getGalleryComments sorts by CreatedDate.
     */
    public int insertGalleryComments(ArrayList<GalleryComment> galleryComments, String databaseId) {
        int inserted = 0;
        /*ID, GalleryID, StudentMasterID, DatabaseID, StudentName, EnrollmentNo, Comment, CreatedDate, UpdatedDate*/
        ContentValues[] contentValues = new ContentValues[galleryComments.size()];
        for (int i = 0; i < galleryComments.size(); i++) {
            GalleryComment galleryComment = galleryComments.get(i);
            ContentValues values = new ContentValues();
            values.put("ID", galleryComment.getID());
            values.put("GalleryID", galleryComment.getGalleryMasterID());
            values.put("StudentMasterID", galleryComment.getStudentMasterID());
            values.put("DatabaseID", databaseId);
            values.put("StudentName", galleryComment.getStudentName());
            values.put("EnrollmentNo", galleryComment.getEnrollmentNo());
            values.put("Comment", galleryComment.getComment());
            values.put("CreatedDate", galleryComment.getCreatedDate());
            values.put("UpdatedDate", galleryComment.getUpdatedDate());
            contentValues[i] = values;
        }

        inserted = context.getContentResolver().bulkInsert(ProviderUris.galleryComments, contentValues);
        return inserted;
    }

    /**
     * Bulk inserts per-album like and comment totals. saveGalleryCommentCount and
     * saveGalleryLikeCount later update these rows by GalleryID and DatabaseID, and getGalleryList
     * reads them through IFNULL.
     */
    public int insertGalleryLikeComments(ArrayList<GalleryLikeComment> galleryLikeComments, String databaseId) {
        int inserted = 0;
        /*GalleryID, DatabaseID, TotalComments, TotalLikes*/
        ContentValues[] contentValues = new ContentValues[galleryLikeComments.size()];
        for (int i = 0; i < galleryLikeComments.size(); i++) {
            GalleryLikeComment galleryLikeComment = galleryLikeComments.get(i);
            ContentValues values = new ContentValues();
            values.put("GalleryID", galleryLikeComment.getGalleryMasterID());
            values.put("DatabaseID", databaseId);
            values.put("TotalComments", galleryLikeComment.getTotalComments());
            values.put("TotalLikes", galleryLikeComment.getTotalLikes());
            contentValues[i] = values;
        }

        inserted = context.getContentResolver().bulkInsert(ProviderUris.galleryLikeComments, contentValues);
        return inserted;
    }

    /**
     * Bulk inserts image likes with the same UpdatedDate fallback as insertGalleryLikes;
     * getGalleryDetailLikes sorts by UpdatedDate desc and keeps IsSoftDelete=0.
     */
    public int insertGalleryDetailLikes(ArrayList<GalleryDetailLike> galleryDetailLikes, String databaseId) {
        int inserted = 0;

        /*ID, GalleryDetailID, StudentMasterID, DatabaseID, StudentName, EnrollmentNo,
        CreatedDate, UpdatedDate, IsSoftDelete*/
        ContentValues[] contentValues = new ContentValues[galleryDetailLikes.size()];
        for (int i = 0; i < galleryDetailLikes.size(); i++) {
            GalleryDetailLike galleryDetailLike = galleryDetailLikes.get(i);
            String updatedDate = galleryDetailLike.getUpdatedDate();

            if (updatedDate == null || updatedDate.trim().length() < 1) {
                updatedDate = galleryDetailLike.getCreatedDate();
            }

            ContentValues values = new ContentValues();
            values.put("ID", galleryDetailLike.getID());
            values.put("GalleryDetailID", galleryDetailLike.getGalleryDetailID());
            values.put("StudentMasterID", galleryDetailLike.getStudentMasterID());
            values.put("DatabaseID", databaseId);
            values.put("StudentName", galleryDetailLike.getStudentName());
            values.put("EnrollmentNo", galleryDetailLike.getEnrollmentNo());
            values.put("CreatedDate", galleryDetailLike.getCreatedDate());
            values.put("UpdatedDate", updatedDate);
            values.put("IsSoftDelete", galleryDetailLike.isSoftDelete());
            contentValues[i] = values;

        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.galleryDetailLikes, contentValues);
        return inserted;
    }

    /**
     * Bulk inserts image comments for one database id; getGalleryDetailComments lists them newest
     * CreatedDate first.
     */
    public int insertGalleryDetailComments(ArrayList<GalleryDetailComment> galleryDetailComments, String databaseId) {
        int inserted = 0;

        /*ID, GalleryDetailID, StudentMasterID, DatabaseID, StudentName,
                EnrollmentNo, Comment, CreatedDate, UpdatedDate*/
        ContentValues[] contentValues = new ContentValues[galleryDetailComments.size()];
        for (int i = 0; i < galleryDetailComments.size(); i++) {
            GalleryDetailComment galleryDetailComment = galleryDetailComments.get(i);
            ContentValues values = new ContentValues();
            values.put("ID", galleryDetailComment.getID());
            values.put("GalleryDetailID", galleryDetailComment.getGalleryDetailID());
            values.put("StudentMasterID", galleryDetailComment.getStudentMasterID());
            values.put("DatabaseID", databaseId);
            values.put("StudentName", galleryDetailComment.getStudentName());
            values.put("EnrollmentNo", galleryDetailComment.getEnrollmentNo());
            values.put("Comment", galleryDetailComment.getComment());
            values.put("CreatedDate", galleryDetailComment.getCreatedDate());
            values.put("UpdatedDate", galleryDetailComment.getUpdatedDate());
            contentValues[i] = values;
        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.galleryDetailComments, contentValues);
        return inserted;
    }

    /**
     * Bulk inserts per-image totals. saveGalleryDetailLikeCount and saveGalleryDetailCommentCount
     * later update them by GalleryDetailID and DatabaseID.
     */
    public int insertGalleryDetailLikeComments(ArrayList<GalleryDetailLikeComment> galleryDetailLikeComments, String databaseId) {
        int inserted = 0;

        /*GalleryDetailID, TotalComments, DatabaseID, TotalLikes*/
        ContentValues[] contentValues = new ContentValues[galleryDetailLikeComments.size()];

        for (int i = 0; i < galleryDetailLikeComments.size(); i++) {
            GalleryDetailLikeComment galleryDetailLikeComment = galleryDetailLikeComments.get(i);
            ContentValues values = new ContentValues();
            values.put("GalleryDetailID", galleryDetailLikeComment.getGalleryDetailID());
            values.put("TotalComments", galleryDetailLikeComment.getTotalComments());
            values.put("DatabaseID", databaseId);
            values.put("TotalLikes", galleryDetailLikeComment.getTotalLikes());
            contentValues[i] = values;
        }

        inserted = context.getContentResolver().bulkInsert(ProviderUris.galleryDetailLikeComments, contentValues);
        return inserted;
    }

    /**
     * Bulk inserts fee receipts for one student and database id. LeafUpdatedDate is compacted only
     * when present, and PostedBy takes the collector id.
     */
    public int insertReceipts(List<ReceiptData> parentFeeReceiptData, String username, String databaseId) {

        ContentValues contentValues[] = new ContentValues[parentFeeReceiptData.size()];

        for (int i = 0; i < parentFeeReceiptData.size(); i++) {
            ReceiptData receiptData = parentFeeReceiptData.get(i);
            String leafUpdatedDate = receiptData.getLeafUpdatedDate();
            if (leafUpdatedDate != null) {
                // replace for T and replaceAll for the dash and colon all act on literal
                // characters here. yyyy-MM-ddTHH:mm:ss becomes yyyyMMddHHmmss, and a trailing .fff
                // is kept because nothing cuts it.
                leafUpdatedDate = leafUpdatedDate.replace("T", "").replaceAll("-", "").replaceAll(":", "");
            }
            ContentValues values = new ContentValues();
            values.put("ID", receiptData.getID());
            values.put("StudentID", username);
            values.put("DatabaseID", databaseId);
            // The cancel and declined flags are stored as the model returns them.
            values.put("IsCancel", receiptData.isIsCancel());
            values.put("Content", receiptData.getContent());
            values.put("ReceiptURL", receiptData.getReceiptURL());
            values.put("LeafUpdatedDate", leafUpdatedDate);
            values.put("PostedBy", receiptData.getCollectedBy());
            values.put("IsDeclined", receiptData.isDeclined());
            contentValues[i] = values;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.feeReceipt, contentValues);
    }

    /**
     * Replaces the config row of a student and database id: existing rows for the pair are
     * deleted, then one new row is inserted. A null configData leaves the table untouched, and the
     * method always returns 0.
     */
    public int insertConfigData(ConfigData configData, String userName, String databaseId) {
        /*BucketURL, PoolID, PoolRegion, BucketRegion, AccessKey, SecretKey, StudentBucket,
        StudentBucketCompress, ParentAttachmentBucket, AttachmentSpecialRequestBucket, MediumPriorityParentAppAttempt,
        GPSAutoRefreshInterval, StudentId, DatabaseId*/
        if (configData != null) {
            // Deleting before inserting keeps repeated calls from piling up rows for the same
            // StudentId and DatabaseId. getPoolInfo and getPoolBucketInfo read the row back with
            // that pair.
            context.getContentResolver().delete(ProviderUris.s3Bucket, "StudentId=? AND DatabaseId=?",
                    new String[]{userName, databaseId});
            ContentValues values = new ContentValues();
            values.put("BucketURL", configData.getS3BucketURL());
            values.put("PoolID", configData.getS3PoolID());
            values.put("PoolRegion", configData.getS3PoolRegion());
            values.put("BucketRegion", configData.getS3BucketRegion());
            values.put("AccessKey", configData.getS3AccessKey());
            values.put("SecretKey", configData.getS3SecretKey());
            values.put("StudentBucket", configData.getS3StudentBucket());
            values.put("StudentBucketCompress", configData.getS3StudentBucketCompress());
            values.put("ParentAttachmentBucket", configData.getS3ParentAttachmentBucket());
            values.put("AttachmentSpecialRequestBucket", configData.getS3AttachmentSpecialRequestBucket());
            values.put("MediumPriorityParentAppAttempt", configData.getMediumPriorityParentAppAttempt());
            // The refresh interval and attempt count are stored with the bucket settings, so all
            // of them are read from the same row.
            values.put("GPSAutoRefreshInterval", configData.getgPSAutoRefreshInterval());
            values.put("StudentId", userName);
            values.put("DatabaseId", databaseId);

            context.getContentResolver().insert(ProviderUris.s3Bucket, values);
        }
        return 0;
    }

    /**
     * Inserts one outgoing parent message into ProviderUris.parentReply and returns the new row id
     * parsed from the Uri. The message type is fixed to Parent Message, IsIndividual to 1 and
     * ParentMessage_MessageID to 0.
     */
    public int insertParentMessage(String username, String parentMessageId, String serverSystemTime, String systemDate, String title, String pBody, String createdOn, String messageUniqueId) {
        // Removes dashes, spaces and colons from createdOn, so yyyy-MM-dd HH:mm:ss becomes
        // yyyyMMddHHmmss. createdOn must be non-null.
        String createdOnForParentMessage = createdOn.replace("-", "").replace(" ", "").replace(":", "");

        ContentValues values = new ContentValues();
        values.put("ParentMessageID", parentMessageId);
        values.put("CreateTime", serverSystemTime);
        values.put("CreateDate", systemDate);
        values.put("ParentMessage_Title", title);
        values.put("ParentMessage_Body", pBody);
        values.put("ParentMessageCreateOn", createdOn);
        values.put("SystemDate", "");
        values.put("SystemTime", "");
        values.put("Server_StudentID", username);
        // ParentMessage_MessageID is the column getParentMessageByMessageId and
        // resolveParentMessageVersion search on; it is 0 for a message the parent starts.
        values.put("ParentMessage_MessageID", 0);
        values.put("ParentMessage_MessageType", "Parent Message");
        // ParentMessageUpdatedOn gets the compact form, matching what insertParentReplies stores
        // for synced replies.
        values.put("ParentMessageUpdatedOn", createdOnForParentMessage);
        values.put("MessageUniqueId", messageUniqueId);
        values.put("IsIndividual", 1);
        Uri insert = context.getContentResolver().insert(ProviderUris.parentReply, values);
        String resID = insert.getLastPathSegment();
        return Integer.parseInt(resID);
    }

    /**
     * Bulk inserts notices for one student with the same creation-time handling as
     * insertNewsLetters. A null group or club id is stored as the text "0".
     */
    public int insertNotices(ArrayList<Notice> notice, String userName) {
        int inserted = 0;
        /*Notice_ID, Notice_Title,Server_StudentID, Notice_Description,
        Notice_CreatedBy, Notice_CreatedOn, Notice_IsActive, Notice_Attachment,
        Notice_For, Notice_UpdatedID, Notice_GroupMasterID, Notice_ClubMasterID, Notice_UpdateOn*/
        ContentValues[] contentValues = new ContentValues[notice.size()];
        for (int i = 0; i < notice.size(); i++) {
            Notice notice1 = notice.get(i);
            String noticeCreatedOn = notice1.getNoticeCreatedOn();
            // T becomes a space and the fraction is cut, leaving yyyy-MM-dd HH:mm:ss. The creation
            // time must be non-null.
            noticeCreatedOn = noticeCreatedOn.replace("T", " ");
            if (noticeCreatedOn.contains(".")) {
                noticeCreatedOn = noticeCreatedOn.substring(0, noticeCreatedOn.indexOf("."));
            }

            // digits-only form of the creation time, stored as the update time
            String updatedOn = noticeCreatedOn.replace(" ", "");
            updatedOn = updatedOn.replace(":", "");
            // The 19-character yyyy-MM-dd HH:mm:ss ends as the 14-digit yyyyMMddHHmmss.
            updatedOn = updatedOn.replace("-", "");
            ContentValues values = new ContentValues();
            values.put("Notice_ID", notice1.getNoticeID());
            values.put("Notice_Title", notice1.getNoticeTitle());
            values.put("Server_StudentID", userName);
            values.put("Notice_Description", notice1.getNoticeDescription());
            values.put("Notice_CreatedBy", notice1.getNoticeCreatedBy());
            values.put("Notice_CreatedOn", noticeCreatedOn);
            values.put("Notice_IsActive", notice1.isNoticeIsActive());
            values.put("Notice_Attachment", notice1.getNoticeAttachment());
            values.put("Notice_For", notice1.getNoticeFor());
            // Notice_UpdatedID is what getNoticeUpdatedId returns, with "0" when the notice is
            // absent.
            values.put("Notice_UpdatedID", notice1.getNoticeUpdateId());

            // A null id becomes the string "0", so this path never writes null to the group or
            // club column.
            values.put("Notice_GroupMasterID", (notice1.getGroupMasterId() == null) ? "0" : notice1.getGroupMasterId());
            values.put("Notice_ClubMasterID", (notice1.getClubMasterId() == null) ? "0" : notice1.getClubMasterId());
            values.put("Notice_UpdateOn", updatedOn);
            contentValues[i] = values;
        }

        inserted = context.getContentResolver().bulkInsert(ProviderUris.notice, contentValues);
        return inserted;
    }

    public int insertNoticeAttachments(ArrayList<NoticeAttachment> noticeAttachements) {
        int insertedCount = 0;
        //NoticeAttachment_ID, NoticeAttachment_NoticeID, NoticeAttachment_ActualName, NoticeAttachment_FileSize, NoticeAttachment_URL
        ContentValues contentValues[] = new ContentValues[noticeAttachements.size()];
        for (int i = 0; i < noticeAttachements.size(); i++) {
            NoticeAttachment noticeAttachment = noticeAttachements.get(i);
            ContentValues values = new ContentValues();
            // Notice attachments carry no student column; getNoticeAttachments finds them by
            // NoticeAttachment_NoticeID only.
            values.put("NoticeAttachment_ID", noticeAttachment.getNoticeAttachmentID());
            values.put("NoticeAttachment_NoticeID", noticeAttachment.getNoticeAttachmentNoticeID());
            values.put("NoticeAttachment_ActualName", noticeAttachment.getNoticeAttachmentActualName());
            values.put("NoticeAttachment_FileSize", noticeAttachment.getNoticeAttachmentFileSize());
            values.put("NoticeAttachment_URL", noticeAttachment.getNoticeAttachmentUrl());
            contentValues[i] = values;
        }

        insertedCount = context.getContentResolver().bulkInsert(ProviderUris.noticeAttachment, contentValues);
        return insertedCount;
    }

    /**
     * Inserts one row into ProviderUris.eta and returns its row id parsed from the Uri. The empId
     * parameter is stored as StudentMID and studentId as StudentID.
     */
    public int insertStudentSuggestion(String
                                               empId, String topic, String suggestiondate, String duration, String messageType,
                                       String time, String message,
                                       String studentId) {
        ContentValues values = new ContentValues();
        values.put("StudentID", studentId);
        values.put("StudentMID", empId);
        values.put("topic", topic);
        values.put("suggestionDate", suggestiondate);
        values.put("Duration", duration);
        values.put("MessageType", messageType);
        values.put("Time", time);
        values.put("message", message);
        Uri insert = context.getContentResolver().insert(ProviderUris.eta, values);
        String resultId = insert.getLastPathSegment();
        return Integer.parseInt(resultId);
    }

    /**
     * Inserts one message-to-employee link. ParentMessage_ID is the constant 100 on every row, and
     * the method always returns 0.
     */
    public int insertParentMessageEmployee(String empId, String parentMessageId) {
        ContentValues values = new ContentValues();
        values.put("ParentMessage_ID", 100);
        values.put("ParentMessage_ParentMessageID", parentMessageId);
        values.put("ParentMessage_EmpID", empId);
        context.getContentResolver().insert(ProviderUris.parentMessageEmpId, values);
        return 0;
    }

    /**
     * Stores the option chosen for one question of one quiz result. Both ids arrive as text and
     * are used unchanged, as values and as selection arguments.
     */
    public int saveQuizSelectedOption(String quizResultId, String quizDetailId, String selectedOption) {
        ContentValues values = new ContentValues();
        values.put("QuizResultID", quizResultId);
        values.put("QuizDetailID", quizDetailId);
        values.put("SelectedOption", selectedOption);

        // This is an update-or-insert keyed on QuizDetailID and QuizResultID. When a row already matches, its
        // values are overwritten and the method returns 0. Only when nothing matched is a new row
        // inserted.
        int updated = context.getContentResolver().update(ProviderUris.quizResultDetail, values, "QuizDetailID=? AND QuizResultID=?", new String[]{"" + quizDetailId, "" + quizResultId});
        // Stays 0 when an existing row was updated or when the inserted Uri's segment is not all
        // digits.
        int resultId = 0;
        if (updated < 1) {
            // insert here
            Uri insert = context.getContentResolver().insert(ProviderUris.quizResultDetail, values);
            String id = insert.getLastPathSegment();
            if (id != null && TextUtils.isDigitsOnly(id)) {
                resultId = Integer.parseInt(id);
            }
        }
        return resultId;
    }

    /**
     * Inserts a local quiz attempt and returns its row id, or 0 when the Uri segment is not all
     * digits. QuizResultServerId is the text concatenation of master id, student id and database
     * id, so 12, 345 and "6" give "123456".
     */
    public int insertQuizResult(int quizMasterId, int studentId, boolean isStarted, String startTime, String createdDate, String databaeId) {
        int id = 0;
        ContentValues values = new ContentValues();
        String quizResultServerId = "" + quizMasterId + studentId + databaeId;
        // Logs the generated id at error level under the tag insertQuizResult.
        Log.e("insertQuizResult ", "serverId " + quizResultServerId);
        values.put("QuizMasterID", quizMasterId);
        values.put("StudentMasterID", studentId);
        values.put("IsQuizStarted", isStarted);
        values.put("QuizStartAppDateTime", startTime);
        values.put("CreatedDate", createdDate);
        // The database id is stored under QuizResultDatabaseId, the column that getQuizResult and
        // deleteQuizResult also match.
        values.put("QuizResultDatabaseId", databaeId);
        values.put("QuizResultServerId", quizResultServerId);
        Uri insert = context.getContentResolver().insert(ProviderUris.quizResult, values);

        String quizInsertId = insert.getLastPathSegment();
        if (quizInsertId != null && TextUtils.isDigitsOnly(quizInsertId)) {
            id = Integer.parseInt(quizInsertId);
        }
        return id;
    }




    /**
     * Replaces a quiz result with the server's copy. deleteQuizResult first removes this quiz's
     * result and detail rows for the student and database id, then a fresh row marked synced is
     * inserted. Returns the new row id or 0.
     */
    public int saveQuizResult(com.valtaren.model.QuizResult quizResult, String studentMasterID, String databaseID, String strSyncDate)
    {
        int lastId = 0;

        int id = quizResult.getQuizMasterID();
        // The delete must run before the insert: deleteQuizResult matches on QuizMasterID,
        // StudentMasterID and database id, so running it afterwards would also remove the new row.
        deleteQuizResult(String.valueOf(id),studentMasterID, String.valueOf(databaseID));

        ContentValues values = new ContentValues();

        values.put("QuizResultServerId", quizResult.getID());
        values.put("QuizMasterID", id);
        values.put("StudentMasterID", studentMasterID);
        values.put("IsQuizStarted", quizResult.isQuizStarted());
        values.put("QuizStartAppDateTime", quizResult.getQuizStartAppDateTime());
        values.put("IsQuizCompleted", quizResult.isQuizCompleted());
        values.put("QuizCompleteAppDateTime", quizResult.getQuizCompleteAppDateTime());
        values.put("QuizCompletionType", quizResult.getQuizCompletionType());
        // Marked synced because the data came from the server, which keeps it out of
        // getUnsyncedCompletedQuizResults.
        values.put("QuizResultIsSynced", true);
        values.put("QuizResultDatabaseId", databaseID);
        values.put("Percentage", quizResult.getPercentage());
        values.put("TotalAttempted", quizResult.getTotalAttempted());
        values.put("TotalCorrectAnswer", quizResult.getTotalCorrectAnswer());
        values.put("TotalQuestion", quizResult.getTotalQuestion());
        values.put("QuizlastSyncDateTime", quizResult.getLastSyncDate());

        Uri uri = context.getContentResolver().insert(ProviderUris.quizResult, values);

        String rowId = uri.getLastPathSegment();
        if (rowId!= null && TextUtils.isDigitsOnly(rowId)) {
            lastId = Integer.parseInt(rowId);
        }
        return lastId;
    }


    //GalleryDetailComment
    public int insertGalleryDetailComment(String commentId,int galleryDetailId,int studentMasterId,String studentName,
                                          String enrollmentNo, String databaseId, String strComment,String strCreatedDate)
    {
        // Inserts one comment on an image and returns its row id, or 0 when the segment is not all
        // digits. No UpdatedDate is written.
        int ret = 0;
        ContentValues values = new ContentValues();
        values.put("ID", commentId);
        values.put("GalleryDetailID", galleryDetailId);
        values.put("StudentMasterID", studentMasterId);
        values.put("StudentName", studentName);
        values.put("EnrollmentNo", enrollmentNo);
        values.put("DatabaseID", databaseId);
        values.put("Comment", strComment);
        values.put("CreatedDate", strCreatedDate);

        Uri uri = context.getContentResolver().insert(ProviderUris.galleryDetailComments,values);
        String rowId = uri.getLastPathSegment();
        if (rowId!= null && TextUtils.isDigitsOnly(rowId)) {
            ret = Integer.parseInt(rowId);
        }
        return ret;
    }

//Gallery
    public int insertGalleryComment(String commentId,int galleryId,int studentMasterId,String studentName,
                                          String enrollmentNo, String databaseId, String strComment,String strCreatedDate)
    {
        // Inserts one comment on an album and returns its row id, or 0. Only CreatedDate is set,
        // which is the sort key of getGalleryComments.
        int ret = 0;
        ContentValues values = new ContentValues();
        values.put("ID", commentId);
        values.put("GalleryID", galleryId);
        values.put("StudentMasterID", studentMasterId);
        values.put("StudentName", studentName);
        values.put("EnrollmentNo", enrollmentNo);
        values.put("DatabaseID", databaseId);
        values.put("Comment", strComment);
        values.put("CreatedDate", strCreatedDate);

        Uri uri = context.getContentResolver().insert(ProviderUris.galleryComments,values);
        String rowId = uri.getLastPathSegment();
        if (rowId!= null && TextUtils.isDigitsOnly(rowId)) {
            ret = Integer.parseInt(rowId);
        }
        return ret;
    }

    //GalleryDetailLikes
    public int saveGalleryDetail(String likeId,int galleryDetailId,int studentMasterId,String studentName,
                                  String enrollmentNo, String databaseId, String strCreatedDate, boolean IsSoftDelete)
    {
        // Upserts one image like keyed on ID and DatabaseID. IsSoftDelete turns a like off without
        // deleting the row, and getGalleryDetailLikes lists only rows where it is 0.
        int ret = 0;

        ContentValues commitValues = new ContentValues();
        commitValues.put("ID",likeId);
        commitValues.put("GalleryDetailID", galleryDetailId);
        commitValues.put("StudentMasterID", studentMasterId);
        commitValues.put("StudentName", studentName);
        commitValues.put("EnrollmentNo", enrollmentNo);
        commitValues.put("DatabaseID", databaseId);
        commitValues.put("IsSoftDelete", IsSoftDelete);
        commitValues.put("UpdatedDate", strCreatedDate);

        // Holds the number of updated rows when the like exists, so a caller receives 1 for an
        // update and the new row id for an insert.
        ret = context.getContentResolver().update(ProviderUris.galleryDetailLikes, commitValues, "ID=? AND DatabaseID=?"
                , new String[]{""+likeId,databaseId});

        if(ret<1)
        {
            // CreatedDate is added only on the insert path, so an update keeps the original
            // creation time while UpdatedDate moves on.
            commitValues.put("CreatedDate", strCreatedDate);
            Uri uri = context.getContentResolver().insert(ProviderUris.galleryDetailLikes, commitValues);
            String rowId = uri.getLastPathSegment();
            if (rowId!= null && TextUtils.isDigitsOnly(rowId)) {
                ret = Integer.parseInt(rowId);
            }
        }

        return ret;
    }

    public int saveGallery(String likeId,int galleryId,int studentMasterId,String studentName,
                                 String enrollmentNo, String databaseId, String strCreatedDate, boolean IsSoftDelete)
    {
        // Album-level counterpart of saveGalleryDetail: upsert keyed on ID and DatabaseID. It
        // returns the update count, or the inserted row id.
        int ret = 0;
        ContentValues commitValues = new ContentValues();

        commitValues.put("ID",likeId);
        commitValues.put("GalleryID", galleryId);
        commitValues.put("StudentMasterID", studentMasterId);
        commitValues.put("StudentName", studentName);
        commitValues.put("EnrollmentNo", enrollmentNo);
        commitValues.put("DatabaseID", databaseId);
        commitValues.put("IsSoftDelete", IsSoftDelete);
        commitValues.put("UpdatedDate", strCreatedDate);

       ret = context.getContentResolver().update(ProviderUris.galleryLikes, commitValues, "ID=? AND DatabaseID=?"
                , new String[]{""+likeId,databaseId});

        if(ret<1)
        {
            // As with image likes, CreatedDate is set only when a new row is inserted.
            commitValues.put("CreatedDate", strCreatedDate);
            Uri uri = context.getContentResolver().insert(ProviderUris.galleryLikes, commitValues);
            String rowId = uri.getLastPathSegment();
            if (rowId!= null && TextUtils.isDigitsOnly(rowId)) {
                ret = Integer.parseInt(rowId);
            }
        }
        return ret;
   }

//GalleryComment
    public int saveGalleryCommentCount(int galleryID,int total, String databaseId)
    {
        // Upserts the comment total for an album keyed on GalleryID and DatabaseID. The like total
        // in the same row is left as it is on update.
        int ret = 0;

        ContentValues commitValues = new ContentValues();
        commitValues.put("GalleryID", galleryID);
        commitValues.put("TotalComments", total);
        commitValues.put("DatabaseID", databaseId);

        ret = context.getContentResolver().update(ProviderUris.galleryLikeComments, commitValues, "GalleryID=? AND DatabaseID=?"
                , new String[]{""+galleryID,databaseId});

        if(ret<1)
        {
            // The inserted row carries only TotalComments among the totals. getGalleryList reads
            // TotalLikes through IFNULL(..., 0) until saveGalleryLikeCount writes it.
            Uri uri = context.getContentResolver().insert(ProviderUris.galleryLikeComments, commitValues);
            String rowId = uri.getLastPathSegment();
            if (rowId!= null && TextUtils.isDigitsOnly(rowId)) {
                ret = Integer.parseInt(rowId);
            }
        }
        return ret;
    }

//GalleryLikes
    public int saveGalleryLikeCount(int galleryID,int total,String databaseId)
    {
        // Same shape as saveGalleryCommentCount, but writes TotalLikes into the shared per-album
        // totals row.
        int ret = 0;
        ContentValues commitValues = new ContentValues();
        commitValues.put("GalleryID", galleryID);
        commitValues.put("TotalLikes", total);
        commitValues.put("DatabaseID", databaseId);

        ret = context.getContentResolver().update(ProviderUris.galleryLikeComments, commitValues, "GalleryID=? AND DatabaseID=?"
                , new String[]{""+galleryID,databaseId});

        if(ret<1)
        {
            Uri uri = context.getContentResolver().insert(ProviderUris.galleryLikeComments, commitValues);
            String rowId = uri.getLastPathSegment();
            if (rowId!= null && TextUtils.isDigitsOnly(rowId)) {
                ret = Integer.parseInt(rowId);
            }
        }
        return ret;
    }

    //GalleryDetailLikes
    public int saveGalleryDetailLikeCount(int galleryDetailID,int total,String databaseId)
    {
        // Upserts the like total for one image keyed on GalleryDetailID and DatabaseID;
        // TotalComments in the same row is left as it is on update.
        int ret = 0;

        ContentValues commitValues = new ContentValues();
        commitValues.put("GalleryDetailID", galleryDetailID);
        commitValues.put("TotalLikes", total);
        commitValues.put("DatabaseID", databaseId);

        ret = context.getContentResolver().update(ProviderUris.galleryDetailLikeComments, commitValues, "GalleryDetailID=? AND DatabaseID=?"
                , new String[]{""+galleryDetailID,databaseId});
        if(ret<1)
        {
            Uri uri = context.getContentResolver().insert(ProviderUris.galleryDetailLikeComments, commitValues);
            String rowId = uri.getLastPathSegment();
            if (rowId!= null && TextUtils.isDigitsOnly(rowId)) {
                ret = Integer.parseInt(rowId);
            }
        }

        return ret;
    }

    //GalleryDetailComment
    public int saveGalleryDetailCommentCount(int galleryDetailID,int total,String databaseId)
    {
        // Upserts the comment total for one image into the same per-image totals row as
        // saveGalleryDetailLikeCount.
        int ret = 0;

        ContentValues commitValues = new ContentValues();
        commitValues.put("GalleryDetailID", galleryDetailID);
        commitValues.put("TotalComments", total);
        commitValues.put("DatabaseID", databaseId);

        ret = context.getContentResolver().update(ProviderUris.galleryDetailLikeComments, commitValues, "GalleryDetailID=? AND DatabaseID=?"
                , new String[]{""+galleryDetailID,databaseId});
        if(ret<1)
        {
            Uri uri = context.getContentResolver().insert(ProviderUris.galleryDetailLikeComments, commitValues);
            String rowId = uri.getLastPathSegment();
            if (rowId!= null && TextUtils.isDigitsOnly(rowId)) {
                ret = Integer.parseInt(rowId);
            }
        }
        return ret;
    }


    /**
     * Single-row counterpart of insertReceipts with the same LeafUpdatedDate compaction. It
     * returns the provider's Uri rather than a parsed row id.
     */
    public Uri insertReceipt(String strStudentID,String Databaseid,String id,
                             boolean isCancel,String strContent,String strReceiptURL,
                             String strPostedBy,String strLeafUpdatedDate, boolean IsDecline)
    {
        if (strLeafUpdatedDate != null) {
            strLeafUpdatedDate=strLeafUpdatedDate.replace("T","");
            strLeafUpdatedDate=strLeafUpdatedDate.replaceAll("-","");
            strLeafUpdatedDate=strLeafUpdatedDate.replaceAll(":","");
        }

        ContentValues values = new ContentValues();
        values.put("ID", id);
        values.put("StudentID", strStudentID);
        values.put("DatabaseID", Databaseid);
        values.put("IsCancel", isCancel);
        values.put("Content", strContent);
        values.put("ReceiptURL", strReceiptURL);
        values.put("LeafUpdatedDate", strLeafUpdatedDate);
        values.put("PostedBy", strPostedBy);
        values.put("IsDeclined", IsDecline);

        return context.getContentResolver().insert(ProviderUris.feeReceipt, values);
    }

    /**
     * Returns a two-element array holding LastSyncDate and DatabaseID for the student. Both
     * elements are null when no row matches, and the array itself is never null.
     */
    public String[] getStudentSyncInfo(String strStudentSeverID)
    {
        String[] studentDBID =null;
        String lastSyncDate = null;

        String[] projection = new String[]{"LastSyncDate", "DatabaseID"};
        Cursor c = context.getContentResolver().query(ProviderUris.students, projection, "StudentServer_ID=?  ", new String[]{strStudentSeverID}, null);

        if(c!=null && c.moveToFirst())
        {
            lastSyncDate = c.getString(c.getColumnIndex("LastSyncDate"));
            studentDBID = new String[]{lastSyncDate, c.getString(c.getColumnIndex("DatabaseID"))};
        }
        if(c!=null) {
            c.close();
        }
        // studentDBID is set only when a row was found, so a missing student maps the second
        // element to null.
        return new String[]{lastSyncDate, studentDBID==null?null:studentDBID[1]};
    }

    /**
     * Returns every parent row ordered by Parent_ID. The caller owns the cursor and must close it.
     */
    public Cursor getParentRecords()
    {
        return context.getContentResolver().query(ProviderUris.parents, null, null, null, "Parent_ID");
    }

    /**
     * Gets students by ParentID
     */
    public Cursor getStudentsByParent(int intParentID)
    {
        // The join text is appended to baseUri as a path, so the provider receives the table
        // expression through the Uri rather than a table name.
        String placesQuery = "[tbl_Students] s\n" +
                "left join [tbl_Contactus] c on c.[Server_StudentID]=s.[StudentServer_ID]";

        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, placesQuery);
        String[] projection = { "Student_ID"  , "StudentServer_ID" , "Student_FirstName" , "Student_Gender",
                "Student_DOB", "Class_Name", "Student_BranchID", "Student_SchoolID", "SchoolLogo",
                "isImageExist", "BranchName", "isDefault", "LastSyncDate",
                "StudentSoftDelete", "Branch_IsPremium", "DatabaseID" , "Branch_Name"};
        // The soft-delete flag may be stored as '0' or 'false', so both count as not deleted; any
        // other value hides the student.
        String selection = "Parent_ID=? and ( StudentSoftDelete='0' OR StudentSoftDelete='false')";

        // The int parent id is bound as text, and rows come back in Student_ID order.
        return context.getContentResolver().query(uri,projection,selection,new String[]{intParentID+""}, "Student_ID");
    }

    /**
     * Returns the exam class active values
     * return true- if value is 1 or no value exists
     * return false- if value is not 1
     */
    public boolean isExamClassActive(String branchID) {
        boolean isExamClassActive = true;
        String[] projection = { "IsActive" };
        String selection = "BranchId=? AND ActionName='Exam Class'";

        Cursor c = context.getContentResolver().query(ProviderUris.branchAssociation,
                projection,
                selection,
                new String[] {branchID+""},null);

        if(c!=null)
        {
            if (c.moveToFirst()) {
                // Only the first matching row counts. A branch with no 'Exam Class' association
                // keeps the default true.
                int isExamClassActiveInt = c.getInt(c.getColumnIndex("IsActive"));
                isExamClassActive = (isExamClassActiveInt == 1);
            }
            c.close();
        }

        return isExamClassActive;

    }


    /**
     * Student DashBoard Fragment details
     */
    public Cursor getStudentDetails(String strStudentID)
    {
        // s.Class_Name is qualified because tbl_Students and tbl_StudentSettings both carry
        // Class_Name. The left join keeps the student even without a settings row.
        String[] projection = { "Student_ID", "Student_FirstName", "Student_Gender",
                "Student_DOB", "s.Class_Name","Student_BranchID", "Student_SchoolID", "SchoolLogo",
                "isImageExist", "BranchName", "isDefault", "StudentSoftDelete",
                "isActive", "serverImagePath", "Branch_IsPremium", "StudentUID", "LastSyncDate",
                "DatabaseID"};
        String selection =  "s.StudentServer_ID=?" ;

        String masterQuery="tbl_Students s \n" +
                "left join [tbl_StudentSettings] ss on ss.[Server_StudentID]=s.StudentServer_ID ";
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, masterQuery);

        // insertAttendanceMessages reads Student_FirstName from this cursor, and the caller must
        // close it.
        return context.getContentResolver().query(uri,
                projection,
                selection,
                new String[] {strStudentID+""},"Student_ID");
    }


    /**
     * Student BranchID
     */
    public int getStudentBranchId(String strStudentID)
    {
        // Returns 0 when the student is not found or the cursor is null.
        int intValue=0;
        String[] projection = { "Student_BranchID"};
        String selection = "StudentServer_ID=?" ;
        Cursor c= context.getContentResolver().query(ProviderUris.students,projection, selection, new String[] {strStudentID+""} , null);
        if(c!=null)
        {
            if (c.moveToFirst()) {
                intValue=c.getInt(c.getColumnIndex("Student_BranchID"));
            }
            c.close();
        }
        return intValue;
    }

    /**
     * StudentSettings record
     */
    public Cursor getStudentRecord(int intServer_StudentID)
    {
        // The int id is converted with String.valueOf for the selection argument.
        return context.getContentResolver().query(ProviderUris.studentSettings,null, "Server_StudentID=?", new String[] {String.valueOf(intServer_StudentID)} , null);
    }
    public Cursor getStudentInfo(int intServer_StudentID)
    {
        // Filters on StudentInfo_StServerID, the id stored from each model by insertStudentInfo.
        return context.getContentResolver().query(ProviderUris.studentInfo,null, "StudentInfo_StServerID=?", new String[] {String.valueOf(intServer_StudentID)} , null);
    }

    /**
     * Returns {BranchLogo, Branch_CustomerId} for the first matching branch, or null when none
     * matches. The cursor is closed either way.
     */
    public String[] getBranchLogoInfo(String strBranchID) {
        String[] value=null;
        String[] proj = {"BranchLogo"
                , "Branch_CustomerId"
        };

        Cursor cursor = context.getContentResolver().query(ProviderUris.schoolLogo,
                proj,
                "Branch_Id=? ",
                new String[]{String.valueOf(strBranchID)}, null);
        if(cursor!=null)
        {
            if(cursor.moveToFirst())
            {
                value= new String[]{cursor.getString(cursor.getColumnIndex("BranchLogo")),
                        cursor.getString(cursor.getColumnIndex("Branch_CustomerId"))};
            }

        }
        if(cursor!=null)
        {
            cursor.close();
        }
        return value;
    }

    public Cursor getDashboardData(String studentId, String lastSyncDate, String databaseId) {
        // Runs the provider's wallPost query with a null selection; the 51 values bind by
        // position. lastSyncDate is the twelfth, and databaseId fills positions 18, 31, 34, 41,
        // 43, 45, 47 and 49. Every other position is the student id.
        return context.getContentResolver().query(ProviderUris.wallPost, null, null, new String[]{studentId,studentId,
                studentId, studentId, studentId, studentId,studentId,studentId,studentId, studentId, studentId,
                lastSyncDate,  studentId,  studentId,studentId,studentId,studentId,
                databaseId, studentId,studentId,studentId,
                studentId,studentId,studentId,
                studentId,studentId,studentId,studentId,studentId,
                studentId,databaseId,
                studentId,studentId,databaseId,studentId,
                studentId,studentId,studentId,studentId,
                studentId,databaseId,studentId,databaseId,studentId,databaseId
                ,studentId,databaseId,studentId,databaseId,studentId,studentId}, null);

    }

    public Cursor getClubHouseData(String studentId, String clubId,String databaseId) {
        // The query name rather than a table expression is appended to baseUri, so the provider
        // picks the SQL by this name.
        String masterQuery="GetClubHouseData";
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, masterQuery);

        // These 17 values bind by position to the provider's GetClubHouseData query. databaseId is the
        // twelfth; everything around it alternates student and club ids in the exact order the
        // query expects.
        return  context.getContentResolver().query(uri, null, null, new String[]{studentId,studentId,
                studentId, clubId, studentId, clubId, studentId,studentId, studentId,
                studentId
                ,clubId,databaseId,
                studentId,clubId,
                studentId,studentId,clubId
        }, null);
    }



    /**
     * Returns the student's active club memberships joined to active clubs, sorted by club name
     * ignoring case. The strParentID argument is bound to Club_StudentID.
     */
    public Cursor getClubClasses(String strParentID)
    {

        String masterQuery="[tbl_ClubClass]";
        masterQuery=masterQuery+" join tbl_Club on ClubID= ClubClassClubMasterID and Club_StudentID=ClubStudentID";
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, masterQuery);

        return context.getContentResolver().query(uri, null, "Club_StudentID=? AND ClubStudentIsActive=1 AND ClubIsActive=1", new String[]{strParentID},
                "ClubName COLLATE NOCASE");
    }
    public Cursor getUnreadCount(String mStudentId)
    {
        String masterQuery="UnreadCount";
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, masterQuery);
        // Nine copies of the student id bind by position to the provider's UnreadCount query.
        return context.getContentResolver().query(uri, null, null, new String[]{mStudentId,mStudentId,
                mStudentId, mStudentId, mStudentId, mStudentId, mStudentId,mStudentId,
                mStudentId}, null);
    }

    public Cursor getEventDates()
    {
        String[] proj = {"SystemDate",
                "FromDateDDMMYYYY"};

        // GROUP BY is appended after the table name in the Uri path, so one row comes back per
        // SystemDate, with FromDateDDMMYYYY taken from one row of that group. No student filter is
        // applied.
        String masterQuery="tbl_Event GROUP BY SystemDate";
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, masterQuery);

        return context.getContentResolver().query(uri,
                proj,
                null,
                null, null);

    }


    public Cursor getAttendanceAfterDate(String studentId, String startDate, String endDate, String filterValue) {
        String query = "GetAttendanceAfterDate";
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, query);
        // Eight positional values for the provider's GetAttendanceAfterDate query. The last two
        // are edited copies of startDate and endDate, with every 'T' replaced by a space.
        return context.getContentResolver().query(uri, null, null,
                new String[]{studentId, startDate, endDate, filterValue, studentId, studentId, startDate.replace("T", " "), endDate.replace("T", " ")}, null);
    }
    /**
     * Returns the IsActive flag of the ATTENDANCE PRESENT association for the student's branch, or
     * 0 when there is none. upper() matches the action name whatever its case.
     */
    public int getAttendancePresentStatus(String studentsServerID) {
int status=0;
        String query = "[tbl_BranchAssociation] ba join [tbl_Students] st on st.[Student_BranchID] = ba.[BranchId]";

        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, query);
        String[] projection = new String[]{"ba.IsActive"};
        Cursor cursor = context.getContentResolver().query(uri, projection, "[StudentServer_ID]=? AND upper(ba.[ActionName])='ATTENDANCE PRESENT'", new String[]{studentsServerID}, null);
        if(cursor!=null) {
if(cursor.moveToFirst()){
    status=   cursor.getInt(cursor.getColumnIndex("IsActive"));
}
cursor.close();
        }
        return status;
    }
    public Cursor queryEvents(String studentId, String date)
    {
        // Six values for the eventByDate query: student, date, date, then the same three again.
        return context.getContentResolver().query(ProviderUris.eventByDate,null
                , null, new String[]{studentId,date,date,studentId,date,date}, null);
    }
    public Cursor getEventsForDate(String strStudentID,String strDate)
    {
       // strDate must use the same text form as FromDateDDMMYYYY, since the match is exact.
       return context.getContentResolver().query(ProviderUris.events,null, "StudentID=? AND FromDateDDMMYYYY=?",
                new String[]{strStudentID,strDate
                }, null);
    }
    public Cursor getHolidays(String strStudentID) {
        Uri uri=ProviderUris.holiday;
        String[] projection=new String[]{"Holiday_HolidayName",
                "Holiday_FromDate","Holiday_ToDate"};
        // Only active holidays of the student are returned, with the raw from and to dates.
        String selection="Holiday_IsActive=1 AND HolidayStudentId=?";
        String[] selectionArgs=new String[]{strStudentID};

        return context.getContentResolver().query(uri,projection,selection,selectionArgs,null);

    }
    /**
     * Returns the raw Holiday_FromDate of the first matching holiday for the student, or null.
     */
    public String getHolidayFromDate(String holidayId,String studentId)
    {
        String strHolidayDate=null;
        Uri uri=ProviderUris.holiday;
        String[] projection=new String[]{"Holiday_FromDate","Holiday_ToDate"};
        String selection="HolidayId=? AND HolidayStudentId=?";
        String[] selectionArgs=new String[]{holidayId,studentId};
        Cursor cursor= context.getContentResolver().query(uri,projection,selection,selectionArgs
                , null);
        if(cursor!=null)
        {
            if(cursor.moveToFirst())
            {
                strHolidayDate=cursor.getString(cursor.getColumnIndex("Holiday_FromDate"));
            }
            cursor.close();
        }
        return strHolidayDate;
    }
    public Cursor getAttendanceMessages(String strStudentID,String fromDate,String toDate)
    {
        Uri uri=ProviderUris.messageQueue;
        String[] projection=new String[]{
                "MessageQueue_Title",
                "AtDate",
                "AttDetails_Status"
        };
        // BETWEEN compares AtDate as stored text and includes both ends, so fromDate and toDate
        // must use the same form as AtDate for the range to work.
        String selection="MessageQueue_StudentID=? AND MessageQueue_Type='attendance' AND "+
                "AtDate between ? AND ?";
        String[] selectionArgs=new String[]{strStudentID,fromDate,toDate};
        return context.getContentResolver().query(uri,projection,selection,selectionArgs
                , null);
    }
    public Cursor getGalleryList(String studentId,String databaseId)
    {
        Cursor cursor =null;
        // Left joins keep every album even without logo, poster, club, group or like rows. The
        // comment and like joins are limited to the current student through the two placeholders.
        String query = "tbl_Gallary G left join  tbl_SchoolLogo s on G.[Branch_Id]=s.Branch_Id " +
                "left join [tbl_EmployeeInfo]  e on e.[E_EmpID] = " +
                "G.[PostedBy] AND G.[Server_StudentID] = e.[E_StudentID] " +
                "left join [tbl_Club] c on c.[ClubID] = G.[GallaryClass_ClubHouseID]\n" +
                "left join [tbl_GroupMaster] gm on gm.[GroupID] = G.[GallaryClass_GroupID] " +
                "left join [tbl_GalleryLikeComments] glc on glc.[GalleryID]=G.[GallaryID] " +
                "AND glc.[DatabaseID]=G.[DatabaseID]\n" +
                "left join [tbl_GalleryComments] gc on gc.[GalleryID]= G.[GallaryID] " +
                "AND gc.[DatabaseID]=G.[DatabaseID] AND gc.[StudentMasterID]=?\n" +
                "left join [tbl_GalleryLikes] gl on gl.[GalleryID]= G.[GallaryID] " +
                "AND gl.[DatabaseID]=G.[DatabaseID] AND gl.[StudentMasterID]=?";

        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, query);

        // GallaryName becomes title - club when the club id is above 0, else title - group when
        // the group id is above 0, else the plain title. IFNULL restores the plain title if the
        // joined name is null.
        String[] projection=new String[]{
                "distinct GallaryID",
                "IFNULL((CASE WHEN G.[GallaryClass_ClubHouseID]>0 THEN  G.[GallaryName] || ' - ' || c.[ClubName] " +
                        "      \n       WHEN  G.[GallaryClass_GroupID]>0 THEN G.[GallaryName]  || ' - ' || gm.[GroupName] " +
                        "      \n       ELSE  G.[GallaryName] END ),G.[GallaryName])"
                        +" GallaryName",
                "GallaryImage",
                "GallaryImageLocal",
                "GallaryCreatedOn",
                "Server_StudentID",
                "SchoolName",
                "PostedBy",
                "SchoolID",
                "GalleryDescription",
                "G.CreatedDate",
                "CreatedTime",
                "BranchLogo",
                "E_EmpName",
                "GallaryImage",
                " (select count(ID) from tbl_GallaryImages where GallaryID = G.GallaryID and Server_StudentID = ? AND IsActive=1) as GallaryCount",
                "IFNULL(glc.[TotalLikes],0) TotalLikes",
                "IFNULL(gl.[ID],'0') GalleryLikeID",
                "IFNULL(gc.[GalleryID],'0') GalleryCommentID",
                "IFNULL(glc.[TotalComments],'0') TotalComments",
                " IFNULL(gl.[IsSoftDelete],1) as GalleryLikeIsSoftDelete"
        };

        String selection="Server_StudentID=? AND G.[DatabaseID]=?  AND G.[IsActive]=1";

        // The first four values are all studentId, so it does not matter in which order the
        // provider binds the two join placeholders, the count subquery and the Server_StudentID
        // filter. databaseId must stay last because it feeds G.[DatabaseID]=?, the final placeholder
        // in the selection.
        String[] selectionArgs= new String[]{studentId,studentId,studentId,studentId,databaseId};
        // Newest first by UpdatedDateTime, then by GallaryCreatedOn.
        cursor= context.getContentResolver().query(uri, projection, selection, selectionArgs
                , "UpdatedDateTime desc,GallaryCreatedOn desc");

        return cursor;
    }

    public Cursor getGalleryImages(String studentId, String galleryId,String databaseId)
    {
        Cursor cursor =null;
        // The likes join matches StudentMasterID to Server_StudentID, so only this student's like
        // row is attached to each image.
        String query = "[tbl_GallaryImages] " +
                "gi left join [tbl_GalleryDetailLikeComments] glc on glc.[DatabaseID]= " +
                "gi.[DatabaseID] AND glc.[GalleryDetailID]= gi.[GallaryDetailID]\n" +
                "left join [tbl_GalleryDetailComments] gc on gc.[DatabaseID]=gi." +
                "[DatabaseID] AND gc.[GalleryDetailID]= gi.[GallaryDetailID]\n" +
                "left join [tbl_GalleryDetailLikes] gl on gl.[DatabaseID] = " +
                "gi.[DatabaseID] AND gl.[GalleryDetailID]= gi." +
                "[GallaryDetailID] AND gl.[StudentMasterID]=Server_StudentID";
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri,query);
        String[] projection=new String[]{
                "distinct GallaryID",
                "GallaryImageThumb",
                "GallaryDetailID",
                "GallaryImageThumbLocal",
                "GallaryImageCompress",
                "GallaryImageCompressLocal",
                " (select count(distinct GallaryDetailID) from tbl_GallaryImages"+
                        " where Server_StudentID = ? and GallaryID = ? AND [DatabaseID]=? AND IsActive=1) as isCount",
                "IFNULL(glc.[TotalLikes],'0') as TotalLikes",
                "IFNULL(glc.[TotalComments],'0') TotalComments",
                "IFNULL(gc.[GalleryDetailID],'0') commentGalleryDetailID",
                "IFNULL(gl.[ID],'0') likeGalleryDetailID",
                "IFNULL(gl.[IsSoftDelete],'1') IsSoftDelete"

        };

        String selection = "Server_StudentID=? AND GallaryID=? " +
                "AND gi.DatabaseID=? AND IsActive=1";
        // Six values: the first three feed the count subquery's student, gallery and database
        // placeholders and the last three the selection's, in the same order, because the
        // projection comes before the WHERE clause in the built SQL.
        String[] selectionArgs = new String[]{studentId,galleryId,databaseId,
                studentId,galleryId,databaseId};

        cursor= context.getContentResolver().query(uri, projection, selection, selectionArgs
                , "GallaryDetailID");

        return cursor;
    }



    public Cursor getGallerySummary(String studentId, String id) {
        // The title CASE is the same as in getGalleryList. isCount counts distinct active images
        // of the album for the student.
        String[] columns = {"IFNULL((CASE WHEN G.[GallaryClass_ClubHouseID]>0 THEN  G.[GallaryName] || ' - ' || c.[ClubName]       \n" +
                "       WHEN  G.[GallaryClass_GroupID]>0 THEN G.[GallaryName]  || ' - ' || gm.[GroupName]       \n" +
                "       ELSE  G.[GallaryName] END ),G.[GallaryName]) GallaryName", "SchoolName",
                "CreatedDate", "GallaryCreatedOn", "BranchLogo","CreatedTime"
                ,"GalleryDescription","UpdatedDateTime"," (select count(distinct GallaryDetailID) from tbl_GallaryImages where  GallaryID = ? and Server_StudentID = ? AND IsActive=1) as isCount",
                "[E_EmpName]  PostedBy"
        };
        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri,
                "tbl_Gallary G left join  tbl_SchoolLogo s on G.[Branch_Id]=s.Branch_Id left join [tbl_EmployeeInfo]  e on e.[E_EmpID] = G.[PostedBy] AND G.[Server_StudentID] = e.[E_StudentID]  left join [tbl_Club] c on c.[ClubID] = G.[GallaryClass_ClubHouseID] \n left join [tbl_GroupMaster] gm on gm.[GroupID] = G.[GallaryClass_GroupID] ");
                // Four values: the subquery's GallaryID and Server_StudentID first, then the
                // selection's, in the same id-then-student order.
                return context.getContentResolver().query(allTitles, columns, "GallaryID = ? AND Server_StudentID = ?  ", new String[]{id, studentId, id, studentId}, null);

            }

    public Cursor getEvent(String studentId, String event_serverID) {

        // As in getGallerySummary, IFNULL falls back to the bare title when the club or group join
        // finds no row. A club id above 0 takes precedence over a group id.
        String[] columns = {"[ID]", "[Event_ServerID]", " IFNULL((case when e.[Event_HouseClubID]>0 THEN e.[Event_Title] || ' - ' || c.ClubName       \n" +
                "       WHEN e.[Event_GroupID]>0 THEN e.[Event_Title] || ' - ' || g.[GroupName]       \n" +
                "       ELSE e.[Event_Title] END ),e.[Event_Title] ) Event_Title"
                , "[Event_Description]"
                , "[FromDate]"
                , "[FromTime]"
                , "[ToDate]"
                , "[ToTime]"
                , "[Event_Attachment]"
                , "[EventTo]"
                , "[StudentID]"
                , "[SystemDate]"
                , "[SystemTime]"
                , "[FromDateDDMMYYYY]"
                , "[ToDateDDMMYYYY]"
                , "[isRead]"
                , "[SchoolName]"
                , "[SchoolID]"
                , "[PostedBy]"
                , "[SchoolLogo]"
                , "[CreatedDate]"
                , "[CreatedTime]"
                , "[isDeleted]", "[UpdatedDateTime]", "[Event_AllDay]", "[Branch_Id]", "[Event_HouseClubID]", "[Event_GroupID]", "E_EmpName"};
        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri,
                "tbl_Event e left join tbl_EmployeeInfo on [E_EmpID]= PostedBy left join [tbl_Club] c on c.[ClubID] = e.[Event_HouseClubID]\n" +
                        "left join [tbl_GroupMaster] g on g.[GroupID] = e.[Event_GroupID] ");

        // Event_ServerID with StudentID selects the single event, enriched with poster name and
        // club or group title.
        return context.getContentResolver().query(allTitles, columns, "Event_ServerID = ? AND StudentID = ? ", new String[]{event_serverID, studentId}, null);
    }


    public Cursor getMessageByServerId(String serverId) {
        // Returns attachment rows whose MessageServerID matches, from ProviderUris.attachment.
        return context.getContentResolver().query(ProviderUris.attachment, null, "MessageServerID= ?", new String[]{serverId}, null);
    }

    /**
     * Returns "0" when the assignment is not stored, so any non-zero server update id differs from
     * it.
     */
    public String getAssignmentUpdatedId(String assignment_id) {
        String assignmentUpdatedId = "0";

        Cursor cursor = context.getContentResolver().query(ProviderUris.assignment, new String[]{"Assignement_UpdatedID"}, "Assignement_ID= ? ", new String[]{assignment_id}, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                assignmentUpdatedId = cursor.getString(cursor.getColumnIndex("Assignement_UpdatedID"));
            }
            cursor.close();
        }

        return assignmentUpdatedId;
    }

    public Cursor getAssignmentDetail(String assignment_id, String studentId) {
        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri, "GetAssignmentDetail");
        // Four values alternate assignment id and student id for the GetAssignmentDetail query.
        return context.getContentResolver().query(allTitles, null, null, new String[]{assignment_id, studentId, assignment_id, studentId}, null);
    }

    public Cursor getAssignmentAttachments(String assignmentId) {
        return context.getContentResolver().query(ProviderUris.assignmentAttachment, null, "AssignementAttachment_AssignementID= ? ", new String[]{assignmentId}, null);
    }

    /**
     * Returns "0" when the newsletter is not stored locally.
     */
    public String getNewsLetterUpdatedId(String serverID) {
        String newsLetterUpdateId = "0";

        Cursor cursor = context.getContentResolver().query(ProviderUris.newsLetter, new String[]{"NewsLetter_UpdatedID"}, "NewsLetter_ID= ? ", new String[]{serverID}, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                newsLetterUpdateId = cursor.getString(cursor.getColumnIndex("NewsLetter_UpdatedID"));
            }
            cursor.close();
        }

        return newsLetterUpdateId;
    }

    /**
     * Returns "0" when the notice is not stored locally.
     */
    public String getNoticeUpdatedId(String serverID) {
        String noticeUpdateId = "0";

        Cursor cursor = context.getContentResolver().query(ProviderUris.notice, new String[]{"Notice_UpdatedID"}, "Notice_ID= ? ", new String[]{serverID}, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                noticeUpdateId = cursor.getString(cursor.getColumnIndex("Notice_UpdatedID"));
            }
            cursor.close();
        }

        return noticeUpdateId;
    }

    public Cursor getNewsLetterDetail(String newsLetter_Id, String studentId) {
        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri, "GetNewsLetterDetail");
        // Four values alternate newsletter id and student id for the GetNewsLetterDetail query.
        return context.getContentResolver().query(allTitles, null, null, new String[]{newsLetter_Id, studentId, newsLetter_Id, studentId}, null);
    }

    public Cursor getNoticeDetail(String noticeId, String studentId) {

        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri, "GetNoticeDetail");
        // Four values alternate notice id and student id for the GetNoticeDetail query.
        return context.getContentResolver().query(allTitles, null, null, new String[]{noticeId, studentId, noticeId, studentId}, null);
    }

    public Cursor getNewsLetterAttachments(String id) {
        return context.getContentResolver().query(ProviderUris.newsLetterAttachment, null, "NewsLetterAttachment_NewsLetterID= ? ", new String[]{id}, null);
    }

    public Cursor getNoticeAttachments(String id) {
        return context.getContentResolver().query(ProviderUris.noticeAttachment, null, "NoticeAttachment_NoticeID= ? ", new String[]{id}, null);
    }

    public Cursor getMessageQueue(String messageType, String serverId) {

        // Builds the attendance sentence in SQL: P present, A absent, L leave, and any other
        // status half day. substr(AtDate,9,2) is the day and substr(AtDate,6,2) the month.
        // substr(AtDate,0,5) gives the first four characters, the year, because SQLite counts from
        // 1 and a start of 0 takes one character less.
        String[] columns = {"e.[E_EmpName]"
                , "mq.[CreateDate]"
                , "mq.[CreateTime]"
                , "mq.[MessageQueue_Title]"
                , "mq.[MessageQueue_Color]"
                ,
                "( st.[Student_FirstName] ||\n" +
                        "         (case          WHEN [AttDetails_Status]='P' THEN  ' was marked present on ' \n" +
                        "         WHEN [AttDetails_Status]='A' THEN  ' was marked absent on '      \n" +
                        "         WHEN [AttDetails_Status]='L' THEN  ' was marked leave on '      \n" +
                        "         ELSE ' was marked half day on '  \n" +
                        "         END) || substr(AtDate,9,2) || '.' ||\n" +
                        "         substr(AtDate,6,2) || '.' || substr(AtDate,0,5) || ' at ' || SchoolName || '. In case of query, please contact institution.'         \n" +
                        " ) as [MessageQueue_Description]"
        };
        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri,
                " [tbl_MessageQueue] mq\n" +
                        "left join [tbl_EmployeeInfo] e on [E_EmpID]= PostedBy  \n" +
                        "join [tbl_Students] st on st.[StudentServer_ID]=MessageQueue_StudentID");

        // The inner join on tbl_Students drops a queue row whose student is not stored.
        return context.getContentResolver().query(allTitles, columns, "MessageQueue_ServerID= ? AND MessageQueue_Type= ? ", new String[]{serverId, messageType}, null);

    }

    public Cursor getParentMessageReplies(String messageId) {
        String[] columns = {"Server_StudentID", "ParentMessage_Title", "ParentMessageID", "CreateDate", "CreateTime", "ParentMessage_Body", "ParentMessageCreateOn", "Student_FirstName", "serverImagePath", "isImageExist"
                , "ParentMessages_IsLeaveStatus", "ParentMessages_FromDate", "ParentMessages_ToDate", "ParentMessageReason"};
        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri, "tbl_ParentReply,tbl_Students");
        // The comma in the Uri path is an implicit join, tied by Server_StudentID =
        // StudentServer_ID in the selection.
        return context.getContentResolver().query(allTitles, columns, "ParentMessageID= ? AND  Server_StudentID = StudentServer_ID ", new String[]{messageId}, null);
    }

    public Cursor getParentMessageForStudent(String studentId, String messageId) {
        // Attachments of one parent message for the student, from the parent-message attachment
        // table.
        return context.getContentResolver().query(ProviderUris.parentMessageAttachment, null, "ParentMessageID=? AND ParentMessage_StudentID=?", new String[]{messageId, studentId}, null);
    }

    public Cursor getStudentMessage(String studentId, String messageId) {
        // Returns messages whose ParentMessageID equals the given id for the student.
        return context.getContentResolver().query(ProviderUris.messages, null, "Server_StudentID=? AND ParentMessageID=?", new String[]{studentId, messageId}, null);
    }

    public Cursor getMessageDetail(String messageId, String studentId) {
        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri, "MessageDetail");
        // Argument order is student, message, message, student for the MessageDetail query.
        return context.getContentResolver().query(allTitles, null, null, new String[]{studentId, messageId, messageId, studentId}, null);
    }

    /**
     * Returns the MessageServerID of the original message, MessageUpdateID 0, with this unique id
     * for the student, or "-1" when none exists.
     */
    public String getMessageServerId(String unique_id, String studentId) {
        String messageServerId = "-1";
        String[] columns = {"MessageServerID"};
        Cursor cursor = context.getContentResolver().query(ProviderUris.messages, columns, "Server_StudentID=? AND MessageUniqueId=? AND [MessageUpdateID]=0", new String[]{studentId, unique_id}, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                messageServerId = cursor.getString(cursor.getColumnIndex("MessageServerID"));
            }

            cursor.close();
        }

        return messageServerId;
    }


    public Cursor getParentMessageByMessageId(String messageId, String studentId) {

        String[] columns = {"CreateDate", "CreateTime", "ParentMessage_Title", "ParentMessage_Body", "ParentMessageID"};

        // Finds parent messages whose ParentMessage_MessageID equals the given id for the student.
        return context.getContentResolver().query(ProviderUris.parentReply, columns, "ParentMessage_MessageID=? AND Server_StudentID=?", new String[]{messageId, studentId}, null);
    }

    public Cursor getMessageWithSender(String parentMessageId, String studentId) {

        String[] columns = {"CreateDate", "CreateTime", "Message_Title", "Message_Body", "PostedBy", "MessageServerID", "E_EmpName"};
        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri, "tbl_Messages,tbl_EmployeeInfo");
        // The comma join with PostedBy = E_EmpID is an inner join, so a message whose poster has
        // no employee row for the same student is left out.
        return context.getContentResolver().query(allTitles, columns, "ParentMessageID= ? AND PostedBy= [E_EmpID] and [Server_StudentID]=[E_StudentID] AND Server_StudentID=?", new String[]{parentMessageId, studentId}, null);

    }

    // Follows the message/reply chain, alternating with resolveParentMessageVersion,
    // and returns the last id reached together with its timestamp.
    public String[] resolveMessageVersion(String serverId, String studentId, String messageCreatedOn) {

        String[] row = null;
        String[] columns = {"ParentMessageID", "MessageCreatedOn"};
        // Looks the message up for the student. A ParentMessageID other than "0" means it answers
        // a parent message, so the chain continues in tbl_ParentReply.
        Cursor cursor = context.getContentResolver().query(ProviderUris.messages, columns, "MessageServerID= ? AND Server_StudentID=?", new String[]{serverId, studentId}, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String parentMessageId = cursor.getString(cursor.getColumnIndex("ParentMessageID"));
                // The incoming timestamp is replaced whenever a row is found, so the argument
                // survives only when the message is missing.
                messageCreatedOn = cursor.getString(cursor.getColumnIndex("MessageCreatedOn"));

                // The column value must be non-null. The chain ends when a row is missing or its
                // parent id is "0".
                if (!parentMessageId.equalsIgnoreCase("0")) {
                    row = resolveParentMessageVersion(parentMessageId, studentId, messageCreatedOn);
                    serverId = row[0];
                    messageCreatedOn = row[1];
                }
            }
            cursor.close();
        }

        // With no row or no parent, the input id and the latest timestamp known are returned.
        if (row == null) {
            row = new String[]{serverId, messageCreatedOn};
        }
        return row;
    }

    /**
     * Mirror of resolveMessageVersion on tbl_ParentReply. It finds the reply whose
     * ParentMessage_MessageID is messageId and, when that reply's ParentMessageID is not "0",
     * continues from that message.
     */
    public String[] resolveParentMessageVersion(String messageId, String studentId, String parentMessageUpdatedOn) {

        String[] row = null;
        String[] columns = {"ParentMessageID", "ParentMessageUpdatedOn"};
        Cursor cursor = context.getContentResolver().query(ProviderUris.parentReply, columns, "ParentMessage_MessageID= ? AND Server_StudentID=?", new String[]{messageId, studentId}, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String parentMessageId = cursor.getString(cursor.getColumnIndex("ParentMessageID"));
                // The timestamp returned from this side is the compact ParentMessageUpdatedOn.
                parentMessageUpdatedOn = cursor.getString(cursor.getColumnIndex("ParentMessageUpdatedOn"));

                if (!parentMessageId.equalsIgnoreCase("0")) {
                    row = resolveMessageVersion(parentMessageId, studentId, parentMessageUpdatedOn);
                    messageId = row[0];
                    parentMessageUpdatedOn = row[1];
                }
            }
            cursor.close();
        }

        // With no reply row or a "0" parent id, the incoming id and timestamp are returned
        // unchanged, or with the timestamp just read.
        if (row == null) {
            row = new String[]{messageId, parentMessageUpdatedOn};
        }

        return row;
    }

    /**
     * Takes a comma-separated id list and returns each original message with the newest
     * MessageCreatedOn among its updates, or its own when it has none. Example: "'7', 9" gives
     * args {student, student, "7", "9"} and placeholders "?,?".
     */
    public Cursor getLatestMessages(String studentId, String serverId) {
        String[] columns = {"MessageServerID", "ifnull(MU.MessageCreatedOn,msg.MessageCreatedOn) MessageCreatedOn"};
        String[] ids = serverId.split(",");
        // Two slots for the student id, which both occurrences need, plus one per id.
        String[] args = new String[ids.length + 2];
        args[0] = studentId;
        args[1] = studentId;
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                placeholders.append(",");
            }
            placeholders.append("?");
            // Each id is trimmed and unquoted before binding, so quoted and bare ids bind alike.
            args[i + 2] = unquoteId(ids[i].trim());
        }
        // Only originals count: MessageUpdateID 0, ParentMessageID 0, and not of type Special
        // Request.
        String whereClause = " msg.MessageUpdateID = 0 and msg.ParentMessageID = 0  and msg.Server_StudentID = ?  \n" +
                "AND msg.Message_Type !='Special Request' AND msg.[MessageServerID] in (" + placeholders + ")";

        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri,
                " [tbl_Messages] msg left join ( select MessageUpdateID, MAX(MessageCreatedOn) MessageCreatedOn " +
                        "from tbl_Messages where MessageUpdateID != 0 and ParentMessageID = 0  and Server_StudentID = ? GROUP BY MessageUpdateID) MU ON msg.MessageServerID = MU.MessageUpdateID");
        return context.getContentResolver().query(allTitles, columns, whereClause, args, null);
    }

    /**
     * Strips one pair of single quotes around the id: "'15'" becomes "15". A lone quote, or a
     * quote on one side only, leaves the text unchanged.
     */
    private static String unquoteId(String id) {
        if (id.length() >= 2 && id.startsWith("'") && id.endsWith("'")) {
            return id.substring(1, id.length() - 1);
        }
        return id;
    }

    public Cursor getMigratedMessages(String messageServerID, String messageType) {
        String[] columns = {"MessageServerID", "CreateTime", "CreateDate", "Message_Title", "Message_Type", "Message_Category",
                "Message_Body", "MessageCreatedBy", "PostedBy", "Message_CreatedOn",
                "Server_StudentID", "Message_IsRead", "SchoolName", "SchoolID", "UpdatedDateTime", "E_EmpName","BranchLogo"};
        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri,
                " tbl_StudentMigration tbl1 left join tbl_EmployeeInfo tbl2 on tbl1.PostedBy = tbl2.E_EmpID AND tbl1.Server_StudentID = tbl2.E_StudentID  " +
                        "left join tbl_SchoolLogo tbl3 on tbl1.Branch_Id=tbl3.Branch_Id ");

        // Migrated rows joined to poster name and branch logo, selected by server id and message
        // type.
        return context.getContentResolver().query(allTitles, columns, " tbl1.MessageServerID =?  and tbl1.Message_Type = ?", new String[]{messageServerID, messageType}, null);
    }

    public Cursor getAdvertisementUser(String advertisementId, String studentId) {
        // Rows of one advertisement for the student.
        return context.getContentResolver().query(ProviderUris.advertisement, null, "Advt_ID=? AND AdvtUser_Id=?", new String[]{advertisementId, studentId}, null);
    }

    public Cursor getAdvertisementAttachments(String advertisementId, String studentId) {
        // Attachments of one advertisement for the student.
        return context.getContentResolver().query(ProviderUris.advertisementAttachment, null, "AdvtAttach_AdvtID=? AND AdvtUser_Id=?", new String[]{advertisementId, studentId}, null);
    }

    public Cursor getAdvertisementForSync(String strUserId) {
        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri, "AdvertisementForSync");
        // The student id is the only value bound to the AdvertisementForSync query.
        return context.getContentResolver().query(allTitles, null, null, new String[]{strUserId}, null);
    }

    /**
     * Distinct subjects that appear in the student's timetable for the class in settings, not
     * soft-deleted and visible, sorted case-insensitively.
     */
    public Cursor getSubjectsForStudent(String studentId) {
        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri, "[tbl_Subject] s join [tbl_TimeTable] t on t.[SubjectID] = s.[Subject_ID] AND " +
                "t.[Server_StudentID] = s.[Subject_StudentID] join [tbl_StudentSettings] ss on ss.[Server_StudentID]= s.[Subject_StudentID] ");
        String[] columns = {"distinct Subject_ID", "Subject_Name"};
        return context.getContentResolver().query(allTitles, columns, "t.[ClassID] = ss.[Student_ClassID] AND s.[Subject_IsSoftDelete]=0 AND s.[Subject_StudentID]=? AND Subject_IsVisible=1", new String[]{studentId}, "Subject_Name COLLATE NOCASE");
    }

    /**
     * Distinct teachers who teach the subject in the student's timetable, sorted by name ignoring
     * case.
     */
    public Cursor getTeachersForSubject(String studentId, String subjectId) {
        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri, "[tbl_EmployeeInfo] emp join [tbl_TimeTable] t on t.[TeacherID] = emp.[E_EmpID] AND t.[Server_StudentID] = emp.[E_StudentID] ");
        String[] columns = {"distinct E_EmpID", "E_EmpName", "Emp_EmailID"};
        return context.getContentResolver().query(allTitles, columns, "emp.[E_StudentID]=?  AND t.[SubjectID] = ?", new String[]{studentId, subjectId}, "E_EmpName COLLATE NOCASE");
    }

    public Cursor getExamDetail(String studentId, String examId) {
        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri, "GetExamDetail");
        // Arguments are student then exam for GetExamDetail.
        return context.getContentResolver().query(allTitles, null, null, new String[]{studentId, examId}, null);
    }

    public Cursor getExamDetailNew(String studentId, String examId) {
        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri, "GetExamDetailNew");
        // Arguments are exam, student, exam for GetExamDetailNew, a different order from
        // GetExamDetail.
        return context.getContentResolver().query(allTitles, null, null, new String[]{examId,studentId, examId}, null);
    }

    public Cursor getExamSubjects(String studentId, String examId, boolean isActive) {
        String[] columns = {"ID", "ExamSubjectSubjectID", "ExamSubjectExamDate", "ExamSubjectExamFromTime",
                "ExamSubjectExamToTime", "Subject_Name"};
        // isActive true binds "0" and false binds "1" to ExamSubjectActiveStatus, so the flag
        // selects the opposite stored value.
        String[] args = isActive ? new String[]{examId, studentId, "0"} : new String[]{examId, studentId, "1"};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "[tbl_ExamSubject] es join [tbl_Subject] s on s.[Subject_ID] = es.[ExamSubjectSubjectID] AND " +
                "s.[Subject_StudentID]= es.[ExamSubjectStudentServerId]");
        return context.getContentResolver().query(uri, columns, "es.[ExamSubjectExamID]=? AND es.[ExamSubjectStudentServerId] =? AND es.[ExamSubjectActiveStatus]=?"
                , args, "ExamSubjectExamDate");
    }

    public Cursor getExamSubjectsNew(String studentId, String examId, boolean isActive) {
        String[] columns = {"es.ID", "ExamSubjectSubjectID", "ExamSubjectExamDate", "ExamSubjectExamFromTime",
                "ExamSubjectExamToTime", "Subject_Name","[Name]"};
        // Same flag mapping as getExamSubjects; the left join adds the attribute Name when one
        // exists.
        String[] args = isActive ? new String[]{examId, studentId, "0"} : new String[]{examId, studentId, "1"};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "[tbl_ExamSubjectNew] es join [tbl_Subject] s on s.[Subject_ID] = es.[ExamSubjectSubjectID] AND " +
                "s.[Subject_StudentID]= es.[ExamSubjectStudentServerId] left join tbl_ExamAttributeMaster a on a.ID=es.[ExamSubjectAttributeID] AND a.studentId=es.[ExamSubjectStudentServerId]" +
                " AND a.[databaseId]=es.[ExamSubject_DatabaseId]");
        return context.getContentResolver().query(uri, columns, "es.[ExamSubjectExamID]=? AND es.[ExamSubjectStudentServerId] =? AND es.[ExamSubjectActiveStatus]=?"
                , args, "ExamSubjectExamDate");
    }

    public Cursor getExamAttachments(String studentId, String examId) {
        String[] columns = {"ExamAttachment_ID", "ExamAttachment_ActualName", "ExamAttachment_Name", "ExamAttachment_FileSize"};
        // Attachments of one exam for the student, sorted by original file name.
        return context.getContentResolver().query(ProviderUris.examAttachment, columns, "ExamAttachment_StudentId=? AND ExameID=?",
                new String[]{studentId, examId}, "ExamAttachment_ActualName");
    }

    public Cursor getExamAttachmentsByDatabase(String studentId, String examId,String databaseId) {
        String[] columns = {"ExamAttachment_ID", "ExamAttachment_ActualName", "ExamAttachment_Name", "ExamAttachment_FileSize"};
        // Same as getExamAttachments, but reads examAttachmentNew and also filters on the database
        // id.
        return context.getContentResolver().query(ProviderUris.examAttachmentNew, columns, "ExamAttachment_StudentId=? AND ExameID=? AND DatabaseId=?",
                new String[]{studentId, examId,databaseId}, "ExamAttachment_ActualName");
    }

    public Cursor getCoScholasticExamDetail(String studentId, String databaseID, String examId) {
        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri, "GetCoScholasticExamDetail");
        // Arguments are student, exam, database for GetCoScholasticExamDetail.
        return context.getContentResolver().query(allTitles, null, null, new String[]{studentId, examId, databaseID}, null);
    }

    public Cursor getOtherExamDetail(String studentId, String examId) {
        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri, "GetOtherExamDetail");
        // Arguments are student then exam for GetOtherExamDetail.
        return context.getContentResolver().query(allTitles, null, null, new String[]{studentId, examId}, null);
    }

    public Cursor getScholasticResult(String studentId, String examId, String databaseID) {

        // The IsMarks and IsPatternExam flags come back under the aliases isDeletedEvent and
        // IsAdmin, and the term name under em.Name.
        String[] columns = {"r.[ID]", "r.[ExamName]", "r.[CreatedOn]", "e.[E_EmpName]", "em.[Name]", "r.[IsMarks] isDeletedEvent", "r.[IsPatternExam] IsAdmin"};
        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri,
                " [tbl_ScholasticResultMaster] r\n" +
                        "left join [tbl_EmployeeInfo] e on e.[E_EmpID]= r.[CreatedBy] left join tbl_ExamTermMaster em on em.[ID]=r.[ExamPatternTermMasterID] AND em.[studentId]=r.[StudentId] " +
                        "AND em.[databaseID]= r.[DatabaseId] ");
        return context.getContentResolver().query(allTitles, columns, "r.[ID]=? AND r.[StudentId]=? AND r.[DatabaseId]=?", new String[]{examId, studentId, databaseID}, null);
    }

    public Cursor getStudentExamResult(String studentId, String examId) {

        String[] columns = {"StudentExamResult_ExamName", "StudentExamNotes", "StudentExamResultPublishedOn", "StudentExamResult_ExamName", "E_EmpName", "StudentExamResult_ID"};
        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri, "[tbl_StudentExamResult] left Join " +
                "[tbl_EmployeeInfo] on [E_EmpID] = [StudentExamResult_PostedBy] AND  [E_StudentID] = [StudentExamResult_StudentId]");
        // The left join keeps results without a matching poster, with E_EmpName null for them.
        return context.getContentResolver().query(allTitles, columns, "StudentExamResult_StudentId=? AND StudentExamResult_ID=? ", new String[]{studentId, examId}, null);
    }

    public Cursor getExamResult(String studentId, String ExamResult_ExamID) {

        String[] columns = {"ExamResult_CreatedOn", "e.[ExamTypeName]", "E_EmpName", "ExamResult_SystemDateTime"};
        Uri allTitles = Uri.withAppendedPath(ProviderUris.baseUri, "[ExamResult] r join [tbl_Exam] e on e.[ExameID] = r.[ExamResult_ExamID] AND " +
                "e.[ExamStudentServerId] = r.[ExamResult_StudentServerId] left Join [tbl_EmployeeInfo] e on " +
                "e.[E_EmpID] = r.[ExamResult_CreatedBy] AND e.[E_StudentID] =  r.[ExamResult_StudentServerId] ");

        // Selected by the student's server id and the result id.
        return context.getContentResolver().query(allTitles, columns, "ExamResult_StudentServerId=? AND ExamResultID=? ", new String[]{studentId, ExamResult_ExamID}, null);
    }


// Query methods that read student, school, fee, gallery and quiz data through the content resolver.

    // ==================== Read / query methods ====================

    public Cursor getStudentExamResult(String studentID, String databaseId, String serId) {
        // Overload reading the batch file table by SERID. The argument order is student, SERID,
        // database, matching the selection.
        String[] columns = {"ExamName", "StudentExamNotes", "ExamResultPublishedOn", "E_EmpName", "SERID"};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "[tbl_CBSEExamBatchFileDetail] r " +
                "left Join [tbl_EmployeeInfo] e on e.[E_EmpID] = r.[StudentExamCreatedBy] AND e.[E_StudentID] = r.[StudentID]");

        return context.getContentResolver().query(uri, columns, "StudentID=? AND SERID=? AND databaseID=? ",
                new String[]{studentID, serId, databaseId}, null);
    }

    public Cursor getExamSubjectResults(String studentID, String examResultID) {
        String[] columns = {"distinct ExamSubjectResultID", "ExamSubjectResult_MaxMarks", "ExamSubjectResult_AverageScore", "ExamSubjectResult_MaxScore", "ExamSubjectResult_IsGrade", "Subject_Name", "ExamStudentResult_Score"};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "[ExamSubjectResult] er " +
                "left join [tbl_Subject] s on s.[Subject_ID] = er.[ExamSubjectResult_SubjectID]");

        // Distinct per subject result, highest result id first.
        return context.getContentResolver().query(uri, columns, " er.[ExamSubjectResult_ResultID]=? AND er.[ExamStudentResult_StudentID]=?",
                new String[]{examResultID, studentID}, "ExamSubjectResultID desc");
    }

    public Cursor getScholasticResults(String studentID, String scholasticResultID, String databaseId) {
        String[] columns = {"distinct r.[ID]", "'0' as MaxMarks", "AvgScore", "MaxScore", "s.[Subject_Name]", "MaxScoreGrade", "r.Marks", "a.[Name]"};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "tbl_ScholasticResultDetail r " +
                "left join [tbl_Subject] s on s.[Subject_ID] = r.SubjectMasterID AND s.[Subject_StudentID]= r.[StudentMasterID] " +
                "left join [tbl_ExamAttributeMaster] a on a.[ID]= r.AttributeMasterID AND a.[StudentId]=r.[StudentMasterID] AND a.[databaseId]=r.[DatabaseId] ");

        // MaxMarks is the constant '0'. Soft-deleted details are left out, and the highest detail
        // id comes first.
        return context.getContentResolver().query(uri, columns, " CBSEExamScholasticResultID=? AND r.[StudentMasterID]=? AND r.[DatabaseId]=? AND r.IsSoftDelete=0",
                new String[]{scholasticResultID, studentID, databaseId}, "r.[ID] desc");
    }


    public Cursor getExamSkillResults(String studentId, String resultID, String databaseId, String sERID) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "GetExamSkillResult");

        // Argument order is result, SERID, database, student.
        return context.getContentResolver()
                .query(uri, null, null, new String[]{resultID, sERID, databaseId, studentId}, null);
    }

    public Cursor getOtherExamSkills(String studentId, String otherResultDetailId, String termId, String subTypeId) {
        String[] columns = {"s.[ExamOtherSkillsID]", "s.[ExamOtherSkillName]", "d.[ExamOtherResultSkillDetailScore]",
                "st.[ExamOtherSubTypeID]", "st.[ExamOtherSubTypeName]"};
        // Inner joins drop a detail row whose skill or sub type is missing for the same student.
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "[tbl_ExamOtherResultSkillDetail] d " +
                "join [tbl_ExamOtherSkills] s on s.[ExamOtherSkillsID] = d.[ExamOtherResultSkillDetail_ExamOtherSkillsID] AND s.[ExamOtherSkillsStudentId] = d.[ExamOtherResultSkillDetailStudentId] " +
                "join [tbl_ExamOtherSubType] st on st.[ExamOtherSubTypeID] = s.[ExamOtherSubTypeID] AND st.[ExamOtherSubTypeStudentId] = s.[ExamOtherSkillsStudentId]");

        // The skills of one sub type graded in one result detail and term, in skill order.
        return context.getContentResolver().query(uri, columns,
                "d.[ExamOtherResultSkillDetailStudentId]=? AND d.[ExamOtherResultSkillDetailOtherResultDetailID]=? AND d.[ExamOtherResultSkillDetailTermID]=? AND st.[ExamOtherSubTypeID]=?",
                new String[]{studentId, otherResultDetailId, termId, subTypeId}, "s.[ExamOtherSkillsID]");
    }

    public Cursor getCoScholasticMasterIds(String studentID, String scholasticIDResult, String databaseId) {
        String[] columns = {"d.[CBSEExamCoScholasticMasterID]"};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "tbl_CBSEExamCoscholasticeDetail d ");

        // The GROUP BY is appended to the selection text, so one row per master id comes back
        // among non-deleted details.
        return context.getContentResolver().query(uri, columns, " d.[CBSEExamCoScholasticResultID]=? AND d.[StudentId]=? AND d.[DatabaseId]=? AND d.[isSoftDelete]=0 group by d.[CBSEExamCoScholasticMasterID]",
                new String[]{scholasticIDResult, studentID, databaseId}, "d.[CBSEExamCoScholasticMasterID]");
    }

    public Cursor getCoScholasticDetails(String studentID, String scholasticIDResult, String categoryId, String databaseId) {
        String[] columns = {"m.[Name] as categoryName", "a.[Name]", "d.[Grade]", "d.[ExamPatternTermCoScholasticActivityID] "};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "tbl_CBSEExamCoscholasticeDetail d " +
                "join tbl_CoScholasticMaster m on m.[ID]= d.[CBSEExamCoScholasticMasterID] and m.[StudentId]= d.[StudentId] AND m.[DatabaseId]=d.[DatabaseId] " +
                "left join tbl_ActivityMaster a on a.[ID]= d.[ExamPatternTermCoScholasticActivityID] AND a.[StudentId]= d.[StudentId] AND a.[DatabaseId]=d.[DatabaseId] ");

        // The inner join on the category master drops details without a category, while the
        // activity join is a left join.
        return context.getContentResolver().query(uri, columns, " d.[CBSEExamCoScholasticResultID]=? AND d.[CBSEExamCoScholasticMasterID]=? AND d.[StudentId]=? AND d.[DatabaseId]=? AND d.[isSoftDelete]=0 ",
                new String[]{scholasticIDResult, categoryId, studentID, databaseId}, "d.[CBSEExamCoScholasticMasterID]");
    }

    public Cursor getExamResultList(String studentID, String databaseId) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "GetExamResultList");

        // Nineteen positional values: the database id sits at positions 7, 10, 15, 17 and 19, and
        // every other position is the student id.
        return context.getContentResolver().query(uri, null, null, new String[]{studentID, studentID,
                        studentID, studentID, studentID, studentID, databaseId, studentID, studentID, databaseId, studentID, studentID, studentID, studentID,
                        databaseId, studentID, databaseId, studentID, databaseId},
                null);
    }

    public Cursor getRequestList(String server_StudentID) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "GetRequestList");

        // The student id is bound twice for GetRequestList.
        return context.getContentResolver()
                .query(uri, null, null,
                        new String[]{server_StudentID, server_StudentID}, null);
    }

    public Cursor getSerStudentRecords(String studentID, String databaseId, String serId) {
        // Batch file rows of one SERID for the student and database.
        return context.getContentResolver().query(ProviderUris.cbseExamBatchFileDetail,
                null, "SERID=? AND StudentID=? AND databaseID=?", new String[]{serId, studentID, databaseId}, null);
    }

    public Cursor getStudentResultUploads(String studentID, String examResultID) {
        // Uploads of one result for the student.
        return context.getContentResolver().query(ProviderUris.studentResultUpload, null,
                "StudentResultUpload_StudentId=? AND StudentResultUpload_ResultId=?", new String[]{studentID, examResultID}, null);
    }

    public Cursor getMessagesList(String server_StudentID) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "GetMessagesList");

        // The student id is bound three times for GetMessagesList.
        return context.getContentResolver().query(uri, null, null,
                new String[]{server_StudentID, server_StudentID, server_StudentID},
                null);
    }

    public Cursor getContactUs(String server_StudentID) {
        return context.getContentResolver().query(ProviderUris.contactUs, null, "Server_StudentID=?", new String[]{server_StudentID}, null);
    }

    public Cursor getFeeList(String server_StudentID, String student_Id) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "FeeList");

        // The server id twice, then the separate student id, for the FeeList query.
        return context.getContentResolver()
                .query(uri, null, null, new String[]{server_StudentID, server_StudentID, student_Id}, null);
    }

    public CursorLoader getDueFees(String server_StudentID) {
        String[] columns = new String[]{"Fee_ServerID", "Fee_Title", "Fee_Amount", "ConvienceFee", "Fee_DueDate"};

        // Returns a CursorLoader instead of a cursor, so the loader framework runs the query off
        // the main thread and manages the cursor's lifetime.
        return new CursorLoader(context, ProviderUris.feeManagement, columns,
                "upper([Fee_Status])='DUE' AND [Fee_StudentID]=?",
                new String[]{server_StudentID}, "Fee_UpdatedDateTime desc");
    }

    public Cursor getDueFeesExcluding(String student_Id, String server_Id_Paid) {
        final String[] LIST_COLUMNS = new String[]{"Fee_ServerID", "Fee_Title", "Fee_Amount", "ConvienceFee", "Fee_DueDate"};

        // Same filter and order as getDueFees, run synchronously and leaving out one Fee_ServerID.
        return context.getContentResolver().query(ProviderUris.feeManagement, LIST_COLUMNS,
                "upper([Fee_Status])='DUE' AND [Fee_StudentID]=? AND Fee_ServerID!=?",
                new String[]{student_Id, server_Id_Paid}, "Fee_UpdatedDateTime desc");
    }

    public Cursor getAssignmentList(String server_StudentID, int currentTabPosition) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "GetAssignmentList");

        // Tab 0 selects work type 1 and tab 1 work type 2; any other tab sends an empty string.
        // The condition text travels as the third selection argument, after the student id twice.
        String whereCondition = "";
        if (currentTabPosition == 0)
            whereCondition = "AND Assignment_WorkType='1'";
        else if (currentTabPosition == 1)
            whereCondition = "AND Assignment_WorkType='2'";

        return context.getContentResolver().query(uri, null, null, new String[]{server_StudentID, server_StudentID, whereCondition}, null);
    }

    public Cursor getNewsLetterList(String server_StudentID) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "GetNewsLetterList");
        return context.getContentResolver().query(uri, null, null, new String[]{server_StudentID, server_StudentID}, null);
    }

    public Cursor getNoticeList(String server_StudentID) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "GetNoticeList");

        return context.getContentResolver().query(uri, null, null,
                new String[]{server_StudentID, server_StudentID}, null);
    }

    public Cursor getFeeManagement(String server_StudentID, String Fee_ServerID) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "tbl_FeeManagement left join tbl_EmployeeInfo " +
                "on [E_EmpID]=[Fee_PostedById] AND Fee_StudentID =E_StudentID left join tbl_Club c on c.[ClubID] = tbl_FeeManagement.[Fee_ClubHouseID] ");

        // Joins poster name and club for one fee of the student; the left joins keep the fee if
        // either is missing.
        return context.getContentResolver().query(uri, null, "Fee_ServerID = ? AND Fee_StudentID = ? ", new String[]{Fee_ServerID, server_StudentID}, null);
    }

    public Cursor getTeacherContacts(String server_StudentID) {
        return context.getContentResolver().query(
                ProviderUris.employeeInfo, null,
                "E_StudentID=? AND Emp_IsActive=1 AND Emp_IsSoftDelete=0 AND IsBlockedCommunication=0",
                new String[]{server_StudentID}, "E_EmpName");
    }

    public Cursor getParentReplyMessageIds(String E_EmpID, String server_StudentID) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri,
                "tbl_ParentReply join ParentMessageEmpID on [ParentMessage_ParentMessageID]=[ParentMessageID] ");

        // Unique ids of individual parent messages sent to one employee by the student.
        return context.getContentResolver().query(uri, new String[]{"MessageUniqueId"},
                "IsIndividual=1 AND ParentMessage_EmpID=? AND Server_StudentID=?",
                new String[]{E_EmpID, server_StudentID}, null);
    }

    public Cursor getClubMessages(String clubStudentID) {
        String GROUP_BY = "cc.[ClubStudentID]";
        // Turns club memberships into one pseudo message row with constant titles and types and
        // the latest ClubStudentUpdatedOn as CreateDate. MAX without GROUP BY makes this an
        // aggregate, so one row returns even when no membership exists.
        String[] columns = {GROUP_BY, "'Club/House Association'Message_Title", "'Club House' Message_Type", "cc.[ClubClassID]MessageServerID", "MAX(cc.[ClubStudentUpdatedOn])CreateDate", "'Club House' Message_Category", "e.[E_EmpName] PostedBy", "'Club House' CardType"};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "[tbl_ClubClass] cc\n" +
                "left Join [tbl_EmployeeInfo] e on e.[E_EmpID] = cc.[ClubStudentCreatedBy] AND e.[E_StudentID] = cc.[ClubStudentID]");

        return context.getContentResolver().query(uri, columns, "ClubStudentID=?", new String[]{clubStudentID}, null);
    }

    public Cursor getClubDetails(String clubStudentID) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri,
                "[tbl_ClubClass] cc join [tbl_Club] c on c.[ClubID]  = cc.[ClubClassClubMasterID] AND c.Club_StudentID=cc.ClubStudentID");
        // Club names of the student's memberships with each membership's active flag.
        return context.getContentResolver().query(uri, new String[]{"[ClubName]", "[ClubStudentIsActive]"},
                "ClubStudentID=? ", new String[]{clubStudentID}, null);
    }

    public Cursor getStudentGroupMessages(String groupStudentID) {
        String GROUP_BY = "sg.[GroupStudentID]";
        // Group counterpart of getClubMessages: constant labels, the latest GroupStudentUpdatedOn,
        // and one aggregate row.
        String[] columns = {GROUP_BY, "'Group Association'Message_Title", "'Student Group' Message_Type", "sg.[GroupStudentGroupMasterID]MessageServerID", "MAX(sg.[GroupStudentUpdatedOn])CreateDate", "'Student Group' Message_Category", "e.[E_EmpName] PostedBy", "'Student Group' CardType"};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "[tbl_StudentGroup] sg\n" +
                "left Join [tbl_EmployeeInfo] e on e.[E_EmpID] = sg.[GroupStudentCreatedBy] AND e.[E_StudentID] = sg.[GroupStudentID]");

        return context.getContentResolver().query(uri, columns, "GroupStudentID=?", new String[]{groupStudentID}, null);
    }

    public Cursor getStudentGroupDetails(String groupStudentID) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri,
                "[tbl_StudentGroup] sg join [tbl_GroupMaster] g on g.[GroupID] = sg.[GroupStudentGroupMasterID] ");
        // Group names of the student's memberships with each membership's active flag.
        return context.getContentResolver().query(uri, new String[]{"[GroupStudentIsActive]", "[GroupName]"},
                "GroupStudentID=?", new String[]{groupStudentID}, null);
    }


    /**
     * Returns msgCount from the first row, or 0 when nothing comes back.
     */
    public int getChatMessageCount(String serverStudentId) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "ChatMessageCount");
        Cursor cursor = context.getContentResolver().query(uri, null, null, new String[]{serverStudentId, serverStudentId}, null);
        int count = 0;
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(cursor.getColumnIndex("msgCount"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return count;
    }

    public Cursor getChatMessages(String serverStudentId, String databaseId) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "GetChatMessages");
        // Student twice, then database, for GetChatMessages.
        return context.getContentResolver()
                .query(uri, null, null, new String[]{serverStudentId, serverStudentId, databaseId}, null);
    }

    public Cursor getEmployeeInfo(String serverStudentId, String databaseId) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "GetEmpInfo");
        // Student then database for GetEmpInfo.
        return context.getContentResolver()
                .query(uri, null, null, new String[]{serverStudentId, databaseId}, null);
    }

    public Cursor getPaymentDetails(String server_StudentID) {

        // Gateway settings stored for the student by insertPayments.
        return context.getContentResolver().query(ProviderUris.paymentDetails, null, "Student_ServerID=?",
                new String[]{server_StudentID}, null);
    }


    public Cursor getDayOffIds(String Server_StudentID) {
        String[] columns = {"DISTINCT DayId"};
        // DISTINCT in the projection gives each day-off id once.
        return context.getContentResolver().query(ProviderUris.timeTableDayOff, columns, "student_serverID=? ", new String[]{Server_StudentID}, null);
    }

    public Cursor getTimeTableDays(String Server_StudentID) {
        String[] columns = {"DISTINCT ClsDay", "IsActive", "Calender_UniqueId"};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "[tbl_TimeTable] tt \n" +
                "join [tbl_TimeTableMaster] tm on tm.[UniqueID]= tt.[Calender_UniqueId] AND studentId=tt.[Server_StudentID] \n" +
                "join [tbl_StudentSettings] ss on ss.[Student_ClassID]=tt.[ClassID] AND ss.[Server_StudentID]=tt.[Server_StudentID]");

        // Distinct days of the student's class, with the master's IsActive and unique id,
        // excluding day-off ids and ordered by ClsDay.
        return context.getContentResolver().query(uri, columns,
                "tt.[Server_StudentID]=? AND [ClsDay] not in (select DayId from tbl_timeTableDayOff where student_serverID=? ) ",
                new String[]{Server_StudentID, Server_StudentID}, "ClsDay");
    }

    public Cursor getTimeTablePeriods(String Server_StudentID, String ClsDay, String Calender_UniqueId) {
        String[] columns = {"distinct Period_Name", "ClsDay", "ClsCalender_PeriodID", "ClassID", "TeacherCalander_FromTime", "TeacherCalander_ToTime", "Period_IsVisible"};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "[tbl_TimeTable] tt  " +
                "join [tbl_Period] p on p.[Period_Id]= tt.[ClsCalender_PeriodID] AND p.[Period_studentId] = tt.[Server_StudentID]  " +
                "left join [tbl_Subject] s on s.[Subject_ID] = tt.[SubjectID] AND s.[Subject_StudentID] = tt.[Server_StudentID]");

        // Active slots of one day and timetable for the student, ordered by systemFromTime. The
        // subject join is a left join, so slots without a subject stay.
        return context.getContentResolver().query(uri, columns,
                "tt.[Server_StudentID]=? AND tt.[ClsDay]=? AND TeacherCalander_IsActive= 1 AND tt.[Calender_UniqueId]=?",
                new String[]{Server_StudentID, ClsDay, Calender_UniqueId}, "systemFromTime");
    }

    public Cursor getPeriodTeacherNames(String server_StudentID, String classSpecializationID, String periodID, String databaseId) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "GetPeriodTeachersName");
        // Seven values: student, period, class specialization twice, period, student, database.
        return context.getContentResolver().query(uri, null, null,
                new String[]{server_StudentID, periodID, classSpecializationID, classSpecializationID, periodID, server_StudentID, databaseId}, null);
    }

    public Cursor getExamOtherSubTypeRecords(String server_StudentID) {
        // Sub types stored for the student by insertExamOtherSubTypes.
        return context.getContentResolver().query(ProviderUris.examOtherSubType, null, "[ExamOtherSubTypeStudentId]=?", new String[]{server_StudentID}, null);
    }

    public Cursor getMenuById(String server_StudentID, String Menuid) {
        String[] selectionArguments = new String[]{server_StudentID, Menuid};
        // One menu of the student by MenuID, ordered by name.
        return context.getContentResolver().query(ProviderUris.menu, null, "MenuStudentId=? AND MenuID = ?",
                selectionArguments, "MenuName");
    }

    public Cursor getActiveMenus(String server_StudentID) {
        String[] selectionArguments = new String[]{server_StudentID};
        // The student's active menus, in no set order.
        return context.getContentResolver().query(ProviderUris.menu, null, "MenuStudentId=? AND MenuIsActive=1 ", selectionArguments, null);
    }

    public Cursor getQuizList(String server_StudentID, String databaseId) {
        String[] queryArgs = new String[]{server_StudentID, databaseId};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "GetQuizList");
        // Student then database for GetQuizList.
        return context.getContentResolver().query(uri, null, null, queryArgs, null);
    }

    public Cursor getQuizQuestions(String quizMasterId, String studentId, String databaseId) {
        String[] selectionArgs = new String[]{studentId, databaseId, quizMasterId};
        String[] columns = {
                "Question", "Option1", "Option2", "Option3", "Option4", "CorrectOption", "SelectedOption", "qd.ID", "QuisResultDetailServerId", "qrd.ID as ResultDetailId"
        };
        // Left joins attach this student's result and chosen option when present, so
        // SelectedOption is null for unanswered questions. Result details join through
        // QuizResultServerId.
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "[QuizDetail] qd " +
                "left join [QuizResult] qr on qr.[QuizMasterID]=qd.[QuizMasterID] AND qr.[StudentMasterID]=qd.[QuizDetailStudentId] AND qr.[QuizResultDatabaseId]=qd.[QuizDetailDatabaseId] " +
                "left join [QuizResultDetail] qrd on qrd.[QuizDetailID]=qd.[ID] AND  qrd.[QuizResultID]=qr.[QuizResultServerId] ");
        return context.getContentResolver().query(uri, columns,
                "QuizDetailStudentId=? AND QuizDetailDatabaseId=? AND qd.QuizMasterID=?", selectionArgs, null);
    }

    /**
     * Returns an empty string when no row exists for the student, database and sync type.
     */
    public String getLastSyncDateTime(String studentId, String databaseId, String syncType) {
        String[] selectionArgs = new String[]{studentId, databaseId, syncType};
        String[] projection = new String[]{"SyncDateTime"};

        Cursor cursor = context.getContentResolver().query(ProviderUris.lastSyncDateTime, projection,
                "SyncStudentId=? AND SyncDatabaseId=? AND SyncType=?", selectionArgs, null);
        String dateTime = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                dateTime = cursor.getString(cursor.getColumnIndex("SyncDateTime"));
            }
            cursor.close();
        }
        return dateTime;
    }

    public Cursor getQuizResult(String quizMasterId, String studentId, String databaseId) {
        String[] selectionArgs = new String[]{quizMasterId, studentId, databaseId};
        String[] columns = {
                "ID", "QuizResultServerId", "IsQuizStarted", "IsQuizCompleted", "QuizCompletionType", "QuizStartAppDateTime", "Percentage", "TotalAttempted", "TotalCorrectAnswer", "TotalQuestion", "QuizResultIsSynced", "QuizlastSyncDateTime"
        };
        // The student's result for one quiz and database id.
        return context.getContentResolver().query(ProviderUris.quizResult, columns,
                "QuizMasterID=? AND StudentMasterID=? AND QuizResultDatabaseId=?", selectionArgs, null);
    }

    public Cursor getUnsyncedCompletedQuizResults(String studentId, String databaseId) {
        // A null database id is bound as "0".
        String[] selectionArgs = new String[]{studentId, databaseId == null ? "0" : databaseId};
        return context.getContentResolver().query(ProviderUris.quizResult, null,
                "StudentMasterID=? AND QuizResultDatabaseId=? AND QuizResultIsSynced = 0 AND IsQuizCompleted=1", selectionArgs, null);
    }

    public Cursor getQuizResultDetails(String quizResultId) {
        String[] selectionArgs = new String[]{quizResultId};
        String[] columns = new String[]{
                "distinct [ID]", "[QuizDetailID]", "[QuizResultID]", "[SelectedOption]", "[QuisResultDetailServerId]"
        };
        // Distinct detail rows of one result id.
        return context.getContentResolver()
                .query(ProviderUris.quizResultDetail, columns, "QuizResultID=? ", selectionArgs, null);
    }

    public Cursor getQuizDetail(String studentId, String quizMasterId, String databaseId) {
        String[] selectionArgs = new String[]{studentId, databaseId, quizMasterId};
        final Uri baseUri = Uri.withAppendedPath(ProviderUris.baseUri, "GetQuizDetail");
        // Student, database, quiz master for GetQuizDetail.
        return context.getContentResolver().query(baseUri, null, null, selectionArgs, null);
    }

    public Cursor getGalleryLikes(int imageId, String databaseId) {
        String[] selectionArgs = new String[]{imageId + "", databaseId};
        String[] columns = new String[]{"ID", "StudentName", "UpdatedDate"};
        // Active likes of an album for the database id, newest UpdatedDate first.
        return context.getContentResolver().query(ProviderUris.galleryLikes, columns,
                "GalleryID=? AND DatabaseID=? AND IsSoftDelete=0", selectionArgs, "UpdatedDate desc");
    }

    public Cursor getGalleryComments(int imageId, String databaseId) {
        String[] selectionArgs = new String[]{imageId + "", databaseId};
        String[] columns = new String[]{"ID", "StudentName", "CreatedDate", "Comment"};
        // Comments of an album, newest CreatedDate first.
        return context.getContentResolver().query(ProviderUris.galleryComments, columns,
                "GalleryID=? AND DatabaseID=?", selectionArgs, "CreatedDate desc");
    }

    public Cursor getGalleryDetailLikes(int detailId, String databaseId) {
        String[] selectionArgs = new String[]{detailId + "", databaseId};
        String[] columns = new String[]{"ID", "StudentName", "UpdatedDate"};
        // Active likes of one image, newest first.
        return context.getContentResolver().query(ProviderUris.galleryDetailLikes, columns,
                "GalleryDetailID=? AND DatabaseID=? AND IsSoftDelete=0", selectionArgs, "UpdatedDate desc");
    }

    public Cursor getGalleryDetailComments(int detailId, String databaseId) {
        String[] selectionArgs = new String[]{detailId + "", databaseId};
        String[] columns = new String[]{"ID", "StudentName", "CreatedDate", "Comment"};
        // Comments of one image, newest first.
        return context.getContentResolver().query(ProviderUris.galleryDetailComments, columns,
                "GalleryDetailID=? AND DatabaseID=?", selectionArgs, "CreatedDate desc");
    }

    public Cursor getPoolInfo(String region, String studentId, String databaseId) {
        // The region argument is added to the projection as a column name, so the caller chooses
        // which extra column is read, and it must name an existing column.
        String[] columns = new String[]{"PoolID", "PoolRegion", "BucketRegion", region};
        return context.getContentResolver().query(ProviderUris.s3Bucket, columns,
                "StudentId=? AND DatabaseId=?", new String[]{studentId, databaseId}, null);
    }

    public Cursor getPoolBucketInfo(String poolRegion, String bucketRegion, String studentId, String databaseId) {
        // Like getPoolInfo, but the caller supplies two column names to read.
        String[] columns = new String[]{"PoolID", "PoolRegion", "BucketRegion", poolRegion, bucketRegion};
        return context.getContentResolver().query(ProviderUris.s3Bucket, columns,
                "StudentId=? AND DatabaseId=?", new String[]{studentId, databaseId}, null);
    }

    public Cursor getDistinctImeis(String studentId, String databaseId) {
        // One row per distinct IMEI among non-deleted rows, ordered by id.
        return context.getContentResolver().query(ProviderUris.gpsClubData, new String[]{"distinct Imei"},
                "studentId=? AND DatabaseID=? AND IsSoftDelete=0", new String[]{studentId, databaseId}, "id");
    }

    public Cursor getImeis(String studentId, String databaseId) {
        // All non-deleted tracker rows of the student, ordered by id.
        return context.getContentResolver().query(ProviderUris.gpsClubData, null,
                "studentId=? AND DatabaseID=? AND IsSoftDelete=0", new String[]{studentId, databaseId}, "id");
    }

    // ==================== Update methods ====================

    public void updateGalleryImageLocal(String galleryId, String studentId, String localPath) {
        // Stores the local path of the album cover for the student.
        ContentValues values = new ContentValues();
        values.put("GallaryImageLocal", localPath);
        context.getContentResolver().update(ProviderUris.gallery, values,
                "GallaryID=? AND Server_StudentID=?", new String[]{galleryId, studentId});
    }

    /**
     * Marks one album read for the student.
     */
    public void markGalleryRead(String galleryId, String studentId) {
        ContentValues values = new ContentValues();
        values.put("isRead", "1");
        context.getContentResolver().update(ProviderUris.gallery, values,
                "GallaryID=? AND Server_StudentID=?", new String[]{galleryId, studentId});
    }

    /**
     * The parameter order is path, gallery, detail, student, but the selection arguments are
     * gallery, student, detail.
     */
    public void updateGalleryThumbLocal(String localPath, String galleryId, String detailId, String studentId) {
        ContentValues values = new ContentValues();
        values.put("GallaryImageThumbLocal", localPath);
        context.getContentResolver().update(ProviderUris.galleryImages, values,
                "GallaryID=? AND Server_StudentID=? AND GallaryDetailID=?",
                new String[]{galleryId, studentId, detailId});
    }


/**
 * A Class for insert/update/delete/bulk insert operation on database
 *
 */

	/**
	 * {@link Context}
	 */

	public void updateGalleryImageCompressLocal(String pathToStoreLocal, String galleryServerID, String galleryDetailServerID, String student_serverID)
	{
		// Stores the local path of the compressed image; the selection order matches
		// updateGalleryThumbLocal.
		ContentValues cv = new ContentValues();
		cv.put("GallaryImageCompressLocal", pathToStoreLocal);
		context.getContentResolver().update(ProviderUris.galleryImages, cv, "GallaryID=? AND Server_StudentID=? AND GallaryDetailID=?",
				new String[] { galleryServerID, student_serverID, galleryDetailServerID });
	}

	/**
	 * Marks every image of the album read for the student, since only GallaryID and
	 * Server_StudentID are matched.
	 */
	public void markGalleryDetailRead(String activityServerID, String studentServerID)
	{
		ContentValues cv = new ContentValues();
		cv.put("isRead", "1");
		context.getContentResolver().update(ProviderUris.galleryImages, cv, "GallaryID=? AND Server_StudentID=?",
				new String[] { activityServerID, studentServerID });
	}
	public void markParentMessageRead(String studentServerID, String messageID)
	{
		// Marks every reply row with this ParentMessageID read for the student.
		ContentValues cv = new ContentValues();
		cv.put("isRead", "1");
		context.getContentResolver().update(ProviderUris.parentReply, cv, "ParentMessageID=? AND Server_StudentID=?",
				new String[] { messageID, studentServerID });
	}

	public void markEventRead(String studentId, String serverId) {
		// Marks one event read for the student.
		ContentValues cv = new ContentValues();
		cv.put("isRead", "1");
		context.getContentResolver().update(ProviderUris.events, cv, "Event_ServerID=? AND StudentID=?",
				new String[] { serverId, studentId});
	}

	public void markFeeRead(String feeStudentId, String feeServerId) {
		ContentValues cv = new ContentValues();
		cv.put("Fee_IsRead", "1");
		// The updated row count is logged at error level under tag Fee.
		int countUpdated = context.getContentResolver().update(ProviderUris.feeManagement, cv, "Fee_ServerID=? AND Fee_StudentID=?",
				new String[] { feeServerId, feeStudentId});
		Log.e("Fee", "Update count "+countUpdated);
	}

	public void markMessageRead(String webApiStudentStringId, String webApiStudentStringMessageId) {
		// Writes to ProviderUris.studentMigration, the table insertStudentMigrations fills.
		ContentValues cv = new ContentValues();
		cv.put("Message_IsRead", "1");
		context.getContentResolver().update(ProviderUris.studentMigration, cv, "Server_StudentID=? AND MessageServerID=?",
				new String[] { webApiStudentStringId, webApiStudentStringMessageId});
	}

	public void markMessageQueueRead(String messageQueueServerId, String messageQueueType) {
		// Matches on server id and type, with no student filter.
		ContentValues cv = new ContentValues();
		cv.put("MessageQueue_IsRead", "1");
		context.getContentResolver().update(ProviderUris.messageQueue, cv, "MessageQueue_ServerID=? AND MessageQueue_Type=?",
				new String[] { messageQueueServerId, messageQueueType});
	}

	public void markNewsLetterRead(String queueServerId, String webApiStudentStringId)
	{
		// Marks one newsletter read for the student.
		ContentValues cv = new ContentValues();
		cv.put("NewsLetter_IsRead", "1");
		context.getContentResolver().update(ProviderUris.newsLetter, cv, "NewsLetter_ID=? AND Server_StudentID=?",
				new String[] { queueServerId, webApiStudentStringId});
	}

	public void markNoticeRead(String queueServerId, String webApiStudentStringId)
	{
		// Marks one notice read for the student.
		ContentValues cv = new ContentValues();
		cv.put("Notice_IsRead", "1");
		context.getContentResolver().update(ProviderUris.notice, cv, "Notice_ID=? AND Server_StudentID=?",
				new String[] { queueServerId, webApiStudentStringId});
	}

	public void markAssignmentRead(String serverAssignmentId, String webApiStudentStringId)
	{
		// Marks one assignment read for the student.
		ContentValues cv = new ContentValues();
		cv.put("Assignement_IsRead", "1");
		context.getContentResolver().update(ProviderUris.assignment, cv, "Assignement_ID=? AND Server_StudentID=?",
				new String[] { serverAssignmentId, webApiStudentStringId});
	}

	/**
	 * Update Message DateTime
	 * @param updatedDateTime
	 * @param student_id
	 */
	public int updateMessageDateTime(String messageId,String updatedDateTime,String student_id){
		ContentValues record = new ContentValues();
		record.put("UpdatedDateTime", updatedDateTime);
		// Returns the number of message rows updated for the server id and student.
		return context.getContentResolver().update(ProviderUris.messages, record,
				"MessageServerID=? AND Server_StudentID=?", new String[]{messageId,student_id});
	}

	public void markMessageReadByType(String id, String type)
	{
		// Matches on id and type only, across all students.
		ContentValues cv = new ContentValues();
		cv.put("Message_IsRead", "1");
		context.getContentResolver().update(ProviderUris.messages, cv, "MessageServerID=? AND Message_Type=?",
				new String[] { id, type });
	}

	/**
	 * Update Last Sync Date and Time
	 * @param date
	 * @return
	 */
	public int updateLastSyncDate(String date){

		ContentValues record = new ContentValues();
		record.put("LastSyncDate", date);
		// With no selection, every student row gets the same LastSyncDate.
		return context.getContentResolver().update(ProviderUris.students, record, null, null);
	}
	/**
	 * ClearSyncDateTime
	 * @return
	 */
	public int clearSyncDateTime(){

		ContentValues record = new ContentValues();
		record.put("SyncDateTime", "");
		// Blanks SyncDateTime on every row, so getLastSyncDateTime returns an empty string for
		// each sync type afterwards.
		return context.getContentResolver().update(ProviderUris.lastSyncDateTime, record, null, null);
	}
	/**
	 * insert or updateOrInsert
	 * @param SyncDateTime
	 * @param SyncType
	 * @param SyncStudentId
	 * @param SyncDatabaseId
	 *
	 * @return
	 */
	public int updateOrInsertSync(String SyncDateTime,String SyncType,String SyncStudentId,String SyncDatabaseId)
	{
		// Returns the number of updated rows when the key exists, or the new row id after an
		// insert.
		int result = 0;
		ContentValues record = new ContentValues();
		record.put("SyncDatabaseId", SyncDatabaseId);
		record.put("SyncStudentId", SyncStudentId);
		record.put("SyncType", SyncType);
		record.put("SyncDateTime", SyncDateTime);
		// The key is database id, student id and sync type, in that order in both the selection
		// and its arguments.
		result =  context.getContentResolver().update(ProviderUris.lastSyncDateTime, record,
				"SyncDatabaseId = ? AND SyncStudentId=? AND SyncType=?", new String[]{SyncDatabaseId,SyncStudentId,SyncType});

		if(result == 0){
			Uri insertedUri = context.getContentResolver().insert(ProviderUris.lastSyncDateTime, record);

			if (insertedUri.getLastPathSegment() != null && TextUtils.isDigitsOnly(insertedUri.getLastPathSegment())) {
				result = Integer.parseInt(insertedUri.getLastPathSegment());
			}else {
				result = Integer.parseInt(insertedUri.getLastPathSegment());
			}
		}
		return result;
	}

	/**
	 * Update Last Sync Date and Time
	 * @param date
	 * @param studentId
	 * @return
	 */
	public int updateStudentLastSync(String date,String studentId,int databaseId){
		// Sets the last sync date and database id for one student only.
		ContentValues record = new ContentValues();
		record.put("LastSyncDate", date);
		record.put("DatabaseID", databaseId);
		return context.getContentResolver().update(ProviderUris.students, record,
				"StudentServer_ID = ?", new String[]{studentId});
	}

	/**
	 * Update Advt Attach Statistics
	 * @param Advt_ID
	 * @param AdvtUser_Id
	 * @return
	 */
	public int updateAdvtAttachStatistics(String count,String Advt_ID,String AdvtUser_Id){
		// Keys on AdvtAttach_ID, although the parameter is named Advt_ID.
		ContentValues record = new ContentValues();
		record.put("AdvtAttachStatistics_Count",count);
		return context.getContentResolver().update(ProviderUris.advertisementAttachment,
				record,"AdvtAttach_ID=? AND AdvtUser_Id=?", new String[]{Advt_ID,AdvtUser_Id});
	}

	/**
	 * updateAdvtViewCount
	 * @param count
	 * @param Advt_ID
	 * @param AdvtUser_Id
	 * @return
	 */
	public int updateAdvtViewCount(String count,String Advt_ID,String AdvtUser_Id){
		// Replaces the stored view count of one advertisement for the user.
		ContentValues record = new ContentValues();
		record.put("AdvtUser_ViewCount",count);
		return context.getContentResolver().update(ProviderUris.advertisement,
				record,"Advt_ID=? AND AdvtUser_Id=?", new String[]{Advt_ID, AdvtUser_Id});
	}

	/**
	 * update Advertisement click count
	 * @param count
	 * @param Advt_ID
	 * @param AdvtUser_Id
	 * @return
	 */
	public int updateAdvtClickCount(String count,String Advt_ID,String AdvtUser_Id){
		// Replaces the stored click count of one advertisement for the user.
		ContentValues record = new ContentValues();
		record.put("AdvtUser_ClickCount",count);
		return context.getContentResolver().update(ProviderUris.advertisement,
				record,"Advt_ID=? AND AdvtUser_Id=?", new String[]{Advt_ID,AdvtUser_Id});
	}

	/**
	 * The parameter order puts the user id first, but the selection array puts Advt_ID first to
	 * match the selection.
	 */
	public int updateAdvtDownloadStatus(String AdvtUser_Id,String Advt_ID,String Advt_Logo_Path,String Advt_logo_Image_Path,boolean isImageDownloaded,boolean isLogoDownloaded){
		ContentValues record = new ContentValues();
		record.put("Advt_Logo",Advt_Logo_Path);
		record.put("Advt_Image",Advt_logo_Image_Path);
		record.put("Advt_Logo_isDownloaded",isLogoDownloaded);
		record.put("Advt_Image_isDownloaded",isImageDownloaded);
		return context.getContentResolver().update(ProviderUris.advertisement,
				record,"Advt_ID=? AND AdvtUser_Id=?", new String[]{Advt_ID,AdvtUser_Id});
	}

	/**
	 * method to update student type in students list.
	 * Make selected student as Default one.
	 * @param String student_ID
	 * @return int
	 */
	public int setDefaultStudent(String student_ID){
		// First clears isDefault on every student, then sets it on one. If the id matches nothing,
		// no student stays default. Only the second update's count is returned.
		final ContentValues notDefaultRecord = new ContentValues();
		notDefaultRecord.put("isDefault", 0);
		// set all students as not default
		context.getContentResolver().update(ProviderUris.students,
				notDefaultRecord, null, null);
		ContentValues defaultRecord = new ContentValues();
		defaultRecord.put("isDefault", 1);
		//set selected student as default one
		return context.getContentResolver().update(ProviderUris.students,
				defaultRecord, "StudentServer_ID=?", new String[]{student_ID});
	}
	public int updateParentPassword(String password)
	{
			// With no selection, every parent row gets the new password.
			ContentValues cv = new ContentValues();
			cv.put("Pareent_Password", password);
			return context.getContentResolver().update(ProviderUris.parents, cv, null,
					null);
	}


	/**
	 * update StudentImage
	 * @param isExist
	 * @param serverImagePath
	 * @param studentId
	 * @return
	 */
	public int updateStudentImage(String studentId,String serverImagePath, boolean isExist) {

		// Writes the image flag and server path for one student.
		final ContentValues record = new ContentValues();
		record.put("isImageExist", isExist);
		record.put("serverImagePath", serverImagePath);
		return context.getContentResolver().update(ProviderUris.students,
				record, "StudentServer_ID=?", new String[]{studentId});
	}


	/**
	 * update Student status
	 * @param activeStatus
	 * @param StudentId
	 * @return
	 */
	public int updateStudentStatus(String StudentId,String oldFName,String FName, boolean activeStatus,boolean isStudentSoftDelete,boolean premiumLeaf) {

		// oldFName is written to serverImagePath and FName to Student_FirstName, along with the
		// active, soft-delete and premium flags.
		final ContentValues record = new ContentValues();
		record.put("isActive",activeStatus);
		record.put("StudentSoftDelete",isStudentSoftDelete);
		record.put("Branch_IsPremium", premiumLeaf);
		record.put("serverImagePath",oldFName);
		record.put("Student_FirstName",FName);
		return context.getContentResolver().update(ProviderUris.students,
				record, "StudentServer_ID=?", new String[]{StudentId});
	}

	/**
	 * Update fee payment details
	 * @param id
	 * @param status
	 * @param PDFPath
	 * @param replaceString {@link String}
	 * @param studentServerID Student Server ID
	 * @return
	 */
	public int updateFeeDetails(final String id,final String status,final String PDFPath,final String replaceString,final int studentServerID,
								final String convenienceFee,final String ORDERID,final String TransactionID){

		// replaceString fills Fee_UpdatedDateTime, the sort key of the due-fee queries. The int
		// student id becomes text for the selection.
		ContentValues record = new ContentValues();
		record.put("Fee_Status", status);
		record.put("PDFPath", PDFPath);
		record.put("Fee_UpdatedDateTime",replaceString);
		record.put("ConvienceFee",convenienceFee);
		record.put("ORDERID",ORDERID);
		record.put("TransactionID",TransactionID);

		return context.getContentResolver().update(ProviderUris.feeManagement, record, "Fee_ServerID=? AND Fee_StudentID=?", new String[]{""+id,""+studentServerID});
	}

	/**
	 * Update fee record
	 * @return
	 */
	public int updateFee(final FeeManagement feeManagement){

		// Overwrites every mapped fee column of the matching row. Fee_ClubHouseID is not included,
		// so it keeps its value.
		ContentValues record = new ContentValues();
		record.put("Fee_Title", feeManagement.getTitles()); //NO I18N
		record.put("Fee_Description", feeManagement.getActivity_Notes()); //NO I18N
		record.put("Fee_ServerID", feeManagement.getActivityFeeId());
		record.put("Fee_StudentID", feeManagement.getStudent_Id());
		record.put("Fee_DateCreatedOn", feeManagement.getActivity_CreatedOn());
		record.put("Fee_PostedById", feeManagement.getPostedById());
		record.put("Fee_SchoolName", feeManagement.getSchoolName());
		record.put("Fee_SchoolLogo", feeManagement.getBranchLogo());
		record.put("Fee_UpdatedDateTime",feeManagement.getLeafUpdatedDate()); //NO I18N
		record.put("Fee_DueDate", feeManagement.getDueDate()); //NO I18N
		record.put("Fee_CreatedOn", feeManagement.getCreatedOn()); //NO I18N
		record.put("Fee_Amount", feeManagement.getActivity_FeeAmount());
		record.put("Fee_Status", feeManagement.getPaidStatus());
		record.put("Fee_SchoolId",feeManagement.getBranch_Id());
		record.put("ConvienceFee",feeManagement.getConvienceFee());
		record.put("ORDERID", feeManagement.getORDERID()); //NO I18N
		record.put("TransactionID",feeManagement.getTxnId());
		record.put("PaymentActive",feeManagement.getPaymentActive());
		record.put("PDFPath",feeManagement.getPDFPath());
		record.put("Fee_Type",feeManagement.getFeeType());

		// Matched by the model's own fee and student ids, turned into text.
		return context.getContentResolver().update(ProviderUris.feeManagement, record, "Fee_ServerID=? AND Fee_StudentID=?", new String[]{""+feeManagement.getActivityFeeId(),""+feeManagement.getStudent_Id()});
	}


	public int updateQuizResult(final String quizMasterId,final String studentMasterId,boolean IsQuizCompleted, String QuizCompleteAppDateTime,
								String QuizCompletionType, String UpdatedDate, float Percentage, int TotalAttempted, int TotalCorrectAnswer, int TotalQuestion,
								String QuizResultDatabaseId,String QuizResultServerId, boolean QuizResultIsSynced,String QuizlastSyncDateTime){
		// Logs the server id at error level before updating.
		Log.e("updateQuizResult","quizResultServerId "+QuizResultServerId);
		ContentValues record = new ContentValues();
		record.put("IsQuizCompleted",IsQuizCompleted);
		record.put("QuizCompleteAppDateTime",QuizCompleteAppDateTime);
		record.put("QuizCompletionType",QuizCompletionType);
		record.put("UpdatedDate",UpdatedDate);
		record.put("Percentage",Percentage);
		record.put("TotalAttempted",TotalAttempted);
		record.put("TotalCorrectAnswer",TotalCorrectAnswer);
		record.put("TotalQuestion",TotalQuestion);
		record.put("QuizResultServerId",QuizResultServerId);
		record.put("QuizResultIsSynced",QuizResultIsSynced);
		record.put("QuizlastSyncDateTime",QuizlastSyncDateTime);

		// Completion fields, totals, server id and sync state are written together for one quiz,
		// student and database id.
		return context.getContentResolver().update(ProviderUris.quizResult, record, "QuizMasterID=? AND StudentMasterID=? AND QuizResultDatabaseId=?",
				new String[]{quizMasterId,studentMasterId,QuizResultDatabaseId});
	}

	public int updateQuizResultSync(final String quizMasterId,final String studentMasterId,String QuizResultDatabaseId, int QuizResultServerId, String lastSyncDateTime){
		// Records the server id and sync time and marks the row synced.
		ContentValues record = new ContentValues();
		record.put("QuizResultServerId",QuizResultServerId);
		record.put("QuizResultIsSynced",true);
		record.put("QuizlastSyncDateTime",lastSyncDateTime);
		return context.getContentResolver().update(ProviderUris.quizResult, record, "QuizMasterID=? AND StudentMasterID=? AND QuizResultDatabaseId=?",
				new String[]{quizMasterId,studentMasterId,QuizResultDatabaseId});
	}

	public int updateQuizResultId(final String quizResultId,int newResultServerID){
		// Rewrites QuizResultID on every detail row that holds the old value.
		ContentValues record = new ContentValues();
		record.put("QuizResultID",newResultServerID);
		return context.getContentResolver().update(ProviderUris.quizResultDetail, record, "QuizResultID=? ",
				new String[]{quizResultId});
	}
	/**
	 * delete Student by student id
	 * @param studentId
	 */
	public void deleteStudent(String studentId) {

		// Removes only the tbl_Students row; the student's rows in other tables stay.
		context.getContentResolver().delete(ProviderUris.students, "StudentServer_ID=?",
				new String[] { studentId});
	}

	/**
	 * method to clear all data from app
	 *
	 */
	public void clearAllData()
	{
		// Deletes every row of each listed uri, one provider call at a time. An exception part-way
		// leaves earlier tables empty and later ones untouched. Unlike clearUserData it also
		// clears parents, students and lastSyncDateTime.
		context.getContentResolver().delete(ProviderUris.advertisementAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.assignment, null, null);
		context.getContentResolver().delete(ProviderUris.assignmentAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.examResult, null, null);
		context.getContentResolver().delete(ProviderUris.examSubjectResult, null, null);
		context.getContentResolver().delete(ProviderUris.holiday, null, null);
		context.getContentResolver().delete(ProviderUris.newsLetterAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.noticeAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.parentMessageEmpId, null, null);
		context.getContentResolver().delete(ProviderUris.advertisement, null, null);
		context.getContentResolver().delete(ProviderUris.attachment, null, null);
		context.getContentResolver().delete(ProviderUris.attendance, null, null);
		context.getContentResolver().delete(ProviderUris.branchAssociation, null, null);
		context.getContentResolver().delete(ProviderUris.club, null, null);
		context.getContentResolver().delete(ProviderUris.clubClass, null, null);
		context.getContentResolver().delete(ProviderUris.contactUs, null, null);
		context.getContentResolver().delete(ProviderUris.employeeInfo, null, null);
		context.getContentResolver().delete(ProviderUris.events, null, null);
		context.getContentResolver().delete(ProviderUris.exam, null, null);
		context.getContentResolver().delete(ProviderUris.examAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.examOtherResultDetail, null, null);
		context.getContentResolver().delete(ProviderUris.examOtherSkills, null, null);
		context.getContentResolver().delete(ProviderUris.examOtherSubType, null, null);
		context.getContentResolver().delete(ProviderUris.examSubject, null, null);
		context.getContentResolver().delete(ProviderUris.examTerm, null, null);
		context.getContentResolver().delete(ProviderUris.examType, null, null);
		context.getContentResolver().delete(ProviderUris.examDetail, null, null);
		context.getContentResolver().delete(ProviderUris.feeManagement, null, null);
		context.getContentResolver().delete(ProviderUris.galleryImages, null, null);
		context.getContentResolver().delete(ProviderUris.gallery, null, null);
		context.getContentResolver().delete(ProviderUris.gradeTestGridData, null, null);
		context.getContentResolver().delete(ProviderUris.groupMaster, null, null);
		context.getContentResolver().delete(ProviderUris.menu, null, null);
		context.getContentResolver().delete(ProviderUris.messageQueue, null, null);
		context.getContentResolver().delete(ProviderUris.messages, null, null);
		context.getContentResolver().delete(ProviderUris.newsLetter, null, null);
		context.getContentResolver().delete(ProviderUris.notice, null, null);
		context.getContentResolver().delete(ProviderUris.parents, null, null);
		context.getContentResolver().delete(ProviderUris.parentMessageAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.parentReply, null, null);
		context.getContentResolver().delete(ProviderUris.period, null, null);
		context.getContentResolver().delete(ProviderUris.resultsAndGrades, null, null);
		context.getContentResolver().delete(ProviderUris.schoolLogo, null, null);
		context.getContentResolver().delete(ProviderUris.studentExamResult, null, null);
		context.getContentResolver().delete(ProviderUris.studentGroup, null, null);
		context.getContentResolver().delete(ProviderUris.studentInfo, null, null);
		context.getContentResolver().delete(ProviderUris.studentMigration, null, null);
		context.getContentResolver().delete(ProviderUris.studentResultUpload, null, null);
		context.getContentResolver().delete(ProviderUris.students, null, null);
		context.getContentResolver().delete(ProviderUris.studentSettings, null, null);
		context.getContentResolver().delete(ProviderUris.studyPlanner, null, null);
		context.getContentResolver().delete(ProviderUris.subject, null, null);
		context.getContentResolver().delete(ProviderUris.timeTable, null, null);
		context.getContentResolver().delete(ProviderUris.timeTableDayOff, null, null);
		context.getContentResolver().delete(ProviderUris.timeTableMaster, null, null);
		context.getContentResolver().delete(ProviderUris.upcomingTest, null, null);
		context.getContentResolver().delete(ProviderUris.paymentDetails, null, null);
		context.getContentResolver().delete(ProviderUris.quizDetail, null, null);
		context.getContentResolver().delete(ProviderUris.quizMaster, null, null);
		context.getContentResolver().delete(ProviderUris.quizResult, null, null);
		context.getContentResolver().delete(ProviderUris.quizResultDetail, null, null);
		context.getContentResolver().delete(ProviderUris.feeReceipt, null, null);
		context.getContentResolver().delete(ProviderUris.examNew, null, null);
		context.getContentResolver().delete(ProviderUris.examSubjectNew, null, null);
		context.getContentResolver().delete(ProviderUris.examAttributeMaster, null, null);
		context.getContentResolver().delete(ProviderUris.coScholasticMaster, null, null);
		context.getContentResolver().delete(ProviderUris.activityMaster, null, null);
		context.getContentResolver().delete(ProviderUris.cbseExamCoscholasticDetail, null, null);
		context.getContentResolver().delete(ProviderUris.scholasticResultMaster, null, null);
		context.getContentResolver().delete(ProviderUris.scholasticResultDetail, null, null);
		context.getContentResolver().delete(ProviderUris.examTermMaster, null, null);
		context.getContentResolver().delete(ProviderUris.examAttachmentNew, null, null);
		context.getContentResolver().delete(ProviderUris.lastSyncDateTime, null, null);
		context.getContentResolver().delete(ProviderUris.cbseExamBatchFileDetail, null, null);
	}

	/**
	 * method to clear user data from app
	 *
	 */
	public void clearUserData()
	{
		// Keeps parents, students and lastSyncDateTime, so the login and student list remain. It
		// also deletes the gallery like and comment tables and s3Bucket, which clearAllData leaves
		// in place.
		context.getContentResolver().delete(ProviderUris.advertisementAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.assignment, null, null);
		context.getContentResolver().delete(ProviderUris.assignmentAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.examResult, null, null);
		context.getContentResolver().delete(ProviderUris.examSubjectResult, null, null);
		context.getContentResolver().delete(ProviderUris.holiday, null, null);
		context.getContentResolver().delete(ProviderUris.newsLetterAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.parentMessageEmpId, null, null);
		context.getContentResolver().delete(ProviderUris.advertisement, null, null);
		context.getContentResolver().delete(ProviderUris.attachment, null, null);
		context.getContentResolver().delete(ProviderUris.attendance, null, null);
		context.getContentResolver().delete(ProviderUris.branchAssociation, null, null);
		context.getContentResolver().delete(ProviderUris.club, null, null);
		context.getContentResolver().delete(ProviderUris.clubClass, null, null);
		context.getContentResolver().delete(ProviderUris.contactUs, null, null);
		context.getContentResolver().delete(ProviderUris.employeeInfo, null, null);
		context.getContentResolver().delete(ProviderUris.events, null, null);
		context.getContentResolver().delete(ProviderUris.exam, null, null);
		context.getContentResolver().delete(ProviderUris.examAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.examOtherResultDetail, null, null);
		context.getContentResolver().delete(ProviderUris.examOtherSkills, null, null);
		context.getContentResolver().delete(ProviderUris.examOtherSubType, null, null);
		context.getContentResolver().delete(ProviderUris.examSubject, null, null);
		context.getContentResolver().delete(ProviderUris.examTerm, null, null);
		context.getContentResolver().delete(ProviderUris.examType, null, null);
		context.getContentResolver().delete(ProviderUris.examDetail, null, null);
		context.getContentResolver().delete(ProviderUris.feeManagement, null, null);
		context.getContentResolver().delete(ProviderUris.galleryImages, null, null);
		context.getContentResolver().delete(ProviderUris.gallery, null, null);
		context.getContentResolver().delete(ProviderUris.galleryLikes, null, null);
		context.getContentResolver().delete(ProviderUris.galleryLikeComments, null, null);
		context.getContentResolver().delete(ProviderUris.galleryComments, null, null);
		context.getContentResolver().delete(ProviderUris.galleryDetailLikes, null, null);
		context.getContentResolver().delete(ProviderUris.galleryDetailComments, null, null);
		context.getContentResolver().delete(ProviderUris.galleryDetailLikeComments, null, null);
		context.getContentResolver().delete(ProviderUris.gradeTestGridData, null, null);
		context.getContentResolver().delete(ProviderUris.groupMaster, null, null);
		context.getContentResolver().delete(ProviderUris.menu, null, null);
		context.getContentResolver().delete(ProviderUris.messageQueue, null, null);
		context.getContentResolver().delete(ProviderUris.messages, null, null);
		context.getContentResolver().delete(ProviderUris.newsLetter, null, null);
		context.getContentResolver().delete(ProviderUris.notice, null, null);
		context.getContentResolver().delete(ProviderUris.noticeAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.parentMessageAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.parentReply, null, null);
		context.getContentResolver().delete(ProviderUris.period, null, null);
		context.getContentResolver().delete(ProviderUris.resultsAndGrades, null, null);
		context.getContentResolver().delete(ProviderUris.schoolLogo, null, null);
		context.getContentResolver().delete(ProviderUris.studentExamResult, null, null);
		context.getContentResolver().delete(ProviderUris.studentGroup, null, null);
		context.getContentResolver().delete(ProviderUris.studentInfo, null, null);
		context.getContentResolver().delete(ProviderUris.studentMigration, null, null);
		context.getContentResolver().delete(ProviderUris.studentResultUpload, null, null);
		context.getContentResolver().delete(ProviderUris.studyPlanner, null, null);
		context.getContentResolver().delete(ProviderUris.subject, null, null);
		context.getContentResolver().delete(ProviderUris.timeTable, null, null);
		context.getContentResolver().delete(ProviderUris.timeTableDayOff, null, null);
		context.getContentResolver().delete(ProviderUris.timeTableMaster, null, null);
		context.getContentResolver().delete(ProviderUris.upcomingTest, null, null);
		context.getContentResolver().delete(ProviderUris.paymentDetails, null, null);
		context.getContentResolver().delete(ProviderUris.feeReceipt, null, null);
		context.getContentResolver().delete(ProviderUris.examNew, null, null);
		context.getContentResolver().delete(ProviderUris.examSubjectNew, null, null);
		context.getContentResolver().delete(ProviderUris.examAttributeMaster, null, null);
		context.getContentResolver().delete(ProviderUris.coScholasticMaster, null, null);
		context.getContentResolver().delete(ProviderUris.activityMaster, null, null);
		context.getContentResolver().delete(ProviderUris.cbseExamCoscholasticDetail, null, null);
		context.getContentResolver().delete(ProviderUris.scholasticResultMaster, null, null);
		context.getContentResolver().delete(ProviderUris.scholasticResultDetail, null, null);
		context.getContentResolver().delete(ProviderUris.examTermMaster, null, null);
		context.getContentResolver().delete(ProviderUris.examAttachmentNew, null, null);
		context.getContentResolver().delete(ProviderUris.cbseExamBatchFileDetail, null, null);
		context.getContentResolver().delete(ProviderUris.s3Bucket, null, null);
		context.getContentResolver().delete(ProviderUris.quizDetail, null, null);
		context.getContentResolver().delete(ProviderUris.quizResult, null, null);
		context.getContentResolver().delete(ProviderUris.quizMaster, null, null);
		context.getContentResolver().delete(ProviderUris.quizResultDetail, null, null);
	}
	/**
	 * Delete student data from related tables.
	 * @param studentId
	 * @return
	 */
	public int deleteStudentRecords(String studentId){
		//delete time table day off data
		context.getContentResolver().delete(ProviderUris.timeTableDayOff, "student_serverID=?", new String[]{studentId});
		// Deletes only the student's day-off rows and always returns 0.
		return 0;
	}

	/**
	 * Deletes examAttachment rows for the exam id across all students; insertExamAttachments calls
	 * it once per attachment before its bulk insert.
	 */
	public int deleteExamById(String id) {
		return context.getContentResolver().delete(ProviderUris.examAttachment, "ExameID=? ",
				new String[] { id });
	}



	public int deleteQuizResult(final String quizMasterId, final String studentMasterId, String QuizResultDatabaseId){
		// Details go first because their subquery finds them through the QuizResult rows; deleting
		// the results first would leave the subquery nothing to match.
		int detail = context.getContentResolver().delete(ProviderUris.quizResultDetail,
				"QuizResultID IN (select QuizResultServerId from [QuizResult] qr where qr.[QuizMasterID]=? AND qr.[StudentMasterID]=? AND qr.[QuizResultDatabaseId]=? ) ",
				new String[]{quizMasterId,studentMasterId,QuizResultDatabaseId});
		Log.e("deleteQuizResult","Result detail "+detail);
		int result = context.getContentResolver().delete(ProviderUris.quizResult, "QuizMasterID=? AND StudentMasterID=? AND QuizResultDatabaseId=?",
				new String[]{quizMasterId,studentMasterId,QuizResultDatabaseId});
		Log.e("deleteQuizResult","Result "+result);
		// Returns only the result-row count; the detail count is just logged.
		return result;
	}

	/**
	 * Method to reset sync data
	 *
	 */
	public void resetLastSyncDate(){

		// Same effect as updateLastSyncDate with an empty string: LastSyncDate is blanked on every
		// student.
		ContentValues record = new ContentValues();
		record.put("LastSyncDate", "");
		context.getContentResolver().update(ProviderUris.students, record, null, null);
	}
}
