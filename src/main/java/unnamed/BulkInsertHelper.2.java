package unnamed;

import android.content.ContentValues;
import android.content.Context;
import com.valtaren.model.sync.CoScholasticMaster;
import com.valtaren.model.sync.Exam;
import com.valtaren.model.sync.ExamActivityMaster;
import com.valtaren.model.sync.ExamAttributeMaster;
import com.valtaren.model.sync.ExamCoscholasticeDetail;
import com.valtaren.model.sync.ExamResult;
import com.valtaren.model.sync.ExamSubject;
import com.valtaren.model.sync.ExamSubjectResult;
import com.valtaren.model.sync.ExamTerm;
import com.valtaren.model.sync.ExamTermMaster;
import com.valtaren.model.sync.ExamType;
import com.valtaren.model.sync.Period;
import com.valtaren.model.sync.ScholasticResultDetail;
import com.valtaren.model.sync.ScholasticResultMaster;
import com.valtaren.model.sync.TimeTableDayOff;
import com.valtaren.model.sync.TimeTableMaster;

import java.util.ArrayList;

/**
 * Turns lists of synced models into ContentValues rows and writes each list to its table with one
 * ContentResolver.bulkInsert call. Every row is stamped with the student id passed in, and the
 * newer tables also get a database id. Each method's return value is the row count the provider
 * reports for that bulkInsert.
 */
public abstract class BulkInsertHelper {
    protected final Context context;



    public int insertPeriods(ArrayList<Period> list, String studentId) {
        // The array is sized from the list and filled in list order, so each element becomes
        // exactly one row. An empty list sends an empty array. A null list, or a null element,
        // throws before anything is inserted.
        ContentValues[] daysContentValueses = new ContentValues[list.size()];
        int i = 0;
        for (Period days1 : list) {
            ContentValues daysContentValues = new ContentValues();
            // These keys must match the target table's column names exactly. Spelling and casing
            // differ from table to table (studentId, StudentId, Period_studentId), so keep each
            // method's keys as they are.
            daysContentValues.put("Period_Id", days1.getPeriodId());
            daysContentValues.put("Period_Name", days1.getPeriodName());
            daysContentValues.put("Period_IsSoftDelete", days1.getPeriod_IsSoftDelete());
            daysContentValues.put("Period_IsActive", days1.getPeriodIsActive());
            daysContentValues.put("Period_studentId", studentId);
            daysContentValues.put("Period_IsVisible", days1.getPeriodIsVisible());
            daysContentValueses[i] = daysContentValues;
            i++;
        }

        // Rows go in as one batch, not one insert per period.
        return context.getContentResolver().bulkInsert(ProviderUris.period, daysContentValueses);
    }

    /**
     * Stamps each day-off row with the student id under student_serverID.
     */
    public int insertTimeTableDayOffs(ArrayList<TimeTableDayOff> list, String studentId) {
        ContentValues[] daysContentValueses = new ContentValues[list.size()];
        int i = 0;
        for (TimeTableDayOff days1 : list) {
            ContentValues daysContentValues = new ContentValues();
            daysContentValues.put("ID", days1.getId());
            daysContentValues.put("DayId", days1.getDayId());
            daysContentValues.put("timetableID", days1.getTimeTableId());
            daysContentValues.put("student_serverID", studentId);

            daysContentValueses[i] = daysContentValues;
            i++;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.timeTableDayOff, daysContentValueses);
    }

    /**
     * The student id passed in is stored with each timetable master row.
     */
    public int insertTimeTableMasters(ArrayList<TimeTableMaster> list, String studentId) {
        ContentValues[] daysContentValueses = new ContentValues[list.size()];
        int i = 0;
        for (TimeTableMaster days1 : list) {
            ContentValues daysContentValues = new ContentValues();
            daysContentValues.put("ID", days1.getId());
            daysContentValues.put("classID", days1.getClassId());
            daysContentValues.put("IsActive", days1.getIsActive());
            daysContentValues.put("UniqueID", days1.getUniqueId());
            daysContentValues.put("BranchID", days1.getBranchId());
            daysContentValues.put("studentId", studentId);

            daysContentValueses[i] = daysContentValues;
            i++;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.timeTableMaster, daysContentValueses);
    }

