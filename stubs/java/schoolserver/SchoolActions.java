// Stand-in for the school's server (replacement, not the real service): the actions other than sync -
// login and passwords, devices, profile, messages, leave and requests, gallery likes and comments, quiz
// results, bus location and fee payments. Each one reads and changes the in-memory data set. A file the
// app put in S3 and sent by name only is served from the S3 replacement's folder (see SchoolData.s3).
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

class SchoolActions {
    /** An order not settled within this time no longer counts as in process. */
    private static final long ORDER_IN_PROCESS_MILLIS = 15 * 60 * 1000L;

    private final SchoolData data;
    private final SecureRandom random = new SecureRandom();
    /** Position of each bus on its track, by IMEI. */
    private final Map<String, Integer> busPositions = new HashMap<String, Integer>();

    SchoolActions(SchoolData data) {
        this.data = data;
    }

    // ---- account -------------------------------------------------------------------------------

    /** PostParentLogin: checks the parent's mobile and password and answers the parent's children. */
    JsonObject login(JsonObject request) {
        JsonObject parent = data.parentByMobile(SchoolData.str(request, "UserName"));
        JsonObject answer = new JsonObject();
        if (parent == null || !parent.get("Password").getAsString().equals(SchoolData.str(request, "Password"))) {
            answer.addProperty("ResponseCode", 0);
            answer.addProperty("StudentDetails", "Invalid mobile number or password.");
            return answer;
        }
        JsonArray students = new JsonArray();
        for (JsonElement id : parent.getAsJsonArray("Students")) {
            students.add(data.student(id.getAsInt()).deepCopy());
        }
        answer.addProperty("ResponseCode", 1);
        answer.add("StudentDetails", students);
        return answer;
    }

    /** PostForgotPassword: gives the parent a new password, "sends" it by SMS (Outbox) and answers it. */
    JsonObject forgotPassword(JsonObject request) {
        String mobile = SchoolData.str(request, "Mobile");
        JsonObject parent = data.parentByMobile(mobile);
        JsonObject answer = new JsonObject();
        if (parent == null) {
            answer.addProperty("ResponseCode", 0);
            answer.addProperty("StudentDetails", "This mobile number is not registered with the school.");
            answer.addProperty("StudentPassword", "");
            return answer;
        }
        String password = String.format("%08d", random.nextInt(100000000));
        parent.addProperty("Password", password);
        outbox(mobile.trim(), "Password", "Your new password is " + password);
        answer.addProperty("ResponseCode", 1);
        answer.addProperty("StudentDetails", "A new password has been sent by SMS to your registered mobile number.");
        answer.addProperty("StudentPassword", password);
        return answer;
    }

    /** PostChangePassword: sets the password of the parent of the given child (the old one is checked on the device). */
    JsonObject changePassword(JsonObject request) {
        JsonObject parent = data.parentOf(SchoolData.intOf(request, "StudentID"));
        String password = SchoolData.str(request, "Password");
        JsonObject answer = new JsonObject();
        if (parent == null || password == null || password.trim().isEmpty()) {
            answer.addProperty("ResponseCode", 0);
            answer.addProperty("ChangePassword", parent == null ? "Student not found." : "Please enter a password.");
            return answer;
        }
        parent.addProperty("Password", password);
        answer.addProperty("ResponseCode", 1);
        answer.addProperty("ChangePassword", "Password changed successfully.");
        return answer;
    }

    /** PostMemberMobileInformation: remembers the device's push token for the parent's children. */
    JsonObject registerDevice(JsonObject request) {
        List<JsonObject> devices = data.table("DeviceRegistration");
        SchoolData.removeAll(devices, "MMI_UUID", SchoolData.str(request, "MMI_UUID"));
        data.insert("DeviceRegistration", request.deepCopy());
        return reply("MobileInformation", 1, "Device registered.");
    }

    /** PostUnRegisterMemberMobileInformation: forgets the device, so it gets no more pushes. */
    JsonObject unregisterDevice(JsonObject request) {
        List<JsonObject> devices = data.table("DeviceRegistration");
        SchoolData.removeAll(devices, "MMI_MobileID", SchoolData.str(request, "MMI_MobileID"));
        SchoolData.removeAll(devices, "MMI_UUID", SchoolData.str(request, "MMI_UUID"));
        return reply("MobileInformation", 1, "Device unregistered.");
    }

    /** GetAppVerionsDetail: the update urgency of the installed version (1 blocks, 2 reminds, others offer). */
    JsonObject appVersion(JsonObject request) {
        JsonObject version = new JsonObject();
        version.addProperty("Priority", data.updatePriority);
        version.addProperty("AppName", SchoolData.str(request, "AppName"));
        version.addProperty("IntVersion", data.latestVersion != null ? data.latestVersion : SchoolData.str(request, "IntVersion"));
        JsonArray result = new JsonArray();
        result.add(version);
        JsonObject answer = new JsonObject();
        answer.add("Result", result);
        return answer;
    }

    // ---- profile -------------------------------------------------------------------------------

