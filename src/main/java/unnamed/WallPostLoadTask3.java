/*
 * Builds the wall list of messages for params[0] from the local database on a background thread
 * and delivers it to the listener on the main thread. Rows whose type is "parent message", in any
 * case, are not mapped from the list cursor. Instead, the first row of a chat query keyed by the
 * row's unique id is used. All other rows are copied directly. As in the other list tasks,
 * onPreExecute creates the shared posts list, doInBackground fills it, and onPostExecute delivers
 * it.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

public class WallPostLoadTask3 extends AsyncTask<String, Void, Void> {

    private final Context context;
    private final UpdateListener listener;
    /**
     * Created in onPreExecute and filled on the background thread before onPostExecute reads it.
     */
    private ArrayList<WallPost> posts;

    public WallPostLoadTask3(Context context, UpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        posts = new ArrayList<>();
    }

    @Override
    protected Void doInBackground(String... params) {
        return loadMessages(params);
    }

    protected Void loadMessages(String ...params){
        if (context != null) {
            DefaultContextBase db = new DefaultContextBase(context);
            Cursor cur = db.getMessagesList(params[0]);
            if (cur != null && cur.moveToFirst()) {

                do {
                    WallPost post;
                    String uniqueId = cur.getString(cur.getColumnIndex("MessageUniqueId"));
                    String messageType =  cur.getString(cur.getColumnIndex("Message_Type"));
                    // parent messages are read from their own table
                    if(messageType.equalsIgnoreCase("parent message")){
                        // Only the first row of this cursor is used, and the cursor is closed
                        // right after.
                        Cursor parentMessageCursor = db.getChatMessages(uniqueId + "", "1");
                        // When the chat query returns no row, this list entry is dropped, so the
                        // wall can end up with fewer posts than the list cursor had rows.
                        if (parentMessageCursor != null && parentMessageCursor.moveToFirst()) {
                            post = new WallPost();
                            post.ParentMessageID = parentMessageCursor.getInt(parentMessageCursor.getColumnIndex("ParentMessageID"));
                            post.Server_StudentID = parentMessageCursor.getInt(parentMessageCursor.getColumnIndex("Server_StudentID"));
                            post.Message_Title = parentMessageCursor.getString(parentMessageCursor.getColumnIndex("Message_Title"));
                            post.Message_Type = messageType;
                            post.messageCount = 0;
                            // Both the parent id and the server id come from the ParentMessageID
                            // column.
                            post.MessageServerID = parentMessageCursor.getInt(parentMessageCursor.getColumnIndex("ParentMessageID"));
                            post.CreateDate = parentMessageCursor.getString(parentMessageCursor.getColumnIndex("CreateDate"));
                            // Parent-message posts are always shown as read, with an empty color
                            // and category, a count of 0 and the fixed card type "Message".
                            post.Message_IsRead = true;
                            post.MessageColor = "";
                            post.CreateTime = parentMessageCursor.getString(parentMessageCursor.getColumnIndex("CreateTime"));
                            post.Message_Body = parentMessageCursor.getString(parentMessageCursor.getColumnIndex("Message_Body"));
                            post.MessageCreatedOn = parentMessageCursor.getString(parentMessageCursor.getColumnIndex("MessageCreatedOn"));
                            post.Message_Category ="";
                            // For parent messages, this field is filled from the isParentMsg
                            // column rather than a deleted flag.
                            post.isDeletedEvent = parentMessageCursor.getString(parentMessageCursor.getColumnIndex("isParentMsg"));
                            post.PostedBy = parentMessageCursor.getString(parentMessageCursor.getColumnIndex("postedBy"));
                            post.CardType = "Message";
                            post.MessageUniqueId = uniqueId;
                            posts.add(post);
                        }
                        if(parentMessageCursor != null){
                            parentMessageCursor.close();
                        }
                    }else  {
                        post = new WallPost();
                        post.ParentMessageID = cur.getInt(cur.getColumnIndex("ParentMessageID"));
                        post.Server_StudentID = cur.getInt(cur.getColumnIndex("Server_StudentID"));
                        post.Message_Title = cur.getString(cur.getColumnIndex("Message_Title"));
                        post.Message_Type = messageType;
                        // Ordinary rows take their count, read flag and admin flag from the list
                        // cursor; the read and admin flags are true only for values greater than
                        // 0.
                        post.messageCount = cur.getInt(cur.getColumnIndex("messagecount"));
                        post.MessageServerID = cur.getInt(cur.getColumnIndex("MessageServerID"));
                        post.CreateDate = cur.getString(cur.getColumnIndex("CreateDate"));
                        post.Message_IsRead = cur.getInt(cur.getColumnIndex("Message_IsRead")) > 0;
                        post.MessageColor = cur.getString(cur.getColumnIndex("MessageColor"));
                        post.CreateTime = cur.getString(cur.getColumnIndex("CreateTime"));
                        post.Message_Body = cur.getString(cur.getColumnIndex("Message_Body"));
                        post.MessageCreatedOn = cur.getString(cur.getColumnIndex("MessageCreatedOn"));
                        post.Message_Category = cur.getString(cur.getColumnIndex("Message_Category"));
                        post.PostedBy = cur.getString(cur.getColumnIndex("PostedBy"));
                        post.SchoolName = cur.getString(cur.getColumnIndex("SchoolName"));
                        post.SchoolOldlogo = cur.getString(cur.getColumnIndex("SchoolOldlogo"));
                        post.CardType = cur.getString(cur.getColumnIndex("CardType"));
                        post.isDeletedEvent = cur.getString(cur.getColumnIndex("isDeletedEvent"));
                        post.UpdatedDateTime = cur.getString(cur.getColumnIndex("UpdatedDateTime"));
                        post.IsAdmin = cur.getInt(cur.getColumnIndex("IsAdmin")) > 0;
                        post.SchoolLogo = cur.getString(cur.getColumnIndex("SchoolLogo"));
                        post.E_EmpName = cur.getString(cur.getColumnIndex("E_EmpName"));
                        // Both branches keep the unique id from the list cursor, so each post can
                        // be matched back to its list row.
                        post.MessageUniqueId = uniqueId ;
                        posts.add(post);
                    }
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
        // An empty list is logged but still delivered, so the listener must cope with an empty
        // wall.
        if(posts == null || posts.isEmpty()) {
            Log.e("onPostExecute ", " no value for wall post ");
        }
        if(listener != null){
            listener.notifyResult(posts);
        }
    }
}
