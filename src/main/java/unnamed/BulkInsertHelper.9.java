package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import com.valtaren.model.sync.FeeManagement;

/**
 * A Class for insert/update/delete/bulk insert operation on database
 *
 */
public abstract class BulkInsertHelper {

	/**
	 * {@link Context}
	 */
	protected final Context context;

	public void updateGalleryImageCompressLocal(String pathToStoreLocal, String galleryServerID, String galleryDetailServerID, String student_serverID)
	{
		ContentValues cv = new ContentValues();
		cv.put("GallaryImageCompressLocal", pathToStoreLocal);
		// The argument array follows the placeholder order (gallery, student, detail), not the
		// parameter order. Swapping entries would silently match nothing.
		context.getContentResolver().update(ProviderUris.galleryImages, cv, "GallaryID=? AND Server_StudentID=? AND GallaryDetailID=?",
				new String[] { galleryServerID, student_serverID, galleryDetailServerID });
	}

	public void markGalleryRead(String activityServerID, String studentServerID)
	{
		ContentValues cv = new ContentValues();
		// The read flag is written as the string "1". The update count is discarded, so a caller
		// cannot tell whether any row matched.
		cv.put("isRead", "1");
		context.getContentResolver().update(ProviderUris.galleryImages, cv, "GallaryID=? AND Server_StudentID=?",
				new String[] { activityServerID, studentServerID });
	}
	public void markParentMessageRead(String studentServerID, String messageID)
	{
		ContentValues cv = new ContentValues();
		cv.put("isRead", "1");
		context.getContentResolver().update(ProviderUris.parentReply, cv, "ParentMessageID=? AND Server_StudentID=?",
				new String[] { messageID, studentServerID });
	}

	public void markEventRead(String studentId, String serverId) {
		ContentValues cv = new ContentValues();
		cv.put("isRead", "1");
		// The parameters arrive as (studentId, serverId), but the argument array lists serverId
		// first to match the placeholder order Event_ServerID, then StudentID.
		context.getContentResolver().update(ProviderUris.events, cv, "Event_ServerID=? AND StudentID=?",
				new String[] { serverId, studentId});
	}

	public void markFeeRead(String feeStudentId, String feeServerId) {
		ContentValues cv = new ContentValues();
		cv.put("Fee_IsRead", "1");
		int countUpdated = context.getContentResolver().update(ProviderUris.feeManagement, cv, "Fee_ServerID=? AND Fee_StudentID=?",
				new String[] { feeServerId, feeStudentId});
		// The count is logged at error level. A value of 0 means no fee row had this server id and
		// student id.
		Log.e("Fee", "Update count "+countUpdated);
	}

	public void markMessageRead(String webApiStudentStringId, String webApiStudentStringMessageId) {
		ContentValues cv = new ContentValues();
		cv.put("Message_IsRead", "1");
		context.getContentResolver().update(ProviderUris.studentMigration, cv, "Server_StudentID=? AND MessageServerID=?",
				new String[] { webApiStudentStringId, webApiStudentStringMessageId});
	}

	public void markMessageQueueRead(String messageQueueServerId, String messageQueueType) {
		ContentValues cv = new ContentValues();
		cv.put("MessageQueue_IsRead", "1");
		context.getContentResolver().update(ProviderUris.messageQueue, cv, "MessageQueue_ServerID=? AND MessageQueue_Type=?",
				new String[] { messageQueueServerId, messageQueueType});
	}

	public void markNewsLetterRead(String queueServerId, String webApiStudentStringId)
	{
		ContentValues cv = new ContentValues();
		cv.put("NewsLetter_IsRead", "1");
		// queueServerId is bound to NewsLetter_ID despite its name.
		context.getContentResolver().update(ProviderUris.newsLetter, cv, "NewsLetter_ID=? AND Server_StudentID=?",
				new String[] { queueServerId, webApiStudentStringId});
	}

	public void markNoticeRead(String queueServerId, String webApiStudentStringId)
	{
		ContentValues cv = new ContentValues();
		cv.put("Notice_IsRead", "1");
		// queueServerId is bound to Notice_ID despite its name.
		context.getContentResolver().update(ProviderUris.notice, cv, "Notice_ID=? AND Server_StudentID=?",
				new String[] { queueServerId, webApiStudentStringId});
	}

