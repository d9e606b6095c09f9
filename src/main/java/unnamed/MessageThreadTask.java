/*
 * Loads the reply thread for a message on a background thread. It takes the thread id as the first
 * MessageUniqueId from getParentReplyMessageIds and reports it with the stored chat message count
 * as one progress string. It then reads the chat rows for that id and session into EventDetail
 * objects. Attachments are fetched per row through the same DefaultContextBase, and the finished
 * list, or null, goes to the listener in onPostExecute.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.valtaren.model.sync.Attachment;
import com.valtaren.model.wall.EventDetail;

import java.util.ArrayList;

public class MessageThreadTask extends AsyncTask<String, String, ArrayList<EventDetail>> {

    private final Context context;
    private final UpdateListener listener;

    public MessageThreadTask(Context context, UpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected ArrayList<EventDetail> doInBackground(String... params) {
        return loadMessageThread(params);
    }

    @Override
    protected void onPostExecute(final ArrayList<EventDetail> result) {
        deliverThread(result);
    }

    @Override
    protected void onProgressUpdate(String... values) {
        reportProgress(values);
    }

    protected ArrayList<EventDetail> loadMessageThread(String... params) {
        ArrayList<EventDetail> result = null;
        if (context != null) {
            DefaultContextBase db = new DefaultContextBase(context);
            String branchId = params[0];
            String schoolId = params[1];
            String sessionId = params[2];

            Cursor cursor = db.getParentReplyMessageIds(branchId, schoolId);
            // Stays 0 when the cursor is null or empty; 0 is then reported and no chat rows are
            // read.
            long MessageUniqueId = 0;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    MessageUniqueId = cursor.getLong(cursor.getColumnIndex("MessageUniqueId"));
                }
            }
            if(cursor != null) {
                cursor.close();
            }

            // Progress has the form id@count, e.g. 42@5 for thread 42 with five stored messages;
            // with no thread it is 0@ followed by the count looked up for 0.
            publishProgress(MessageUniqueId + "@" + db.getChatMessageCount("" + MessageUniqueId));
            if(MessageUniqueId > 0) {
                cursor = db.getChatMessages(MessageUniqueId+"", sessionId);
                if(cursor!= null && cursor.moveToFirst()) {
                    // result is created only once a chat row exists, so the listener receives
                    // null, not an empty list, when there is no thread or no rows.
                    result = new ArrayList<>();
                    do {
                        EventDetail detail = new EventDetail();
                        detail.messageServerID = cursor.getInt(cursor.getColumnIndex("ParentMessageID"));
                        detail.createDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
                        detail.createTime = cursor.getString(cursor.getColumnIndex("CreateTime"));
                        detail.message_Body = cursor.getString(cursor.getColumnIndex("Message_Body"));
                        detail.postedBy = cursor.getString(cursor.getColumnIndex("postedBy"));
                        detail.schoolId = cursor.getInt(cursor.getColumnIndex("Student_SchoolID"));
                        detail.branchId = cursor.getString(cursor.getColumnIndex("Student_BranchID"));
                        // Only an isParentMsg of exactly 1 marks the parent; any other value is
                        // treated as a reply.
                        detail.isFirstRow = ((cursor.getInt(cursor.getColumnIndex("isParentMsg"))) == 1) ? true : false;

                        // Taken together, the two checks load attachments for every reply and for
                        // a parent posted by Teacher (ignoring case); only a parent from anyone
                        // else gets none.
                        if(detail.postedBy.equalsIgnoreCase("Teacher")) {
                            detail.attachmentArrayList = loadAttachments(db, ""+detail.messageServerID);
                        }

                        if(!detail.isFirstRow) {
                            detail.attachmentArrayList = loadAttachments(db, ""+detail.messageServerID);
                        }
                        result.add(detail);
                    } while (cursor.moveToNext());
                }

                if(cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }

    protected void reportProgress(String... values) {
        // Only the first progress string is forwarded, wrapped in a one-element array.
        listener.notifyResults(new String[]{values[0]});
    }

    protected void deliverThread(final ArrayList<EventDetail> result) {
        listener.notifyResult(result);
    }

    /**
     * Looks up attachments by the row's ParentMessageID through the caller's db, returning null
     * when there are none.
     */
    private ArrayList<Attachment> loadAttachments(final DefaultContextBase db, final String postID) {
        final Cursor cursor = db.getMessageByServerId(postID);
        ArrayList<Attachment> attachments = null;
        if(cursor != null && cursor.moveToFirst()) {
            attachments = new ArrayList<>();
            do {
                final Attachment attachment = new Attachment();
                attachment.setSchoolAttachment_Name(cursor.getString(cursor.getColumnIndex("AttachmentName")));
                attachment.setAttachmentUrl(cursor.getString(cursor.getColumnIndex("SchoolAttachment_URL")));
                attachments.add(attachment);
            } while (cursor.moveToNext());
        }
        if(cursor != null) {
            cursor.close();
        }
        return attachments;
    }
}