    /**
     * Writes the exam rows for one student to the exam table. Both the created and updated dates
     * are reshaped before storing, so the getters must return strings in the server's
     * yyyy-MM-ddTHH:mm:ss form.
     */
    public int insertExams(ArrayList<Exam> exams, String studentId) {
        ContentValues[] examValues = new ContentValues[exams.size()];
        int i = 0;
        for (Exam exam : exams) {
            String updatedDate = exam.getExamUpdatedOn();
            String cancelDate = exam.getCancelDate();
            String createdDate = exam.getExamCreatedOn();
            // Always overwritten by one of the branches below, so the empty initial value is never
            // stored.
            String systemDate = "";

            // compact timestamp (yyyyMMddHHmmss) from the update date, or the creation date if none
            if(updatedDate != null && updatedDate.trim().length()>=1){
                // Dashes, colons and the T separator are stripped, and the result is cut to 14
                // characters. yyyy-MM-ddTHH:mm:ss.SSS becomes yyyyMMddHHmmss.SSS, and the first
                // 4+2+2+2+2+2 = 14 digits end just before the dot. The fixed width makes string
                // order match time order. A value that is shorter than 14 characters after
                // stripping throws StringIndexOutOfBoundsException.
                systemDate = updatedDate.replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }else{
                // A null or blank update date falls back to the creation date. In that case the
                // creation date must be non-null and must yield at least 14 characters after
                // stripping.
                systemDate = exam.getExamCreatedOn().replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }

            // Drops fractional seconds, keeping yyyy-MM-ddTHH:mm:ss. createdDate is dereferenced
            // here on every row, so a null creation date throws even when an update date is
            // present.
            if(createdDate.contains("."))
                createdDate = createdDate.substring(0,createdDate.indexOf("."));

            // A null cancel date stays null, so ExamCancelDate is written as SQL NULL.
            if (cancelDate != null) {
                cancelDate = cancelDate.replaceAll("-", "").replaceAll(":", "").replaceAll("T", "");
                // Unlike the system date, this cut is guarded. A cancel date shorter than 14
                // characters after stripping is kept as it is instead of throwing.
                if (cancelDate.length() > 14)
                    cancelDate = cancelDate.substring(0, 14);
            }

            ContentValues contentValue = new ContentValues();
            contentValue.put("ExameID", exam.getExamId());
            contentValue.put("ExamName", exam.getExamName());
            contentValue.put("ExamActiveStatus", exam.isExamActiveStatus());
            contentValue.put("ExamCreatedOn", exam.getExamCreatedOn());
            contentValue.put("ExamBranchID", exam.getExamBranchID());
            contentValue.put("ExamUpdatedOn", createdDate);
            contentValue.put("ExamCreatedBy", exam.getExamCreatedBy());
            contentValue.put("ExamStudentServerId", studentId);
            // Holds the compact yyyyMMddHHmmss value, not the original ISO string.
            contentValue.put("ExamSystemDateTime", systemDate);
            contentValue.put("ExamTypeName", exam.getExamTypeName());
            contentValue.put("ExamTypeID", exam.getExamTypeID());
            contentValue.put("ExamCancelDate", cancelDate);

            examValues[i] = contentValue;
            i++;
        }

        // Writes to ProviderUris.exam. The database-scoped variant below writes to examNew.
        return context.getContentResolver().bulkInsert(ProviderUris.exam, examValues);
    }