	public void markAssignmentRead(String serverAssignmentId, String webApiStudentStringId)
	{
		ContentValues cv = new ContentValues();
		cv.put("Assignement_IsRead", "1");
		context.getContentResolver().update(ProviderUris.assignment, cv, "Assignement_ID=? AND Server_StudentID=?",
				new String[] { serverAssignmentId, webApiStudentStringId});
	}

	/**
	 * Update Message DateTime
	 * @param updatedDateTime
	 * @param student_id
	 */
	public int updateMessageDateTime(String messageId,String updatedDateTime,String student_id){
		ContentValues record = new ContentValues();
		record.put("UpdatedDateTime", updatedDateTime);
		// This returns the number of rows updated, which is 0 when no message has this server id
		// for this student.
		return context.getContentResolver().update(ProviderUris.messages, record,
				"MessageServerID=? AND Server_StudentID=?", new String[]{messageId,student_id});
	}

	/**
	 * The selection has no student column, so the read flag is set on every message row with this
	 * server id and type, across students.
	 */
	public void markMessageReadByType(String id, String type)
	{
		ContentValues cv = new ContentValues();
		cv.put("Message_IsRead", "1");
		context.getContentResolver().update(ProviderUris.messages, cv, "MessageServerID=? AND Message_Type=?",
				new String[] { id, type });
	}

	/**
	 * Update Last Sync Date and Time
	 * @param date
	 * @return
	 */
	public int updateLastSyncDate(String date){

		ContentValues record = new ContentValues();
		record.put("LastSyncDate", date);
		// A null selection updates every student row, not one student.
		return context.getContentResolver().update(ProviderUris.students, record, null, null);
	}
	/**
	 * ClearSyncDateTime
	 * @return
	 */
	public int clearSyncDateTime(){

		ContentValues record = new ContentValues();
		record.put("SyncDateTime", "");
		// Every lastSyncDateTime row gets an empty string, not NULL, so checks for NULL will not
		// see these rows as cleared.
		return context.getContentResolver().update(ProviderUris.lastSyncDateTime, record, null, null);
	}
	/**
	 * insert or updateOrInsert
	 * @param SyncDateTime
	 * @param SyncType
	 * @param SyncStudentId
	 * @param SyncDatabaseId
	 *
	 * @return
	 */
	public int updateOrInsertSync(String SyncDateTime,String SyncType,String SyncStudentId,String SyncDatabaseId)
	{
		int result = 0;
		ContentValues record = new ContentValues();
		record.put("SyncDatabaseId", SyncDatabaseId);
		record.put("SyncStudentId", SyncStudentId);
		record.put("SyncType", SyncType);
		record.put("SyncDateTime", SyncDateTime);
		// Update first, insert only if no row matched, so each (SyncDatabaseId, SyncStudentId,
		// SyncType) triple maps to one row through this method. The key columns are also put into
		// the record, so an inserted row matches the next update's selection.
		result =  context.getContentResolver().update(ProviderUris.lastSyncDateTime, record,
				"SyncDatabaseId = ? AND SyncStudentId=? AND SyncType=?", new String[]{SyncDatabaseId,SyncStudentId,SyncType});

		if(result == 0){
			// After an insert, result becomes the row id from the returned Uri's last path segment
			// rather than a row count. For example, a matching update returns 1, while an insert
			// returning ".../42" makes the method return 42, so callers cannot tell a count from
			// an id.
			Uri insertedUri = context.getContentResolver().insert(ProviderUris.lastSyncDateTime, record);

			if (insertedUri.getLastPathSegment() != null && TextUtils.isDigitsOnly(insertedUri.getLastPathSegment())) {
				result = Integer.parseInt(insertedUri.getLastPathSegment());
			}else {
				result = Integer.parseInt(insertedUri.getLastPathSegment());
			}
		}
		return result;
	}

	/**
	 * Update Last Sync Date and Time
	 * @param date
	 * @param studentId
	 * @return
	 */
	public int updateStudentLastSync(String date,String studentId,int databaseId){
		ContentValues record = new ContentValues();
		// DatabaseID is overwritten along with the date for the matching student.
		record.put("LastSyncDate", date);
		record.put("DatabaseID", databaseId);
		return context.getContentResolver().update(ProviderUris.students, record,
				"StudentServer_ID = ?", new String[]{studentId});
	}

