package unnamed;

import android.content.ContentValues;
import android.content.Context;
import com.valtaren.model.sync.Advertisement;
import com.valtaren.model.sync.AdvertisementAttachments;
import com.valtaren.model.sync.Assignment;
import com.valtaren.model.sync.AssignmentAttachment;
import com.valtaren.model.sync.BranchAssociation;
import com.valtaren.model.sync.CBSEExamBatchFileDetail;
import com.valtaren.model.sync.Club;
import com.valtaren.model.sync.ClubClass;
import com.valtaren.model.sync.ExamAttachment;
import com.valtaren.model.sync.GroupMaster;
import com.valtaren.model.sync.HolidayMaster;
import com.valtaren.model.sync.NewsLetter;
import com.valtaren.model.sync.NewsLetterAttachment;
import com.valtaren.model.sync.PaymentDetails;
import com.valtaren.model.sync.StudentGroup;
import com.valtaren.model.sync.StudentResultAttachment;

import java.util.ArrayList;

/**
 * Each method maps one synced model list to ContentValues rows and sends them to the
 * ContentResolver in a single bulkInsert per table. Each returns the row count that bulkInsert
 * reports.
 */
public abstract class BulkInsertHelper {

	protected final Context context;

	/**
	 * Insert list of Advertisement in list to appropriate table
	 */	
	public int insertAdvertisements(ArrayList<Advertisement> arlist, String studentServerId) {
		
		int rowUpdateCount = 0;
		
		// The array is sized from the list and filled slot by slot in the loop below, so every
		// slot is set. An empty list sends a zero-length array, and a null list throws at size().
		ContentValues[] advValues = new ContentValues[arlist.size()];

		int i = 0;
		for (Advertisement temp : arlist) {

			ContentValues values = new ContentValues();

			values.put("Advt_ID", temp.getAdvt_ID());
			values.put("Advt_Title", temp.getAdvt_Title());
			values.put(
					"Advt_SponsorContent",
					temp.getAdvt_SponsorContent());
			values.put(
					"Advt_Description",
					temp.getAdvt_Description());
			values.put("Advt_Logo",
					temp.getAdvt_Logo());
			values.put("Advt_Logo_isDownloaded",
					temp.isAdvt_Logo_isDownloaded());
			values.put("Advt_Image",
					temp.getAdvt_Image());
			values.put("Advt_Image_isDownloaded",
					temp.isAdvt_Logo_isDownloaded());
			values.put("Advt_IsActive",
					temp.isAdvt_IsActive());
			values.put("Advt_Position",
					temp.getAdvt_Position());
			values.put("Advt_SponsorLink",
					temp.getAdvt_SponsorLink());
			values.put("AdvtUser_ViewCount",
					temp.getAdvtUser_ViewCount());
			values.put("AdvtUser_ClickCount",
					temp.getAdvtUser_ClickCount());
			values.put("Advt_UpdatedDateTime",
					temp.getLeafUpdatedDate());
			// Every advertisement row is stamped with the same studentServerId, which is used as
			// AdvtUser_Id.
			values.put("AdvtUser_Id",studentServerId);
			
			advValues[i] = values;
			i++;
		}

		// All rows go in one bulkInsert call, and the return value is whatever count the provider
		// reports.
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.advertisement,
				advValues);
		
