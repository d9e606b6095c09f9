/*
 * Reads the newsletter list for params[0] from the local database into WallPost objects on a
 * background thread, then passes the whole list to the listener on the main thread. onPreExecute
 * creates the list, doInBackground fills it, and onPostExecute delivers it. The task must
 * therefore be started through execute so that the creation step runs first.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

public class NewsletterPostsTask extends AsyncTask<String, Void, Void> {

    private final Context context;
    private final UpdateListener listener;
    /**
     * Written on the background thread and read in onPostExecute; AsyncTask runs these callbacks
     * in order, so no locking is used.
     */
    private ArrayList<WallPost> posts;

    public NewsletterPostsTask(Context context, UpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        posts = new ArrayList<>();
    }

    @Override
    protected Void doInBackground(String... params) {
        return loadPosts(params);
    }

    protected Void loadPosts(String ...params){
        if (context != null) {
            DefaultContextBase db = new DefaultContextBase(context);
            Cursor cur = db.getNewsLetterList(params[0]);
            if (cur != null && cur.moveToFirst()) {
                do {
                    WallPost post = new WallPost();
                    post.Server_StudentID = cur.getInt(cur.getColumnIndex("Server_StudentID"));
                    post.Message_Title = cur.getString(cur.getColumnIndex("NewsLetter_Title"));
                    post.Message_Type = cur.getString(cur.getColumnIndex("MessageType"));
                    // Newsletter rows have no message count, so it is fixed at 0.
                    post.messageCount = 0;
                    post.MessageServerID = cur.getInt(cur.getColumnIndex("NewsLetter_ID"));
                    // Any non-zero value counts as read, including negative values.
                    post.Message_IsRead = cur.getInt(cur.getColumnIndex("Message_IsRead")) != 0;
                    post.Message_Body = cur.getString(cur.getColumnIndex("NewsLetter_Description"));
                    post.MessageCreatedOn = cur.getString(cur.getColumnIndex("NewsLetter_CreatedOn"));
                    post.PostedBy = cur.getString(cur.getColumnIndex("E_EmpName"));
                    post.CardType = cur.getString(cur.getColumnIndex("CardType"));
                    post.UpdatedDateTime = cur.getString(cur.getColumnIndex("UpdateOn"));
                    // The author is stored under both fields, so a reader of either field sees the
                    // same name.
                    post.E_EmpName = post.PostedBy;
                    posts.add(post);
                } while (cur.moveToNext());
            }

            if(cur != null) {
                cur.close();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        deliverPosts(result);
    }

    protected void deliverPosts(Void result){
        // An empty or missing list is only logged; the listener still gets it, or null if
        // onPreExecute never ran.
        if(posts == null || posts.isEmpty()) {
            Log.e("onPostExecute ", " no value for wall post ");
        }
        if(listener != null){
            listener.notifyResult(posts);
        }
    }
}
