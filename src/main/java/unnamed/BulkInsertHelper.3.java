package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import com.valtaren.model.sync.Attachment;
import com.valtaren.model.sync.EmployeeInfo;
import com.valtaren.model.sync.ExamOtherResultDetail;
import com.valtaren.model.sync.ExamOtherResultSkillDetail;
import com.valtaren.model.sync.ExamOtherSkills;
import com.valtaren.model.sync.ExamOtherSubType;
import com.valtaren.model.sync.FeeManagement;
import com.valtaren.model.sync.Gallery;
import com.valtaren.model.sync.GalleryImage;
import com.valtaren.model.sync.GpsClubData;
import com.valtaren.model.sync.Menu;
import com.valtaren.model.sync.MessageQueue;
import com.valtaren.model.sync.ParentMessageAttachment;
import com.valtaren.model.sync.ParentMessageEmp;
import com.valtaren.model.sync.SchoolLogo;
import com.valtaren.model.sync.StudentMigration;

import java.util.ArrayList;

/**
 * Each method turns one list of sync models into ContentValues rows and passes them to the content
 * provider in a single bulkInsert, returning the row count the provider reports. Map keys are used
 * as column names exactly as written, so changing a key, including spellings such as "Gallary" or
 * "ConvienceFee", changes the column the value goes to.
 */
public abstract class BulkInsertHelper {

    protected final Context context;

    public int insertExamOtherSubTypes(ArrayList<ExamOtherSubType> otherSubTypes, String studentMongoId) {
        // Every method follows the same pattern. The array is sized to the list, and each
        // iteration fills the next slot, so no entry is left null. A null list throws
        // NullPointerException, and an empty list sends an empty array to bulkInsert.
        ContentValues[] values = new ContentValues[otherSubTypes.size()];
        int count = 0;

        for (ExamOtherSubType otherSubType : otherSubTypes) {
            ContentValues otherSubTypeValue = new ContentValues();
            otherSubTypeValue.put("ExamOtherSubTypeID", otherSubType.getExamOtherSubTypeID());
            otherSubTypeValue.put("ExamOtherSubTypeName", otherSubType.getExamOtherSubTypeName());
            otherSubTypeValue.put("ExamOtherSubTypeCreatedOn", otherSubType.getExamOtherSubTypeCreatedOn());
            otherSubTypeValue.put("ExamOtherSubTypeUpdatedOn", otherSubType.getExamOtherSubTypeUpdatedOn());
            otherSubTypeValue.put("ExamOtherSubTypeStudentId", studentMongoId);

            values[count++] = otherSubTypeValue;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriExamOtherSubType, values);
    }

    public int insertExamOtherSkills(ArrayList<ExamOtherSkills> skillsArrayList, String studentMongoId) {
        ContentValues[] values = new ContentValues[skillsArrayList.size()];
        int count = 0;

        for (ExamOtherSkills otherSkill : skillsArrayList) {
            ContentValues otherSkillValue = new ContentValues();
            otherSkillValue.put("ExamOtherSkillsID", otherSkill.getExamOtherSkillsID());
            otherSkillValue.put("ExamOtherSkillName", otherSkill.getExamOtherSkillName());
            otherSkillValue.put("ExamOtherSkillsCreatedOn", otherSkill.getExamOtherSkillsCreatedOn());
            otherSkillValue.put("ExamOtherSkillsUpdatedOn", otherSkill.getExamOtherSkillsUpdatedOn());
            otherSkillValue.put("ExamOtherSubTypeID", otherSkill.getExamOtherSubTypeID());
            otherSkillValue.put("ExamOtherSkillsStudentId", studentMongoId);

            values[count++] = otherSkillValue;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriExamOtherSkills, values);
    }

