/*
 * Builds a list of WallPost objects from the cursor that getQuizList returns for an id and a time
 * string. The query runs in the background and the list goes to the listener on the main thread.
 * onPreExecute creates the list first, so doInBackground only appends to it and onPostExecute
 * passes an empty list rather than null when nothing is read.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

public class MessageWallLoadTask extends AsyncTask<String, Void, Void> {
    private final Context context;
    private ArrayList<WallPost> posts;
    private final UpdateListener callback;

    public MessageWallLoadTask(Context context, UpdateListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground starts, so the list exists even when the
        // context or the cursor is null.
        posts = new ArrayList<WallPost>();
    }

    @Override
    protected Void doInBackground(String... strings) {
        if (context != null) {
            // Both array elements are read, so execute must be given at least two strings: the id
            // first, then the time.
            String s_id = strings[0];
            String lastMessageTime = strings[1];
            DefaultContextBase database = new DefaultContextBase(context);
            Cursor c = database.getQuizList(s_id, lastMessageTime);
            // moveToFirst is false for an empty cursor, which skips the loop and leaves the list
            // empty.
            if (c != null && c.moveToFirst()) {
                do {
                    WallPost post = new WallPost();

                    post.ParentMessageID = c.getInt(c.getColumnIndex("ParentMessageID"));
                    post.Server_StudentID = c.getInt(c.getColumnIndex("Server_StudentID"));
                    post.Message_Title = c.getString(c.getColumnIndex("Message_Title"));
                    post.Message_Type = c.getString(c.getColumnIndex("MessageType"));
                    post.messageCount = c.getInt(c.getColumnIndex("messagecount"));
                    post.MessageServerID = c.getInt(c.getColumnIndex("MessageServerID"));
                    post.CreateDate = c.getString(c.getColumnIndex("CreateDate"));
                    // Any positive stored value counts as read; zero or a negative value counts as
                    // unread.
                    post.Message_IsRead = c.getInt(c.getColumnIndex("Message_IsRead")) > 0;
                    post.MessageColor = c.getString(c.getColumnIndex("MessageColor"));
                    post.CreateTime = c.getString(c.getColumnIndex("CreateTime"));
                    post.Message_Body = c.getString(c.getColumnIndex("Message_Body"));
                    post.MessageCreatedOn = c.getString(c.getColumnIndex("MessageCreatedOn"));
                    post.Message_Category = c.getString(c.getColumnIndex("Message_Category"));
                    post.PostedBy = c.getString(c.getColumnIndex("PostedBy"));
                    post.SchoolName = c.getString(c.getColumnIndex("SchoolName"));
                    post.SchoolOldlogo = c.getString(c.getColumnIndex("SchoolOldlogo"));
                    post.CardType = c.getString(c.getColumnIndex("CardType"));
                    post.isDeletedEvent = c.getString(c.getColumnIndex("isDeletedEvent"));
                     // UpdatedDateTime is filled from the UpdatedDateToOrder column, not from a
                     // column of its own name.
                     post.UpdatedDateTime=c.getString(c.getColumnIndex("UpdatedDateToOrder"));
                    post.IsAdmin=c.getInt(c.getColumnIndex("IsAdmin"))>0;
                    post.SchoolLogo=c.getString(c.getColumnIndex("SchoolLogo"));
                    post.E_EmpName=c.getString(c.getColumnIndex("E_EmpName"));
                    post.MessageUniqueId=c.getString(c.getColumnIndex("MessageUniqueId"));
                    posts.add(post);
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // A null listener is skipped, so the result is dropped without notice.
        if (callback != null) callback.notifyResult(posts);
    }
}
