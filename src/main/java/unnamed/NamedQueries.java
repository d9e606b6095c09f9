/*
 * Holds the SQL of every named query as text built once in the static initializer, and answers
 * DataProvider's two lookups: the SQL for a name, and whether the name takes a spliced condition.
 * Small builder methods return SQL fragments that the initializer joins with UNION ALL into wall,
 * list and detail queries. Every card part of WallPost and GetClubHouseData returns 23 columns in
 * the order of messageCards, because a compound SELECT takes its column names from its first part.
 * Placeholders come from the builders' own ? and from any argument passed as "?", so the order in
 * which fragments are joined fixes the order of the arguments callers send.
 */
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

    /**
     * Filled only in the static initializer and read afterwards. Java finishes class
     * initialization before any getSql call can run, so readers always see the full map. Names are
     * matched exactly and case-sensitively against the URI segment.
     */
    private static final Map<String, String> queries = new HashMap<>();

    /**
     * Queries whose last selection argument is a condition written by BulkInsertHelper itself (for
     * example "AND Assignment_WorkType='1'"). It is put in place of {condition} instead of bound.
     */
    private static final Set<String> conditionQueries = new HashSet<>();

    /**
     * There are no instances: all state is static and every member is reached through the class.
     */
    private NamedQueries() {
    }

    /**
     * A date column as yyyyMMddHHmmss text, from the ISO, "yyyy-MM-dd HH:mm:ss" or compact forms
     * the sync stores, so that dates of different tables sort together.
     */
    private static String compactDate(String column) {
        // Strips '-', 'T', ':', ' ' and '.' and keeps the first 14 characters, so
        // yyyy-MM-ddTHH:mm:ss.fff and yyyy-MM-dd HH:mm:ss text both become yyyyMMddHHmmss and sort
        // as equal-length text. A date with no time gives only 8 characters, which sorts below any
        // full value of the same day. NULL stays NULL, and in the walls' ORDER BY ... DESC such
        // rows come last, because SQLite ranks NULL below all text.
        return "substr(replace(replace(replace(replace(replace(" + column + ", '-', ''), 'T', ''), ':', ''), ' ', ''), '.', ''), 1, 14)";
    }

    /** A date column with its '-', ':', 'T' and ' ' taken out. */
    private static String withoutDateSeparators(String column) {
        // Unlike compactDate, it keeps any '.' and does not shorten the value, so text with
        // fractions of a second stays longer than 14 characters. GetChatMessages and
        // GetAttendanceAfterDate wrap it in substr(..., 1, 14) for a fixed length; FeeList and
        // GetExamResultList use it as is, so fraction digits still take part in their ordering.
        return "replace(replace(replace(replace(" + column + ", '-', ''), ':', ''), 'T', ''), ' ', '')";
    }

    /** An ISO date column as "dd MMM yyyy" text (null stays null), as the assignment detail reads its due date. */
    private static String dayMonthYear(String column) {
        // strftime reads the ISO value, and the month name is cut from the 36-letter string at
        // offset 3 * month - 2. Month 11 gives 31, where characters 31 to 33 are "Nov"; month 01
        // gives 1 and "Jan". The day keeps its leading zero, so the fifth reads "05". Because ||
        // with NULL yields NULL, an unparseable value also gives NULL for the whole text rather
        // than a partial date.
        return "strftime('%d', " + column + ") || ' ' || substr('JanFebMarAprMayJunJulAugSepOctNovDec', 3 * strftime('%m', " + column + ") - 2, 3)"
                + " || ' ' || strftime('%Y', " + column + ")";
    }

    /** The name of the staff member with the given id, as known for the given student. */
    private static String employeeName(String employeeId, String studentId) {
        // A correlated scalar subquery that yields one matching E_EmpName, or NULL when the staff
        // member is unknown for that student. Both arguments are spliced as SQL text. A column
        // reference ties the lookup to the current row, while "?" adds a placeholder at this point
        // of the statement; the argument positions documented in the static block count these.
        return "(SELECT E_EmpName FROM tbl_EmployeeInfo WHERE E_EmpID = " + employeeId + " AND E_StudentID = " + studentId + ")";
    }

    /**
     * The student's staff message cards with the wall's column names; the staff names are looked up
     * for posterStudent. clubCondition narrows them to one club (or is empty).
     */
    private static String messageCards(String posterStudent, String clubCondition) {
        // The 23 column names here are the names the compound queries use for every part joined
        // after this one. With posterStudent "?", the two name lookups add two placeholders before
        // the WHERE student, then come any placeholders in clubCondition. Only top-level staff
        // posts are kept: updates (MessageUpdateID set), replies (ParentMessageID set) and
        // individual messages are left out; MESSAGE_THREADS lists individual messages.
        // MessageColor is forced to '1' when replies are blocked and otherwise defaults to '0'.
        return "SELECT m.MessageUniqueId AS MessageUniqueId, m.Message_Type AS Message_Type, m.ParentMessageID AS ParentMessageID,"
                + " m.Server_StudentID AS Server_StudentID, m.Message_Title AS Message_Title,"
                + " (SELECT COUNT(*) FROM tbl_Attachment t WHERE t.MessageServerID = m.MessageServerID) AS messagecount,"
                + " m.MessageServerID AS MessageServerID, m.CreateDate AS CreateDate, IFNULL(m.Message_IsRead, 0) AS Message_IsRead,"
                + " CASE WHEN m.IsReplyBlocked = 1 THEN '1' ELSE IFNULL(m.MessageColor, '0') END AS MessageColor, m.CreateTime AS CreateTime,"
                + " m.Message_Body AS Message_Body, m.MessageCreatedOn AS MessageCreatedOn, m.Message_Category AS Message_Category,"
                + " " + employeeName("m.PostedBy", posterStudent) + " AS PostedBy, m.SchoolName AS SchoolName, m.SchoolLogo AS SchoolOldlogo, 'Message' AS CardType,"
                + " '1' AS isDeletedEvent, " + compactDate("m.UpdatedDateTime") + " AS UpdatedDateTime, IFNULL(m.IsAdmin, 0) AS IsAdmin, m.SchoolLogo AS SchoolLogo,"
                + " " + employeeName("m.PostedBy", posterStudent) + " AS E_EmpName"
                + " FROM tbl_Messages m"
                + " WHERE m.Server_StudentID = ?" + clubCondition + " AND IFNULL(m.MessageUpdateID, 0) = 0 AND IFNULL(m.ParentMessageID, 0) = 0"
                + " AND IFNULL(m.IsIndividual, 0) = 0";
    }

    /**
     * The message threads of the student (student bound twice), one "parent message" row each with its
     * MessageUniqueId and latest time, appended to the message cards with UNION ALL.
     */
    private static final String MESSAGE_THREADS = " UNION ALL"
            + " SELECT c.MessageUniqueId, 'parent message', 0, c.StudentID, '', 0, 0, '', 1, '', '', '', '', '', '', '', '', 'Message', '1',"
            + " MAX(c.UpdatedOn), 0, '', ''"
            + " FROM (SELECT MessageUniqueId, Server_StudentID AS StudentID, " + compactDate("ParentMessageUpdatedOn") + " AS UpdatedOn FROM tbl_ParentReply"
            + " WHERE Server_StudentID = ? AND IsIndividual = 1 AND IFNULL(MessageUniqueId, 0) <> 0"
            + " UNION ALL SELECT MessageUniqueId, Server_StudentID, " + compactDate("UpdatedDateTime") + " FROM tbl_Messages"
            + " WHERE Server_StudentID = ? AND IsIndividual = 1 AND IFNULL(MessageUniqueId, 0) <> 0) c"
            + " GROUP BY c.MessageUniqueId";

    /**
     * Other-exam result details (d) with their graded terms (v), skills (sd, s), sub types (st), term
     * names (t) and the staff member who entered them (e).
     */
    private static final String OTHER_RESULT_JOINS = " FROM [tbl_ExamOtherResultDetail] d"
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
            + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = d.[ExamOtherResultCreatedBy] AND e.[E_StudentID] = d.[ExamOtherResultStudentId]";

    /**
     * Co-scholastic grades (d) with their category (m), scholastic result (r), pattern term (tm) and
     * the staff member who entered them (e).
     */
    private static final String CO_SCHOLASTIC_JOINS = " FROM [tbl_CBSEExamCoscholasticeDetail] d"
            + " JOIN [tbl_CoScholasticMaster] m ON m.[ID] = d.[CBSEExamCoScholasticMasterID] AND m.[StudentId] = d.[StudentId]"
            + " AND m.[DatabaseId] = d.[DatabaseId]"
            + " LEFT JOIN [tbl_ScholasticResultMaster] r ON r.[ID] = d.[CBSEExamCoScholasticResultID] AND r.[StudentId] = d.[StudentId]"
            + " AND r.[DatabaseId] = d.[DatabaseId]"
            + " LEFT JOIN [tbl_ExamTermMaster] tm ON tm.[ID] = d.[ExamPatternTermMasterID] AND tm.[studentId] = d.[StudentId]"
            + " AND tm.[databaseID] = d.[DatabaseId]"
            + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = d.[createdBy] AND e.[E_StudentID] = d.[StudentId]";

    /** The student's event cards; the last staff name is looked up for nameStudent. */
    private static String eventCards(String nameStudent, String clubCondition) {
        // Fills the 23 wall columns for events: FromDate goes in MessageCreatedOn, the deleted
        // flag as text in isDeletedEvent, and the poster's name twice, first looked up for the
        // event's own student and then for nameStudent. With nameStudent "?", one placeholder
        // precedes the WHERE student, so WallPost binds two values here; GetClubHouseData passes
        // e.StudentID and binds the student and the club. The part starts with a space and no
        // UNION ALL, so callers put the UNION ALL before it.
        return " SELECT '0', 'Event', 0, e.StudentID, e.Event_Title, 0, e.Event_ServerID, e.CreatedDate, IFNULL(e.isRead, 0), '', e.CreatedTime,"
                + " e.Event_Description, e.FromDate, '', " + employeeName("e.PostedBy", "e.StudentID") + ", e.SchoolName, e.SchoolLogo, 'Event',"
                + " CAST(IFNULL(e.isDeleted, 0) AS TEXT), " + compactDate("e.UpdatedDateTime") + ", 0, e.SchoolLogo, " + employeeName("e.PostedBy", nameStudent)
                + " FROM tbl_Event e"
                + " WHERE e.StudentID = ?" + clubCondition;
    }

    /** The student's fee cards; the last staff name is looked up for nameStudent. */
    private static String feeCards(String nameStudent, String clubCondition) {
        // Fee cards reuse the wall columns for fee data. Fee_Type is the Message_Type, the due
        // date sits in MessageColor, the amount in CreateTime, and Fee_Status in isDeletedEvent,
        // with a missing status turned into empty text. The created date fills both CreateDate and
        // MessageCreatedOn, and UpdatedDateTime is the compacted Fee_UpdatedDateTime used for
        // ordering. Placeholders are nameStudent when it is "?", then the student, then those of
        // clubCondition.
        return " SELECT '0', f.Fee_Type, 0, f.Fee_StudentID, f.Fee_Title, 0, f.Fee_ServerID, f.Fee_DateCreatedOn, IFNULL(f.Fee_IsRead, 0),"
                + " f.Fee_DueDate, f.Fee_Amount, f.Fee_Description, f.Fee_DateCreatedOn, '',"
                + " " + employeeName("f.Fee_PostedById", "f.Fee_StudentID") + ", f.Fee_SchoolName, f.Fee_SchoolLogo, 'Fee', IFNULL(f.Fee_Status, ''),"
                + " " + compactDate("f.Fee_UpdatedDateTime") + ", 0, f.Fee_SchoolLogo, " + employeeName("f.Fee_PostedById", nameStudent)
                + " FROM tbl_FeeManagement f"
                + " WHERE f.Fee_StudentID = ?" + clubCondition;
    }

    /**
     * The student's gallery album cards: the student's like (database likeDatabase) and whether
     * commentStudent commented on the album, its like, comment and picture counts.
     */
    private static String galleryCards(String likeDatabase, String commentStudent, String clubCondition) {
        // The first two columns carry like state: MessageUniqueId holds the id of the student's
        // like row or 0, and Message_Type is '0' when an active, not soft-deleted, like exists and
        // '1' otherwise. MessageColor is '1' when commentStudent commented, messagecount holds
        // total likes, MessageCreatedOn the number of active pictures, and isDeletedEvent the
        // comment total as text. Placeholders are likeDatabase (if "?") and the student for each
        // like lookup, then commentStudent if "?", the WHERE student, and those of clubCondition.
        return " SELECT IFNULL((SELECT l.ID FROM tbl_GalleryLikes l WHERE l.GalleryID = g.GallaryID AND l.DatabaseID = " + likeDatabase + " AND l.StudentMasterID = ?), 0),"
                + " CASE WHEN EXISTS (SELECT 1 FROM tbl_GalleryLikes l WHERE l.GalleryID = g.GallaryID AND l.DatabaseID = " + likeDatabase + " AND l.StudentMasterID = ?"
                + " AND IFNULL(l.IsSoftDelete, 0) = 0) THEN '0' ELSE '1' END,"
                + " 0, g.Server_StudentID, g.GallaryName, IFNULL(lc.TotalLikes, 0), g.GallaryID, g.CreatedDate, IFNULL(g.isRead, 0),"
                + " CASE WHEN EXISTS (SELECT 1 FROM tbl_GalleryComments gc WHERE gc.GalleryID = g.GallaryID AND gc.DatabaseID = g.DatabaseID AND gc.StudentMasterID = " + commentStudent + ") THEN '1' ELSE '0' END,"
                + " g.CreatedTime, g.GalleryDescription,"
                + " (SELECT COUNT(DISTINCT i.GallaryDetailID) FROM tbl_GallaryImages i WHERE i.GallaryID = g.GallaryID AND i.Server_StudentID = g.Server_StudentID"
                + " AND i.DatabaseID = g.DatabaseID AND IFNULL(i.IsActive, 1) = 1),"
                + " '', " + employeeName("g.PostedBy", "g.Server_StudentID") + ", g.SchoolName, g.GallaryImage, 'Gallery', CAST(IFNULL(lc.TotalComments, 0) AS TEXT),"
                + " " + compactDate("g.UpdatedDateTime") + ", 0, IFNULL(g.GallaryImageLocal, ''), " + employeeName("g.PostedBy", "g.Server_StudentID")
                + " FROM tbl_Gallary g"
                + " LEFT JOIN tbl_GalleryLikeComments lc ON lc.GalleryID = g.GallaryID AND lc.DatabaseID = g.DatabaseID"
                + " WHERE g.Server_StudentID = ?" + clubCondition + " AND IFNULL(g.IsActive, 1) = 1";
    }

    /**
     * The student's cards of notices, newsletters or coursework: the table (alias, column prefix)
     * holds originals and their updates (*_UpdatedID); a card is an original dated by its latest
     * update. The last staff name is looked up for the bound student.
     */
    private static String updatedPostCards(String table, String alias, String prefix, String messageType, String cardType,
                                           String attachmentCount) {
        // column joins alias and prefix, so alias "o" with prefix "Notice_" turns "Title" into
        // o.Notice_Title. messageType and attachmentCount are spliced as SQL, so callers pass a
        // quoted literal, a CASE or a subquery; cardType is quoted here.
        String column = alias + "." + prefix;
        // UpdatedDateTime is the latest compacted UpdateOn over the original itself and every row
        // whose UpdatedID points to it, so an original with no updates is dated by its own
        // UpdateOn. Only originals (UpdatedID 0 or NULL) become cards, with no IsActive filter.
        // Placeholders are the student for the last staff name, then the WHERE student. The
        // statement ends inside its WHERE, which lets GetClubHouseData append AND
        // o.Notice_ClubMasterID = ? for notices.
        return " SELECT '0', " + messageType + ", 0, " + alias + ".Server_StudentID, " + column + "Title, " + attachmentCount + ","
                + " " + column + "ID, " + column + "CreatedOn, IFNULL(" + column + "IsRead, 0), '', '', " + column + "Description, " + column + "CreatedOn,"
                + " '', " + employeeName(column + "CreatedBy", alias + ".Server_StudentID") + ", '', '', '" + cardType + "', '0',"
                + " (SELECT MAX(" + compactDate("u." + prefix + "UpdateOn") + ") FROM " + table + " u WHERE u.Server_StudentID = " + alias + ".Server_StudentID"
                + " AND (u." + prefix + "ID = " + column + "ID OR u." + prefix + "UpdatedID = " + column + "ID)), 0, '', " + employeeName(column + "CreatedBy", "?")
                + " FROM " + table + " " + alias
                + " WHERE " + alias + ".Server_StudentID = ? AND IFNULL(" + column + "UpdatedID, 0) = 0";
    }

    /**
     * The list of a notice, newsletter or coursework table (column prefix; bound: staff student,
     * student): its active originals, ordered by their latest update, then the given condition.
     */
    private static String updatedPostList(String table, String prefix, String messageType, String cardType, String condition) {
        // column opens a bracketed name that each use closes, so prefix "NewsLetter_" followed by
        // "Title]" gives n.[NewsLetter_Title].
        String column = "n.[" + prefix;
        // Placeholders in order: the student used to find the staff name, then the student whose
        // posts are listed; the join is LEFT, so a post by an unknown poster is still listed.
        // UpdateOn is the raw-text maximum of the updates' UpdateOn, falling back to the
        // original's own UpdateOn when no update exists. condition lands after the IsActive filter
        // and before ORDER BY; for the assignment list it is " {condition}", which DataProvider
        // replaces with the last argument the caller sends.
        return "SELECT n.[Server_StudentID], " + column + "Title], " + messageType + " AS MessageType, " + column + "ID],"
                + " IFNULL(" + column + "IsRead], 0) AS Message_IsRead, " + column + "Description], " + column + "CreatedOn],"
                + " e.[E_EmpName], '" + cardType + "' AS CardType,"
                + " IFNULL((SELECT MAX(u.[" + prefix + "UpdateOn]) FROM [" + table + "] u WHERE u.[" + prefix + "UpdatedID] = " + column + "ID]"
                + " AND u.[Server_StudentID] = n.[Server_StudentID]), " + column + "UpdateOn]) AS UpdateOn"
                + " FROM [" + table + "] n"
                + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = " + column + "CreatedBy] AND e.[E_StudentID] = ?"
                + " WHERE n.[Server_StudentID] = ? AND IFNULL(" + column + "UpdatedID], 0) = 0 AND " + column + "IsActive] = 1"
                + condition
                + " ORDER BY UpdateOn DESC";
    }

    /**
     * One notice, newsletter or coursework (id, student) and then its active updates (id, student).
     * messageType, when given, comes after the staff name; extraColumns after the school columns.
     */
    private static String updatedPostDetail(String table, String prefix, String messageType, String extraColumns) {
        // column opens the bracketed prefix name, as in updatedPostList. The outer ORDER BY uses
        // the bare name, such as Notice_CreatedOn, which is the result name SQLite gives
        // n.[Notice_CreatedOn].
        String column = "n.[" + prefix;
        // row starts with the alias and the rest of the select list, so "SELECT 0 AS" + row reads
        // SELECT 0 AS RowOrder, e.[E_EmpName], ... and both halves share one column list. A
        // non-empty messageType must end with a comma, and extraColumns must begin with one,
        // because both are spliced between fixed columns. Staff names are looked up for each row's
        // own student, and the tbl_Students join adds the school and branch ids.
        String row = " RowOrder, e.[E_EmpName]," + messageType
                + " " + column + "Title], " + column + "CreatedOn], " + column + "Description], " + column + "ID],"
                + " s.[Student_SchoolID], s.[Student_BranchID]" + extraColumns
                + " FROM [" + table + "] n"
                + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = " + column + "CreatedBy] AND e.[E_StudentID] = n.[Server_StudentID]"
                + " LEFT JOIN [tbl_Students] s ON s.[StudentServer_ID] = n.[Server_StudentID]";
        // The original (RowOrder 0) comes first, whatever its IsActive, then its active updates
        // (RowOrder 1) in order of creation text. Placeholders are id, student, id, student, so
        // callers pass the post id and the student twice. A post with no updates gives one row; an
        // unknown id gives none.
        return "SELECT * FROM ("
                + "SELECT 0 AS" + row
                + " WHERE " + column + "ID] = ? AND n.[Server_StudentID] = ?"
                + " UNION ALL"
                + " SELECT 1 AS" + row
                + " WHERE " + column + "UpdatedID] = ? AND n.[Server_StudentID] = ? AND " + column + "IsActive] = 1"
                + ") ORDER BY RowOrder, " + prefix + "CreatedOn";
    }

    /**
     * One exam schedule of an exam table as a wall card (student, exam), with the attachments of
     * attachmentExam in attachmentTable counted and the given IsAdmin.
     */
    private static String examDetail(String table, String messageType, String attachmentTable, String attachmentExam, String isAdmin) {
        // One row whose columns are named like the wall's, without MessageUniqueId and E_EmpName;
        // SchoolName comes from tbl_StudentSettings and SchoolLogo from the branch's row in
        // tbl_SchoolLogo. attachmentExam and isAdmin are spliced. A column ties the attachment
        // count to the exam row, while "?" adds a placeholder ahead of the WHERE pair, so
        // GetExamDetail binds student, exam and GetExamDetailNew binds exam, student, exam.
        // UpdatedDateTime falls back to ExamCreatedOn when no update time is stored.
        return "SELECT 0 AS ParentMessageID, x.[ExamStudentServerId] AS Server_StudentID, x.[ExamName] AS Message_Title,"
                + " '" + messageType + "' AS Message_Type,"
                + " (SELECT COUNT(*) FROM [" + attachmentTable + "] a WHERE a.[ExameID] = " + attachmentExam
                + " AND a.[ExamAttachment_StudentId] = x.[ExamStudentServerId]) AS messagecount,"
                + " x.[ExameID] AS MessageServerID, x.[ExamCreatedOn] AS CreateDate, 1 AS Message_IsRead, '' AS MessageColor,"
                + " '' AS CreateTime, x.[ExamTypeName] AS Message_Body, x.[ExamCreatedOn] AS MessageCreatedOn,"
                + " x.[ExamTypeName] AS Message_Category, e.[E_EmpName] AS PostedBy, st.[SchoolName], '' AS SchoolOldlogo,"
                + " 'Exam' AS CardType, CASE WHEN x.[ExamActiveStatus] = 0 THEN '1' ELSE '0' END AS isDeletedEvent,"
                + " IFNULL(x.[ExamUpdatedOn], x.[ExamCreatedOn]) AS UpdatedDateTime," + isAdmin + " AS IsAdmin,"
                + " (SELECT l.[BranchLogo] FROM [tbl_SchoolLogo] l WHERE l.[Branch_Id] = x.[ExamBranchID]) AS SchoolLogo"
                + " FROM [" + table + "] x"
                + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = x.[ExamCreatedBy] AND e.[E_StudentID] = x.[ExamStudentServerId]"
                + " LEFT JOIN [tbl_StudentSettings] st ON st.[Server_StudentID] = x.[ExamStudentServerId]"
                + " WHERE x.[ExamStudentServerId] = ? AND x.[ExameID] = ?";
    }

    /**
     * Returns the SQL for an exact name, or null; DataProvider treats null as no named query and
     * queries the segment as a table.
     */
    static String getSql(String name) {
        // HashMap.get also returns null for a null name, since no null key is ever stored.
        return queries.get(name);
    }

    /**
     * True only for names added to conditionQueries; DataProvider then takes the caller's last
     * selection argument as SQL text for {condition} instead of binding it.
     */
    static boolean takesCondition(String name) {
        // HashSet.contains gives false for a null name.
        return conditionQueries.contains(name);
    }

    static {
        // The home wall (student, last sync date, database): every kind of card of the student,
        // newest first by UpdatedDateTime (yyyyMMddHHmmss). getDashboardData sends the student at
        // 1-11, 13-17, 19-30, 32, 33, 35-40, 42, 44, 46, 48, 50 and 51, the last sync date at 12
        // and the database at 18, 31, 34, 41, 43, 45, 47 and 49; the parts below bind them in that
        // order. Each card kind fills the columns with the meanings WallAdapter reads for it; a
        // time table card counts as read when the time table changed before the last sync.
        queries.put("WallPost",
                messageCards("?", "")
                        + MESSAGE_THREADS
                        + " UNION ALL"
                        + " SELECT '0', p.ParentMessage_MessageType, p.ParentMessageID, p.Server_StudentID,"
                        + " CASE WHEN p.ParentMessage_MessageType = 'Leave' THEN 'Leave Application' ELSE p.ParentMessage_Title END,"
                        + " (SELECT COUNT(*) FROM tbl_ParentMessageAttachment a WHERE a.ParentMessageID = p.ParentMessageID), p.ParentMessageID, p.CreateDate,"
                        + " IFNULL(p.isRead, 0), '0', p.CreateTime, p.ParentMessage_Body, p.ParentMessageCreateOn, '',"
                        + " (SELECT Student_FirstName FROM tbl_Students WHERE StudentServer_ID = ?), '', '', 'Message',"
                        + " CAST(IFNULL(p.ParentMessages_IsLeaveStatus, 0) AS TEXT), " + compactDate("p.ParentMessageUpdatedOn") + ", 0, '', ''"
                        + " FROM tbl_ParentReply p"
                        + " WHERE p.Server_StudentID = ? AND p.ParentMessage_MessageType IN ('Leave', 'Special Request')"
                        + " UNION ALL"
                        + " SELECT '0', q.MessageQueue_Type, 0, q.MessageQueue_StudentID, q.MessageQueue_Title, 0, q.MessageQueue_ServerID, q.CreateDate,"
                        + " IFNULL(q.MessageQueue_IsRead, 0), q.MessageQueue_Color, q.CreateTime, q.MessageQueue_Description, q.MessageQueue_DateCreatedOn, '',"
                        + " " + employeeName("q.PostedBy", "q.MessageQueue_StudentID") + ", q.SchoolName, q.SchoolLogo, 'MessageQueue', '0', " + compactDate("q.UpdatedDateTime") + ", 0,"
                        + " q.SchoolLogo, " + employeeName("q.PostedBy", "?")
                        + " FROM tbl_MessageQueue q"
                        + " WHERE q.MessageQueue_StudentID = ?"
                        + " UNION ALL"
                        + eventCards("?", "")
                        + " UNION ALL"
                        + " SELECT '0', 'Time Table', 0, tm.studentId, 'Time Table', 0, tm.ID, MAX(t.UpdateDateTime),"
                        + " CASE WHEN MAX(" + compactDate("t.UpdateDateTime") + ") < " + compactDate("?") + " THEN 1 ELSE 0 END, '', '', 'The time table has been updated.', MAX(t.UpdateDateTime), '',"
                        + " " + employeeName("t.createdBy", "tm.studentId") + ", '', '', 'Time Table', '0', MAX(" + compactDate("t.UpdateDateTime") + "), 0, '', " + employeeName("t.createdBy", "tm.studentId")
                        + " FROM tbl_TimeTableMaster tm JOIN tbl_TimeTable t ON t.Server_StudentID = tm.studentId AND t.Calender_UniqueId = tm.UniqueID"
                        + " WHERE tm.studentId = ? AND IFNULL(tm.IsActive, 1) = 1"
                        + " GROUP BY tm.ID"
                        + " UNION ALL"
                        + feeCards("?", "")
                        + " UNION ALL"
                        + " SELECT '0', s.Message_Type, 0, s.Server_StudentID, s.Message_Title, 0, s.MessageServerID, s.CreateDate, IFNULL(s.Message_IsRead, 0),"
                        + " '', s.CreateTime, s.Message_Body, s.Message_CreatedOn, s.Message_Category, " + employeeName("s.PostedBy", "s.Server_StudentID") + ", s.SchoolName, '',"
                        + " 'StudentMigration', '0', " + compactDate("s.UpdatedDateTime") + ", 0, '', " + employeeName("s.PostedBy", "?")
                        + " FROM tbl_StudentMigration s"
                        + " WHERE s.Server_StudentID = ?"
                        + " UNION ALL"
                        + " SELECT '0', 'ExamNew', 0, x.ExamStudentServerId, x.ExamName,"
                        + " (SELECT COUNT(*) FROM tbl_ExamAttachmentNew a WHERE a.ExameID = x.ExameID AND a.ExamAttachment_StudentId = x.ExamStudentServerId"
                        + " AND a.DatabaseId = x.ExamDatabaseId),"
                        + " x.ExameID, x.ExamCreatedOn, 1, '', '', IFNULL(x.ExamTypeName, ''), x.ExamCreatedOn, IFNULL(x.ExamTypeName, ''),"
                        + " " + employeeName("x.ExamCreatedBy", "x.ExamStudentServerId") + ", '', '', 'Exam', CASE WHEN x.ExamActiveStatus = 0 THEN '1' ELSE '0' END,"
                        + " " + compactDate("IFNULL(x.ExamUpdatedOn, x.ExamCreatedOn)") + ", CASE WHEN x.ExamActiveStatus = 0 THEN 1 ELSE 0 END, '',"
                        + " " + employeeName("x.ExamCreatedBy", "x.ExamStudentServerId")
                        + " FROM tbl_ExamNew x"
                        + " WHERE x.ExamDatabaseId = ? AND x.ExamStudentServerId = ?"
                        + " UNION ALL"
                        + " SELECT '0', 'Advertisement', IFNULL(d.AdvtUser_ViewCount, 0), d.AdvtUser_Id, d.Advt_Title,"
                        + " (SELECT COUNT(*) FROM AdvertisementAttachment a WHERE a.AdvtAttach_AdvtID = d.Advt_ID AND a.AdvtUser_Id = ?),"
                        + " d.Advt_ID, CAST(IFNULL(d.AdvtUser_ClickCount, 0) AS TEXT), 1, IFNULL(d.Advt_Image, ''), '', IFNULL(d.Advt_Description, ''), '',"
                        + " IFNULL(d.Advt_SponsorLink, ''), d.Advt_SponsorContent, d.Advt_SponsorContent, IFNULL(d.Advt_Image, ''), 'Advertisement', '0',"
                        + " " + compactDate("d.Advt_UpdatedDateTime") + ", 0, IFNULL(d.Advt_Logo, ''), ''"
                        + " FROM tbl_Advertisement d"
                        + " WHERE d.AdvtUser_Id = ? AND IFNULL(d.Advt_IsActive, 1) = 1"
                        + " UNION ALL"
                        + updatedPostCards("tbl_NewsLetter", "n", "NewsLetter_", "'NewsLetter'", "NewsLetter",
                                "(SELECT COUNT(*) FROM NewsLetterAttachment a WHERE a.NewsLetterAttachment_NewsLetterID = n.NewsLetter_ID)")
                        + " UNION ALL"
                        + updatedPostCards("tbl_Notice", "o", "Notice_", "'Notice'", "Notice",
                                "(SELECT COUNT(*) FROM tbl_NoticeAttachment a WHERE a.NoticeAttachment_NoticeID = o.Notice_ID)")
                        + " UNION ALL"
                        + updatedPostCards("Assignement", "w", "Assignement_", "CASE WHEN w.Assignment_WorkType = 1 THEN 'Classwork' ELSE 'Homework' END", "Assignment",
                                "(SELECT COUNT(*) FROM AssignementAttachment a WHERE a.AssignementAttachment_AssignementID = w.Assignement_ID)")
                        + " UNION ALL"
                        + " SELECT '0', 'StudentExamResult', 0, r.StudentExamResult_StudentId, r.StudentExamResult_ExamName,"
                        + " (SELECT COUNT(*) FROM tbl_StudentResultUpload u WHERE u.StudentResultUpload_ResultId = r.StudentExamResult_ID"
                        + " AND u.StudentResultUpload_StudentId = r.StudentExamResult_StudentId),"
                        + " r.StudentExamResult_ID, r.StudentExamResultPublishedOn, 1, r.StudentExamResult_ExamName, '', r.StudentExamNotes,"
                        + " r.StudentExamResultPublishedOn, '', " + employeeName("r.StudentExamResult_PostedBy", "?") + ", '', '', 'StudentExamResult', '0',"
                        + " " + compactDate("r.StudentExmResult_SystemDateTime") + ", 0, '', " + employeeName("r.StudentExamResult_PostedBy", "r.StudentExamResult_StudentId")
                        + " FROM tbl_StudentExamResult r"
                        + " WHERE r.StudentExamResult_StudentId = ?"
                        + " UNION ALL"
                        + " SELECT '0', 'Holiday', 0, h.HolidayStudentId, h.Holiday_HolidayName, 0, h.HolidayId, h.Holliday_CreateDate, 1, h.Holiday_FromDate,"
                        + " '', h.Holiday_ToDate, h.Holliday_CreateDate, '', " + employeeName("h.Holliday_CreatedBy", "h.HolidayStudentId") + ", '', '', 'Holiday',"
                        + " CAST(IFNULL(h.Holiday_IsActive, 1) AS TEXT), " + compactDate("IFNULL(h.Holliday_UpdateDate, h.Holliday_CreateDate)") + ", 0, '',"
                        + " " + employeeName("h.Holliday_CreatedBy", "h.HolidayStudentId")
                        + " FROM HolidayMaster h"
                        + " WHERE h.HolidayStudentId = ?"
                        + " UNION ALL"
                        + " SELECT '0', 'Exam Result New', 0, sr.StudentId, sr.ExamName, 0, sr.ID, sr.CreatedOn, 1, '', '',"
                        + " IFNULL((SELECT tm.Name FROM tbl_ExamTermMaster tm WHERE tm.ID = sr.ExamPatternTermMasterID AND tm.studentId = sr.StudentId"
                        + " AND tm.databaseID = sr.DatabaseId), ''), sr.CreatedOn, '', " + employeeName("sr.CreatedBy", "sr.StudentId") + ", '', '', 'Exam Result',"
                        + " CASE WHEN sr.IsMarks = 1 THEN '1' ELSE '0' END, " + compactDate("IFNULL(sr.UpdatedOn, sr.CreatedOn)") + ","
                        + " CASE WHEN sr.IsPatternExam = 1 THEN 1 ELSE 0 END, '',"
                        + " " + employeeName("sr.CreatedBy", "sr.StudentId")
                        + " FROM tbl_ScholasticResultMaster sr"
                        + " WHERE sr.DatabaseId = ? AND sr.StudentId = ? AND IFNULL(sr.IsSoftDelete, 0) = 0"
                        + " UNION ALL"
                        + " SELECT '0', 'Other Exam Result New', 0, d.StudentId, IFNULL(rm.ExamName, ''), 0, d.CBSEExamCoScholasticResultID,"
                        + " MAX(d.createdOn), 1, d.CBSEExamCoScholasticMasterID, '', IFNULL(tm.Name, ''), MAX(d.createdOn), m.Name,"
                        + " " + employeeName("d.createdBy", "d.StudentId") + ", '', '', 'Exam Result', '0', MAX(" + compactDate("IFNULL(d.updatedOn, d.createdOn)") + "), 0, '',"
                        + " " + employeeName("d.createdBy", "d.StudentId")
                        + " FROM tbl_CBSEExamCoscholasticeDetail d"
                        + " JOIN tbl_CoScholasticMaster m ON m.ID = d.CBSEExamCoScholasticMasterID AND m.StudentId = d.StudentId AND m.DatabaseId = d.DatabaseId"
                        + " LEFT JOIN tbl_ScholasticResultMaster rm ON rm.ID = d.CBSEExamCoScholasticResultID AND rm.StudentId = d.StudentId"
                        + " AND rm.DatabaseId = d.DatabaseId"
                        + " LEFT JOIN tbl_ExamTermMaster tm ON tm.ID = d.ExamPatternTermMasterID AND tm.studentId = d.StudentId AND tm.databaseID = d.DatabaseId"
                        + " WHERE d.StudentId = ? AND d.DatabaseId = ? AND IFNULL(d.isSoftDelete, 0) = 0"
                        + " GROUP BY d.CBSEExamCoScholasticResultID, d.CBSEExamCoScholasticMasterID"
                        + " UNION ALL"
                        + " SELECT '0', 'Exam', 0, x.ExamStudentServerId, x.ExamName,"
                        + " (SELECT COUNT(*) FROM tbl_ExamAttachment a WHERE a.ExameID = x.ExameID AND a.ExamAttachment_StudentId = x.ExamStudentServerId),"
                        + " x.ExameID, x.ExamCreatedOn, 1, '', '', IFNULL(x.ExamTypeName, ''), x.ExamCreatedOn, IFNULL(x.ExamTypeName, ''),"
                        + " " + employeeName("x.ExamCreatedBy", "?") + ", '', '', 'Exam', CASE WHEN x.ExamActiveStatus = 0 THEN '1' ELSE '0' END,"
                        + " " + compactDate("IFNULL(x.ExamUpdatedOn, x.ExamCreatedOn)") + ", CASE WHEN x.ExamActiveStatus = 0 THEN 1 ELSE 0 END, '',"
                        + " " + employeeName("x.ExamCreatedBy", "x.ExamStudentServerId")
                        + " FROM tbl_Exam x"
                        + " WHERE x.ExamStudentServerId = ?"
                        + " UNION ALL"
                        + " SELECT '0', 'Exam Result', 0, r.ExamResult_StudentServerId, x.ExamName, 0, r.ExamResultID, r.ExamResult_CreatedOn, 1, '', '',"
                        + " IFNULL(r.ExamTypeName, IFNULL(x.ExamTypeName, '')), r.ExamResult_CreatedOn, '', " + employeeName("r.ExamResult_CreatedBy", "r.ExamResult_StudentServerId") + ", '', '',"
                        + " 'Exam Result', '1', " + compactDate("r.ExamResult_SystemDateTime") + ", 0, '', " + employeeName("r.ExamResult_CreatedBy", "r.ExamResult_StudentServerId")
                        + " FROM ExamResult r JOIN tbl_Exam x ON x.ExameID = r.ExamResult_ExamID AND x.ExamStudentServerId = r.ExamResult_StudentServerId"
                        + " WHERE r.ExamResult_StudentServerId = ?"
                        + " UNION ALL"
                        + " SELECT st.ExamOtherSubTypeID, 'Other Exam Result', 0, d.ExamOtherResultStudentId, IFNULL(t.ExamTermName, ''), 0,"
                        + " d.ExamOtherResultDetailID, d.ExamOtherResultCreatedON, 1, v.ExamOtherResultSkillDetailTermID, '', IFNULL(t.ExamTermName, ''),"
                        + " d.ExamOtherResultCreatedON, st.ExamOtherSubTypeName, " + employeeName("d.ExamOtherResultCreatedBy", "d.ExamOtherResultStudentId") + ", '', '', 'Exam Result', '0',"
                        + " " + compactDate("IFNULL(d.ExamOtherResultUpdatedOn, d.ExamOtherResultCreatedON)") + ", 0, '', " + employeeName("d.ExamOtherResultCreatedBy", "d.ExamOtherResultStudentId")
                        + " FROM tbl_ExamOtherResultDetail d"
                        + " JOIN vwUniqueOtherTermResult v ON v.ExamOtherResultSkillDetailOtherResultDetailID = d.ExamOtherResultDetailID"
                        + " AND v.ExamOtherResultSkillDetailStudentId = d.ExamOtherResultStudentId"
                        + " JOIN tbl_ExamOtherResultSkillDetail sd ON sd.ExamOtherResultSkillDetailOtherResultDetailID = d.ExamOtherResultDetailID"
                        + " AND sd.ExamOtherResultSkillDetailStudentId = d.ExamOtherResultStudentId"
                        + " AND sd.ExamOtherResultSkillDetailTermID = v.ExamOtherResultSkillDetailTermID"
                        + " JOIN tbl_ExamOtherSkills s ON s.ExamOtherSkillsID = sd.ExamOtherResultSkillDetail_ExamOtherSkillsID"
                        + " AND s.ExamOtherSkillsStudentId = sd.ExamOtherResultSkillDetailStudentId"
                        + " JOIN tbl_ExamOtherSubType st ON st.ExamOtherSubTypeID = s.ExamOtherSubTypeID AND st.ExamOtherSubTypeStudentId = s.ExamOtherSkillsStudentId"
                        + " LEFT JOIN tbl_ExamTerm t ON t.ExamTermID = v.ExamOtherResultSkillDetailTermID AND t.ExamTermStudentId = d.ExamOtherResultStudentId"
                        + " WHERE d.ExamOtherResultStudentId = ?"
                        + " GROUP BY d.ExamOtherResultDetailID, st.ExamOtherSubTypeID"
                        + " UNION ALL"
                        + " SELECT '0', 'Club House', 0, cc.ClubStudentID, 'Club/House', 0, 0, MAX(IFNULL(cc.ClubStudentUpdatedOn, cc.ClubStudentCreatedOn)), 1,"
                        + " '', '', '', '', '', '', '', '', 'Club House', '0', MAX(" + compactDate("cc.ClubSystemDateTime") + "), 0, '', ''"
                        + " FROM tbl_ClubClass cc"
                        + " WHERE cc.ClubStudentID = ?"
                        + " HAVING COUNT(*) > 0"
                        + " UNION ALL"
                        + " SELECT '0', 'Student Group', 0, g.GroupStudentID, 'Group', 0, 0, MAX(IFNULL(g.GroupStudentUpdatedOn, g.GroupStudentCreatedOn)), 1,"
                        + " '', '', '', '', '', '', '', '', 'Student Group', '0', MAX(" + compactDate("g.GroupSystemDateTime") + "), 0, '', ''"
                        + " FROM tbl_StudentGroup g"
                        + " WHERE g.GroupStudentID = ?"
                        + " HAVING COUNT(*) > 0"
                        + " UNION ALL"
                        + " SELECT '0', 'Quiz', 0, z.QuizStudentId, z.Name,"
                        + " (SELECT COUNT(*) FROM QuizDetail qd WHERE qd.QuizMasterID = z.ID AND qd.QuizDetailStudentId = z.QuizStudentId"
                        + " AND qd.QuizDetailDatabaseId = z.QuizDatabaseId),"
                        + " z.ID, z.CreatedDate, CASE WHEN zr.ID IS NULL THEN 0 ELSE 1 END, CASE WHEN z.IsTimed = 1 THEN '1' ELSE '0' END, CASE WHEN z.IsTimed = 1 THEN z.Duration ELSE '' END,"
                        + " z.QuizDescription, z.CreatedDate, '', " + employeeName("z.CreatedBy", "z.QuizStudentId") + ", '', '', 'Quiz',"
                        + " CASE WHEN zr.IsQuizCompleted = 1 THEN '1' ELSE '0' END, " + compactDate("IFNULL(z.UpdatedDate, z.CreatedDate)") + ","
                        + " CASE WHEN zr.IsQuizCompleted = 1 THEN 1 ELSE 0 END, '', " + employeeName("z.CreatedBy", "z.QuizStudentId")
                        + " FROM QuizMaster z"
                        + " LEFT JOIN QuizResult zr ON zr.QuizMasterID = z.ID AND zr.StudentMasterID = z.QuizStudentId AND zr.QuizResultDatabaseId = z.QuizDatabaseId"
                        + " WHERE z.QuizDatabaseId = ? AND z.QuizStudentId = ? AND IFNULL(z.IsActive, 1) = 1"
                        + " UNION ALL"
                        + " SELECT '0', 'Fees Receipt', 0, fr.StudentID, 'Fee Receipt', IFNULL(fr.IsDeclined, 0), fr.ID, fr.LeafUpdatedDate, 1, '', '', fr.Content,"
                        + " fr.LeafUpdatedDate, '', fr.PostedBy, '', fr.ReceiptURL, 'Fees Receipt', '0', " + compactDate("fr.LeafUpdatedDate") + ", IFNULL(fr.IsCancel, 0), '',"
                        + " fr.PostedBy"
                        + " FROM tbl_feeReceipt fr"
                        + " WHERE fr.DatabaseID = ? AND fr.StudentID = ?"
                        + " UNION ALL"
                        + " SELECT '0', 'StudentExamResultNew', 0, b.StudentID, b.ExamName, COUNT(*), b.SERID, b.ExamResultPublishedOn, 1, b.ExamName, '',"
                        + " b.StudentExamNotes, b.ExamResultPublishedOn, '', " + employeeName("b.StudentExamCreatedBy", "b.StudentID") + ", '', '', 'StudentExamResult', '0',"
                        + " MAX(" + compactDate("b.updateDateTime") + "), 0, '', " + employeeName("b.StudentExamCreatedBy", "b.StudentID")
                        + " FROM tbl_CBSEExamBatchFileDetail b"
                        + " WHERE b.databaseID = ? AND b.StudentID = ?"
                        + " GROUP BY b.SERID"
                        + " UNION ALL"
                        + galleryCards("?", "g.Server_StudentID", "")
                        + " ORDER BY UpdatedDateTime DESC");

        // The wall of one club or house (student, club, database): its messages, events, gallery
        // albums, fees and notices, newest first. getClubHouseData sends the student at 1-3, 5,
        // 7-10, 13, 15 and 16, the club at 4, 6, 11, 14 and 17 and the database at 12.
        queries.put("GetClubHouseData",
                messageCards("?", " AND m.Message_HouseClubID = ?")
                        + " UNION ALL"
                        + eventCards("e.StudentID", " AND e.Event_HouseClubID = ?")
                        + " UNION ALL"
                        + galleryCards("g.DatabaseID", "?", " AND g.GallaryClass_ClubHouseID = ? AND g.DatabaseID = ?")
                        + " UNION ALL"
                        + feeCards("f.Fee_StudentID", " AND f.Fee_ClubHouseID = ?")
                        + " UNION ALL"
                        + updatedPostCards("tbl_Notice", "o", "Notice_", "'Notice'", "Notice",
                                "(SELECT COUNT(*) FROM tbl_NoticeAttachment a WHERE a.NoticeAttachment_NoticeID = o.Notice_ID)")
                        + " AND o.Notice_ClubMasterID = ?"
                        + " ORDER BY UpdatedDateTime DESC");

        // The student's staff messages and message threads with the parent, newest first; a
        // thread row ("parent message") carries only its MessageUniqueId and time.
        queries.put("GetMessagesList",
                messageCards("m.Server_StudentID", "")
                        + MESSAGE_THREADS
                        + " ORDER BY UpdatedDateTime DESC");

        // Notices, newsletters and coursework: a row whose *_UpdatedID is not 0 is an update of the
        // row with that id. Lists show the original rows, ordered by their latest update; details
        // show the original row first, then its updates.
        queries.put("GetNoticeList", updatedPostList("tbl_Notice", "Notice_", "'Notice'", "Notice", ""));
        // Bound as notice id, student, notice id, student. With no messageType or extra columns,
        // each row holds RowOrder, staff name, title, created-on, description, id, and the school
        // and branch ids.
        queries.put("GetNoticeDetail", updatedPostDetail("tbl_Notice", "Notice_", "", ""));

        // Newsletters are listed in the same shape as notices: the staff-name student first, then
        // the listed student, with no extra condition, so all active originals of the student are
        // returned.
        queries.put("GetNewsLetterList", updatedPostList("tbl_NewsLetter", "NewsLetter_", "'NewsLetter'", "NewsLetter", ""));
        // One newsletter and its active updates, bound as newsletter id, student, newsletter id,
        // student.
        queries.put("GetNewsLetterDetail", updatedPostDetail("tbl_NewsLetter", "NewsLetter_", "", ""));

        // Coursework type 1 is class work, any other type home work (the tabs of AssignmentListFragment).
        queries.put("GetAssignmentList", updatedPostList("Assignement", "Assignement_",
                "CASE WHEN n.[Assignment_WorkType] = 1 THEN 'Classwork' ELSE 'Homework' END", "Assignment", " {condition}"));
        // GetAssignmentList is the only query whose SQL holds {condition}. Registering it makes
        // DataProvider split off the last argument, so callers send the staff student, the
        // student, and then the condition text.
        conditionQueries.add("GetAssignmentList");
        // The work-type CASE ends with a comma because updatedPostDetail splices it between the
        // staff name and the title. The due date is reformatted by dayMonthYear and returned under
        // its own column name: a due date with month 11 and day 05 reads "05 Nov" followed by the
        // year, and a missing due date stays NULL.
        queries.put("GetAssignmentDetail", updatedPostDetail("Assignement", "Assignement_",
                " CASE WHEN n.[Assignment_WorkType] = 1 THEN 'Classwork' ELSE 'Homework' END AS MessageType,",
                ", " + dayMonthYear("n.[Assignement_DueDate]") + " AS Assignement_DueDate"));

        // The special requests the parent sent for the student, newest first, as Message cards of
        // type "Special Request": MessageServerID is the request id the detail screen loads, and
        // messagecount the number of files attached to the request.
        queries.put("GetRequestList",
                "SELECT p.[MessageUniqueId], p.[ParentMessage_MessageType] AS Message_Type, p.[ParentMessageID], p.[Server_StudentID],"
                        + " p.[ParentMessage_Title] AS Message_Title,"
                        + " (SELECT COUNT(*) FROM [tbl_ParentMessageAttachment] a WHERE a.[ParentMessageID] = p.[ParentMessageID]"
                        + " AND a.[ParentMessage_StudentID] = ?) AS messagecount,"
                        + " p.[ParentMessageID] AS MessageServerID, p.[CreateDate], IFNULL(p.[isRead], 1) AS Message_IsRead,"
                        + " '0' AS MessageColor, p.[CreateTime], p.[ParentMessage_Body] AS Message_Body,"
                        + " p.[ParentMessageCreateOn] AS MessageCreatedOn, p.[ParentMessage_MessageType] AS Message_Category,"
                        + " s.[Student_FirstName] AS PostedBy, '' AS SchoolName, '' AS SchoolOldlogo, 'Message' AS CardType,"
                        + " '0' AS isDeletedEvent, p.[ParentMessageUpdatedOn] AS UpdatedDateTime, 0 AS IsAdmin, '' AS SchoolLogo,"
                        + " NULL AS E_EmpName"
                        + " FROM [tbl_ParentReply] p"
                        + " LEFT JOIN [tbl_Students] s ON s.[StudentServer_ID] = p.[Server_StudentID]"
                        + " WHERE p.[Server_StudentID] = ? AND p.[ParentMessage_MessageType] = 'Special Request'"
                        + " ORDER BY p.[ParentMessageUpdatedOn] DESC");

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
                        + " " + withoutDateSeparators("f.[Fee_UpdatedDateTime]") + " AS UpdatedDateTime"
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
        String messageRow = " IFNULL(l.[BranchLogo], m.[SchoolLogo]) AS BranchLogo, m.[IsAdmin], e.[E_EmpName],"
                + " m.[SchoolName], m.[CreateDate], m.[CreateTime], m.[Message_Title], m.[MessageServerID], m.[MessageColor],"
                + " m.[Message_Body], (SELECT COUNT(*) FROM [tbl_Attachment] a WHERE a.[MessageServerID] = m.[MessageServerID]) AS messagecount,"
                + " m.[SchoolID], m.[Branch_Id], m.[MessageCreatedOn]"
                + " FROM [tbl_Messages] m"
                + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = m.[PostedBy] AND e.[E_StudentID] = m.[Server_StudentID]"
                + " LEFT JOIN [tbl_SchoolLogo] l ON l.[Branch_Id] = m.[Branch_Id]";
        // Bound as student, message, message, student. The update half skips any row whose
        // MessageUpdateID equals its own MessageServerID, so a message that points to itself is
        // not listed again after the original. messagecount counts attachments by MessageServerID
        // alone, and BranchLogo prefers the branch's stored logo over the one on the message.
        queries.put("MessageDetail",
                "SELECT * FROM ("
                        + "SELECT 0 AS RowOrder," + messageRow
                        + " WHERE m.[Server_StudentID] = ? AND m.[MessageServerID] = ?"
                        + " UNION ALL"
                        + " SELECT 1 AS RowOrder," + messageRow
                        + " WHERE m.[MessageUpdateID] = ? AND m.[Server_StudentID] = ? AND m.[MessageServerID] <> m.[MessageUpdateID]"
                        + ") ORDER BY RowOrder, MessageCreatedOn");

        // A message thread (MessageUniqueId) between the parent and the staff: the parent's own
        // messages (tbl_ParentReply, isParentMsg 1) and the staff's messages (tbl_Messages,
        // isParentMsg 0), newest first, at most the given number of rows.
        queries.put("ChatMessageCount",
                "SELECT (SELECT COUNT(*) FROM [tbl_ParentReply] WHERE [MessageUniqueId] = ?)"
                        + " + (SELECT COUNT(*) FROM [tbl_Messages] WHERE [MessageUniqueId] = ?) AS msgCount");
        // Bound as thread id, thread id, then the row limit, so only the newest messages of both
        // sides come back. SortTime strips separators and cuts the value to 14 characters, which
        // drops any '.' and fraction so parent and staff times compare as yyyyMMddHHmmss.
        // ChatMessageCount, bound with the thread id twice, gives the number of stored messages of
        // both sides in the thread.
        queries.put("GetChatMessages",
                "SELECT * FROM ("
                        + "SELECT p.[ParentMessageID], p.[Server_StudentID], p.[ParentMessage_Title] AS Message_Title, p.[CreateDate],"
                        + " p.[CreateTime], p.[ParentMessage_Body] AS Message_Body, p.[ParentMessageCreateOn] AS MessageCreatedOn,"
                        + " 'Parent' AS postedBy, 1 AS isParentMsg, s.[Student_SchoolID], s.[Student_BranchID],"
                        + " substr(" + withoutDateSeparators("p.[ParentMessageCreateOn]") + ", 1, 14) AS SortTime"
                        + " FROM [tbl_ParentReply] p"
                        + " LEFT JOIN [tbl_Students] s ON s.[StudentServer_ID] = p.[Server_StudentID]"
                        + " WHERE p.[MessageUniqueId] = ?"
                        + " UNION ALL"
                        + " SELECT m.[MessageServerID], m.[Server_StudentID], m.[Message_Title], m.[CreateDate],"
                        + " m.[CreateTime], m.[Message_Body], m.[MessageCreatedOn],"
                        + " 'Teacher' AS postedBy, 0 AS isParentMsg, s.[Student_SchoolID], s.[Student_BranchID],"
                        + " substr(" + withoutDateSeparators("m.[MessageCreatedOn]") + ", 1, 14) AS SortTime"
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

        // The attendance screen's posts (student, from, to, show-present flag, student, student,
        // from, to): the student's attendance posts of the days from..to (the present ones only
        // when the flag is 1), then the holidays posted on those days, newest first. The dates are
        // compared by their day, whatever their time part.
        queries.put("GetAttendanceAfterDate",
                "SELECT * FROM ("
                        + "SELECT '' AS MessageUniqueId, q.[MessageQueue_Type] AS Message_Type, 0 AS ParentMessageID,"
                        + " q.[MessageQueue_StudentID] AS Server_StudentID, q.[MessageQueue_Title] AS Message_Title, 0 AS messagecount,"
                        + " q.[MessageQueue_ServerID] AS MessageServerID, q.[CreateDate], IFNULL(q.[MessageQueue_IsRead], 0) AS Message_IsRead,"
                        + " q.[MessageQueue_Color] AS MessageColor, q.[CreateTime], q.[MessageQueue_Description] AS Message_Body,"
                        + " q.[MessageQueue_DateCreatedOn] AS MessageCreatedOn, q.[AttDetails_Status] AS Message_Category,"
                        + " e.[E_EmpName] AS PostedBy, q.[SchoolName], '' AS SchoolOldlogo, 'MessageQueue' AS CardType,"
                        + " '0' AS isDeletedEvent, q.[UpdatedDateTime], 0 AS IsAdmin, q.[SchoolLogo], e.[E_EmpName],"
                        + " substr(" + withoutDateSeparators("q.[AtDate]") + ", 1, 14) AS SortTime"
                        + " FROM [tbl_MessageQueue] q"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = q.[PostedBy] AND e.[E_StudentID] = q.[MessageQueue_StudentID]"
                        + " WHERE q.[MessageQueue_StudentID] = ? AND q.[MessageQueue_Type] = 'attendance'"
                        + " AND substr(q.[AtDate], 1, 10) BETWEEN substr(?, 1, 10) AND substr(?, 1, 10)"
                        + " AND (? = '1' OR IFNULL(q.[AttDetails_Status], '') <> 'P')"
                        + " UNION ALL"
                        + " SELECT '', 'Holiday', 0, h.[HolidayStudentId], h.[Holiday_HolidayName], 0, h.[HolidayId], h.[Holliday_CreateDate], 1,"
                        + " h.[Holiday_FromDate], '', h.[Holiday_ToDate], h.[Holliday_CreateDate], 'Holiday', e.[E_EmpName], '', '',"
                        + " 'Holiday', CASE WHEN h.[Holiday_IsActive] = 1 THEN '1' ELSE '0' END, h.[Holliday_UpdateDate], 0, '', e.[E_EmpName],"
                        + " substr(" + withoutDateSeparators("h.[Holliday_CreateDate]") + ", 1, 14)"
                        + " FROM [HolidayMaster] h"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = h.[Holliday_CreatedBy] AND e.[E_StudentID] = ?"
                        + " WHERE h.[HolidayStudentId] = ?"
                        + " AND substr(h.[Holliday_CreateDate], 1, 10) BETWEEN substr(?, 1, 10) AND substr(?, 1, 10)"
                        + ") ORDER BY SortTime DESC");

        // The exam and result cards of the student (?1) in the database (?19): exam schedules
        // (old and new tables), subject marks, other-exam grades (one card per sub type),
        // scholastic results, co-scholastic grades (one card per category) and uploaded result
        // files, newest first. getExamResultList sends the student at 1-6, 8, 9, 11-14, 16 and 18
        // and the database at 7, 10, 15, 17 and 19.
        queries.put("GetExamResultList",
                "SELECT * FROM ("
                        + "SELECT '' AS MessageUniqueId, 'Exam' AS Message_Type, 0 AS ParentMessageID, x.[ExamStudentServerId] AS Server_StudentID,"
                        + " x.[ExamName] AS Message_Title,"
                        + " (SELECT COUNT(*) FROM [tbl_ExamAttachment] a WHERE a.[ExameID] = x.[ExameID]"
                        + " AND a.[ExamAttachment_StudentId] = x.[ExamStudentServerId]) AS messagecount,"
                        + " x.[ExameID] AS MessageServerID, x.[ExamCreatedOn] AS CreateDate, 1 AS Message_IsRead, '' AS MessageColor,"
                        + " '' AS CreateTime, x.[ExamTypeName] AS Message_Body, x.[ExamCreatedOn] AS MessageCreatedOn,"
                        + " x.[ExamTypeName] AS Message_Category, e.[E_EmpName] AS PostedBy, '' AS SchoolName, '' AS SchoolOldlogo,"
                        + " 'Exam' AS CardType, CASE WHEN x.[ExamActiveStatus] = 0 THEN '1' ELSE '0' END AS isDeletedEvent,"
                        + " IFNULL(x.[ExamUpdatedOn], x.[ExamCreatedOn]) AS UpdatedDateTime,"
                        + " CASE WHEN x.[ExamActiveStatus] = 0 THEN 1 ELSE 0 END AS IsAdmin, '' AS SchoolLogo, e.[E_EmpName],"
                        + " IFNULL(x.[ExamUpdatedOn], x.[ExamCreatedOn]) AS SortTime"
                        + " FROM [tbl_Exam] x"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = x.[ExamCreatedBy] AND e.[E_StudentID] = x.[ExamStudentServerId]"
                        + " WHERE x.[ExamStudentServerId] = ?1"
                        + " UNION ALL"
                        + " SELECT '', 'ExamNew', 0, x.[ExamStudentServerId], x.[ExamName],"
                        + " (SELECT COUNT(*) FROM [tbl_ExamAttachmentNew] a WHERE a.[ExameID] = x.[ExameID]"
                        + " AND a.[ExamAttachment_StudentId] = x.[ExamStudentServerId] AND a.[DatabaseId] = x.[ExamDatabaseId]),"
                        + " x.[ExameID], x.[ExamCreatedOn], 1, '', '', x.[ExamTypeName], x.[ExamCreatedOn], x.[ExamTypeName], e.[E_EmpName], '', '',"
                        + " 'Exam', CASE WHEN x.[ExamActiveStatus] = 0 THEN '1' ELSE '0' END, IFNULL(x.[ExamUpdatedOn], x.[ExamCreatedOn]),"
                        + " CASE WHEN x.[ExamActiveStatus] = 0 THEN 1 ELSE 0 END, '', e.[E_EmpName], IFNULL(x.[ExamUpdatedOn], x.[ExamCreatedOn])"
                        + " FROM [tbl_ExamNew] x"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = x.[ExamCreatedBy] AND e.[E_StudentID] = x.[ExamStudentServerId]"
                        + " WHERE x.[ExamStudentServerId] = ?1 AND x.[ExamDatabaseId] = ?19"
                        + " UNION ALL"
                        + " SELECT '', 'Exam Result', 0, r.[ExamResult_StudentServerId], 'Exam Result', 0, r.[ExamResultID], r.[ExamResult_CreatedOn], 1,"
                        + " '', '', IFNULL(x.[ExamTypeName], r.[ExamTypeName]), r.[ExamResult_CreatedOn], 'Exam Result', e.[E_EmpName], '', '',"
                        + " 'Exam Result', '0', IFNULL(r.[ExamResult_UpdatedOn], r.[ExamResult_CreatedOn]), 0, '', e.[E_EmpName],"
                        + " IFNULL(r.[ExamResult_UpdatedOn], r.[ExamResult_CreatedOn])"
                        + " FROM [ExamResult] r"
                        + " LEFT JOIN [tbl_Exam] x ON x.[ExameID] = r.[ExamResult_ExamID] AND x.[ExamStudentServerId] = r.[ExamResult_StudentServerId]"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = r.[ExamResult_CreatedBy] AND e.[E_StudentID] = r.[ExamResult_StudentServerId]"
                        + " WHERE r.[ExamResult_StudentServerId] = ?1"
                        + " UNION ALL"
                        + " SELECT st.[ExamOtherSubTypeID], 'Other Exam Result', 0, d.[ExamOtherResultStudentId], 'Exam Result', 0,"
                        + " d.[ExamOtherResultDetailID], d.[ExamOtherResultCreatedON], 1, v.[ExamOtherResultSkillDetailTermID], '',"
                        + " t.[ExamTermName], d.[ExamOtherResultCreatedON], st.[ExamOtherSubTypeName], e.[E_EmpName], '', '',"
                        + " 'Exam Result', '0', IFNULL(d.[ExamOtherResultUpdatedOn], d.[ExamOtherResultCreatedON]), 0, '', e.[E_EmpName],"
                        + " IFNULL(d.[ExamOtherResultUpdatedOn], d.[ExamOtherResultCreatedON])"
                        + OTHER_RESULT_JOINS
                        + " WHERE d.[ExamOtherResultStudentId] = ?1"
                        + " GROUP BY d.[ExamOtherResultDetailID], st.[ExamOtherSubTypeID]"
                        + " UNION ALL"
                        + " SELECT '', 'Exam Result New', 0, r.[StudentId], 'Exam Result', 0, r.[ID], r.[CreatedOn], 1, tm.[Name], '',"
                        + " r.[ExamName], r.[CreatedOn], 'Exam Result', e.[E_EmpName], '', '', 'Exam Result',"
                        + " CASE WHEN r.[IsMarks] = 1 THEN '1' ELSE '0' END, IFNULL(r.[UpdatedOn], r.[CreatedOn]),"
                        + " CASE WHEN r.[IsPatternExam] = 1 THEN 1 ELSE 0 END, '', e.[E_EmpName], r.[CreatedOn]"
                        + " FROM [tbl_ScholasticResultMaster] r"
                        + " LEFT JOIN [tbl_ExamTermMaster] tm ON tm.[ID] = r.[ExamPatternTermMasterID] AND tm.[studentId] = r.[StudentId]"
                        + " AND tm.[databaseID] = r.[DatabaseId]"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = r.[CreatedBy] AND e.[E_StudentID] = r.[StudentId]"
                        + " WHERE r.[StudentId] = ?1 AND r.[DatabaseId] = ?19 AND IFNULL(r.[IsSoftDelete], 0) = 0"
                        + " UNION ALL"
                        + " SELECT '', 'Other Exam Result New', 0, d.[StudentId], 'Exam Result', 0, d.[CBSEExamCoScholasticResultID],"
                        + " MAX(d.[createdOn]), 1, d.[CBSEExamCoScholasticMasterID], '', IFNULL(r.[ExamName], tm.[Name]), MAX(d.[createdOn]),"
                        + " m.[Name], e.[E_EmpName], '', '', 'Exam Result', '0', MAX(d.[createdOn]), 0, '', e.[E_EmpName], MAX(d.[createdOn])"
                        + CO_SCHOLASTIC_JOINS
                        + " WHERE d.[StudentId] = ?1 AND d.[DatabaseId] = ?19 AND d.[isSoftDelete] = 0"
                        + " GROUP BY d.[CBSEExamCoScholasticResultID], d.[CBSEExamCoScholasticMasterID]"
                        + " UNION ALL"
                        + " SELECT '', 'StudentExamResult', 0, r.[StudentExamResult_StudentId], 'Exam Result',"
                        + " (SELECT COUNT(*) FROM [tbl_StudentResultUpload] u WHERE u.[StudentResultUpload_ResultId] = r.[StudentExamResult_ID]"
                        + " AND u.[StudentResultUpload_StudentId] = r.[StudentExamResult_StudentId]),"
                        + " r.[StudentExamResult_ID], r.[StudentExamResultPublishedOn], 1, r.[StudentExamResult_ExamName], '', r.[StudentExamNotes],"
                        + " r.[StudentExamResultPublishedOn], 'StudentExamResult', e.[E_EmpName], '', '', 'StudentExamResult', '0',"
                        + " r.[StudentExamResultPublishedOn], 0, '', e.[E_EmpName], r.[StudentExamResultPublishedOn]"
                        + " FROM [tbl_StudentExamResult] r"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = r.[StudentExamResult_PostedBy] AND e.[E_StudentID] = r.[StudentExamResult_StudentId]"
                        + " WHERE r.[StudentExamResult_StudentId] = ?1"
                        + " UNION ALL"
                        + " SELECT '', 'StudentExamResultNew', 0, b.[StudentID], 'Exam Result', COUNT(b.[AttachmentID]), b.[SERID],"
                        + " b.[ExamResultPublishedOn], 1, b.[ExamName], '', b.[StudentExamNotes], b.[ExamResultPublishedOn], 'StudentExamResult',"
                        + " e.[E_EmpName], '', '', 'StudentExamResult', '0', b.[ExamResultPublishedOn], 0, '', e.[E_EmpName], b.[ExamResultPublishedOn]"
                        + " FROM [tbl_CBSEExamBatchFileDetail] b"
                        + " LEFT JOIN [tbl_EmployeeInfo] e ON e.[E_EmpID] = b.[StudentExamCreatedBy] AND e.[E_StudentID] = b.[StudentID]"
                        + " WHERE b.[StudentID] = ?1 AND b.[databaseID] = ?19"
                        + " GROUP BY b.[SERID]"
                        + ") ORDER BY " + withoutDateSeparators("SortTime") + " DESC");

        // The graded skills of one other-exam result card: getExamSkillResults sends the result
        // detail, the sub type (the card's MessageUniqueId), the term (its MessageColor) and the
        // student.
        queries.put("GetExamSkillResult",
                "SELECT s.[ExamOtherSkillsID], s.[ExamOtherSkillName], d.[ExamOtherResultSkillDetailScore],"
                        + " st.[ExamOtherSubTypeID], st.[ExamOtherSubTypeName]"
                        + " FROM [tbl_ExamOtherResultSkillDetail] d"
                        + " JOIN [tbl_ExamOtherSkills] s ON s.[ExamOtherSkillsID] = d.[ExamOtherResultSkillDetail_ExamOtherSkillsID]"
                        + " AND s.[ExamOtherSkillsStudentId] = d.[ExamOtherResultSkillDetailStudentId]"
                        + " JOIN [tbl_ExamOtherSubType] st ON st.[ExamOtherSubTypeID] = s.[ExamOtherSubTypeID]"
                        + " AND st.[ExamOtherSubTypeStudentId] = s.[ExamOtherSkillsStudentId]"
                        + " WHERE d.[ExamOtherResultSkillDetailOtherResultDetailID] = ? AND st.[ExamOtherSubTypeID] = ?"
                        + " AND d.[ExamOtherResultSkillDetailTermID] = ? AND d.[ExamOtherResultSkillDetailStudentId] = ?"
                        + " ORDER BY s.[ExamOtherSkillsID]");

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

        // The quiz list (student, database): the student's active quizzes as wall cards, newest
        // first, with the columns of the wall's quiz cards; a started quiz counts as read. Only a
        // timed quiz has its minutes in CreateTime: the question screen runs a timer whenever
        // CreateTime is set.
        queries.put("GetQuizList",
                "SELECT '0' AS MessageUniqueId, 'Quiz' AS MessageType, 0 AS ParentMessageID, z.QuizStudentId AS Server_StudentID,"
                        + " z.Name AS Message_Title, (SELECT COUNT(*) FROM QuizDetail qd WHERE qd.QuizMasterID = z.ID"
                        + " AND qd.QuizDetailStudentId = z.QuizStudentId AND qd.QuizDetailDatabaseId = z.QuizDatabaseId) AS messagecount,"
                        + " z.ID AS MessageServerID, z.CreatedDate AS CreateDate, CASE WHEN zr.ID IS NULL THEN 0 ELSE 1 END AS Message_IsRead,"
                        + " CASE WHEN z.IsTimed = 1 THEN '1' ELSE '0' END AS MessageColor, CASE WHEN z.IsTimed = 1 THEN z.Duration ELSE '' END AS CreateTime,"
                        + " z.QuizDescription AS Message_Body, z.CreatedDate AS MessageCreatedOn, '' AS Message_Category,"
                        + " " + employeeName("z.CreatedBy", "z.QuizStudentId") + " AS PostedBy, '' AS SchoolName, '' AS SchoolOldlogo,"
                        + " 'Quiz' AS CardType, CASE WHEN zr.IsQuizCompleted = 1 THEN '1' ELSE '0' END AS isDeletedEvent,"
                        + " " + compactDate("IFNULL(z.UpdatedDate, z.CreatedDate)") + " AS UpdatedDateToOrder,"
                        + " CASE WHEN zr.IsQuizCompleted = 1 THEN 1 ELSE 0 END AS IsAdmin, '' AS SchoolLogo,"
                        + " " + employeeName("z.CreatedBy", "z.QuizStudentId") + " AS E_EmpName"
                        + " FROM QuizMaster z"
                        + " LEFT JOIN QuizResult zr ON zr.QuizMasterID = z.ID AND zr.StudentMasterID = z.QuizStudentId AND zr.QuizResultDatabaseId = z.QuizDatabaseId"
                        + " WHERE z.QuizStudentId = ? AND z.QuizDatabaseId = ? AND IFNULL(z.IsActive, 1) = 1"
                        + " ORDER BY UpdatedDateToOrder DESC");

        // One quiz as a wall card (student, database, quiz): a timed quiz has '1' in MessageColor,
        // its minutes in CreateTime; messagecount is the number of questions. A completed quiz has
        // isDeletedEvent '1' and IsAdmin 1.
        queries.put("GetQuizDetail",
                "SELECT q.[QuizStudentId] AS Server_StudentID, q.[Name] AS Message_Title,"
                        + " (SELECT COUNT(*) FROM [QuizDetail] d WHERE d.[QuizMasterID] = q.[ID] AND d.[QuizDetailStudentId] = q.[QuizStudentId]"
                        + " AND d.[QuizDetailDatabaseId] = q.[QuizDatabaseId]) AS messagecount, q.[ID] AS MessageServerID,"
                        + " CASE WHEN q.[IsTimed] = 1 THEN '1' ELSE '0' END AS MessageColor,"
                        + " CASE WHEN q.[IsTimed] = 1 THEN q.[Duration] ELSE '' END AS CreateTime,"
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
        queries.put("GetExamDetail", examDetail("tbl_Exam", "Exam", "tbl_ExamAttachment", "x.[ExameID]",
                " CASE WHEN x.[ExamActiveStatus] = 0 THEN 1 ELSE 0 END"));

        // The same card from the newer exam tables (exam for the attachment count, student, exam).
        // Here IsAdmin carries ExamActiveStatus, so a cancelled exam has 0.
        queries.put("GetExamDetailNew", examDetail("tbl_ExamNew", "ExamNew", "tbl_ExamAttachmentNew", "?", " x.[ExamActiveStatus]"));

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
                        + CO_SCHOLASTIC_JOINS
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
                        + OTHER_RESULT_JOINS
                        + " WHERE d.[ExamOtherResultStudentId] = ? AND d.[ExamOtherResultDetailID] = ?"
                        + " GROUP BY st.[ExamOtherSubTypeID] ORDER BY st.[ExamOtherSubTypeID]");
    }
}
