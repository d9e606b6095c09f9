/*
 * Turns notice rows for an id into WallPost objects so they can be shown with the same model as
 * wall messages. The query runs in the background and the result is delivered on the main thread.
 * Notice columns are mapped onto message fields, and onPostExecute logs when the list is empty but
 * still passes it to the listener.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

public class NoticeWallLoadTask extends AsyncTask<String, Void, Void> {

    private final Context context;
    private ArrayList<WallPost> posts;
    private final UpdateListener callback;

    public NoticeWallLoadTask(Context context, UpdateListener listener) {
        this.context = context;
        callback = listener;
    }

    @Override
    protected void onPreExecute() {
        // Created before doInBackground, so the listener gets an empty list, not null, when
        // nothing is read.
        posts = new ArrayList<WallPost>();
    }

    @Override
    protected Void doInBackground(String... strings) {
        if (context != null) {
            String s_id = strings[0];
            DefaultContextBase database = new DefaultContextBase(context);
            Cursor c = database.getNoticeList(s_id);
            if (c != null && c.moveToFirst()) {
                do {
                    WallPost post = new WallPost();

                    post.Server_StudentID = c.getInt(c.getColumnIndex("Server_StudentID"));
                    post.Message_Title = c.getString(c.getColumnIndex("Notice_Title"));
                    post.Message_Type = c.getString(c.getColumnIndex("MessageType"));
                    // Notices carry no count column, so the count is fixed at zero.
                    post.messageCount=0;
                    post.MessageServerID = c.getInt(c.getColumnIndex("Notice_ID"));
                    // Unlike the message loaders, this tests != 0, so a negative stored value also
                    // counts as read.
                    post.Message_IsRead = c.getInt(c.getColumnIndex("Message_IsRead")) != 0;
                    post.Message_Body = c.getString(c.getColumnIndex("Notice_Description"));
                    post.MessageCreatedOn = c.getString(c.getColumnIndex("Notice_CreatedOn"));
                    post.PostedBy = c.getString(c.getColumnIndex("E_EmpName"));
                    post.CardType = c.getString(c.getColumnIndex("CardType"));
                    post.UpdatedDateTime=c.getString(c.getColumnIndex("UpdateOn"));
                    // The author name fills both fields, because notices have one name column.
                    post.E_EmpName=post.PostedBy;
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
    protected void onPostExecute(Void aVoid){
        if (posts==null||posts.isEmpty()){
            Log.e("onPostExecute ", " no value for wall post ");
        }
        if (callback!=null) callback.notifyResult(posts);
    }
}
