/*
 * Builds the student's wall posts from the local database in the background and, for exam-related
 * cards, attaches details from follow-up queries. Each main row becomes a WallPost. CardType picks
 * between exam subjects and exam results; for results, Message_Type picks one of four loaders,
 * each reading its own table shape into otherSkillGrades, examSubjectResult or Message_Category.
 * params[0] goes to every query, and params[1] goes to the main query and the newer result
 * queries. The list is created in onPreExecute, filled in doInBackground and handed over in
 * onPostExecute.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.valtaren.model.sync.ExamSubjectResult;
import com.valtaren.model.wall.ExamInfo;
import com.valtaren.model.wall.OtherSkillGrade;
import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

public class WallPostLoadTask2 extends AsyncTask<String, Void, Void> {

    private final Context context;
    private final UpdateListener listener;
    /**
     * Created on the main thread in onPreExecute, which AsyncTask runs before doInBackground. It
     * is written only by the background loop and read after that loop ends.
     */
    private ArrayList<WallPost> posts;

    @Override
    protected void onPreExecute() {
        posts = new ArrayList<>();
    }

    public WallPostLoadTask2(Context context, UpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(String... params) {

        WallPost wallPost;
        ArrayList<ExamInfo> subject;
        ExamSubjectResult examSubjectResult;
        Cursor cursor, cursorSubject;
        ExamInfo examInfo;
        String cardType, messageUniqueId, messageType;

        // Without a context no query runs, and the listener receives an empty list.
        if (context != null) {
            DefaultContextBase dbHelper = new DefaultContextBase(context);
            // The main query takes both params, and each row then drives at most one follow-up
            // query, chosen below.
            cursor = dbHelper.getExamResultList(params[0], params[1]);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        wallPost = new WallPost();
                        messageUniqueId = cursor.getString(cursor.getColumnIndex("MessageUniqueId"));
                        messageType = cursor.getString(cursor.getColumnIndex("Message_Type"));
                        wallPost.ParentMessageID = cursor.getInt(cursor.getColumnIndex("ParentMessageID"));
                        wallPost.Server_StudentID = cursor.getInt(cursor.getColumnIndex("Server_StudentID"));
                        wallPost.Message_Title = cursor.getString(cursor.getColumnIndex("Message_Title"));
                        wallPost.Message_Type = messageType;
                        wallPost.messageCount = cursor.getInt(cursor.getColumnIndex("messagecount"));
                        wallPost.MessageServerID = cursor.getInt(cursor.getColumnIndex("MessageServerID"));
                        wallPost.CreateDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
                        // Any positive stored value counts as read, while 0 or a negative value
                        // leaves the post unread. IsAdmin below follows the same rule.
                        wallPost.Message_IsRead = (cursor.getInt(cursor.getColumnIndex("Message_IsRead")) > 0);
                        wallPost.MessageColor = cursor.getString(cursor.getColumnIndex("MessageColor"));
                        wallPost.CreateTime = cursor.getString(cursor.getColumnIndex("CreateTime"));
                        wallPost.Message_Body = cursor.getString(cursor.getColumnIndex("Message_Body"));
                        wallPost.MessageCreatedOn = cursor.getString(cursor.getColumnIndex("MessageCreatedOn"));
                        wallPost.Message_Category = cursor.getString(cursor.getColumnIndex("Message_Category"));
                        wallPost.PostedBy = cursor.getString(cursor.getColumnIndex("PostedBy"));
                        wallPost.SchoolName = cursor.getString(cursor.getColumnIndex("SchoolName"));
                        wallPost.SchoolOldlogo = cursor.getString(cursor.getColumnIndex("SchoolOldlogo"));
                        wallPost.CardType = cursor.getString(cursor.getColumnIndex("CardType"));
                        wallPost.isDeletedEvent = cursor.getString(cursor.getColumnIndex("isDeletedEvent"));
                        wallPost.UpdatedDateTime = cursor.getString(cursor.getColumnIndex("UpdatedDateTime"));
                        wallPost.IsAdmin = (cursor.getInt(cursor.getColumnIndex("IsAdmin")) > 0);
                        wallPost.SchoolLogo = cursor.getString(cursor.getColumnIndex("SchoolLogo"));
                        wallPost.E_EmpName = cursor.getString(cursor.getColumnIndex("E_EmpName"));
                        wallPost.MessageUniqueId = messageUniqueId;
                        // CardType must be non-null, because the branch test below calls
                        // equalsIgnoreCase on it. A card type other than Exam or Exam Result adds
                        // the post with no extra detail.
                        cardType = wallPost.CardType;

                        // Exam cards: load the exam subjects
                        if (cardType.equalsIgnoreCase("Exam")) {
                            final boolean keyIsDeletedEvent;
                            // Only the exact text "1" counts as deleted, and the flag is passed to
                            // the subject query. isDeletedEvent must be non-null here.
                            if (wallPost.isDeletedEvent.equals("1")) {
                                keyIsDeletedEvent = true;
                            } else {
                                keyIsDeletedEvent = false;
                            }
                            // A Message_Type of "ExamNew", in any letter case, picks the newer
                            // subject query, whose rows also carry the Name column read below;
                            // every other type uses the older query.
                            if (wallPost.Message_Type.equalsIgnoreCase("ExamNew")) {
                                cursorSubject = dbHelper.getExamSubjectsNew(params[0], "" + wallPost.MessageServerID, keyIsDeletedEvent);// call for New Exam
                            } else {
                                cursorSubject = dbHelper.getExamSubjects(params[0], "" + wallPost.MessageServerID, keyIsDeletedEvent);// call for Old Exam
                            }
                            if (cursorSubject != null) {
                                if (cursorSubject.moveToFirst()) {
                                    // The subject list is built only when at least one row exists,
                                    // so an exam without subjects leaves examInfoArrayList as the
                                    // WallPost already had it.
                                    subject = new ArrayList<>();
                                    do {
                                        examInfo = new ExamInfo();
                                        // Turns the stored date-time text into day, short month
                                        // name and four-digit year, dropping the time of day.
                                        String date = DateUtils.reformat("yyyy-MM-dd'T'HH:mm:ss",
                                                "dd MMM yyyy", cursorSubject.getString(cursorSubject.getColumnIndex("ExamSubjectExamDate")));
                                        examInfo.setSubjectId(cursorSubject.getInt(cursorSubject.getColumnIndex("ExamSubjectSubjectID")));
                                        examInfo.setExamDate(date);
                                        examInfo.setExamFromTime(cursorSubject.getString(cursorSubject.getColumnIndex("ExamSubjectExamFromTime")));
                                        examInfo.setExamToTime(cursorSubject.getString(cursorSubject.getColumnIndex("ExamSubjectExamToTime")));
                                        examInfo.setSubjectName(cursorSubject.getString(cursorSubject.getColumnIndex("Subject_Name")));
                                        if (wallPost.Message_Type.equalsIgnoreCase("ExamNew")) {
                                            // Only newer exams read the Name column as the
                                            // attribute; older subject rows are never asked for
                                            // it.
                                            examInfo.setExamAttribute(cursorSubject.getString(cursorSubject.getColumnIndex("Name")));
                                        }
                                        subject.add(examInfo);
                                    } while (cursorSubject.moveToNext());
                                    // The list is assigned after the loop, so the post only ever
                                    // sees the complete subject list.
                                    wallPost.examInfoArrayList = subject;
                                }
                            }
                            if (cursorSubject != null) {
                                cursorSubject.close();
                            }

                            // Exam result cards: load the result matching the message type
                        } else if (cardType.equalsIgnoreCase("Exam Result")) {
                            // Message_Type, compared without regard to case, selects the result
                            // loader. "Other Exam Result" reads skill grades, "Other Exam Result
                            // New" reads co-scholastic grades, "Exam Result New" reads one
                            // scholastic result, and any other type falls through to the older
                            // subject result query.
                            if (wallPost.Message_Type.equalsIgnoreCase("Other Exam Result")) {
                                Cursor cursorOtherSkillsGrade;
                                // MessageColor and MessageUniqueId from the main row are passed on
                                // as query arguments alongside the server id.
                                cursorOtherSkillsGrade = dbHelper.getExamSkillResults(params[0], "" + wallPost.MessageServerID, wallPost.MessageColor, wallPost.MessageUniqueId);
                                if (cursorOtherSkillsGrade != null) {
                                    if (cursorOtherSkillsGrade.moveToFirst()) {
                                        // The grade list exists only when rows are found;
                                        // otherwise otherSkillGrades keeps whatever value the
                                        // WallPost already had.
                                        wallPost.otherSkillGrades = new ArrayList<>();
                                        do {
                                            OtherSkillGrade skillGrade = new OtherSkillGrade();
                                            skillGrade.setSkillId(cursorOtherSkillsGrade.getInt(cursorOtherSkillsGrade.getColumnIndex("ExamOtherSkillsID")));
                                            skillGrade.setSkillName(cursorOtherSkillsGrade.getString(cursorOtherSkillsGrade.getColumnIndex("ExamOtherSkillName")));
                                            // The grade is read as text from the score column.
                                            skillGrade.setGrade(cursorOtherSkillsGrade.getString(cursorOtherSkillsGrade.getColumnIndex("ExamOtherResultSkillDetailScore")));
                                            skillGrade.setSubTypeId(cursorOtherSkillsGrade.getInt(cursorOtherSkillsGrade.getColumnIndex("ExamOtherSubTypeID")));
                                            skillGrade.setSubTypeName(cursorOtherSkillsGrade.getString(cursorOtherSkillsGrade.getColumnIndex("ExamOtherSubTypeName")));
                                            wallPost.otherSkillGrades.add(skillGrade);
                                        } while (cursorOtherSkillsGrade.moveToNext());
                                    }
                                    cursorOtherSkillsGrade.close();
                                }
                            } else if (wallPost.Message_Type.equalsIgnoreCase("Other Exam Result New")) {
                                // params[1] is forwarded here, whereas the older skill query is
                                // given the message unique id instead.
                                Cursor cursorNewOtherSkillsGrade = dbHelper.getCoScholasticDetails(params[0], "" + wallPost.MessageServerID,
                                        wallPost.MessageColor, params[1]);
                                if (cursorNewOtherSkillsGrade != null) {
                                    if (cursorNewOtherSkillsGrade.moveToFirst()) {
                                        wallPost.otherSkillGrades = new ArrayList<>();
                                        do {
                                            OtherSkillGrade skillGrade = new OtherSkillGrade();
                                            int skillID = cursorNewOtherSkillsGrade.getInt(cursorNewOtherSkillsGrade.getColumnIndex("ExamPatternTermCoScholasticActivityID"));
                                            String name = cursorNewOtherSkillsGrade.getString(cursorNewOtherSkillsGrade.getColumnIndex("Name"));
                                            String grade = cursorNewOtherSkillsGrade.getString(cursorNewOtherSkillsGrade.getColumnIndex("Grade"));
                                            // An activity id of 0 marks an overall grade rather
                                            // than a skill: the grade is appended to the category
                                            // and the loop stops, so later rows are not read. For
                                            // example, category "Term 1" with grade "A" becomes
                                            // "Term 1: A". If that row comes first,
                                            // otherSkillGrades stays an empty list.
                                            if (skillID == 0) {
                                                String msg_category = wallPost.Message_Category;
                                                msg_category += ": " + grade;
                                                wallPost.Message_Category = msg_category;
                                                break;
                                            } else {
                                                skillGrade.setSkillId(skillID);
                                                skillGrade.setSkillName(name);
                                                skillGrade.setGrade(grade);
                                                // Only rows with a non-zero activity id become skill
                                                // grades, kept in cursor order.
                                                wallPost.otherSkillGrades.add(skillGrade);
                                            }
                                        } while (cursorNewOtherSkillsGrade.moveToNext());
                                    }
                                    cursorNewOtherSkillsGrade.close();
                                }
                            } else if (wallPost.Message_Type.equalsIgnoreCase("Exam Result New")) {
                                // Only the first row is used, because the break at the end of the
                                // loop body means the do-while runs once.
                                Cursor cursorNewExamResult = dbHelper.getScholasticResults(params[0], "" + wallPost.MessageServerID, params[1]);
                                if (cursorNewExamResult != null) {
                                    if (cursorNewExamResult.moveToFirst()) {
                                        do {
                                            examSubjectResult = new ExamSubjectResult();
                                            // The newer result shape uses the ID, Marks, AvgScore
                                            // and MaxScore columns and takes the grade from
                                            // MaxScoreGrade; MaxMarks and IsGrade are not set on
                                            // this path.
                                            examSubjectResult.setExamSubjectResultID(cursorNewExamResult.getInt(cursorNewExamResult.getColumnIndex("ID")));
                                            examSubjectResult.setExamSubjectResultAverageScore(cursorNewExamResult.getString(cursorNewExamResult.getColumnIndex("AvgScore")));
                                            examSubjectResult.setExamStudentResultScore(cursorNewExamResult.getString(cursorNewExamResult.getColumnIndex("Marks")));
                                            examSubjectResult.setExamSubjectResultMaxScore(cursorNewExamResult.getString(cursorNewExamResult.getColumnIndex("MaxScore")));
                                            examSubjectResult.setGrade(cursorNewExamResult.getString(cursorNewExamResult.getColumnIndex("MaxScoreGrade")));
                                            String subjectName = cursorNewExamResult.getString(cursorNewExamResult.getColumnIndex("Subject_Name"));
                                            String gradeName = cursorNewExamResult.getString(cursorNewExamResult.getColumnIndex("Name"));
                                            // A non-null Name is joined to the subject with a
                                            // hyphen, so "Science" and "A" become "Science-A";
                                            // otherwise the plain subject name is used.
                                            if (gradeName != null) {
                                                subjectName += "-" + gradeName;
                                                examSubjectResult.setSubjectName(subjectName);
                                            } else {
                                                examSubjectResult.setSubjectName(subjectName);
                                            }
                                            wallPost.examSubjectResult = examSubjectResult;
                                            break;
                                        } while (cursorNewExamResult.moveToNext());
                                    }
                                    cursorNewExamResult.close();
                                }
                            } else {
                                Cursor cursorExamResult;
                                cursorExamResult = dbHelper.getExamSubjectResults(params[0], "" + wallPost.MessageServerID);
                                if (cursorExamResult != null) {
                                    if (cursorExamResult.moveToFirst()) {
                                        // After confirming the cursor is not empty, the read jumps
                                        // to the last row, so when there are several rows only the
                                        // last one fills examSubjectResult.
                                        cursorExamResult.moveToLast();
                                        examSubjectResult = new ExamSubjectResult();
                                        // The older result shape fills MaxMarks as a double and
                                        // the IsGrade flag as an int, fields the newer path leaves
                                        // unset.
                                        examSubjectResult.setExamSubjectResultID(cursorExamResult.getInt(cursorExamResult.getColumnIndex("ExamSubjectResultID")));
                                        examSubjectResult.setExamSubjectResultMaxMarks(cursorExamResult.getDouble(cursorExamResult.getColumnIndex("ExamSubjectResult_MaxMarks")));
                                        examSubjectResult.setExamSubjectResultAverageScore(cursorExamResult.getString(cursorExamResult.getColumnIndex("ExamSubjectResult_AverageScore")));
                                        examSubjectResult.setExamSubjectResultMaxScore(cursorExamResult.getString(cursorExamResult.getColumnIndex("ExamSubjectResult_MaxScore")));
                                        examSubjectResult.setExamSubjectResultIsGrade(cursorExamResult.getInt(cursorExamResult.getColumnIndex("ExamSubjectResult_IsGrade")));
                                        examSubjectResult.setExamStudentResultScore(cursorExamResult.getString(cursorExamResult.getColumnIndex("ExamStudentResult_Score")));
                                        examSubjectResult.setSubjectName(cursorExamResult.getString(cursorExamResult.getColumnIndex("Subject_Name")));
                                        wallPost.examSubjectResult = examSubjectResult;
                                    }
                                    cursorExamResult.close();
                                }
                            }
                        }
                        // Every main row becomes a post, whether or not its follow-up query found
                        // any detail.
                        posts.add(wallPost);
                    } while (cursor.moveToNext());
                }
                // The main cursor is closed only after every row and its nested queries are done,
                // since the loop keeps reading from it until then.
                cursor.close();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        deliverWallPosts(aVoid);
    }

    protected void deliverWallPosts(Void aVoid) {
        // An empty result is only logged; a non-null listener is still notified with the empty
        // list.
        if (posts == null || posts.isEmpty()) {
            Log.e("onPostExecute ",
                    " no value for wall post ");
        }
        // The listener is optional here; when it is null, the loaded posts are simply dropped.
        if (listener != null) {
            listener.notifyResult(posts);
        }
    }
}
