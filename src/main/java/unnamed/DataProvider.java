/*
 * Turns each content-resolver call into one SQLite operation on the shared school database and
 * reports writes back to observers. query first asks NamedQueries for SQL under the URI's last
 * segment, splicing a {condition} marker when the name is registered for one, and otherwise
 * queries the segment as a table expression. insert, update and delete use the segment as the
 * table. bulkInsert applies a whole sync batch in one transaction, updating rows that match the
 * key columns in rowKeys and inserting the rest. Cursors register for the URI they were read
 * through, and a write that reports a change notifies the URI it was called with.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's content provider for authority com.myly.kps.provider, backed by SchoolDatabaseHelper's
 * database. The last path segment of a URI (see ProviderUris) is either the name of a named query
 * (NamedQueries), run with the selection arguments bound in order, or a table name or table
 * expression (joins, aliases, GROUP BY) used as written as the FROM text of the query.
 */
public class DataProvider extends ContentProvider {

    /**
     * Table -> columns that identify a synced row. The sync sends a row again when it changes, so
     * bulkInsert updates the row with the same key values (keeping local-only columns such as the
     * read flags) and inserts only rows not stored yet.
     */
    private static final Map<String, String[]> rowKeys = new HashMap<>();

    static {
        // Key columns are listed in the order getKeySelection and getKeyValues walk them. The map
        // is looked up with the exact, case-sensitive segment text, so a table without an entry
        // here has every row inserted. For tbl_Event, a row with Event_ServerID 7 and StudentID 12
        // updates only stored rows matching both values, so the same event sent for two students
        // stays as two rows.
        rowKeys.put("tbl_Event", new String[]{"Event_ServerID", "StudentID"});
        rowKeys.put("tbl_Messages", new String[]{"MessageServerID", "Server_StudentID"});
        rowKeys.put("tbl_ParentReply", new String[]{"ParentMessageID", "Server_StudentID"});
        rowKeys.put("tbl_Attachment", new String[]{"MessageServerID", "AttachmentName"});
        rowKeys.put("tbl_StudentSettings", new String[]{"Server_StudentID"});
        rowKeys.put("tbl_Contactus", new String[]{"Server_StudentID"});
        rowKeys.put("tbl_EmployeeInfo", new String[]{"E_EmpID", "E_StudentID"});
        rowKeys.put("tbl_SchoolLogo", new String[]{"Branch_Id"});
        rowKeys.put("tbl_StudentMigration", new String[]{"MessageServerID", "Server_StudentID"});
        rowKeys.put("tbl_StudentInfo", new String[]{"StudentInfo_StServerID"});
        rowKeys.put("tbl_Club", new String[]{"ClubID", "Club_StudentID"});
        rowKeys.put("tbl_ClubClass", new String[]{"ClubClassID", "ClubStudentID"});
        rowKeys.put("tbl_BranchAssociation", new String[]{"BranchId", "ActionName"});
        rowKeys.put("tbl_GroupMaster", new String[]{"GroupID"});
        rowKeys.put("tbl_StudentGroup", new String[]{"GroupStudentID", "GroupStudentGroupMasterID"});
        rowKeys.put("tbl_Menu", new String[]{"MenuID", "MenuStudentId"});
        // Where a key includes a database column, as DatabaseID here, rows that agree on id and
        // student but differ in that column are stored side by side rather than replacing each
        // other.
        rowKeys.put("tbl_GpsClubData", new String[]{"id", "studentId", "DatabaseID"});
        rowKeys.put("tbl_Advertisement", new String[]{"Advt_ID", "AdvtUser_Id"});
        rowKeys.put("AdvertisementAttachment", new String[]{"AdvtAttach_ID", "AdvtUser_Id"});
        rowKeys.put("tblPaymentDetails", new String[]{"Branch_ID", "Student_ServerID"});
        rowKeys.put("tbl_NewsLetter", new String[]{"NewsLetter_ID", "Server_StudentID"});
        rowKeys.put("NewsLetterAttachment", new String[]{"NewsLetterAttachment_ID"});
        rowKeys.put("tbl_Notice", new String[]{"Notice_ID", "Server_StudentID"});
        rowKeys.put("tbl_NoticeAttachment", new String[]{"NoticeAttachment_ID"});
        rowKeys.put("Assignement", new String[]{"Assignement_ID", "Server_StudentID"});
        rowKeys.put("AssignementAttachment", new String[]{"AssignementAttachment_ID"});
        rowKeys.put("HolidayMaster", new String[]{"HolidayId", "HolidayStudentId"});
        rowKeys.put("tbl_TimeTable", new String[]{"ID", "Server_StudentID"});
        rowKeys.put("tbl_Subject", new String[]{"Subject_ID", "Subject_StudentID"});
        rowKeys.put("tbl_Period", new String[]{"Period_Id", "Period_studentId"});
        rowKeys.put("tbl_TimeTableMaster", new String[]{"ID", "studentId"});
        rowKeys.put("tbl_Exam", new String[]{"ExameID", "ExamStudentServerId"});
        rowKeys.put("tbl_ExamNew", new String[]{"ExameID", "ExamStudentServerId", "ExamDatabaseId"});
        rowKeys.put("tbl_ExamSubject", new String[]{"ID", "ExamSubjectStudentServerId"});
        rowKeys.put("tbl_ExamSubjectNew", new String[]{"ID", "ExamSubjectStudentServerId", "ExamSubject_DatabaseId"});
        rowKeys.put("tbl_ExamAttributeMaster", new String[]{"ID", "studentId", "databaseId"});
        rowKeys.put("tbl_CoScholasticMaster", new String[]{"ID", "StudentId", "DatabaseId"});
        rowKeys.put("tbl_ActivityMaster", new String[]{"ID", "StudentId", "DatabaseId"});
        rowKeys.put("tbl_ExamTermMaster", new String[]{"ID", "studentId", "databaseID"});
        rowKeys.put("tbl_CBSEExamCoscholasticeDetail", new String[]{"ID", "StudentId", "DatabaseId"});
        rowKeys.put("tbl_ScholasticResultMaster", new String[]{"ID", "StudentId", "DatabaseId"});
        rowKeys.put("tbl_ScholasticResultDetail", new String[]{"ID", "DatabaseId"});
        rowKeys.put("ExamResult", new String[]{"ExamResultID", "ExamResult_StudentServerId"});
        rowKeys.put("ExamSubjectResult", new String[]{"ExamSubjectResultID", "ExamStudentResult_StudentID"});
        rowKeys.put("tbl_ExamTerm", new String[]{"ExamTermID", "ExamTermStudentId"});
        rowKeys.put("tbl_ExamType", new String[]{"ExamTypeID", "ExamTypeStudentId"});
        rowKeys.put("tbl_ExamOtherSubType", new String[]{"ExamOtherSubTypeID", "ExamOtherSubTypeStudentId"});
        rowKeys.put("tbl_ExamOtherSkills", new String[]{"ExamOtherSkillsID", "ExamOtherSkillsStudentId"});
        rowKeys.put("tbl_ExamOtherResultSkillDetail", new String[]{"ExamOtherResultSkillDetailID", "ExamOtherResultSkillDetailStudentId"});
        rowKeys.put("tbl_ExamOtherResultDetail", new String[]{"ExamOtherResultDetailID", "ExamOtherResultStudentId"});
        rowKeys.put("tbl_StudentExamResult", new String[]{"StudentExamResult_ID", "StudentExamResult_StudentId"});
        rowKeys.put("tbl_StudentResultUpload", new String[]{"StudentResultUploadID", "StudentResultUpload_StudentId"});
        rowKeys.put("tbl_ExamAttachment", new String[]{"ExamAttachment_ID", "ExamAttachment_StudentId"});
        rowKeys.put("tbl_ExamAttachmentNew", new String[]{"ExamAttachment_ID", "ExamAttachment_StudentId", "DatabaseId"});
        rowKeys.put("tbl_CBSEExamBatchFileDetail", new String[]{"SERID", "StudentID", "databaseID", "AttachmentID"});
        // MessageQueue_Type is part of the key, so a queue row is replaced only by a row with the
        // same server id, student and type; rows that share a server id but differ in type are all
        // kept.
        rowKeys.put("tbl_MessageQueue", new String[]{"MessageQueue_ServerID", "MessageQueue_StudentID", "MessageQueue_Type"});
        rowKeys.put("tbl_FeeManagement", new String[]{"Fee_ServerID", "Fee_StudentID"});
        rowKeys.put("tbl_feeReceipt", new String[]{"ID", "StudentID", "DatabaseID"});
        rowKeys.put("tbl_Gallary", new String[]{"GallaryID", "Server_StudentID", "DatabaseID"});
        rowKeys.put("tbl_GallaryImages", new String[]{"GallaryDetailID", "Server_StudentID", "DatabaseID"});
        rowKeys.put("tbl_GalleryLikes", new String[]{"ID", "DatabaseID"});
        rowKeys.put("tbl_GalleryComments", new String[]{"ID", "DatabaseID"});
        rowKeys.put("tbl_GalleryDetailLikes", new String[]{"ID", "DatabaseID"});
        rowKeys.put("tbl_GalleryDetailComments", new String[]{"ID", "DatabaseID"});
        rowKeys.put("tbl_GalleryLikeComments", new String[]{"GalleryID", "DatabaseID"});
        rowKeys.put("tbl_GalleryDetailLikeComments", new String[]{"GalleryDetailID", "DatabaseID"});
        rowKeys.put("QuizMaster", new String[]{"ID", "QuizStudentId", "QuizDatabaseId"});
        rowKeys.put("QuizDetail", new String[]{"ID", "QuizDetailStudentId", "QuizDetailDatabaseId"});
        rowKeys.put("QuizResult", new String[]{"QuizMasterID", "StudentMasterID", "QuizResultDatabaseId"});
        rowKeys.put("QuizResultDetail", new String[]{"QuizDetailID", "QuizResultID"});
        rowKeys.put("ParentMessageEmpID", new String[]{"ParentMessage_ParentMessageID", "ParentMessage_EmpID"});
        rowKeys.put("tbl_ParentMessageAttachment", new String[]{"ParentMessageAttachment_ID"});
        // Attendance is keyed by student and SelectedMonth, so each synced month overwrites the
        // stored row of that student and month instead of adding another.
        rowKeys.put("tbl_Attendance", new String[]{"Server_StudentID", "SelectedMonth"});
        rowKeys.put("tbl_StudyPlanner", new String[]{"AssignmentServerId", "StudentId"});
    }