    /** PostUpdatePersonalInfo: checks and stores the child's personal data; answers the stored row. */
    JsonObject personalInfo(JsonObject request) {
        int student = SchoolData.intOf(request, "StudentID");
        JsonObject info = data.studentRow("StudentInfo", student);
        JsonObject answer = new JsonObject();
        String dob = SchoolData.str(request, "DoB");
        Date birth = SchoolData.parseDate(dob, "d/M/yyyy");
        String error = info == null ? "Student not found."
                : birth == null ? "Please enter a valid date of birth."
                : !validEmail(SchoolData.str(request, "PrimaryEmailID"), false) || !validEmail(SchoolData.str(request, "FatherEmail"), false)
                || !validEmail(SchoolData.str(request, "MotherEmail"), false) ? "Please enter a valid e-mail address." : null;
        if (error != null) {
            answer.addProperty("ResponseCode", -1);
            answer.addProperty("PersonalInfo", error);
            return answer;
        }
        String birthIso = SchoolData.format(birth.getTime(), "yyyy-MM-dd'T'00:00:00");
        String[] fields = {"StudentInfo_MID", "MID", "StudentInfo_MobNo", "PrimaryMobno", "StudentInfo_EmailID", "PrimaryEmailID",
                "StudentInfo_FatherName", "FatherName", "StudentInfo_FatherMobNo", "FatherMobno", "StudentInfo_FatherEmail", "FatherEmail",
                "StudentInfo_MotherName", "MotherName", "StudentInfo_MotherMobNo", "MotherMobno", "StudentInfo_MoherEmail", "MotherEmail",
                "StudentInfo_City", "City", "StudentInfo_State", "State", "StudentInfo_PinCode", "PinCode"};
        copy(request, info, fields);
        info.addProperty("StudentInfo_DOB", birthIso);
        data.touch(info);
        JsonObject settings = data.studentRow("StudentSettings", student);
        if (settings != null) {
            copy(request, settings, new String[]{"Student_PrimaryMobileNo", "PrimaryMobno", "Student_PrimaryEmailID", "PrimaryEmailID",
                    "FatherName", "FatherName", "Student_FatherMobileNo", "FatherMobno", "Student_FatherEmailID", "FatherEmail",
                    "MotherName", "MotherName", "Student_MotherMobileNo", "MotherMobno", "Student_MotherEmailID", "MotherEmail"});
            settings.addProperty("StudentDOB", birthIso);
            data.touch(settings);
        }
        JsonArray table = new JsonArray();
        table.add(SchoolData.out(info));
        JsonObject personalInfo = new JsonObject();
        personalInfo.add("Table", table);
        answer.addProperty("ResponseCode", 1);
        answer.add("PersonalInfo", personalInfo);
        return answer;
    }

    /** PostStudentProfileImageUpload: stores the photo (Base64, or the name of the file put in the student bucket) as the child's picture. */
    JsonObject profileImage(JsonObject request) {
        int student = SchoolData.intOf(request, "StudentID");
        JsonObject details = data.student(student);
        String name = fileName(SchoolData.str(request, "File_Name"));
        JsonObject answer = new JsonObject();
        if (details == null || name == null) {
            answer.addProperty("ResponseCode", 0);
            answer.addProperty("Events", details == null ? "Student not found." : "No picture received.");
            return answer;
        }
        String path = "students/" + name;
        keepFile(path, SchoolData.str(request, "File_Base64String"), "S3StudentBucket", name);
        String url = data.base + path;
        details.addProperty("ProfilePicture", url);
        details.addProperty("Student_IsProfileImageUpload", true);
        details.addProperty("isImageExist", true);
        JsonObject settings = data.studentRow("StudentSettings", student);
        if (settings != null) {
            settings.addProperty("ProfilePicture", url);
            settings.addProperty("IsProfilePicUpdated", 1);
            data.touch(settings);
        }
        answer.addProperty("ResponseCode", 1);
        answer.addProperty("ProfilePicture", url);
        return answer;
    }

    // ---- bus -----------------------------------------------------------------------------------

    /** GetVehicleLocation: the bus's next GPS fix along its track. */
    JsonObject vehicleLocation(JsonObject request) {
        String imei = SchoolData.str(request, "imei");
        JsonObject result = new JsonObject();
        for (JsonElement element : data.root.getAsJsonArray("vehicles")) {
            JsonObject vehicle = element.getAsJsonObject();
            if (vehicle.get("Imei").getAsString().equals(imei)) {
                JsonArray track = vehicle.getAsJsonArray("track");
                Integer position = busPositions.get(imei);
                position = position == null ? 0 : position + 1;
                busPositions.put(imei, position);
                JsonArray point = track.get(position % track.size()).getAsJsonArray();
                JsonObject fix = new JsonObject();
                fix.addProperty("Latitude", point.get(0).getAsDouble());
                fix.addProperty("Longitude", point.get(1).getAsDouble());
                fix.addProperty("Imei", imei);
                fix.addProperty("BusNumber", SchoolData.str(vehicle, "BusNumber"));
                result.addProperty("IsSuccess", true);
                result.add("SingleResult", fix);
                result.addProperty("Message", "");
            }
        }
        if (!result.has("IsSuccess")) {
            result.addProperty("IsSuccess", false);
            result.addProperty("Message", "No vehicle is linked to this tracking device.");
        }
        JsonObject answer = new JsonObject();
        answer.add("GetVehicleLocationResult", result);
        return answer;
    }

    // ---- messages, leave, requests -------------------------------------------------------------