    /**
     * Same date handling as insertExams, with the same null and length preconditions. Rows carry
     * the database id under ExamDatabaseId and have no ExamTypeName or ExamTypeID columns. They go
     * to examNew.
     */
    public int insertExamsWithDatabase(ArrayList<Exam> exams, String studentId, String databaseId) {
        ContentValues[] examValues = new ContentValues[exams.size()];
        int i = 0;
        for (Exam exam : exams) {
            String updatedDate = exam.getExamUpdatedOn();
            String cancelDate = exam.getCancelDate();
            String createdDate = exam.getExamCreatedOn();
            String systemDate = "";

            // Blank or null update date falls back to the creation date, as in insertExams.
            if(updatedDate != null && updatedDate.trim().length()>=1){
                systemDate = updatedDate.replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }else{
                systemDate = exam.getExamCreatedOn().replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }

            // Cuts fractional seconds from the creation date. Throws if the creation date is null.
            if(createdDate.contains("."))
                createdDate = createdDate.substring(0,createdDate.indexOf("."));

            if (cancelDate != null) {
                cancelDate = cancelDate.replaceAll("-", "").replaceAll(":", "").replaceAll("T", "");
                if (cancelDate.length() > 14)
                    cancelDate = cancelDate.substring(0, 14);
            }

            ContentValues contentValue = new ContentValues();
            contentValue.put("ExameID", exam.getExamId());
            contentValue.put("ExamName", exam.getExamName());
            contentValue.put("ExamActiveStatus", exam.isExamActiveStatus());
            contentValue.put("ExamCreatedOn", exam.getExamCreatedOn());
            contentValue.put("ExamBranchID", exam.getExamBranchID());
            contentValue.put("ExamUpdatedOn", createdDate);
            contentValue.put("ExamCreatedBy", exam.getExamCreatedBy());
            contentValue.put("ExamStudentServerId", studentId);
            contentValue.put("ExamSystemDateTime", systemDate);
            contentValue.put("ExamCancelDate", cancelDate);
            // Every row in this batch gets the same database id.
            contentValue.put("ExamDatabaseId", databaseId);

            examValues[i] = contentValue;
            i++;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.examNew, examValues);
    }

    /**
     * Exam subject rows with no database id, written to ProviderUris.examSubject.
     */
    public int insertExamSubjects(ArrayList<ExamSubject> exams, String studentId) {
        ContentValues[] examSubjectValues = new ContentValues[exams.size()];
        int i = 0;
        for (ExamSubject examSubject : exams) {
            ContentValues examSubjectContentValues = new ContentValues();

            examSubjectContentValues.put("ID", examSubject.getId());
            examSubjectContentValues.put("ExamSubjectExamID", examSubject.getExamId());
            examSubjectContentValues.put("ExamSubjectSubjectID", examSubject.getSubjectId());
            examSubjectContentValues.put("ExamSubjectExamDate", examSubject.getExamDate());
            examSubjectContentValues.put("ExamSubjectExamFromTime", examSubject.getExamFromTime());
            examSubjectContentValues.put("ExamSubjectExamToTime", examSubject.getExamToTime());
            examSubjectContentValues.put("ExamSubjectActiveStatus", examSubject.isExamActiveStatus());
            examSubjectContentValues.put("ExamSubjectStudentServerId", studentId);

            examSubjectValues[i] = examSubjectContentValues;
            i++;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.examSubject, examSubjectValues);
    }


    /**
     * Same columns as insertExamSubjects, plus the attribute id and database id. Written to
     * examSubjectNew.
     */
    public int insertExamSubjectsWithDatabase(ArrayList<ExamSubject> exams, String studentId, String databaseId) {
        ContentValues[] examSubjectValues = new ContentValues[exams.size()];
        int i = 0;
        for (ExamSubject examSubject : exams) {
            ContentValues examSubjectContentValues = new ContentValues();

            examSubjectContentValues.put("ID", examSubject.getId());
            examSubjectContentValues.put("ExamSubjectExamID", examSubject.getExamId());
            examSubjectContentValues.put("ExamSubjectSubjectID", examSubject.getSubjectId());
            examSubjectContentValues.put("ExamSubjectExamDate", examSubject.getExamDate());
            examSubjectContentValues.put("ExamSubjectExamFromTime", examSubject.getExamFromTime());
            examSubjectContentValues.put("ExamSubjectExamToTime", examSubject.getExamToTime());
            examSubjectContentValues.put("ExamSubjectActiveStatus", examSubject.isExamActiveStatus());
            examSubjectContentValues.put("ExamSubjectStudentServerId", studentId);

            // The database-scoped table also stores the exam attribute id per subject.
            examSubjectContentValues.put("ExamSubjectAttributeID", examSubject.getExamAttributeID());
            examSubjectContentValues.put("ExamSubject_DatabaseId", databaseId);

            examSubjectValues[i] = examSubjectContentValues;
            i++;
        }

        return context.getContentResolver().bulkInsert(ProviderUris.examSubjectNew, examSubjectValues);
    }

