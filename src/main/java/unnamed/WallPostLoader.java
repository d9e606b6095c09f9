/*
 * Builds the dashboard wall posts for one query key from the local database on a background thread
 * and hands the list to an UpdateListener on the main thread. Each dashboard row becomes a
 * WallPost. Parent messages take their fields from getChatMessages instead. Exam, exam-result,
 * club and group posts get extra details from further queries. The list is created in
 * onPreExecute, filled in doInBackground and delivered in onPostExecute, so the task must be
 * started through AsyncTask execution with two string arguments.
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

/**
 * Like any AsyncTask, an instance can run only once. Its onPreExecute gives that run a fresh list.
 */
public class WallPostLoader extends AsyncTask<String, Integer, Void>
{
    private final UpdateListener listener;
    private final Context context;

    /**
     * Filled only on the background thread and read in deliverPosts afterwards. AsyncTask orders
     * these steps, so no locking is used.
     */
    private ArrayList<WallPost> wallPosts;

    @Override
    protected Void doInBackground(String... strings)
    {
        // The result always travels through wallPosts, so null is returned.
        return loadWallPosts(strings);
    }

    @Override
    protected void onPostExecute(Void o)
    {
        // Runs on the main thread once loading ends; o is always null.
        deliverPosts(o);
    }

    public WallPostLoader(final Context context, final UpdateListener listener)
    {
        this.context = context;
        this.listener = listener;
    }

