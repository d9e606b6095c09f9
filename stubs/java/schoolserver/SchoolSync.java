// Stand-in for the school's server (replacement, not the real service): the sync answers, built from the
// rows of the data set changed after the LastSyncdate the app sends; the child's day-off list
// (TimeTableDayOff) goes whole with each time-table answer, as the app replaces its own with it.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

/** Each answer lists, per JSON key the app reads, the data set table whose changed rows go there. */
class SchoolSync {
    static final Map<String, String[]> CATEGORIES = new LinkedHashMap<String, String[]>();

    static {
        CATEGORIES.put("PostSyncDataWithDateMasterData", new String[]{"studentSettingDetail", "StudentSettings",
                "studentBranchContactDetail", "ContactUs", "branchDetail", "SchoolLogo", "studentTCDetail", "StudentMigration",
                "employeeDetail", "EmployeeInfo", "empAssociationDetail", "EmpAssociation", "studentInfoDetail", "StudentInfo",
                "clubDetail", "Club", "clubStuDetail", "ClubClass", "peremiumFeatureDetail", "BranchAssociation",
                "groupDetail", "GroupMaster", "groupStudentDetail", "StudentGroup", "staffFeatureDetail", "Menu",
                "GpsClubData", "GpsClubData"});
        CATEGORIES.put("PostSyncDataWithDateEventData", new String[]{"eventDetail", "Event"});
        CATEGORIES.put("PostSyncDataWithDateMessageData", new String[]{"messagesDetail", "Message",
                "parentMessagesDetail", "ParentReply", "messageAttachmentDetail", "Attachment",
                "parentMessagesEmpDetail", "ParentMessageEmp", "parentMsgAttachDetail", "ParentMessageAttachment"});
        CATEGORIES.put("PostSyncDataWithDateAdvtData", new String[]{"advtDetail", "Advertisement",
                "advtAttachDetail", "AdvertisementAttachments"});
        CATEGORIES.put("PostSyncDataWithDateNewsletterData", new String[]{"newsletterDetail", "NewsLetter",
                "newsletterAttachmentDetail", "NewsLetterAttachment"});
        CATEGORIES.put("PostSyncDataWithDateNoticeData", new String[]{"noticeDetail", "Notice",
                "noticeAttachmentDetail", "NoticeAttachment"});
        CATEGORIES.put("PostSyncDataWithDateAssignmentData", new String[]{"assignmentDetail", "Assignment",
                "assignmentAttachmentDetail", "AssignmentAttachment"});
        CATEGORIES.put("PostSyncDataWithDateAttendanceData", new String[]{"attendanceDetail", "MessageQueue"});
        CATEGORIES.put("PostSyncDataWithDateHolidayData", new String[]{"holidayMastertDetail", "HolidayMaster"});
        CATEGORIES.put("PostSyncDataWithDateTimeTableData", new String[]{"timeTableDetail", "TimeTable",
                "subjectDetail", "Subject", "periodDetail", "Period", "timeTableDayOffDetail", "TimeTableDayOff",
                "timeTableStatusDetail", "TimeTableMaster"});
        CATEGORIES.put("PostSyncDataWithDateExamData", new String[]{"examDetail", "Exam", "examSubjectDetail", "ExamSubject",
                "examResultDetail", "ExamResult", "examSubjectResultDetail", "ExamSubjectResult", "examTermDetail", "ExamTerm",
                "examTypeDetail", "ExamType", "examOtherSubjectTypeDetail", "ExamOtherSubType",
                "examOtherSkillTypeDetail", "ExamOtherSkills", "examOtherResultSkillTypeDetail", "ExamOtherResultSkillDetail",
                "examOtherResultDetail", "ExamOtherResultDetail", "studentExamResultDetail", "StudentExamResult",
                "studentResultUploadDetail", "StudentResultAttachment", "examAttachmentDetail", "ExamAttachment"});
        CATEGORIES.put("PostSyncDataWithDateFeesData", new String[]{"activityFeeDetail", "FeeManagement",
                "PaymentTransactionDetail", "PaymentDetails"});
    }