    /** PostMessageReply: the parent's reply to a school message, stored in the message's thread. */
    JsonObject messageReply(JsonObject request) {
        int student = SchoolData.intOf(request, "StudentID");
        JsonObject root = data.find("Message", "MessageID", SchoolData.str(request, "ParentMessage_RootMessageId"));
        String text = SchoolData.str(request, "Question");
        String error = data.student(student) == null || root == null ? "Message not found."
                : SchoolData.bool(root, "IsReplyBlocked") ? "Replies to this message are closed."
                : text == null || text.trim().isEmpty() ? "Please enter a reply." : null;
        if (error != null) {
            return reply("Message", 0, error);
        }
        JsonObject row = parentMessage(student, SchoolData.str(request, "Title"), text, "Reply");
        row.addProperty("ParentMessage_MessageID", SchoolData.intOf(request, "MessageID"));
        row.addProperty("RootID", SchoolData.intOf(root, "MessageID"));
        data.insert("ParentReply", row);
        JsonObject answer = reply("Message", 1, "Reply posted.");
        answer.addProperty("ParentMessageID", SchoolData.intOf(row, "ParentMessageID"));
        return answer;
    }

    /** PostStudentComposeMessage: a message from the parent to one teacher, in a conversation (MessageUniqueId). */
    JsonObject composeMessage(JsonObject request) {
        int student = SchoolData.intOf(request, "StudentID");
        JsonObject teacher = data.find("EmployeeInfo", "Emp_Id", SchoolData.str(request, "EmpId"));
        String text = SchoolData.str(request, "MsgDis");
        String error = data.student(student) == null || teacher == null ? "Teacher not found."
                : SchoolData.bool(teacher, "IsBlockedCommunication") ? "Messaging with this teacher is turned off."
                : text == null || text.trim().isEmpty() ? "Please enter a message." : null;
        if (error != null) {
            return reply("Message", 0, error);
        }
        long conversation = SchoolData.longOf(request, "MessageUniqueID");
        if (conversation == 0) {
            conversation = data.newId();
        }
        JsonObject row = parentMessage(student, SchoolData.str(request, "Msgtitle"), text, "Parent Message");
        int id = SchoolData.intOf(row, "ParentMessageID");
        row.addProperty("ParentMessage_IsIndividual", 1);
        row.addProperty("ParentMessage_MessageUniqueID", String.valueOf(conversation));
        data.insert("ParentReply", row);
        JsonObject recipient = new JsonObject();
        recipient.addProperty("_student", student);
        recipient.addProperty("ParentMessage_ID", data.newId());
        recipient.addProperty("ParentMessage_ParentMessageID", id);
        recipient.addProperty("ParentMessage_EmpID", SchoolData.intOf(teacher, "Emp_Id"));
        data.insert("ParentMessageEmp", recipient);
        JsonObject answer = reply("Message", 1, "Message sent.");
        answer.addProperty("ParentMessageID", id);
        // "h:mmAM": the app puts the space before AM/PM itself (CreateMessageFragment.onResponse).
        answer.addProperty("CreateTime", SchoolData.str(row, "CreateTime").replace(" ", ""));
        answer.addProperty("CreateDate", SchoolData.str(row, "CreateDate"));
        answer.addProperty("MessageUniqueId", conversation);
        answer.addProperty("ParentMessageUpdatedOn", SchoolData.str(row, "LeafUpdatedDate").replace('T', ' '));
        return answer;
    }

    /** PostStudentLeaves: a leave application (pending until the school sets its status) with its files. */
    JsonObject leave(JsonObject request) {
        int student = SchoolData.intOf(request, "StudentID");
        Date from = SchoolData.parseDate(SchoolData.str(request, "FromDate"), "dd/MM/yyyy");
        Date to = SchoolData.parseDate(SchoolData.str(request, "ToDate"), "dd/MM/yyyy");
        String reason = SchoolData.str(request, "Reason");
        String error = data.student(student) == null ? "Student not found."
                : from == null || to == null ? "Please enter valid leave dates."
                : from.after(to) ? "The from date must not be after the to date."
                : reason == null || reason.trim().isEmpty() ? "Please select a reason." : null;
        if (error != null) {
            return reply("StudentLeaves", 0, error);
        }
        String notes = SchoolData.str(request, "Notes");
        JsonObject row = parentMessage(student, "Leave Application",
                "Reason: " + reason + (notes == null || notes.isEmpty() ? "" : "\n" + notes), "Leave");
        row.addProperty("ParentMessages_FromDate", SchoolData.format(from.getTime(), "yyyy-MM-dd'T'00:00:00"));
        row.addProperty("ParentMessages_ToDate", SchoolData.format(to.getTime(), "yyyy-MM-dd'T'00:00:00"));
        data.insert("ParentReply", row);
        storeAttachments(request, row, student, "S3ParentAttachmentBucket");
        return reply("StudentLeaves", 1, "Leave application submitted.");
    }

    /** PostStudentSpecialRequest: a request to the school with its files; staff answers come as messages. */
    JsonObject specialRequest(JsonObject request) {
        int student = SchoolData.intOf(request, "StudentID");
        String notes = SchoolData.str(request, "Notes");
        if (data.student(student) == null || notes == null || notes.trim().isEmpty()) {
            return reply("StudentLeaves", 0, data.student(student) == null ? "Student not found." : "Please describe your request.");
        }
        JsonObject row = parentMessage(student, "Special Request", notes.trim(), "Special Request");
        data.insert("ParentReply", row);
        storeAttachments(request, row, student, "S3AttachmentSpecialRequestBucket");
        return reply("StudentLeaves", 1, "Your request has been sent to the school.");
    }

