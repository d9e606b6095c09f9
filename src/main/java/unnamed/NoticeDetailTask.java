/*
 * Shows one notice for one student from the local database on a background thread. params[0] is
 * the student id and params[1] the notice id. The notice is marked read, its rows are queried, and
 * each row is sent as a progress update to the listener's notifyResults. The first row is flagged
 * isFirstRow, and each later row is titled "Update n". Each row carries attachments looked up by
 * its own Notice_ID. No result is delivered at the end.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.valtaren.model.sync.Attachment;
import com.valtaren.model.wall.EventDetail;

import java.util.ArrayList;

/**
 * Progress items are EventDetail objects, and the Void result means onPostExecute delivers
 * nothing.
 */
public class NoticeDetailTask extends AsyncTask<String, EventDetail, Void> {

    private final Context context;
    private final UpdateListener listener;

    public NoticeDetailTask(Context context, UpdateListener listener) {
        this.context = context;
        this.listener = listener;

    }
    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Void doInBackground(String... params) {
        return loadNotice(params);
    }

    /**
     * Always returns null. The read mark is written before the detail query runs, so it still
     * applies when the query finds no rows.
     */
    protected Void loadNotice(String ... params){
        if (context != null) {
            DefaultContextBase database = new DefaultContextBase(context);
            String studentId = params[0];
            String noticeId = params[1];
            database.markNoticeRead(noticeId, studentId);
            Cursor cursor = database.getNoticeDetail(noticeId, studentId);
            if( cursor != null) {
                if(cursor.moveToFirst()){
                    String empName = cursor.getString(cursor.getColumnIndex("E_EmpName"));
                    // Both a null author and the stored text "null" in any case become an empty
                    // string, so the display never shows "null".
                    if(empName == null || empName.equalsIgnoreCase("null")){
                        empName = "";
                    }

                    EventDetail eventDetail = new EventDetail();
                    eventDetail.isFirstRow = true;
                    eventDetail.messageTitle = cursor.getString(cursor
                            .getColumnIndex("Notice_Title"));
                    eventDetail.createDate = cursor.getString(cursor
                            .getColumnIndex("Notice_CreatedOn"));
                    eventDetail.message_Body = cursor.getString(cursor
                            .getColumnIndex("Notice_Description"));
                    eventDetail.messageServerID = cursor.getInt(cursor
                            .getColumnIndex("Notice_ID"));
                    eventDetail.schoolId = cursor.getInt(cursor
                            .getColumnIndex("Student_SchoolID"));
                    eventDetail.branchId = cursor.getString(cursor
                            .getColumnIndex("Student_BranchID"));
                    eventDetail.postedBy = empName;
                    // Notices never have an admin author, so this stays false for every row.
                    eventDetail.isAdmin = false;

                    // The stored 24-hour timestamp is first rewritten in the 12-hour pattern, and
                    // that same pattern is then handed to formatTimeOrDate; for example,
                    // "2021-03-05 16:30:00" becomes "2021-03-05 04:30 PM" between the two calls.
                    eventDetail.createDate = DateUtils.reformat(
                            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd hh:mm a",
                            eventDetail.createDate);

                    eventDetail.createDate = DateUtils.formatTimeOrDate(
                            "yyyy-MM-dd hh:mm a", eventDetail.createDate);
                    // The row count is set only on the first row; one original and two updates
                    // give 3.
                    eventDetail.messageCount = cursor.getCount();

                    eventDetail.attachmentArrayList = loadAttachments(eventDetail.messageServerID + "");
                    publishProgress(eventDetail);

                    // every further row is published as a numbered update of the first one
                    if(cursor.moveToNext()) {
                        // The numbering starts at 1 for the second cursor row.
                        int i = 1;
                        do {
                            empName = cursor.getString(cursor.getColumnIndex("E_EmpName"));
                            if(empName == null || empName.equalsIgnoreCase("null")){
                                empName = "";
                            }
                            EventDetail eventDetailUpdate = new EventDetail();
                            eventDetailUpdate.isFirstRow = false;
                            eventDetailUpdate.isAdmin = false;
                            // The title column is never read for update rows; the title is set
                            // below from the counter.
                            eventDetailUpdate.createDate = cursor
                                    .getString(cursor.getColumnIndex("Notice_CreatedOn"));
                            eventDetailUpdate.message_Body = cursor.getString(cursor
                                    .getColumnIndex("Notice_Description"));
                            eventDetailUpdate.messageServerID = cursor.getInt(cursor
                                    .getColumnIndex("Notice_ID"));
                            eventDetailUpdate.schoolId = cursor.getInt(cursor
                                    .getColumnIndex("Student_SchoolID"));
                            eventDetailUpdate.branchId = cursor.getString(cursor
                                    .getColumnIndex("Student_BranchID"));
                            eventDetailUpdate.postedBy = empName;
                            eventDetailUpdate.createDate = DateUtils.reformat("yyyy-MM-dd HH:mm:ss",
                                    "yyyy-MM-dd hh:mm a", eventDetailUpdate.createDate);
                            eventDetailUpdate.createDate = DateUtils.formatTimeOrDate("yyyy-MM-dd hh:mm a",
                                    eventDetailUpdate.createDate);
                            eventDetailUpdate.messageTitle = "Update " + i;
                            eventDetailUpdate.attachmentArrayList = loadAttachments(eventDetailUpdate.messageServerID + "");
                            publishProgress(eventDetailUpdate);
                            i++;
                        } while (cursor.moveToNext());
                    }
                }
                // Closes the cursor on both the empty and the non-empty path.
                cursor.close();
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(EventDetail... values) {
        publishDetail(values);
    }

    protected void publishDetail(EventDetail ... eventDetails){
        // The listener is used without a null check, and only the first value of each update is
        // forwarded.
        listener.notifyResults(eventDetails[0]);
    }

    /**
     * Gives one Attachment per row, with the actual name and URL, or null when the cursor is null
     * or empty.
     */
    private ArrayList<Attachment> loadAttachments(String id) {
        Cursor cursor = new DefaultContextBase(context).getNoticeAttachments(id);
        ArrayList<Attachment> list = null;
        if (cursor != null && cursor.moveToFirst()) {
            list = new ArrayList<>();
            do {
                Attachment attachment = new Attachment();
                attachment.setSchoolAttachment_Name(cursor
                        .getString(cursor
                                .getColumnIndex("NoticeAttachment_ActualName")));
                attachment.setAttachmentUrl(cursor.getString(cursor
                        .getColumnIndex("NoticeAttachment_URL")));
                list.add(attachment);
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        return list;
    }


}
