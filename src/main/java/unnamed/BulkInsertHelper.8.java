package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

// Query methods that read student, school, fee, gallery and quiz data through the content resolver.
public abstract class BulkInsertHelper {
    /**
     * Every method reads or writes through this context's content resolver. Callers own the
     * cursors returned and must close them. Only the two methods that return a count or a date
     * close their own.
     */
    protected final Context context;

    // ==================== Read / query methods ====================

    public Cursor getStudentExamResult(String studentID, String databaseId, String serId) {
        String[] columns = {"ExamName", "StudentExamNotes", "ExamResultPublishedOn", "E_EmpName", "SERID"};
        // The path segment is a table expression with aliases (r, e), not a plain table name. The
        // columns and selection here assume that text, so renaming an alias or table means editing
        // all three together.
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "[tbl_CBSEExamBatchFileDetail] r " +
                "left Join [tbl_EmployeeInfo] e on e.[E_EmpID] = r.[StudentExamCreatedBy] AND e.[E_StudentID] = r.[StudentID]");

        // The argument order is StudentID, SERID, databaseID, which differs from the parameter
        // order (databaseId comes before serId in the signature).
        return context.getContentResolver().query(uri, columns, "StudentID=? AND SERID=? AND databaseID=? ",
                new String[]{studentID, serId, databaseId}, null);
    }

    public Cursor getExamSubjectResults(String studentID, String examResultID) {
        // The distinct on the first column makes the whole row distinct once the projection
        // becomes the SELECT list. It does not apply to ExamSubjectResultID alone.
        String[] columns = {"distinct ExamSubjectResultID", "ExamSubjectResult_MaxMarks", "ExamSubjectResult_AverageScore", "ExamSubjectResult_MaxScore", "ExamSubjectResult_IsGrade", "Subject_Name", "ExamStudentResult_Score"};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "[ExamSubjectResult] er " +
                "left join [tbl_Subject] s on s.[Subject_ID] = er.[ExamSubjectResult_SubjectID]");

        // The arguments go result ID first, then student ID, the reverse of the signature.
        return context.getContentResolver().query(uri, columns, " er.[ExamSubjectResult_ResultID]=? AND er.[ExamStudentResult_StudentID]=?",
                new String[]{examResultID, studentID}, "ExamSubjectResultID desc");
    }

    public Cursor getScholasticResults(String studentID, String scholasticResultID, String databaseId) {
        // MaxMarks is the constant '0' on every row. AvgScore and MaxScore come unqualified, so
        // they must stay unambiguous across the three joined tables.
        String[] columns = {"distinct r.[ID]", "'0' as MaxMarks", "AvgScore", "MaxScore", "s.[Subject_Name]", "MaxScoreGrade", "r.Marks", "a.[Name]"};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "tbl_ScholasticResultDetail r " +
                "left join [tbl_Subject] s on s.[Subject_ID] = r.SubjectMasterID AND s.[Subject_StudentID]= r.[StudentMasterID] " +
                "left join [tbl_ExamAttributeMaster] a on a.[ID]= r.AttributeMasterID AND a.[StudentId]=r.[StudentMasterID] AND a.[databaseId]=r.[DatabaseId] ");

        // Soft-deleted detail rows are excluded. Each join also matches on student, and the
        // attribute join on database too, so master rows of other students don't duplicate
        // results.
        return context.getContentResolver().query(uri, columns, " CBSEExamScholasticResultID=? AND r.[StudentMasterID]=? AND r.[DatabaseId]=? AND r.IsSoftDelete=0",
                new String[]{scholasticResultID, studentID, databaseId}, "r.[ID] desc");
    }


    public Cursor getExamSkillResults(String studentId, String resultID, String databaseId, String sERID) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "GetExamSkillResult");

        // There is no selection or projection; only the argument array is passed, so its order
        // alone decides what binds where. The order is result, SER, database, student, not the
        // signature order.
        return context.getContentResolver()
                .query(uri, null, null, new String[]{resultID, sERID, databaseId, studentId}, null);
    }

    public Cursor getCoScholasticMasterIds(String studentID, String scholasticIDResult, String databaseId) {
        String[] columns = {"d.[CBSEExamCoScholasticMasterID]"};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "tbl_CBSEExamCoscholasticeDetail d ");

        // The group by rides at the end of the selection string. Any added condition must go
        // before "group by", or it becomes part of the grouping clause. The result is one row per
        // co-scholastic master ID, sorted by that ID.
        return context.getContentResolver().query(uri, columns, " d.[CBSEExamCoScholasticResultID]=? AND d.[StudentId]=? AND d.[DatabaseId]=? AND d.[isSoftDelete]=0 group by d.[CBSEExamCoScholasticMasterID]",
                new String[]{scholasticIDResult, studentID, databaseId}, "d.[CBSEExamCoScholasticMasterID]");
    }

    public Cursor getCoScholasticDetails(String studentID, String scholasticIDResult, String categoryId, String databaseId) {
        String[] columns = {"m.[Name] as categoryName", "a.[Name]", "d.[Grade]", "d.[ExamPatternTermCoScholasticActivityID] "};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "tbl_CBSEExamCoscholasticeDetail d " +
                "join tbl_CoScholasticMaster m on m.[ID]= d.[CBSEExamCoScholasticMasterID] and m.[StudentId]= d.[StudentId] AND m.[DatabaseId]=d.[DatabaseId] " +
                "left join tbl_ActivityMaster a on a.[ID]= d.[ExamPatternTermCoScholasticActivityID] AND a.[StudentId]= d.[StudentId] AND a.[DatabaseId]=d.[DatabaseId] ");

        // The inner join on the master table drops details with no matching category. The left
        // join on activities keeps rows whose activity is missing, with a null a.[Name].
        return context.getContentResolver().query(uri, columns, " d.[CBSEExamCoScholasticResultID]=? AND d.[CBSEExamCoScholasticMasterID]=? AND d.[StudentId]=? AND d.[DatabaseId]=? AND d.[isSoftDelete]=0 ",
                new String[]{scholasticIDResult, categoryId, studentID, databaseId}, "d.[CBSEExamCoScholasticMasterID]");
    }

    public Cursor getExamResultList(String studentID, String databaseId) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "GetExamResultList");

        // There are 19 positional arguments. databaseId sits at positions 7, 10, 15, 17 and 19 and
        // studentID everywhere else. Adding or moving one shifts every later binding.
        return context.getContentResolver().query(uri, null, null, new String[]{studentID, studentID,
                        studentID, studentID, studentID, studentID, databaseId, studentID, studentID, databaseId, studentID, studentID, studentID, studentID,
                        databaseId, studentID, databaseId, studentID, databaseId},
                null);
    }

    public Cursor getRequestList(String server_StudentID) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "GetRequestList");

        return context.getContentResolver()
                .query(uri, null, null,
                        new String[]{server_StudentID, server_StudentID}, null);
    }

    public Cursor getSerStudentRecords(String studentID, String databaseId, String serId) {
        // The order is SERID, StudentID, databaseID, unlike the signature.
        return context.getContentResolver().query(ProviderUris.cbseExamBatchFileDetail,
                null, "SERID=? AND StudentID=? AND databaseID=?", new String[]{serId, studentID, databaseId}, null);
    }

    public Cursor getStudentResultUploads(String studentID, String examResultID) {
        return context.getContentResolver().query(ProviderUris.studentResultUpload, null,
                "StudentResultUpload_StudentId=? AND StudentResultUpload_ResultId=?", new String[]{studentID, examResultID}, null);
    }

    public Cursor getMessagesList(String server_StudentID) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "GetMessagesList");

        return context.getContentResolver().query(uri, null, null,
                new String[]{server_StudentID, server_StudentID, server_StudentID},
                null);
    }

    public Cursor getServerStudentRecords(String server_StudentID) {
        return context.getContentResolver().query(ProviderUris.contactUs, null, "Server_StudentID=?", new String[]{server_StudentID}, null);
    }

    public Cursor getFeeList(String server_StudentID, String student_Id) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "FeeList");

        return context.getContentResolver()
                .query(uri, null, null, new String[]{server_StudentID, server_StudentID, student_Id}, null);
    }

    public QueryCursorLoader getDueFees(String server_StudentID) {
        String[] columns = new String[]{"Fee_ServerID", "Fee_Title", "Fee_Amount", "ConvienceFee", "Fee_DueDate"};

        // This returns a loader instead of querying now, so the query runs when the loader starts.
        // upper() makes the status match case-insensitive, so 'Due' and 'due' both count.
        return new QueryCursorLoader(context, ProviderUris.feeManagement, columns,
                "upper([Fee_Status])='DUE' AND [Fee_StudentID]=?",
                new String[]{server_StudentID}, "Fee_UpdatedDateTime desc");
    }

    public Cursor getDueFeesExcluding(String student_Id, String server_Id_Paid) {
        final String[] LIST_COLUMNS = new String[]{"Fee_ServerID", "Fee_Title", "Fee_Amount", "ConvienceFee", "Fee_DueDate"};

        // This is the same due-fee list as getDueFees, run immediately, leaving out the single fee
        // whose server ID equals server_Id_Paid.
        return context.getContentResolver().query(ProviderUris.feeManagement, LIST_COLUMNS,
                "upper([Fee_Status])='DUE' AND [Fee_StudentID]=? AND Fee_ServerID!=?",
                new String[]{student_Id, server_Id_Paid}, "Fee_UpdatedDateTime desc");
    }

    public Cursor getAssignmentList(String server_StudentID, int currentTabPosition) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "GetAssignmentList");

        String whereCondition = "";
        // Tab 0 maps to work type '1' and tab 1 to '2'. Any other position leaves the fragment
        // empty, so no work-type filter is sent.
        if (currentTabPosition == 0)
            whereCondition = "AND Assignment_WorkType='1'";
        else if (currentTabPosition == 1)
            whereCondition = "AND Assignment_WorkType='2'";

        // The third argument carries a condition fragment starting with AND (or empty), not a
        // plain value like the first two.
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
        // The left joins keep the fee row when there is no matching poster or club. Those columns
        // are then null.
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "tbl_FeeManagement left join tbl_EmployeeInfo " +
                "on [E_EmpID]=[Fee_PostedById] AND Fee_StudentID =E_StudentID left join tbl_Club c on c.[ClubID] = tbl_FeeManagement.[Fee_ClubHouseID] ");

        return context.getContentResolver().query(uri, null, "Fee_ServerID = ? AND Fee_StudentID = ? ", new String[]{Fee_ServerID, server_StudentID}, null);
    }

    public Cursor getTeacherContacts(String server_StudentID) {
        // Only active, undeleted employees not blocked from communication are listed, sorted by
        // name.
        return context.getContentResolver().query(
                ProviderUris.employeeInfo, null,
                "E_StudentID=? AND Emp_IsActive=1 AND Emp_IsSoftDelete=0 AND IsBlockedCommunication=0",
                new String[]{server_StudentID}, "E_EmpName");
    }

    public Cursor getParentReplyMessageIds(String E_EmpID, String server_StudentID) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri,
                "tbl_ParentReply join ParentMessageEmpID on [ParentMessage_ParentMessageID]=[ParentMessageID] ");

        return context.getContentResolver().query(uri, new String[]{"MessageUniqueId"},
                "IsIndividual=1 AND ParentMessage_EmpID=? AND Server_StudentID=?",
                new String[]{E_EmpID, server_StudentID}, null);
    }

    public Cursor getClubMessages(String clubStudentID) {
        String GROUP_BY = "cc.[ClubStudentID]";
        // The quoted constants are labels aliased to message-list column names, so this row reads
        // like a message card. With MAX and no GROUP BY in the shown selection, SQL returns one
        // aggregate row, even when no club row matches.
        String[] columns = {GROUP_BY, "'Club/House Association'Message_Title", "'Club House' Message_Type", "cc.[ClubClassID]MessageServerID", "MAX(cc.[ClubStudentUpdatedOn])CreateDate", "'Club House' Message_Category", "e.[E_EmpName] PostedBy", "'Club House' CardType"};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "[tbl_ClubClass] cc\n" +
                "left Join [tbl_EmployeeInfo] e on e.[E_EmpID] = cc.[ClubStudentCreatedBy] AND e.[E_StudentID] = cc.[ClubStudentID]");

        return context.getContentResolver().query(uri, columns, "ClubStudentID=?", new String[]{clubStudentID}, null);
    }

    public Cursor getClubDetails(String clubStudentID) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri,
                "[tbl_ClubClass] cc join [tbl_Club] c on c.[ClubID]  = cc.[ClubClassClubMasterID] AND c.Club_StudentID=cc.ClubStudentID");
        return context.getContentResolver().query(uri, new String[]{"[ClubName]", "[ClubStudentIsActive]"},
                "ClubStudentID=? ", new String[]{clubStudentID}, null);
    }

    public Cursor getStudentGroupMessages(String groupStudentID) {
        String GROUP_BY = "sg.[GroupStudentID]";
        // This uses the same card shape as getClubMessages, with student-group labels. The single
        // aggregate row applies here too.
        String[] columns = {GROUP_BY, "'Group Association'Message_Title", "'Student Group' Message_Type", "sg.[GroupStudentGroupMasterID]MessageServerID", "MAX(sg.[GroupStudentUpdatedOn])CreateDate", "'Student Group' Message_Category", "e.[E_EmpName] PostedBy", "'Student Group' CardType"};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "[tbl_StudentGroup] sg\n" +
                "left Join [tbl_EmployeeInfo] e on e.[E_EmpID] = sg.[GroupStudentCreatedBy] AND e.[E_StudentID] = sg.[GroupStudentID]");

        return context.getContentResolver().query(uri, columns, "GroupStudentID=?", new String[]{groupStudentID}, null);
    }

    public Cursor getStudentGroupDetails(String groupStudentID) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri,
                "[tbl_StudentGroup] sg join [tbl_GroupMaster] g on g.[GroupID] = sg.[GroupStudentGroupMasterID] ");
        return context.getContentResolver().query(uri, new String[]{"[GroupStudentIsActive]", "[GroupName]"},
                "GroupStudentID=?", new String[]{groupStudentID}, null);
    }


    public int getChatMessageCount(String serverStudentId) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "ChatMessageCount");
        Cursor cursor = context.getContentResolver().query(uri, null, null, new String[]{serverStudentId, serverStudentId}, null);
        int count = 0;
        // The count stays 0 when the query yields no cursor or no rows. If the msgCount column
        // were absent, getColumnIndex gives -1 and getInt fails.
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(cursor.getColumnIndex("msgCount"));
        }
        // The cursor is closed on every path that obtained one, so the caller gets only the
        // number.
        if (cursor != null) {
            cursor.close();
        }
        return count;
    }

    public Cursor getChatMessages(String serverStudentId, String databaseId) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "GetChatMessages");
        return context.getContentResolver()
                .query(uri, null, null, new String[]{serverStudentId, serverStudentId, databaseId}, null);
    }

    public Cursor getEmployeeInfo(String serverStudentId, String databaseId) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "GetEmpInfo");
        return context.getContentResolver()
                .query(uri, null, null, new String[]{serverStudentId, databaseId}, null);
    }

    public Cursor getStudentServerRecords(String server_StudentID) {

        return context.getContentResolver().query(ProviderUris.paymentDetails, null, "Student_ServerID=?",
                new String[]{server_StudentID}, null);
    }


    public Cursor getDayOffIds(String Server_StudentID) {
        String[] columns = {"DISTINCT DayId"};
        return context.getContentResolver().query(ProviderUris.timeTableDayOff, columns, "student_serverID=? ", new String[]{Server_StudentID}, null);
    }

    public Cursor getTimeTableDays(String Server_StudentID) {
        String[] columns = {"DISTINCT ClsDay", "IsActive", "Calender_UniqueId"};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "[tbl_TimeTable] tt \n" +
                "join [tbl_TimeTableMaster] tm on tm.[UniqueID]= tt.[Calender_UniqueId] AND studentId=tt.[Server_StudentID] \n" +
                "join [tbl_StudentSettings] ss on ss.[Student_ClassID]=tt.[ClassID] AND ss.[Server_StudentID]=tt.[Server_StudentID]");

        // Days listed in the day-off table are excluded by the subquery, which is why the student
        // ID is bound twice. Days come back sorted by ClsDay.
        return context.getContentResolver().query(uri, columns,
                "tt.[Server_StudentID]=? AND [ClsDay] not in (select DayId from tbl_timeTableDayOff where student_serverID=? ) ",
                new String[]{Server_StudentID, Server_StudentID}, "ClsDay");
    }

    public Cursor getTimeTablePeriods(String Server_StudentID, String ClsDay, String Calender_UniqueId) {
        String[] columns = {"distinct Period_Name", "ClsDay", "ClsCalender_PeriodID", "ClassID", "TeacherCalander_FromTime", "TeacherCalander_ToTime", "Period_IsVisible"};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "[tbl_TimeTable] tt  " +
                "join [tbl_Period] p on p.[Period_Id]= tt.[ClsCalender_PeriodID] AND p.[Period_studentId] = tt.[Server_StudentID]  " +
                "left join [tbl_Subject] s on s.[Subject_ID] = tt.[SubjectID] AND s.[Subject_StudentID] = tt.[Server_StudentID]");

        // Periods are sorted by systemFromTime, which is not in the projection. Only active
        // calendar entries for the given day and calendar ID are returned.
        return context.getContentResolver().query(uri, columns,
                "tt.[Server_StudentID]=? AND tt.[ClsDay]=? AND TeacherCalander_IsActive= 1 AND tt.[Calender_UniqueId]=?",
                new String[]{Server_StudentID, ClsDay, Calender_UniqueId}, "systemFromTime");
    }

    public Cursor getPeriodTeacherNames(String server_StudentID, String classSpecializationID, String periodID, String databaseId) {
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "GetPeriodTeachersName");
        // The order is student, period, specialization, specialization, period, student, database,
        // and it must stay this way.
        return context.getContentResolver().query(uri, null, null,
                new String[]{server_StudentID, periodID, classSpecializationID, classSpecializationID, periodID, server_StudentID, databaseId}, null);
    }

    public Cursor getExamOtherSubTypeRecords(String server_StudentID) {
        return context.getContentResolver().query(ProviderUris.examOtherSubType, null, "[ExamOtherSubTypeStudentId]=?", new String[]{server_StudentID}, null);
    }

    public Cursor getMenuById(String server_StudentID, String Menuid) {
        String[] selectionArguments = new String[]{server_StudentID, Menuid};
        return context.getContentResolver().query(ProviderUris.menu, null, "MenuStudentId=? AND MenuID = ?",
                selectionArguments, "MenuName");
    }

    public Cursor getActiveMenus(String server_StudentID) {
        String[] selectionArguments = new String[]{server_StudentID};
        return context.getContentResolver().query(ProviderUris.menu, null, "MenuStudentId=? AND MenuIsActive=1 ", selectionArguments, null);
    }

    public Cursor getQuizList(String server_StudentID, String databaseId) {
        String[] queryArgs = new String[]{server_StudentID, databaseId};
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "GetQuizList");
        return context.getContentResolver().query(uri, null, null, queryArgs, null);
    }

    public Cursor getQuizQuestions(String quizMasterId, String studentId, String databaseId) {
        // The argument order is student, database, quiz master, matching the selection, not the
        // signature.
        String[] selectionArgs = new String[]{studentId, databaseId, quizMasterId};
        String[] columns = {
                "Question", "Option1", "Option2", "Option3", "Option4", "CorrectOption", "SelectedOption", "qd.ID", "QuisResultDetailServerId", "qrd.ID as ResultDetailId"
        };
        // Left joins keep every question, including unanswered ones, whose SelectedOption and
        // result IDs are null. qrd.ID is aliased to ResultDetailId so it doesn't collide with
        // qd.ID.
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, "[QuizDetail] qd " +
                "left join [QuizResult] qr on qr.[QuizMasterID]=qd.[QuizMasterID] AND qr.[StudentMasterID]=qd.[QuizDetailStudentId] AND qr.[QuizResultDatabaseId]=qd.[QuizDetailDatabaseId] " +
                "left join [QuizResultDetail] qrd on qrd.[QuizDetailID]=qd.[ID] AND  qrd.[QuizResultID]=qr.[QuizResultServerId] ");
        return context.getContentResolver().query(uri, columns,
                "QuizDetailStudentId=? AND QuizDetailDatabaseId=? AND qd.QuizMasterID=?", selectionArgs, null);
    }

    public String getLastSyncDateTime(String studentId, String databaseId, String syncType) {
        String[] selectionArgs = new String[]{studentId, databaseId, syncType};
        String[] projection = new String[]{"SyncDateTime"};

        Cursor cursor = context.getContentResolver().query(ProviderUris.lastSyncDateTime, projection,
                "SyncStudentId=? AND SyncDatabaseId=? AND SyncType=?", selectionArgs, null);
        // An empty string is returned when there is no cursor or no matching row. Callers can't
        // tell "never synced" apart from a stored empty value.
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
        // Here the order is quiz master, student, database, because the selection lists
        // QuizMasterID first.
        String[] selectionArgs = new String[]{quizMasterId, studentId, databaseId};
        String[] columns = {
                "ID", "QuizResultServerId", "IsQuizStarted", "IsQuizCompleted", "QuizCompletionType", "QuizStartAppDateTime", "Percentage", "TotalAttempted", "TotalCorrectAnswer", "TotalQuestion", "QuizResultIsSynced", "QuizlastSyncDateTime"
        };
        return context.getContentResolver().query(ProviderUris.quizResult, columns,
                "QuizMasterID=? AND StudentMasterID=? AND QuizResultDatabaseId=?", selectionArgs, null);
    }

    public Cursor getUnsyncedCompletedQuizResults(String studentId, String databaseId) {
        // Selection arguments can't be null, so a missing database ID becomes "0" and matches rows
        // stored with database ID 0.
        String[] selectionArgs = new String[]{studentId, databaseId == null ? "0" : databaseId};
        return context.getContentResolver().query(ProviderUris.quizResult, null,
                "StudentMasterID=? AND QuizResultDatabaseId=? AND QuizResultIsSynced = 0 AND IsQuizCompleted=1", selectionArgs, null);
    }

    public Cursor getQuizResultDetails(String quizResultId) {
        String[] selectionArgs = new String[]{quizResultId};
        String[] columns = new String[]{
                "distinct [ID]", "[QuizDetailID]", "[QuizResultID]", "[SelectedOption]"
        };
        // The given ID is matched against QuizDetailID, whatever the parameter name says.
        return context.getContentResolver()
                .query(ProviderUris.quizResultDetail, columns, "QuizDetailID=? ", selectionArgs, null);
    }

    public Cursor getQuizDetail(String studentId, String quizMasterId, String databaseId) {
        // This uses the same student, database, quiz-master order as getQuizQuestions, passed
        // positionally to the named query.
        String[] selectionArgs = new String[]{studentId, databaseId, quizMasterId};
        final Uri baseUri = Uri.withAppendedPath(ProviderUris.baseUri, "GetQuizDetail");
        return context.getContentResolver().query(baseUri, null, null, selectionArgs, null);
    }

    public Cursor getGalleryImages(int imageId, String databaseId) {
        // The int ID is turned into a string for binding, e.g. 42 becomes "42".
        String[] selectionArgs = new String[]{imageId + "", databaseId};
        String[] columns = new String[]{"ID", "StudentName", "UpdatedDate"};
        return context.getContentResolver().query(ProviderUris.galleryLikes, columns,
                "GalleryID=? AND DatabaseID=? AND IsSoftDelete=0", selectionArgs, "UpdatedDate desc");
    }

    public Cursor getGalleryComments(int imageId, String databaseId) {
        String[] selectionArgs = new String[]{imageId + "", databaseId};
        String[] columns = new String[]{"ID", "StudentName", "CreatedDate", "Comment"};
        return context.getContentResolver().query(ProviderUris.galleryComments, columns,
                "GalleryID=? AND DatabaseID=?", selectionArgs, "CreatedDate desc");
    }

    public Cursor getGalleryDetailImages(int detailId, String databaseId) {
        String[] selectionArgs = new String[]{detailId + "", databaseId};
        String[] columns = new String[]{"ID", "StudentName", "UpdatedDate"};
        return context.getContentResolver().query(ProviderUris.galleryDetailLikes, columns,
                "GalleryDetailID=? AND DatabaseID=? AND IsSoftDelete=0", selectionArgs, "UpdatedDate desc");
    }

    public Cursor getGalleryDetailComments(int detailId, String databaseId) {
        String[] selectionArgs = new String[]{detailId + "", databaseId};
        String[] columns = new String[]{"ID", "StudentName", "CreatedDate", "Comment"};
        return context.getContentResolver().query(ProviderUris.galleryDetailComments, columns,
                "GalleryDetailID=? AND DatabaseID=?", selectionArgs, "CreatedDate desc");
    }

    public Cursor getPoolInfo(String region, String studentId, String databaseId) {
        // region is used as a column name, not a value. It must name an existing column of the
        // bucket table, and that column comes back alongside the three fixed ones.
        String[] columns = new String[]{"PoolID", "PoolRegion", "BucketRegion", region};
        return context.getContentResolver().query(ProviderUris.s3Bucket, columns,
                "StudentId=? AND DatabaseId=?", new String[]{studentId, databaseId}, null);
    }

    public Cursor getPoolBucketInfo(String poolRegion, String bucketRegion, String studentId, String databaseId) {
        // Both poolRegion and bucketRegion are column names added to the projection, as in
        // getPoolInfo.
        String[] columns = new String[]{"PoolID", "PoolRegion", "BucketRegion", poolRegion, bucketRegion};
        return context.getContentResolver().query(ProviderUris.s3Bucket, columns,
                "StudentId=? AND DatabaseId=?", new String[]{studentId, databaseId}, null);
    }

    public Cursor getDistinctImeis(String studentId, String databaseId) {
        // One row per IMEI, excluding soft-deleted GPS rows, ordered by id.
        return context.getContentResolver().query(ProviderUris.gpsClubData, new String[]{"distinct Imei"},
                "studentId=? AND DatabaseID=? AND IsSoftDelete=0", new String[]{studentId, databaseId}, "id");
    }

    public Cursor getImeis(String studentId, String databaseId) {
        return context.getContentResolver().query(ProviderUris.gpsClubData, null,
                "studentId=? AND DatabaseID=? AND IsSoftDelete=0", new String[]{studentId, databaseId}, "id");
    }

    // ==================== Update methods ====================

    public void updateGalleryImageLocal(String galleryId, String studentId, String localPath) {
        ContentValues values = new ContentValues();
        // The update touches every row for this gallery and student. If none match, nothing
        // changes and no error is raised.
        values.put("GallaryImageLocal", localPath);
        context.getContentResolver().update(ProviderUris.gallery, values,
                "GallaryID=? AND Server_StudentID=?", new String[]{galleryId, studentId});
    }

    public void markGalleryRead(String galleryId, String studentId) {
        ContentValues values = new ContentValues();
        // The read flag is stored as the string "1".
        values.put("isRead", "1");
        context.getContentResolver().update(ProviderUris.gallery, values,
                "GallaryID=? AND Server_StudentID=?", new String[]{galleryId, studentId});
    }

    public void updateGalleryThumbLocal(String localPath, String galleryId, String detailId, String studentId) {
        ContentValues values = new ContentValues();
        values.put("GallaryImageThumbLocal", localPath);
        // The row is narrowed by detail ID as well, so only one image's thumbnail path changes,
        // not the whole gallery's.
        context.getContentResolver().update(ProviderUris.galleryImages, values,
                "GallaryID=? AND Server_StudentID=? AND GallaryDetailID=?",
                new String[]{galleryId, studentId, detailId});
    }

}