		return rowUpdateCount;
	}
	
	/**
	 * Insert list of advertisement attachments.
	 */
	public int insertAdvertisementAttachments(ArrayList<AdvertisementAttachments> arrList, String studentId) {
		
		int rowUpdateCount = 0;
		
		ContentValues[] values = new ContentValues[arrList.size()];
		
		int i = 0;
		
		for (AdvertisementAttachments temp : arrList) {
			
			ContentValues value = new ContentValues();
			
			value.put("AdvtAttach_ID", temp.getAdvtAttach_ID());
			value.put("AdvtAttach_AdvtID", temp.getAdvtAttach_AdvtID());
			value.put("AdvtAttach_Attachment", temp.getAdvtAttach_Attachment());
			
			value.put("AdvtAttach_ActualName", temp.getAdvtAttach_ActualName());
			value.put("AdvtAttachStatistics_Count", temp.getAdvtAttachStatistics_Count());
			// The caller's student id is written to AdvtUser_Id on every attachment row.
			value.put("AdvtUser_Id", studentId);
			
			values[i] = value;			
			i++;
		}
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.advertisementAttachment, values);
		
		return rowUpdateCount;
	}
	
	/**
	 * Insert list of payment gateway details.
	 */
	public int insertPayments(ArrayList<PaymentDetails> payments, String studentId) {
		
		int rowUpdateCount = 0;
		
		ContentValues[] values = new ContentValues[payments.size()];
		
		int i = 0;
		
		for (PaymentDetails temp : payments) {
			
			ContentValues value = new ContentValues();
			
			value.put("Branch_ID", temp.getPaymentBranchID());
			value.put("Payment_MerchantKey", temp.getPayment_MerchantKey());
			value.put("Payment_CHANNELID", temp.getPayment_CHANNELID());
			value.put("Payment_INDUSTRYTYPE_ID", temp.getPayment_INDUSTRYTYPE_ID());
			value.put("Payment_Mid", temp.getPayment_MID());
			// Student_ServerID comes from the argument, not from the PaymentDetails object.
			value.put("Student_ServerID", studentId);
			value.put("Payment_WEBSITE", temp.getPayment_WEBSITE());
			value.put("Payment_Theme", temp.getPayment_Theme());
			value.put("PaymentActive", temp.getPaymentActive());
			value.put("GatewayType", temp.getGatewayType());	
						
			values[i] = value;
			
			i++;
		}
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.paymentDetails, values);
		
		return rowUpdateCount;
	}
	
	/**
	 * Insert list of news letters.
	 */
	public int insertNewsLetters(ArrayList<NewsLetter> newsLetters, String studentServerId) {		
		
		int rowUpdateCount = 0;	
		
		ContentValues[] newsLetterArray = new ContentValues[newsLetters.size()];
		
		String createdDate;
		String updatedDate;		
	
		int i = 0;
		for (NewsLetter newsLetter : newsLetters) {	
	
			// The creation date is normalised to yyyy-MM-dd HH:mm:ss for NewsLetter_CreatedOn. A
			// null creation date throws NullPointerException and aborts the batch.
			createdDate = newsLetter.getNewsLetterCreatedOn().replace("T", " ");

			// drop fractional seconds
			if (createdDate.contains(".")) {
				createdDate = createdDate.substring(0, createdDate.indexOf("."));
			}	
			
			// digits-only form of the creation date
			updatedDate = createdDate.replace(" ", "");
			updatedDate = updatedDate.replace(":", "");
			updatedDate = updatedDate.replace("-", "");
			
			ContentValues values = new ContentValues();
			
			values.put("NewsLetter_ID", newsLetter.getNewsLetterID());	
			values.put("NewsLetter_Title", newsLetter.getNewsLetterTitle());	
			// Server_StudentID comes from the argument for every row in the batch.
			values.put("Server_StudentID", studentServerId);	
			values.put("NewsLetter_Description", newsLetter.getNewsLetterDescription());	
			values.put("NewsLetter_CreatedBy", newsLetter.getNewsLetterCreatedBy());	
			values.put("NewsLetter_CreatedOn", createdDate);	
			values.put("NewsLetter_IsActive", newsLetter.isNewsLetterIsActive());	
			values.put("NewsLetter_Attachment", newsLetter.getNewsLetterAttachment());	
			values.put("NewsLetter_For", newsLetter.getNewsLetterFor());	
			values.put("NewsLetter_UpdatedID", newsLetter.getNewsLetterUpdateId());	
			values.put("NewsLetter_UpdateOn", updatedDate);	

			newsLetterArray[i] = values;
			
			i++;
		}		
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.newsLetter, newsLetterArray);
		
		return rowUpdateCount;		
	}
	
	/**
	 * Insert list of news letter attachments.
	 */
	public int insertNewsLetterAttachments(ArrayList<NewsLetterAttachment> newsLetterAttachments) {
		
		int rowUpdateCount = 0;
		
		ContentValues[] newsLetterValues = new ContentValues[newsLetterAttachments.size()];
		
		int i = 0;
		
		for (NewsLetterAttachment newsLetterAttachTemp : newsLetterAttachments) {
			
			ContentValues values = new ContentValues();
			
			values.put("NewsLetterAttachment_ID", newsLetterAttachTemp.getNewsLetterAttachmentID());
			values.put("NewsLetterAttachment_NewsLetterID", newsLetterAttachTemp.getNewsLetterAttachmentNewsLetterID());
			values.put("NewsLetterAttachment_ActualName", newsLetterAttachTemp.getNewsLetterAttachmentActualName());	
			values.put("NewsLetterAttachment_FileSize", newsLetterAttachTemp.getNewsLetterAttachmentFileSize());	
			values.put("NewsLetterAttachment_URL", newsLetterAttachTemp.getNewsLetterAttachmentUrl());
			
			newsLetterValues[i] = values;
			
			i++;
		}		
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.newsLetterAttachment, newsLetterValues);
	
		return rowUpdateCount;	
	}
	
	
	/**
	 * Insert list of Assignment.
	 */
	public int insertAssignments(ArrayList<Assignment> assignments, String studentServerId) {		
		
		int rowUpdateCount = 0;	
		
		ContentValues[] newsLetterArray = new ContentValues[assignments.size()];
		
		String createdDate;
		String updatedDate;		
		
		int i = 0;
		for (Assignment assignment : assignments) {	
			
			// Same normalisation as insertNewsLetters. Assignement_UpdateOn is derived from the
			// creation date, not from any update date on the assignment.
			createdDate = assignment.getAssignementCreatedOn().replace("T", " ");

			// drop fractional seconds
			if (createdDate.contains(".")) {
				createdDate = createdDate.substring(0, createdDate.indexOf("."));
			}	
			
			// digits-only form of the creation date
			updatedDate = createdDate.replace(" ", "");
			updatedDate = updatedDate.replace(":", "");
			updatedDate = updatedDate.replace("-", "");
			
			ContentValues values = new ContentValues();
			
			values.put("Assignement_ID", assignment.getAssignementID());
			values.put("Assignement_Title", assignment.getAssignementTitle());
			values.put("Server_StudentID", studentServerId);
			values.put("Assignement_Description", assignment.getAssignementDescription());
			values.put("Assignement_CreatedBy", assignment.getAssignementCreatedBy());
			values.put("Assignement_CreatedOn", createdDate);
			values.put("Assignement_IsActive", assignment.isAssignementIsActive());
			values.put("Assignement_For", assignment.getAssignementFor());
			values.put("Assignement_DueDate", assignment.getAssignementDueDate());
			values.put("Assignement_UpdatedID", assignment.getAssignementUpdatedID());
			values.put("Assignement_UpdateOn", updatedDate);
			values.put("Assignment_WorkType", assignment.getAssignmentWorkType());
			
			newsLetterArray[i] = values;
			
			i++;
		}		
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.assignment, newsLetterArray);
	
		return rowUpdateCount;		
	}
	
	
	/**
	 * Insert list of assignment attachments.
	 */
	public int insertAssignmentAttachments(ArrayList<AssignmentAttachment> assignmentAttachments) {			
		
		int rowUpdateCount = 0;	
		
		ContentValues[] assignmentAttachmentArray = new ContentValues[assignmentAttachments.size()];
		
		int i = 0;
		
		for (AssignmentAttachment assignmentAttachment : assignmentAttachments) {		
		
			ContentValues values = new ContentValues();
			
			values.put("AssignementAttachment_ID", assignmentAttachment.getAssignementAttachmentID());
			values.put("AssignementAttachment_AssignementID", assignmentAttachment.getAssignementAttachmentAssignementID());
			values.put("AssignementAttachment_ActualName", assignmentAttachment.getAssignementAttachmentActualName());
			values.put("AssignementAttachment_FileSize", assignmentAttachment.getAssignementAttachmentFileSize());
			values.put("AssignementAttachment_URL", assignmentAttachment.getAssignementAttachmentUrl());
			
			assignmentAttachmentArray[i] = values;
			
			i++;
		}		
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.assignmentAttachment, assignmentAttachmentArray);
	
		return rowUpdateCount;
	}
	
	/**
	 * Insert list of holidays.
	 */
	public int insertHolidays(ArrayList<HolidayMaster>  holidays, String studentID) {		
		
		int rowUpdateCount = 0;	
		
		ContentValues[] holidayValues = new ContentValues[holidays.size()];
		
		String deawDateTemp;
		String updatedDate ;
		String fromDate ;
		String toDate ;
		
		int i = 0;
		
		for (HolidayMaster holiday : holidays) {			
			
			deawDateTemp = holiday.getHolidayCreateDate();
			
			// Fractional seconds are cut at the first "." before "T" becomes a space. For this
			// input shape the order does not change the result.
			if (deawDateTemp.contains(".")) {
				deawDateTemp = deawDateTemp.substring(0, deawDateTemp.indexOf("."));
			}
			
			deawDateTemp = deawDateTemp.replace("T", " ");
			
			String createdDate = deawDateTemp;			

			String holidayUpdateDate = holiday.getHolidayUpdateDate();

			// fall back to the creation date when no update date is set
			if (holidayUpdateDate != null && !holidayUpdateDate.equalsIgnoreCase("null")) {
				
				deawDateTemp = holidayUpdateDate;
				
				if (deawDateTemp.contains(".")) {
					deawDateTemp = deawDateTemp.substring(0, deawDateTemp.indexOf("."));
				}
				
				deawDateTemp = deawDateTemp.replace("T", " ");				
				// yyyy-MM-dd HH:mm:ss becomes yyyyMMddHHmmss here. These replaceAll patterns
				// contain no regex metacharacters.
				updatedDate = deawDateTemp.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
				
			} else {		
				
				updatedDate = createdDate.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
			}
			
			deawDateTemp = holiday.getHolidayFromDate();		
			
			deawDateTemp = deawDateTemp.replace("T", " ");		
			
			// yyyyMMdd
			fromDate = deawDateTemp.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").substring(0, 8);	
			
			deawDateTemp = holiday.getHolidayToDate();		
			
			deawDateTemp = deawDateTemp.replace("T", " ");		
			
			// Same yyyyMMdd cut as the from date. A short or null to date fails the whole call the
			// same way.
			toDate = deawDateTemp.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").substring(0, 8);
			
			ContentValues values = new ContentValues();
			
			values.put("HolidayId", holiday.getHolidayId());
			// The raw from and to dates are stored alongside their yyyyMMdd system forms.
			values.put("Holiday_FromDate", holiday.getHolidayFromDate());
			values.put("Holiday_FromSystemDate", fromDate);	
			values.put("Holiday_ToDate", holiday.getHolidayToDate());
			values.put("Holiday_ToSystemDate", toDate);	
			values.put("Holiday_IsActive", holiday.isHolidayIsActive());
			values.put("HolidayStudentId", studentID);
			
			values.put("Holiday_HolidayName", holiday.getHolidayHolidayName());	
			values.put("Holliday_CreateDate", createdDate);
			values.put("Holliday_CreatedBy", holiday.getHolidayCreatedBy());
			values.put("Holliday_UpdateDate", updatedDate);	
			values.put("Holliday_UpdatedBy", holiday.getHolidayUpdatedBy());	
			
			holidayValues[i] = values;
			
			i++;
		}	
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.holiday, holidayValues);
	
		return rowUpdateCount;
	}
	
	/**
	 * Insert list of clubs.
	 */
	public int insertClubs(ArrayList<Club> clubs, String studentId) {		
		
		int rowUpdateCount = 0;	
		
		ContentValues[] clubValues = new ContentValues[clubs.size()];
		
		int i = 0;
		
		for (Club tempClub : clubs) {			
		
			ContentValues values = new ContentValues();
			
			values.put("ClubID", tempClub.getClubID());
			values.put("ClubName", tempClub.getClubName());
			values.put("ClubIsActive", tempClub.isClubIsActive());
			values.put("Club_StudentID", studentId);
			
			clubValues[i] = values;
			
			i++;
		}		
	
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.club, clubValues);		
		
		return rowUpdateCount;
	}
	
	/**
	 * Insert list of groups.
	 */
	public int insertGroups(ArrayList<GroupMaster> groups) {		
		
		int rowUpdateCount = 0;	
		
		ContentValues[] groupValues = new ContentValues[groups.size()];
		
		int i = 0;
		
		for (GroupMaster tempGroup : groups) {			
			
			ContentValues values = new ContentValues();
			
			values.put("GroupID", tempGroup.getGroupID());
			values.put("GroupName", tempGroup.getGroupName());
			values.put("GroupIsActive", tempGroup.getGroupIsActive());	
			values.put("GroupCreatedBy", tempGroup.getGroupCreatedBy());	
			values.put("GroupCreatedOn", tempGroup.getGroupCreatedOn());	
			values.put("GroupUpdatedOn", tempGroup.getGroupUpdatedOn());
			
			groupValues[i] = values;
			
			i++;
		}		
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.groupMaster, groupValues);		
		
		return rowUpdateCount;
	}
	
	/**
	 * Insert list of student group memberships.
	 */
	public int insertStudentGroups(ArrayList<StudentGroup> groups, String studentId) {
		
		String createdDate;		
	
		int rowUpdateCount = 0;	
		
		ContentValues[] groupValues = new ContentValues[groups.size()];
		
		int i = 0;
		
		for (StudentGroup tempGroup : groups) {			
			
			// Only a Java null selects the created date here. A "null" string is not treated as
			// missing, unlike in insertHolidays.
			if(tempGroup.getGroupStudentUpdatedOn() == null) {
				
				createdDate = tempGroup.getGroupStudentCreatedOn();
			} else {
				
				createdDate = tempGroup.getGroupStudentUpdatedOn();
			}
			
			// This path drops "T" without inserting a space, so yyyy-MM-ddTHH:mm:ss.SSS becomes
			// yyyyMMddHHmmss. The fraction is cut after the separators are removed. A null created
			// date when the updated date is also null throws NullPointerException.
			String clubSystemDateTime = createdDate.replaceAll("-", "");
			clubSystemDateTime = clubSystemDateTime.replaceAll(":", "");
			clubSystemDateTime = clubSystemDateTime.replaceAll("T", "");			
			
			if (clubSystemDateTime.contains(".")) {
				
				clubSystemDateTime = clubSystemDateTime.substring(0, clubSystemDateTime.indexOf("."));
			}
			
			ContentValues values = new ContentValues();
			
			// GroupStudentID is filled with the caller's student id, not with any id from the
			// StudentGroup object.
			values.put("GroupStudentID" , studentId);
			values.put("GroupStudentGroupMasterID", tempGroup.getGroupStudentGroupMasterID());
			values.put("GroupStudentCreatedBy", tempGroup.getGroupStudentCreatedBy());
			// The raw created and updated values are stored unchanged next to the derived
			// GroupSystemDateTime.
			values.put("GroupStudentCreatedOn", tempGroup.getGroupStudentCreatedOn());
			values.put("GroupStudentUpdatedOn", tempGroup.getGroupStudentUpdatedOn());
			values.put("GroupStudentIsActive", tempGroup.getGroupStudentIsActive());
			values.put("GroupSystemDateTime", clubSystemDateTime);
			
			groupValues[i] = values;
			
			i++;
		}		
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.studentGroup, groupValues);		
		
		return rowUpdateCount;
	}
	
	/**
	 * Insert list of club classes.
	 */
	public int insertClubClasses(ArrayList<ClubClass> clubs, String studentId) {		

		String createdDate;			
		
		int rowUpdateCount = 0;	
		
		ContentValues[] clubClassValues = new ContentValues[clubs.size()];
		
		int i = 0;
		
		for (ClubClass tempClubClass : clubs) {		
			
			// Same rule as insertStudentGroups: the updated date wins when it is non-null.
			// ClubSystemDateTime gets its digits-only form.
			if(tempClubClass.getClubStudentUpdatedOn() == null) {
				
				createdDate = tempClubClass.getClubStudentCreatedOn();
			} else {
				
				createdDate = tempClubClass.getClubStudentUpdatedOn();
			}
			
			String clubSystemDateTime = createdDate.replaceAll("-", "");
			clubSystemDateTime = clubSystemDateTime.replaceAll(":", "");
			clubSystemDateTime = clubSystemDateTime.replaceAll("T", "");			
			
			if (clubSystemDateTime.contains(".")) {
				
				clubSystemDateTime = clubSystemDateTime.substring(0, clubSystemDateTime.indexOf("."));
				
			}

		
			ContentValues values = new ContentValues();
			
			values.put("ClubClassID", tempClubClass.getClubClassID());
			values.put("ClubClassIsActive", tempClubClass.getClubClassIsActive());
			values.put("ClubClassCreatedOn", tempClubClass.getClubClassCreatedOn());
			values.put("ClubClassClubMasterID", tempClubClass.getClubClassClubMasterID());
			
			values.put("ClubClassUpdatedOn", tempClubClass.getClubClassUpdatedOn());
			values.put("ClubStudentID", studentId);
			values.put("ClubStudentClubClassID", tempClubClass.getClubStudentClubClassID());
			values.put("ClubStudentIsActive", tempClubClass.getClubStudentIsActive());
			values.put("ClubStudentCreatedOn", tempClubClass.getClubStudentCreatedOn());			
			
			values.put("ClubStudentUpdatedOn", tempClubClass.getClubStudentUpdatedOn());
			values.put("ClubSystemDateTime", clubSystemDateTime);
			values.put("ClubStudentCreatedBy", tempClubClass.getClubStudentCreatedBy());
			
			clubClassValues[i] = values;
			
			i++;
		}		
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.clubClass, clubClassValues);	
		
		return rowUpdateCount;
	}
	
	
	/**
	 * Insert list of branch associations.
	 */
	public int insertBranchAssociations(ArrayList<BranchAssociation> branchAssociations) {

		int rowUpdateCount = 0;	
		ContentValues[] values = new ContentValues[branchAssociations.size()];
		
		int i = 0;
		
		for (BranchAssociation temp : branchAssociations) {			
			
			ContentValues value = new ContentValues();			
			
			value.put("IsActive", temp.getIsActive());
			value.put("BranchId", temp.getBranchId());
			value.put("AssociationDate", temp.getAssociationDate());
			value.put("ActionName", temp.getActionName());			
			
			values[i] = value;
			
			i++;
		}		
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.branchAssociation, values);	
		
		return rowUpdateCount;
		
		
	}

	/**
	 * Bulk insert of student result attachments.
	 */
	public int insertStudentResultAttachments(ArrayList<StudentResultAttachment> studentResultAttachments) {
		
		int attachmentInsertedCount = 0;
		
		ContentValues[] attachmentValues = new ContentValues[studentResultAttachments.size()];	

		int i = 0;

		for (StudentResultAttachment studentResultAttachment : studentResultAttachments) {

			ContentValues attachmentContentvalues = new ContentValues();

			attachmentContentvalues.put("StudentResultUpload_ResultId", studentResultAttachment.getResultId());
			attachmentContentvalues.put("StudentResultUploadID", studentResultAttachment.getAttachmentID());			
			attachmentContentvalues.put("StudentResultUpload_StudentId", studentResultAttachment.getStudentID());

			attachmentContentvalues.put("StudentResultUpload_ExamFileName", studentResultAttachment.getExamFileName());
			attachmentContentvalues.put("StudentResultUpload_ChangedExamFileName", studentResultAttachment.getChangedExamFileName());
			attachmentContentvalues.put("StudentResultUpload_FileUrl", studentResultAttachment.getExamFileURL());
			
			attachmentValues[i] = attachmentContentvalues;

			i++;
		}

		attachmentInsertedCount = context.getContentResolver().bulkInsert(ProviderUris.studentResultUpload, attachmentValues);
		
		return attachmentInsertedCount;
	}
	
	/**
	 * Bulk insert of exam attachments
	 */
	public int insertExamAttachments(ArrayList<ExamAttachment> attachments, String studentServerId) {
		
		int attachmentInsertedCount = 0;
		
		ContentValues[] attachmentValues = new ContentValues[attachments.size()];	

		int i = 0;

		for (ExamAttachment examAttachment : attachments) {

			ContentValues attachmentContentvalues = new ContentValues();

			attachmentContentvalues.put("ExamAttachment_ID", examAttachment.getExamAttachment_ID());
			attachmentContentvalues.put("ExameID", examAttachment.getExameID());			
			attachmentContentvalues.put("ExamAttachment_Name", examAttachment.getExamAttachment_Name());

			attachmentContentvalues.put("ExamAttachment_ActualName", examAttachment.getExamAttachment_ActualName());
			attachmentContentvalues.put("ExamAttachment_FileSize", examAttachment.getExamAttachment_FileSize());
			attachmentContentvalues.put("ExamAttachment_StudentId", studentServerId);
			
			attachmentValues[i] = attachmentContentvalues;

			i++;
			
			// Runs once per attachment, so an exam id shared by several attachments is passed more
			// than once. Every call finishes before the bulkInsert below, and a failure here stops
			// the method before any attachment row is inserted.
			deleteExamById("" + examAttachment.getExameID());
		}

		attachmentInsertedCount = context.getContentResolver().bulkInsert(ProviderUris.examAttachment, attachmentValues);
		
		return attachmentInsertedCount;
	}
	
	/**
	 * Bulk insert of exam attachments tagged with a database id
	 */
	public int insertExamAttachmentsForDatabase(ArrayList<ExamAttachment> attachments, String studentServerId, String databaseID) {
		
		int attachmentInsertedCount = 0;
		
		ContentValues[] attachmentValues = new ContentValues[attachments.size()];	

		int i = 0;

		for (ExamAttachment examAttachment : attachments) {

			ContentValues attachmentContentvalues = new ContentValues();

			attachmentContentvalues.put("ExamAttachment_ID", examAttachment.getExamAttachment_ID());
			attachmentContentvalues.put("ExameID", examAttachment.getExameID());			
			attachmentContentvalues.put("ExamAttachment_Name", examAttachment.getExamAttachment_Name());

			attachmentContentvalues.put("ExamAttachment_ActualName", examAttachment.getExamAttachment_ActualName());
			attachmentContentvalues.put("ExamAttachment_FileSize", examAttachment.getExamAttachment_FileSize());
			attachmentContentvalues.put("ExamAttachment_StudentId", studentServerId);
			
			// Identical to insertExamAttachments apart from this DatabaseId column and the target
			// URI.
			attachmentContentvalues.put("DatabaseId", databaseID);
			
			attachmentValues[i] = attachmentContentvalues;

			i++;
			
			// Same per-attachment call as in insertExamAttachments. Every call finishes before the
			// bulkInsert into examAttachmentNew.
			deleteExamById("" + examAttachment.getExameID());
		}

		attachmentInsertedCount = context.getContentResolver().bulkInsert(ProviderUris.examAttachmentNew, attachmentValues);
		
		return attachmentInsertedCount;
	}
	
	/**
	 * Insert list of CBSE exam batch file details.
	 */
	public int insertCbseExamBatchFiles(ArrayList<CBSEExamBatchFileDetail> examFileDetails, String studentServerId, String databaseID) {		
		
		int rowUpdateCount = 0;	
		
		ContentValues[] attachmentValues = new ContentValues[examFileDetails.size()];
		
		int i = 0;
		
		for (CBSEExamBatchFileDetail temp : examFileDetails) {			
			
			ContentValues values = new ContentValues();			
			
			// yyyy-MM-ddTHH:mm:ss.SSS becomes yyyyMMddHHmmss for updateDateTime.
			// ExamResultPublishedOn keeps the raw value, and a null published date throws before
			// anything is inserted.
			String updateDateTimeSY = temp.getExamResultPublishedOn().replaceAll("-", "");
			updateDateTimeSY =	updateDateTimeSY.replaceAll(":", "");	
			updateDateTimeSY = updateDateTimeSY.replaceAll("T", "");
			
			if (updateDateTimeSY.contains(".")) {
				
				updateDateTimeSY = updateDateTimeSY.substring(0, updateDateTimeSY.indexOf("."));
			}
			
			values.put("SERID", temp.getSerId());
			values.put("ExamName", temp.getExamName());
			values.put("StudentExamNotes", temp.getStudentExamNotes());	
			values.put("ExamResultPublishedOn", temp.getExamResultPublishedOn());
			values.put("StudentExamCreatedBy", temp.getStudentExamCreatedBy());	
			values.put("StudentID", studentServerId);	
			values.put("AttachmentID", temp.getAttachmentID());
			values.put("ExamFileName", temp.getExamFileName());
			values.put("ChangedExamFileName", temp.getChangedExamFileName());			
			values.put("updateDateTime", updateDateTimeSY);			
			// The same databaseID is stamped on every row of the batch.
			values.put("databaseID", databaseID);			
			
			attachmentValues[i] = values;
			
			i++;
		}		
		
		rowUpdateCount = context.getContentResolver().bulkInsert(ProviderUris.cbseExamBatchFileDetail, attachmentValues);	
		
		return rowUpdateCount;
				
	}


}
