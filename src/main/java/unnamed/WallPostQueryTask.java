/*
 * Reads wall posts for a query from DefaultContextBase on a background thread and copies each
 * cursor row's columns one to one into a WallPost. The full list is then delivered to the listener
 * on the main thread in onPostExecute. Nothing is streamed as progress; the list is handed over
 * once, after all rows are read.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

/**
 * Loads wall posts for four string params, passed to getAttendanceAfterDate in the order given. The result
 * list is never null.
 */
public class WallPostQueryTask extends AsyncTask<String, ArrayList<WallPost>, ArrayList<WallPost>> {

    private final Context context;
    private final UpdateListener listener;

    public WallPostQueryTask(Context context, UpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected ArrayList<WallPost> doInBackground(String... params) {
        return loadPosts(params);
    }

    @Override
    protected void onPostExecute(final ArrayList<WallPost> result) {
        deliverPosts(result);
    }

    protected ArrayList<WallPost> loadPosts(String... params) {
        final ArrayList<WallPost> wallPostList = new ArrayList<WallPost>();
        // With a null context, or a null or empty cursor, the empty list created above is
        // returned.
        if (context != null) {
            DefaultContextBase db = new DefaultContextBase(context);
            final Cursor cursor = db.getAttendanceAfterDate(params[0], params[1], params[2], params[3]);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        final WallPost wallPost = new WallPost();
                        // MessageUniqueId is read as a string and stored unchanged, while
                        // ParentMessageID and MessageServerID are read as integers.
                        String MessageUniqueID = cursor.getString(cursor.getColumnIndex("MessageUniqueId"));
                        String MessageType = cursor.getString(cursor.getColumnIndex("Message_Type"));
                        wallPost.ParentMessageID = cursor.getInt(cursor.getColumnIndex("ParentMessageID"));
                        wallPost.Server_StudentID = cursor.getInt(cursor.getColumnIndex("Server_StudentID"));
                        wallPost.Message_Title = cursor.getString(cursor.getColumnIndex("Message_Title"));
                        wallPost.Message_Type = MessageType;
                        wallPost.messageCount = cursor.getInt(cursor.getColumnIndex("messagecount"));
                        wallPost.MessageServerID = cursor.getInt(cursor.getColumnIndex("MessageServerID"));
                        wallPost.CreateDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
                        // Any positive Message_IsRead counts as read, and 0 or a negative value as
                        // unread; IsAdmin below is converted the same way.
                        wallPost.Message_IsRead = (cursor.getInt(cursor.getColumnIndex("Message_IsRead"))) > 0;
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
                        wallPost.IsAdmin = (cursor.getInt(cursor.getColumnIndex("IsAdmin"))) > 0;
                        wallPost.SchoolLogo = cursor.getString(cursor.getColumnIndex("SchoolLogo"));
                        wallPost.E_EmpName = cursor.getString(cursor.getColumnIndex("E_EmpName"));
                        wallPost.MessageUniqueId = MessageUniqueID;
                        wallPostList.add(wallPost);
                    } while (cursor.moveToNext());
                }
                // The cursor is closed whether or not it had rows.
                cursor.close();
            }
        }
        return wallPostList;
    }

    protected void deliverPosts(final ArrayList<WallPost> result) {
        // Called from onPostExecute, so the listener is invoked on the main thread.
        listener.notifyResult(result);
    }
}
