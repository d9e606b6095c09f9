/*
 * Maps each fee row returned for params[0] and params[1] into a WallPost, so fee records travel in
 * the wall's post model, and hands the list to the listener on completion. The list is created in
 * onPreExecute on the main thread, filled in doInBackground and passed on in onPostExecute; no
 * progress is published.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

/**
 * Task that loads fee records as wall posts in a background thread.
 */
public class FeeWallPostTask extends AsyncTask<String, Void, Void> {

    private final Context context;
    private final UpdateListener listener;
    /**
     * This field is null until onPreExecute runs. AsyncTask calls that before doInBackground, so
     * the background loop can add to it.
     */
    private ArrayList<WallPost> posts;

    public FeeWallPostTask(Context context, UpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        posts = new ArrayList<>();
    }

    @Override
    protected Void doInBackground(String... params) {
        // Without a context no query runs, and the listener later receives the empty list.
        if (context != null) {
            final DefaultContextBase dbHandler = new DefaultContextBase(context);
            // Both params[0] and params[1] are required; calling with fewer arguments throws
            // ArrayIndexOutOfBoundsException.
            Cursor cursor = dbHandler.getFeeList(params[0], params[1]);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        WallPost post = new WallPost();
                        post.Server_StudentID = cursor.getInt(cursor.getColumnIndex("Fee_StudentID"));
                        post.Message_Title = cursor.getString(cursor.getColumnIndex("Fee_Title"));
                        post.Message_Type = cursor.getString(cursor.getColumnIndex("Fee_Type"));
                        post.messageCount = 0;
                        post.MessageServerID = cursor.getInt(cursor.getColumnIndex("Fee_ServerID"));
                        // Any non-zero stored value marks the fee as read.
                        post.Message_IsRead = (cursor.getInt(cursor.getColumnIndex("Fee_IsRead")) != 0);
                        // Several post fields carry fee data instead: MessageColor gets the due
                        // date, CreateTime gets the amount and isDeletedEvent gets the fee status,
                        // so readers of these posts must interpret those fields that way.
                        post.MessageColor = cursor.getString(cursor.getColumnIndex("Fee_DueDate"));
                        post.CreateTime = cursor.getString(cursor.getColumnIndex("Fee_Amount"));
                        post.Message_Body = cursor.getString(cursor.getColumnIndex("Fee_Description"));
                        post.MessageCreatedOn = cursor.getString(cursor.getColumnIndex("Fee_DateCreatedOn"));
                        post.PostedBy = cursor.getString(cursor.getColumnIndex("E_EmpName"));
                        post.SchoolName = cursor.getString(cursor.getColumnIndex("Fee_SchoolName"));
                        post.SchoolLogo = cursor.getString(cursor.getColumnIndex("Fee_SchoolLogo"));
                        post.CardType = cursor.getString(cursor.getColumnIndex("CardType"));
                        post.isDeletedEvent = cursor.getString(cursor.getColumnIndex("Fee_Status"));
                        post.UpdatedDateTime = cursor.getString(cursor.getColumnIndex("UpdatedDateTime"));
                        post.E_EmpName = post.PostedBy;
                        posts.add(post);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        deliverFeePosts(aVoid);
    }

    protected void deliverFeePosts(Void aVoid) {
        // An empty result is only logged; a non-null listener is still notified with the empty
        // list.
        if (posts == null || posts.isEmpty()) {
            Log.e("onPostExecute ",
                    " no value for wall post ");
        }
        if (listener != null) {
            listener.notifyResult(posts);
        }
    }

}