	/**
	 * Update Advt Attach Statistics
	 * @param Advt_ID
	 * @param AdvtUser_Id
	 * @return
	 */
	public int updateAdvtAttachStatistics(String count,String Advt_ID,String AdvtUser_Id){
		ContentValues record = new ContentValues();
		// The count is stored exactly as passed, not added to the existing value, so the caller
		// supplies the new total. For example, with 4 stored, passing "5" leaves 5. Two callers
		// working from the same old value both write the same total.
		record.put("AdvtAttachStatistics_Count",count);
		return context.getContentResolver().update(ProviderUris.advertisementAttachment,
				record,"AdvtAttach_AdvtID=? AND AdvtUser_Id=?", new String[]{Advt_ID,AdvtUser_Id});
	}

	/**
	 * updateAdvtViewCount
	 * @param count
	 * @param Advt_ID
	 * @param AdvtUser_Id
	 * @return
	 */
	public int updateAdvtViewCount(String count,String Advt_ID,String AdvtUser_Id){
		ContentValues record = new ContentValues();
		// The view count is written as passed, not incremented here. The caller computes the new
		// total from what it last read.
		record.put("AdvtUser_ViewCount",count);
		return context.getContentResolver().update(ProviderUris.advertisement,
				record,"Advt_ID=? AND AdvtUser_Id=?", new String[]{Advt_ID, AdvtUser_Id});
	}

	/**
	 * update Advertisement click count
	 * @param count
	 * @param Advt_ID
	 * @param AdvtUser_Id
	 * @return
	 */
	public int updateAdvtClickCount(String count,String Advt_ID,String AdvtUser_Id){
		ContentValues record = new ContentValues();
		// The click count is written as passed, not incremented here. The caller computes the new
		// total from what it last read.
		record.put("AdvtUser_ClickCount",count);
		return context.getContentResolver().update(ProviderUris.advertisement,
				record,"Advt_ID=? AND AdvtUser_Id=?", new String[]{Advt_ID,AdvtUser_Id});
	}

	/**
	 * AdvtUser_Id comes first in the parameters but second in the argument array.
	 * Advt_logo_Image_Path is written to Advt_Image.
	 */
	public int updateAdvtDownloadStatus(String AdvtUser_Id,String Advt_ID,String Advt_Logo_Path,String Advt_logo_Image_Path,boolean isImageDownloaded,boolean isLogoDownloaded){
		ContentValues record = new ContentValues();
		record.put("Advt_Logo",Advt_Logo_Path);
		record.put("Advt_Image",Advt_logo_Image_Path);
		record.put("Advt_Logo_isDownloaded",isLogoDownloaded);
		record.put("Advt_Image_isDownloaded",isImageDownloaded);
		return context.getContentResolver().update(ProviderUris.advertisement,
				record,"Advt_ID=? AND AdvtUser_Id=?", new String[]{Advt_ID,AdvtUser_Id});
	}

	/**
	 * method to update student type in students list.
	 * Make selected student as Default one.
	 * @param String student_ID
	 * @return int
	 */
	public int setDefaultStudent(String student_ID){
		// The order matters. Clearing every student first and then setting one leaves at most one
		// row with isDefault 1. If student_ID matches no row, this returns 0 and no student is
		// default.
		final ContentValues notDefaultRecord = new ContentValues();
		notDefaultRecord.put("isDefault", 0);
		// set all students as not default
		context.getContentResolver().update(ProviderUris.students,
				notDefaultRecord, null, null);
		ContentValues defaultRecord = new ContentValues();
		defaultRecord.put("isDefault", 1);
		//set selected student as default one
		return context.getContentResolver().update(ProviderUris.students,
				defaultRecord, "StudentServer_ID=?", new String[]{student_ID});
	}
	public int updateParentPassword(String password)
	{
			ContentValues cv = new ContentValues();
			cv.put("Pareent_Password", password);
			// A null selection writes the password to every row of the parents table.
			return context.getContentResolver().update(ProviderUris.parents, cv, null,
					null);
	}


	/**
	 * update StudentImage
	 * @param isExist
	 * @param serverImagePath
	 * @param studentId
	 * @return
	 */
	public int updateStudentImage(String studentId,String serverImagePath, boolean isExist) {

		final ContentValues record = new ContentValues();
		record.put("isImageExist", isExist);
		record.put("serverImagePath", serverImagePath);
		return context.getContentResolver().update(ProviderUris.students,
				record, "StudentServer_ID=?", new String[]{studentId});
	}


