package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import com.valtaren.model.QuizResult;

/**
 * Wraps ContentResolver reads and writes for the local sync tables; every query here goes through
 * the held context.
 */
public abstract class BulkInsertHelper {

    protected final Context context;

    public int saveQuizResult(QuizResult quizResult, String studentMasterID, String databaseID, String strSyncDate)
    {
        int lastId = 0;

        int id = quizResult.getQuizMasterID();
        // Any earlier result for this quiz, student and database is removed first, so each
        // combination keeps a single row after the insert.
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
        // The row is built from server data, so it is stored as already synced.
        values.put("QuizResultIsSynced", true);
        values.put("QuizResultDatabaseId", databaseID);
        values.put("Percentage", quizResult.getPercentage());
        values.put("TotalAttempted", quizResult.getTotalAttempted());
        values.put("TotalCorrectAnswer", quizResult.getTotalCorrectAnswer());
        values.put("TotalQuestion", quizResult.getTotalQuestion());
        values.put("QuizlastSyncDateTime", quizResult.getLastSyncDate());

        Uri uri = context.getContentResolver().insert(ProviderUris.quizResult, values);

        // The new row id is read from the returned Uri. It stays 0 when the last segment is not
        // purely digits.
        String returnUri = uri.getLastPathSegment();
        if (returnUri!= null && TextUtils.isDigitsOnly(returnUri)) {
            lastId = Integer.parseInt(returnUri);
        }
        return lastId;
    }


    //GalleryDetailComment
    public int insertGalleryDetailComment(String commentId,int galleryDetailId,int studentMasterId,String studentName,
                                          String enrollmentNo, String databaseId, String strComment,String strCreatedDate)
    {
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

        // This is a plain insert with no existence check, so calling it twice adds two rows unless
        // the table rejects the duplicate ID. It returns the row id, or 0 when the Uri's last
        // segment is not digits.
        Uri uri = context.getContentResolver().insert(ProviderUris.galleryDetailComments,values);
        String returnUri = uri.getLastPathSegment();
        if (returnUri!= null && TextUtils.isDigitsOnly(returnUri)) {
            ret = Integer.parseInt(returnUri);
        }
        return ret;
    }

//Gallery
    public int insertGalleryComment(String commentId,int galleryId,int studentMasterId,String studentName,
                                          String enrollmentNo, String databaseId, String strComment,String strCreatedDate)
    {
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

        // Same as the detail-comment insert, but keyed by GalleryID.
        Uri uri = context.getContentResolver().insert(ProviderUris.galleryComments,values);
        String returnUri = uri.getLastPathSegment();
        if (returnUri!= null && TextUtils.isDigitsOnly(returnUri)) {
            ret = Integer.parseInt(returnUri);
        }
        return ret;
    }

    //GalleryDetailLikes
    public int saveGalleryDetail(String likeId,int galleryDetailId,int studentMasterId,String studentName,
                                  String enrollmentNo, String databaseId, String strCreatedDate, boolean IsSoftDelete)
    {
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

        // This is an upsert: try to update the like identified by ID and DatabaseID first. The
        // return value is then the number of rows updated, or the new row id if an insert
        // happened.
        ret = context.getContentResolver().update(ProviderUris.galleryDetailLikes, commitValues, "ID=? AND DatabaseID=?"
                , new String[]{""+likeId,databaseId});

        if(ret<1)
        {
            // CreatedDate is added only on the insert path, so re-saving an existing like keeps
            // its original creation date and refreshes only UpdatedDate.
            commitValues.put("CreatedDate", strCreatedDate);
            Uri uri = context.getContentResolver().insert(ProviderUris.galleryDetailLikes, commitValues);
            String returnUri = uri.getLastPathSegment();
            if (returnUri!= null && TextUtils.isDigitsOnly(returnUri)) {
                ret = Integer.parseInt(returnUri);
            }
        }

        return ret;
    }

