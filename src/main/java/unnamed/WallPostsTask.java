/*
 * Loads the assignment list for params[0] and the student id fixed at construction, turning each
 * row into a WallPost. The list lives in a field: onPreExecute creates it on the main thread,
 * loadPosts fills it in the background, and deliverPosts hands it to the listener in
 * onPostExecute. loadPosts therefore relies on the task having been started through execute.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

public class WallPostsTask extends AsyncTask<String, Void, Void> {

    private final Context context;
    /**
     * Replaced with a new list on each onPreExecute; the background thread adds to it and the main
     * thread reads it afterwards.
     */
    private ArrayList<WallPost> posts;
    private final UpdateListener listener;
    private final int studentId;

    public WallPostsTask(Context context, UpdateListener listener, int studentId) {
        this.context = context;
        this.listener = listener;
        this.studentId = studentId;
    }

    @Override
    protected void onPreExecute() {
        posts = new ArrayList<>();
    }

    @Override
    protected Void doInBackground(String... params) {
        return loadPosts(params);
    }

    @Override
    protected void onPostExecute(final Void result) {
        deliverPosts(result);
    }

    protected Void loadPosts(String... params) {
        if (context != null) {
            DefaultContextBase db = new DefaultContextBase(context);

            final Cursor cursor = db.getAssignmentList(params[0], studentId);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        final WallPost wallPost = new WallPost();
                        wallPost.Server_StudentID = cursor.getInt(cursor.getColumnIndex("Server_StudentID"));
                        wallPost.Message_Title = cursor.getString(cursor.getColumnIndex("Assignement_Title"));
                        wallPost.Message_Type = cursor.getString(cursor.getColumnIndex("MessageType"));
                        // Assignments carry no message count here, so it is fixed at 0.
                        wallPost.messageCount = 0;
                        wallPost.MessageServerID = cursor.getInt(cursor.getColumnIndex("Assignement_ID"));
                        int messageIsRead = cursor.getInt(cursor.getColumnIndex("Message_IsRead"));
                        // Any non-zero Message_IsRead, negative values included, counts as read.
                        wallPost.Message_IsRead = (messageIsRead == 0) ? false : true;
                        wallPost.Message_Body = cursor.getString(cursor.getColumnIndex("Assignement_Description"));
                        wallPost.MessageCreatedOn = cursor.getString(cursor.getColumnIndex("Assignement_CreatedOn"));
                        wallPost.PostedBy = cursor.getString(cursor.getColumnIndex("E_EmpName"));
                        wallPost.CardType = cursor.getString(cursor.getColumnIndex("CardType"));
                        wallPost.UpdatedDateTime = cursor.getString(cursor.getColumnIndex("UpdateOn"));
                        // E_EmpName mirrors PostedBy, both taken from the E_EmpName column.
                        wallPost.E_EmpName = wallPost.PostedBy;
                        posts.add(wallPost);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    protected void deliverPosts(final Void result) {
        // An empty list is only logged; the listener is still notified with it.
        if(posts == null || posts.isEmpty()) {
            Log.e("onPostExecute ", " no value for wall post ");
        }
        if(listener != null) {
            listener.notifyResult(posts);
        }
    }
}
