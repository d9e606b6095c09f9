/*
 * Loads one message and its replies from the local database on a background thread and hands them
 * to a listener. doInBackground delegates to loadEventDetails. That method publishes each detail
 * row as a progress update, marks the message read, then builds a flat reply list. To build that
 * list, loadParentReplies and loadNestedReplies call each other and append to one shared list.
 * onProgressUpdate and onPostExecute run on the main thread and forward to the listener through
 * publishDetail and deliverDetails, which subclasses can override. The first row is flagged
 * isFirstRow, and each later row is retitled "Update n".
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.myly.kps.R;
import com.valtaren.model.sync.Attachment;
import com.valtaren.model.wall.EventDetail;

import java.util.ArrayList;

/**
 * Input is a string array, each progress step carries one EventDetail, and the final result is the
 * list of replies.
 */
public class MessageDetailTask extends AsyncTask<String, EventDetail, ArrayList<EventDetail>> {

    private final Context context;
    /**
     * Gets every published row through notifyResults and the reply list through notifyResult; it
     * is used without a null check, so it must be non-null.
     */
    private final UpdateListener listener;

    public MessageDetailTask(Context context, UpdateListener listener) {
        this.context = context;
        this.listener = listener;

    }


    @Override
    protected void onPreExecute() {

    }

    @Override
    protected ArrayList<EventDetail> doInBackground(String... params) {
        return loadEventDetails(params);
    }

    /**
     * When a first row exists, params needs three entries: [1] and [0] go to the detail query, [0]
     * is also the user id for the reply queries, and [2] goes to markMessageReadByType. It returns
     * null when the context is null or no row is found. Otherwise it returns only the replies,
     * possibly an empty list; the detail rows themselves reach the listener only as progress
     * updates.
     */
    protected ArrayList<EventDetail> loadEventDetails(String ... params){
        if (context != null) {
            DefaultContextBase db = new DefaultContextBase(context);
            Cursor mainCur = db.getMessageDetail(params[1], params[0]);
            if (mainCur != null && mainCur.moveToFirst()){

                EventDetail eventDetail = new EventDetail();
                eventDetail.isFirstRow = true;
                eventDetail.branchLogo = mainCur.getString(mainCur.getColumnIndex("BranchLogo"));
                eventDetail.isAdmin = mainCur.getInt(mainCur.getColumnIndex("IsAdmin")) == 1;
                eventDetail.postedBy = mainCur.getString(mainCur.getColumnIndex("E_EmpName"));
                eventDetail.schoolName = mainCur.getString(mainCur.getColumnIndex("SchoolName"));
                eventDetail.createDate = mainCur.getString(mainCur.getColumnIndex("CreateDate"));
                eventDetail.createTime = mainCur.getString(mainCur.getColumnIndex("CreateTime"));
                eventDetail.messageTitle = mainCur.getString(mainCur.getColumnIndex("Message_Title"));
                eventDetail.messageServerID = mainCur.getInt(mainCur.getColumnIndex("MessageServerID"));
                eventDetail.messageColor = mainCur.getString(mainCur.getColumnIndex("MessageColor"));
                eventDetail.message_Body = mainCur.getString(mainCur.getColumnIndex("Message_Body"));
                eventDetail.messagecount = mainCur.getInt(mainCur.getColumnIndex("messagecount"));
                eventDetail.schoolId = mainCur.getInt(mainCur.getColumnIndex("SchoolID"));
                eventDetail.branchId = mainCur.getString(mainCur.getColumnIndex("Branch_Id"));

                // The server id is turned into a string for the attachment query; the result is
                // null, not empty, when there are no attachments.
                eventDetail.attachmentArrayList =loadAttachments(eventDetail.messageServerID +"");

                // Holds the whole cursor row count, so a message with two updates gives 3; only
                // the first row carries this value.
                eventDetail.messageCount = mainCur.getCount();
                publishProgress(eventDetail);

                // every further row is published as a numbered update of the first one
                if(mainCur.moveToNext()) {
                    // Counts the later rows, so the second row becomes "Update 1" and the third
                    // "Update 2"; their own Message_Title column is read but then replaced.
                    int i = 1;
                    do {
                        EventDetail eventDetailUpdate = new EventDetail();
                        eventDetailUpdate.isFirstRow = false;
                        eventDetailUpdate.branchLogo = mainCur.getString(mainCur.getColumnIndex("BranchLogo"));
                        eventDetailUpdate.isAdmin = mainCur.getInt(mainCur.getColumnIndex("IsAdmin")) == 1;
                        eventDetailUpdate.postedBy = mainCur.getString(mainCur.getColumnIndex("E_EmpName"));
                        eventDetailUpdate.schoolName = mainCur.getString(mainCur.getColumnIndex("SchoolName"));
                        eventDetailUpdate.createDate = mainCur.getString(mainCur.getColumnIndex("CreateDate"));
                        eventDetailUpdate.createTime = mainCur.getString(mainCur.getColumnIndex("CreateTime"));
                        eventDetailUpdate.messageServerID = mainCur.getInt(mainCur.getColumnIndex("MessageServerID"));
                        eventDetailUpdate.messageColor = mainCur.getString(mainCur.getColumnIndex("MessageColor"));
                        eventDetailUpdate.message_Body = mainCur.getString(mainCur.getColumnIndex("Message_Body"));
                        eventDetailUpdate.messagecount = mainCur.getInt(mainCur.getColumnIndex("messagecount"));
                        eventDetailUpdate.schoolId = mainCur.getInt(mainCur.getColumnIndex("SchoolID"));
                        eventDetailUpdate.branchId = mainCur.getString(mainCur.getColumnIndex("Branch_Id"));

                        eventDetailUpdate.attachmentArrayList = loadAttachments(eventDetailUpdate.messageServerID + "");
                        eventDetailUpdate.messageTitle = "Update "+i;
                        publishProgress(eventDetailUpdate);
                        i++;
                    } while (mainCur.moveToNext());
                }

                // The detail cursor is closed before the replies are queried; the reply walk
                // starts only from the first row's server id.
                mainCur.close();
                // The message is marked read only on this path, where at least one detail row was
                // found.
                db.markMessageReadByType(params[1], params[2]);

                ArrayList<EventDetail> list = new ArrayList<>();
                loadParentReplies(eventDetail.messageServerID+"",list,params[0]);
                return list;
            }

            // Only the no-row case reaches this point, because the found case has already
            // returned.
            if (mainCur != null) {
                mainCur.close();
            }
        }
        return null;
    }