    public int insertExamOtherResultSkillDetails(ArrayList<ExamOtherResultSkillDetail> skillDetails, String student_id) {
        ContentValues[] values = new ContentValues[skillDetails.size()];
        int count = 0;

        for (ExamOtherResultSkillDetail otherSkillDetail : skillDetails) {
            ContentValues otherSkillDetailValue = new ContentValues();
            otherSkillDetailValue.put("ExamOtherResultSkillDetailID", otherSkillDetail.getExamOtherResultSkillDetailID());
            otherSkillDetailValue.put("ExamOtherResultSkillDetailOtherResultDetailID", otherSkillDetail.getExamOtherResultSkillDetailOtherResultDetailID());
            otherSkillDetailValue.put("ExamOtherResultSkillDetailTermID", otherSkillDetail.getExamOtherResultSkillDetailTermID());
            otherSkillDetailValue.put("ExamOtherResultSkillDetailScore", otherSkillDetail.getExamOtherResultSkillDetailScore());
            otherSkillDetailValue.put("ExamOtherResultSkillDetailDescription", otherSkillDetail.getExamOtherResultSkillDetailDescription());
            otherSkillDetailValue.put("ExamOtherResultSkillDetail_ExamOtherSkillsID", otherSkillDetail.getExamOtherResultSkillDetail_ExamOtherSkillsID());
            otherSkillDetailValue.put("ExamOtherResultSkillDetail_IsAbsent", otherSkillDetail.getExamOtherResultSkillDetail_IsAbsent());
            otherSkillDetailValue.put("ExamOtherResultSkillDetailStudentId", student_id);

            values[count++] = otherSkillDetailValue;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriExamOtherResultSkillDetail, values);
    }

    public int insertExamOtherResultDetails(ArrayList<ExamOtherResultDetail> resultDetails, String student_id) {
        ContentValues[] values = new ContentValues[resultDetails.size()];
        int count = 0;

        // Each detail produces one row. The student id comes from the caller, not from the model.
        for (ExamOtherResultDetail otherResultDetail : resultDetails) {
            ContentValues otherResultDetailValues = new ContentValues();

            // A null or whitespace-only update time falls back to the creation time. If that is
            // also null, the replaceAll calls throw NullPointerException. The
            // ExamOtherResultUpdatedOn column still receives the raw, possibly empty, update
            // value; only ExamOtherResultDetailDateTime uses the fallback.
            String datetime = otherResultDetail.getExamOtherResultUpdatedOn();

            // Fall back to the creation time when no update time is set
            if (datetime == null || datetime.trim().length() < 1) {
                datetime = otherResultDetail.getExamOtherResultCreatedON();
            }
            // The separators are stripped so that a value shaped yyyy-MM-ddTHH:mm:ss.SSS becomes
            // yyyyMMddHHmmss.SSS. The cut below then keeps the first 14 characters,
            // yyyyMMddHHmmss, a fixed-width digit string that sorts as text in time order.
            // replaceAll takes a regex, but "-", ":" and "T" have no special meaning there, so
            // each is removed literally. Every "T" in the value is dropped, not only the date/time
            // separator.
            datetime = datetime.replaceAll("-", "");
            datetime = datetime.replaceAll(":", "");
            datetime = datetime.replaceAll("T", "");
            // If fewer than 14 characters are left after stripping, substring throws
            // StringIndexOutOfBoundsException. That aborts the whole batch before bulkInsert runs,
            // so none of the rows are inserted.
            datetime = datetime.substring(0, 14);

            String createdDateTime = otherResultDetail.getExamOtherResultCreatedON();

            // The creation time must be non-null here. Everything from the first "." on is
            // dropped, which removes fractional seconds such as ".SSS". A value without a "." is
            // stored unchanged.
            if (createdDateTime.contains(".")) {
                createdDateTime = createdDateTime.substring(0, createdDateTime.indexOf("."));
            }

            otherResultDetailValues.put("ExamOtherResultDetailID", otherResultDetail.getExamOtherResultDetailID());
            otherResultDetailValues.put("ExamOtherResultCreatedON", createdDateTime);
            otherResultDetailValues.put("ExamOtherResultCreatedBy", otherResultDetail.getExamOtherResultCreatedBy());
            otherResultDetailValues.put("ExamOtherResultUpdatedOn", otherResultDetail.getExamOtherResultUpdatedOn());
            otherResultDetailValues.put("ExamOtherResultUpdatedBy", otherResultDetail.getExamOtherResultUpdatedBy());
            otherResultDetailValues.put("ExamOtherResultDetailDateTime", datetime);
            otherResultDetailValues.put("ExamOtherResultStudentId", student_id);

            values[count++] = otherResultDetailValues;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriExamOtherResultDetail, values);
    }