	/**
	 * update Student status
	 * @param activeStatus
	 * @param StudentId
	 * @return
	 */
	public int updateStudentStatus(String StudentId,String oldFName,String FName, boolean activeStatus,boolean isStudentSoftDelete,boolean premiumLeaf) {

		// All five columns are written for the matching student. StudentServer_ID is the only key.
		final ContentValues record = new ContentValues();
		record.put("isActive",activeStatus);
		record.put("StudentSoftDelete",isStudentSoftDelete);
		record.put("Branch_IsPremium", premiumLeaf);
		record.put("serverImagePath",oldFName);
		record.put("Student_FirstName",FName);
		return context.getContentResolver().update(ProviderUris.students,
				record, "StudentServer_ID=?", new String[]{StudentId});
	}

	/**
	 * Update fee payment details
	 * @param id
	 * @param status
	 * @param PDFPath
	 * @param replaceString {@link String}
	 * @param studentServerID Student Server ID
	 * @return
	 */
	public int updateFeeDetails(final String id,final String status,final String PDFPath,final String replaceString,final int studentServerID,
								final String convenienceFee,final String ORDERID,final String TransactionID){

		// Every column here is overwritten. A null argument stores NULL in that column rather than
		// keeping the old value.
		ContentValues record = new ContentValues();
		record.put("Fee_Status", status);
		record.put("PDFPath", PDFPath);
		record.put("Fee_UpdatedDateTime",replaceString);
		record.put("ConvienceFee",convenienceFee);
		record.put("ORDERID",ORDERID);
		record.put("TransactionID",TransactionID);

		// Both keys are turned into strings by concatenation, so studentServerID 7 binds as "7"
		// and a null id binds as the text "null", which matches only a row holding that literal.
		return context.getContentResolver().update(ProviderUris.feeManagement, record, "Fee_ServerID=? AND Fee_StudentID=?", new String[]{""+id,""+studentServerID});
	}

	/**
	 * Update fee record
	 * @return
	 */
	public int updateFee(final FeeManagement feeManagement){

		ContentValues record = new ContentValues();
		record.put("Fee_Title", feeManagement.getTitles()); //NO I18N
		record.put("Fee_Description", feeManagement.getActivity_Notes()); //NO I18N
		record.put("Fee_ServerID", feeManagement.getActivityFeeId());
		record.put("Fee_StudentID", feeManagement.getStudent_Id());
		record.put("Fee_DateCreatedOn", feeManagement.getActivity_CreatedOn());
		record.put("Fee_PostedById", feeManagement.getPostedById());
		record.put("Fee_SchoolName", feeManagement.getSchoolName());
		record.put("Fee_SchoolLogo", feeManagement.getBranchLogo());
		record.put("Fee_UpdatedDateTime",feeManagement.getLeafUpdatedDate()); //NO I18N
		record.put("Fee_DueDate", feeManagement.getDueDate()); //NO I18N
		record.put("Fee_CreatedOn", feeManagement.getCreatedOn()); //NO I18N
		record.put("Fee_Amount", feeManagement.getActivity_FeeAmount());
		record.put("Fee_Status", feeManagement.getPaidStatus());
		record.put("Fee_SchoolId",feeManagement.getBranch_Id());
		record.put("ConvienceFee",feeManagement.getConvienceFee());
		record.put("ORDERID", feeManagement.getORDERID()); //NO I18N
		record.put("TransactionID",feeManagement.getTxnId());
		record.put("PaymentActive",feeManagement.getPaymentActive());
		record.put("PDFPath",feeManagement.getPDFPath());
		record.put("Fee_Type",feeManagement.getFeeType());

		// The selection uses the same server and student ids that the record also writes. The row
		// is therefore matched on its current keys and those keys are rewritten unchanged. The
		// keys are concatenated to strings, so a null getter value binds as "null".
		int updatedCount = context.getContentResolver().update(ProviderUris.feeManagement, record, "Fee_ServerID=? AND Fee_StudentID=?", new String[]{""+feeManagement.getActivityFeeId(),""+feeManagement.getStudent_Id()});
		return updatedCount;
	}