    /** A ParentReply row as the sync sends it; the caller adds type-specific fields and inserts it. */
    private JsonObject parentMessage(int student, String title, String body, String type) {
        int id = data.newId();
        long now = SchoolData.now();
        JsonObject row = new JsonObject();
        row.addProperty("_student", student);
        row.addProperty("ParentMessageID", id);
        row.addProperty("CreateTime", SchoolData.format(now, "hh:mm a"));
        row.addProperty("CreateDate", SchoolData.format(now, "dd MMM yyyy"));
        row.addProperty("ParentMessage_Title", title);
        row.addProperty("ParentMessage_Body", body);
        row.addProperty("ParentMessageCreateOn", SchoolData.format(now, "yyyy-MM-dd HH:mm:ss"));
        row.addProperty("ParentMessage_MessageID", 0);
        row.addProperty("ParentMessage_MessageType", type);
        row.addProperty("ParentMessage_IsIndividual", 0);
        row.addProperty("LeafUpdatedDate", SchoolData.format(now, SchoolData.ISO));
        row.add("ParentMessages_FromDate", SchoolData.nullable(null));
        row.add("ParentMessages_ToDate", SchoolData.nullable(null));
        row.add("ParentMessageReason", SchoolData.nullable(null));
        row.addProperty("ParentMessages_IsLeaveStatus", 0);
        row.add("ParentMessages_LeaveActionDate", SchoolData.nullable(null));
        row.addProperty("ParentMessage_MessageUniqueID", "0");
        row.addProperty("RootID", id);
        row.addProperty("TargetTable", "ParentMessage");
        return row;
    }

    /** File_* are "" without files, else parallel arrays; content comes as Base64 or was put in the bucket under File_Name. */
    private void storeAttachments(JsonObject request, JsonObject message, int student, String bucket) {
        JsonArray names = SchoolData.array(request, "File_Name");
        JsonArray actualNames = SchoolData.array(request, "File_ActualName");
        JsonArray contents = SchoolData.array(request, "File_Base64String");
        JsonArray sizes = SchoolData.array(request, "File_Size");
        for (int i = 0; i < names.size(); i++) {
            String name = fileName(names.get(i).getAsString());
            if (name == null) {
                continue;
            }
            String path = "uploads/" + name;
            byte[] content = keepFile(path, i < contents.size() ? contents.get(i).getAsString() : null, bucket, name);
            JsonObject attachment = new JsonObject();
            attachment.addProperty("_student", student);
            attachment.addProperty("ParentMessageAttachment_ID", data.newId());
            attachment.addProperty("ParentMessageID", SchoolData.intOf(message, "ParentMessageID"));
            attachment.addProperty("ParentMessageAttachment_ActualName", i < actualNames.size() ? actualNames.get(i).getAsString() : name);
            attachment.addProperty("ChangedExamFileName", data.base + path);
            attachment.addProperty("ParentMessageAttachment_FileSize",
                    content != null ? String.valueOf(content.length) : i < sizes.size() ? sizes.get(i).getAsString() : "0");
            attachment.addProperty("ParentMessage_StudentID", student);
            attachment.addProperty("ParentMessage_BranchID", data.student(student).get("Student_BranchID").getAsInt());
            attachment.addProperty("ParentMessage_MessageType", SchoolData.str(message, "ParentMessage_MessageType"));
            data.insert("ParentMessageAttachment", attachment);
        }
    }

    // ---- gallery -------------------------------------------------------------------------------

    /** PostGalleryMasterLike / PostGalleryDetailLike: one like per student and album (picture); IsSoftDelete withdraws it. */
    JsonObject like(JsonObject request, boolean picture) {
        String table = picture ? "GalleryDetailLike" : "GalleryLike";
        String key = picture ? "GalleryDetailID" : "GalleryMasterID";
        int target = SchoolData.intOf(request, key);
        if (!galleryExists(picture, target)) {
            return reply("Message", 0, "Gallery not found.", "Status");
        }
        int student = SchoolData.intOf(request, "StudentMasterID");
        boolean withdraw = SchoolData.bool(request, "IsSoftDelete");
        String now = SchoolData.format(SchoolData.now(), "yyyy-MM-dd'T'HH:mm:ss");
        JsonObject like = SchoolData.intOf(request, "ID") > 0 ? data.find(table, "ID", SchoolData.str(request, "ID")) : null;
        for (JsonObject row : data.findAll(table, key, target)) {
            if (like == null && SchoolData.intOf(row, "StudentMasterID") == student) {
                like = row;
            }
        }
        if (like == null) {
            like = galleryRow(request, key, target);
            like.addProperty("IsSoftDelete", withdraw);
            data.insert(table, like);
        } else {
            like.addProperty("IsSoftDelete", withdraw);
            like.addProperty("UpdatedDate", now);
            data.touch(like);
        }
        JsonObject answer = reply("Message", 1, withdraw ? "Like removed." : "Liked.", "Status");
        answer.addProperty("Result", SchoolData.intOf(like, "ID"));
        return answer;
    }