    /** The combined answer (PostSyncDataWithDate): numbered tables; Table11 is the SyncDate. */
    static final String[] COMBINED = {"Table", "Event", "Table2", "Message", "Table3", "ParentReply", "Table7", "StudentSettings",
            "Table8", "ContactUs", "Table14", "Attachment", "Table18", "EmployeeInfo", "Table19", "FeeManagement",
            "Table20", "SchoolLogo", "Table21", "StudentMigration", "Table22", "Advertisement", "Table23", "AdvertisementAttachments",
            "Table24", "PaymentDetails", "Table25", "EmpAssociation", "Table27", "ParentMessageEmp", "Table28", "NewsLetter",
            "Table29", "NewsLetterAttachment", "Table30", "Assignment", "Table31", "AssignmentAttachment", "Table32", "HolidayMaster",
            "Table33", "TimeTable", "Table34", "Subject", "Table35", "Period", "Table36", "TimeTableDayOff", "Table37", "TimeTableMaster",
            "Table38", "Exam", "Table39", "ExamSubject", "Table40", "ExamResult", "Table41", "ExamSubjectResult", "Table42", "ExamTerm",
            "Table43", "ExamType", "Table44", "ExamOtherSubType", "Table45", "ExamOtherSkills", "Table46", "ExamOtherResultSkillDetail",
            "Table47", "ExamOtherResultDetail", "Table48", "StudentInfo", "Table49", "MessageQueue", "Table50", "Club",
            "Table51", "BranchAssociation", "Table52", "GroupMaster", "Table53", "StudentGroup", "Table54", "ClubClass",
            "Table55", "StudentExamResult", "Table56", "StudentResultAttachment", "Table57", "ExamAttachment",
            "Table58", "ParentMessageAttachment", "Table59", "Menu"};

    /** SyncExamDataCompressed: the exam tables of the newer exam pattern. */
    static final String[] EXAMS = {"ExamMaster", "ExamMaster", "ExamSubject", "ExamSubjectNew", "AttributeMaster", "AttributeMaster",
            "CoScholasticMaster", "CoScholasticMaster", "ActivityMaster", "ActivityMaster",
            "CBSEExamCoscholasticeDetail", "CBSEExamCoscholasticeDetail", "ScholasticResultMaster", "ScholasticResultMaster",
            "ScholasticResultDetail", "ScholasticResultDetail", "ExamTermMaster", "ExamTermMaster",
            "ExamAttachment", "ExamAttachmentNew", "CBSEExamBatchFileDetail", "CBSEExamBatchFileDetail"};

    private final SchoolData data;
    private final Gson gson;
    /** Advertisement views and clicks the app reports, per student and advertisement (or attachment). */
    private final Map<String, Integer> advertCounts = new HashMap<String, Integer>();

    SchoolSync(SchoolData data, Gson gson) {
        this.data = data;
        this.gson = gson;
    }

