/*
 * Defines one content URI per provider table as public constants, all built from a single base URI
 * so that every table sits under the same authority. Each constant is the base followed by a slash
 * and one path segment, fixed when the class initializes. Uri objects are immutable, so callers
 * share these instances directly. The segment strings are used verbatim, so their exact spelling,
 * case and prefix make up the URI that callers get.
 */
package unnamed;

import android.net.Uri;

public class ProviderUris extends BaseContract {

    /**
     * Must stay above every field that reads it, because a static initializer may not refer to a
     * later static field by its simple name; moving it down is a compile error.
     */
    public static final Uri baseUri = Uri.parse("content://com.myly.kps.provider");



    /**
     * withAppendedPath is a static Uri method, so the receiver is ignored and only the first
     * argument is the base. The segment is taken as already encoded, which holds here because each
     * one uses only letters, digits and underscores.
     */
    public static final Uri students = baseUri.withAppendedPath(baseUri, "tbl_Students");
    /**
     * For example, this yields the base URI followed by /tbl_Parent.
     */
    public static final Uri parents = baseUri.withAppendedPath(baseUri, "tbl_Parent");
    public static final Uri resultsAndGrades = baseUri.withAppendedPath(baseUri, "tbl_ResultsAndGrades");
    public static final Uri contactUs = baseUri.withAppendedPath(baseUri, "tbl_Contactus");
    public static final Uri events = baseUri.withAppendedPath(baseUri, "tbl_Event");
    public static final Uri gradeTestGridData = baseUri.withAppendedPath(baseUri, "tbl_GradeTestGridData");
    public static final Uri messages = baseUri.withAppendedPath(baseUri, "tbl_Messages");
    public static final Uri parentReply = baseUri.withAppendedPath(baseUri, "tbl_ParentReply");
    public static final Uri eta = baseUri.withAppendedPath(baseUri, "tbl_ETA");
    public static final Uri attendance = baseUri.withAppendedPath(baseUri, "tbl_Attendance");
    public static final Uri studentSettings = baseUri.withAppendedPath(baseUri, "tbl_StudentSettings");
    public static final Uri studyPlanner = baseUri.withAppendedPath(baseUri, "tbl_StudyPlanner");
    public static final Uri upcomingTest = baseUri.withAppendedPath(baseUri, "tbl_UpcomingTest");
    public static final Uri timeTable = baseUri.withAppendedPath(baseUri, "tbl_TimeTable");
    /**
     * Segments keep their stored spelling, such as tbl_Gallary here; changing it would change the
     * URI, and Uri equality compares the full encoded string.
     */
    public static final Uri gallery = baseUri.withAppendedPath(baseUri, "tbl_Gallary");

    public static final Uri galleryImages = baseUri.withAppendedPath(baseUri, "tbl_GallaryImages");
    public static final Uri attachment = baseUri.withAppendedPath(baseUri, "tbl_Attachment");
    public static final Uri messageQueue = baseUri.withAppendedPath(baseUri, "tbl_MessageQueue");
    public static final Uri employeeInfo = baseUri.withAppendedPath(baseUri, "tbl_EmployeeInfo");
    public static final Uri feeManagement = baseUri.withAppendedPath(baseUri, "tbl_FeeManagement");
    public static final Uri schoolLogo = baseUri.withAppendedPath(baseUri, "tbl_SchoolLogo");
    public static final Uri studentMigration = baseUri.withAppendedPath(baseUri, "tbl_StudentMigration");
    public static final Uri advertisement = baseUri.withAppendedPath(baseUri, "tbl_Advertisement");
    /**
     * Not every segment has the tbl_ prefix. This one and several below have none, and
     * paymentDetails uses tblPaymentDetails with no underscore, so copy each string exactly rather
     * than following a pattern.
     */
    public static final Uri advertisementAttachment = baseUri.withAppendedPath(baseUri, "AdvertisementAttachment");
    public static final Uri paymentDetails = baseUri.withAppendedPath(baseUri, "tblPaymentDetails");
    public static final Uri parentMessageEmpId = baseUri.withAppendedPath(baseUri, "ParentMessageEmpID");