    /**
     * Attribute master rows carry lowercase studentId and databaseId keys. The co-scholastic and
     * activity tables below use StudentId and DatabaseId.
     */
    public int insertExamAttributeMasters(ArrayList<ExamAttributeMaster> abstractModels, String studentId, String databaseId) {
        ContentValues[] values = new ContentValues[abstractModels.size()];
        int i = 0;
        for (ExamAttributeMaster abstractModel : abstractModels) {
            ContentValues abstractModelValues = new ContentValues();
            abstractModelValues.put("ID", abstractModel.getId());
            abstractModelValues.put("Name", abstractModel.getName());
            abstractModelValues.put("IsSoftDelete", abstractModel.isSoftDelete());
            abstractModelValues.put("studentId", studentId);
            abstractModelValues.put("databaseId", databaseId);

            values[i] = abstractModelValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.examAttributeMaster, values);

    }


    /**
     * Same shape as the attribute masters, but with capitalised StudentId and DatabaseId keys.
     */
    public int insertCoScholasticMasters(ArrayList<CoScholasticMaster> abstractModels, String studentId, String databaseId) {
        ContentValues[] values = new ContentValues[abstractModels.size()];
        int i = 0;
        for (CoScholasticMaster abstractModel : abstractModels) {
            ContentValues abstractModelValues = new ContentValues();
            abstractModelValues.put("ID", abstractModel.getId());
            abstractModelValues.put("Name", abstractModel.getName());
            abstractModelValues.put("IsSoftDelete", abstractModel.isSoftDelete());
            abstractModelValues.put("StudentId", studentId);
            abstractModelValues.put("DatabaseId", databaseId);

            values[i] = abstractModelValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.coScholasticMaster, values);

    }


    /**
     * Activity master rows go to ProviderUris.activityMaster.
     */
    public int insertExamActivityMasters(ArrayList<ExamActivityMaster> abstractModels, String studentId, String databaseId) {
        ContentValues[] values = new ContentValues[abstractModels.size()];
        int i = 0;
        for (ExamActivityMaster abstractModel : abstractModels) {
            ContentValues abstractModelValues = new ContentValues();
            abstractModelValues.put("ID", abstractModel.getId());
            abstractModelValues.put("Name", abstractModel.getName());
            abstractModelValues.put("IsSoftDelete", abstractModel.isSoftDelete());
            abstractModelValues.put("StudentId", studentId);
            abstractModelValues.put("DatabaseId", databaseId);

            values[i] = abstractModelValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.activityMaster, values);

    }