    /** PostGalleryMasterComment / PostGalleryDetailComment: adds the student's comment to an album (picture). */
    JsonObject comment(JsonObject request) {
        boolean picture = request.has("GalleryDetailID");
        String key = picture ? "GalleryDetailID" : "GalleryMasterID";
        int target = SchoolData.intOf(request, key);
        String text = SchoolData.str(request, "Comment");
        if (!galleryExists(picture, target) || text == null || text.trim().isEmpty()) {
            return reply("Message", 0, text == null || text.trim().isEmpty() ? "Please enter a comment." : "Gallery not found.", "Status");
        }
        JsonObject comment = galleryRow(request, key, target);
        comment.addProperty("Comment", text.trim());
        data.insert(picture ? "GalleryDetailComment" : "GalleryComment", comment);
        JsonObject answer = reply("Message", 1, "Comment posted.", "Status");
        answer.addProperty("Result", SchoolData.intOf(comment, "ID"));
        return answer;
    }

    private boolean galleryExists(boolean picture, int id) {
        return picture ? data.find("GalleryImage", "GallaryDetailID", id) != null : data.find("Gallery", "GallaryID", id) != null;
    }

    private JsonObject galleryRow(JsonObject request, String key, int target) {
        JsonObject row = new JsonObject();
        row.addProperty("ID", data.newId());
        row.addProperty(key, target);
        row.addProperty("StudentMasterID", SchoolData.intOf(request, "StudentMasterID"));
        row.addProperty("StudentName", SchoolData.str(request, "StudentName"));
        row.addProperty("EnrollmentNo", SchoolData.str(request, "EnrollmentNo"));
        row.addProperty("CreatedDate", SchoolData.format(SchoolData.now(), "yyyy-MM-dd'T'HH:mm:ss"));
        row.add("UpdatedDate", SchoolData.nullable(null));
        row.addProperty("DatabaseID", data.databaseId);
        return row;
    }

    // ---- quiz ----------------------------------------------------------------------------------

    /**
     * PostSaveUpdateQuizResult: saves each attempt with its answers. A completed result already held for the
     * quiz and student is not overwritten by another attempt: it comes back with IsQuizConflicted true.
     */
    JsonObject saveQuizResults(JsonObject request) {
        JsonArray saved = new JsonArray();
        for (JsonElement element : SchoolData.array(request, "QuizResult")) {
            JsonObject attempt = element.getAsJsonObject();
            int quiz = SchoolData.intOf(attempt, "QuizMasterID");
            int student = SchoolData.intOf(attempt, "StudentMasterID");
            if (data.find("QuizMaster", "ID", quiz) == null || data.student(student) == null) {
                return reply("Message", 0, "Quiz not found.", "Status");
            }
            JsonObject result = null;
            for (JsonObject row : data.findAll("QuizResult", "QuizMasterID", quiz)) {
                if (SchoolData.intOf(row, "StudentMasterID") == student) {
                    result = row;
                }
            }
            if (result != null && SchoolData.bool(result, "IsQuizCompleted") && SchoolData.intOf(attempt, "ID") != SchoolData.intOf(result, "ID")) {
                JsonObject conflict = SchoolData.out(result);
                conflict.addProperty("IsQuizConflicted", true);
                conflict.add("QuizResultDetail", SchoolData.outAll(data.findAll("QuizResultDetail", "QuizResultID", SchoolData.str(result, "ID"))));
                saved.add(conflict);
                continue;
            }
            if (result == null) {
                result = new JsonObject();
                result.addProperty("_student", student);
                result.addProperty("ID", data.newId());
                result.addProperty("QuizMasterID", quiz);
                result.addProperty("StudentMasterID", student);
                result.addProperty("DatabaseID", data.databaseId);
                data.insert("QuizResult", result);
            }
            result.addProperty("IsQuizStarted", SchoolData.bool(attempt, "IsQuizStarted"));
            result.add("QuizStartAppDateTime", SchoolData.nullable(SchoolData.str(attempt, "QuizStartAppDateTime")));
            result.addProperty("IsQuizCompleted", SchoolData.bool(attempt, "IsQuizCompleted"));
            result.add("QuizCompleteAppDateTime", SchoolData.nullable(SchoolData.str(attempt, "QuizCompleteAppDateTime")));
            result.addProperty("QuizCompletionType", SchoolData.intOf(attempt, "QuizCompletionType"));
            result.addProperty("TotalQuestion", SchoolData.intOf(attempt, "TotalQuestion"));
            result.addProperty("TotalAttempted", SchoolData.intOf(attempt, "TotalAttempted"));
            result.addProperty("TotalCorrectAnswer", SchoolData.intOf(attempt, "TotalCorrectAnswer"));
            result.addProperty("Percentage", SchoolData.doubleOf(attempt, "Percentage"));
            result.addProperty("IsQuizConflicted", false);
            data.touch(result);
            result.addProperty("LastSyncDate", SchoolData.format(result.get("_t").getAsLong(), SchoolData.ISO));
            JsonArray answers = new JsonArray();
            for (JsonElement item : SchoolData.array(attempt, "QuizResultDetail")) {
                answers.add(SchoolData.out(saveAnswer(result, item.getAsJsonObject(), student)));
            }
            JsonObject out = SchoolData.out(result);
            out.add("QuizResultDetail", answers);
            saved.add(out);
        }
        JsonObject result = new JsonObject();
        result.add("QuizResult", saved);
        result.addProperty("DatabaseID", data.databaseId);
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject answer = reply("Message", 1, "Quiz result saved.", "Status");
        answer.add("Result", results);
        answer.addProperty("DatabaseID", data.databaseId);
        return answer;
    }