    public int saveGallery(String likeId,int galleryId,int studentMasterId,String studentName,
                                 String enrollmentNo, String databaseId, String strCreatedDate, boolean IsSoftDelete)
    {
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

       // Upsert for a gallery-level like, same pattern as saveGalleryDetail. It returns the rows
       // updated, or the inserted row id.
       ret = context.getContentResolver().update(ProviderUris.galleryLikes, commitValues, "ID=? AND DatabaseID=?"
                , new String[]{""+likeId,databaseId});

        if(ret<1)
        {
            // CreatedDate is set only for a new row; updates keep the first one.
            commitValues.put("CreatedDate", strCreatedDate);
            Uri uri = context.getContentResolver().insert(ProviderUris.galleryLikes, commitValues);
            String returnUri = uri.getLastPathSegment();
            if (returnUri!= null && TextUtils.isDigitsOnly(returnUri)) {
                ret = Integer.parseInt(returnUri);
            }
        }
        return ret;
   }

//GalleryComment
    public int saveGalleryCommentCount(int galleryID,int total, String databaseId)
    {
        int ret = 0;

        ContentValues commitValues = new ContentValues();
        commitValues.put("GalleryID", galleryID);
        commitValues.put("TotalComments", total);
        commitValues.put("DatabaseID", databaseId);

        // Comment and like totals share one row per GalleryID and DatabaseID in
        // galleryLikeComments. Only TotalComments is written, so an update leaves TotalLikes
        // untouched. On insert, TotalLikes is left to the table's default.
        ret = context.getContentResolver().update(ProviderUris.galleryLikeComments, commitValues, "GalleryID=? AND DatabaseID=?"
                , new String[]{""+galleryID,databaseId});

        if(ret<1)
        {
            Uri uri = context.getContentResolver().insert(ProviderUris.galleryLikeComments, commitValues);
            String returnUri = uri.getLastPathSegment();
            if (returnUri!= null && TextUtils.isDigitsOnly(returnUri)) {
                ret = Integer.parseInt(returnUri);
            }
        }
        return ret;
    }

//GalleryLikes
    public int saveGalleryLikeCount(int galleryID,int total,String databaseId)
    {
        int ret = 0;
        ContentValues commitValues = new ContentValues();
        commitValues.put("GalleryID", galleryID);
        commitValues.put("TotalLikes", total);
        commitValues.put("DatabaseID", databaseId);

        // Only TotalLikes is written, so an update leaves TotalComments on the shared row as it
        // was.
        ret = context.getContentResolver().update(ProviderUris.galleryLikeComments, commitValues, "GalleryID=? AND DatabaseID=?"
                , new String[]{""+galleryID,databaseId});

        if(ret<1)
        {
            Uri uri = context.getContentResolver().insert(ProviderUris.galleryLikeComments, commitValues);
            String returnUri = uri.getLastPathSegment();
            if (returnUri!= null && TextUtils.isDigitsOnly(returnUri)) {
                ret = Integer.parseInt(returnUri);
            }
        }
        return ret;
    }

    //GalleryDetailLikes
    public int saveGalleryDetailLikeCount(int galleryDetailID,int total,String databaseId)
    {
        int ret = 0;

        ContentValues commitValues = new ContentValues();
        commitValues.put("GalleryDetailID", galleryDetailID);
        commitValues.put("TotalLikes", total);
        commitValues.put("DatabaseID", databaseId);

        // Same shared-row scheme as the gallery counts, keyed by GalleryDetailID and DatabaseID.
        // Only TotalLikes is written here.
        ret = context.getContentResolver().update(ProviderUris.galleryDetailLikeComments, commitValues, "GalleryDetailID=? AND DatabaseID=?"
                , new String[]{""+galleryDetailID,databaseId});
        if(ret<1)
        {
            Uri uri = context.getContentResolver().insert(ProviderUris.galleryDetailLikeComments, commitValues);
            String returnUri = uri.getLastPathSegment();
            if (returnUri!= null && TextUtils.isDigitsOnly(returnUri)) {
                ret = Integer.parseInt(returnUri);
            }
        }

        return ret;
    }