    @Override
    public boolean onCreate() {
        // No database work happens at creation; every operation reaches the database through
        // getDatabase when it runs, and returning true reports the provider as loaded.
        return true;
    }

    private SQLiteDatabase getDatabase() {
        // The provider keeps no database reference; each operation asks
        // SchoolDatabaseHelper.getInstance for it, passing the provider's context.
        return SchoolDatabaseHelper.getInstance(getContext()).getDatabase();
    }

    /**
     * The decoded last path segment. The URI is never parsed again from its text, because table
     * expressions may hold ? placeholders, spaces and brackets.
     */
    private static String getSegment(Uri uri) {
        return uri.getLastPathSegment();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String segment = getSegment(uri);
        SQLiteDatabase db = getDatabase();
        Cursor cursor;
        // NamedQueries returns null for any name it does not hold, which sends the segment to the
        // table branch below. Named queries ignore projection, selection and sortOrder, because
        // only the SQL and the arguments reach rawQuery.
        String sql = NamedQueries.getSql(segment);
        if (sql != null) {
            // Only registered names have their last argument removed, and only when at least one
            // argument was sent. For GetAssignmentList called with ["12", "12", " AND
            // Assignment_WorkType='1'"], the last value becomes the condition, boundArgs becomes
            // ["12", "12"] for the two placeholders, and the text replaces {condition}.
            if (NamedQueries.takesCondition(segment) && selectionArgs != null && selectionArgs.length > 0) {
                String condition = selectionArgs[selectionArgs.length - 1];
                String[] boundArgs = new String[selectionArgs.length - 1];
                System.arraycopy(selectionArgs, 0, boundArgs, 0, boundArgs.length);
                // A null condition becomes empty text, so the list runs without the extra filter.
                sql = sql.replace("{condition}", condition == null ? "" : condition);
                selectionArgs = boundArgs;
            }
            // rawQuery binds the arguments to the placeholders in the order they appear in the SQL
            // text, or by number where the SQL uses ?N. The argument array must therefore match
            // the counts and positions documented on each named query.
            cursor = db.rawQuery(sql, selectionArgs);
        } else {
            // SQLiteDatabase.query builds "SELECT projection FROM segment WHERE selection ORDER BY
            // sortOrder" without bracketing the selection, so placeholders bind in the order they
            // appear in that text.
            cursor = db.query(false, segment, projection, selection, selectionArgs, null, null, sortOrder, null);
        }
        // The cursor is registered for change reports on the URI it was queried with; the writes
        // below report the URI they were called with.
        if (cursor != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is given for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The segment is used as the table name. SQLiteDatabase.insert returns -1 instead of
        // throwing when the row cannot be stored, for example on a constraint conflict.
        long rowId = getDatabase().insert(getSegment(uri), null, values);
        if (rowId > 0) {
            notifyChange(uri);
        }
        // The row id is appended whatever the outcome, so a failed insert into tbl_Menu returns a
        // URI ending in -1; callers tell success from the last segment.
        return Uri.withAppendedPath(uri, String.valueOf(rowId));
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String table = getSegment(uri);
        String[] keys = rowKeys.get(table);
        SQLiteDatabase db = getDatabase();
        int written = 0;
        // The whole batch runs in one transaction. All rows are committed together, and an
        // exception from any row skips setTransactionSuccessful, so endTransaction rolls every row
        // back.
        db.beginTransaction();
        try {
            for (ContentValues row : values) {
                // Null entries in the array are skipped and not counted.
                if (row == null) {
                    continue;
                }
                // keyValues stays null when the table has no entry in rowKeys or the row lacks one
                // of its key columns; such rows go straight to insert.
                String[] keyValues = keys == null ? null : getKeyValues(row, keys);
                // The update is tried first. For keys [MenuID, MenuStudentId] and a row holding 5
                // and 12, this runs an update WHERE [MenuID]=? AND [MenuStudentId]=? with ["5",
                // "12"]. Only when no stored row matched does the row go to insert.
                if (keyValues != null && db.update(table, row, getKeySelection(keys), keyValues) > 0) {
                    written++;
                } else if (db.insert(table, null, row) != -1) {
                    written++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Observers are notified once for the whole batch, and not at all when nothing was
        // written.
        if (written > 0) {
            notifyChange(uri);
        }
        return written;
    }

    /**
     * The row's values for the key columns, or null when the row lacks one of them (it is then
     * inserted as it is).
     */
    private static String[] getKeyValues(ContentValues row, String[] keys) {
        String[] keyValues = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            Object value = row.get(keys[i]);
            // ContentValues.get gives null both for a missing key and for a key set to null;
            // either case makes the whole row insert-only.
            if (value == null) {
                return null;
            }
            // A Boolean in ContentValues is stored as the integer 1 or 0, which "true" or "false"
            // would never match, so Booleans become "1" or "0". Any other value uses toString, so
            // 42L becomes "42".
            keyValues[i] = value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : value.toString();
        }
        return keyValues;
    }

    private static String getKeySelection(String[] keys) {
        StringBuilder selection = new StringBuilder();
        for (String key : keys) {
            if (selection.length() > 0) {
                selection.append(" AND ");
            }
            // Names are bracketed to quote them and joined with AND in key order. Keys [ID,
            // Server_StudentID] give "[ID]=? AND [Server_StudentID]=?", whose placeholders line up
            // with the array from getKeyValues.
            selection.append('[').append(key).append("]=?");
        }
        return selection.toString();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The segment is the table. Selection and arguments pass through unchanged, so a null
        // selection updates every row of that table.
        int count = getDatabase().update(getSegment(uri), values, selection, selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row of the segment's table; the number of deleted rows
        // decides whether observers are told.
        int count = getDatabase().delete(getSegment(uri), selection, selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    private void notifyChange(Uri uri) {
        // Passing no observer means every observer registered for the URI is notified, the
        // caller's own included.
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
