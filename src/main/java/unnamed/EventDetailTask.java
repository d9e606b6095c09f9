/*
 * Loads one assignment and its follow-up rows from DefaultContextBase in the background and
 * streams each one to the listener as an EventDetail, one progress update per row. The assignment
 * is marked read before its rows are read. The first row becomes a header entry carrying the
 * title, due date and total row count, and each later row becomes an entry titled Update 1, Update
 * 2 and so on. Attachments are looked up per row by its Assignement_ID. No final result is
 * delivered, since onPostExecute is not overridden.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.valtaren.model.sync.Attachment;
import com.valtaren.model.wall.EventDetail;

import java.util.ArrayList;

public class EventDetailTask extends AsyncTask<String, EventDetail, Void> {

    private final Context context;
    private final UpdateListener listener;

    public EventDetailTask(Context context, UpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() { }

    @Override
    protected Void doInBackground(String... params) {
        return loadEvent(params);
    }

    @Override
    protected void onProgressUpdate(final EventDetail... values) {
        deliverProgress(values);
    }

    protected Void loadEvent(String... params) {
        // With a null context nothing is read and the listener receives no update.
        if (context != null) {
            DefaultContextBase db = new DefaultContextBase(context);
            String schoolId = params[0];
            String branchId = params[1];

            // Argument order: params[1] is passed first and params[0] second, both here and to
            // getAssignmentDetail.
            db.markAssignmentRead(branchId, schoolId);
            Cursor cursor = db.getAssignmentDetail(branchId, schoolId);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String reportedBy = cursor.getString(cursor.getColumnIndex("E_EmpName"));
                    // The literal text null from the store is treated like a missing name and
                    // shown as empty.
                    if(reportedBy == null || reportedBy.equalsIgnoreCase("null"))
                    {
                        reportedBy = "";
                    }
                    // Example: a MessageType of T and a title of N give T-N.
                    String messageTitle = cursor.getString(cursor.getColumnIndex("MessageType")) +
                            "-" + cursor.getString(cursor.getColumnIndex("Assignement_Title"));
                    final EventDetail firstPost = new EventDetail();
                    firstPost.isFirstRow = true;
                    firstPost.messageTitle = messageTitle;
                    firstPost.createDate = cursor.getString(cursor.getColumnIndex("Assignement_CreatedOn"));
                    firstPost.message_Body = cursor.getString(cursor.getColumnIndex("Assignement_Description"));
                    firstPost.messageServerID = cursor.getInt(cursor.getColumnIndex("Assignement_ID"));
                    firstPost.schoolId = cursor.getInt(cursor.getColumnIndex("Student_SchoolID"));
                    firstPost.branchId = cursor.getString(cursor.getColumnIndex("Student_BranchID"));
                    firstPost.postedBy = reportedBy;
                    // The due date is carried in messageColor, and only for the header row.
                    firstPost.messageColor = cursor.getString(cursor.getColumnIndex("Assignement_DueDate"));
                    firstPost.isAdmin = false;
                    // createDate is read in 24-hour form, rewritten to a 12-hour form with AM/PM,
                    // then passed to formatTimeOrDate in that 12-hour form.
                    firstPost.createDate = DateUtils.reformat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd hh:mm a", firstPost.createDate);
                    firstPost.createDate = DateUtils.formatTimeOrDate("yyyy-MM-dd hh:mm a", firstPost.createDate);

                    // messageCount is the number of cursor rows with the header included, e.g. 3
                    // for a header and two updates.
                    firstPost.messageCount = cursor.getCount();
                    firstPost.attachmentArrayList = loadAttachments("" + firstPost.messageServerID);
                    // The header is published before later rows are read, so the listener receives
                    // entries in cursor order.
                    publishProgress(firstPost);

                    if (cursor.moveToNext()) {
                        int count = 1;
                        do {
                            String postedBy = cursor.getString(cursor.getColumnIndex("E_EmpName"));
                            if(postedBy == null || postedBy.equalsIgnoreCase("null"))
                            {
                                postedBy = "";
                            }
                            EventDetail wallPost = new EventDetail();
                            wallPost.isFirstRow = false;
                            wallPost.isAdmin = false;
                            wallPost.createDate = cursor.getString(cursor.getColumnIndex("Assignement_CreatedOn"));
                            wallPost.message_Body = cursor.getString(cursor.getColumnIndex("Assignement_Description"));
                            wallPost.messageServerID = cursor.getInt(cursor.getColumnIndex("Assignement_ID"));
                            wallPost.schoolId = cursor.getInt(cursor.getColumnIndex("Student_SchoolID"));
                            wallPost.branchId = cursor.getString(cursor.getColumnIndex("Student_BranchID"));
                            wallPost.postedBy = postedBy;
                            wallPost.createDate = DateUtils.reformat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd hh:mm a", wallPost.createDate);
                            wallPost.createDate = DateUtils.formatTimeOrDate("yyyy-MM-dd hh:mm a", wallPost.createDate);
                            // count starts at 1 for the second cursor row, so the rows after the
                            // header are titled Update 1, Update 2 and so on.
                            wallPost.messageTitle = "Update " + count;
                            wallPost.attachmentArrayList = loadAttachments("" + wallPost.messageServerID);
                            publishProgress(wallPost);
                            count++;
                        } while (cursor.moveToNext());
                    }
                }
                cursor.close();
            }
        }
        return null;
    }

    protected void deliverProgress(final EventDetail... values) {
        // Only the first value is forwarded, wrapped in a one-element array.
        listener.notifyResults(new EventDetail[]{values[0]});
    }

    /**
     * Returns null rather than an empty list when there are no attachments; a fresh
     * DefaultContextBase is created on each call.
     */
    private ArrayList<Attachment> loadAttachments(final String messageId)
    {
        DefaultContextBase db = new DefaultContextBase(context);
        final Cursor cursor = db.getAssignmentAttachments(messageId);
        ArrayList<Attachment> attachments = null;
        if(cursor != null && cursor.moveToFirst()) {

            attachments = new ArrayList<>();
            do {
                final Attachment attachment = new Attachment();
                attachment.setSchoolAttachment_Name(cursor.getString(cursor.getColumnIndex("AssignementAttachment_ActualName")));
                attachment.setAttachmentUrl(cursor.getString(cursor.getColumnIndex("AssignementAttachment_URL")));
                attachments.add(attachment);
            } while (cursor.moveToNext());
        }

        if(cursor != null) {
            cursor.close();
        }

        return attachments;
    }
}