    //GalleryDetailComment
    public int saveGalleryDetailCommentCount(int galleryDetailID,int total,String databaseId)
    {
        int ret = 0;

        ContentValues commitValues = new ContentValues();
        commitValues.put("GalleryDetailID", galleryDetailID);
        commitValues.put("TotalComments", total);
        commitValues.put("DatabaseID", databaseId);

        // Only TotalComments is written, so the detail's TotalLikes survives the update.
        ret = context.getContentResolver().update(ProviderUris.galleryDetailLikeComments, commitValues, "GalleryDetailID=? AND DatabaseID=?"
                , new String[]{""+galleryDetailID,databaseId});
        if(ret<1)
        {
            Uri uri = context.getContentResolver().insert(ProviderUris.galleryDetailLikeComments, commitValues);
            String returnUri = uri.getLastPathSegment();
            if (returnUri!= null && TextUtils.isDigitsOnly(returnUri)) {
                ret = Integer.parseInt(returnUri);
            }
        }
        return ret;
    }


    public Uri insertReceipt(String strStudentID,String Databaseid,String id,
                             boolean isCancel,String strContent,String strReceiptURL,
                             String strPostedBy,String strLeafUpdatedDate, boolean IsDecline)
    {
        // Every 'T', '-' and ':' is stripped, so YYYY-MM-DDThh:mm:ss becomes YYYYMMDDhhmmss. Any
        // other characters, such as a fractional-second dot, stay. A null date is stored as null.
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
        // This always returns two elements: {LastSyncDate, DatabaseID}. Both are null when no
        // student matches, and only the first matching row is read.
        return new String[]{lastSyncDate, studentDBID==null?null:studentDBID[1]};
    }

    public Cursor getParentRecords()
    {
        // Rows are ordered by Parent_ID; the caller owns and must close the cursor.
        return context.getContentResolver().query(ProviderUris.parents, null, null, null, "Parent_ID");
    }

    /**
     * Gets students by ParentID
     */
    public Cursor getStudentsByParent(int intParentID)
    {
        // A left join keeps students that have no tbl_Contactus row; their contact columns come
        // back null.
        String placesQuery = "[tbl_Students] s\n" +
                "left join [tbl_Contactus] c on c.[Server_StudentID]=s.[StudentServer_ID]";

        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, placesQuery);
        String[] projection = { "Student_ID"  , "StudentServer_ID" , "Student_FirstName" , "Student_Gender",
                "Student_DOB", "Class_Name", "Student_BranchID", "Student_SchoolID", "SchoolLogo",
                "isImageExist", "BranchName", "isDefault", "LastSyncDate",
                "StudentSoftDelete", "Branch_IsPremium", "DatabaseID" , "Branch_Name"};
        // The soft-delete flag can appear as '0' or 'false' text, and both count as not deleted.
        String selection = "Parent_ID=? and ( StudentSoftDelete='0' OR StudentSoftDelete='false')";

        Cursor c = context.getContentResolver().query(uri,projection,selection,new String[]{intParentID+""}, "Student_ID");

