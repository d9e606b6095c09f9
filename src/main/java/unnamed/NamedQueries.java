package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * SQL of the named queries DataProvider runs: a URI whose last path segment is one of these names
 * runs its SQL with the caller's selection arguments bound to the ? placeholders in order.
 */
final class NamedQueries {

    private static final Map<String, String> queries = new HashMap<>();

    /**
     * Queries whose last selection argument is a condition written by BulkInsertHelper itself (for
     * example "AND Assignment_WorkType='1'"). It is put in place of {condition} instead of bound.
     */
    private static final Set<String> conditionQueries = new HashSet<>();

    private NamedQueries() {
    }

    static String getSql(String name) {
        return queries.get(name);
    }

    static boolean takesCondition(String name) {
        return conditionQueries.contains(name);
    }

    static {
        // Notices, newsletters and coursework: a row whose *_UpdatedID is not 0 is an update of the
        // row with that id. Lists show the original rows, ordered by their latest update; details
        // show the original row first, then its updates.
        queries.put("GetNoticeList",
                "SELECT n.[Server_StudentID], n.[Notice_Title], 'Notice' AS MessageType, n.[Notice_ID],"
                        + " IFNULL(n.[Notice_IsRead], 0) AS Message_IsRead, n.[Notice_Description], n.[Notice_CreatedOn],"
                        + " e.[E_EmpName], 'Notice' AS CardType,"
                        + " IFNULL((SELECT MAX(u.[Notice_UpdateOn]) FROM [tbl_Notice] u WHERE u.[Notice_UpdatedID] = n.[Notice_ID]"
                        + " AND u.[Server_StudentID] = n.[Server_StudentID]), n.[Notice_UpdateOn]) AS UpdateOn"
                        + " FROM [tbl_Notice] n"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = n.[Notice_CreatedBy] AND e.[E_StudentID] = ?"
                        + " WHERE n.[Server_StudentID] = ? AND IFNULL(n.[Notice_UpdatedID], 0) = 0 AND n.[Notice_IsActive] = 1"
                        + " ORDER BY UpdateOn DESC");
        queries.put("GetNoticeDetail",
                "SELECT * FROM ("
                        + "SELECT 0 AS RowOrder, e.[E_EmpName], n.[Notice_Title], n.[Notice_CreatedOn], n.[Notice_Description],"
                        + " n.[Notice_ID], s.[Student_SchoolID], s.[Student_BranchID]"
                        + " FROM [tbl_Notice] n"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = n.[Notice_CreatedBy] AND e.[E_StudentID] = n.[Server_StudentID]"
                        + " LEFT JOIN [tbl_Students] s ON s.[StudentServer_ID] = n.[Server_StudentID]"
                        + " WHERE n.[Notice_ID] = ? AND n.[Server_StudentID] = ?"
                        + " UNION ALL"
                        + " SELECT 1 AS RowOrder, e.[E_EmpName], n.[Notice_Title], n.[Notice_CreatedOn], n.[Notice_Description],"
                        + " n.[Notice_ID], s.[Student_SchoolID], s.[Student_BranchID]"
                        + " FROM [tbl_Notice] n"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = n.[Notice_CreatedBy] AND e.[E_StudentID] = n.[Server_StudentID]"
                        + " LEFT JOIN [tbl_Students] s ON s.[StudentServer_ID] = n.[Server_StudentID]"
                        + " WHERE n.[Notice_UpdatedID] = ? AND n.[Server_StudentID] = ? AND n.[Notice_IsActive] = 1"
                        + ") ORDER BY RowOrder, Notice_CreatedOn");

        queries.put("GetNewsLetterList",
                "SELECT n.[Server_StudentID], n.[NewsLetter_Title], 'NewsLetter' AS MessageType, n.[NewsLetter_ID],"
                        + " IFNULL(n.[NewsLetter_IsRead], 0) AS Message_IsRead, n.[NewsLetter_Description], n.[NewsLetter_CreatedOn],"
                        + " e.[E_EmpName], 'NewsLetter' AS CardType,"
                        + " IFNULL((SELECT MAX(u.[NewsLetter_UpdateOn]) FROM [tbl_NewsLetter] u WHERE u.[NewsLetter_UpdatedID] = n.[NewsLetter_ID]"
                        + " AND u.[Server_StudentID] = n.[Server_StudentID]), n.[NewsLetter_UpdateOn]) AS UpdateOn"
                        + " FROM [tbl_NewsLetter] n"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = n.[NewsLetter_CreatedBy] AND e.[E_StudentID] = ?"
                        + " WHERE n.[Server_StudentID] = ? AND IFNULL(n.[NewsLetter_UpdatedID], 0) = 0 AND n.[NewsLetter_IsActive] = 1"
                        + " ORDER BY UpdateOn DESC");
        queries.put("GetNewsLetterDetail",
                "SELECT * FROM ("
                        + "SELECT 0 AS RowOrder, e.[E_EmpName], n.[NewsLetter_Title], n.[NewsLetter_CreatedOn], n.[NewsLetter_Description],"
                        + " n.[NewsLetter_ID], s.[Student_SchoolID], s.[Student_BranchID]"
                        + " FROM [tbl_NewsLetter] n"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = n.[NewsLetter_CreatedBy] AND e.[E_StudentID] = n.[Server_StudentID]"
                        + " LEFT JOIN [tbl_Students] s ON s.[StudentServer_ID] = n.[Server_StudentID]"
                        + " WHERE n.[NewsLetter_ID] = ? AND n.[Server_StudentID] = ?"
                        + " UNION ALL"
                        + " SELECT 1 AS RowOrder, e.[E_EmpName], n.[NewsLetter_Title], n.[NewsLetter_CreatedOn], n.[NewsLetter_Description],"
                        + " n.[NewsLetter_ID], s.[Student_SchoolID], s.[Student_BranchID]"
                        + " FROM [tbl_NewsLetter] n"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = n.[NewsLetter_CreatedBy] AND e.[E_StudentID] = n.[Server_StudentID]"
                        + " LEFT JOIN [tbl_Students] s ON s.[StudentServer_ID] = n.[Server_StudentID]"
                        + " WHERE n.[NewsLetter_UpdatedID] = ? AND n.[Server_StudentID] = ? AND n.[NewsLetter_IsActive] = 1"
                        + ") ORDER BY RowOrder, NewsLetter_CreatedOn");

        // Coursework type 1 is class work, any other type home work (the tabs of AssignmentListFragment).
        queries.put("GetAssignmentList",
                "SELECT n.[Server_StudentID], n.[Assignement_Title],"
                        + " CASE WHEN n.[Assignment_WorkType] = 1 THEN 'Classwork' ELSE 'Homework' END AS MessageType,"
                        + " n.[Assignement_ID], IFNULL(n.[Assignement_IsRead], 0) AS Message_IsRead, n.[Assignement_Description],"
                        + " n.[Assignement_CreatedOn], e.[E_EmpName], 'Assignment' AS CardType,"
                        + " IFNULL((SELECT MAX(u.[Assignement_UpdateOn]) FROM [Assignement] u WHERE u.[Assignement_UpdatedID] = n.[Assignement_ID]"
                        + " AND u.[Server_StudentID] = n.[Server_StudentID]), n.[Assignement_UpdateOn]) AS UpdateOn"
                        + " FROM [Assignement] n"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = n.[Assignement_CreatedBy] AND e.[E_StudentID] = ?"
                        + " WHERE n.[Server_StudentID] = ? AND IFNULL(n.[Assignement_UpdatedID], 0) = 0 AND n.[Assignement_IsActive] = 1"
                        + " {condition}"
                        + " ORDER BY UpdateOn DESC");
        conditionQueries.add("GetAssignmentList");
        queries.put("GetAssignmentDetail",
                "SELECT * FROM ("
                        + "SELECT 0 AS RowOrder, e.[E_EmpName],"
                        + " CASE WHEN n.[Assignment_WorkType] = 1 THEN 'Classwork' ELSE 'Homework' END AS MessageType,"
                        + " n.[Assignement_Title], n.[Assignement_CreatedOn], n.[Assignement_Description], n.[Assignement_ID],"
                        + " s.[Student_SchoolID], s.[Student_BranchID], n.[Assignement_DueDate]"
                        + " FROM [Assignement] n"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = n.[Assignement_CreatedBy] AND e.[E_StudentID] = n.[Server_StudentID]"
                        + " LEFT JOIN [tbl_Students] s ON s.[StudentServer_ID] = n.[Server_StudentID]"
                        + " WHERE n.[Assignement_ID] = ? AND n.[Server_StudentID] = ?"
                        + " UNION ALL"
                        + " SELECT 1 AS RowOrder, e.[E_EmpName],"
                        + " CASE WHEN n.[Assignment_WorkType] = 1 THEN 'Classwork' ELSE 'Homework' END AS MessageType,"
                        + " n.[Assignement_Title], n.[Assignement_CreatedOn], n.[Assignement_Description], n.[Assignement_ID],"
                        + " s.[Student_SchoolID], s.[Student_BranchID], n.[Assignement_DueDate]"
                        + " FROM [Assignement] n"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = n.[Assignement_CreatedBy] AND e.[E_StudentID] = n.[Server_StudentID]"
                        + " LEFT JOIN [tbl_Students] s ON s.[StudentServer_ID] = n.[Server_StudentID]"
                        + " WHERE n.[Assignement_UpdatedID] = ? AND n.[Server_StudentID] = ? AND n.[Assignement_IsActive] = 1"
                        + ") ORDER BY RowOrder, Assignement_CreatedOn");

        // Events and holidays of one day (yyyyMMdd) for the calendar: events whose from..to dates
        // hold the day, then holidays whose from..to dates hold it. A holiday row carries its ISO
        // from date in FromDate, its ISO to date in Event_Description and its active flag in
        // isDeleted (0 = cancelled), as the Holiday card reads them.
        queries.put("EventByDate",
                "SELECT ev.[Event_ServerID], ev.[Event_Title], ev.[Event_Description], ev.[CreatedDate], ev.[CreatedTime],"
                        + " e.[E_EmpName], ev.[FromDate], ev.[isDeleted], 'Event' AS CardType"
                        + " FROM [tbl_Event] ev"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = ev.[PostedBy] AND e.[E_StudentID] = ev.[StudentID]"
                        + " WHERE ev.[StudentID] = ? AND ? >= ev.[SystemDate]"
                        + " AND ? <= IFNULL(substr(ev.[ToDateDDMMYYYY], 7, 4) || substr(ev.[ToDateDDMMYYYY], 4, 2) || substr(ev.[ToDateDDMMYYYY], 1, 2), ev.[SystemDate])"
                        + " UNION ALL"
                        + " SELECT h.[HolidayId], h.[Holiday_HolidayName], h.[Holiday_ToDate], h.[Holliday_CreateDate], '',"
                        + " e.[E_EmpName], h.[Holiday_FromDate], h.[Holiday_IsActive], 'Holiday' AS CardType"
                        + " FROM [HolidayMaster] h"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = h.[Holliday_CreatedBy] AND e.[E_StudentID] = h.[HolidayStudentId]"
                        + " WHERE h.[HolidayStudentId] = ? AND ? >= h.[Holiday_FromSystemDate] AND ? <= h.[Holiday_ToSystemDate]");

        // Fees of the student, then the fee receipts of the student in the given database, newest
        // first. Receipts carry their content in Fee_Description, their collector in E_EmpName,
        // their time (yyyyMMddHHmmss) in Fee_DateCreatedOn and their file URL in Fee_SchoolLogo.
        queries.put("FeeList",
                "SELECT * FROM ("
                        + "SELECT f.[Fee_StudentID], f.[Fee_Title], f.[Fee_Type], f.[Fee_ServerID], IFNULL(f.[Fee_IsRead], 0) AS Fee_IsRead,"
                        + " f.[Fee_DueDate], f.[Fee_Amount], f.[Fee_Description], f.[Fee_DateCreatedOn], e.[E_EmpName],"
                        + " f.[Fee_SchoolName], f.[Fee_SchoolLogo], 'Fee' AS CardType, f.[Fee_Status],"
                        + " replace(replace(replace(replace(f.[Fee_UpdatedDateTime], '-', ''), ':', ''), 'T', ''), ' ', '') AS UpdatedDateTime"
                        + " FROM [tbl_FeeManagement] f"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = f.[Fee_PostedById] AND e.[E_StudentID] = f.[Fee_StudentID]"
                        + " WHERE f.[Fee_StudentID] = ?"
                        + " UNION ALL"
                        + " SELECT r.[StudentID], 'Fees Receipt', '', r.[ID], 1, '', '', r.[Content], r.[LeafUpdatedDate], r.[PostedBy],"
                        + " '', r.[ReceiptURL], 'Fees Receipt' AS CardType, NULL, r.[LeafUpdatedDate]"
                        + " FROM [tbl_feeReceipt] r"
                        + " WHERE r.[StudentID] = ? AND r.[DatabaseID] = ?"
                        + ") ORDER BY UpdatedDateTime DESC");

        // One staff message (student, message) and then its updates (message, student): rows whose
        // MessageUpdateID is the message's id. messagecount is the number of its attachments.
        queries.put("MessageDetail",
                "SELECT * FROM ("
                        + "SELECT 0 AS RowOrder, IFNULL(l.[BranchLogo], m.[SchoolLogo]) AS BranchLogo, m.[IsAdmin], e.[E_EmpName],"
                        + " m.[SchoolName], m.[CreateDate], m.[CreateTime], m.[Message_Title], m.[MessageServerID], m.[MessageColor],"
                        + " m.[Message_Body], (SELECT COUNT(*) FROM [tbl_Attachment] a WHERE a.[MessageServerID] = m.[MessageServerID]) AS messagecount,"
                        + " m.[SchoolID], m.[Branch_Id], m.[MessageCreatedOn]"
                        + " FROM [tbl_Messages] m"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = m.[PostedBy] AND e.[E_StudentID] = m.[Server_StudentID]"
                        + " LEFT JOIN [tbl_SchoolLogo] l ON l.[Branch_Id] = m.[Branch_Id]"
                        + " WHERE m.[Server_StudentID] = ? AND m.[MessageServerID] = ?"
                        + " UNION ALL"
                        + " SELECT 1 AS RowOrder, IFNULL(l.[BranchLogo], m.[SchoolLogo]) AS BranchLogo, m.[IsAdmin], e.[E_EmpName],"
                        + " m.[SchoolName], m.[CreateDate], m.[CreateTime], m.[Message_Title], m.[MessageServerID], m.[MessageColor],"
                        + " m.[Message_Body], (SELECT COUNT(*) FROM [tbl_Attachment] a WHERE a.[MessageServerID] = m.[MessageServerID]) AS messagecount,"
                        + " m.[SchoolID], m.[Branch_Id], m.[MessageCreatedOn]"
                        + " FROM [tbl_Messages] m"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = m.[PostedBy] AND e.[E_StudentID] = m.[Server_StudentID]"
                        + " LEFT JOIN [tbl_SchoolLogo] l ON l.[Branch_Id] = m.[Branch_Id]"
                        + " WHERE m.[MessageUpdateID] = ? AND m.[Server_StudentID] = ? AND m.[MessageServerID] <> m.[MessageUpdateID]"
                        + ") ORDER BY RowOrder, MessageCreatedOn");

        // A message thread (MessageUniqueId) between the parent and the staff: the parent's own
        // messages (tbl_ParentReply, isParentMsg 1) and the staff's messages (tbl_Messages,
        // isParentMsg 0), newest first, at most the given number of rows.
        queries.put("ChatMessageCount",
                "SELECT (SELECT COUNT(*) FROM [tbl_ParentReply] WHERE [MessageUniqueId] = ?)"
                        + " + (SELECT COUNT(*) FROM [tbl_Messages] WHERE [MessageUniqueId] = ?) AS msgCount");
        queries.put("GetChatMessages",
                "SELECT * FROM ("
                        + "SELECT p.[ParentMessageID], p.[Server_StudentID], p.[ParentMessage_Title] AS Message_Title, p.[CreateDate],"
                        + " p.[CreateTime], p.[ParentMessage_Body] AS Message_Body, p.[ParentMessageCreateOn] AS MessageCreatedOn,"
                        + " 'Parent' AS postedBy, 1 AS isParentMsg, s.[Student_SchoolID], s.[Student_BranchID],"
                        + " substr(replace(replace(replace(replace(p.[ParentMessageCreateOn], '-', ''), ':', ''), 'T', ''), ' ', ''), 1, 14) AS SortTime"
                        + " FROM [tbl_ParentReply] p"
                        + " LEFT JOIN [tbl_Students] s ON s.[StudentServer_ID] = p.[Server_StudentID]"
                        + " WHERE p.[MessageUniqueId] = ?"
                        + " UNION ALL"
                        + " SELECT m.[MessageServerID], m.[Server_StudentID], m.[Message_Title], m.[CreateDate],"
                        + " m.[CreateTime], m.[Message_Body], m.[MessageCreatedOn],"
                        + " 'Teacher' AS postedBy, 0 AS isParentMsg, s.[Student_SchoolID], s.[Student_BranchID],"
                        + " substr(replace(replace(replace(replace(m.[MessageCreatedOn], '-', ''), ':', ''), 'T', ''), ' ', ''), 1, 14) AS SortTime"
                        + " FROM [tbl_Messages] m"
                        + " LEFT JOIN [tbl_Students] s ON s.[StudentServer_ID] = m.[Server_StudentID]"
                        + " WHERE m.[MessageUniqueId] = ?"
                        + ") ORDER BY SortTime DESC LIMIT ?");

        // The staff member a parent's message thread (MessageUniqueId) was sent to, for the student.
        queries.put("GetEmpInfo",
                "SELECT DISTINCT e.[E_EmpName], e.[E_EmpID]"
                        + " FROM [tbl_ParentReply] p"
                        + " JOIN [ParentMessageEmpID] pe ON pe.[ParentMessage_ParentMessageID] = p.[ParentMessageID]"
                        + " JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = pe.[ParentMessage_EmpID] AND e.[E_StudentID] = p.[Server_StudentID]"
                        + " WHERE p.[MessageUniqueId] = ? AND p.[Server_StudentID] = ?");

        // The view and click counts of the student's advertisements and their attachments, sent
        // with the sync request.
        queries.put("AdvertisementForSync",
                "SELECT a.[Advt_ID], a.[AdvtUser_ClickCount], a.[AdvtUser_ViewCount], t.[AdvtAttach_ID], t.[AdvtAttachStatistics_Count]"
                        + " FROM [tbl_Advertisement] a"
                        + " LEFT JOIN [AdvertisementAttachment] t ON t.[AdvtAttach_AdvtID] = a.[Advt_ID] AND t.[AdvtUser_Id] = a.[AdvtUser_Id]"
                        + " WHERE a.[AdvtUser_Id] = ?");

        // The subjects and teachers of one period of the time table. getPeriodTeacherNames sends
        // student, day, period, period, day, student, calendar id; ?1, ?2, ?3 and ?7 are used.
        queries.put("GetPeriodTeachersName",
                "SELECT DISTINCT tt.[SubjectID], s.[Subject_Name], e.[E_EmpName]"
                        + " FROM [tbl_TimeTable] tt"
                        + " LEFT JOIN [tbl_Subject] s ON s.[Subject_ID] = tt.[SubjectID] AND s.[Subject_StudentID] = tt.[Server_StudentID]"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = tt.[TeacherID] AND e.[E_StudentID] = tt.[Server_StudentID]"
                        + " WHERE tt.[Server_StudentID] = ?1 AND tt.[ClsDay] = ?2 AND tt.[ClsCalender_PeriodID] = ?3"
                        + " AND tt.[Calender_UniqueId] = ?7 AND tt.[TeacherCalander_IsActive] = 1"
                        + " ORDER BY s.[Subject_Name] COLLATE NOCASE");

        // Unread posts of one student on the home wall, over the nine kinds that keep a read flag;
        // the student id is bound once per kind.
        queries.put("UnreadCount",
                "SELECT (SELECT COUNT(*) FROM [tbl_Messages] WHERE [Server_StudentID] = ? AND IFNULL([Message_IsRead], 0) = 0)"
                        + " + (SELECT COUNT(*) FROM [tbl_StudentMigration] WHERE [Server_StudentID] = ? AND IFNULL([Message_IsRead], 0) = 0)"
                        + " + (SELECT COUNT(*) FROM [tbl_MessageQueue] WHERE [MessageQueue_StudentID] = ? AND IFNULL([MessageQueue_IsRead], 0) = 0)"
                        + " + (SELECT COUNT(*) FROM [tbl_NewsLetter] WHERE [Server_StudentID] = ? AND IFNULL([NewsLetter_IsRead], 0) = 0)"
                        + " + (SELECT COUNT(*) FROM [tbl_Notice] WHERE [Server_StudentID] = ? AND IFNULL([Notice_IsRead], 0) = 0)"
                        + " + (SELECT COUNT(*) FROM [Assignement] WHERE [Server_StudentID] = ? AND IFNULL([Assignement_IsRead], 0) = 0)"
                        + " + (SELECT COUNT(*) FROM [tbl_Event] WHERE [StudentID] = ? AND IFNULL([isRead], 0) = 0)"
                        + " + (SELECT COUNT(*) FROM [tbl_FeeManagement] WHERE [Fee_StudentID] = ? AND IFNULL([Fee_IsRead], 0) = 0)"
                        + " + (SELECT COUNT(*) FROM [tbl_Gallary] WHERE [Server_StudentID] = ? AND IFNULL([isRead], 0) = 0) AS unread");

        // One quiz as a wall card (student, database, quiz): a timed quiz has '1' in MessageColor,
        // its minutes in CreateTime; messagecount is the number of questions. A completed quiz has
        // isDeletedEvent '1' and IsAdmin 1.
        queries.put("GetQuizDetail",
                "SELECT q.[QuizStudentId] AS Server_StudentID, q.[Name] AS Message_Title,"
                        + " (SELECT COUNT(*) FROM [QuizDetail] d WHERE d.[QuizMasterID] = q.[ID] AND d.[QuizDetailStudentId] = q.[QuizStudentId]"
                        + " AND d.[QuizDetailDatabaseId] = q.[QuizDatabaseId]) AS messagecount, q.[ID] AS MessageServerID,"
                        + " CASE WHEN q.[IsTimed] = 1 THEN '1' ELSE '0' END AS MessageColor, q.[Duration] AS CreateTime,"
                        + " q.[QuizDescription] AS Message_Body, q.[CreatedDate] AS MessageCreatedOn, e.[E_EmpName] AS PostedBy,"
                        + " CASE WHEN r.[IsQuizCompleted] = 1 THEN '1' ELSE '0' END AS isDeletedEvent,"
                        + " IFNULL(q.[UpdatedDate], q.[CreatedDate]) AS UpdatedDate, CASE WHEN r.[IsQuizCompleted] = 1 THEN 1 ELSE 0 END AS IsAdmin,"
                        + " e.[E_EmpName]"
                        + " FROM [QuizMaster] q"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = q.[CreatedBy] AND e.[E_StudentID] = q.[QuizStudentId]"
                        + " LEFT JOIN [QuizResult] r ON r.[QuizMasterID] = q.[ID] AND r.[StudentMasterID] = q.[QuizStudentId]"
                        + " AND r.[QuizResultDatabaseId] = q.[QuizDatabaseId]"
                        + " WHERE q.[QuizStudentId] = ? AND q.[QuizDatabaseId] = ? AND q.[ID] = ?");

        // One exam schedule as a wall card (student, exam) with its attachment count. A cancelled
        // exam (ExamActiveStatus 0) has isDeletedEvent '1' and IsAdmin 1.
        queries.put("GetExamDetail",
                "SELECT 0 AS ParentMessageID, x.[ExamStudentServerId] AS Server_StudentID, x.[ExamName] AS Message_Title,"
                        + " 'Exam' AS Message_Type,"
                        + " (SELECT COUNT(*) FROM [tbl_ExamAttachment] a WHERE a.[ExameID] = x.[ExameID]"
                        + " AND a.[ExamAttachment_StudentId] = x.[ExamStudentServerId]) AS messagecount,"
                        + " x.[ExameID] AS MessageServerID, x.[ExamCreatedOn] AS CreateDate, 1 AS Message_IsRead, '' AS MessageColor,"
                        + " '' AS CreateTime, x.[ExamTypeName] AS Message_Body, x.[ExamCreatedOn] AS MessageCreatedOn,"
                        + " x.[ExamTypeName] AS Message_Category, e.[E_EmpName] AS PostedBy, st.[SchoolName], '' AS SchoolOldlogo,"
                        + " 'Exam' AS CardType, CASE WHEN x.[ExamActiveStatus] = 0 THEN '1' ELSE '0' END AS isDeletedEvent,"
                        + " IFNULL(x.[ExamUpdatedOn], x.[ExamCreatedOn]) AS UpdatedDateTime,"
                        + " CASE WHEN x.[ExamActiveStatus] = 0 THEN 1 ELSE 0 END AS IsAdmin,"
                        + " (SELECT l.[BranchLogo] FROM [tbl_SchoolLogo] l WHERE l.[Branch_Id] = x.[ExamBranchID]) AS SchoolLogo"
                        + " FROM [tbl_Exam] x"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = x.[ExamCreatedBy] AND e.[E_StudentID] = x.[ExamStudentServerId]"
                        + " LEFT JOIN [tbl_StudentSettings] st ON st.[Server_StudentID] = x.[ExamStudentServerId]"
                        + " WHERE x.[ExamStudentServerId] = ? AND x.[ExameID] = ?");

        // The same card from the newer exam tables (exam for the attachment count, student, exam).
        // Here IsAdmin carries ExamActiveStatus, so a cancelled exam has 0.
        queries.put("GetExamDetailNew",
                "SELECT 0 AS ParentMessageID, x.[ExamStudentServerId] AS Server_StudentID, x.[ExamName] AS Message_Title,"
                        + " 'ExamNew' AS Message_Type,"
                        + " (SELECT COUNT(*) FROM [tbl_ExamAttachmentNew] a WHERE a.[ExameID] = ?"
                        + " AND a.[ExamAttachment_StudentId] = x.[ExamStudentServerId]) AS messagecount,"
                        + " x.[ExameID] AS MessageServerID, x.[ExamCreatedOn] AS CreateDate, 1 AS Message_IsRead, '' AS MessageColor,"
                        + " '' AS CreateTime, x.[ExamTypeName] AS Message_Body, x.[ExamCreatedOn] AS MessageCreatedOn,"
                        + " x.[ExamTypeName] AS Message_Category, e.[E_EmpName] AS PostedBy, st.[SchoolName], '' AS SchoolOldlogo,"
                        + " 'Exam' AS CardType, CASE WHEN x.[ExamActiveStatus] = 0 THEN '1' ELSE '0' END AS isDeletedEvent,"
                        + " IFNULL(x.[ExamUpdatedOn], x.[ExamCreatedOn]) AS UpdatedDateTime, x.[ExamActiveStatus] AS IsAdmin,"
                        + " (SELECT l.[BranchLogo] FROM [tbl_SchoolLogo] l WHERE l.[Branch_Id] = x.[ExamBranchID]) AS SchoolLogo"
                        + " FROM [tbl_ExamNew] x"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = x.[ExamCreatedBy] AND e.[E_StudentID] = x.[ExamStudentServerId]"
                        + " LEFT JOIN [tbl_StudentSettings] st ON st.[Server_StudentID] = x.[ExamStudentServerId]"
                        + " WHERE x.[ExamStudentServerId] = ? AND x.[ExameID] = ?");

        // Co-scholastic grades of one scholastic result as result cards (student, result,
        // database), one per category: the category id in MessageColor, its name in
        // Message_Category.
        queries.put("GetCoScholasticExamDetail",
                "SELECT 0 AS ParentMessageID, d.[StudentId] AS Server_StudentID, 'Exam Result' AS Message_Title,"
                        + " 'Other Exam Result New' AS Message_Type, 0 AS messagecount, d.[CBSEExamCoScholasticResultID] AS MessageServerID,"
                        + " MAX(d.[createdOn]) AS CreateDate, 1 AS Message_IsRead, d.[CBSEExamCoScholasticMasterID] AS MessageColor,"
                        + " '' AS CreateTime, IFNULL(r.[ExamName], tm.[Name]) AS Message_Body, MAX(d.[createdOn]) AS MessageCreatedOn,"
                        + " m.[Name] AS Message_Category, e.[E_EmpName] AS PostedBy, st.[SchoolName], '' AS SchoolOldlogo,"
                        + " 'Exam Result' AS CardType, '0' AS isDeletedEvent,"
                        + " IFNULL(MAX(d.[updatedOn]), MAX(d.[createdOn])) AS UpdatedDateTime, 0 AS IsAdmin, '' AS SchoolLogo"
                        + " FROM [tbl_CBSEExamCoscholasticeDetail] d"
                        + " JOIN [tbl_CoScholasticMaster] m ON m.[ID] = d.[CBSEExamCoScholasticMasterID] AND m.[StudentId] = d.[StudentId]"
                        + " AND m.[DatabaseId] = d.[DatabaseId]"
                        + " LEFT JOIN [tbl_ScholasticResultMaster] r ON r.[ID] = d.[CBSEExamCoScholasticResultID] AND r.[StudentId] = d.[StudentId]"
                        + " AND r.[DatabaseId] = d.[DatabaseId]"
                        + " LEFT JOIN [tbl_ExamTermMaster] tm ON tm.[ID] = d.[ExamPatternTermMasterID] AND tm.[studentId] = d.[StudentId]"
                        + " AND tm.[databaseID] = d.[DatabaseId]"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = d.[createdBy] AND e.[E_StudentID] = d.[StudentId]"
                        + " LEFT JOIN [tbl_StudentSettings] st ON st.[Server_StudentID] = d.[StudentId]"
                        + " WHERE d.[StudentId] = ? AND d.[CBSEExamCoScholasticResultID] = ? AND d.[DatabaseId] = ? AND d.[isSoftDelete] = 0"
                        + " GROUP BY d.[CBSEExamCoScholasticMasterID] ORDER BY d.[CBSEExamCoScholasticMasterID]");

        // Other-exam grades of one result detail as result cards (student, result detail), one per
        // sub type: the first graded term in MessageColor, the sub type in MessageUniqueId.
        queries.put("GetOtherExamDetail",
                "SELECT d.[ExamOtherResultStudentId] AS Server_StudentID, 'Exam Result' AS Message_Title,"
                        + " 'Other Exam Result' AS Message_Type, d.[ExamOtherResultDetailID] AS MessageServerID,"
                        + " d.[ExamOtherResultCreatedON] AS CreateDate, v.[ExamOtherResultSkillDetailTermID] AS MessageColor,"
                        + " t.[ExamTermName] AS Message_Body, st.[ExamOtherSubTypeName] AS Message_Category, e.[E_EmpName] AS PostedBy,"
                        + " 'Exam Result' AS CardType, IFNULL(d.[ExamOtherResultUpdatedOn], d.[ExamOtherResultCreatedON]) AS UpdatedDateTime,"
                        + " st.[ExamOtherSubTypeID] AS MessageUniqueId"
                        + " FROM [tbl_ExamOtherResultDetail] d"
                        + " JOIN [vwUniqueOtherTermResult] v ON v.[ExamOtherResultSkillDetailOtherResultDetailID] = d.[ExamOtherResultDetailID]"
                        + " AND v.[ExamOtherResultSkillDetailStudentId] = d.[ExamOtherResultStudentId]"
                        + " JOIN [tbl_ExamOtherResultSkillDetail] sd ON sd.[ExamOtherResultSkillDetailOtherResultDetailID] = d.[ExamOtherResultDetailID]"
                        + " AND sd.[ExamOtherResultSkillDetailStudentId] = d.[ExamOtherResultStudentId]"
                        + " AND sd.[ExamOtherResultSkillDetailTermID] = v.[ExamOtherResultSkillDetailTermID]"
                        + " JOIN [tbl_ExamOtherSkills] s ON s.[ExamOtherSkillsID] = sd.[ExamOtherResultSkillDetail_ExamOtherSkillsID]"
                        + " AND s.[ExamOtherSkillsStudentId] = sd.[ExamOtherResultSkillDetailStudentId]"
                        + " JOIN [tbl_ExamOtherSubType] st ON st.[ExamOtherSubTypeID] = s.[ExamOtherSubTypeID]"
                        + " AND st.[ExamOtherSubTypeStudentId] = s.[ExamOtherSkillsStudentId]"
                        + " LEFT JOIN [tbl_ExamTerm] t ON t.[ExamTermID] = v.[ExamOtherResultSkillDetailTermID]"
                        + " AND t.[ExamTermStudentId] = d.[ExamOtherResultStudentId]"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = d.[ExamOtherResultCreatedBy] AND e.[E_StudentID] = d.[ExamOtherResultStudentId]"
                        + " WHERE d.[ExamOtherResultStudentId] = ? AND d.[ExamOtherResultDetailID] = ?"
                        + " GROUP BY st.[ExamOtherSubTypeID] ORDER BY st.[ExamOtherSubTypeID]");

        // Message detail: the message (first row), then its updates (rows whose MessageUpdateID is
        // the message's id) in the order they were posted. messagecount is the row's attachment count.
        queries.put("MessageDetail",
                "SELECT * FROM ("
                        + "SELECT 0 AS RowOrder, m.[SchoolLogo] AS BranchLogo, m.[IsAdmin], e.[E_EmpName], m.[SchoolName], m.[CreateDate],"
                        + " m.[CreateTime], m.[Message_Title], m.[MessageServerID], m.[MessageColor], m.[Message_Body],"
                        + " (SELECT COUNT(*) FROM [tbl_Attachment] a WHERE a.[MessageServerID] = m.[MessageServerID]) AS messagecount,"
                        + " m.[SchoolID], m.[Branch_Id], m.[MessageCreatedOn]"
                        + " FROM [tbl_Messages] m"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = m.[PostedBy] AND e.[E_StudentID] = m.[Server_StudentID]"
                        + " WHERE m.[Server_StudentID] = ? AND m.[MessageServerID] = ?"
                        + " UNION ALL"
                        + " SELECT 1 AS RowOrder, m.[SchoolLogo] AS BranchLogo, m.[IsAdmin], e.[E_EmpName], m.[SchoolName], m.[CreateDate],"
                        + " m.[CreateTime], m.[Message_Title], m.[MessageServerID], m.[MessageColor], m.[Message_Body],"
                        + " (SELECT COUNT(*) FROM [tbl_Attachment] a WHERE a.[MessageServerID] = m.[MessageServerID]) AS messagecount,"
                        + " m.[SchoolID], m.[Branch_Id], m.[MessageCreatedOn]"
                        + " FROM [tbl_Messages] m"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = m.[PostedBy] AND e.[E_StudentID] = m.[Server_StudentID]"
                        + " WHERE m.[MessageUpdateID] = ? AND m.[Server_StudentID] = ?"
                        + ") ORDER BY RowOrder, MessageCreatedOn");

        // A conversation with one teacher (MessageUniqueId): the parent's own messages
        // (tbl_ParentReply, isParentMsg 1, CreateDate "dd MMM yyyy") and the teacher's answers
        // (tbl_Messages, isParentMsg 0, CreateDate "EEE dd MMM yyyy"), newest first, at most the
        // given number of rows. An answer's ParentMessageID is its own server id, which keys its
        // attachments.
        queries.put("GetChatMessages",
                "SELECT * FROM ("
                        + "SELECT p.[ParentMessageID], p.[Server_StudentID], p.[ParentMessage_Title] AS Message_Title, p.[CreateDate],"
                        + " p.[CreateTime], p.[ParentMessage_Body] AS Message_Body, p.[ParentMessageCreateOn] AS MessageCreatedOn,"
                        + " IFNULL(s.[Student_FirstName], '') AS postedBy, 1 AS isParentMsg, s.[Student_SchoolID], s.[Student_BranchID],"
                        + " replace(p.[ParentMessageCreateOn], 'T', ' ') AS SortDate"
                        + " FROM [tbl_ParentReply] p"
                        + " LEFT JOIN [tbl_Students] s ON s.[StudentServer_ID] = p.[Server_StudentID]"
                        + " WHERE p.[MessageUniqueId] = ? AND p.[IsIndividual] = 1"
                        + " UNION ALL"
                        + " SELECT m.[MessageServerID], m.[Server_StudentID], m.[Message_Title], m.[CreateDate],"
                        + " m.[CreateTime], m.[Message_Body], m.[MessageCreatedOn],"
                        + " IFNULL(e.[E_EmpName], 'Teacher'), 0, s.[Student_SchoolID], s.[Student_BranchID],"
                        + " replace(m.[MessageCreatedOn], 'T', ' ')"
                        + " FROM [tbl_Messages] m"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = m.[PostedBy] AND e.[E_StudentID] = m.[Server_StudentID]"
                        + " LEFT JOIN [tbl_Students] s ON s.[StudentServer_ID] = m.[Server_StudentID]"
                        + " WHERE m.[MessageUniqueId] = ? AND m.[IsIndividual] = 1"
                        + ") ORDER BY SortDate DESC LIMIT CAST(? AS INTEGER)");
        // Number of messages in a conversation, both sides (the chat screen pages up to it).
        queries.put("ChatMessageCount",
                "SELECT (SELECT COUNT(*) FROM [tbl_ParentReply] WHERE [MessageUniqueId] = ? AND [IsIndividual] = 1)"
                        + " + (SELECT COUNT(*) FROM [tbl_Messages] WHERE [MessageUniqueId] = ? AND [IsIndividual] = 1) AS msgCount");
        // The teacher of a conversation (MessageUniqueId) of the student.
        queries.put("GetEmpInfo",
                "SELECT DISTINCT e.[E_EmpName], e.[E_EmpID]"
                        + " FROM [tbl_ParentReply] p"
                        + " JOIN [ParentMessageEmpID] pe ON pe.[ParentMessage_ParentMessageID] = p.[ParentMessageID]"
                        + " JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = pe.[ParentMessage_EmpID] AND e.[E_StudentID] = p.[Server_StudentID]"
                        + " WHERE p.[MessageUniqueId] = ? AND p.[IsIndividual] = 1 AND p.[Server_StudentID] = ?");
    }
}