    /**
     * Co-scholastic grade rows. updatedOn holds the compact yyyyMMddHHmmss form of the update
     * date, or of the creation date when the update date is blank. createdOn keeps the ISO form
     * without fractional seconds.
     */
    public int insertExamCoScholasticDetails(ArrayList<ExamCoscholasticeDetail> abstractModels, String studentId, String databaseId) {
        ContentValues[] values = new ContentValues[abstractModels.size()];
        int i = 0;
        for (ExamCoscholasticeDetail abstractModel : abstractModels) {
            String updatedDate = abstractModel.getUpdatedOn();
            String createdDate = abstractModel.getCreatedOn();
            String systemDate = "";

            // Needs at least 14 characters after stripping dashes, colons and T. If the update
            // date is blank, the creation date must meet the same rule.
            if(updatedDate != null && updatedDate.trim().length()>=1){
                systemDate = updatedDate.replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }else{
                systemDate = abstractModel.getCreatedOn().replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }

            // Throws on a null creation date regardless of the update date.
            if(createdDate.contains("."))
                createdDate = createdDate.substring(0,createdDate.indexOf("."));

            ContentValues abstractModelValues = new ContentValues();
            abstractModelValues.put("ID", abstractModel.getId());
            abstractModelValues.put("CBSEExamCoScholasticResultID", abstractModel.getResultId());
            abstractModelValues.put("ExamPatternTermCoScholasticActivityID", abstractModel.getActivityId());
            abstractModelValues.put("CBSEExamCoScholasticMasterID", abstractModel.getCoScholasticMasterID());
            abstractModelValues.put("ExamPatternMasterID", abstractModel.getPatternMasterID());
            abstractModelValues.put("ExamPatternTermMasterID", abstractModel.getPatternTermMasterID());
            abstractModelValues.put("Grade", abstractModel.getGrade());
            abstractModelValues.put("createdBy", abstractModel.getCreatedBy());
            abstractModelValues.put("isSoftDelete", abstractModel.isSoftDelete());
            abstractModelValues.put("createdOn", createdDate);
            // Compact timestamp, not ISO. Readers must compare it in yyyyMMddHHmmss form.
            abstractModelValues.put("updatedOn", systemDate);
            abstractModelValues.put("StudentId", studentId);
            abstractModelValues.put("DatabaseId", databaseId);

            values[i] = abstractModelValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.cbseExamCoscholasticDetail, values);

    }

    /**
     * Term master rows use the key databaseID, with a capital ID, unlike the sibling master
     * tables.
     */
    public int insertExamTermMasters(ArrayList<ExamTermMaster> abstractModels, String studentId, String databaseId) {
        ContentValues[] values = new ContentValues[abstractModels.size()];
        int i = 0;
        for (ExamTermMaster abstractModel : abstractModels) {
            ContentValues abstractModelValues = new ContentValues();
            abstractModelValues.put("ID", abstractModel.getId());
            abstractModelValues.put("Name", abstractModel.getName());
            abstractModelValues.put("IsSoftDelete", abstractModel.isSoftDelete());
            abstractModelValues.put("studentId", studentId);
            abstractModelValues.put("databaseID", databaseId);

            values[i] = abstractModelValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.examTermMaster, values);

    }


    /**
     * Scholastic result masters follow the same date rules as the co-scholastic details: compact
     * UpdatedOn, and CreatedOn without fractional seconds.
     */
    public int insertScholasticResultMasters(ArrayList<ScholasticResultMaster> abstractModels, String studentId, String databaseId) {
        ContentValues[] values = new ContentValues[abstractModels.size()];
        int i = 0;
        for (ScholasticResultMaster abstractModel : abstractModels) {
            ContentValues abstractModelValues = new ContentValues();
            String updatedDate = abstractModel.getUpdatedOn();
            String createdDate = abstractModel.getCreatedOn();
            String systemDate = "";

            // Blank or null update date falls back to the creation date. Either way, the value
            // used must yield 14 characters after stripping.
            if(updatedDate != null && updatedDate.trim().length()>=1){
                systemDate = updatedDate.replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }else{
                systemDate = abstractModel.getCreatedOn().replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }

            // CreatedOn loses anything from the first dot onward.
            if(createdDate.contains("."))
                createdDate = createdDate.substring(0,createdDate.indexOf("."));

            abstractModelValues.put("ID", abstractModel.getId());
            abstractModelValues.put("ClassMasterID", abstractModel.getClassID());
            abstractModelValues.put("ExamPatternMasterID", abstractModel.getExamPatternID());
            abstractModelValues.put("ExamPatternTermMasterID", abstractModel.getExamPatternTermID());
            abstractModelValues.put("IsSoftDelete", abstractModel.isSoftDelete());
            abstractModelValues.put("CreatedBy", abstractModel.getCreatedBy());
            abstractModelValues.put("CreatedOn", createdDate);
            abstractModelValues.put("UpdatedOn", systemDate);
            abstractModelValues.put("ExamMasterID", abstractModel.getExamMasterID());
            abstractModelValues.put("BranchMasterID", abstractModel.getBranchID());
            abstractModelValues.put("ExamName", abstractModel.getExamName());
            abstractModelValues.put("IsPatternExam", abstractModel.isPatternExam());
            abstractModelValues.put("IsMarks", abstractModel.isMarks());
            abstractModelValues.put("StudentId", studentId);
            abstractModelValues.put("DatabaseId", databaseId);

            values[i] = abstractModelValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.scholasticResultMaster, values);

    }