	/**
	 * The three key columns appear only in the selection and are not changed. Every other result
	 * field is overwritten, and the server id is logged before the update.
	 */
	public int updateQuizResult(final String quizMasterId,final String studentMasterId,boolean IsQuizCompleted, String QuizCompleteAppDateTime,
								String QuizCompletionType, String UpdatedDate, float Percentage, int TotalAttempted, int TotalCorrectAnswer, int TotalQuestion,
								String QuizResultDatabaseId,String QuizResultServerId, boolean QuizResultIsSynced,String QuizlastSyncDateTime){
		Log.e("updateQuizResult","quizResultServerId "+QuizResultServerId);
		ContentValues record = new ContentValues();
		record.put("IsQuizCompleted",IsQuizCompleted);
		record.put("QuizCompleteAppDateTime",QuizCompleteAppDateTime);
		record.put("QuizCompletionType",QuizCompletionType);
		record.put("UpdatedDate",UpdatedDate);
		record.put("Percentage",Percentage);
		record.put("TotalAttempted",TotalAttempted);
		record.put("TotalCorrectAnswer",TotalCorrectAnswer);
		record.put("TotalQuestion",TotalQuestion);
		record.put("QuizResultServerId",QuizResultServerId);
		record.put("QuizResultIsSynced",QuizResultIsSynced);
		record.put("QuizlastSyncDateTime",QuizlastSyncDateTime);

		return context.getContentResolver().update(ProviderUris.quizResult, record, "QuizMasterID=? AND StudentMasterID=? AND QuizResultDatabaseId=?",
				new String[]{quizMasterId,studentMasterId,QuizResultDatabaseId});
	}

	/**
	 * This marks the result synced with true and stores the server id as an int. It returns 0 if
	 * no row has these three keys.
	 */
	public int updateQuizResultSync(final String quizMasterId,final String studentMasterId,String QuizResultDatabaseId, int QuizResultServerId, String lastSyncDateTime){
		ContentValues record = new ContentValues();
		record.put("QuizResultServerId",QuizResultServerId);
		record.put("QuizResultIsSynced",true);
		record.put("QuizlastSyncDateTime",lastSyncDateTime);
		return context.getContentResolver().update(ProviderUris.quizResult, record, "QuizMasterID=? AND StudentMasterID=? AND QuizResultDatabaseId=?",
				new String[]{quizMasterId,studentMasterId,QuizResultDatabaseId});
	}

	public int updateQuizResultId(final String quizResultId,int newResultServerID){
		ContentValues record = new ContentValues();
		record.put("QuizResultID",newResultServerID);
		// This rewrites the link on every detail row whose QuizResultID equals the old value, and
		// nothing else. For example, all rows with QuizResultID "15" get 230 after
		// updateQuizResultId("15", 230).
		return context.getContentResolver().update(ProviderUris.quizResultDetail, record, "QuizResultID=? ",
				new String[]{quizResultId});
	}
	/**
	 * delete Student by student id
	 * @param studentId
	 */
	public void deleteStudent(String studentId) {

		// Only the students row is removed. Rows in other tables carrying this student's id are
		// left as they are.
		context.getContentResolver().delete(ProviderUris.students, "StudentServer_ID=?",
				new String[] { studentId});
	}

