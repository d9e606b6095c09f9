/*
 * Turns the rows of the local wall feed into WallPost objects on a background thread and hands the
 * list to a listener on the UI thread. For each feed row, doInBackground branches on Message_Type.
 * A parent message is rebuilt from the first row of a separate chat-message query. Any other row
 * is read from the feed row itself and, depending on its CardType, enriched with exam subjects,
 * skill grades or a subject result from further queries. onPreExecute creates the list before any
 * of this, onPostExecute delivers it whether or not it is empty, and posts keep the order of the
 * feed cursor.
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

public class WallPostLoadTask extends AsyncTask<String, Void, Void> {
    /**
     * These fields are protected, so subclasses can reach the context and the callback directly.
     */
    protected final Context context;
    protected final UpdateListener callback;
    /**
     * Created in onPreExecute and only appended to in doInBackground; onPostExecute passes this
     * same list object to the callback.
     */
    ArrayList<WallPost> posts;

    public WallPostLoadTask(Context context, UpdateListener callback){
        this.context = context;
        this.callback = callback;
    }

    /**
     * Runs on the UI thread before doInBackground, so the list exists before any row is added.
     */
    @Override
    protected void onPreExecute() {
        posts = new ArrayList<>();
    }

    @Override
    protected Void doInBackground(String... userdata) {
        if(context != null) {
            DefaultContextBase dbHelper = new DefaultContextBase(context);
            // The feed query takes userdata[0], userdata[1] and userdata[3] in that order;
            // userdata[2] is not used here.
            Cursor wallCursor = dbHelper.getClubHouseData(userdata[0], userdata[1], userdata[3]);
            if(wallCursor != null){
                // moveToFirst is false for an empty feed, which leaves posts empty.
                if(wallCursor.moveToFirst()) {

                    do {

                        WallPost wallPost = new WallPost();
                        // Read before branching because both branches store it on the post, and
                        // the parent-message branch also uses it as the chat lookup key.
                        String MessageUniqueId = wallCursor.getString(wallCursor.getColumnIndex("MessageUniqueId"));
                        String messageType = wallCursor.getString(wallCursor.getColumnIndex("Message_Type"));

                        // Matched without regard to case, so "Parent Message" also takes this
                        // branch.
                        if(messageType.equalsIgnoreCase("parent message")) {

                            // Looks up the chat thread by the feed row's MessageUniqueId, with "1"
                            // as the second argument. Only its first row is read, and if it has no
                            // rows, no post is added for this feed row.
                            Cursor parentMessageList = dbHelper.getChatMessages(""+MessageUniqueId, "1");

                            if(parentMessageList != null){
                                if(parentMessageList.moveToFirst()) {

                                    int ParentMessageID = parentMessageList.getInt(parentMessageList.getColumnIndex("ParentMessageID"));
                                    int Server_StudentID = parentMessageList.getInt(parentMessageList.getColumnIndex("Server_StudentID"));
                                    String Message_Title = parentMessageList.getString(parentMessageList.getColumnIndex("Message_Title"));
                                    String Message_Type = messageType;
                                    // Parent messages carry fixed values here: a message count of
                                    // 0, marked as read, empty colour and category, and card type
                                    // "Message". School name, logos, admin flag and update time
                                    // are not assigned in this branch.
                                    int messagecount = 0;
                                    // The server id is filled from the ParentMessageID column, so
                                    // both ids hold the same number for a parent message.
                                    int MessageServerID = parentMessageList.getInt(parentMessageList.getColumnIndex("ParentMessageID"));
                                    String CreateDate = parentMessageList.getString(parentMessageList.getColumnIndex("CreateDate"));
                                    boolean Message_IsRead = true;
                                    String MessageColor = "";
                                    String CreateTime = parentMessageList.getString(parentMessageList.getColumnIndex("CreateTime"));
                                    String Message_Body = parentMessageList.getString(parentMessageList.getColumnIndex("Message_Body"));
                                    String MessageCreatedOn = parentMessageList.getString(parentMessageList.getColumnIndex("MessageCreatedOn"));
                                    String Message_Category = "";
                                    String PostedBy = parentMessageList.getString(parentMessageList.getColumnIndex("postedBy"));
                                    String CardType = "Message";
                                    // For this kind of post, isDeletedEvent takes the chat row's
                                    // isParentMsg column.
                                    String isDeletedEvent = parentMessageList.getString(parentMessageList.getColumnIndex("isParentMsg"));

                                    wallPost.ParentMessageID = ParentMessageID;
                                    wallPost.Server_StudentID = Server_StudentID;
                                    // The title gets " - " and userdata[2] appended, so "Sports
                                    // Day" with "Grade 5" shows as "Sports Day - Grade 5".
                                    wallPost.Message_Title = Message_Title +" - "+ userdata[2];
                                    wallPost.Message_Type = Message_Type;
                                    wallPost.messageCount = messagecount;
                                    wallPost.MessageServerID = MessageServerID;
                                    wallPost.CreateDate = CreateDate;
                                    wallPost.Message_IsRead = Message_IsRead;
                                    wallPost.MessageColor = MessageColor;
                                    wallPost.CreateTime = CreateTime;
                                    wallPost.Message_Body = Message_Body;
                                    wallPost.MessageCreatedOn = MessageCreatedOn;
                                    wallPost.Message_Category = Message_Category;
                                    wallPost.PostedBy = PostedBy;
                                    wallPost.CardType = CardType;
                                    wallPost.isDeletedEvent = isDeletedEvent;
                                    wallPost.MessageUniqueId = MessageUniqueId;



                                    posts.add(wallPost);
                                }
                            }

                            if(parentMessageList != null){
                                // Closed before moving to the next feed row, so each
                                // parent-message lookup holds its cursor only for one iteration.
                                parentMessageList.close();
                            }


                        }

                        else {

                            // Non-parent rows take every field from the feed cursor, including
                            // SchoolName, the logos, UpdatedDateTime, IsAdmin and E_EmpName, which
                            // the parent-message branch does not assign.
                            int ParentMessageID = wallCursor.getInt(wallCursor.getColumnIndex("ParentMessageID"));
                            int Server_StudentID = wallCursor.getInt(wallCursor.getColumnIndex("Server_StudentID"));
                            String Message_Title = wallCursor.getString(wallCursor.getColumnIndex("Message_Title"));
                            String Message_Type = messageType;
                            int messagecount = wallCursor.getInt(wallCursor.getColumnIndex("messagecount"));
                            int MessageServerID = wallCursor.getInt(wallCursor.getColumnIndex("MessageServerID"));
                            String CreateDate = wallCursor.getString(wallCursor.getColumnIndex("CreateDate"));
                            // Any positive stored value counts as read, so 1 or 2 give true and 0
                            // gives false; IsAdmin below is read the same way.
                            boolean Message_IsRead = wallCursor.getInt(wallCursor.getColumnIndex("Message_IsRead")) > 0;
                            String MessageColor = wallCursor.getString(wallCursor.getColumnIndex("MessageColor"));
                            String CreateTime = wallCursor.getString(wallCursor.getColumnIndex("CreateTime"));
                            String Message_Body = wallCursor.getString(wallCursor.getColumnIndex("Message_Body"));
                            String MessageCreatedOn = wallCursor.getString(wallCursor.getColumnIndex("MessageCreatedOn"));
                            String Message_Category = wallCursor.getString(wallCursor.getColumnIndex("Message_Category"));
                            String PostedBy = wallCursor.getString(wallCursor.getColumnIndex("PostedBy"));
                            String SchoolName = wallCursor.getString(wallCursor.getColumnIndex("SchoolName"));
                            String SchoolOldlogo = wallCursor.getString(wallCursor.getColumnIndex("SchoolOldlogo"));
                            String CardType = wallCursor.getString(wallCursor.getColumnIndex("CardType"));
                            String isDeletedEvent = wallCursor.getString(wallCursor.getColumnIndex("isDeletedEvent"));
                            String UpdatedDateTime = wallCursor.getString(wallCursor.getColumnIndex("UpdatedDateTime"));
                            boolean IsAdmin = wallCursor.getInt(wallCursor.getColumnIndex("IsAdmin")) > 0;
                            String SchoolLogo = wallCursor.getString(wallCursor.getColumnIndex("SchoolLogo"));
                            String E_EmpName = wallCursor.getString(wallCursor.getColumnIndex("E_EmpName"));

                            wallPost.ParentMessageID = ParentMessageID;
                            wallPost.Server_StudentID = Server_StudentID;
                            wallPost.Message_Title = Message_Title +" - "+ userdata[2];
                            wallPost.Message_Type = Message_Type;
                            wallPost.messageCount = messagecount;
                            wallPost.MessageServerID = MessageServerID;
                            wallPost.CreateDate = CreateDate;
                            wallPost.Message_IsRead = Message_IsRead;
                            wallPost.MessageColor = MessageColor;
                            wallPost.CreateTime = CreateTime;
                            wallPost.Message_Body = Message_Body;
                            wallPost.MessageCreatedOn = MessageCreatedOn;
                            wallPost.Message_Category = Message_Category;
                            wallPost.PostedBy = PostedBy;
                            wallPost.SchoolName = SchoolName;
                            wallPost.SchoolOldlogo = SchoolOldlogo;
                            wallPost.CardType = CardType;
                            wallPost.isDeletedEvent = isDeletedEvent;
                            wallPost.UpdatedDateTime = UpdatedDateTime;
                            wallPost.IsAdmin = IsAdmin;
                            wallPost.SchoolLogo = SchoolLogo;
                            wallPost.E_EmpName = E_EmpName;
                            wallPost.MessageUniqueId = MessageUniqueId;

                            // CardType is matched without regard to case; card types other than
                            // the three below are added with only the fields read above.
                            if (wallPost.CardType.equalsIgnoreCase("Gallery")) {
                                // gallery cards need no extra details
                            } else if(wallPost.CardType.equalsIgnoreCase("Exam")) {


                                boolean isParentevent = false;
                                // isParentevent is true only when isDeletedEvent is exactly "1"
                                // and the row is an admin post. "1" with IsAdmin 0, or "0" with
                                // IsAdmin 1, both give false, and the flag is the third argument
                                // of getExamSubjects.
                                if(isDeletedEvent.equals("1") == true && IsAdmin) {
                                    isParentevent = true;
                                }

                                // The server id is passed as text, so an id of 57 is queried as
                                // "57".
                                Cursor cursor1 = dbHelper.getExamSubjects(userdata[0], ""+MessageServerID, isParentevent);
                                if(cursor1 != null){
                                    if(cursor1.moveToFirst()){
                                        // A new list is built only after moveToFirst succeeds, so
                                        // an empty query never attaches an empty list.
                                        ArrayList<ExamInfo> examInfoArrayList = new ArrayList<ExamInfo>();
                                        do {

                                            ExamInfo examInfo = new ExamInfo();

                                            // The raw ExamSubjectExamDate text goes to
                                            // DateUtils.reformat with the stored pattern
                                            // yyyy-MM-dd'T'HH:mm:ss and the display pattern dd MMM
                                            // yyyy, and the result becomes the exam date.
                                            String date = DateUtils.reformat("yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy",cursor1.getString(cursor1.getColumnIndex("ExamSubjectExamDate")));
                                            examInfo.setSubjectId(cursor1.getInt(cursor1.getColumnIndex("ExamSubjectSubjectID")));
                                            examInfo.setExamDate(date);
                                            examInfo.setExamFromTime(cursor1.getString(cursor1.getColumnIndex("ExamSubjectExamFromTime")));
                                            examInfo.setExamToTime(cursor1.getString(cursor1.getColumnIndex("ExamSubjectExamToTime")));
                                            examInfo.setSubjectName(cursor1.getString(cursor1.getColumnIndex("Subject_Name")));

                                            examInfoArrayList.add(examInfo);
                                        }while (cursor1.moveToNext());
                                        // Attached only when the query returned at least one
                                        // subject; otherwise examInfoArrayList is not assigned
                                        // here.
                                        wallPost.examInfoArrayList = examInfoArrayList;
                                    }
                                }


                                if(cursor1 != null){
                                    cursor1.close();
                                }


                            } else if(wallPost.CardType.equalsIgnoreCase("Exam Result")) {

                                // Message_Type, not CardType, decides between skill grades and a
                                // subject result for an exam-result card.
                                if(wallPost.Message_Type.equalsIgnoreCase("Other Exam Result")) {

                                    // The skill query receives userdata[0], the server id as text,
                                    // MessageColor and MessageUniqueId. otherSkillGrades is
                                    // created only when a row exists, so a post with no grades
                                    // leaves it unassigned here.
                                    Cursor cursor1 = dbHelper.getExamSkillResults(userdata[0],wallPost.MessageServerID+"", wallPost.MessageColor, wallPost.MessageUniqueId);

                                    if(cursor1 != null){
                                        if(cursor1.moveToFirst()){
                                            wallPost.otherSkillGrades = new ArrayList<OtherSkillGrade>();
                                            do {
                                                OtherSkillGrade otherSkillGrade = new OtherSkillGrade();
                                                otherSkillGrade.setSkillId(cursor1.getInt(cursor1.getColumnIndex("ExamOtherSkillsID")));
                                                otherSkillGrade.setSkillName(cursor1.getString(cursor1.getColumnIndex("ExamOtherSkillName")));
                                                otherSkillGrade.setGrade(cursor1.getString(cursor1.getColumnIndex("ExamOtherResultSkillDetailScore")));
                                                otherSkillGrade.setSubTypeId(cursor1.getInt(cursor1.getColumnIndex("ExamOtherSubTypeID")));
                                                otherSkillGrade.setSubTypeName(cursor1.getString(cursor1.getColumnIndex("ExamOtherSubTypeName")));

                                                wallPost.otherSkillGrades.add(otherSkillGrade);

                                            }while (cursor1.moveToNext());
                                        }
                                    }

                                    if(cursor1 != null){
                                        cursor1.close();
                                    }

                                } else {

                                    // Only the first result row is read, so a post carries at most
                                    // one ExamSubjectResult even if the query returns several
                                    // rows.
                                    Cursor cursor1 = dbHelper.getExamSubjectResults(userdata[0], ""+wallPost.MessageServerID);

                                    if(cursor1 != null){
                                        if(cursor1.moveToFirst()){
                                            ExamSubjectResult examSubjectResult = new ExamSubjectResult();
                                            examSubjectResult.setExamSubjectResultID(cursor1.getInt(cursor1.getColumnIndex("ExamSubjectResultID")));
                                            // Max marks is read as a double, while the max score,
                                            // the average score and the student's score are read
                                            // as text.
                                            examSubjectResult.setExamSubjectResultMaxMarks(cursor1.getDouble(cursor1.getColumnIndex("ExamSubjectResult_MaxMarks")));
                                            examSubjectResult.setExamSubjectResultAverageScore(cursor1.getString(cursor1.getColumnIndex("ExamSubjectResult_AverageScore")));
                                            examSubjectResult.setExamSubjectResultMaxScore(cursor1.getString(cursor1.getColumnIndex("ExamSubjectResult_MaxScore")));
                                            examSubjectResult.setExamSubjectResultIsGrade(cursor1.getInt(cursor1.getColumnIndex("ExamSubjectResult_IsGrade")));
                                            examSubjectResult.setExamStudentResultScore(cursor1.getString(cursor1.getColumnIndex("ExamStudentResult_Score")));
                                            examSubjectResult.setSubjectName(cursor1.getString(cursor1.getColumnIndex("Subject_Name")));

                                            wallPost.examSubjectResult = examSubjectResult;
                                        }
                                    }
                                    if(cursor1 != null){
                                        cursor1.close();
                                    }



                                }



                            }

                            // Every row outside the parent-message branch is added, whether or not
                            // any of its follow-up queries returned rows.
                            posts.add(wallPost);
                        }


                    } while (wallCursor.moveToNext());
                }

            }
            if(wallCursor != null){
                // Closed only after the nested queries for every row have been closed.
                wallCursor.close();
            }

        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        if(posts == null || posts.isEmpty()){
            // Only logs; the callback still receives the list, which may be empty, for example
            // when the context is null or the feed has no rows.
            Log.e("onPostExecute ", " no value for wall post ");
        }
        if(callback != null){
            callback.notifyResult(posts);
        }
    }
}