        return c;
    }

    /**
     * Returns the exam class active values
     * return true- if value is 1 or no value exists
     * return false- if value is not 1
     */
    public boolean isExamClassActive(String branchID) {
        // The default is true, so a missing row or a null cursor reports the exam class as active.
        // Only the first matching row is read.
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
        String[] projection = { "Student_ID", "Student_FirstName", "Student_Gender",
                "Student_DOB", "s.Class_Name","Student_BranchID", "Student_SchoolID", "SchoolLogo",
                "isImageExist", "BranchName", "isDefault", "StudentSoftDelete",
                "isActive", "serverImagePath", "Branch_IsPremium", "StudentUID", "LastSyncDate",
                "DatabaseID"};
        String selection =  "s.StudentServer_ID=?" ;

        String masterQuery="tbl_Students s \n" +
                "left join [tbl_StudentSettings] ss on ss.[Server_StudentID]=s.StudentServer_ID ";
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, masterQuery);

        Cursor c = context.getContentResolver().query(uri,
                projection,
                selection,
                new String[] {strStudentID+""},"Student_ID");
        return c;
    }


    /**
     * Student BranchID
     */
    public int getStudentBranchId(String strStudentID)
    {
        // This returns 0 when the student is not found.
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
        Cursor c= context.getContentResolver().query(ProviderUris.studentSettings,null, "Server_StudentID=?", new String[] {String.valueOf(intServer_StudentID)} , null);
        return c;
    }
    public Cursor getStudentInfo(int intServer_StudentID)
    {
        Cursor c= context.getContentResolver().query(ProviderUris.studentInfo,null, "StudentInfo_StServerID=?", new String[] {String.valueOf(intServer_StudentID)} , null);
        return c;
    }

    public String[] getBranchLogoInfo(String strBranchID) {
        // This returns null when no logo row exists; otherwise it holds {BranchLogo,
        // Branch_CustomerId}.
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

    public Cursor getDashboardData(String strParentID, String strStudentID, String strBranchID) {
        // With a null selection, every value here fills a ? in the query the provider runs for
        // wallPost, strictly by position. Adding, removing or reordering one entry shifts every
        // later argument onto the wrong placeholder.
        return context.getContentResolver().query(ProviderUris.wallPost, null, null, new String[]{strParentID,strParentID,
                strParentID, strParentID, strParentID, strParentID,strParentID,strParentID,strParentID, strParentID, strParentID,
                strStudentID,  strParentID,  strParentID,strParentID,strParentID,strParentID,
                strBranchID, strParentID,strParentID,strParentID,
                strParentID,strParentID,strParentID,
                strParentID,strParentID,strParentID,strParentID,strParentID,
                strParentID,strBranchID,
                strParentID,strParentID,strBranchID,strParentID,
                strParentID,strParentID,strParentID,strParentID,
                strParentID,strBranchID,strParentID,strBranchID,strParentID,strBranchID
                ,strParentID,strBranchID,strParentID,strBranchID,strParentID,strParentID}, null);

    }

    public Cursor getClubHouseData(String strParentID, String mBranchID,String strTag) {
        String masterQuery="GetClubHouseData";
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, masterQuery);

        // These 17 values bind by position to the provider's GetClubHouseData query. strTag is the
        // twelfth; everything around it alternates parent and branch ids in the exact order the
        // query expects.
        return  context.getContentResolver().query(uri, null, null, new String[]{strParentID,strParentID,
                strParentID, mBranchID, strParentID, mBranchID, strParentID,strParentID, strParentID,
                strParentID
                ,mBranchID,strTag,
                strParentID,mBranchID,
                strParentID,strParentID,mBranchID
        }, null);
    }



    public Cursor getClubClasses(String strParentID)
    {

        String masterQuery="[tbl_ClubClass]";
        masterQuery=masterQuery+" join tbl_Club on ClubID= ClubClassClubMasterID and Club_StudentID=ClubStudentID";
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, masterQuery);

        // The parameter is compared with Club_StudentID. Only clubs where both the membership and
        // the club are active are kept, ordered by name ignoring case.
        return context.getContentResolver().query(uri, null, "Club_StudentID=? AND ClubStudentIsActive=1 AND ClubIsActive=1", new String[]{strParentID},
                "ClubName COLLATE NOCASE");
    }
    public Cursor getUnreadCount(String mStudentId)
    {
        String masterQuery="UnreadCount";
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, masterQuery);
        // Nine copies of the same student id, one for each ? in the provider's UnreadCount query.
        return context.getContentResolver().query(uri, null, null, new String[]{mStudentId,mStudentId,
                mStudentId, mStudentId, mStudentId, mStudentId, mStudentId,mStudentId,
                mStudentId}, null);
    }

    public Cursor getEventDates()
    {
        String[] proj = {"SystemDate",
                "FromDateDDMMYYYY"};

        // ContentResolver.query has no group-by argument, so GROUP BY is carried in the table
        // text. This returns one row per SystemDate.
        String masterQuery="tbl_Event GROUP BY SystemDate";
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, masterQuery);

        return context.getContentResolver().query(uri,
                proj,
                null,
                null, null);

    }


    public Cursor getAttendanceAfterDate(String mStudentId, String mBranchID, String prevfromDate, String fromDate) {
        String query = "GetAttendanceAfterDate";
        Uri uri = Uri.withAppendedPath(ProviderUris.baseUri, query);
        // Eight positional values for the provider's GetAttendanceAfterDate query. The last two
        // are edited copies of mBranchID and prevfromDate, with every 'T' replaced by a space.
        return context.getContentResolver().query(uri, null, null,
                new String[]{mStudentId, mBranchID, prevfromDate, fromDate, mStudentId, mStudentId, mBranchID.replace("T", " "), prevfromDate.replace("T", " ")}, null);
    }
    public int getAttendancePresentStatus(String studentsServerID) {
// This stays 0 when no branch association matches. upper() makes the ActionName match
// case-insensitive.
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
    public Cursor getEventList(String mStudentId, String mBranchID)
    {
        Cursor cursor= context.getContentResolver().query(ProviderUris.eventByDate,null
                , null, new String[]{mStudentId,mBranchID,mBranchID,mStudentId,mBranchID,mBranchID}, null);
        return cursor;
    }
    public Cursor getAttendanceForDate(String strStudentID,String strDate)
    {
       return context.getContentResolver().query(ProviderUris.events,null, "StudentID=? AND FromDateDDMMYYYY=?",
                new String[]{strStudentID,strDate
                }, null);
    }
    public Cursor getHolidays(String strStudentID) {
        Uri uri=ProviderUris.holiday;
        String[] projection=new String[]{"Holiday_HolidayName",
                "Holiday_FromDate","Holiday_ToDate"};
        String selection="Holiday_IsActive=1 AND HolidayStudentId=?";
        String[] selectionArgs=new String[]{strStudentID};

        Cursor cursor=context.getContentResolver().query(uri,projection,selection,selectionArgs,null);
        return cursor;

    }
    public String getHolidayFromDate(String holidayId,String studentId)
    {
        // This returns null when no holiday matches; only Holiday_FromDate of the first row is
        // used.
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
        Uri iri=ProviderUris.messageQueue;
        String[] projection=new String[]{
                "MessageQueue_Title",
                "AtDate",
                "AttDetails_Status"
        };
        // BETWEEN includes both fromDate and toDate, and the comparison follows AtDate's stored
        // format, so the bounds must use the same format.
        String selection="MessageQueue_StudentID=? AND MessageQueue_Type='attendance' AND "+
                "AtDate between ? AND ?";
        String[] selectionArgs=new String[]{strStudentID,fromDate,toDate};
        Cursor cursor= context.getContentResolver().query(iri,projection,selection,selectionArgs
                , null);
        return cursor;
    }
    public Cursor getGalleryList(String mBranchId,String mDBKey)
    {
        Cursor cursor =null;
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

        Uri iri = Uri.withAppendedPath(ProviderUris.baseUri, query);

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

        // The first four values are all mBranchId, so it does not matter in which order the
        // provider binds the two join placeholders, the count subquery and the Server_StudentID
        // filter. mDBKey must stay last because it feeds G.[DatabaseID]=?, the final placeholder
        // in the selection.
        String[] selectionArgs= new String[]{mBranchId,mBranchId,mBranchId,mBranchId,mDBKey};
        cursor= context.getContentResolver().query(iri, projection, selection, selectionArgs
                , "UpdatedDateTime desc,GallaryCreatedOn desc");

        return cursor;
    }

    public Cursor getGalleryImages(String mBranchId, String strGalleryId,String mDBKey)
    {
        Cursor cursor =null;
        String query = "[tbl_GallaryImages] " +
                "gi left join [tbl_GalleryDetailLikeComments] glc on glc.[DatabaseID]= " +
                "gi.[DatabaseID] AND glc.[GalleryDetailID]= gi.[GallaryDetailID]\n" +
                "left join [tbl_GalleryDetailComments] gc on gc.[DatabaseID]=gi." +
                "[DatabaseID] AND gc.[GalleryDetailID]= gi.[GallaryDetailID]\n" +
                "left join [tbl_GalleryDetailLikes] gl on gl.[DatabaseID] = " +
                "gi.[DatabaseID] AND gl.[GalleryDetailID]= gi." +
                "[GallaryDetailID] AND gl.[StudentMasterID]=Server_StudentID";
        Uri iri = Uri.withAppendedPath(ProviderUris.baseUri,query);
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
        // The projection subquery and the selection each take the same triple (student, gallery,
        // database key). Because the triples are identical, the result is the same whichever group
        // is bound first; keep both in step if either query changes.
        String[] selectionArgs = new String[]{mBranchId,strGalleryId,mDBKey,
                mBranchId,strGalleryId,mDBKey};

        cursor= context.getContentResolver().query(iri, projection, selection, selectionArgs
                , "GallaryDetailID");

        return cursor;
    }
}
