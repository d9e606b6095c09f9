package unnamed;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Every returned Cursor belongs to the caller, who must close it. The String-returning getters
 * close their own cursors before returning.
 */
public abstract class BulkInsertHelper {

    protected final Context context;

    public Cursor getGalleryList2(String studentId, String id) {
        // IFNULL is there because concatenating with a null ClubName or GroupName makes the whole
        // CASE null. In that case the plain GallaryName is shown instead. A club id above 0 wins
        // over a group id.
        String[] columns = {"IFNULL((CASE WHEN G.[GallaryClass_ClubHouseID]>0 THEN  G.[GallaryName] || ' - ' || c.[ClubName]       \n" +
                "       WHEN  G.[GallaryClass_GroupID]>0 THEN G.[GallaryName]  || ' - ' || gm.[GroupName]       \n" +
                "       ELSE  G.[GallaryName] END ),G.[GallaryName]) GallaryName", "SchoolName",
                "CreatedDate", "GallaryCreatedOn", "BranchLogo","CreatedTime"
                ,"GalleryDescription","UpdatedDateTime"," (select count(distinct GallaryDetailID) from tbl_GallaryImages where  GallaryID = ? and Server_StudentID = ? AND IsActive=1) as isCount",
                "[E_EmpName]  PostedBy"
        };
        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri,
                "tbl_Gallary G left join  tbl_SchoolLogo s on G.[Branch_Id]=s.Branch_Id left join [tbl_EmployeeInfo]  e on e.[E_EmpID] = G.[PostedBy] AND G.[Server_StudentID] = e.[E_StudentID]  left join [tbl_Club] c on c.[ClubID] = G.[GallaryClass_ClubHouseID] \n left join [tbl_GroupMaster] gm on gm.[GroupID] = G.[GallaryClass_GroupID] ");
                // Four args, not two: the first pair binds the placeholders inside the isCount
                // subquery in the projection, which comes before the WHERE clause in the
                // statement. The second pair binds "GallaryID = ? AND Server_StudentID = ?".
                // Reordering the columns or the selection moves these bindings.
                return context.getContentResolver().query(allTitles, columns, "GallaryID = ? AND Server_StudentID = ?  ", new String[]{id, studentId, id, studentId}, null);

            }

    public Cursor getEventList(String studentId, String event_serverID) {

        // As in getGalleryList2, IFNULL falls back to the bare title when the club or group join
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
        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri,
                "tbl_Event e left join tbl_EmployeeInfo on [E_EmpID]= PostedBy left join [tbl_Club] c on c.[ClubID] = e.[Event_HouseClubID]\n" +
                        "left join [tbl_GroupMaster] g on g.[GroupID] = e.[Event_GroupID] ");

        return context.getContentResolver().query(allTitles, columns, "Event_ServerID = ? AND StudentID = ? ", new String[]{event_serverID, studentId}, null);
    }


    public Cursor getMessageByServerId(String serverId) {
        return context.getContentResolver().query(DataProviderUris.attachment, null, "MessageServerID= ?", new String[]{serverId}, null);
    }

    public String getAssignmentUpdatedId(String assignment_id) {
        // Stays "0" when no row matches or the provider returns null. A null column value comes
        // back as null, not "0".
        String assignmentUpdatedId = "0";

        Cursor cursor = context.getContentResolver().query(DataProviderUris.assignment, new String[]{"Assignement_UpdatedID"}, "Assignement_ID= ? ", new String[]{assignment_id}, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                assignmentUpdatedId = cursor.getString(cursor.getColumnIndex("Assignement_UpdatedID"));
            }
            cursor.close();
        }

        return assignmentUpdatedId;
    }

    public Cursor getAssignmentDetail(String assignment_id, String studentId) {
        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri, "GetAssignmentDetail");
        // No selection is given. The four args are bound positionally by the named
        // GetAssignmentDetail query, with the id and student repeated because the query uses each
        // twice.
        return context.getContentResolver().query(allTitles, null, null, new String[]{assignment_id, studentId, assignment_id, studentId}, null);
    }

    public Cursor getAssignmentAttachments(String assignmentId) {
        return context.getContentResolver().query(DataProviderUris.assignmentAttachment, null, "AssignementAttachment_AssignementID= ? ", new String[]{assignmentId}, null);
    }

    public String getNewsLetterUpdatedId(String serverID) {
        // Same default rule as getAssignmentUpdatedId: "0" when nothing is found.
        String newsLetterUpdateId = "0";

        Cursor cursor = context.getContentResolver().query(DataProviderUris.newsLetter, new String[]{"NewsLetter_UpdatedID"}, "NewsLetter_ID= ? ", new String[]{serverID}, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                newsLetterUpdateId = cursor.getString(cursor.getColumnIndex("NewsLetter_UpdatedID"));
            }
            cursor.close();
        }

        return newsLetterUpdateId;
    }

    public String getNoticeUpdatedId(String serverID) {
        // Same default rule: "0" when no notice row is found.
        String noticeUpdateId = "0";

        Cursor cursor = context.getContentResolver().query(DataProviderUris.notice, new String[]{"Notice_UpdatedID"}, "Notice_ID= ? ", new String[]{serverID}, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                noticeUpdateId = cursor.getString(cursor.getColumnIndex("Notice_UpdatedID"));
            }
            cursor.close();
        }

        return noticeUpdateId;
    }

    public Cursor getNewsLetterDetail(String newsLetter_Id, String studentId) {
        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri, "GetNewsLetterDetail");
        return context.getContentResolver().query(allTitles, null, null, new String[]{newsLetter_Id, studentId, newsLetter_Id, studentId}, null);
    }

    public Cursor getNoticeDetail(String noticeId, String studentId) {

        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri, "GetNoticeDetail");
        return context.getContentResolver().query(allTitles, null, null, new String[]{noticeId, studentId, noticeId, studentId}, null);
    }

    public Cursor getNewsLetterAttachments(String id) {
        return context.getContentResolver().query(DataProviderUris.newsLetterAttachment, null, "NewsLetterAttachment_NewsLetterID= ? ", new String[]{id}, null);
    }

    public Cursor getNoticeAttachments(String id) {
        return context.getContentResolver().query(DataProviderUris.noticeAttachment, null, "NoticeAttachment_NoticeID= ? ", new String[]{id}, null);
    }

    public Cursor getMessageQueue(String messageType, String serverId) {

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
        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri,
                " [tbl_MessageQueue] mq\n" +
                        "left join [tbl_EmployeeInfo] e on [E_EmpID]= PostedBy  \n" +
                        "join [tbl_Students] st on st.[StudentServer_ID]=MessageQueue_StudentID");

        return context.getContentResolver().query(allTitles, columns, "MessageQueue_ServerID= ? AND MessageQueue_Type= ? ", new String[]{serverId, messageType}, null);

    }

    public Cursor getParentMessageReplies(String messageId) {
        String[] columns = {"Server_StudentID", "ParentMessage_Title", "ParentMessageID", "CreateDate", "CreateTime", "ParentMessage_Body", "ParentMessageCreateOn", "Student_FirstName", "serverImagePath", "isImageExist"
                , "ParentMessages_IsLeaveStatus", "ParentMessages_FromDate", "ParentMessages_ToDate", "ParentMessageReason"};
        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri, "tbl_ParentReply,tbl_Students");
        // The comma join has no ON clause. "Server_StudentID = StudentServer_ID" in the selection
        // is what pairs replies with students. Without it, every reply matches every student.
        return context.getContentResolver().query(allTitles, columns, "ParentMessageID= ? AND  Server_StudentID = StudentServer_ID ", new String[]{messageId}, null);
    }

    public Cursor getParentMessageForStudent(String studentId, String messageId) {
        return context.getContentResolver().query(DataProviderUris.parentMessageAttachment, null, "ParentMessageID=? AND ParentMessage_StudentID=?", new String[]{messageId, studentId}, null);
    }

    public Cursor getStudentMessage(String studentId, String messageId) {
        return context.getContentResolver().query(DataProviderUris.messages, null, "Server_StudentID=? AND ParentMessageID=?", new String[]{studentId, messageId}, null);
    }

    public Cursor getMessageDetail(String messageId, String studentId) {
        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri, "MessageDetail");
        // The order here is studentId, messageId, messageId, studentId, unlike the id-first
        // pattern of the other Detail queries. These values are bound positionally, so this order
        // must stay as is.
        return context.getContentResolver().query(allTitles, null, null, new String[]{studentId, messageId, messageId, studentId}, null);
    }

    public String getMessageServerId(String unique_id, String studentId) {
        String messageServerId = "-1";
        String[] columns = {"MessageServerID"};
        // Only the row with MessageUpdateID 0 is matched. It returns "-1" when there is no such
        // row or the cursor is null.
        Cursor cursor = context.getContentResolver().query(DataProviderUris.messages, columns, "Server_StudentID=? AND MessageUniqueId=? AND [MessageUpdateID]=0", new String[]{studentId, unique_id}, null);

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

        return context.getContentResolver().query(DataProviderUris.parentReply, columns, "ParentMessage_MessageID=? AND Server_StudentID=?", new String[]{messageId, studentId}, null);
    }

    public Cursor getMessageWithSender(String parentMessageId, String studentId) {

        String[] columns = {"CreateDate", "CreateTime", "Message_Title", "Message_Body", "PostedBy", "MessageServerID", "E_EmpName"};
        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri, "tbl_Messages,tbl_EmployeeInfo");
        // The join condition lives in the selection. Both PostedBy = E_EmpID and the student match
        // are needed, or messages repeat once per employee row.
        return context.getContentResolver().query(allTitles, columns, "ParentMessageID= ? AND PostedBy= [E_EmpID] and [Server_StudentID]=[E_StudentID] AND Server_StudentID=?", new String[]{parentMessageId, studentId}, null);

    }

    // Follows the message/reply chain, alternating with resolveParentMessageVersion,
    // and returns the last id reached together with its timestamp.
    public String[] resolveMessageVersion(String serverId, String studentId, String messageCreatedOn) {

        String[] row = null;
        String[] columns = {"ParentMessageID", "MessageCreatedOn"};
        Cursor cursor = context.getContentResolver().query(DataProviderUris.messages, columns, "MessageServerID= ? AND Server_StudentID=?", new String[]{serverId, studentId}, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String parentMessageId = cursor.getString(cursor.getColumnIndex("ParentMessageID"));
                // The timestamp is replaced by the row's MessageCreatedOn even when
                // ParentMessageID is "0". So a found message reports its own creation time, not
                // the caller's value.
                messageCreatedOn = cursor.getString(cursor.getColumnIndex("MessageCreatedOn"));

                if (!parentMessageId.equalsIgnoreCase("0")) {
                    row = resolveParentMessageVersion(parentMessageId, studentId, messageCreatedOn);
                    serverId = row[0];
                    messageCreatedOn = row[1];
                }
            }
            cursor.close();
        }

        if (row == null) {
            row = new String[]{serverId, messageCreatedOn};
        }
        return row;
    }

    /**
     * Mirror of resolveMessageVersion over parentReply, using ParentMessageUpdatedOn as the
     * timestamp. It returns {messageId, parentMessageUpdatedOn} unchanged when no reply row
     * matches.
     */
    public String[] resolveParentMessageVersion(String messageId, String studentId, String parentMessageUpdatedOn) {

        String[] row = null;
        String[] columns = {"ParentMessageID", "ParentMessageUpdatedOn"};
        Cursor cursor = context.getContentResolver().query(DataProviderUris.parentReply, columns, "ParentMessage_MessageID= ? AND Server_StudentID=?", new String[]{messageId, studentId}, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String parentMessageId = cursor.getString(cursor.getColumnIndex("ParentMessageID"));
                parentMessageUpdatedOn = cursor.getString(cursor.getColumnIndex("ParentMessageUpdatedOn"));

                if (!parentMessageId.equalsIgnoreCase("0")) {
                    // The reply's ParentMessageID is passed on as a MessageServerID, so the walk
                    // alternates between the two tables until one side reports "0".
                    row = resolveMessageVersion(parentMessageId, studentId, parentMessageUpdatedOn);
                    messageId = row[0];
                    parentMessageUpdatedOn = row[1];
                }
            }
            cursor.close();
        }

        if (row == null) {
            row = new String[]{messageId, parentMessageUpdatedOn};
        }

        return row;
    }

    public Cursor getLatestMessages(String studentId, String serverId) {
        // Takes the newest MessageCreatedOn among updates to the message. When the message has no
        // updates, it uses the message's own value.
        String[] columns = {"MessageServerID", "ifnull(MU.MessageCreatedOn,msg.MessageCreatedOn) MessageCreatedOn"};
        // serverId is a comma list of ids, optionally single-quoted. For example, "'12', 34"
        // becomes two placeholders "?,?" bound to "12" and "34". An empty string still yields one
        // placeholder, bound to "". A null serverId throws before any query runs.
        String[] ids = serverId.split(",");
        // Two leading slots plus one per id. args[0] binds the Server_StudentID placeholder inside
        // the MU subquery in the table expression. args[1] binds msg.Server_StudentID in the WHERE
        // clause. The ids must follow in the IN list's order. Both leading slots hold studentId,
        // so only the position of the ids matters.
        String[] args = new String[ids.length + 2];
        args[0] = studentId;
        args[1] = studentId;
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                placeholders.append(",");
            }
            placeholders.append("?");
            args[i + 2] = unquoteId(ids[i].trim());
        }
        String whereClause = " msg.MessageUpdateID = 0 and msg.ParentMessageID = 0  and msg.Server_StudentID = ?  \n" +
                "AND msg.Message_Type !='Special Request' AND msg.[MessageServerID] in (" + placeholders + ")";

        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri,
                " [tbl_Messages] msg left join ( select MessageUpdateID, MAX(MessageCreatedOn) MessageCreatedOn " +
                        "from tbl_Messages where MessageUpdateID != 0 and ParentMessageID = 0  and Server_StudentID = ? GROUP BY MessageUpdateID) MU ON msg.MessageServerID = MU.MessageUpdateID");
        return context.getContentResolver().query(allTitles, columns, whereClause, args, null);
    }

    /**
     * Strips exactly one pair of surrounding single quotes, and only when both ends have one.
     * "'42'" becomes "42", "42" stays "42", and a lone "'" stays as it is because its length is
     * below 2. Inner quotes are left untouched; the value is then bound as an argument, not
     * spliced into SQL.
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
        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri,
                " tbl_StudentMigration tbl1 left join tbl_EmployeeInfo tbl2 on tbl1.PostedBy = tbl2.E_EmpID AND tbl1.Server_StudentID = tbl2.E_StudentID  " +
                        "left join tbl_SchoolLogo tbl3 on tbl1.Branch_Id=tbl3.Branch_Id ");

        return context.getContentResolver().query(allTitles, columns, " tbl1.MessageServerID =?  and tbl1.Message_Type = ?", new String[]{messageServerID, messageType}, null);
    }

    public Cursor getAdvertisementUser(String advertisementId, String studentId) {
        return context.getContentResolver().query(DataProviderUris.advertisement, null, "Advt_ID=? AND AdvtUser_Id=?", new String[]{advertisementId, studentId}, null);
    }

    public Cursor getAdvertisementAttachments(String advertisementId, String studentId) {
        return context.getContentResolver().query(DataProviderUris.advertisementAttachment, null, "AdvtAttach_AdvtID=? AND AdvtUser_Id=?", new String[]{advertisementId, studentId}, null);
    }

    public Cursor getAdvertisementForSync(String strUserId) {
        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri, "AdvertisementForSync");
        return context.getContentResolver().query(allTitles, null, null, new String[]{strUserId}, null);
    }

    public Cursor getSubjectsForStudent(String studentId) {
        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri, "[tbl_Subject] s join [tbl_TimeTable] t on t.[SubjectID] = s.[Subject_ID] AND " +
                "t.[Server_StudentID] = s.[Subject_StudentID] join [tbl_StudentSettings] ss on ss.[Server_StudentID]= s.[Subject_StudentID] ");
        // The "distinct" prefix on the first column turns the projection into SELECT DISTINCT.
        // Without it, each subject repeats once per timetable slot.
        String[] columns = {"distinct Subject_ID", "Subject_Name"};
        // Names are sorted without regard to case. Only subjects of the student's current class,
        // not soft-deleted and visible, are returned.
        return context.getContentResolver().query(allTitles, columns, "t.[ClassID] = ss.[Student_ClassID] AND s.[Subject_IsSoftDelete]=0 AND s.[Subject_StudentID]=? AND Subject_IsVisible=1", new String[]{studentId}, "Subject_Name COLLATE NOCASE");
    }

    public Cursor getTeachersForSubject(String studentId, String subjectId) {
        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri, "[tbl_EmployeeInfo] emp join [tbl_TimeTable] t on t.[TeacherID] = emp.[E_EmpID] AND t.[Server_StudentID] = emp.[E_StudentID] ");
        // DISTINCT collapses teachers who appear in several timetable slots for the subject.
        String[] columns = {"distinct E_EmpID", "E_EmpName", "Emp_EmailID"};
        return context.getContentResolver().query(allTitles, columns, "emp.[E_StudentID]=?  AND t.[SubjectID] = ?", new String[]{studentId, subjectId}, "E_EmpName COLLATE NOCASE");
    }

    public Cursor getExamDetail(String studentId, String examId) {
        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri, "GetExamDetail");
        return context.getContentResolver().query(allTitles, null, null, new String[]{studentId, examId}, null);
    }

    public Cursor getExamDetailNew(String studentId, String examId) {
        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri, "GetExamDetailNew");
        // Three positional args with examId on both sides of studentId, in the order
        // GetExamDetailNew consumes them.
        return context.getContentResolver().query(allTitles, null, null, new String[]{examId,studentId, examId}, null);
    }

    public Cursor getExamSubjects(String studentId, String examId, boolean isActive) {
        String[] columns = {"ID", "ExamSubjectSubjectID", "ExamSubjectExamDate", "ExamSubjectExamFromTime",
                "ExamSubjectExamToTime", "Subject_Name"};
        // The flag maps inversely: isActive true selects rows with ExamSubjectActiveStatus "0",
        // and false selects "1".
        String[] args = isActive ? new String[]{examId, studentId, "0"} : new String[]{examId, studentId, "1"};
        Uri uri = Uri.withAppendedPath(DataProviderUris.baseUri, "[tbl_ExamSubject] es join [tbl_Subject] s on s.[Subject_ID] = es.[ExamSubjectSubjectID] AND " +
                "s.[Subject_StudentID]= es.[ExamSubjectStudentServerId]");
        return context.getContentResolver().query(uri, columns, "es.[ExamSubjectExamID]=? AND es.[ExamSubjectStudentServerId] =? AND es.[ExamSubjectActiveStatus]=?"
                , args, "ExamSubjectExamDate");
    }

    public Cursor getExamSubjectsNew(String studentId, String examId, boolean isActive) {
        String[] columns = {"es.ID", "ExamSubjectSubjectID", "ExamSubjectExamDate", "ExamSubjectExamFromTime",
                "ExamSubjectExamToTime", "Subject_Name","[Name]"};
        // Same inverse mapping as getExamSubjects: true binds "0", false binds "1".
        String[] args = isActive ? new String[]{examId, studentId, "0"} : new String[]{examId, studentId, "1"};
        Uri uri = Uri.withAppendedPath(DataProviderUris.baseUri, "[tbl_ExamSubjectNew] es join [tbl_Subject] s on s.[Subject_ID] = es.[ExamSubjectSubjectID] AND " +
                "s.[Subject_StudentID]= es.[ExamSubjectStudentServerId] left join tbl_ExamAttributeMaster a on a.ID=es.[ExamSubjectAttributeID] AND a.studentId=es.[ExamSubjectStudentServerId]" +
                " AND a.[databaseId]=es.[ExamSubject_DatabaseId]");
        return context.getContentResolver().query(uri, columns, "es.[ExamSubjectExamID]=? AND es.[ExamSubjectStudentServerId] =? AND es.[ExamSubjectActiveStatus]=?"
                , args, "ExamSubjectExamDate");
    }

    public Cursor getExamAttachments(String studentId, String examId) {
        String[] columns = {"ExamAttachment_ID", "ExamAttachment_ActualName", "ExamAttachment_Name", "ExamAttachment_FileSize"};
        return context.getContentResolver().query(DataProviderUris.examAttachment, columns, "ExamAttachment_StudentId=? AND ExameID=?",
                new String[]{studentId, examId}, "ExamAttachment_ActualName");
    }

    public Cursor getExamAttachmentsByDatabase(String studentId, String examId,String databaseId) {
        String[] columns = {"ExamAttachment_ID", "ExamAttachment_ActualName", "ExamAttachment_Name", "ExamAttachment_FileSize"};
        return context.getContentResolver().query(DataProviderUris.examAttachmentNew, columns, "ExamAttachment_StudentId=? AND ExameID=? AND DatabaseId=?",
                new String[]{studentId, examId,databaseId}, "ExamAttachment_ActualName");
    }

    public Cursor getCoScholasticExamDetail(String studentId, String databaseID, String examId) {
        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri, "GetCoScholasticExamDetail");
        // Args go out as studentId, examId, databaseID, which differs from the parameter order.
        // The provider's GetCoScholasticExamDetail statement binds them positionally in that
        // sequence.
        return context.getContentResolver().query(allTitles, null, null, new String[]{studentId, examId, databaseID}, null);
    }

    public Cursor getOtherExamDetail(String studentId, String examId) {
        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri, "GetOtherExamDetail");
        return context.getContentResolver().query(allTitles, null, null, new String[]{studentId, examId}, null);
    }

    public Cursor getScholasticResult(String studentId, String examId, String databaseID) {

        // IsMarks and IsPatternExam are exposed under the aliases isDeletedEvent and IsAdmin.
        // Readers must look the columns up by those aliases.
        String[] columns = {"r.[ID]", "r.[ExamName]", "r.[CreatedOn]", "e.[E_EmpName]", "em.[Name]", "r.[IsMarks] isDeletedEvent", "r.[IsPatternExam] IsAdmin"};
        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri,
                " [tbl_ScholasticResultMaster] r\n" +
                        "left join [tbl_EmployeeInfo] e on e.[E_EmpID]= r.[CreatedBy] left join tbl_ExamTermMaster em on em.[ID]=r.[ExamPatternTermMasterID] AND em.[studentId]=r.[StudentId] " +
                        "AND em.[databaseID]= r.[DatabaseId] ");
        return context.getContentResolver().query(allTitles, columns, "r.[ID]=? AND r.[StudentId]=? AND r.[DatabaseId]=?", new String[]{examId, studentId, databaseID}, null);
    }

    public Cursor getStudentExamResult(String studentId, String examId) {

        String[] columns = {"StudentExamResult_ExamName", "StudentExamNotes", "StudentExamResultPublishedOn", "StudentExamResult_ExamName", "E_EmpName", "StudentExamResult_ID"};
        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri, "[tbl_StudentExamResult] left Join " +
                "[tbl_EmployeeInfo] on [E_EmpID] = [StudentExamResult_PostedBy] AND  [E_StudentID] = [StudentExamResult_StudentId]");
        return context.getContentResolver().query(allTitles, columns, "StudentExamResult_StudentId=? AND StudentExamResult_ID=? ", new String[]{studentId, examId}, null);
    }

    public Cursor getExamResult(String studentId, String ExamResult_ExamID) {

        String[] columns = {"ExamResult_CreatedOn", "ExamTypeName", "E_EmpName", "ExamResult_SystemDateTime"};
        Uri allTitles = Uri.withAppendedPath(DataProviderUris.baseUri, "[ExamResult] r join [tbl_Exam] e on e.[ExameID] = r.[ExamResult_ExamID] AND " +
                "e.[ExamStudentServerId] = r.[ExamResult_StudentServerId] left Join [tbl_EmployeeInfo] e on " +
                "e.[E_EmpID] = r.[ExamResult_CreatedBy] AND e.[E_StudentID] =  r.[ExamResult_StudentServerId] ");

        return context.getContentResolver().query(allTitles, columns, "ExamResult_StudentServerId=? AND ExamResultID=? ", new String[]{studentId, ExamResult_ExamID}, null);
    }

}