    private JsonObject saveAnswer(JsonObject result, JsonObject item, int student) {
        String resultId = SchoolData.str(result, "ID");
        int question = SchoolData.intOf(item, "QuizDetailID");
        JsonObject answer = SchoolData.intOf(item, "ID") > 0 ? data.find("QuizResultDetail", "ID", SchoolData.str(item, "ID")) : null;
        for (JsonObject row : data.findAll("QuizResultDetail", "QuizResultID", resultId)) {
            if (answer == null && SchoolData.intOf(row, "QuizDetailID") == question) {
                answer = row;
            }
        }
        if (answer == null) {
            answer = new JsonObject();
            answer.addProperty("_student", student);
            answer.addProperty("ID", data.newId());
            answer.addProperty("QuizResultID", Integer.parseInt(resultId));
            answer.addProperty("QuizDetailID", question);
            data.insert("QuizResultDetail", answer);
        }
        answer.addProperty("SelectedOption", SchoolData.intOf(item, "SelectedOption"));
        data.touch(answer);
        return answer;
    }

    // ---- fees ----------------------------------------------------------------------------------

    /** GetFeesInProcess: 0 = free to pay; -1 = an order for one of them is being paid (Data = ids); 2 = already paid. */
    JsonObject feesInProcess(JsonObject request) {
        List<JsonObject> fees = fees(SchoolData.str(request, "FeesIDs"));
        JsonArray inProcess = new JsonArray();
        JsonArray paid = new JsonArray();
        StringBuilder titles = new StringBuilder();
        long now = SchoolData.now();
        for (JsonObject fee : fees) {
            JsonPrimitive id = new JsonPrimitive(SchoolData.intOf(fee, "ActivityFeeId"));
            for (JsonObject order : data.table("PaymentOrder")) {
                if ("PENDING".equals(SchoolData.str(order, "Status")) && now - order.get("_created").getAsLong() < ORDER_IN_PROCESS_MILLIS
                        && SchoolData.array(order, "FeeIds").contains(id) && !inProcess.contains(id)) {
                    inProcess.add(id);
                    titles.append(titles.length() > 0 ? ", " : "").append(SchoolData.str(fee, "Titles"));
                }
            }
            if ("Paid".equalsIgnoreCase(SchoolData.str(fee, "PaidStatus"))) {
                paid.add(id);
            }
        }
        JsonObject answer = new JsonObject();
        if (inProcess.size() > 0) {
            answer.addProperty("ResponseCode", -1);
            answer.addProperty("Message", "A payment for <b>" + titles + "</b> is in process. Please sync to see its status.");
            answer.add("Data", inProcess);
        } else if (paid.size() > 0) {
            answer.addProperty("ResponseCode", 2);
            answer.addProperty("Message", "Some of the selected fees are already paid. Do you want to continue?");
            answer.add("Data", paid);
        } else {
            answer.addProperty("ResponseCode", fees.isEmpty() ? 1 : 0);
            answer.addProperty("Message", fees.isEmpty() ? "No fee selected." : "");
            answer.add("Data", new JsonArray());
        }
        return answer;
    }

    /** GeneratePaymentRequestFromApp and payment_request_new: records the order; the amount is the fees' own total. */
    JsonObject createOrder(JsonObject request, String gateway) {
        String orderId = SchoolData.str(request, "ORDER_ID");
        List<JsonObject> fees = fees(SchoolData.str(request, "FEES_ID"));
        JsonObject answer = new JsonObject();
        boolean payable = orderId != null && !fees.isEmpty() && data.find("PaymentOrder", "ORDER_ID", orderId) == null;
        for (JsonObject fee : fees) {
            payable &= !"Paid".equalsIgnoreCase(SchoolData.str(fee, "PaidStatus"));
        }
        if (!payable) {
            answer.addProperty("ResponseCode", 0);
            answer.addProperty("Message", "The order cannot be created for these fees.");
            return answer;
        }
        double amount = 0;
        JsonArray ids = new JsonArray();
        for (JsonObject fee : fees) {
            amount += SchoolData.doubleOf(fee, "Activity_FeeAmount") + SchoolData.doubleOf(fee, "ConvienceFee");
            ids.add(SchoolData.intOf(fee, "ActivityFeeId"));
        }
        JsonObject order = new JsonObject();
        order.addProperty("ORDER_ID", orderId);
        order.add("FeeIds", ids);
        order.addProperty("StudentId", SchoolData.intOf(fees.get(0), "Student_Id"));
        order.addProperty("Amount", String.format(Locale.US, "%.2f", amount));
        order.addProperty("RequestedAmount", SchoolData.str(request, "TXN_AMOUNT"));
        order.addProperty("MID", SchoolData.str(request, "MID"));
        order.addProperty("MerchantKey", SchoolData.str(request, "MerchantKey"));
        order.addProperty("Gateway", gateway);
        order.addProperty("Status", "PENDING");
        order.addProperty("_created", SchoolData.now());
        data.insert("PaymentOrder", order);
        answer.addProperty("ResponseCode", 1);
        answer.addProperty("Message", "Order created.");
        answer.addProperty("ORDER_ID", orderId);
        answer.addProperty("TXN_AMOUNT", SchoolData.str(order, "Amount"));
        return answer;
    }

