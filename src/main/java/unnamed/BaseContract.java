package unnamed;

import android.net.Uri;

/**
 * Table addresses on the app's content provider that ProviderUris inherits. Each path segment is
 * the table name as written in the database. The base is built here rather than read from
 * ProviderUris.baseUri, because this class is initialized before its subclass.
 */
public class BaseContract {

    private static final Uri contentUri = Uri.parse("content://com.myly.kps.provider");

    public static final Uri uriAttachments = Uri.withAppendedPath(contentUri, "tbl_Attachment");
    public static final Uri uriEmployeeInfo = Uri.withAppendedPath(contentUri, "tbl_EmployeeInfo");
    public static final Uri uriExamOtherResultDetail = Uri.withAppendedPath(contentUri, "tbl_ExamOtherResultDetail");
    public static final Uri uriExamOtherResultSkillDetail = Uri.withAppendedPath(contentUri, "tbl_ExamOtherResultSkillDetail");
    public static final Uri uriExamOtherSkills = Uri.withAppendedPath(contentUri, "tbl_ExamOtherSkills");
    public static final Uri uriExamOtherSubType = Uri.withAppendedPath(contentUri, "tbl_ExamOtherSubType");
    public static final Uri uriFeeManagements = Uri.withAppendedPath(contentUri, "tbl_FeeManagement");
    public static final Uri uriGallery = Uri.withAppendedPath(contentUri, "tbl_Gallary");
    public static final Uri uriGalleryImages = Uri.withAppendedPath(contentUri, "tbl_GallaryImages");
    public static final Uri uriGpsClubData = Uri.withAppendedPath(contentUri, "tbl_GpsClubData");
    public static final Uri uriMenu = Uri.withAppendedPath(contentUri, "tbl_Menu");
    /**
     * Attendance messages are written with MessageQueue_* columns, so this is tbl_MessageQueue,
     * not tbl_Messages.
     */
    public static final Uri uriMessages = Uri.withAppendedPath(contentUri, "tbl_MessageQueue");
    public static final Uri uriParentMessageAttachment = Uri.withAppendedPath(contentUri, "tbl_ParentMessageAttachment");
    public static final Uri uriParentMessageEmployeeIds = Uri.withAppendedPath(contentUri, "ParentMessageEmpID");
    public static final Uri uriSchoolLogos = Uri.withAppendedPath(contentUri, "tbl_SchoolLogo");
    public static final Uri uriStudentMigration = Uri.withAppendedPath(contentUri, "tbl_StudentMigration");
    public static final Uri examDetail = Uri.withAppendedPath(contentUri, "tbl_ExamOtherResultSkillDetail");
}
