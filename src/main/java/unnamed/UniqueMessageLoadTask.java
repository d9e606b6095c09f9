/*
 * Loads the posts that getRequestList returns for one parent unique message id and maps each row
 * to a WallPost. The query runs in the background and the list is delivered on the main thread.
 * The list is created in onPreExecute, filled in doInBackground and passed on in onPostExecute,
 * which logs an empty result but still calls the listener.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

public class UniqueMessageLoadTask extends AsyncTask<String, Void, Void> {

    private final Context context;
    private ArrayList<WallPost> posts;
    private final UpdateListener callback;

    public UniqueMessageLoadTask(Context context, UpdateListener listener) {
        this.context = context;
        callback=listener;
    }
    @Override
    protected void onPreExecute() {
        // Created before the background work, so the listener receives an empty list rather than
        // null when the context or the cursor is null.
        posts = new ArrayList<WallPost>();
    }
    @Override
    protected Void doInBackground(String... strings) {
        if (context != null) {
            // Only the first string is read, and it is passed to the query as the parent unique
            // message id.
            String parentUniqueMessageId = strings[0];
            DefaultContextBase database = new DefaultContextBase(context);
            Cursor c = database.getRequestList(parentUniqueMessageId);
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        WallPost post = new WallPost();
                        // Both values are read up front and assigned further down. The type comes
                        // from the Message_Type column, where the wall message loader reads
                        // MessageType.
                        String uniqueMessageId = c.getString(c.getColumnIndex("MessageUniqueId"));
                        String messageType = c.getString(c.getColumnIndex("Message_Type"));

                        post.ParentMessageID = c.getInt(c.getColumnIndex("ParentMessageID"));
                        post.Server_StudentID = c.getInt(c.getColumnIndex("Server_StudentID"));
                        post.Message_Title = c.getString(c.getColumnIndex("Message_Title"));
                        post.Message_Type = messageType;
                        post.messageCount = c.getInt(c.getColumnIndex("messagecount"));
                        post.MessageServerID = c.getInt(c.getColumnIndex("MessageServerID"));
                        post.CreateDate = c.getString(c.getColumnIndex("CreateDate"));
                        // Positive values count as read; zero or negative values count as unread.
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
                        // This loader reads the UpdatedDateTime column directly, rather than
                        // UpdatedDateToOrder.
                        post.UpdatedDateTime = c.getString(c.getColumnIndex("UpdatedDateTime"));
                        post.IsAdmin = c.getInt(c.getColumnIndex("IsAdmin")) > 0;
                        post.SchoolLogo = c.getString(c.getColumnIndex("SchoolLogo"));
                        post.E_EmpName = c.getString(c.getColumnIndex("E_EmpName"));
                        post.MessageUniqueId = uniqueMessageId;
                        posts.add(post);
                    } while (c.moveToNext());
                }
                // Closing here releases the cursor once every row has been copied into the list.
                c.close();
            }
        }
        return null;
    }
    @Override
    protected void onPostExecute(Void v){
        if (posts==null||posts.isEmpty()){
            Log.e("onPostExecute ", " no value for wall post ");
        }
        // A null listener is skipped and the list is dropped.
        if (callback!=null) callback.notifyResult(posts);
    }
}