    /**
     * Scholastic result detail rows. These rows store no StudentId column; rows are tied to the
     * database id and the StudentMasterID from the model.
     */
    public int insertScholasticResultDetails(ArrayList<ScholasticResultDetail> abstractModels, String studentId, String databaseId) {
        ContentValues[] values = new ContentValues[abstractModels.size()];
        int i = 0;
        for (ScholasticResultDetail abstractModel : abstractModels) {
            ContentValues abstractModelValues = new ContentValues();

            String updatedDate = abstractModel.getUpdatedOn();
            String createdDate = abstractModel.getCreatedOn();
            String systemDate = "";

            // Same 14-character precondition as the other compact timestamps.
            if(updatedDate != null && updatedDate.trim().length()>=1){
                systemDate = updatedDate.replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }else{
                systemDate = abstractModel.getCreatedOn().replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }

            if(createdDate.contains("."))
                createdDate = createdDate.substring(0,createdDate.indexOf("."));

            abstractModelValues.put("ID", abstractModel.getId());
            abstractModelValues.put("CBSEExamScholasticResultID", abstractModel.getResultID());
            abstractModelValues.put("StudentMasterID", abstractModel.getStudentID());
            abstractModelValues.put("SubjectMasterID", abstractModel.getSubjectID());
            abstractModelValues.put("AttributeMasterID", abstractModel.getAttributeID());
            abstractModelValues.put("GroupMasterID", abstractModel.getGroupID());
            abstractModelValues.put("Marks", abstractModel.getMarks());
            abstractModelValues.put("IsSoftDelete", abstractModel.isSoftDelete());
            abstractModelValues.put("CreatedBy", abstractModel.getCreatedBy());
            abstractModelValues.put("CreatedOn", createdDate);
            abstractModelValues.put("UpdatedOn", systemDate);
            abstractModelValues.put("DatabaseId", databaseId);
            // The model's max marks value is stored under MaxScore.
            abstractModelValues.put("MaxScore", abstractModel.getMaxMarks());
            abstractModelValues.put("AvgScore", abstractModel.getAvgScore());
            abstractModelValues.put("MaxScoreGrade", abstractModel.getMaxScoreGrade());

            values[i] = abstractModelValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.scholasticResultDetail, values);

    }


    /**
     * Exam result rows. ExamResult_UpdatedOn gets the raw update date, which may be null.
     * ExamResult_SystemDateTime gets the compact yyyyMMddHHmmss form of the update date, or of the
     * creation date when the update date is blank.
     */
    public int insertExamResults(ArrayList<ExamResult> examResults, String studentId){
        ContentValues[] examResultValues = new ContentValues[examResults.size()];
        int i = 0;
        for(ExamResult examResult : examResults){
            ContentValues examResultContentValues = new ContentValues();

            String updatedDate = examResult.getExamResultUpdatedOn();
            String createdDate = examResult.getExamResultCreatedOn();
            String systemDate = "";

            // Throws if the chosen date is shorter than 14 characters after stripping.
            if(updatedDate != null && updatedDate.trim().length()>=1){
                systemDate = updatedDate.replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }else{
                systemDate = examResult.getExamResultCreatedOn().replaceAll("-","").replaceAll(":","")
                        .replaceAll("T","").substring(0,14);
            }

            // createdDate must be non-null here on every row.
            if(createdDate.contains("."))
                createdDate = createdDate.substring(0,createdDate.indexOf("."));

            examResultContentValues.put("ExamResultID", examResult.getExamResultID());
            examResultContentValues.put("ExamResult_ExamID", examResult.getExamResultExamID());
            examResultContentValues.put("ExamResult_CreatedOn", createdDate);
            // Stored unmodified, including any fractional seconds or null.
            examResultContentValues.put("ExamResult_UpdatedOn", examResult.getExamResultUpdatedOn());
            examResultContentValues.put("ExamResult_SystemDateTime", systemDate);
            examResultContentValues.put("ExamResult_StudentServerId", studentId);
            examResultContentValues.put("ExamResult_CreatedBy", examResult.getExamResultCreatedBy());

            examResultValues[i] = examResultContentValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.examResult, examResultValues);
    }