	/**
	 * method to clear all data from app
	 *
	 */
	public void clearAllData()
	{
		// Each call empties a whole table (null selection). No batch or transaction wraps them, so
		// an exception partway leaves the earlier tables already emptied. Unlike clearUserData,
		// this also removes parents, students, studentSettings and lastSyncDateTime, but not the
		// gallery like/comment tables or s3Bucket.
		context.getContentResolver().delete(ProviderUris.advertisementAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.assignment, null, null);
		context.getContentResolver().delete(ProviderUris.assignmentAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.examResult, null, null);
		context.getContentResolver().delete(ProviderUris.examSubjectResult, null, null);
		context.getContentResolver().delete(ProviderUris.holiday, null, null);
		context.getContentResolver().delete(ProviderUris.newsLetterAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.noticeAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.parentMessageEmpId, null, null);
		context.getContentResolver().delete(ProviderUris.advertisement, null, null);
		context.getContentResolver().delete(ProviderUris.attachment, null, null);
		context.getContentResolver().delete(ProviderUris.attendance, null, null);
		context.getContentResolver().delete(ProviderUris.branchAssociation, null, null);
		context.getContentResolver().delete(ProviderUris.club, null, null);
		context.getContentResolver().delete(ProviderUris.clubClass, null, null);
		context.getContentResolver().delete(ProviderUris.contactUs, null, null);
		context.getContentResolver().delete(ProviderUris.employeeInfo, null, null);
		context.getContentResolver().delete(ProviderUris.events, null, null);
		context.getContentResolver().delete(ProviderUris.exam, null, null);
		context.getContentResolver().delete(ProviderUris.examAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.examOtherResultDetail, null, null);
		context.getContentResolver().delete(ProviderUris.examOtherSkills, null, null);
		context.getContentResolver().delete(ProviderUris.examOtherSubType, null, null);
		context.getContentResolver().delete(ProviderUris.examSubject, null, null);
		context.getContentResolver().delete(ProviderUris.examTerm, null, null);
		context.getContentResolver().delete(ProviderUris.examType, null, null);
		context.getContentResolver().delete(ProviderUris.examDetail, null, null);
		context.getContentResolver().delete(ProviderUris.feeManagement, null, null);
		context.getContentResolver().delete(ProviderUris.galleryImages, null, null);
		context.getContentResolver().delete(ProviderUris.gallery, null, null);
		context.getContentResolver().delete(ProviderUris.gradeTestGridData, null, null);
		context.getContentResolver().delete(ProviderUris.groupMaster, null, null);
		context.getContentResolver().delete(ProviderUris.menu, null, null);
		context.getContentResolver().delete(ProviderUris.messageQueue, null, null);
		context.getContentResolver().delete(ProviderUris.messages, null, null);
		context.getContentResolver().delete(ProviderUris.newsLetter, null, null);
		context.getContentResolver().delete(ProviderUris.notice, null, null);
		context.getContentResolver().delete(ProviderUris.parents, null, null);
		context.getContentResolver().delete(ProviderUris.parentMessageAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.parentReply, null, null);
		context.getContentResolver().delete(ProviderUris.period, null, null);
		context.getContentResolver().delete(ProviderUris.resultsAndGrades, null, null);
		context.getContentResolver().delete(ProviderUris.schoolLogo, null, null);
		context.getContentResolver().delete(ProviderUris.studentExamResult, null, null);
		context.getContentResolver().delete(ProviderUris.studentGroup, null, null);
		context.getContentResolver().delete(ProviderUris.studentInfo, null, null);
		context.getContentResolver().delete(ProviderUris.studentMigration, null, null);
		context.getContentResolver().delete(ProviderUris.studentResultUpload, null, null);
		context.getContentResolver().delete(ProviderUris.students, null, null);
		context.getContentResolver().delete(ProviderUris.studentSettings, null, null);
		context.getContentResolver().delete(ProviderUris.studyPlanner, null, null);
		context.getContentResolver().delete(ProviderUris.subject, null, null);
		context.getContentResolver().delete(ProviderUris.timeTable, null, null);
		context.getContentResolver().delete(ProviderUris.timeTableDayOff, null, null);
		context.getContentResolver().delete(ProviderUris.timeTableMaster, null, null);
		context.getContentResolver().delete(ProviderUris.upcomingTest, null, null);
		context.getContentResolver().delete(ProviderUris.paymentDetails, null, null);
		context.getContentResolver().delete(ProviderUris.quizDetail, null, null);
		context.getContentResolver().delete(ProviderUris.quizMaster, null, null);
		context.getContentResolver().delete(ProviderUris.quizResult, null, null);
		context.getContentResolver().delete(ProviderUris.quizResultDetail, null, null);
		context.getContentResolver().delete(ProviderUris.feeReceipt, null, null);
		context.getContentResolver().delete(ProviderUris.examNew, null, null);
		context.getContentResolver().delete(ProviderUris.examSubjectNew, null, null);
		context.getContentResolver().delete(ProviderUris.examAttributeMaster, null, null);
		context.getContentResolver().delete(ProviderUris.coScholasticMaster, null, null);
		context.getContentResolver().delete(ProviderUris.activityMaster, null, null);
		context.getContentResolver().delete(ProviderUris.cbseExamCoscholasticDetail, null, null);
		context.getContentResolver().delete(ProviderUris.scholasticResultMaster, null, null);
		context.getContentResolver().delete(ProviderUris.scholasticResultDetail, null, null);
		context.getContentResolver().delete(ProviderUris.examTermMaster, null, null);
		context.getContentResolver().delete(ProviderUris.examAttachmentNew, null, null);
		context.getContentResolver().delete(ProviderUris.lastSyncDateTime, null, null);
		context.getContentResolver().delete(ProviderUris.cbseExamBatchFileDetail, null, null);
	}