    /** HandleRazorPayResponse: an empty RazorPayID marks the order failed; a payment id settles it and makes the receipt. */
    JsonObject razorPayResponse(JsonObject request) {
        JsonObject order = data.find("PaymentOrder", "ORDER_ID", SchoolData.str(request, "ORDER_ID"));
        String paymentId = SchoolData.str(request, "RazorPayID");
        if (order == null || !"PENDING".equals(SchoolData.str(order, "Status"))) {
            return reply("Message", 0, order == null ? "Order not found." : "This order is already closed.");
        }
        if (paymentId == null || paymentId.trim().isEmpty()) {
            order.addProperty("Status", "FAILED");
            data.touch(order);
            return reply("Message", 0, "The payment was not completed.");
        }
        JsonObject answer = reply("Message", 1, "Payment received.");
        answer.add("Data", receiptInfo(settle(order, paymentId.trim())));
        return answer;
    }

    /** payment_response_new: the gateway's answer for an order, checked with its checksum; a success settles the order. */
    JsonObject gatewayResponse(JsonObject params) {
        JsonObject answer = params.deepCopy();
        JsonObject order = data.find("PaymentOrder", "ORDER_ID", SchoolData.str(params, "ORDERID"));
        boolean valid = order != null && checksum(params, SchoolData.str(order, "MerchantKey")).equals(SchoolData.str(params, "CHECKSUMHASH"));
        answer.addProperty("IS_CHECKSUM_VALID", valid ? "Y" : "N");
        if (valid && "PENDING".equals(SchoolData.str(order, "Status"))) {
            if ("01".equals(SchoolData.str(params, "RESPCODE"))) {
                JsonObject receipt = receiptInfo(settle(order, SchoolData.str(params, "TXNID")));
                for (Map.Entry<String, JsonElement> entry : receipt.entrySet()) {
                    answer.add(entry.getKey(), entry.getValue());
                }
            } else {
                order.addProperty("Status", "FAILED");
                data.touch(order);
            }
        }
        return answer;
    }

    /** payment_request_new: registers the order and answers the checksum the gateway checks. */
    JsonObject gatewayRequest(JsonObject params) {
        JsonObject created = createOrder(params, "paytm");
        JsonObject answer = new JsonObject();
        answer.addProperty("ORDER_ID", SchoolData.str(params, "ORDER_ID"));
        answer.addProperty("CHECKSUMHASH", checksum(params, SchoolData.str(params, "MerchantKey")));
        answer.addProperty("payt_STATUS", SchoolData.intOf(created, "ResponseCode") == 1 ? "1" : "0");
        return answer;
    }

    /** PostPaymentStatus: the order's state ("01" = paid), its fees and, once paid, its receipt. */
    JsonObject paymentStatus(JsonObject request) {
        JsonObject order = data.find("PaymentOrder", "ORDER_ID", SchoolData.str(request, "ORDERID"));
        JsonObject answer = new JsonObject();
        if (order == null) {
            answer.addProperty("ResponseCode", 0);
            answer.addProperty("RESPCODE", "334");
            answer.addProperty("RESPMSG", "Invalid order id.");
            return answer;
        }
        String status = SchoolData.str(order, "Status");
        answer.addProperty("ResponseCode", 1);
        answer.addProperty("RESPCODE", "PAID".equals(status) ? "01" : "FAILED".equals(status) ? "227" : "402");
        answer.addProperty("RESPMSG", "PAID".equals(status) ? "Txn Success" : "FAILED".equals(status) ? "Transaction failed." : "Transaction pending.");
        JsonArray fees = new JsonArray();
        for (JsonElement id : SchoolData.array(order, "FeeIds")) {
            fees.add(SchoolData.out(data.find("FeeManagement", "ActivityFeeId", id.getAsInt())));
        }
        answer.add("Data", fees);
        JsonObject receipt = data.find("ReceiptData", "ID", SchoolData.str(order, "ReceiptID"));
        if (receipt != null) {
            answer.add("ReceiptData", SchoolData.out(receipt));
        }
        return answer;
    }

    /** PostPaymentLink: e-mails the payment link of a due fee (IsReceipt 0) or the receipt of a paid one (1). */
    JsonObject paymentLink(JsonObject request) {
        String email = SchoolData.str(request, "Email");
        JsonObject fee = data.find("FeeManagement", "ActivityFeeId", SchoolData.str(request, "FeesId"));
        if (fee == null || !validEmail(email, true)) {
            return reply("Message", 0, fee == null ? "Fee not found." : "Please enter a valid e-mail address.");
        }
        boolean receipt = SchoolData.intOf(request, "IsReceipt") == 1;
        outbox(email.trim(), receipt ? "Fee receipt" : "Fee payment link", SchoolData.str(fee, "Titles") + ": "
                + (receipt ? SchoolData.str(fee, "PDFPath") : data.base + "pay/" + SchoolData.str(fee, "ActivityFeeId")));
        return reply("Message", 1, "Mail sent to " + email.trim() + ".");
    }