    public static final Uri newsLetter = baseUri.withAppendedPath(baseUri, "tbl_NewsLetter");
    public static final Uri newsLetterAttachment = baseUri.withAppendedPath(baseUri, "NewsLetterAttachment");
    /**
     * Assignement is the literal segment behind both assignment constants.
     */
    public static final Uri assignment = baseUri.withAppendedPath(baseUri, "Assignement");
    public static final Uri assignmentAttachment = baseUri.withAppendedPath(baseUri, "AssignementAttachment");

    public static final Uri period = baseUri.withAppendedPath(baseUri, "tbl_Period");
    public static final Uri subject = baseUri.withAppendedPath(baseUri, "tbl_Subject");
    public static final Uri holiday = baseUri.withAppendedPath(baseUri, "HolidayMaster");
    /**
     * Case is part of the segment: tbl_timeTableDayOff starts lowercase while its neighbours do
     * not, and differing case gives different URIs.
     */
    public static final Uri timeTableDayOff = baseUri.withAppendedPath(baseUri, "tbl_timeTableDayOff");
    public static final Uri timeTableMaster = baseUri.withAppendedPath(baseUri, "tbl_TimeTableMaster");
    public static final Uri exam = baseUri.withAppendedPath(baseUri, "tbl_Exam");
    /**
     * exam and examNew, and the other New pairs below, point at separate segments, so code must
     * pick the one for the table it reads.
     */
    public static final Uri examNew = baseUri.withAppendedPath(baseUri, "tbl_ExamNew");
    public static final Uri examSubject = baseUri.withAppendedPath(baseUri, "tbl_ExamSubject");
    public static final Uri examSubjectNew = baseUri.withAppendedPath(baseUri, "tbl_ExamSubjectNew");
    public static final Uri examAttributeMaster = baseUri.withAppendedPath(baseUri, "tbl_ExamAttributeMaster");
    public static final Uri examResult = baseUri.withAppendedPath(baseUri, "ExamResult");
    public static final Uri examSubjectResult = baseUri.withAppendedPath(baseUri, "ExamSubjectResult");
    public static final Uri examOtherResultSkillDetail = baseUri.withAppendedPath(baseUri, "tbl_ExamOtherResultSkillDetail");
    public static final Uri examOtherSkills = baseUri.withAppendedPath(baseUri, "tbl_ExamOtherSkills");
    public static final Uri examOtherSubType = baseUri.withAppendedPath(baseUri, "tbl_ExamOtherSubType");
    public static final Uri examTerm = baseUri.withAppendedPath(baseUri, "tbl_ExamTerm");
    public static final Uri examType = baseUri.withAppendedPath(baseUri, "tbl_ExamType");
    public static final Uri examOtherResultDetail = baseUri.withAppendedPath(baseUri, "tbl_ExamOtherResultDetail");