    /**
     * One row per subject result, combining subject-level figures (max marks, averages) with the
     * student's own score and grade flag.
     */
    public int insertExamSubjectResults(ArrayList<ExamSubjectResult> examSubjectResults, String studentId){
        ContentValues[] examResultValues = new ContentValues[examSubjectResults.size()];
        int i = 0;
        for(ExamSubjectResult examSubjectResult: examSubjectResults){
            ContentValues examSubjectResultContentValues = new ContentValues();

            examSubjectResultContentValues.put("ExamSubjectResultID", examSubjectResult.getExamSubjectResultID());
            examSubjectResultContentValues.put("ExamSubjectResult_ResultID", examSubjectResult.getExamSubjectResultExamResultID());
            examSubjectResultContentValues.put("ExamSubjectResult_SubjectID", examSubjectResult.getExamSubjectResultSubjectID());
            examSubjectResultContentValues.put("ExamSubjectResult_MaxMarks", examSubjectResult.getExamSubjectResultMaxMarks());
            examSubjectResultContentValues.put("ExamSubjectResult_AverageScore", examSubjectResult.getExamSubjectResultAverageScore());
            examSubjectResultContentValues.put("ExamSubjectResult_MaxScore", examSubjectResult.getExamSubjectResultMaxScore());
            examSubjectResultContentValues.put("ExamSubjectResult_IsGrade", examSubjectResult.getExamSubjectResultIsGrade());

            // The student id goes under the ExamStudentResult_ prefix, not the ExamSubjectResult_
            // prefix used above.
            examSubjectResultContentValues.put("ExamStudentResult_StudentID", studentId);
            examSubjectResultContentValues.put("ExamStudentResult_Score", examSubjectResult.getExamStudentResultScore());
            examSubjectResultContentValues.put("ExamStudentResult_IsGrade", examSubjectResult.getExamStudentResultIsGrade());

            examResultValues[i] = examSubjectResultContentValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.examSubjectResult, examResultValues);
    }

    /**
     * Exam term rows, stamped with the student id, written as one batch to ProviderUris.examTerm.
     */
    public int insertExamTerms(ArrayList<ExamTerm> examTerms, String studentId){
        ContentValues[] examTermValues = new ContentValues[examTerms.size()];
        int i = 0;
        for(ExamTerm examTerm: examTerms){
            ContentValues examTermContentValues = new ContentValues();

            examTermContentValues.put("ExamTermStudentId", studentId);
            examTermContentValues.put("ExamTermID", examTerm.getExamTermID());
            examTermContentValues.put("ExamTermName", examTerm.getExamTermName());
            examTermContentValues.put("ExamTermIsActive", examTerm.isExamTermIsActive());

            examTermValues[i] = examTermContentValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.examTerm, examTermValues);
    }

    /**
     * Exam type rows, stamped with the student id, written as one batch to ProviderUris.examType.
     */
    public int insertExamTypes(ArrayList<ExamType> examTypes, String studentId){
        ContentValues[] examTypeValues = new ContentValues[examTypes.size()];
        int i = 0;
        for(ExamType examType: examTypes){
            ContentValues examTypeContentValues = new ContentValues();

            examTypeContentValues.put("ExamTypeID", examType.getExamTypeID());
            examTypeContentValues.put("ExamTypeName", examType.getExamTypeName());
            examTypeContentValues.put("ExamTypeActiveStatus", examType.isExamTypeActiveStatus());
            examTypeContentValues.put("ExamTypeStudentId", studentId);

            examTypeValues[i] = examTypeContentValues;
            i++;
        }
        return context.getContentResolver().bulkInsert(ProviderUris.examType, examTypeValues);
    }

}