    /** Marks the order's fees paid and makes its receipt; answers the receipt row. */
    private JsonObject settle(JsonObject order, String transactionId) {
        int student = SchoolData.intOf(order, "StudentId");
        int receiptId = data.newId();
        String receiptUrl = data.base + "files/receipts/receipt-" + receiptId + ".pdf";
        long now = data.stamp();
        StringBuilder titles = new StringBuilder();
        for (JsonElement id : SchoolData.array(order, "FeeIds")) {
            JsonObject fee = data.find("FeeManagement", "ActivityFeeId", id.getAsInt());
            fee.addProperty("PaidStatus", "Paid");
            fee.addProperty("TxnId", transactionId);
            fee.addProperty("ORDERID", SchoolData.str(order, "ORDER_ID"));
            fee.addProperty("PDFPath", receiptUrl);
            fee.addProperty("LeafUpdatedDate", SchoolData.format(now, "yyyy-MM-dd'T'HH:mm:ss"));
            data.touch(fee);
            titles.append(titles.length() > 0 ? ", " : "").append(SchoolData.str(fee, "Titles"));
        }
        JsonObject receipt = new JsonObject();
        receipt.addProperty("_student", student);
        receipt.addProperty("ID", receiptId);
        receipt.addProperty("StudentMasterID", student);
        receipt.addProperty("IsCancel", false);
        receipt.addProperty("IsDeclined", false);
        receipt.addProperty("Content", "Received Rs. " + SchoolData.str(order, "Amount") + " towards " + titles
                + " (order " + SchoolData.str(order, "ORDER_ID") + ").");
        receipt.addProperty("ReceiptURL", receiptUrl);
        receipt.addProperty("CollectedBy", "Online");
        receipt.addProperty("LeafUpdatedDate", SchoolData.format(now, "yyyy-MM-dd'T'HH:mm:ss"));
        receipt.addProperty("DatabaseID", data.databaseId);
        data.insert("ReceiptData", receipt);
        order.addProperty("Status", "PAID");
        order.addProperty("TxnId", transactionId);
        order.addProperty("TXNDATE", SchoolData.format(now, "yyyy-MM-dd HH:mm:ss.S"));
        order.addProperty("ReceiptID", receiptId);
        data.touch(order);
        return receipt;
    }

    private JsonObject receiptInfo(JsonObject receipt) {
        JsonObject order = data.find("PaymentOrder", "ReceiptID", SchoolData.str(receipt, "ID"));
        JsonObject info = new JsonObject();
        info.addProperty("ReceiptURL", SchoolData.str(receipt, "ReceiptURL"));
        info.addProperty("TXNDATE", SchoolData.str(order, "TXNDATE"));
        info.addProperty("ORDERID", SchoolData.str(order, "ORDER_ID"));
        info.addProperty("TXNID", SchoolData.str(order, "TxnId"));
        info.addProperty("ID", SchoolData.str(receipt, "ID"));
        info.addProperty("Content", SchoolData.str(receipt, "Content"));
        info.addProperty("CollectedBy", SchoolData.str(receipt, "CollectedBy"));
        info.addProperty("LeafUpdatedDate", SchoolData.str(receipt, "LeafUpdatedDate"));
        info.addProperty("IsCancel", false);
        info.addProperty("IsDeclined", false);
        return info;
    }

    /** The fee rows for "12,7" (unknown ids are left out). */
    private List<JsonObject> fees(String ids) {
        List<JsonObject> fees = new ArrayList<JsonObject>();
        for (String id : (ids == null ? "" : ids).split(",")) {
            JsonObject fee = id.trim().isEmpty() ? null : data.find("FeeManagement", "ActivityFeeId", id.trim());
            if (fee != null) {
                fees.add(fee);
            }
        }
        return fees;
    }

    /** SHA-256 over the merchant key and the sorted parameters (without CHECKSUMHASH). */
    static String checksum(JsonObject params, String key) {
        Map<String, String> sorted = new TreeMap<String, String>();
        for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
            if (!entry.getKey().equals("CHECKSUMHASH") && !entry.getValue().isJsonNull()) {
                sorted.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        StringBuilder text = new StringBuilder(String.valueOf(key));
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            text.append('|').append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers -------------------------------------------------------------------------------

    private void outbox(String to, String subject, String text) {
        JsonObject mail = new JsonObject();
        mail.addProperty("To", to);
        mail.addProperty("Subject", subject);
        mail.addProperty("Text", text);
        data.insert("Outbox", mail);
    }

    private static JsonObject reply(String messageKey, int code, String message) {
        return reply(messageKey, code, message, "ResponseCode");
    }

    private static JsonObject reply(String messageKey, int code, String message, String codeKey) {
        JsonObject answer = new JsonObject();
        answer.addProperty(codeKey, code);
        answer.addProperty(messageKey, message);
        return answer;
    }

    private static void copy(JsonObject from, JsonObject to, String[] pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (from.has(pairs[i + 1])) {
                to.add(pairs[i], SchoolData.nullable(SchoolData.str(from, pairs[i + 1])));
            }
        }
    }

    private static boolean validEmail(String email, boolean required) {
        if (email == null || email.trim().isEmpty()) {
            return !required;
        }
        return email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** The last path segment of a file name the app sent, or null when there is none. */
    private static String fileName(String name) {
        if (name == null) {
            return null;
        }
        name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1).trim();
        return name.isEmpty() || name.equals("..") ? null : name;
    }

    /** Keeps a file sent to the path: its Base64 content, or else the object put under the name in the bucket (a config key). */
    private byte[] keepFile(String path, String base64, String bucket, String name) {
        byte[] content = decode(base64);
        if (content != null) {
            data.files.put(path, content);
        } else {
            data.s3Files.put(path, new File(new File(data.s3, SchoolData.str(data.root.getAsJsonObject("config"), bucket)), name));
        }
        return content;
    }

    private static byte[] decode(String base64) {
        return base64 == null || base64.trim().isEmpty() ? null : Base64.getMimeDecoder().decode(base64);
    }
}
