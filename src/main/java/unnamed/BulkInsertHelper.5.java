package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import com.valtaren.model.sync.ConfigData;
import com.valtaren.model.sync.GalleryComment;
import com.valtaren.model.sync.GalleryDetailComment;
import com.valtaren.model.sync.GalleryDetailLike;
import com.valtaren.model.sync.GalleryDetailLikeComment;
import com.valtaren.model.sync.GalleryLike;
import com.valtaren.model.sync.GalleryLikeComment;
import com.valtaren.model.sync.Notice;
import com.valtaren.model.sync.NoticeAttachment;
import com.valtaren.model.sync.QuizDetail;
import com.valtaren.model.sync.QuizMaster;
import com.valtaren.model.sync.QuizResult;
import com.valtaren.model.sync.QuizResultDetail;
import com.valtaren.model.sync.ReceiptData;
import com.valtaren.model.sync.StudentExamResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes server sync models into local tables through the ContentResolver. Each method builds
 * ContentValues whose keys are the provider's column names and sends them to the matching
 * ProviderUris entry. Subclasses supply the context.
 */
public abstract class BulkInsertHelper {

    protected final Context context;

    /**
     * Returns the count reported by bulkInsert. An empty list sends an empty array, and a null
     * list throws before any write.
     */
    public int insertStudentExamResults(ArrayList<StudentExamResult> studentExamResults, String studentId) {
        int inserted = 0;
        ContentValues[] contentValues = new ContentValues[studentExamResults.size()];
        for (int i = 0; i < studentExamResults.size(); i++) {
            StudentExamResult studentExamResult = studentExamResults.get(i);
            ContentValues values = new ContentValues();
            String systemDate = studentExamResult.getResultPublishedOn();
            // Strips every "-", ":" and "T" from the publish time, so the form
            // YYYY-MM-DDThh:mm:ss.fff becomes YYYYMMDDhhmmss.fff. Any other uppercase T in the
            // string is removed too. The publish time must be non-null, or this line throws.
            systemDate = systemDate.replaceAll("-", "").replaceAll(":", "").replaceAll("T", "");
            // Cuts at the first dot, which drops fractional seconds so the stored value is the
            // 14-digit YYYYMMDDhhmmss form. A string without a dot is kept whole.
            if (systemDate.contains(".")) {
                systemDate = systemDate.substring(0, systemDate.indexOf("."));
            }
            values.put("StudentExamResult_ID", studentExamResult.getResultId());
            values.put("StudentExamResult_ExamName", studentExamResult.getExamName());
            values.put("StudentExamNotes", studentExamResult.getExamNotes());
            values.put("StudentExamResultPublishedOn", studentExamResult.getResultPublishedOn());
            values.put("StudentExmResult_SystemDateTime", systemDate);
            values.put("StudentExamResult_StudentId", studentId);
            values.put("StudentExamResult_PostedBy", studentExamResult.getCreatedBy());

            contentValues[i] = values;
        }
        // The result is the number of rows the provider reports inserted, which can be less than
        // the array length.
        inserted = context.getContentResolver().bulkInsert(ProviderUris.studentExamResult, contentValues);
        return inserted;
    }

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
            values.put("CorrectOption", quizDetail.getCorrectOption());
            values.put("SortOrder", quizDetail.getSortOrder());
            values.put("QuizDetailStudentId", studentId);
            values.put("QuizDetailDatabaseId", quizDetail.getDatabaseID());