    public int insertGalleries(ArrayList<Gallery> galleryArrayList, String s_ServerMongoId, String databaseId) {
        int count = 0;
        ContentValues[] values = new ContentValues[galleryArrayList.size()];

        for (Gallery gallery : galleryArrayList) {
            ContentValues val = new ContentValues();

            val.put("GallaryID", gallery.getGallaryID());
            val.put("GallaryName", gallery.getGallaryName());
            val.put("GallaryImage", gallery.getGallaryImage());
            val.put("GallaryCreatedOn", gallery.getGallaryCreatedOn());
            // Gallery rows carry both the server student id and the database id passed in by the
            // caller, so the same gallery can appear once for each student and database pair.
            val.put("Server_StudentID", s_ServerMongoId);
            val.put("SchoolName", gallery.getSchoolName());
            val.put("PostedBy", gallery.getPostedById());
            val.put("SchoolID", gallery.getSchoolID());
            val.put("SchoolLogo", gallery.getBranchLogo());
            val.put("GalleryDescription", gallery.getGalleryDescription());
            val.put("CreatedDate", gallery.getCreatedDate());
            val.put("CreatedTime", gallery.getCreatedTime());
            val.put("UpdatedDateTime", gallery.getLeafUpdatedDate());
            val.put("Branch_Id", gallery.getBranch_Id());
            val.put("GallaryClass_ClubHouseID", gallery.getGallaryClass_ClubHouseID());
            val.put("GallaryClass_GroupID", gallery.getGallaryClass_GroupID());
            val.put("DatabaseID", databaseId);
            val.put("IsActive", gallery.isActive());

            values[count++] = val;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.uriGallery, values);
    }

    /**
     * Image rows repeat the gallery ID alongside their own detail ID, and carry the same student
     * and database ids as the gallery rows.
     */
    public int insertGalleryImages(ArrayList<GalleryImage> galleryImageArrayList, String s_ServerMongoId, String databaseID) {
        int count = 0;
        ContentValues[] imgValues = new ContentValues[galleryImageArrayList.size()];

        for (GalleryImage gallery : galleryImageArrayList) {
            ContentValues val = new ContentValues();

            val.put("GallaryID", gallery.getGallaryID());
            val.put("GallaryDetailID", gallery.getGallaryDetailID());
            val.put("GallaryImageThumb", gallery.getGallaryImageThumbnail());
            val.put("GallaryImageOrig", gallery.getGallaryImageOriginal());
            val.put("GallaryImageCompress", gallery.getGallaryImageCompress());
            val.put("Server_StudentID", s_ServerMongoId);
            val.put("GallaryBranchID", gallery.getBranchId());
            val.put("DatabaseID", databaseID);
            val.put("IsActive", gallery.isIsActive());

            imgValues[count++] = val;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriGalleryImages, imgValues);
    }

    public int insertAttachments(ArrayList<Attachment> attachments, String s_ServerMongoId) {
        ContentValues[] values = new ContentValues[attachments.size()];
        int count = 0;

        for (Attachment attachment : attachments) {
            ContentValues val = new ContentValues();
            val.put("AttachmentName", attachment.getSchoolAttachment_Name());
            val.put("AttachmentType", s_ServerMongoId);
            val.put("MessageServerID", attachment.getMessageID());
            val.put("SchoolAttachment_URL", attachment.getSchoolAttachment_URL());
            values[count++] = val;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriAttachments, values);
    }