    protected Void loadWallPosts(final String... args)
    {
        // Without a context no helper can be made, so the list stays empty and the listener still
        // receives it.
        if(context == null) return null;

        Cursor cursor = null;
        WallPost wallPost = null;
        String uniqueID = null;
        String msgType = null;

        Cursor cursor2 = null;

        DefaultContextBase helper = new DefaultContextBase(context);

        // args[0] and args[1] must both be present. The first element of the sync-info array,
        // whatever its type, is turned into text for the dashboard query.
        String syncDate = String.valueOf(helper.getStudentSyncInfo("" + args[0])[0]);
        cursor = helper.getDashboardData(args[0], syncDate, args[1]);

        // A null or empty cursor yields no posts. moveToFirst guards the do-while so it never
        // reads an empty result.
        if(cursor != null && cursor.moveToFirst())
        {
            do
            {
                // The unique id and type come from the dashboard row and are reused by both
                // branches below.
                uniqueID = cursor.getString(cursor.getColumnIndex("MessageUniqueId"));
                msgType = cursor.getString(cursor.getColumnIndex("Message_Type"));

                // A parent message takes its fields from the first chat message for the row's
                // unique id, not from the dashboard row. If no such message exists, this row adds
                // no post.
                if(msgType.equalsIgnoreCase("parent message"))
                {
                    cursor2 = helper.getChatMessages("" + uniqueID, "1");
                    if(cursor2 != null && cursor2.moveToFirst())
                    {
                        // Several values are fixed here: the count is 0, the post is marked read,
                        // colour and category are empty, and the server id reuses the parent
                        // message id.
                        wallPost = new WallPost();
                        wallPost.ParentMessageID = cursor2.getInt(cursor2.getColumnIndex("ParentMessageID"));
                        wallPost.Server_StudentID = cursor2.getInt(cursor2.getColumnIndex("Server_StudentID"));
                        wallPost.Message_Title = cursor2.getString(cursor2.getColumnIndex("Message_Title"));
                        wallPost.Message_Type = msgType;
                        wallPost.messageCount = 0;
                        wallPost.MessageServerID = cursor2.getInt(cursor2.getColumnIndex("ParentMessageID"));
                        wallPost.CreateDate = cursor2.getString(cursor2.getColumnIndex("CreateDate"));
                        wallPost.Message_IsRead = true;
                        wallPost.MessageColor = "";
                        wallPost.CreateTime = cursor2.getString(cursor2.getColumnIndex("CreateTime"));
                        wallPost.Message_Body = cursor2.getString(cursor2.getColumnIndex("Message_Body"));
                        wallPost.MessageCreatedOn = cursor2.getString(cursor2.getColumnIndex("MessageCreatedOn"));
                        wallPost.Message_Category = "";
                        wallPost.isDeletedEvent = cursor2.getString(cursor2.getColumnIndex("isParentMsg"));
                        wallPost.PostedBy = cursor2.getString(cursor2.getColumnIndex("postedBy"));
                        wallPost.CardType = "Message";
                        wallPost.MessageUniqueId = uniqueID;
                        wallPosts.add(wallPost);
                    }

                    // Closed on each row, because a new cursor is opened for every parent message.
                    if(cursor2 != null)
                    {
                        cursor2.close();
                    }
                }

                else
                {
                    // Other rows map their dashboard columns directly. CardType then decides which
                    // extra details are loaded.
                    wallPost = new WallPost();

                    wallPost.ParentMessageID = cursor.getInt(cursor.getColumnIndex("ParentMessageID"));
                    wallPost.Server_StudentID = cursor.getInt(cursor.getColumnIndex("Server_StudentID"));
                    wallPost.Message_Title = cursor.getString(cursor.getColumnIndex("Message_Title"));
                    wallPost.Message_Type = msgType;
                    wallPost.messageCount = cursor.getInt(cursor.getColumnIndex("messagecount"));
                    wallPost.MessageServerID = cursor.getInt(cursor.getColumnIndex("MessageServerID"));
                    wallPost.CreateDate = cursor.getString(cursor.getColumnIndex("CreateDate"));

                    // Stored as an integer; any value above 0 counts as true.
                    wallPost.Message_IsRead = cursor.getInt(cursor.getColumnIndex("Message_IsRead")) > 0;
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

                    wallPost.IsAdmin = cursor.getInt(cursor.getColumnIndex("IsAdmin")) > 0;

                    wallPost.SchoolLogo = cursor.getString(cursor.getColumnIndex("SchoolLogo"));

                    wallPost.E_EmpName = cursor.getString(cursor.getColumnIndex("E_EmpName"));

                    wallPost.MessageUniqueId = uniqueID;

                    // Matching ignores case and calls equalsIgnoreCase on CardType, so that column
                    // must hold a value.
                    if(wallPost.CardType.equalsIgnoreCase("Gallery"))
                    {
                        // Gallery cards need no extra details
                    }
                    else if(wallPost.CardType.equalsIgnoreCase("Exam"))
                    {
                        boolean isDleted = false;
                        Cursor cursor3 = null;
                        // Only the exact text "1" marks the event as deleted, and that flag is
                        // passed to the subject query.
                        if(wallPost.isDeletedEvent.equals("1"))
                            isDleted = true;
                        else
                            isDleted = false;
                        // The message type "ExamNew" selects the newer subject query, whose rows
                        // also carry a Name column used as each subject's attribute.
                        if(wallPost.Message_Type.equalsIgnoreCase("ExamNew"))
                            cursor3 = helper.getExamSubjectsNew(args[0], "" + wallPost.MessageServerID, isDleted);
                        else
                            cursor3 = helper.getExamSubjects(args[0], "" + wallPost.MessageServerID, isDleted);
                        if(cursor3 != null && cursor3.moveToFirst())
                        {
                            ArrayList<ExamInfo> arrExamInfo = new ArrayList<>();
                            do
                            {
                                ExamInfo examInfo = new ExamInfo();

                                // The stored date is passed to DateUtils.reformat together with
                                // its input pattern and the display pattern.
                                String strTime = DateUtils.reformat("yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy", cursor3.getString(cursor3.getColumnIndex("ExamSubjectExamDate")));

                                examInfo.setSubjectId(cursor3.getInt(cursor3.getColumnIndex("ExamSubjectSubjectID")));
                                examInfo.setExamDate(strTime);
                                examInfo.setExamFromTime(cursor3.getString(cursor3.getColumnIndex("ExamSubjectExamFromTime")));
                                examInfo.setExamToTime(cursor3.getString(cursor3.getColumnIndex("ExamSubjectExamToTime")));
                                examInfo.setSubjectName(cursor3.getString(cursor3.getColumnIndex("Subject_Name")));

                                if(wallPost.Message_Type.equalsIgnoreCase("ExamNew"))
                                    examInfo.setExamAttribute(cursor3.getString(cursor3.getColumnIndex("Name")));
                                arrExamInfo.add(examInfo);
                            }
                            while(cursor3.moveToNext());
                            // Left unset when no subject rows come back.
                            wallPost.examInfoArrayList = arrExamInfo;
                        }
                        if(cursor3 != null)
                        {
                            cursor3.close();
                        }
                    }
                    else if(wallPost.CardType.equalsIgnoreCase("Exam Result"))
                    {
                        Cursor cursor3 = null;
                        // Exam Result cards branch on Message_Type into four readers: skill
                        // grades, co-scholastic grades, one new-style subject result, or one
                        // classic subject result.
                        if(wallPost.Message_Type.equalsIgnoreCase("Other Exam Result"))
                        {
                            // Looked up by args[0], server id, MessageColor and unique id. Each
                            // row adds one grade together with its sub-type id and name.
                            cursor3 = helper.getExamSkillResults(args[0], "" + wallPost.MessageServerID, wallPost.MessageColor, wallPost.MessageUniqueId);
                            if(cursor3 != null)
                            {
                                if(cursor3.moveToFirst())
                                {
                                    wallPost.otherSkillGrades = new ArrayList<>();
                                    do
                                    {

                                        OtherSkillGrade skillGrade = new OtherSkillGrade();

                                        skillGrade.setSkillId(cursor3.getInt(cursor3.getColumnIndex("ExamOtherSkillsID")));
                                        skillGrade.setSkillName(cursor3.getString(cursor3.getColumnIndex("ExamOtherSkillName")));
                                        skillGrade.setGrade(cursor3.getString(cursor3.getColumnIndex("ExamOtherResultSkillDetailScore")));

                                        skillGrade.setSubTypeId(cursor3.getInt(cursor3.getColumnIndex("ExamOtherSubTypeID")));
                                        skillGrade.setSubTypeName(cursor3.getString(cursor3.getColumnIndex("ExamOtherSubTypeName")));
                                        wallPost.otherSkillGrades.add(skillGrade);
                                    }
                                    while(cursor3.moveToNext());
                                }
                                cursor3.close();
                            }
                        }
                        else if(wallPost.Message_Type.equalsIgnoreCase("Other Exam Result New"))
                        {
                            // Rows are read in order, and each row with a nonzero activity id adds
                            // one grade.
                            cursor3 = helper.getCoScholasticDetails(args[0], "" + wallPost.MessageServerID, wallPost.MessageColor, args[1]);
                            if(cursor3 != null)
                            {
                                if(cursor3.moveToFirst())
                                {
                                    wallPost.otherSkillGrades = new ArrayList<>();
                                    do
                                    {
                                        OtherSkillGrade skillGrade = new OtherSkillGrade();
                                        int activityId = cursor3.getInt(cursor3.getColumnIndex("ExamPatternTermCoScholasticActivityID"));
                                        String activityName = cursor3.getString(cursor3.getColumnIndex("Name"));
                                        String activityGrade = cursor3.getString(cursor3.getColumnIndex("Grade"));
                                        // A row with activity id 0 is not added as a grade. Its
                                        // grade is appended to the category, so "Term 1" and "B"
                                        // give "Term 1: B". The break then ends the loop, so any
                                        // rows after it are skipped.
                                        if(activityId == 0)
                                        {
                                            wallPost.Message_Category = wallPost.Message_Category + ": " + activityGrade;
                                            break;
                                        }
                                        skillGrade.setSkillId(activityId);
                                        skillGrade.setSkillName(activityName);
                                        skillGrade.setGrade(activityGrade);
                                        wallPost.otherSkillGrades.add(skillGrade);
                                    }
                                    while(cursor3.moveToNext());
                                }
                                cursor3.close();
                            }
                        }
                        else if(wallPost.Message_Type.equalsIgnoreCase("Exam Result New"))
                        {
                            // Only the first row is read; any further rows are ignored.
                            cursor3 = helper.getScholasticResults(args[0], "" + wallPost.MessageServerID, args[1]);
                            if(cursor3 != null)
                            {
                                if(cursor3.moveToFirst())
                                {
                                    ExamSubjectResult examSubjectResult = new ExamSubjectResult();
                                    examSubjectResult.setExamSubjectResultID(cursor3.getInt(cursor3.getColumnIndex("ID")));
                                    examSubjectResult.setExamSubjectResultAverageScore(cursor3.getString(cursor3.getColumnIndex("AvgScore")));
                                    examSubjectResult.setExamStudentResultScore(cursor3.getString(cursor3.getColumnIndex("Marks")));
                                    examSubjectResult.setExamSubjectResultMaxScore(cursor3.getString(cursor3.getColumnIndex("MaxScore")));
                                    examSubjectResult.setGrade(cursor3.getString(cursor3.getColumnIndex("MaxScoreGrade")));

                                    String subjectName = cursor3.getString(cursor3.getColumnIndex("Subject_Name"));
                                    String grade = cursor3.getString(cursor3.getColumnIndex("Name"));

                                    // When the Name column is present it is added after a hyphen,
                                    // so "Maths" and "A1" give "Maths-A1".
                                    if(grade != null)
                                        examSubjectResult.setSubjectName(subjectName + "-" + grade);
                                    else
                                        examSubjectResult.setSubjectName(subjectName);

                                    wallPost.examSubjectResult = examSubjectResult;
                                }
                                cursor3.close();
                            }
                        }
                        else
                        {
                            // Also reads only the first row. Max marks are kept as a double and
                            // the grade flag as an int.
                            cursor3 = helper.getExamSubjectResults(args[0], "" + wallPost.MessageServerID);
                            if(cursor3 != null && cursor3.moveToFirst())
                            {
                                ExamSubjectResult examSubjectResult = new ExamSubjectResult();
                                examSubjectResult.setExamSubjectResultID(cursor3.getInt(cursor3.getColumnIndex("ExamSubjectResultID")));
                                examSubjectResult.setExamSubjectResultMaxMarks(cursor3.getDouble(cursor3.getColumnIndex("ExamSubjectResult_MaxMarks")));
                                examSubjectResult.setExamSubjectResultAverageScore(cursor3.getString(cursor3.getColumnIndex("ExamSubjectResult_AverageScore")));
                                examSubjectResult.setExamSubjectResultMaxScore(cursor3.getString(cursor3.getColumnIndex("ExamSubjectResult_MaxScore")));
                                examSubjectResult.setExamSubjectResultIsGrade(cursor3.getInt(cursor3.getColumnIndex("ExamSubjectResult_IsGrade")));
                                examSubjectResult.setExamStudentResultScore(cursor3.getString(cursor3.getColumnIndex("ExamStudentResult_Score")));
                                examSubjectResult.setSubjectName(cursor3.getString(cursor3.getColumnIndex("Subject_Name")));
                                wallPost.examSubjectResult = examSubjectResult;
                            }
                            if(cursor3 != null)
                            {
                                cursor3.close();
                            }
                        }
                    }
                    else if(msgType.equalsIgnoreCase("Club House"))
                    {
                        // Each prefix's length is used as a threshold below: "Club/House Assigned:
                        // " has 21 characters and "Club/House Deassigned: " has 23, so a longer
                        // builder holds at least one name.
                        StringBuilder assigned = new StringBuilder("Club/House Assigned: ");
                        StringBuilder notAssigned = new StringBuilder("Club/House Deassigned: ");
                        Cursor cursor3 = helper.getClubDetails(args[0]);
                        if(cursor3 != null)
                        {
                            if(cursor3.moveToFirst())
                            {
                                do
                                {
                                    // An active flag of 0 means deassigned; any other value means
                                    // assigned.
                                    int isActive = cursor3.getInt(cursor3.getColumnIndex("ClubStudentIsActive"));
                                    String clubname = cursor3.getString(cursor3.getColumnIndex("ClubName"));
                                    if(isActive == 0)
                                    {
                                        // A comma is added only when a name is already present, so
                                        // names A and then B give "Club/House Assigned: A,B".
                                        if(notAssigned.length() > 23)
                                        {
                                            notAssigned.append(",");
                                        }
                                        notAssigned.append(clubname);
                                    }
                                    else
                                    {
                                        if(assigned.length() > 21)
                                        {
                                            assigned.append(",");
                                        }
                                        assigned.append(clubname);
                                    }
                                }
                                while(cursor3.moveToNext());
                            }
                            cursor3.close();
                        }
                        // The body is replaced entirely. Each part is included only if it holds a
                        // name, and two parts are joined by an HTML line break.
                        wallPost.Message_Body = "";
                        if(assigned.toString().length() > 21)
                        {
                            wallPost.Message_Body = wallPost.Message_Body + assigned.toString();
                        }
                        if(notAssigned.toString().length() > 23)
                        {
                            // A body longer than 21 characters already contains the assigned part,
                            // so a line break is needed.
                            if(wallPost.Message_Body.length() > 21)
                                wallPost.Message_Body = wallPost.Message_Body + "<br/>";
                            wallPost.Message_Body = wallPost.Message_Body + notAssigned.toString();
                        }
                    }
                    else if(msgType.equalsIgnoreCase("Student Group"))
                    {
                        // These prefixes have 16 and 18 characters, which are the thresholds used
                        // below.
                        StringBuilder asignedGroup = new StringBuilder("Group Assigned: ");
                        StringBuilder notAsignedGroup = new StringBuilder("Group Deassigned: ");
                        Cursor cursor3 = helper.getStudentGroupDetails(args[0]);
                        if(cursor3 != null)
                        {
                            if(cursor3.moveToFirst())
                            {
                                do
                                {
                                    int isActive = cursor3.getInt(cursor3.getColumnIndex("GroupStudentIsActive"));
                                    String groupName = cursor3.getString(cursor3.getColumnIndex("GroupName"));
                                    if(isActive == 0)
                                    {
                                        // Every name is followed by a comma, and one trailing
                                        // comma is trimmed after the loop.
                                        notAsignedGroup.append(groupName);
                                        notAsignedGroup.append(",");
                                    }
                                    else
                                    {
                                        asignedGroup.append(groupName);
                                        asignedGroup.append(",");
                                    }
                                }
                                while(cursor3.moveToNext());
                                // Removes the last character of each builder. If a builder
                                // received no names, this strips its prefix's trailing space,
                                // giving for example "Group Assigned:" with 15 characters. That
                                // part then fails its length check below and is left out.
                                notAsignedGroup.deleteCharAt(notAsignedGroup.length() - 1);
                                asignedGroup.deleteCharAt(asignedGroup.length() - 1);
                            }
                            cursor3.close();
                        }
                        wallPost.Message_Body = "";
                        if(asignedGroup.toString().length() > 16)
                        {
                            wallPost.Message_Body = wallPost.Message_Body + asignedGroup.toString();
                        }
                        if(notAsignedGroup.toString().length() > 18)
                        {
                            // A body longer than 16 characters already contains the assigned group
                            // part.
                            if(wallPost.Message_Body.length() > 16)
                                wallPost.Message_Body = wallPost.Message_Body + "<br/>";
                            wallPost.Message_Body = wallPost.Message_Body + notAsignedGroup.toString();
                        }
                    }
                    // Every non-parent row adds a post, even when its detail query returned
                    // nothing.
                    wallPosts.add(wallPost);
                }
            } while(cursor.moveToNext());
        }

        // Detail cursors are closed inside the loop, so only the dashboard cursor remains open
        // here.
        if(cursor != null)
        {
            cursor.close();
        }

        return null;
    }

    @Override
    protected void onPreExecute()
    {
        // Runs on the main thread before doInBackground, which needs this list to exist.
        wallPosts = new ArrayList<>();
    }

    protected void deliverPosts(final Void o)
    {
        // An empty result is only logged, and the listener is still called with the empty list.
        if(wallPosts == null || wallPosts.isEmpty())
        {
            Log.e("onPostExecute ", " no value for wall post ");
        }

        // With a null listener the loaded posts are dropped.
        if(listener != null)
        {
            listener.notifyResult(wallPosts);
        }
    }
}
