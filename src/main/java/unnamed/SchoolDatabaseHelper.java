/*
 * Manages one shared SQLite database for the app. On first construction it copies a prebuilt
 * database file out of the app's assets if none exists on the device; afterwards it migrates that
 * file in place. When the stored version is lower than DATABASE_VERSION, SQLiteOpenHelper calls
 * onUpgrade, which enters a fall-through chain of schema steps at the stored version, then runs
 * createTables to guarantee core tables and columns, then resetSyncDates to blank the stored sync
 * times. Every DDL and delete statement goes through executeSql, which swallows failures, so a
 * step can be rerun against a schema that already has its tables or columns.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.myly.kps.R;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Singleton helper: the constructor is private, so callers obtain the one instance through
 * getInstance and share its context, its file and its cached handle.
 */
public class SchoolDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Used twice, as the file name under the app's database directory and as the asset name read
	 * by copyDatabaseFromAssets, so the bundled asset must carry exactly this name.
	 */
	private static final String DATABASE_NAME = "schoolA2Z.db";
	/**
	 * Target schema version. A device whose stored version is lower gets onUpgrade with that value
	 * as oldVersion. A step for a new version has to be reached by fall-through, so the break that
	 * ends the 33/34 block must move below any new case.
	 */
	private static final int DATABASE_VERSION = 35;
	/**
	 * Created lazily inside the synchronized getInstance and never reset, so it lives for the rest
	 * of the process.
	 */
	private static SchoolDatabaseHelper instance;
	/**
	 * Application context passed in by getInstance; used for the asset manager, the database path
	 * and the app_request resource checked during upgrades.
	 */
	private final Context context;
	/**
	 * Handle cached by getDatabase and handed to every caller until it is found closed; stays null
	 * until the first getDatabase call.
	 */
	private SQLiteDatabase database;

	/**
	 * Runs SQLiteOpenHelper setup, then seeds the file from assets. An exception from seeding is
	 * printed and swallowed, so construction goes on; if the copy fails after getReadableDatabase
	 * has created the file, the device is left with that empty file.
	 */
	private SchoolDatabaseHelper(Context context) {

		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
		Log.e("DatabaseHelper", " DatabaseHelper " + DATABASE_VERSION);

		try {
			// Seeding happens inside the constructor, so the asset copy runs the first time
			// getInstance is called, on whatever thread makes that call.
			createDatabase();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized so two threads arriving together cannot each build a helper and each run
	 * createDatabase against the same file.
	 */
	public static synchronized SchoolDatabaseHelper getInstance(Context context) {
		// Use the application context, which will ensure that you don't accidentally leak an Activity's context.
		if (instance == null) {
			instance = new SchoolDatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Left empty because the schema comes from the copied asset and from onUpgrade. When
	 * createDatabase calls getReadableDatabase on a missing file, this runs on the new empty file,
	 * which the asset copy then overwrites.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

    /**
     * Enters the switch at the stored version and, with no break between cases, runs every later
     * step in order until the break after addPaymentGatewayColumns. For example, oldVersion 29
     * runs addParentReplyReadFlag, createNoticeTables, addNoticeGroupColumns,
     * addBlockedCommunicationColumns, the 33/34 block and addPaymentGatewayColumns, then
     * createTables and resetSyncDates. A value with no matching case goes to default and skips
     * every step, but the two calls after the switch still run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("Dbhelper ", "onUpgrade " + " oldVersion:" + oldVersion + "  newVersion:" + newVersion);
        // Puts the version pair into the Crashlytics user email field; for an upgrade from 29 the
        // value is "29 @ 35".
        Crashlytics.setUserEmail(oldVersion + " @ " + newVersion);
        // Cases fall through so that every later migration runs as well
        switch (oldVersion) {
            // Versions 0 and 1 share this first step; the same sharing happens for 18 and 19
            // (clearAllTables) and for 22 and 23 (createGalleryTables).
            case 0:
            case 1:
                addPaymentTables(db);
            case 2:
                addPaymentTheme(db);
            case 3:
                addEmployeeFlags(db);
            case 4:
                addMessageSchema(db);
            case 5:
                // createTables tries to add the same column after the switch; whichever statement
                // runs second meets the existing column, fails, and is ignored by executeSql.
                executeSql(db, " alter table [tbl_Students] ADD COLUMN [Branch_IsPremium] BOOL NOT NULL DEFAULT 0");
            case 6:
                executeSql(db, " alter table [tblPaymentDetails] ADD COLUMN [PaymentActive] BOOL NOT NULL DEFAULT 0");
            case 7:
                createHolidayTable(db);
            case 8:
                createTimeTableTables(db);
            case 9:
                addExamTables(db);
            case 10:
                addEmailAndVisibilityColumns(db);
            case 11:
                createStudentInfoTable(db);
            case 12:
                addClubAndGroupTables(db);
            case 13:
                // Compares the app_request resource string with "newtown"; the newsletter rows are
                // cleared only when it matches, and in every case control falls through to step
                // 14.
                if (context.getString(R.string.app_request).equals("newtown")) {
                    clearNewsLetters(db);
                }
            case 14:
                createExamResultTables(db);
            case 15:
                createParentMessageAttachmentTable(db);
            case 16:
                addAttachmentUrlColumns(db);
            case 17:
                createEtaTable(db);
            case 18:
            case 19:
                // First of several calls to clearAllTables: createNoticeTables at step 30 calls it
                // again, so a database starting at 19 or lower is emptied twice in one upgrade,
                // and three times when app_request is "pozo".
                clearAllTables(db);
            case 20:
                addExamCancelDate(db);
            case 21:
                createQuizTables(db);
            case 22:
            case 23:
                createGalleryTables(db);
            case 24:
                clearAttendance(db);
            case 25:
                addFeeReceiptTable(db);
            case 26:
                clearFeeReceipts(db);
            case 27:
                createExamNewTables(db);
            case 28:
                createS3BucketTable(db);
            case 29:
                addParentReplyReadFlag(db);
            case 30:
                createNoticeTables(db);
            case 31:
                addNoticeGroupColumns(db);
            case 32:
                addBlockedCommunicationColumns(db);
            // Cases 33 and 34 share this block and then fall into the payment gateway step. Devices
            // at 32 or below pass through both.
            case 33:
            case 34:
                // Only when app_request equals "pozo". Besides everything clearAllTables empties,
                // this block deletes the tbl_Parent, tbl_Students and tbl_StudentSettings rows,
                // which clearAllTables leaves in place, and repeats the tbl_StudentInfo delete.
                if (context.getString(R.string.app_request).equals("pozo")) {
                    // AppPreferences.resetAll is called before any table is emptied, and it is the
                    // only call in this method outside the database, Crashlytics and logging.
                    AppPreferences.getInstance(context).resetAll();
                    clearAllTables(db);
                    String query = "delete from [tbl_Parent]";
                    executeSql(db, query);
                    query = "delete from [tbl_Students]";
                    executeSql(db, query);
                    query = "delete from [tbl_StudentInfo]";
                    executeSql(db, query);
                    query = "delete from [tbl_StudentSettings]";
                    executeSql(db, query);
                }
                // Runs for every device whose stored version is 34 or below, whatever the
                // app_request value, because every earlier case falls through to it.
                addPaymentGatewayColumns(db);
                // Ends fall-through so default is not entered; the work after the switch runs for
                // every path.
                break;
            default:
                break;
        }
        // Runs after every migration path. It creates core tables only where they are missing, so
        // existing rows stay. Its trailing ALTERs fail and are ignored on tables that already have
        // those columns.
        createTables(db);
        // Runs last, after every schema step, so the blanked sync values are the final state the
        // upgrade leaves behind.
        resetSyncDates(db);
    }

    /**
     * Writes an empty string into LastSyncDate on every tbl_Students row and into SyncDateTime on
     * every tbl_LastSyncDateTime row, since a null where clause makes update touch all rows. These
     * calls use db.update directly rather than executeSql, so a missing table or column raises an
     * SQLiteException out of onUpgrade instead of being ignored.
     */
    private void resetSyncDates(SQLiteDatabase db) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("LastSyncDate", "");
        db.update("tbl_Students", contentValues, null, null);

        // Resetting table tbl_LastSyncDateTime
        contentValues.clear();
        // Clearing the shared ContentValues first keeps LastSyncDate out of the second update,
        // whose table has no such column.
        contentValues.put("SyncDateTime", "");
        db.update("tbl_LastSyncDateTime", contentValues, null, null);
    }

    /**
     * Brings each database to a common minimum whatever path it took. CREATE TABLE if not exists
     * leaves existing tables and their rows untouched, while the trailing ALTERs add columns that
     * older tables may lack. tbl_BranchAssociation is created without if not exists, so on a
     * database that already has it that statement fails and is ignored.
     */
    private void createTables(SQLiteDatabase db) {
        // A tbl_Students created here gets isNewApi defaulting to 1, while clearAllTables adds the
        // same column to an existing table with default 0, so new rows default differently
        // depending on how the table came to exist.
        String query = "CREATE TABLE if not exists [tbl_Students] ( [Student_ID] integer PRIMARY KEY"
                + ", [StudentServer_ID] integer"
                + ", [Student_FirstName] text"
                + ", [Student_MiddleName] text"
                + ", [Student_LastName] text"
                + ", [Student_Gender] text"
                + ", [Student_DOB] text"
                + ", [Parent_ID] integer"
                + ", [Class_Name] text"
                + ", [isDefault] BOOL"
                + ", [LastSyncDate] text"
                + ", [Student_BranchID] Integer"
                + ", [Student_SchoolID] Integer"
                + ", [SchoolLogo] text"
                + ", [isImageExist] text" + ", [serverImagePath] text" + ", [localImagePath] text" + ", [isImageExistLocally] bit" + ", [isActive] bit" + ", [BranchName] text" + ", [StudentSoftDelete] BOOL" + ", [StudentIsActive] BOOL" + ", [Branch_IsPremium] BOOL" + ", [DatabaseID] INT" + ", [isNewApi] INT DEFAULT 1"
                + ");";
        executeSql(db, query);

        // tbl_StudentMigration is created only here; clearAllTables empties it when that runs.
        query = "CREATE TABLE if not exists tbl_StudentMigration"+
                "( [ID] INTEGER PRIMARY KEY AUTOINCREMENT"+
                ",[MessageServerID] INTEGER"+
                ", [CreateTime] Text"+
                ",  [CreateDate] Text"+
                ",  [Message_Title] Text"+
                ",  [Message_Type] Text"+
                ",  [Message_Category] Text"+
                ",  [Message_Body] Text"+
                ",  [MessageCreatedBy] Text"+
                ",[PostedBy] INTEGER"+
                ",  [Message_CreatedOn] Text"+
                ", [Server_StudentID] INTEGER"+
                ", [Message_IsRead] BOOL"+
                ", SchoolName text"+
                ", SchoolID INTEGER" +
                ",UpdatedDateTime INTEGER" +
                ",Branch_Id INTEGER"+
                ");";
        executeSql(db, query);

        query = " CREATE TABLE if not exists [tbl_Advertisement] ("
                + "[ID] INTEGER PRIMARY KEY AUTOINCREMENT"
                + ", [Advt_ID] INTEGER"
                + ", [Advt_Title] Text"
                + ", [Advt_SponsorContent] Text"
                + ", [Advt_Description] Text"
                + ", [Advt_Logo] Text"
                + ", [Advt_Logo_isDownloaded] bit"
                + ", [Advt_Image] Text"
                + ", [Advt_Image_isDownloaded] bit"
                + ", [Advt_IsActive] bit"
                + ", [Advt_Position] INTEGER"
                + ", [Advt_SponsorLink] text"
                + ", [AdvtUser_ViewCount] INTEGER"
                + ", [AdvtUser_ClickCount] INTEGER"
                + ", [AdvtUser_Id] INTEGER" + ", [Advt_UpdatedDateTime] INTEGER" + ");";
        executeSql(db, query);

        query = " CREATE TABLE if not exists AdvertisementAttachment("
                + "[ID] INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "[AdvtAttach_ID] INTEGER, "
                + "[AdvtAttach_AdvtID] INTEGER, "
                + "[AdvtAttach_Attachment] text, "
                + "[AdvtAttach_ActualName] text, "
                + "[AdvtAttachStatistics_Count] INTEGER, "
                + "AdvtUser_Id INTEGER" + ");\n";
        executeSql(db, query);

        // When addMessageSchema has already created this table at step 4, this statement changes
        // nothing; its column list matches that one.
        query = "CREATE TABLE if not exists [tbl_NewsLetter] ("
                + "[NewsLetter_ID] INTEGER"
                + ", [NewsLetter_Title] TEXT"
                + ", [Server_StudentID] INTEGER "
                + ", [NewsLetter_Description] TEXT"
                + ", [NewsLetter_CreatedBy] TEXT "
                + ", [NewsLetter_CreatedOn] TEXT "
                + ", [NewsLetter_IsActive] BOOL"
                + ", [NewsLetter_Attachment] INT"
                + ", [NewsLetter_For] TEXT" + ", [NewsLetter_UpdatedID] INTEGER"
                + ", [NewsLetter_IsRead] BOOL"
                + ", [NewsLetter_UpdateOn] TEXT)";
        executeSql(db, query);

        query = "CREATE TABLE if not exists [NewsLetterAttachment] ("
                + "[NewsLetterAttachment_ID] INTEGER, "
                + "[NewsLetterAttachment_NewsLetterID] INTEGER, "
                + " [NewsLetterAttachment_ActualName] TEXT, "
                + "[NewsLetterAttachment_FileSize] TEXT)";
        executeSql(db, query);

        query = "CREATE TABLE if not exists [tbl_Menu] ( [MenuID] INTEGER"
                + ",[MenuName] TEXT"
                + ", [MenuIsActive] BOOL" + ", [MenuStudentId] INT);";
        executeSql(db, query);

        query = "CREATE TABLE if not exists [Assignement] ([Assignement_ID] INTEGER, [Assignement_Title] TEXT, "
                + "[Assignement_Description] TEXT, "
                + "[Server_StudentID] INTEGER, "
                + "[Assignement_CreatedBy] INT, [Assignement_CreatedOn] TEXT"
                + ", [Assignement_IsActive] BOOL"
                + ",[Assignement_For] TEXT"
                + ",  [Assignement_DueDate] TEXT"
                + ", [Assignement_IsApp] INT"
                + ", [Assignement_UpdatedID] INT"
                + ",[Assignement_IsRead] BOOL"
                + ",[Assignement_UpdateOn] TEXT, [Assignment_WorkType] INT DEFAULT 2" + ");";

        executeSql(db, query);

        query = "CREATE TABLE if not exists [AssignementAttachment] ("
                + "[AssignementAttachment_ID] INTEGER, "
                + "[AssignementAttachment_AssignementID] INT, "
                + " [AssignementAttachment_ActualName] TEXT, "
                + "[AssignementAttachment_FileSize] TEXT, [AssignementAttachment_URL] TEXT"
                + ");";

        executeSql(db, query);

        query = "CREATE TABLE if not exists [tbl_SchoolLogo] ( [ID] INTEGER PRIMARY KEY AUTOINCREMENT, [BranchLogo] Text, [Branch_Id] INTEGER, [Branch_CustomerId] INTEGER);";
        executeSql(db, query);

        query = "CREATE TABLE if not exists [tbl_ExamOtherResultDetail] ([ExamOtherResultDetailID] INTEGER"
                + ", [ExamOtherResultCreatedON] TEXT"
                + ", [ExamOtherResultCreatedBy] INT"
                + ", [ExamOtherResultUpdatedOn] TEXT"
                + ", [ExamOtherResultUpdatedBy] INT"
                + ", [ExamOtherResultStudentId] INT"
                + ", [ExamOtherResultDetailDateTime] TEXT);";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_BranchAssociation] ( [BranchId] INT"
                + ",[IsActive] BOOL"
                + ", [AssociationDate] TEXT"
                + ", [ActionName] TEXT);";
        executeSql(db, query);
        // These three ALTERs repeat columns already in the CREATE above; they succeed only on a
        // tbl_Students built before those columns existed and otherwise fail and are ignored.
        query = " ALTER TABLE [tbl_Students] ADD COLUMN [Branch_IsPremium] BOOL NOT NULL DEFAULT 0";
        executeSql(db, query);
        query = " ALTER TABLE  [tbl_Students] ADD COLUMN  [LastSyncDate] Text";
        executeSql(db, query);
        // Declares DatabaseID with no type, which SQLite accepts; createEtaTable adds the same
        // column typed INT, and the first statement to succeed fixes the column's declared type.
        query = "Alter table tbl_Students ADD COLUMN [DatabaseID]  NOT NULL DEFAULT 0";
        executeSql(db, query);
        // tbl_Gallary is never created in this class; where that table is absent this statement
        // fails and is ignored like the rest.
        query = "Alter table tbl_Gallary ADD COLUMN [isRead] bit";
        executeSql(db, query);
    }

    // Runs a statement and ignores failures such as already existing tables or columns
    private void executeSql(SQLiteDatabase db, String query) {
        // Every schema and delete statement in this class passes through here, so one failing
        // statement is printed and skipped and the next still runs; callers get no signal whether
        // it took effect.
        try {
            db.execSQL(query);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Step for stored versions 0 and 1. Creates tblPaymentDetails without if not exists, then adds
     * five tbl_FeeManagement columns one statement at a time, since SQLite's ALTER TABLE adds one
     * column per statement and one failed addition must not stop the others.
     */
    private void addPaymentTables(SQLiteDatabase db) {
        //table creation for payment Details settings
        String query = "CREATE TABLE tblPaymentDetails(ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "Branch_ID INTEGER," +
                "Payment_Mid text," +
                "Payment_MerchantKey text," +
                "Payment_CHANNELID text," +
                "Payment_INDUSTRYTYPE_ID text," +
                "Student_ServerID INTEGER," +
                "Payment_WEBSITE text" +
                ")";
        executeSql(db, query);
        query = "ALTER TABLE tbl_FeeManagement ADD COLUMN ConvienceFee INTEGER";
        executeSql(db, query);

        query = "ALTER TABLE tbl_FeeManagement ADD COLUMN TransactionID INTEGER";
        executeSql(db, query);

        query = "ALTER TABLE tbl_FeeManagement ADD COLUMN ORDERID INTEGER";
        executeSql(db, query);

        query = "ALTER TABLE tbl_FeeManagement ADD COLUMN PDFPath text";
        executeSql(db, query);

        query = "ALTER TABLE tbl_FeeManagement ADD COLUMN PaymentActive text";
        executeSql(db, query);
    }

    /**
     * Step for version 2; the column lands only if tblPaymentDetails exists, either from
     * addPaymentTables earlier in the chain or from the seeded file.
     */
    private void addPaymentTheme(SQLiteDatabase db) {
        String query = "ALTER TABLE tblPaymentDetails ADD COLUMN Payment_Theme TEXT";
        executeSql(db, query);
    }

    /**
     * Step for version 3.
     */
    private void addEmployeeFlags(SQLiteDatabase db) {
        String query;
        // NOT NULL with a default fills every existing employee row at once: Emp_IsActive reads 0
        // and Emp_IsSoftDelete reads 1 until rows are rewritten.
        query = "ALTER TABLE tbl_EmployeeInfo ADD COLUMN Emp_IsActive BOOL  NOT NULL DEFAULT '0'";
        executeSql(db, query);
        query = "ALTER TABLE tbl_EmployeeInfo ADD COLUMN Emp_IsSoftDelete BOOL  NOT NULL DEFAULT '1'";
        executeSql(db, query);
    }

    /**
     * Step for version 4: adds unique-id and individual flags to replies and messages, then
     * creates the newsletter and assignment tables. These layouts lack columns added later:
     * Assignment_WorkType arrives in addExamTables (step 9) and the attachment URL columns in
     * addAttachmentUrlColumns (step 16).
     */
    private void addMessageSchema(SQLiteDatabase db) {
        // Each existing employee row gets EmpStatus 'Non App User' from the default.
        String query = "ALTER TABLE tbl_EmployeeInfo ADD COLUMN EmpStatus TEXT NOT NULL DEFAULT 'Non App User'";
        executeSql(db, query);

        query = "ALTER TABLE tbl_ParentReply ADD COLUMN MessageUniqueId INTEGER";
        executeSql(db, query);

        query = "ALTER TABLE tbl_ParentReply ADD COLUMN IsIndividual BOOL";
        executeSql(db, query);
        query = "ALTER TABLE tbl_Messages ADD COLUMN MessageUniqueId INTEGER";
        executeSql(db, query);
        query = "alter table tbl_Messages ADD COLUMN IsIndividual BOOL";
        executeSql(db, query);
        query = "CREATE TABLE [ParentMessageEmpID] ([ParentMessage_ID] INTEGER NOT NULL"
                + ",[ParentMessage_ParentMessageID] INT"
                + ", [ParentMessage_EmpID] TEXT) ";
        executeSql(db, query);

        // createTables issues the same table with if not exists after the switch, so when this
        // statement succeeds the later one changes nothing.
        query = "CREATE TABLE [tbl_NewsLetter] ("
                + "[NewsLetter_ID] INTEGER," + " [NewsLetter_Title] TEXT, "
                + "[Server_StudentID] INTEGER,   [NewsLetter_Description] TEXT, "
                + "[NewsLetter_CreatedBy] TEXT, [NewsLetter_CreatedOn] TEXT,   "
                + "[NewsLetter_IsActive] BOOL"
                + ", [NewsLetter_Attachment] INT"
                + ", [NewsLetter_For] TEXT"
                + ", [NewsLetter_UpdatedID] INTEGER," + " [NewsLetter_IsRead] BOOL"
                + ", [NewsLetter_UpdateOn] TEXT)";
        executeSql(db, query);

        query = "CREATE TABLE [NewsLetterAttachment] ("
                + "[NewsLetterAttachment_ID] INTEGER, [NewsLetterAttachment_NewsLetterID] INTEGER,  "
                + " [NewsLetterAttachment_ActualName] TEXT, "
                + "[NewsLetterAttachment_FileSize] TEXT)";
        executeSql(db, query);

        // Plain CREATE, so where Assignement already exists this fails and the existing table and
        // rows stay as they are.
        query = "CREATE TABLE [Assignement] ([Assignement_ID] INTEGER"
                + ", [Assignement_Title] TEXT, [Assignement_Description] TEXT, "
                + "[Server_StudentID] INTEGER,   [Assignement_CreatedBy] INT"
                + ", [Assignement_CreatedOn] TEXT, [Assignement_IsActive] BOOL"
                + ",[Assignement_For] TEXT,  [Assignement_DueDate] TEXT"
                + ", [Assignement_IsApp] INT"
                + ", [Assignement_UpdatedID] INT"
                + ",[Assignement_IsRead] BOOL"
                + ",[Assignement_UpdateOn] TEXT"
                + ")";
        executeSql(db, query);

        query = "CREATE TABLE [AssignementAttachment] ("
                + "[AssignementAttachment_ID] INTEGER, [AssignementAttachment_AssignementID] INT,  "
                + "[AssignementAttachment_ActualName] TEXT, "
                + "[AssignementAttachment_FileSize] TEXT)";
        executeSql(db, query);
    }

    /**
     * Step for version 7; HolidayMaster has no if not exists, so on a database already holding it
     * the statement fails and is ignored.
     */
    private void createHolidayTable(SQLiteDatabase db) {
        String query = "CREATE TABLE [HolidayMaster] ( [HolidayId] INTEGER "
                + ",  [Holiday_FromDate] TEXT"
                + ", [Holiday_FromSystemDate] TEXT"
                + ", [Holiday_ToDate] TEXT"
                + ", [Holiday_ToSystemDate] TEXT"
                + ",   [Holiday_IsActive] BOOL"
                + ", [Holiday_HolidayName] TEXT"
                + ", [HolidayStudentId] INT"
                + ", [Holliday_CreateDate] TEXT"
                + ",  [Holliday_UpdateDate] TEXT"
                + ", [Holliday_CreatedBy] INT"
                + ",[Holliday_UpdatedBy] INT)";
        executeSql(db, query);
    }

    /**
     * Step for version 8. tbl_TimeTable is dropped first, so its rows are lost and it is rebuilt
     * with the columns below; the other tables are plain CREATEs that fail and are ignored if
     * present.
     */
    private void createTimeTableTables(SQLiteDatabase db) {
        String query = "DROP TABLE IF EXISTS tbl_TimeTable";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_TimeTable] ([ID] INTEGER"
                + ", [ClsDay] Text"
                + ",   [ClsCalender_PeriodID] INTEGER"
                + ", [SubjectID] INTEGER"
                + ",  [TeacherID] INTEGER"
                + ", [ClassID] INTEGER"
                + ", [UpdateDateTime] TEXT"
                + ",  [Server_StudentID] INTEGER"
                + ", [Calender_UniqueId] TEXT"
                + ", [createdBy] INTEGER"
                + ")";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_Subject] ( [Subject_ID] INTEGER"
                + ",  [Subject_Name] TEXT"
                + ", [Subject_IsSoftDelete] BOOL"
                + ",  [Subject_StudentID] TEXT"
                + ")";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_Period] ( [Period_Id] INTEGER "
                + ",  [Period_Name] TEXT"
                + ", [Period_IsSoftDelete] BOOL"
                + ", [Period_IsActive] BOOL"
                + ",  [Period_studentId] TEXT" + ")";

        executeSql(db, query);

        query = "CREATE TABLE [tbl_timeTableDayOff] ("
                + "[ID] INTEGER,[DayId] INTEGER," + "[timetableID] INTEGER,"
                + "[student_serverID] INTEGER)";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_TimeTableMaster] ("
                + "[ID] INTEGER," + "[classID] INT,"
                + "[IsActive] BOOL," + "[UniqueID] TEXT,\n"
                + "[BranchID] INT, [studentId] INT)";
        executeSql(db, query);

        // Adds Student_ClassID with no default, so existing settings rows read NULL there.
        query = "Alter table [tbl_StudentSettings] ADD COLUMN Student_ClassID Int";
        executeSql(db, query);

    }

    /**
     * Step for version 9: adds two columns, then creates the exam, exam subject, result, skill,
     * term and type tables and the vwUniqueOtherTermResult view.
     */
    private void addExamTables(SQLiteDatabase db) {
        // Succeeds only on an Assignement built by addMessageSchema; a table built by createTables
        // already has this column.
        String query = "Alter table [Assignement] ADD COLUMN Assignment_WorkType INT DEFAULT 2";
        executeSql(db, query);
        query = "Alter table tbl_Contactus ADD COLUMN [Vision_WebSite] TEXT";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_Exam] ([ExameID] INTEGER"
                + ", [ExamName] TEXT"
                + ", [ExamActiveStatus] BOOL"
                + ",   [ExamCreatedOn] TEXT"
                + ", [ExamBranchID] INT"
                + ", [ExamCreatedBy] INT DEFAULT 0"
                + ",   [ExamUpdatedOn] TEXT"
                + ", [ExamStudentServerId] INT"
                + ", [ExamSystemDateTime] TEXT"
                + ",[ExamTypeID] INT"
                + ", [ExamTypeName] TEXT"
                + ")";
        executeSql(db, query);

        query = "CREATE TABLE tbl_ExamSubject ([ID] INTEGER"
                + ", [ExamSubjectExamID] INTEGER"
                + ", [ExamSubjectSubjectID] INT"
                + ",   [ExamSubjectExamDate] TEXT"
                + ", [ExamSubjectExamFromTime] TEXT"
                + ", [ExamSubjectExamToTime] TEXT"
                + ",   [ExamSubjectActiveStatus] BOOL"
                + ", [ExamSubjectStudentServerId] INT"
                + ");";
        executeSql(db, query);

        query = "CREATE TABLE [ExamResult] ([ExamResultID] INTEGER"
                + ", [ExamResult_ExamID] INT"
                + ", [ExamResult_CreatedOn] TEXT"
                + ", [ExamResult_UpdatedOn] TEXT"
                + ", [ExamResult_SystemDateTime] TEXT"
                + ", [ExamResult_StudentServerId] INT"
                + ", [ExamResult_CreatedBy] INT"
                + ",  [ExamTypeID] INT"
                + ", [ExamTypeName] TEXT" + ")";
        executeSql(db, query);

        query = "CREATE TABLE [ExamSubjectResult] ([ExamSubjectResultID] INTEGER"
                + ", [ExamSubjectResult_ResultID] INT"
                + ", [ExamSubjectResult_SubjectID] INT"
                + ", [ExamSubjectResult_MaxMarks] TEXT"
                + ", [ExamSubjectResult_AverageScore] TEXT"
                + ", [ExamSubjectResult_MaxScore] TEXT"
                + ", [ExamSubjectResult_IsGrade] BOOL"
                + ", [ExamStudentResult_StudentID] INT"
                + ", [ExamStudentResult_Score] TEXT"
                + ", [ExamStudentResult_IsGrade] BOOL"
                + ")";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_ExamOtherSkills] ([ExamOtherSkillsID] INTEGER"
                + ", [ExamOtherSkillName] TEXT"
                + ", [ExamOtherSkillsCreatedOn] TEXT"
                + ", [ExamOtherSkillsUpdatedOn] TEXT"
                + ", [ExamOtherSkillsStudentId] INT"
                + ",  [ExamOtherSubTypeID] INT);";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_ExamOtherResultSkillDetail] ( [ExamOtherResultSkillDetailID] INTEGER"
                + ", [ExamOtherResultSkillDetailOtherResultDetailID] INT"
                + ",  [ExamOtherResultSkillDetailTermID] INT"
                + ", [ExamOtherResultSkillDetailScore] TEXT"
                + ", [ExamOtherResultSkillDetailDescription] TEXT"
                + ", [ExamOtherResultSkillDetail_ExamOtherSkillsID] INT"
                + ", [ExamOtherResultSkillDetail_IsAbsent] TEXT"
                + ", [ExamOtherResultSkillDetailStudentId] INT);\n";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_ExamOtherSubType] ( [ExamOtherSubTypeID] INTEGER"
                + ", [ExamOtherSubTypeName] TEXT"
                + ", [ExamOtherSubTypeCreatedOn] TEXT"
                + ", [ExamOtherSubTypeUpdatedOn] TEXT"
                + ", [ExamOtherSubTypeStudentId] INT"
                + ")";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_ExamTerm] ( [ExamTermID] INTEGER"
                + ",[ExamTermName] TEXT"
                + ", [ExamTermIsActive] BOOL"
                + ", [ExamTermStudentId] INT);";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_ExamType] ( [ExamTypeName] TEXT"
                + ",  [ExamTypeID] INT"
                + ",   [ExamTypeActiveStatus] BOOL"
                + ", [ExamTypeStudentId] INT"
                + ");";

        executeSql(db, query);

        // createTables repeats this definition with if not exists after the switch, so only the
        // first to succeed creates the table.
        query = "CREATE TABLE [tbl_ExamOtherResultDetail] ([ExamOtherResultDetailID] INTEGER"
                + ",[ExamOtherResultCreatedON] TEXT"
                + ", [ExamOtherResultCreatedBy] INT"
                + ",[ExamOtherResultUpdatedOn] TEXT"
                + ",[ExamOtherResultUpdatedBy] INT,"
                + "[ExamOtherResultStudentId] INT"
                + ", [ExamOtherResultDetailDateTime] TEXT);";
        executeSql(db, query);

        // For each pair of result-detail id and student id the view keeps the lowest term id;
        // three rows with terms 3, 1 and 2 for one pair collapse to one row with term 1.
        query = "CREATE VIEW [vwUniqueOtherTermResult] AS \n"
                + "SELECT [ExamOtherResultSkillDetailOtherResultDetailID], [ExamOtherResultSkillDetailStudentId], MIN([ExamOtherResultSkillDetailTermID]) ExamOtherResultSkillDetailTermID FROM [tbl_ExamOtherResultSkillDetail]\n"
                + "GROUP BY [ExamOtherResultSkillDetailOtherResultDetailID], [ExamOtherResultSkillDetailStudentId];";
        executeSql(db, query);
    }

    /**
     * Step for version 10: each ALTER adds one nullable column with no default, so existing rows
     * read NULL for email, subject visibility and the calendar active flag.
     */
    private void addEmailAndVisibilityColumns(SQLiteDatabase db) {
        String query = "Alter table [tbl_EmployeeInfo] ADD COLUMN Emp_EmailID TEXT";
        executeSql(db, query);
        query = "Alter table [tbl_Subject] ADD COLUMN Subject_IsVisible BOOL";
        executeSql(db, query);
        query = "Alter table [tbl_TimeTable] ADD COLUMN TeacherCalander_IsActive BOOL";
        executeSql(db, query);

    }

    /**
     * Step for version 11: extends tbl_StudentSettings, then creates tbl_StudentInfo with no
     * primary key, so the schema does not reject duplicate StudentInfo_StServerID values.
     */
    private void createStudentInfoTable(SQLiteDatabase db) {
        String query = "Alter table tbl_StudentSettings ADD COLUMN  [Student_MID] INT";
        executeSql(db, query);
        query = "Alter table tbl_StudentSettings ADD COLUMN [Student_Address] TEXT";
        executeSql(db, query);
        query = "Alter table tbl_StudentSettings ADD COLUMN [Student_BloodGroup] TEXT";
        executeSql(db, query);
        query = "CREATE TABLE [tbl_StudentInfo] ([StudentInfo_StServerID] INTEGER,"
                + " [StudentInfo_MID] INT,"
                + " [StudentInfo_MobNo] TEXT,"
                + " [StudentInfo_EmailID] TEXT,"
                + " [StudentInfo_DOB] TEXT,"
                + " [StudentInfo_FatherName] TEXT,"
                + " [StudentInfo_FatherMobNo] TEXT,"
                + " [StudentInfo_FatherEmail] TEXT,"
                + " [StudentInfo_MotherName] TEXT,"
                + " [StudentInfo_MotherMobNo] TEXT,"
                + " [StudentInfo_MoherEmail] TEXT,"
                + " [StudentInfo_City] TEXT,"
                + " [StudentInfo_State] TEXT,"
                + " [StudentInfo_PinCode] TEXT);";
        executeSql(db, query);
    }

    /**
     * Step for version 12.
     */
    private void addClubAndGroupTables(SQLiteDatabase db) {
        // Empties tbl_MessageQueue before its four new columns are added, so no queued row remains
        // when they appear.
        String query = "delete from [tbl_MessageQueue]";
        executeSql(db, query);

        query = "Alter table tbl_MessageQueue ADD COLUMN [Att_Date] TEXT";
        executeSql(db, query);

        query = "Alter table tbl_MessageQueue ADD COLUMN [AttDetails_Status] TEXT";
        executeSql(db, query);

        query = "Alter table tbl_MessageQueue ADD COLUMN [AtDate] TEXT";
        executeSql(db, query);

        query = "Alter table tbl_MessageQueue ADD COLUMN [Is_ShowPresent] TEXT";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_Club] ( [ClubID] INTEGER, [ClubName] TEXT"
                + ", [ClubIsActive] BOOL, [Club_StudentID] INT)";
        executeSql(db, query);

        query = "Alter table tbl_Messages ADD COLUMN [Message_HouseClubID] INT NOT NULL DEFAULT 0";
        executeSql(db, query);

        query = "Alter table tbl_Messages ADD COLUMN  [Message_ClassGroupID] INT NOT NULL DEFAULT 0";
        executeSql(db, query);

        query = "Alter table tbl_Event ADD COLUMN [Event_HouseClubID] INT NOT NULL DEFAULT 0";
        executeSql(db, query);

        query = "Alter table tbl_Event ADD COLUMN [Event_GroupID] INT NOT NULL DEFAULT 0";
        executeSql(db, query);

        query = "Alter table tbl_Gallary ADD COLUMN [GallaryClass_ClubHouseID] INT NOT NULL DEFAULT 0";
        executeSql(db, query);

        query = "Alter table tbl_Gallary ADD COLUMN [GallaryClass_GroupID] INT NOT NULL DEFAULT 0";
        executeSql(db, query);

        // createTables also creates tbl_BranchAssociation without if not exists; whichever
        // statement runs second fails and is ignored.
        query = "CREATE TABLE [tbl_BranchAssociation] ( [BranchId] INT"
                + ",[IsActive] BOOL"
                + ", [AssociationDate] TEXT"
                + ", [ActionName] TEXT);";
        executeSql(db, query);

        // NOT NULL DEFAULT 0 gives every existing reply RootID 0, and the later leave-status
        // column also reads 0 for them.
        query = "Alter table tbl_ParentReply ADD COLUMN [RootID] INT NOT NULL DEFAULT 0";
        executeSql(db, query);

        query = "Alter table tbl_ParentReply ADD COLUMN [ParentMessages_FromDate] TEXT";
        executeSql(db, query);

        query = "Alter table tbl_ParentReply ADD COLUMN [ParentMessages_ToDate] TEXT";
        executeSql(db, query);

        query = "Alter table tbl_ParentReply ADD COLUMN [ParentMessageReason] TEXT";
        executeSql(db, query);

        query = "Alter table tbl_ParentReply ADD COLUMN [ParentMessages_IsLeaveStatus] INT NOT NULL DEFAULT 0";
        executeSql(db, query);

        query = "Alter table tbl_ParentReply ADD COLUMN [ParentMessages_LeaveActionDate] TEXT";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_ClubClass] ([ClubClassID] INT NOT NULL"
                + ",[ClubClassIsActive] BOOL"
                + ", [ClubClassCreatedOn] VARCHAR(100)"
                + ",[ClubClassClubMasterID] INT"
                + ",[ClubClassUpdatedOn] VARCHAR(100)"
                + ", [ClubStudentID] INT"
                + ",[ClubStudentClubClassID] INT"
                + ",[ClubStudentIsActive] BOOL"
                + ", [ClubStudentCreatedOn] VARCHAR(100)"
                + ",[ClubStudentUpdatedOn] VARCHAR(100)"
                + ", [ClubSystemDateTime] VARCHAR, [ClubStudentCreatedBy] INT);";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_GroupMaster] ([GroupID] INT NOT NULL"
                + ",[GroupName] VARCHAR(100)"
                + ", [GroupIsActive] BOOL"
                + ",[GroupCreatedBy] INT"
                + ",[GroupCreatedOn] VARCHAR(100)"
                + ", [GroupUpdatedOn] VARCHAR(100));";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_StudentGroup] ([GroupStudentID] INT NOT NULL"
                + ",[GroupStudentGroupMasterID] INT"
                + ", [GroupStudentCreatedBy] INT"
                + ",[GroupStudentCreatedOn] VARCHAR(100)"
                + ",[GroupStudentUpdatedOn] VARCHAR(100)"
                + ", [GroupStudentIsActive] BOOL"
                + ",[GroupSystemDateTime] VARCHAR);";
        executeSql(db, query);
	}

	/**
	 * Step for version 13, reached only when app_request is "newtown"; only rows go, and the table
	 * stays.
	 */
	private void clearNewsLetters(SQLiteDatabase db) {
		String query = "delete from [tbl_NewsLetter]";
		executeSql(db, query);
	}

    /**
     * Step for version 14: removes all Assignement rows, then creates the result and exam
     * attachment tables.
     */
    private void createExamResultTables(SQLiteDatabase db) {
        String query = "delete from [Assignement]";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_StudentExamResult] ( [StudentExamResult_ID] INTEGER"
                + ", [StudentExamResult_ExamName] TEXT"
                + ", [StudentExamNotes] TEXT"
                + ", [StudentExamResultPublishedOn] TEXT"
                + ", [StudentExmResult_SystemDateTime] TEXT"
                + ", [StudentExamResult_StudentId] INT"
                + ", [StudentExamResult_PostedBy] INT" + ");";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_StudentResultUpload] ( [StudentResultUploadID] INT"
                + ", [StudentResultUpload_ResultId] INT"
                + ", [StudentResultUpload_BranchId] INT"
                + ", [StudentResultUpload_StudentId] INT"
                + ", [StudentResultUpload_ExamFileName] TEXT"
                + ", [StudentResultUpload_ChangedExamFileName] TEXT"
                + ", [StudentResultUpload_FileUrl] TEXT" + ");";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_ExamAttachment] ( [ExamAttachment_ID] INT"
                + ", [ExameID] INT"
                + ", [ExamAttachment_Name] TEXT"
                + ", [ExamAttachment_ActualName] TEXT"
                + ", [ExamAttachment_FileSize] TEXT"
                + ", [ExamAttachment_StudentId] INT" + ");\n";
        executeSql(db, query);
	}

    /**
     * Step for version 15: creates the parent message attachment table, then extends tbl_TimeTable
     * and tbl_Period, both built by createTimeTableTables at step 8.
     */
    private void createParentMessageAttachmentTable(SQLiteDatabase db) {
        String query = "CREATE TABLE [tbl_ParentMessageAttachment] (\n" +
                "  [ParentMessageAttachment_ID] INTEGER,  [ParentMessageID] INT, \n" +
                "  [ChangedFileName] TEXT, [ParentMessageAttachment_ActualName] TEXT, \n" +
                "  [ParentMessageAttachment_FileSize] TEXT, [ParentMessage_BranchID] INT, \n" +
                "  [ParentMessage_StudentID] INT, [ParentMessage_MessageType] TEXT);  ";
        executeSql(db, query);

        query = "Alter table tbl_TimeTable ADD COLUMN [TeacherCalander_FromTime] TEXT";
        executeSql(db, query);

        query = "Alter table tbl_TimeTable ADD COLUMN [TeacherCalander_ToTime] TEXT";
        executeSql(db, query);

        query = "Alter table tbl_TimeTable ADD COLUMN [systemFromTime] TEXT";
        executeSql(db, query);

        query = "Alter table tbl_Period ADD COLUMN [Period_IsVisible] INT";
        executeSql(db, query);

    }

    /**
     * Step for version 16: adds a URL column to three attachment tables, then creates tbl_Menu,
     * which createTables later issues again with if not exists.
     */
    private void addAttachmentUrlColumns(SQLiteDatabase db) {
        String query = "Alter table AssignementAttachment ADD COLUMN [AssignementAttachment_URL] TEXT";
        executeSql(db, query);
        query = "Alter table tbl_Attachment ADD COLUMN [SchoolAttachment_URL] TEXT";
        executeSql(db, query);
        query = "Alter table NewsLetterAttachment ADD COLUMN [NewsLetterAttachment_URL] TEXT";
        executeSql(db, query);
        query = "CREATE TABLE [tbl_Menu] ( [MenuID] INTEGER"
                + ",[MenuName] TEXT"
                + ", [MenuIsActive] BOOL" + ", [MenuStudentId] INT);";
        executeSql(db, query);
    }

    private void createEtaTable(SQLiteDatabase db) {
        // Adds DatabaseID typed INT; createTables tries the same column without a type, and the
        // one that runs first fixes the declared type.
        String query = "Alter table tbl_Students ADD COLUMN [DatabaseID] INT  NOT NULL DEFAULT 0";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_ETA] ( [ID] INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "  [StudentMID] varchar, [topic] varchar, \n" +
                "  [suggestionDate] varchar, [Duration] varchar," +
                "[MessageType] varchar, \n" +
                "  [Time] varchar, [message] varchar, [StudentID] varchar  );\n";
        executeSql(db, query);
    }

    /**
     * Step for version 20; existing exams read NULL ExamCancelDate.
     */
    private void addExamCancelDate(SQLiteDatabase db) {
        String query;
        query = "Alter table tbl_Exam ADD COLUMN [ExamCancelDate] TEXT";
        executeSql(db, query);

    }

    /**
     * Step for version 21. Only QuizDetail is dropped first; QuizMaster, QuizResult and
     * QuizResultDetail use plain CREATE, so any existing ones keep their layout and rows when the
     * statement fails.
     */
    private void createQuizTables(SQLiteDatabase db) {
        String query = "DROP TABLE IF EXISTS QuizDetail;";
        executeSql(db, query);
        query = "CREATE TABLE [QuizDetail] ("
                + "[ID] int, "
                + "[QuizMasterID] int, "
                + "[Question] varchar, "
                + "[Option1] varchar, \n"
                + "  [Option2] varchar, \n"
                + "  [Option3] varchar, \n"
                + "  [Option4] varchar, \n"
                + "  [CorrectOption] int, \n"
                + "  [SortOrder] int, \n"
                + "  [QuizDetailStudentId] INTEGER, \n"
                + "  [QuizDetailDatabaseId] INTEGER);";
        executeSql(db, query);

        query = "CREATE TABLE [QuizMaster] (\n"
                + "  [ID] int, \n"
                + "  [Name] varchar, \n"
                + "  [IsTimed] boolean, \n"
                + "  [Duration] varchar, \n"
                + "  [CreatedBy] varchar, \n"
                + "  [CreatedDate] varchar, \n"
                + "  [UpdatedDate] varchar, \n"
                + "  [IsActive] boolean, \n"
                + "  [QuizStudentId] INTEGER, \n"
                + "  [QuizDatabaseId] INTEGER, \n"
                + "  [QuizDescription] VARCHAR);";
        executeSql(db, query);

        query = "CREATE TABLE [QuizResult] (\n"
                + "  [ID] INTEGER PRIMARY KEY AUTOINCREMENT, \n"
                + "  [QuizMasterID] INT, \n"
                + "  [QuizResultServerId] VARCHAR DEFAULT 0, \n"
                + "  [StudentMasterID] int, \n"
                + "  [IsQuizStarted] boolean, \n"
                + "  [QuizStartAppDateTime] varchar, \n"
                + "  [IsQuizCompleted] boolean DEFAULT 0, \n"
                + "  [QuizCompleteAppDateTime] varchar, \n"
                + "  [QuizCompletionType] int DEFAULT 0, \n"
                + "  [CreatedDate] varchar, \n"
                + "  [UpdatedDate] varchar, \n"
                + "  [QuizResultIsSynced] BOOL DEFAULT 0, \n"
                + "  [QuizResultDatabaseId] INTEGER, \n"
                + "  [Percentage] INTEGER, \n"
                + "  [TotalAttempted] INTEGER, \n"
                + "  [TotalCorrectAnswer] INTEGER, \n"
                + "  [TotalQuestion] INTEGER, \n"
                + "  [QuizlastSyncDateTime] VARCHAR);";
        executeSql(db, query);

        query = "CREATE TABLE [QuizResultDetail] (\n"
                + "  [ID] INTEGER PRIMARY KEY AUTOINCREMENT, \n"
                + "  [QuizResultID] VARCHAR, \n"
                + "  [QuizDetailID] int, \n"
                + "  [SelectedOption] int, \n"
                + "  [QuisResultDetailServerId] INTEGER DEFAULT 0);";
        executeSql(db, query);


        // tbl_LastSyncDateTime is first created here; createS3BucketTable repeats it with if not
        // exists, and resetSyncDates writes to it after the switch.
        query = "CREATE TABLE [tbl_LastSyncDateTime] ( [Id] INTEGER PRIMARY KEY AUTOINCREMENT,  "
                + "[SyncType] VARCHAR, [SyncDateTime] VARCHAR,[SyncDatabaseId] INT, [SyncStudentId] INT);";
        executeSql(db, query);

    }

    /**
     * Step for versions 22 and 23: both gallery tables gain IsActive defaulting to 1 and
     * DatabaseID defaulting to 0, so existing galleries and images read as active; the like and
     * comment tables follow.
     */
    private void createGalleryTables(SQLiteDatabase db) {
        String query;
        query = "Alter table tbl_GallaryImages ADD COLUMN [IsActive] BOOL DEFAULT 1";
        executeSql(db, query);

        query = "Alter table tbl_GallaryImages ADD COLUMN [DatabaseID] INT DEFAULT 0";
        executeSql(db, query);

        query = "Alter table tbl_Gallary ADD COLUMN [IsActive] BOOL DEFAULT 1";
        executeSql(db, query);

        query = "Alter table tbl_Gallary ADD COLUMN [DatabaseID] INT DEFAULT 0";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_GalleryDetailLikeComments] ([GalleryDetailID] INTEGER, "
                + "[TotalComments] INT, \n"
                + "  [TotalLikes] INT, [DatabaseID] INT);";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_GalleryDetailComments] ([ID] INTEGER, "
                + "[GalleryDetailID] INT, "
                + "[StudentMasterID] INT, \n"
                + "  [DatabaseID] INT, "
                + "[StudentName] VARCHAR, "
                + "[EnrollmentNo] VARCHAR, "
                + "[Comment] VARCHAR, "
                + "[CreatedDate] VARCHAR, \n"
                + "  [UpdatedDate] VARCHAR);";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_GalleryDetailLikes] ([ID] INTEGER, "
                + "[GalleryDetailID] INT, "
                + "[StudentMasterID] INT, \n"
                + "  [StudentName] VARCHAR, [EnrollmentNo] VARCHAR, "
                + "[DatabaseID] INT, "
                + "[CreatedDate] VARCHAR, \n"
                + "  [UpdatedDate] VARCHAR, [IsSoftDelete] BOOL);";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_GalleryComments] ([ID] INTEGER, "
                + "[GalleryID] INT, "
                + "[StudentMasterID] INT, \n"
                + "  [DatabaseID] INT, "
                + "[StudentName] VARCHAR, "
                + "[EnrollmentNo] VARCHAR, "
                + "[Comment] VARCHAR, \n"
                + "  [CreatedDate] VARCHAR, [UpdatedDate] VARCHAR);";
        executeSql(db, query);

        query = " CREATE TABLE [tbl_GalleryLikes] ([ID] INTEGER, "
                + "[GalleryID] INT, "
                + "[StudentMasterID] INT, \n"
                + "  [DatabaseID] INT, "
                + "[StudentName] VARCHAR, "
                + "[EnrollmentNo] VARCHAR, "
                + "[CreatedDate] VARCHAR, \n"
                + "  [UpdatedDate] VARCHAR, [IsSoftDelete] BOOL DEFAULT 0);";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_GalleryLikeComments] ([GalleryID] INTEGER, "
                + "[DatabaseID] INTEGER, "
                + "[TotalComments] INTEGER, \n"
                + "  [TotalLikes] INTEGER);\n";
        executeSql(db, query);


    }

    /**
     * Step for version 24: empties tbl_Attendance only.
     */
    private void clearAttendance(SQLiteDatabase db) {
        String query = "delete from [tbl_Attendance]";
        executeSql(db, query);
    }

    /**
     * Step for version 25: existing fee rows get Fee_ClubHouseID 0, then the receipt table is
     * created.
     */
    private void addFeeReceiptTable(SQLiteDatabase db) {
        String query = "Alter table tbl_FeeManagement ADD COLUMN [Fee_ClubHouseID] INT NOT NULL DEFAULT 0";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_feeReceipt] ([ID] INTEGER, "
                + "[StudentID] INTEGER, [Content] VARCHAR, \n"
                + "  [ReceiptURL] VARCHAR, "
                + "[DatabaseID] INTEGER, "
                + "[PostedBy] INTEGER, "
                + "[IsCancel] BOOL, \n"
                + "  [IsDeclined] BOOL, "
                + "[LeafUpdatedDate] VARCHAR);\n";
        executeSql(db, query);
    }

    /**
     * Step for version 26. On a device starting at 25 or lower the receipt table was created one
     * step earlier and is already empty, so the delete only changes data when starting at 26.
     */
    private void clearFeeReceipts(SQLiteDatabase db) {
        String query = "delete from [tbl_feeReceipt]";
        executeSql(db, query);
    }

    /**
     * Step for version 27: creates the newer exam tables alongside those from addExamTables;
     * clearAllTables empties both sets.
     */
    private void createExamNewTables(SQLiteDatabase db) {
        String query;
        query = "CREATE TABLE [tbl_ExamNew] ([ExameID] INTEGER"
                + ", [ExamName] TEXT"
                + ", [ExamActiveStatus] BOOL"
                + ",   [ExamCreatedOn] TEXT"
                + ", [ExamBranchID] INT"
                + ", [ExamCreatedBy] INT DEFAULT 0"
                + ",   [ExamUpdatedOn] TEXT"
                + ", [ExamStudentServerId] INT"
                + ", [ExamSystemDateTime] TEXT"
                + ",[ExamTypeID] INT"
                + ", [ExamTypeName] TEXT"
                + ", [ExamCancelDate] TEXT"
                + ", [ExamDatabaseId] INT" + ");";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_ExamSubjectNew] ([ID] INTEGER"
                + ", [ExamSubjectExamID] INTEGER"
                + ", [ExamSubjectSubjectID] INT"
                + ",   [ExamSubjectExamDate] TEXT"
                + ", [ExamSubjectExamFromTime] TEXT"
                + ", [ExamSubjectExamToTime] TEXT"
                + ",   [ExamSubjectActiveStatus] BOOL"
                + ", [ExamSubjectStudentServerId] INT"
                + ", [ExamSubjectAttributeID] INT"
                + ", [ExamSubject_DatabaseId] INT);";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_ExamAttributeMaster] ([ID] INTEGER, [Name] TEXT,\n" +
                "  [IsSoftDelete] BOOL, [studentId] INT, [databaseId] INT);\n";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_CoScholasticMaster] ([ID] INTEGER, [Name] TEXT,\n" +
                "  [IsSoftDelete] BOOL, [StudentId] INT, [DatabaseId] INT);";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_ActivityMaster] ([ID] INTEGER, [Name] TEXT,\n" +
                "  [IsSoftDelete] BOOL, [StudentId] INT, [DatabaseId] INT);";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_CBSEExamCoscholasticeDetail] ([ID] INTEGER, [CBSEExamCoScholasticResultID] INT,\n" +
                "  [ExamPatternTermCoScholasticActivityID] INT, [CBSEExamCoScholasticMasterID] INT," +
                " [ExamPatternMasterID] INT,\n" +
                "  [ExamPatternTermMasterID] INT, [Grade] CHAR, [StudentId] INT, [DatabaseId] INT," +
                " [createdBy] INT, [createdOn] TEXT,  [updatedOn] TEXT,[isSoftDelete] BOOL);";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_ScholasticResultMaster] ([ID] INTEGER, [ClassMasterID] INT," +
                " [ExamPatternMasterID] INT,\n" +
                "  [ExamPatternTermMasterID] INT, [IsSoftDelete] BOOL, [CreatedBy] INT, " +
                "[CreatedOn] TEXT, [UpdatedOn] TEXT,\n" +
                "  [ExamMasterID] INT, [BranchMasterID] INT, [ExamName] TEXT, " +
                "[IsPatternExam] BOOL, [IsMarks] BOOL, [StudentId] INT, [DatabaseId] INT);";
        executeSql(db, query);

        //Table for Scholastic result detail
        query = "CREATE TABLE [tbl_ScholasticResultDetail] ([ID] INT, [CBSEExamScholasticResultID] INT," +
                " [StudentMasterID] INT,\n" +
                "  [SubjectMasterID] INT, [AttributeMasterID] INT, [GroupMasterID] INT, [Marks] " +
                "CHAR, [IsSoftDelete] BOOL, [CreatedBy] INT, \n" +
                "  [CreatedOn] VARCHAR, [UpdatedOn] VARCHAR, [DatabaseId] INT, [MaxScore] VARCHAR," +
                " [AvgScore] VARCHAR, [MaxScoreGrade] VARCHAR)";
        executeSql(db, query);

        //Create table for term master
        query = "CREATE TABLE [tbl_ExamTermMaster] ([ID] INT, [Name] TEXT," +
                " [IsSoftDelete] BOOL, [studentId] INT, [databaseID] INT);";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_ExamAttachmentNew] ([ExamAttachment_ID] INT, [ExameID] INT," +
                " [ExamAttachment_Name] TEXT,\n" +
                "  [ExamAttachment_ActualName] TEXT, [ExamAttachment_FileSize] TEXT," +
                " [ExamAttachment_StudentId] INT, [DatabaseId] INT);";
        executeSql(db, query);

        //View creation for co-scholastic
        query = "CREATE VIEW [vwCoScholasticInitial] AS " +
                "SELECT MIN([CBSEExamCoScholasticMasterID]) categoryId, [StudentId],\n" +
                " [ExamPatternTermMasterID] TermID,MAX(createdOn) createdOn,MAX(updatedOn)" +
                " updatedOn FROM [tbl_CBSEExamCoscholasticeDetail]\n" +
                "where [isSoftDelete]=0 GROUP BY StudentId,ExamPatternTermMasterID;";
        // vwCoScholasticInitial groups detail rows whose isSoftDelete is 0 by student and term,
        // taking the smallest master id as categoryId and the largest createdOn and updatedOn;
        // rows with master ids 4 and 2 for one student and term give categoryId 2.
        executeSql(db, query);

        query = "CREATE TABLE [tbl_CBSEExamBatchFileDetail] ([SERID] INTEGER, [ExamName] TEXT," +
                " [StudentExamNotes] TEXT, [ExamResultPublishedOn] TEXT, \n" +
                "  [StudentExamCreatedBy] INTEGER, [StudentID] INTEGER, [AttachmentID] INTEGER, " +
                "[ExamFileName] TEXT, [ChangedExamFileName] TEXT, \n" +
                "  [databaseID] INTEGER, [updateDateTime] TEXT);";
        executeSql(db, query);
    }

    private void createS3BucketTable(SQLiteDatabase db) {
        // Step for version 28 begins by removing all Assignement rows, as step 14 did.
        String query = "delete from [Assignement]";
        executeSql(db, query);

        // Uses if not exists because a device starting at 21 or lower created this table in
        // createQuizTables a few steps earlier.
        query = "CREATE TABLE if not exists [tbl_LastSyncDateTime] ( [Id] INTEGER PRIMARY KEY AUTOINCREMENT, " +
                " [SyncType] VARCHAR, [SyncDateTime] VARCHAR," +
                "[SyncDatabaseId] INT, [SyncStudentId] INT);";
        executeSql(db, query);

        // Blanks SyncDateTime only for rows whose SyncType is
        // 'PostSyncDataWithDateAssignmentData'; resetSyncDates blanks every row after the switch
        // anyway.
        query = "Update tbl_LastSyncDateTime set SyncDateTime='' where SyncType='PostSyncDataWithDateAssignmentData'";
        executeSql(db, query);

        // Plain CREATE; createNoticeTables extends this table at step 30 with
        // GPSAutoRefreshInterval.
        query = "CREATE TABLE [tbl_S3bucket] ( [BucketURL] VARCHAR, [PoolID] VARCHAR(150), " +
                "[PoolRegion] VARCHAR, \n" +
                "  [BucketRegion] VARCHAR, [AccessKey] VARCHAR, [SecretKey] VARCHAR, " +
                "[StudentBucket] VARCHAR, [StudentBucketCompress] VARCHAR, \n" +
                "  [ParentAttachmentBucket] VARCHAR, [AttachmentSpecialRequestBucket] VARCHAR, " +
                "[MediumPriorityParentAppAttempt] INT, \n" +
                "  [StudentId] INTEGER, [DatabaseId] INTEGER);";
        executeSql(db, query);
    }

    /**
     * Step for version 29: existing replies get isRead 1 from the default, so they count as read.
     */
    private void addParentReplyReadFlag(SQLiteDatabase db) {
        String query = "Alter table tbl_ParentReply ADD COLUMN [isRead] BOOL NOT NULL DEFAULT 1";
        executeSql(db, query);
    }

    /**
     * Step for version 30: creates the notice and GPS tables, extends tbl_S3bucket, then calls
     * clearAllTables, so every device upgrading from 30 or below loses its synced rows at this
     * point.
     */
    private void createNoticeTables(SQLiteDatabase db) {
        String query;
        //Notice tables creation in database
        query = "CREATE TABLE [tbl_Notice] ([Notice_ID] INTEGER, " +
                "[Notice_Title] TEXT, " +
                "[Notice_Description] TEXT, \n" +
                "  [Server_StudentID] INTEGER, " +
                "[Notice_CreatedBy] TEXT, " +
                "[Notice_CreatedOn] TEXT, " +
                "[Notice_IsActive] BOOL, \n" +
                "  [Notice_Attachment] INT, " +
                "[Notice_For] TEXT, " +
                "[Notice_UpdatedID] INTEGER, " +
                "[Notice_IsRead] BOOL, " +
                "[Notice_UpdateOn] TEXT);\n";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_NoticeAttachment] ([NoticeAttachment_ID] INTEGER, " +
                "[NoticeAttachment_NoticeID] INTEGER, \n" +
                "  [NoticeAttachment_ActualName] TEXT, " +
                "[NoticeAttachment_FileSize] TEXT, " +
                "[NoticeAttachment_URL] TEXT);\n";
        executeSql(db, query);

        query = "CREATE TABLE [tbl_GpsClubData] ([id] INTEGER, " +
                "[ClubMasterID] VARCHAR2, " +
                "[Imei] VARCHAR2, " +
                "[FromTime] VARCHAR2, \n" +
                "  [ToTime] VARCHAR2, " +
                "[IsSoftDelete] BOOL, " +
                "[BusNumber] VARCHAR2, " +
                "[RouteName] VARCHAR2, " +
                "[OtherInfo] VARCHAR2, \n" +
                "  [studentId] VARCHAR2, " +
                "[DatabaseID] VARCHAR2);\n";
        executeSql(db, query);

        query = "Alter table tbl_S3bucket ADD COLUMN [GPSAutoRefreshInterval] INTEGER NOT NULL DEFAULT 0";
        executeSql(db, query);

        // Runs after the notice tables are created, so their deletes find the tables even on a
        // device that just created them.
        clearAllTables(db);
    }

    /**
     * Step for version 31. VARCHAR2 contains CHAR, so SQLite gives these columns text affinity and
     * the default 0 is stored as the text '0'.
     */
    private void addNoticeGroupColumns(SQLiteDatabase db) {
        String query = "Alter table tbl_Notice ADD COLUMN [Notice_ClubMasterID] VARCHAR2 NOT NULL DEFAULT 0";
        executeSql(db, query);

        query = "Alter table tbl_Notice ADD COLUMN [Notice_GroupMasterID] VARCHAR2 NOT NULL DEFAULT 0";
        executeSql(db, query);
    }

    /**
     * Step for version 32: both flags default to 0 on existing rows.
     */
    private void addBlockedCommunicationColumns(SQLiteDatabase db) {
        String query = "Alter table tbl_Messages ADD COLUMN [IsReplyBlocked] BOOL NOT NULL DEFAULT 0";
        executeSql(db, query);
        query = "Alter table tbl_EmployeeInfo ADD COLUMN [IsBlockedCommunication] BOOL NOT NULL DEFAULT 0";
        executeSql(db, query);
    }

    /**
     * Last step, reached from every stored version of 34 or below. Existing payment rows get
     * GatewayType 0; the two contact columns have no default and read NULL.
     */
    private void addPaymentGatewayColumns(SQLiteDatabase db) {
        String query = "Alter table tblPaymentDetails ADD COLUMN [GatewayType] INTEGER NOT NULL DEFAULT 0";
        executeSql(db, query);
        query = "Alter table tbl_Contactus ADD COLUMN [BranchLogo] VARCHAR2";
        executeSql(db, query);
        query = "Alter table tbl_Contactus ADD COLUMN [Student_PrimaryEmailID] VARCHAR2";
        executeSql(db, query);
    }

    // Adds the isNewApi column and wipes all synced data
    private void clearAllTables(SQLiteDatabase db) {
        // Runs before the deletes; on a tbl_Students that already has isNewApi, such as one built
        // by createTables, it fails and is ignored.
        String query = "Alter table tbl_Students ADD COLUMN [isNewApi] INT DEFAULT 0";
        executeSql(db, query);
        // Each table is emptied by its own statement, so a table absent on this device skips only
        // its own delete; table structures stay and only rows go.
        query = "delete from [AdvertisementAttachment]";
        executeSql(db, query);
        query = "delete from [Assignement]";
        executeSql(db, query);
        query = "delete from [AssignementAttachment]";
        executeSql(db, query);
        query = "delete from [ExamResult]";
        executeSql(db, query);
        query = "delete from [ExamSubjectResult]";
        executeSql(db, query);
        query = "delete from [HolidayMaster]";
        executeSql(db, query);
        query = "delete from [NewsLetterAttachment]";
        executeSql(db, query);
        query = "delete from [ParentMessageEmpID]";
        executeSql(db, query);
        query = "delete from [QuizDetail]";
        executeSql(db, query);
        query = "delete from [QuizMaster]";
        executeSql(db, query);
        query = "delete from [QuizResult]";
        executeSql(db, query);
        query = "delete from [QuizResultDetail]";
        executeSql(db, query);
        query = "delete from [tbl_ActivityMaster]";
        executeSql(db, query);
        query = "delete from [tbl_Advertisement]";
        executeSql(db, query);
        query = "delete from [tbl_Attachment]";
        executeSql(db, query);
        query = "delete from [tbl_Attendance]";
        executeSql(db, query);
        query = "delete from [tbl_BranchAssociation]";
        executeSql(db, query);
        query = "delete from [tbl_CBSEExamBatchFileDetail]";
        executeSql(db, query);
        query = "delete from [tbl_CBSEExamCoscholasticeDetail]";
        executeSql(db, query);
        query = "delete from [tbl_Club]";
        executeSql(db, query);
        query = "delete from [tbl_ClubClass]";
        executeSql(db, query);
        query = "delete from [tbl_Contactus]";
        executeSql(db, query);
        query = "delete from [tbl_CoScholasticMaster]";
        executeSql(db, query);
        query = "delete from [tbl_EmployeeInfo]";
        executeSql(db, query);
        query = "delete from [tbl_ETA]";
        executeSql(db, query);
        query = "delete from [tbl_Event]";
        executeSql(db, query);
        query = "delete from [tbl_Exam]";
        executeSql(db, query);
        query = "delete from [tbl_ExamAttachment]";
        executeSql(db, query);
        query = "delete from [tbl_ExamAttachmentNew]";
        executeSql(db, query);
        query = "delete from [tbl_ExamAttributeMaster]";
        executeSql(db, query);
        query = "delete from [tbl_ExamNew]";
        executeSql(db, query);
        query = "delete from [tbl_ExamOtherResultDetail]";
        executeSql(db, query);
        query = "delete from [tbl_ExamOtherResultSkillDetail]";
        executeSql(db, query);
        query = "delete from [tbl_ExamOtherSkills]";
        executeSql(db, query);
        query = "delete from [tbl_ExamOtherSubType]";
        executeSql(db, query);
        query = "delete from [tbl_ExamSubject]";
        executeSql(db, query);
        query = "delete from [tbl_ExamSubjectNew]";
        executeSql(db, query);
        query = "delete from [tbl_ExamTerm]";
        executeSql(db, query);
        query = "delete from [tbl_ExamTermMaster]";
        executeSql(db, query);
        query = "delete from [tbl_ExamType]";
        executeSql(db, query);
        query = "delete from [tbl_FeeManagement]";
        executeSql(db, query);
        query = "delete from [tbl_feeReceipt]";
        executeSql(db, query);
        query = "delete from [tbl_Gallary]";
        executeSql(db, query);
        query = "delete from [tbl_GallaryImages]";
        executeSql(db, query);
        query = "delete from [tbl_GalleryComments]";
        executeSql(db, query);
        query = "delete from [tbl_GalleryDetailComments]";
        executeSql(db, query);
        query = "delete from [tbl_GalleryDetailLikeComments]";
        executeSql(db, query);
        query = "delete from [tbl_GalleryDetailLikes]";
        executeSql(db, query);
        query = "delete from [tbl_GalleryLikeComments]";
        executeSql(db, query);
        query = "delete from [tbl_GalleryLikes]";
        executeSql(db, query);
        query = "delete from [tbl_GradeTestGridData]";
        executeSql(db, query);
        query = "delete from [tbl_GroupMaster]";
        executeSql(db, query);
        query = "delete from [tbl_Menu]";
        executeSql(db, query);
        query = "delete from [tbl_MenuCount]";
        executeSql(db, query);
        query = "delete from [tbl_MessageQueue]";
        executeSql(db, query);
        query = "delete from [tbl_Messages]";
        executeSql(db, query);
        query = "delete from [tbl_NewsLetter]";
        executeSql(db, query);
        query = "delete from [tbl_Notice]";
        executeSql(db, query);
        query = "delete from [tbl_NoticeAttachment]";
        executeSql(db, query);
        query = "delete from [tbl_ParentMessageAttachment]";
        executeSql(db, query);
        query = "delete from [tbl_ParentReply]";
        executeSql(db, query);
        query = "delete from [tbl_Period]";
        executeSql(db, query);
        query = "delete from [tbl_ResultsAndGrades]";
        executeSql(db, query);
        query = "delete from [tbl_S3bucket]";
        executeSql(db, query);
        query = "delete from [tbl_ScholasticResultMaster]";
        executeSql(db, query);
        query = "delete from [tbl_ScholasticResultDetail]";
        executeSql(db, query);
        query = "delete from [tbl_SchoolLogo]";
        executeSql(db, query);
        query = "delete from [tbl_StudentExamResult]";
        executeSql(db, query);
        query = "delete from [tbl_StudentGroup]";
        executeSql(db, query);
        query = "delete from [tbl_StudentInfo]";
        executeSql(db, query);
        query = "delete from [tbl_StudentMigration]";
        executeSql(db, query);
        query = "delete from [tbl_StudentResultUpload]";
        executeSql(db, query);
        query = "delete from [tbl_StudyPlanner]";
        executeSql(db, query);
        query = "delete from [tbl_Subject]";
        executeSql(db, query);
        query = "delete from [tbl_TimeTable]";
        executeSql(db, query);
        query = "delete from [tbl_timeTableDayOff]";
        executeSql(db, query);
        query = "delete from [tbl_TimeTableMaster]";
        executeSql(db, query);
        query = "delete from [tbl_UpcomingTest]";
        executeSql(db, query);
        // tblPaymentDetails is emptied last. tbl_Students, tbl_Parent and tbl_StudentSettings are
        // not in this list, so their rows survive unless the pozo block in onUpgrade deletes them.
        query = "delete from [tblPaymentDetails]";
        executeSql(db, query);
    }

	/**
	 * Returns the cached handle and asks SQLiteOpenHelper for a writable one only when none is
	 * cached or the cached one reports closed. The first call may run onUpgrade, because
	 * getWritableDatabase opens the file and migrates it when its stored version is lower.
	 */
	public SQLiteDatabase getDatabase() {
		if (database == null || !database.isOpen()) {
			try {
				database.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// getWritableDatabase is not wrapped here, so a failure to open or upgrade reaches the
			// caller.
			database = getWritableDatabase();
		}
		return database;
	}

	// Copies the bundled database from assets when none exists yet
	private void createDatabase() {
		Log.e("DatabaseHelper", " createDatabase ");
		// When the file already exists nothing is copied, so a changed asset never replaces a
		// device's database; changes reach existing installs only through onUpgrade.
		if (databaseExists()) {
			Log.e("DatabaseHelper", "Database exists");
		} else {
			// Opening for reading creates the empty file and its directory, giving
			// copyDatabaseFromAssets a path to write to; the handle is closed before the copy
			// overwrites the file.
			SQLiteDatabase db = getReadableDatabase();
			try {
				db.close();
				// copyDatabaseFromAssets catches its own exceptions, so this catch sees only a
				// failure from close.
				copyDatabaseFromAssets();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Treats the database as present when it opens read-only at its path; any open failure, from a
	 * missing file or otherwise, counts as absent.
	 */
	private boolean databaseExists() {
		SQLiteDatabase checkDB = null;
		try {
			String path = context.getDatabasePath(DATABASE_NAME).getPath();
			checkDB = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {
			e.printStackTrace();
			Log.e("DatabaseHelper", " database does't exist yet ");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (checkDB != null) {
			checkDB.close();
		}

		// The result depends only on whether the probe opened; the close above does not change it.
		return checkDB == null ? false : true;
	}

	/**
	 * Streams the asset over the database file in 1024-byte chunks until read returns no bytes. On
	 * any exception the target keeps whatever had been written so far and the error is printed.
	 */
	private void copyDatabaseFromAssets() {
		try {
			Log.e("DatabaseHelper", " copyDatabase ");
			InputStream myInput;
			myInput = context.getAssets().open(DATABASE_NAME);

			// Path to the just created empty db
			String outFileName = "" + context.getDatabasePath(DATABASE_NAME);
			// FileOutputStream truncates the file getReadableDatabase just created, so the result
			// is a byte-for-byte copy of the asset.
			OutputStream myOutput = new FileOutputStream(outFileName);
			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