    public int insertAttendanceMessages(ArrayList<MessageQueue> messagesQueueArrayList, String student_ID) {
        // The student's first name is read once, from the first row of the student cursor, and
        // placed into every generated message. If the cursor is null or empty, nothing is inserted
        // and 0 is returned.
        Cursor cursor = getStudentDetails(student_ID);
        int count = 0;
        ContentValues[] values;

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String name = cursor.getString(cursor.getColumnIndex("Student_FirstName"));
                values = new ContentValues[messagesQueueArrayList.size()];

                int counter = 0;

                for (MessageQueue msgQueue : messagesQueueArrayList) {
                    String message = "", presentString = "present";
                    String primaryType = "message";

                    // The type test is a substring match on the lowercased type, and "attendance"
                    // is checked before "event", so a type containing both counts as attendance.
                    // Any other type stays "message". MessageQueue_MessageType must be non-null.
                    if (msgQueue.MessageQueue_MessageType.toLowerCase().contains("attendance")) {
                        primaryType = "attendance";
                    } else if (msgQueue.MessageQueue_MessageType.toLowerCase().contains("event")) {
                        primaryType = "event";
                    }

                    // Status codes are matched case-insensitively. Any other code, including an
                    // empty one, keeps the default "present". A null status throws
                    // NullPointerException.
                    if (msgQueue.getAttDetails_Status().equalsIgnoreCase("P")) {
                        presentString = "present";
                    } else if (msgQueue.getAttDetails_Status().equalsIgnoreCase("A")) {
                        presentString = "absent";
                    } else if (msgQueue.getAttDetails_Status().equalsIgnoreCase("HD")) {
                        presentString = "half day";
                    } else if (msgQueue.getAttDetails_Status().equalsIgnoreCase("L")) {
                        presentString = "leave";
                    }

                    String attDate = DateUtils.reformat("yyyy-MM-dd'T'hh:mm:ss", "dd.MM.yyyy", msgQueue.getAtDate());
                    // The description is built here from the student name, the status word, the
                    // reformatted date and the school name. This is the only place the status word
                    // is used; the raw status code is stored separately in AttDetails_Status.
                    message = name + " was marked " + presentString + " on  " + attDate + " at " + msgQueue.getSchoolName() + ". In case of query, please contact institution.";

                    ContentValues val = new ContentValues();

                    val.put("MessageQueue_Title", msgQueue.getMessageQueue_Title());
                    val.put("MessageQueue_Description", message);
                    val.put("MessageQueue_ServerID", msgQueue.getRootID());
                    val.put("MessageQueue_StudentID", msgQueue.getMessageQueue_StudentId());
                    val.put("MessageQueue_Color", msgQueue.getAtt_Date());
                    val.put("MessageQueue_DateCreatedOn", msgQueue.getMessage_CreatedOn());
                    val.put("MessageQueue_Type", primaryType);
                    val.put("CreateTime", msgQueue.getCreateTime());
                    val.put("CreateDate", msgQueue.getCreateDate());
                    val.put("PostedBy", msgQueue.getPostedById());
                    val.put("SchoolName", msgQueue.getSchoolName());
                    val.put("SchoolID", msgQueue.getSchoolID());
                    val.put("SchoolLogo", msgQueue.getBranchLogo());
                    val.put("UpdatedDateTime", msgQueue.getLeafUpdatedDate());
                    val.put("Branch_Id", msgQueue.getBranch_Id());
                    val.put("Att_Date", msgQueue.getAtt_Date());
                    val.put("AttDetails_Status", msgQueue.getAttDetails_Status());
                    val.put("AtDate", msgQueue.getAtDate());

                    values[counter++] = val;
                }

                // The cursor is closed on both paths. On this path it is closed before the insert,
                // since only the name was needed from it.
                cursor.close();
                count = context.getContentResolver().bulkInsert(ProviderUris.uriMessages, values);
            } else {
                cursor.close();
            }
        }

        return count;
    }

    /**
     * This writes to the same URI as insertEmployeeDetails but with a different column set. This
     * method stores the communication-block flag; the other stores the active, soft-delete, status
     * and email fields.
     */
    public int insertEmployees(ArrayList<EmployeeInfo> employeeInfoArrayList, String student_id) {
        ContentValues[] values = new ContentValues[employeeInfoArrayList.size()];
        int count = 0;

        for (EmployeeInfo emp : employeeInfoArrayList) {
            ContentValues employeeValues = new ContentValues();
            employeeValues.put("E_EmpID", emp.getEmpId());
            employeeValues.put("E_EmpName", emp.getEmpName());
            employeeValues.put("E_StudentID", student_id);
            employeeValues.put("IsBlockedCommunication", emp.isBlockedCommunication());

            values[count++] = employeeValues;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriEmployeeInfo, values);
    }

    public int insertEmployeeDetails(ArrayList<EmployeeInfo> employeeInfoArrayList, String student_id) {
        ContentValues[] values = new ContentValues[employeeInfoArrayList.size()];
        int count = 0;

        for (EmployeeInfo emp : employeeInfoArrayList) {
            ContentValues employeeValues = new ContentValues();
            employeeValues.put("E_EmpID", emp.getEmpId());
            employeeValues.put("E_EmpName", emp.getEmpName());
            employeeValues.put("E_StudentID", student_id);
            employeeValues.put("Emp_IsActive", emp.isEmpIsActive());
            employeeValues.put("Emp_IsSoftDelete", emp.isEmpIsSoftDelete());
            employeeValues.put("EmpStatus", emp.getEmpStatus());
            employeeValues.put("Emp_EmailID", emp.getEmpEmailID());

            values[count++] = employeeValues;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriEmployeeInfo, values);
    }

    /**
     * These rows carry no student id. They are linked only through the parent message IDs.
     */
    public int insertParentMessageEmployees(ArrayList<ParentMessageEmp> messageEmployees) {
        ContentValues[] values = new ContentValues[messageEmployees.size()];
        int count = 0;

        for (ParentMessageEmp parentMessageEmp : messageEmployees) {
            ContentValues empValue = new ContentValues();
            empValue.put("ParentMessage_ID", parentMessageEmp.getParentMessageID());
            empValue.put("ParentMessage_ParentMessageID", parentMessageEmp.getParentMessageParentMessageID());
            empValue.put("ParentMessage_EmpID", parentMessageEmp.getParentMessageEmpID());

            values[count++] = empValue;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriParentMessageEmployeeIds, values);
    }

    public int insertParentMessageAttachments(ArrayList<ParentMessageAttachment> messageAttachments, String student_id) {
        ContentValues[] values = new ContentValues[messageAttachments.size()];
        int count = 0;

        for (ParentMessageAttachment messageAttachment : messageAttachments) {
            ContentValues attachmentValue = new ContentValues();
            attachmentValue.put("ParentMessageAttachment_ID", messageAttachment.getAttachmentId());
            attachmentValue.put("ParentMessageID", messageAttachment.getParentMessageID());
            attachmentValue.put("ParentMessageAttachment_ActualName", messageAttachment.getActualName());
            attachmentValue.put("ChangedFileName", messageAttachment.getChangedFileName());
            attachmentValue.put("ParentMessageAttachment_FileSize", messageAttachment.getFileSize());
            attachmentValue.put("ParentMessage_MessageType", messageAttachment.getMessageType());
            attachmentValue.put("ParentMessage_BranchID", messageAttachment.getBranchID());
            attachmentValue.put("ParentMessage_StudentID", student_id);

            values[count++] = attachmentValue;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriParentMessageAttachment, values);
    }

    public int insertMenus(ArrayList<Menu> menuArrayList, String studentMongoId) {
        ContentValues[] values = new ContentValues[menuArrayList.size()];
        int count = 0;

        for (Menu menu : menuArrayList) {
            ContentValues menuValue = new ContentValues();
            menuValue.put("MenuID", menu.getMenuID());
            menuValue.put("MenuName", menu.getMenuName());
            menuValue.put("MenuIsActive", menu.isActive());
            menuValue.put("MenuStudentId", studentMongoId);

            values[count++] = menuValue;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriMenu, values);
    }

    /**
     * Club rows are scoped by both the student id and the database id given by the caller. The
     * IMEI and the time range are copied unchanged from the model.
     */
    public int insertGpsClubData(ArrayList<GpsClubData> gpsClubDatas, String studentId, String databaseId) {
        ContentValues[] values = new ContentValues[gpsClubDatas.size()];
        int count = 0;

        for (GpsClubData clubData : gpsClubDatas) {
            ContentValues club = new ContentValues();
            club.put("id", clubData.getId());
            club.put("ClubMasterID", clubData.getClubMasterID());
            club.put("Imei", clubData.getImei());
            club.put("FromTime", clubData.getFromTime());
            club.put("ToTime", clubData.getToTime());
            club.put("IsSoftDelete", clubData.isSoftDelete());
            club.put("BusNumber", clubData.getBusNumber());
            club.put("RouteName", clubData.getRouteName());
            club.put("OtherInfo", clubData.getOtherInfo());
            club.put("studentId", studentId);
            club.put("DatabaseID", databaseId);

            values[count++] = club;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.uriGpsClubData, values);
    }

    /**
     * The student id is read from each fee record rather than passed in, so one call may hold fees
     * for several students.
     */
    public int insertFees(ArrayList<FeeManagement> fees) {
        ContentValues[] values = new ContentValues[fees.size()];
        int count = 0;

        for (FeeManagement fee : fees) {
            ContentValues feeVal = new ContentValues();

            feeVal.put("Fee_Title", fee.getTitles());
            feeVal.put("Fee_Description", fee.getActivity_Notes());
            feeVal.put("Fee_ServerID", fee.getActivityFeeId());
            feeVal.put("Fee_StudentID", fee.getStudent_Id());
            feeVal.put("Fee_DateCreatedOn", fee.getActivity_CreatedOn());
            feeVal.put("Fee_PostedById", fee.getPostedById());
            feeVal.put("Fee_SchoolName", fee.getSchoolName());
            feeVal.put("Fee_SchoolLogo", fee.getBranchLogo());
            feeVal.put("Fee_UpdatedDateTime", fee.getLeafUpdatedDate());
            feeVal.put("Fee_DueDate", fee.getDueDate());
            feeVal.put("Fee_CreatedOn", fee.getCreatedOn());
            feeVal.put("Fee_Amount", fee.getActivity_FeeAmount());
            feeVal.put("Fee_Status", fee.getPaidStatus());
            feeVal.put("Fee_SchoolId", fee.getBranch_Id());
            feeVal.put("ConvienceFee", fee.getConvienceFee());
            feeVal.put("ORDERID", fee.getORDERID());
            feeVal.put("TransactionID", fee.getTxnId());
            feeVal.put("PaymentActive", fee.getPaymentActive());
            feeVal.put("PDFPath", fee.getPDFPath());
            feeVal.put("Fee_Type", fee.getFeeType());
            feeVal.put("Fee_ClubHouseID", fee.getClubMasterID());

            values[count++] = feeVal;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.uriFeeManagements, values);
    }

    /**
     * Logo rows are keyed only by branch and customer, with no student column.
     */
    public int insertSchoolLogos(ArrayList<SchoolLogo> logos) {
        ContentValues[] values = new ContentValues[logos.size()];
        int count = 0;

        for (SchoolLogo logo : logos) {
            ContentValues logoVal = new ContentValues();

            logoVal.put("BranchLogo", logo.getBranchLogo());
            logoVal.put("Branch_Id", logo.getBranchId());
            logoVal.put("Branch_CustomerId", logo.getBranchCustomerId());

            values[count++] = logoVal;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriSchoolLogos, values);
    }

    /**
     * Every row is tagged with the older student's id given by the caller, not with an id taken
     * from the migration record.
     */
    public int insertStudentMigrations(ArrayList<StudentMigration> studentMigrations, String olderStudentMId) {
        ContentValues[] values = new ContentValues[studentMigrations.size()];
        int count = 0;

        for (StudentMigration migration : studentMigrations) {
            ContentValues migrationVal = new ContentValues();

            migrationVal.put("MessageServerID", migration.getMessageID());
            migrationVal.put("CreateTime", migration.getCreateTime());
            migrationVal.put("CreateDate", migration.getCreateDate());
            migrationVal.put("Message_Title", migration.getMessage_Title());
            migrationVal.put("Message_Type", migration.getMessage_Type());
            migrationVal.put("Message_Category", migration.getMessage_Category());
            migrationVal.put("Message_Body", migration.getMessage_Body());
            migrationVal.put("MessageCreatedBy", migration.getMessageCreatedBy());
            migrationVal.put("Message_CreatedOn", migration.getMessage_CreatedOn());
            migrationVal.put("Server_StudentID", olderStudentMId);
            migrationVal.put("PostedBy", migration.getPostedById());
            migrationVal.put("SchoolName", migration.getSchoolName());
            migrationVal.put("SchoolID", migration.getSchoolID());
            migrationVal.put("UpdatedDateTime", migration.getLeafUpdatedDate());
            migrationVal.put("Branch_Id", migration.getBranch_Id());

            values[count++] = migrationVal;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.uriStudentMigration, values);
    }

}