	/**
	 * method to clear user data from app
	 *
	 */
	public void clearUserData()
	{
		// This keeps parents, students, studentSettings and lastSyncDateTime, which clearAllData
		// removes, and it also removes the gallery like/comment tables and s3Bucket. Each delete
		// is a separate call, so a failure partway leaves earlier tables emptied.
		context.getContentResolver().delete(ProviderUris.advertisementAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.assignment, null, null);
		context.getContentResolver().delete(ProviderUris.assignmentAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.examResult, null, null);
		context.getContentResolver().delete(ProviderUris.examSubjectResult, null, null);
		context.getContentResolver().delete(ProviderUris.holiday, null, null);
		context.getContentResolver().delete(ProviderUris.newsLetterAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.parentMessageEmpId, null, null);
		context.getContentResolver().delete(ProviderUris.advertisement, null, null);
		context.getContentResolver().delete(ProviderUris.attachment, null, null);
		context.getContentResolver().delete(ProviderUris.attendance, null, null);
		context.getContentResolver().delete(ProviderUris.branchAssociation, null, null);
		context.getContentResolver().delete(ProviderUris.club, null, null);
		context.getContentResolver().delete(ProviderUris.clubClass, null, null);
		context.getContentResolver().delete(ProviderUris.contactUs, null, null);
		context.getContentResolver().delete(ProviderUris.employeeInfo, null, null);
		context.getContentResolver().delete(ProviderUris.events, null, null);
		context.getContentResolver().delete(ProviderUris.exam, null, null);
		context.getContentResolver().delete(ProviderUris.examAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.examOtherResultDetail, null, null);
		context.getContentResolver().delete(ProviderUris.examOtherSkills, null, null);
		context.getContentResolver().delete(ProviderUris.examOtherSubType, null, null);
		context.getContentResolver().delete(ProviderUris.examSubject, null, null);
		context.getContentResolver().delete(ProviderUris.examTerm, null, null);
		context.getContentResolver().delete(ProviderUris.examType, null, null);
		context.getContentResolver().delete(ProviderUris.examDetail, null, null);
		context.getContentResolver().delete(ProviderUris.feeManagement, null, null);
		context.getContentResolver().delete(ProviderUris.galleryImages, null, null);
		context.getContentResolver().delete(ProviderUris.gallery, null, null);
		context.getContentResolver().delete(ProviderUris.galleryLikes, null, null);
		context.getContentResolver().delete(ProviderUris.galleryLikeComments, null, null);
		context.getContentResolver().delete(ProviderUris.galleryComments, null, null);
		context.getContentResolver().delete(ProviderUris.galleryDetailLikes, null, null);
		context.getContentResolver().delete(ProviderUris.galleryDetailComments, null, null);
		context.getContentResolver().delete(ProviderUris.galleryDetailLikeComments, null, null);
		context.getContentResolver().delete(ProviderUris.gradeTestGridData, null, null);
		context.getContentResolver().delete(ProviderUris.groupMaster, null, null);
		context.getContentResolver().delete(ProviderUris.menu, null, null);
		context.getContentResolver().delete(ProviderUris.messageQueue, null, null);
		context.getContentResolver().delete(ProviderUris.messages, null, null);
		context.getContentResolver().delete(ProviderUris.newsLetter, null, null);
		context.getContentResolver().delete(ProviderUris.notice, null, null);
		context.getContentResolver().delete(ProviderUris.noticeAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.parentMessageAttachment, null, null);
		context.getContentResolver().delete(ProviderUris.parentReply, null, null);
		context.getContentResolver().delete(ProviderUris.period, null, null);
		context.getContentResolver().delete(ProviderUris.resultsAndGrades, null, null);
		context.getContentResolver().delete(ProviderUris.schoolLogo, null, null);
		context.getContentResolver().delete(ProviderUris.studentExamResult, null, null);
		context.getContentResolver().delete(ProviderUris.studentGroup, null, null);
		context.getContentResolver().delete(ProviderUris.studentInfo, null, null);
		context.getContentResolver().delete(ProviderUris.studentMigration, null, null);
		context.getContentResolver().delete(ProviderUris.studentResultUpload, null, null);
		context.getContentResolver().delete(ProviderUris.studyPlanner, null, null);
		context.getContentResolver().delete(ProviderUris.subject, null, null);
		context.getContentResolver().delete(ProviderUris.timeTable, null, null);
		context.getContentResolver().delete(ProviderUris.timeTableDayOff, null, null);
		context.getContentResolver().delete(ProviderUris.timeTableMaster, null, null);
		context.getContentResolver().delete(ProviderUris.upcomingTest, null, null);
		context.getContentResolver().delete(ProviderUris.paymentDetails, null, null);
		context.getContentResolver().delete(ProviderUris.feeReceipt, null, null);
		context.getContentResolver().delete(ProviderUris.examNew, null, null);
		context.getContentResolver().delete(ProviderUris.examSubjectNew, null, null);
		context.getContentResolver().delete(ProviderUris.examAttributeMaster, null, null);
		context.getContentResolver().delete(ProviderUris.coScholasticMaster, null, null);
		context.getContentResolver().delete(ProviderUris.activityMaster, null, null);
		context.getContentResolver().delete(ProviderUris.cbseExamCoscholasticDetail, null, null);
		context.getContentResolver().delete(ProviderUris.scholasticResultMaster, null, null);
		context.getContentResolver().delete(ProviderUris.scholasticResultDetail, null, null);
		context.getContentResolver().delete(ProviderUris.examTermMaster, null, null);
		context.getContentResolver().delete(ProviderUris.examAttachmentNew, null, null);
		context.getContentResolver().delete(ProviderUris.cbseExamBatchFileDetail, null, null);
		context.getContentResolver().delete(ProviderUris.s3Bucket, null, null);
		context.getContentResolver().delete(ProviderUris.quizDetail, null, null);
		context.getContentResolver().delete(ProviderUris.quizResult, null, null);
		context.getContentResolver().delete(ProviderUris.quizMaster, null, null);
		context.getContentResolver().delete(ProviderUris.quizResultDetail, null, null);
	}
	/**
	 * Delete student data from related tables.
	 * @param studentId
	 * @return
	 */
	public int deleteStudentRecords(String studentId){
		//delete time table day off data
		context.getContentResolver().delete(ProviderUris.timeTableDayOff, "student_serverID=?", new String[]{studentId});
		return 0;
	}