            contentValues[i] = values;
        }

        inserted = context.getContentResolver().bulkInsert(ProviderUris.quizDetail, contentValues);
        return inserted;
    }

    public int insertQuizMasters(ArrayList<QuizMaster> quizMasters, String studentId) {

        int inserted = 0;
        ContentValues[] contentValues = new ContentValues[quizMasters.size()];

        for (int i = 0; i < quizMasters.size(); i++) {
            QuizMaster quizMaster = quizMasters.get(i);
            ContentValues values = new ContentValues();

            String updatedDate = quizMaster.getUpdatedDate();
            // A null or blank update time falls back to the creation time. In that case the
            // creation time must be non-null, or the date stripping below throws.
            if (updatedDate == null || updatedDate.trim().length() < 1) {
                updatedDate = quizMaster.getCreatedDate();
            }
            // Only UpdatedDate gets the compact digits form, built the same way as the exam result
            // date. CreatedDate is stored exactly as received.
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
            // The stored update time is the stripped form, such as YYYYMMDDhhmmss, not the raw
            // server string.
            values.put("UpdatedDate", systemDate);
            values.put("IsActive", quizMaster.isActive());
            values.put("QuizStudentId", studentId);
            values.put("QuizDatabaseId", quizMaster.getDatabaseID());
            values.put("QuizDescription", quizMaster.getQuizDescription());

            contentValues[i] = values;
        }

        inserted = context.getContentResolver().bulkInsert(ProviderUris.quizMaster, contentValues);

        return inserted;
    }

    /**
     * The username, not any id from the server row, is stored as StudentMasterID.
     */
    public int insertQuizResults(ArrayList<QuizResult> quizResults, String username, String databaseId) {
        ContentValues[] contentValues = new ContentValues[quizResults.size()];
        for (int i = 0; i < quizResults.size(); i++) {
            QuizResult quizResult = quizResults.get(i);

            ContentValues values = new ContentValues();
            values.put("QuizResultServerId", quizResult.getID());
            values.put("QuizMasterID", quizResult.getQuizMasterID());
            values.put("StudentMasterID", username);
            values.put("IsQuizStarted", quizResult.isQuizStarted());
            values.put("QuizStartAppDateTime", quizResult.getQuizStartAppDateTime());
            values.put("IsQuizCompleted", quizResult.isQuizCompleted());
            values.put("QuizCompleteAppDateTime", quizResult.getQuizCompleteAppDateTime());
            values.put("QuizCompletionType", quizResult.getQuizCompletionType());
            // Rows copied from the server are marked as already synced.
            values.put("QuizResultIsSynced", true);
            values.put("QuizResultDatabaseId", quizResult.getDatabaseID());
            values.put("Percentage", quizResult.getPercentage());
            values.put("TotalAttempted", quizResult.getTotalAttempted());
            values.put("TotalCorrectAnswer", quizResult.getTotalCorrectAnswer());
            values.put("TotalQuestion", quizResult.getTotalQuestion());
            values.put("QuizlastSyncDateTime", quizResult.getLastSyncDate());

            contentValues[i] = values;
        }
        // The result is the provider's reported count, not the list size.
        int postedRecords = context.getContentResolver().bulkInsert(ProviderUris.quizResult, contentValues);
        return postedRecords;
    }

    public int insertQuizResultDetails(ArrayList<QuizResultDetail> resultDetails, String username) {
        ContentValues[] contentValues = new ContentValues[resultDetails.size()];
        for (int i = 0; i < resultDetails.size(); i++) {
            QuizResultDetail quizResultDetail = resultDetails.get(i);
            ContentValues values = new ContentValues();
            values.put("QuizDetailID", quizResultDetail.getQuizDetailID());
            values.put("QuizResultID", quizResultDetail.getQuizResultID());
            values.put("SelectedOption", quizResultDetail.getSelectedOption());
            values.put("QuisResultDetailServerId", quizResultDetail.getID());
            contentValues[i] = values;
        }
        int postedRecords = context.getContentResolver().bulkInsert(ProviderUris.quizResultDetail, contentValues);
        return postedRecords;
    }

    /**
     * The DatabaseID column comes from the argument, not from each like. The update time falls
     * back to the creation time when null or blank, so the column is filled whenever a creation
     * time exists.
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
            values.put("IsSoftDelete", galleryLike.isSoftDelete());
            contentValues[i] = values;
        }
        // The result is the provider's reported count.
        inserted = context.getContentResolver().bulkInsert(ProviderUris.galleryLikes, contentValues);
        return inserted;
    }

    /**
     * Unlike likes, the update time here is stored as received, including null or blank.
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
            // No fallback to the creation time is applied here.
            values.put("UpdatedDate", galleryComment.getUpdatedDate());
            contentValues[i] = values;
        }

        inserted = context.getContentResolver().bulkInsert(ProviderUris.galleryComments, contentValues);
        return inserted;
    }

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
     * Uses the same update-time fallback as gallery likes. The argument, not the item, supplies
     * DatabaseID.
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
            // Holds the creation time when the server gave no usable update time.
            values.put("UpdatedDate", updatedDate);
            values.put("IsSoftDelete", galleryDetailLike.isSoftDelete());
            contentValues[i] = values;

        }
        inserted = context.getContentResolver().bulkInsert(ProviderUris.galleryDetailLikes, contentValues);
        return inserted;
    }

    /**
     * The update time is stored as received, with no fallback.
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
     * The username is stored as StudentID and databaseId as DatabaseID for every receipt in the
     * list.
     */
    public int insertReceipts(List<ReceiptData> parentFeeReceiptData, String username, String databaseId) {

        ContentValues contentValues[] = new ContentValues[parentFeeReceiptData.size()];

        for (int i = 0; i < parentFeeReceiptData.size(); i++) {
            ReceiptData receiptData = parentFeeReceiptData.get(i);
            String leafUpdatedDate = receiptData.getLeafUpdatedDate();
            if (leafUpdatedDate != null) {
                // The "T" is removed with a literal replace, and there is no cut at a dot here. So
                // YYYY-MM-DDThh:mm:ss.f becomes YYYYMMDDhhmmss.f with the fraction kept. A null
                // leaf date passes through and is stored as null.
                leafUpdatedDate = leafUpdatedDate.replace("T", "").replaceAll("-", "").replaceAll(":", "");
            }
            ContentValues values = new ContentValues();
            values.put("ID", receiptData.getID());
            values.put("StudentID", username);
            values.put("DatabaseID", databaseId);
            values.put("IsCancel", receiptData.isIsCancel());
            values.put("Content", receiptData.getContent());
            values.put("ReceiptURL", receiptData.getReceiptURL());
            values.put("LeafUpdatedDate", leafUpdatedDate);
            values.put("PostedBy", receiptData.getCollectedBy());
            values.put("IsDeclined", receiptData.isDeclined());
            contentValues[i] = values;
        }
        // The result is the provider's reported count of receipts written.
        int i = context.getContentResolver().bulkInsert(ProviderUris.feeReceipt, contentValues);
        return i;
    }

    /**
     * This method replaces, rather than adds to, the stored config for this student and database.
     */
    public int insertConfigData(ConfigData configData, String userName, String databaseId) {
        /*BucketURL, PoolID, PoolRegion, BucketRegion, AccessKey, SecretKey, StudentBucket,
        StudentBucketCompress, ParentAttachmentBucket, AttachmentSpecialRequestBucket, MediumPriorityParentAppAttempt,
        GPSAutoRefreshInterval, StudentId, DatabaseId*/
        if (configData != null) {
            // Deletes any existing row for this student and database before inserting. This keeps
            // at most one config row per pair. A null configData skips both steps and leaves the
            // existing row in place.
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
            values.put("GPSAutoRefreshInterval", configData.getgPSAutoRefreshInterval());
            values.put("StudentId", userName);
            values.put("DatabaseId", databaseId);

            context.getContentResolver().insert(ProviderUris.s3Bucket, values);
        }
        // Always returns 0, whether or not a row was written.
        return 0;
    }

    /**
     * Returns the new row id parsed from the URI returned by insert.
     */
    public int insertParentMessage(String username, String parentMessageId, String serverSystemTime, String systemDate, String title, String pBody, String createdOn, String messageUniqueId) {
        // Removes "-", " " and ":" literally. So YYYY-MM-DD hh:mm:ss becomes YYYYMMDDhhmmss,
        // stored as the update time. createdOn must be non-null.
        String createdOnForParentMessage = createdOn.replace("-", "").replace(" ", "").replace(":", "");

        ContentValues values = new ContentValues();
        values.put("ParentMessageID", parentMessageId);
        values.put("CreateTime", serverSystemTime);
        values.put("CreateDate", systemDate);
        values.put("ParentMessage_Title", title);
        values.put("ParentMessage_Body", pBody);
        values.put("ParentMessageCreateOn", createdOn);
        // SystemDate and SystemTime are written as empty strings rather than left absent.
        values.put("SystemDate", "");
        values.put("SystemTime", "");
        values.put("Server_StudentID", username);
        values.put("ParentMessage_MessageID", 0);
        values.put("ParentMessage_MessageType", "Parent Message");
        values.put("ParentMessageUpdatedOn", createdOnForParentMessage);
        values.put("MessageUniqueId", messageUniqueId);
        values.put("IsIndividual", 1);
        Uri insert = context.getContentResolver().insert(ProviderUris.parentReply, values);
        // The provider's returned URI must end in a numeric row id. A non-digit last segment makes
        // parseInt throw NumberFormatException.
        String resID = insert.getLastPathSegment();
        return Integer.parseInt(resID);
    }

    public int insertNotices(ArrayList<Notice> notice, String userName) {
        int inserted = 0;
        /*Notice_ID, Notice_Title,Server_StudentID, Notice_Description,
        Notice_CreatedBy, Notice_CreatedOn, Notice_IsActive, Notice_Attachment,
        Notice_For, Notice_UpdatedID, Notice_GroupMasterID, Notice_ClubMasterID, Notice_UpdateOn*/
        ContentValues[] contentValues = new ContentValues[notice.size()];
        for (int i = 0; i < notice.size(); i++) {
            Notice notice1 = notice.get(i);
            String noticeCreatedOn = notice1.getNoticeCreatedOn();
            // Notice times keep a readable form with a space in place of "T". For example,
            // YYYY-MM-DDThh:mm:ss.fff becomes YYYY-MM-DD hh:mm:ss after the dot cut. The creation
            // time must be non-null.
            noticeCreatedOn = noticeCreatedOn.replace("T", " ");
            if (noticeCreatedOn.contains(".")) {
                noticeCreatedOn = noticeCreatedOn.substring(0, noticeCreatedOn.indexOf("."));
            }

            // digits-only form of the creation time, stored as the update time
            String updatedOn = noticeCreatedOn.replace(" ", "");
            updatedOn = updatedOn.replace(":", "");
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
            values.put("Notice_UpdatedID", notice1.getNoticeUpdateId());

            // A missing group or club id is stored as the string "0", never as null.
            values.put("Notice_GroupMasterID", (notice1.getGroupMasterId() == null) ? "0" : notice1.getGroupMasterId());
            values.put("Notice_ClubMasterID", (notice1.getClubMasterId() == null) ? "0" : notice1.getClubMasterId());
            values.put("Notice_UpdateOn", updatedOn);
            contentValues[i] = values;
        }

        inserted = context.getContentResolver().bulkInsert(ProviderUris.notice, contentValues);
        return inserted;
    }

    /**
     * Rows carry no student or database id, only the notice id each attachment belongs to.
     */
    public int insertNoticeAttachments(ArrayList<NoticeAttachment> noticeAttachements) {
        int insertedCount = 0;
        //NoticeAttachment_ID, NoticeAttachment_NoticeID, NoticeAttachment_ActualName, NoticeAttachment_FileSize, NoticeAttachment_URL
        ContentValues contentValues[] = new ContentValues[noticeAttachements.size()];
        for (int i = 0; i < noticeAttachements.size(); i++) {
            NoticeAttachment noticeAttachment = noticeAttachements.get(i);
            ContentValues values = new ContentValues();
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
     * Returns the new row id parsed from the URI returned by insert.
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
        // The returned URI must end in a numeric row id, as parseInt throws otherwise.
        String resultId = insert.getLastPathSegment();
        return Integer.parseInt(resultId);
    }

    public int insertParentMessageEmployee(String empId, String parentMessageId) {
        ContentValues values = new ContentValues();
        values.put("ParentMessage_ID", 100);
        values.put("ParentMessage_ParentMessageID", parentMessageId);
        values.put("ParentMessage_EmpID", empId);
        context.getContentResolver().insert(ProviderUris.parentMessageEmpId, values);
        // Always returns 0. The provider's result is not read.
        return 0;
    }

    /**
     * Returns the new row id only when a row was inserted. After an update it returns 0.
     */
    public int saveQuizSelectedOption(String quizResultId, String quizDetailId, String selectedOption) {
        ContentValues values = new ContentValues();
        values.put("QuizResultID", quizResultId);
        values.put("QuizDetailID", quizDetailId);
        values.put("SelectedOption", selectedOption);

        // This is an update-or-insert keyed only on QuizDetailID. When a row already matches, its
        // values are overwritten and the method returns 0. Only when nothing matched is a new row
        // inserted.
        int updated = context.getContentResolver().update(ProviderUris.quizResultDetail, values, "QuizDetailID=?", new String[]{"" + quizDetailId});
        int resultId = 0;
        if (updated < 1) {
            // insert here
            Uri insert = context.getContentResolver().insert(ProviderUris.quizResultDetail, values);
            String id = insert.getLastPathSegment();
            // A missing or non-numeric row id leaves the result at 0, so callers get 0 both after
            // an update and after an insert whose id can't be read.
            if (id != null && TextUtils.isDigitsOnly(id)) {
                resultId = Integer.parseInt(id);
            }
        }
        return resultId;
    }

    /**
     * Returns the new row id, or 0 when the returned URI has no numeric last segment.
     */
    public int insertQuizResult(int quizMasterId, int studentId, boolean isStarted, String startTime, String createdDate, String databaeId) {
        int id = 0;
        ContentValues values = new ContentValues();
        // The three values are joined as text with no separator. For example, quiz 12, student 345
        // and database "7" give "123457".
        String quizResultServerId = "" + quizMasterId + studentId + databaeId;
        Log.e("insertQuizResult ", "serverId " + quizResultServerId);
        values.put("QuizMasterID", quizMasterId);
        values.put("StudentMasterID", studentId);
        values.put("IsQuizStarted", isStarted);
        values.put("QuizStartAppDateTime", startTime);
        values.put("CreatedDate", createdDate);
        values.put("QuizResultDatabaseId", databaeId);
        values.put("QuizResultServerId", quizResultServerId);
        Uri insert = context.getContentResolver().insert(ProviderUris.quizResult, values);

        // A null URI from insert would throw here before the id check.
        String quizInsertId = insert.getLastPathSegment();
        if (quizInsertId != null && TextUtils.isDigitsOnly(quizInsertId)) {
            id = Integer.parseInt(quizInsertId);
        }
        return id;
    }

}
