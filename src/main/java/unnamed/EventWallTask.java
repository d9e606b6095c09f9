/*
 * Reads event rows from DefaultContextBase on a background thread, turns each into a WallPost
 * marked as read, and hands the whole list to the listener once the task finishes. The list is
 * empty but not null when the context is null, the cursor is null or it has no rows.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

public class EventWallTask extends AsyncTask<String, ArrayList<WallPost>, ArrayList<WallPost>> {

    private final Context context;
    private final UpdateListener listener;

    public EventWallTask(Context context, UpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected ArrayList<WallPost> doInBackground(String... params) {
        return loadEvents(params);
    }

    @Override
    protected void onPostExecute(final ArrayList<WallPost> result) {
        deliverEvents(result);
    }

    protected ArrayList<WallPost> loadEvents(String... params) {
        final ArrayList<WallPost> wallPostList = new ArrayList<>();
        if (context != null) {
            DefaultContextBase db = new DefaultContextBase(context);
            // params[0] and params[1] go to the query; params[1] is also stored as every post's
            // UpdatedDateTime.
            final Cursor cursor = db.queryEvents(params[0], params[1]);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        final WallPost wallPost = new WallPost();
                        wallPost.MessageServerID = cursor.getInt(cursor.getColumnIndex("Event_ServerID"));
                        wallPost.Message_Title = cursor.getString(cursor.getColumnIndex("Event_Title"));
                        wallPost.Message_Body = cursor.getString(cursor.getColumnIndex("Event_Description"));
                        wallPost.CreateDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        wallPost.CreateTime = cursor.getString(cursor.getColumnIndex("CreatedTime"));
                        wallPost.E_EmpName = cursor.getString(cursor.getColumnIndex("E_EmpName"));
                        // The FromDate column fills both MessageCreatedOn and MessageColor.
                        wallPost.MessageCreatedOn = cursor.getString(cursor.getColumnIndex("FromDate"));
                        wallPost.PostedBy = wallPost.E_EmpName;
                        wallPost.MessageColor = cursor.getString(cursor.getColumnIndex("FromDate"));
                        wallPost.UpdatedDateTime = params[1];
                        wallPost.isDeletedEvent = cursor.getString(cursor.getColumnIndex("isDeleted"));
                        wallPost.CardType = cursor.getString(cursor.getColumnIndex("CardType"));
                        wallPost.Message_IsRead = true;
                        wallPostList.add(wallPost);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        return wallPostList;
    }

    protected void deliverEvents(final ArrayList<WallPost> result) {
        // Runs on the main thread with the list built in loadEvents.
        listener.notifyResult(result);
    }
}