    /** PostSyncDataWithDate{MasterData, EventData, ...}: {ResponseCode, SyncData: Base64(gzip(payload))}. */
    JsonObject category(String action, JsonObject request) {
        int student = SchoolData.intOf(request, "StudentID");
        if (data.student(student) == null) {
            return failure("ResponseCode", "Student not found");
        }
        long now = data.stamp();
        long since = SchoolData.parseTime(SchoolData.str(request, "LastSyncdate"));
        if (request.has("AdvtXML")) {
            recordAdvertCounts(student, SchoolData.array(request, "AdvtXML"));
        }
        JsonObject payload = new JsonObject();
        payload.add("SyncDetail", syncDetail(now));
        addTables(payload, CATEGORIES.get(action), since, student);
        if (action.equals("PostSyncDataWithDateMasterData")) {
            payload.add("configData", data.root.getAsJsonObject("config").deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ResponseCode", 1);
        answer.addProperty("SyncData", compress(payload));
        return answer;
    }

    /** PostSyncDataWithDate: every table in one plain SyncData object. */
    JsonObject combined(JsonObject request) {
        int student = SchoolData.intOf(request, "StudentID");
        if (data.student(student) == null) {
            return failure("ResponseCode", "Student not found");
        }
        long now = data.stamp();
        long since = SchoolData.parseTime(SchoolData.str(request, "LastSyncdate"));
        recordAdvertCounts(student, SchoolData.array(request, "AdvtXML"));
        JsonObject syncData = new JsonObject();
        syncData.add("Table11", syncDetail(now));
        addTables(syncData, COMBINED, since, student);
        JsonObject answer = new JsonObject();
        answer.addProperty("ResponseCode", 1);
        answer.add("SyncData", syncData);
        answer.add("resetDate", SchoolData.nullable(data.resetDateTime));
        return answer;
    }

    /** SyncExamDataCompressed: {ResponseCode, SyncData: Base64(gzip(ExamSyncData))}. */
    JsonObject exams(JsonObject request) {
        int student = SchoolData.intOf(request, "StudentID");
        if (data.student(student) == null) {
            return failure("ResponseCode", "Student not found");
        }
        long now = data.stamp();
        JsonObject payload = new JsonObject();
        payload.addProperty("LastSyncDate", SchoolData.format(now, SchoolData.ISO));
        addTables(payload, EXAMS, SchoolData.parseTime(SchoolData.str(request, "LastSyncdate")), student);
        JsonObject answer = new JsonObject();
        answer.addProperty("ResponseCode", 1);
        answer.addProperty("SyncData", compress(payload));
        return answer;
    }

    /** GetFeeReceiptsCompressed: {ResponseCode, Data: Base64(gzip([ReceiptData])), LastSyncDate}. */
    JsonObject receipts(JsonObject request) {
        int student = SchoolData.intOf(request, "StudentMasterID");
        if (data.student(student) == null) {
            return failure("ResponseCode", "Student not found");
        }
        long now = data.stamp();
        long since = SchoolData.parseTime(SchoolData.str(request, "LastSyncDate"));
        JsonObject answer = new JsonObject();
        answer.addProperty("ResponseCode", 1);
        answer.addProperty("Data", compress(SchoolData.outAll(data.changed("ReceiptData", since, student))));
        answer.addProperty("LastSyncDate", SchoolData.format(now, SchoolData.ISO));
        return answer;
    }

    /** GetStudentQuizCompressed: {Status, CompressedResult: Base64(gzip([{QuizMaster, QuizDetail, QuizResult, QuizResultDetail}]))}. */
    JsonObject quiz(JsonObject request) {
        int student = SchoolData.intOf(request, "StudentMasterID");
        if (data.student(student) == null) {
            return failure("Status", "Student not found");
        }
        long now = data.stamp();
        long since = SchoolData.parseTime(SchoolData.str(request, "LastSyncdate"));
        Set<String> quizzes = ids(data.changed("QuizMaster", Long.MIN_VALUE, student), "ID");
        JsonArray questions = new JsonArray();
        for (JsonObject row : data.changed("QuizDetail", since, student)) {
            if (quizzes.contains(SchoolData.str(row, "QuizMasterID"))) {
                questions.add(SchoolData.out(row));
            }
        }
        JsonArray results = new JsonArray();
        JsonArray answers = new JsonArray();
        for (JsonObject row : data.changed("QuizResult", since, student)) {
            if (SchoolData.intOf(row, "StudentMasterID") == student) {
                results.add(SchoolData.out(row));
                answers.addAll(SchoolData.outAll(data.findAll("QuizResultDetail", "QuizResultID", SchoolData.str(row, "ID"))));
            }
        }
        JsonObject result = new JsonObject();
        result.add("QuizMaster", SchoolData.outAll(data.changed("QuizMaster", since, student)));
        result.add("QuizDetail", questions);
        result.add("QuizResult", results);
        result.add("QuizResultDetail", answers);
        result.addProperty("LastSyncDate", SchoolData.format(now, SchoolData.ISO));
        result.addProperty("DatabaseID", data.databaseId);
        JsonArray list = new JsonArray();
        list.add(result);
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", 1);
        answer.addProperty("Message", "Success");
        answer.addProperty("CompressedResult", compress(list));
        answer.addProperty("TotalCount", String.valueOf(results.size()));
        answer.addProperty("DatabaseID", data.databaseId);
        return answer;
    }

    /** GetStudentGalleryCompressed: albums the student sees, their pictures, likes, comments and totals. */
    JsonObject gallery(JsonObject request) {
        int student = SchoolData.intOf(request, "StudentMasterID");
        if (data.student(student) == null) {
            return failure("ResponseCode", "Student not found");
        }
        long now = data.stamp();
        long since = SchoolData.parseTime(SchoolData.str(request, "LastSyncDate"));
        List<JsonObject> albums = data.changed("Gallery", Long.MIN_VALUE, student);
        Set<String> albumIds = ids(albums, "GallaryID");
        Set<String> pictureIds = new HashSet<String>();
        JsonArray pictures = new JsonArray();
        for (JsonObject row : data.table("GalleryImage")) {
            if (albumIds.contains(SchoolData.str(row, "GallaryID"))) {
                pictureIds.add(SchoolData.str(row, "GallaryDetailID"));
                if (row.get("_t").getAsLong() > since) {
                    pictures.add(SchoolData.out(row));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("GalleryMaster", SchoolData.outAll(data.changed("Gallery", since, student)));
        result.add("GalleryDetail", pictures);
        result.add("GalleryMasterLikes", rowsOf("GalleryLike", "GalleryMasterID", albumIds, since));
        result.add("GalleryMasterComments", rowsOf("GalleryComment", "GalleryMasterID", albumIds, since));
        result.add("MasterLikeComments", totals("Gallery", "GallaryID", "GalleryLike", "GalleryComment", "GalleryMasterID", albumIds, since));
        result.add("GalleryDetailLikes", rowsOf("GalleryDetailLike", "GalleryDetailID", pictureIds, since));
        result.add("GalleryDetailComments", rowsOf("GalleryDetailComment", "GalleryDetailID", pictureIds, since));
        result.add("DetailLikeComments", totals("GalleryImage", "GallaryDetailID", "GalleryDetailLike", "GalleryDetailComment",
                "GalleryDetailID", pictureIds, since));
        result.addProperty("LastSyncDate", SchoolData.format(now, SchoolData.ISO));
        result.addProperty("DatabaseID", data.databaseId);
        JsonArray list = new JsonArray();
        list.add(result);
        JsonObject answer = new JsonObject();
        answer.addProperty("ResponseCode", 1);
        answer.addProperty("Data", compress(list));
        return answer;
    }

    private JsonArray rowsOf(String table, String key, Set<String> targets, long since) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : data.table(table)) {
            if (targets.contains(SchoolData.str(row, key)) && row.get("_t").getAsLong() > since) {
                rows.add(SchoolData.out(row));
            }
        }
        return rows;
    }

    /** Like and comment totals of each album (or picture) whose likes, comments or own row changed. */
    private JsonArray totals(String ownTable, String ownKey, String likeTable, String commentTable, String key,
                             Set<String> targets, long since) {
        JsonArray totals = new JsonArray();
        for (String target : targets) {
            boolean changed = false;
            for (JsonObject row : data.findAll(ownTable, ownKey, target)) {
                changed |= row.get("_t").getAsLong() > since;
            }
            int likes = 0;
            for (JsonObject like : data.findAll(likeTable, key, target)) {
                changed |= like.get("_t").getAsLong() > since;
                likes += SchoolData.bool(like, "IsSoftDelete") ? 0 : 1;
            }
            List<JsonObject> comments = data.findAll(commentTable, key, target);
            for (JsonObject comment : comments) {
                changed |= comment.get("_t").getAsLong() > since;
            }
            if (changed) {
                JsonObject total = new JsonObject();
                total.addProperty(key, Integer.parseInt(target));
                total.addProperty("TotalLikes", likes);
                total.addProperty("TotalComments", comments.size());
                total.addProperty("DatabaseID", data.databaseId);
                totals.add(total);
            }
        }
        return totals;
    }

    private void addTables(JsonObject target, String[] pairs, long since, int student) {
        for (int i = 0; i < pairs.length; i += 2) {
            JsonArray rows = new JsonArray();
            // The app deletes the child's day-offs on each time-table answer and inserts those that came.
            long from = pairs[i + 1].equals("TimeTableDayOff") ? Long.MIN_VALUE : since;
            for (JsonObject row : data.changed(pairs[i + 1], from, student)) {
                rows.add(forStudent(pairs[i + 1], SchoolData.out(row), student));
            }
            target.add(pairs[i], rows);
        }
    }

    /** Fills in what a row shows per student: the event's student, the student's own advertisement counts. */
    private JsonObject forStudent(String table, JsonObject row, int student) {
        if (table.equals("Event") && !row.has("StudentID")) {
            row.addProperty("StudentID", student);
        } else if (table.equals("Advertisement")) {
            row.addProperty("AdvtUser_ViewCount", count(student + ":view:" + SchoolData.str(row, "Advt_ID"), row, "AdvtUser_ViewCount"));
            row.addProperty("AdvtUser_ClickCount", count(student + ":click:" + SchoolData.str(row, "Advt_ID"), row, "AdvtUser_ClickCount"));
        } else if (table.equals("AdvertisementAttachments")) {
            row.addProperty("AdvtAttachStatistics_Count",
                    count(student + ":attach:" + SchoolData.str(row, "AdvtAttach_ID"), row, "AdvtAttachStatistics_Count"));
        }
        return row;
    }

    private int count(String key, JsonObject row, String field) {
        Integer value = advertCounts.get(key);
        return value != null ? value : SchoolData.intOf(row, field);
    }

    private void recordAdvertCounts(int student, JsonArray counts) {
        for (JsonElement element : counts) {
            JsonObject item = element.getAsJsonObject();
            keep(student + ":view:" + SchoolData.str(item, "AdvtID"), SchoolData.intOf(item, "AdvtViewCount"));
            keep(student + ":click:" + SchoolData.str(item, "AdvtID"), SchoolData.intOf(item, "AdvtClickCount"));
            if (SchoolData.str(item, "AdvtAttachID") != null) {
                keep(student + ":attach:" + SchoolData.str(item, "AdvtAttachID"), SchoolData.intOf(item, "AdvtAttachClickCount"));
            }
        }
    }

    private void keep(String key, int value) {
        Integer old = advertCounts.get(key);
        advertCounts.put(key, old == null ? value : Math.max(old, value));
    }

    private JsonArray syncDetail(long now) {
        JsonObject detail = new JsonObject();
        detail.addProperty("LastSyncdate", SchoolData.format(now, SchoolData.ISO));
        detail.add("LogoutDateTime", SchoolData.nullable(data.logoutDateTime));
        detail.add("ResetDateTime", SchoolData.nullable(data.resetDateTime));
        detail.addProperty("DatabaseID", data.databaseId);
        JsonArray list = new JsonArray();
        list.add(detail);
        return list;
    }

    private static Set<String> ids(List<JsonObject> rows, String key) {
        Set<String> ids = new HashSet<String>();
        for (JsonObject row : rows) {
            ids.add(SchoolData.str(row, key));
        }
        return ids;
    }

    private static JsonObject failure(String codeKey, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty(codeKey, 0);
        answer.addProperty("Message", message);
        return answer;
    }

    /** Base64(gzip(UTF-8 JSON)), the form the app's decompressToReader reads. */
    String compress(JsonElement payload) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bytes);
            gzip.write(gson.toJson(payload).getBytes(StandardCharsets.UTF_8));
            gzip.close();
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