    /**
     * Returns null when the cursor is null or empty, and otherwise one Attachment per row holding
     * its name and URL; each call opens its own DefaultContextBase.
     */
    private ArrayList<Attachment> loadAttachments(String eventId) {
        Cursor cursor = new DefaultContextBase(context).getMessageByServerId(eventId);
        ArrayList<Attachment> list = null;
        if (cursor != null && cursor.moveToFirst()) {
            list = new ArrayList<>();
            do {
                Attachment attachment = new Attachment();
                attachment.setSchoolAttachment_Name(cursor.getString(cursor
                        .getColumnIndex("AttachmentName")));
                attachment.setAttachmentUrl(cursor.getString(cursor
                        .getColumnIndex("SchoolAttachment_URL")));
                list.add(attachment);
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        return list;
    }

    /**
     * Each parent reply is appended, and its nested replies are appended straight after it, so the
     * list comes out depth-first. The recursion ends only when a query returns no rows.
     */
    private void loadParentReplies(String serverId, ArrayList<EventDetail> list,String userId) {
        DefaultContextBase database = new DefaultContextBase(context);
        Cursor cursor = database.getParentMessageByMessageId(serverId, userId);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                EventDetail eventDetail = new EventDetail();
                eventDetail.createTime = cursor.getString(cursor.getColumnIndex("CreateTime"));
                eventDetail.createDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
                eventDetail.message_Body = cursor.getString(cursor
                        .getColumnIndex("ParentMessage_Body"));
                eventDetail.messageTitle = cursor.getString(cursor
                        .getColumnIndex("ParentMessage_Title"));
                int parentId = cursor.getInt(cursor.getColumnIndex("ParentMessageID"));
                // Replies get a fixed localized label as their author instead of a value from the
                // cursor.
                eventDetail.postedBy = context.getString(R.string.replied);
                // Date and time are joined with a space so they fit the input pattern; for
                // example, "05 Mar 2021" and "04:30 PM" become "05 Mar 2021 04:30 PM".
                eventDetail.createDate = DateUtils.reformat(
                        "dd MMM yyyy hh:mm a", "hh:mm a 'on' dd MMM yyyy",
                        eventDetail.createDate + " " + eventDetail.createTime);

                 list.add(eventDetail);
                // Reuses this method's database instance; the nested query is keyed by this row's
                // ParentMessageID.
                loadNestedReplies(database, list, parentId+"",userId);
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();

    }

    /**
     * Shares the caller's list and database. Each row's server id is passed back to
     * loadParentReplies, so the two methods alternate down the reply tree.
     */
    private void loadNestedReplies(DefaultContextBase database, ArrayList<EventDetail> list,
                                    String serverId,String userId) {
        Cursor cursor = database.getMessageWithSender(serverId,userId);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                EventDetail eventDetail = new EventDetail();

                eventDetail.createTime = cursor.getString(cursor
                        .getColumnIndex("CreateTime"));
                eventDetail.createDate = cursor.getString(cursor
                        .getColumnIndex("CreateDate"));
                eventDetail.message_Body = cursor.getString(cursor
                        .getColumnIndex("Message_Body"));
                eventDetail.messageTitle = cursor.getString(cursor
                        .getColumnIndex("Message_Title"));
                eventDetail.postedBy = cursor.getString(cursor
                        .getColumnIndex("E_EmpName"));
                eventDetail.messageServerID = cursor.getInt(cursor
                        .getColumnIndex("MessageServerID"));
                // This input pattern starts with a day-of-week field, unlike the parent-reply
                // pattern, so the stored date here is expected to begin with a weekday name.
                eventDetail.createDate = DateUtils.reformat(
                        "EEE dd MMM yyyy hh:mm a", "hh:mm a 'on' dd MMM yyyy",
                        eventDetail.createDate + " " + eventDetail.createTime);

                list.add(eventDetail);
                int serverID = eventDetail.messageServerID;
                loadParentReplies(serverID+"",list,userId);
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
    }

    @Override
    protected void onProgressUpdate(EventDetail... values) {
        publishDetail(values);
    }

    @Override
    protected void onPostExecute(ArrayList<EventDetail> eventDetails) {
        deliverDetails(eventDetails);
    }

    protected void publishDetail(EventDetail ... eventDetails){
        // Only the first value is forwarded; every publishProgress call in this class passes
        // exactly one item.
        listener.notifyResults(eventDetails[0]);
    }

    protected void deliverDetails(ArrayList<EventDetail> eventDetails){
        // Gets null when loadEventDetails found no detail row or had no context.
        listener.notifyResult( eventDetails);
    }
}