	public int deleteExamById(String id) {
		// Only examAttachment rows with this ExameID are deleted. The return value is the number
		// of rows removed.
		return context.getContentResolver().delete(ProviderUris.examAttachment, "ExameID=? ",
				new String[] { id });
	}



	public int deleteQuizResult(final String quizMasterId, final String studentMasterId, String QuizResultDatabaseId){
		// Detail rows go first because their selection is a subquery on QuizResult with the same
		// three keys. If the QuizResult rows were deleted first, the subquery would find nothing
		// and the detail rows would stay behind. The detail count is only logged; the method
		// returns the number of QuizResult rows deleted.
		int detail = context.getContentResolver().delete(ProviderUris.quizResultDetail,
				"QuizDetailID IN (select ID from [QuizResult] qr where qr.[QuizMasterID]=? AND qr.[StudentMasterID]=? AND qr.[QuizResultDatabaseId]=? ) ",
				new String[]{quizMasterId,studentMasterId,QuizResultDatabaseId});
		Log.e("deleteQuizResult","Result detail "+detail);
		int result = context.getContentResolver().delete(ProviderUris.quizResult, "QuizMasterID=? AND StudentMasterID=? AND QuizResultDatabaseId=?",
				new String[]{quizMasterId,studentMasterId,QuizResultDatabaseId});
		Log.e("deleteQuizResult","Result "+result);
		return result;
	}

	/**
	 * Method to reset sync data
	 *
	 */
	public void resetLastSyncDate(){

		ContentValues record = new ContentValues();
		record.put("LastSyncDate", "");
		// An empty string is written to LastSyncDate on every student row, not NULL.
		context.getContentResolver().update(ProviderUris.students, record, null, null);
	}
}