    /**
     * Student, club and group tables follow; each constant stands alone, so adding a table needs
     * only a new line with a unique segment.
     */
    public static final Uri studentInfo = baseUri.withAppendedPath(baseUri, "tbl_StudentInfo");
    public static final Uri club = baseUri.withAppendedPath(baseUri, "tbl_Club");
    public static final Uri groupMaster = baseUri.withAppendedPath(baseUri, "tbl_GroupMaster");
    public static final Uri clubClass = baseUri.withAppendedPath(baseUri, "tbl_ClubClass");
    public static final Uri studentGroup = baseUri.withAppendedPath(baseUri, "tbl_StudentGroup");
    public static final Uri branchAssociation = baseUri.withAppendedPath(baseUri, "tbl_BranchAssociation");
    public static final Uri studentExamResult = baseUri.withAppendedPath(baseUri, "tbl_StudentExamResult");
    public static final Uri studentResultUpload = baseUri.withAppendedPath(baseUri, "tbl_StudentResultUpload");
    public static final Uri parentMessageAttachment = baseUri.withAppendedPath(baseUri, "tbl_ParentMessageAttachment");
    public static final Uri menu = baseUri.withAppendedPath(baseUri, "tbl_Menu");
    public static final Uri quizMaster = baseUri.withAppendedPath(baseUri, "QuizMaster");
    public static final Uri quizDetail = baseUri.withAppendedPath(baseUri, "QuizDetail");
    public static final Uri quizResult = baseUri.withAppendedPath(baseUri, "QuizResult");
    public static final Uri quizResultDetail = baseUri.withAppendedPath(baseUri, "QuizResultDetail");
    /**
     * Built the same way as the rest; none of these constants depends on another except through
     * baseUri.
     */
    public static final Uri lastSyncDateTime = baseUri.withAppendedPath(baseUri, "tbl_LastSyncDateTime");
    public static final Uri galleryComments = baseUri.withAppendedPath(baseUri, "tbl_GalleryComments");
    public static final Uri galleryDetailComments = baseUri.withAppendedPath(baseUri, "tbl_GalleryDetailComments");
    public static final Uri galleryDetailLikeComments = baseUri.withAppendedPath(baseUri, "tbl_GalleryDetailLikeComments");
    public static final Uri galleryDetailLikes = baseUri.withAppendedPath(baseUri, "tbl_GalleryDetailLikes");
    public static final Uri galleryLikeComments = baseUri.withAppendedPath(baseUri, "tbl_GalleryLikeComments");
    public static final Uri galleryLikes = baseUri.withAppendedPath(baseUri, "tbl_GalleryLikes");
    /**
     * tbl_feeReceipt is another segment that starts lowercase after the prefix, kept as written.
     */
    public static final Uri feeReceipt = baseUri.withAppendedPath(baseUri, "tbl_feeReceipt");
    public static final Uri coScholasticMaster = baseUri.withAppendedPath(baseUri, "tbl_CoScholasticMaster");
    public static final Uri activityMaster = baseUri.withAppendedPath(baseUri, "tbl_ActivityMaster");
    /**
     * The segment spells Coscholastice while the field name does not, so search by the segment
     * string, not the field name, when tracing a URI.
     */
    public static final Uri cbseExamCoscholasticDetail = baseUri.withAppendedPath(baseUri, "tbl_CBSEExamCoscholasticeDetail");
    public static final Uri scholasticResultMaster = baseUri.withAppendedPath(baseUri, "tbl_ScholasticResultMaster");
    public static final Uri scholasticResultDetail = baseUri.withAppendedPath(baseUri, "tbl_ScholasticResultDetail");
    public static final Uri examTermMaster = baseUri.withAppendedPath(baseUri, "tbl_ExamTermMaster");
    public static final Uri examAttachment = baseUri.withAppendedPath(baseUri, "tbl_ExamAttachment");
    public static final Uri examAttachmentNew = baseUri.withAppendedPath(baseUri, "tbl_ExamAttachmentNew");
    public static final Uri cbseExamBatchFileDetail = baseUri.withAppendedPath(baseUri, "tbl_CBSEExamBatchFileDetail");
    /**
     * Points at the tbl_S3bucket segment, with a lowercase b.
     */
    public static final Uri s3Bucket = baseUri.withAppendedPath(baseUri, "tbl_S3bucket");


    //Notice Tables
    public static final Uri notice = baseUri.withAppendedPath(baseUri, "tbl_Notice");
    /**
     * Pairs with notice, declared just above under the same heading.
     */
    public static final Uri noticeAttachment = baseUri.withAppendedPath(baseUri, "tbl_NoticeAttachment");

    //GPS club data table
    public static final Uri gpsClubData = baseUri.withAppendedPath(baseUri, "tbl_GpsClubData");

    /**
     * WallPost and EventByDate end the list and, like the other unprefixed entries, are plain
     * segment names.
     */
    public static final Uri wallPost=baseUri.withAppendedPath(baseUri,"WallPost");
    public static final Uri eventByDate=baseUri.withAppendedPath(baseUri,"EventByDate");


}
