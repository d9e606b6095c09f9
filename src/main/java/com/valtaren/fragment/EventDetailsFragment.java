/*
 * Shows one detail screen for a group or club wall post, a school event, a leave application, a
 * special request or an attendance update. The arguments carry either a serialized WallPost or a
 * message id; onCreateView reads them, onViewCreated looks up the views, and onResume picks a
 * branch, colours the screen and fills the views from local database cursors through
 * DefaultContextBase. An id of the form "id_type" is split so that loadLeaveDetails and
 * loadAttendanceUpdate can read the type from a shared field. The Android lifecycle runs onStart
 * before onResume, so userId is already read from preferences when the loaders run their queries.
 * For leave and request messages, attachment rows become tappable items that either open an
 * already downloaded file or start a download service.
 */
package com.valtaren.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myly.kps.R;
import com.valtaren.model.sync.Attachment;
import com.valtaren.model.wall.WallPost;
import com.valtaren.service.DownloadIntentService;

import java.io.File;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.DateUtils;
import unnamed.DefaultContextBase;

public class EventDetailsFragment extends BaseFragment {
    /**
     * Set only when the fragment was built through newInstance(WallPost); otherwise null, which
     * sends onResume down the message-id path instead.
     */
    private WallPost wallPost;
    /**
     * Holds either a plain event id or a combined "id_type" string; it is null when the fragment
     * was built from a wall post.
     */
    private String messageId;
    private ImageView iconImageView;
    private TextView titleTextView;
    private TextView postedByTextView;
    private TextView postDateTextView;
    private TextView detailTextView;
    private TextView durationTextView;
    private TextView startDateTextView;
    private TextView endDateTextView;
    private TextView startDateLabel;
    private TextView endDateLabel;
    private TextView leaveStatusTextView;
    private TextView leaveStatusReasonLabel;
    private TextView leaveStatusReasonTextView;
    private View dateDivider;
    private View titleDivider;
    private View leaveStatusDivider;
    private View detailContainer;
    private View leaveStatusContainer;
    private View dateContainer;
    private LinearLayout attachmentContainer;
    private LinearLayout commentContainer;
    /**
     * Second part of the split message id, written in onResume before loadLeaveDetails or
     * loadAttendanceUpdate run, because both read it; it stays null on the wall post and plain
     * event paths.
     */
    private String messageType;
    /**
     * Default child id from preferences, set in onStart; the loaders turn it into a string with
     * userId + "" when they pass it to the database queries.
     */
    private int userId;

    /**
     * Leaves the "WallPost" key unset, so getSerializable in onCreateView returns null and
     * onResume falls through to the message-id branches.
     */
    public static EventDetailsFragment newInstance(String messageId) {
        Bundle args = new Bundle();
        args.putString("MessageId", messageId);
        EventDetailsFragment fragment = new EventDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves "MessageId" unset; onResume tests wallPost first, so the null messageId is never
     * split or searched.
     */
    public static EventDetailsFragment newInstance(WallPost wallPost) {
        Bundle args = new Bundle();
        args.putSerializable("WallPost", wallPost);
        EventDetailsFragment fragment = new EventDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_event_detail, container, false);
        // Exactly one of the two arguments is normally present, depending on which factory method
        // built the fragment; the other comes back null.
        messageId = this.getArguments().getString("MessageId");
        wallPost = (WallPost) this.getArguments().getSerializable("WallPost");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every view field is looked up here; applyThemeColor and the loaders called from onResume
        // use them, which is sound because onViewCreated runs before onResume.
        iconImageView = (ImageView) view.findViewById(R.id.event_detail_icon_imageview);
        titleTextView = (TextView) view.findViewById(R.id.event_detail_title_textview);
        postedByTextView = (TextView) view.findViewById(R.id.event_detail_posted_by_textView);
        postDateTextView = (TextView) view.findViewById(R.id.event_detail_post_date_textView);
        startDateTextView = (TextView) view.findViewById(R.id.event_start_date_textview);
        endDateTextView = (TextView) view.findViewById(R.id.event_end_date_textview);
        startDateLabel = (TextView) view.findViewById(R.id.event_start_date);
        endDateLabel = (TextView) view.findViewById(R.id.event_end_date);
        detailTextView = (TextView) view.findViewById(R.id.event_detail_textview);
        durationTextView = (TextView) view.findViewById(R.id.event_detail_duration_textview);

        leaveStatusReasonLabel = (TextView) view.findViewById(R.id.event_leave_status_reason);
        leaveStatusTextView = (TextView) view.findViewById(R.id.event_leave_status_textview);
        leaveStatusReasonTextView = (TextView) view.findViewById(R.id.event_leave_status_reason_textview);

        dateContainer = view.findViewById(R.id.event_date_container);
        attachmentContainer = (LinearLayout) view.findViewById(R.id.event_detail_attachment_container);
        commentContainer = (LinearLayout) view.findViewById(R.id.event_detail_comment_container);

        dateDivider = view.findViewById(R.id.event_date_divider);
        titleDivider = view.findViewById(R.id.event_title_divider);
        leaveStatusDivider = view.findViewById(R.id.event_leave_status_divider);
        detailContainer = view.findViewById(R.id.event_detail_container);
        leaveStatusContainer = view.findViewById(R.id.event_leave_status_container);

        // Overrides any line limit or ellipsizing the layout sets, so long event or message bodies
        // are shown in full, and makes the text selectable for copying.
        detailTextView.setEllipsize(null);
        detailTextView.setMaxLines(Integer.MAX_VALUE);
        detailTextView.setTextIsSelectable(true);
        // Converts 8 dp to pixels for the current screen; the int cast drops any fraction before
        // the value is used as padding on all four sides.
        int iconPadding = (int) AppUtils.dpToPixels(8f, getResources());
        iconImageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);

    }

    @Override
    public void onResume() {
        super.onResume();

        // activity is inherited from BaseFragment; the support action bar can be null, so each
        // branch below checks it before setting a title.
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        // Branch order matters: a wall post wins, then any id containing an underscore, and only a
        // plain id is treated as an event id.
        if (wallPost != null) {
            bindWallPost();
        } else if (messageId.contains("_")) {
            // For example "42_leave" gives id "42" and type "leave", and "42_Special Request"
            // gives type "Special Request"; any pieces after a second underscore are ignored.
            String messageData[] = messageId.split("_");
            String id = messageData[0];
            messageType = messageData[1];
            if (messageType.equalsIgnoreCase("leave")) {
                if (actionBar != null) {
                    actionBar.setTitle("Leave Application");
                }
                // The colour is applied before loading, so dividers and the icon background are
                // themed even if the cursor turns out to be empty.
                int color = getResources().getColor(R.color.card_bg_mq);
                applyThemeColor(color);
                iconImageView.setImageResource(R.drawable.ic_leave_white);
                loadLeaveDetails(id);
            } else if (messageType.equalsIgnoreCase("Special Request")) {
                if (actionBar != null) {
                    actionBar.setTitle("Request");
                }
                int color = getResources().getColor(R.color.card_bg_special_request);
                applyThemeColor(color);
                iconImageView.setImageResource(R.drawable.ic_special_request_white);
                loadLeaveDetails(id);
            } else {
                if (actionBar != null) {
                    actionBar.setTitle("Attendance Update");
                }
                int color = getResources().getColor(R.color.card_bg_mq);
                applyThemeColor(color);
                iconImageView.setImageResource(R.drawable.ic_attendance_white);
                loadAttendanceUpdate(id);
            }
        } else {
            // No underscore means the whole messageId is the event id, and the title set in
            // onStart is kept.
            iconImageView.setImageResource(R.drawable.ic_event_white);
            int color = getResources().getColor(R.color.card_bg_event);
            applyThemeColor(color);
            loadEvent(messageId);
        }

    }

    /**
     * Sets the generic title; onResume runs afterwards and replaces it for wall posts, leaves,
     * requests and attendance updates, so only events keep "Event Detail".
     */
    @Override
    public void onStart() {
        super.onStart();
        if (activity != null) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("Event Detail");
            }
        }

        // Read here rather than in onResume so that the loaders called in onResume already have
        // the current child's id.
        userId = AppPreferences.getInstance(activity).getDefaultChildId();
    }

    /**
     * Nothing happens on refresh; the screen's data is reloaded from the database each time
     * onResume runs.
     */
    @Override
    public void refresh() {

    }

    /**
     * Paints the icon background and the three dividers with the theme colour, then gives the
     * detail container's outline a 1 dp stroke in the same colour.
     */
    private void applyThemeColor(int color) {
        iconImageView.setBackgroundColor(color);
        dateDivider.setBackgroundColor(color);
        titleDivider.setBackgroundColor(color);
        leaveStatusDivider.setBackgroundColor(color);

        // The cast expects the container's background to be a GradientDrawable; if it is some
        // other drawable or null, the exception is printed and only the stroke is skipped, since
        // the dividers were coloured above.
        try {
            GradientDrawable drawable = (GradientDrawable) detailContainer.getBackground();
            int strokeWidth = (int) AppUtils.dpToPixels(1f, activity.getResources());
            drawable.setStroke(strokeWidth, color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wall posts always use the red theme; the card type only chooses the action bar title and the
     * icon.
     */
    private void bindWallPost() {

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        int color = getResources().getColor(R.color.colorRed);
        applyThemeColor(color);

        // The comparison is exact and case-sensitive, so only "Club House" gets the club title and
        // icon; every other card type is shown as a group.
        if (wallPost.CardType.equals("Club House")) {
            if (actionBar != null) {
                actionBar.setTitle("Club/House");
            }
            iconImageView.setImageResource(R.drawable.ic_club_white);
        } else {
            if (actionBar != null) {
                actionBar.setTitle("Group");
            }
            iconImageView.setImageResource(R.drawable.ic_group_white);
        }

        String wallPostCreateDate = wallPost.CreateDate;
        // Drops fractional seconds so the string matches the pattern below; for example a time
        // part "12:30:45.123" becomes "12:30:45".
        if (wallPostCreateDate != null && wallPostCreateDate.contains(".")) {
            int indexOfDot = wallPostCreateDate.indexOf(".");
            wallPostCreateDate = wallPostCreateDate.substring(0, indexOfDot);
        }
        // The first call turns the timestamp into the 12-hour pattern, and the second call takes
        // that output and expects it in the same pattern.
        wallPostCreateDate = DateUtils.reformat("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd hh:mm a", wallPostCreateDate);
        wallPostCreateDate = DateUtils.formatTimeOrDate("yyyy-MM-dd hh:mm a", wallPostCreateDate);

        titleTextView.setText(wallPost.Message_Title);
        postDateTextView.setText(wallPostCreateDate);
        postedByTextView.setText(wallPost.PostedBy);
        // Converts the four br spellings into newlines for plain-text display; the matches are
        // case-sensitive, so an upper-case "<BR>" stays in the text.
        String detail = wallPost.Message_Body
                .replaceAll("<br>", "\n")
                .replaceAll("<br />", "\n")
                .replaceAll("<br/ >", "\n")
                .replaceAll("<br/>", "\n");
        detailTextView.setText(detail);

        // Posted so that it runs after the view has been laid out; the selected state is what lets
        // a TextView set to marquee ellipsizing scroll a long title.
        titleTextView.post(new Runnable() {
            @Override
            public void run() {
                titleTextView.setSelected(true);
            }
        });

        // Wall posts have no start or end dates, so the date section and its divider are hidden.
        dateDivider.setVisibility(View.GONE);
        dateContainer.setVisibility(View.GONE);

    }

    private void loadEvent(String messageId) {
        // Marks the event read before reading it, so the read state changes as soon as the detail
        // screen opens, whether or not a row is found.
        DefaultContextBase dbHelper = new DefaultContextBase(activity);
        dbHelper.markEventRead(userId + "", messageId);

        Cursor cursor = dbHelper.getEvent(userId + "", messageId);
        if (cursor != null) {
            // Only the first row is used; if the query returns no rows, the views keep their
            // layout defaults.
            if (cursor.moveToFirst()) {
                //Find by Id
                String eventTitle = cursor.getString(cursor.getColumnIndex("Event_Title"));
                String eventDescription = cursor.getString(cursor.getColumnIndex("Event_Description"));
                String fromDate = cursor.getString(cursor.getColumnIndex("FromDate"));
                String fromTime = cursor.getString(cursor.getColumnIndex("FromTime"));
                String toDate = cursor.getString(cursor.getColumnIndex("ToDate"));
                String toTime = cursor.getString(cursor.getColumnIndex("ToTime"));
                String postedBy = cursor.getString(cursor.getColumnIndex("E_EmpName"));
                String postDate = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                String postTime = cursor.getString(cursor.getColumnIndex("CreatedTime"));
                // Only a stored value of 1 counts as true; 0 or any other number means not all-day
                // or not cancelled.
                boolean allDay = cursor.getInt(cursor.getColumnIndex("Event_AllDay")) == 1;
                boolean isCancelled = cursor.getInt(cursor.getColumnIndex("isDeleted")) == 1;

                // When CreatedDate equals today in "EEE, dd MMM" form, the time is shown in its
                // place; a date stored in any other format never matches, so the date itself is
                // shown.
                String now = DateUtils.formatNow("EEE, dd MMM");
                if (postDate.equals(now)) {
                    postDate = postTime;
                }

                StringBuilder durationBuilder = new StringBuilder();
                // All-day events show "All day" in place of both times in the duration and in the
                // start and end fields.
                if (allDay) {
                    toTime = "All day";
                    fromTime = "All day";
                }

                // The empty if-branch keeps a real description; null, or the literal text "null"
                // in any case, becomes an empty string.
                if (eventDescription != null && !eventDescription.equalsIgnoreCase("null")) {

                } else {
                    eventDescription = "";
                }

                if (postedBy != null && !postedBy.equalsIgnoreCase("null")) {

                } else {
                    postedBy = "";
                }
                // Produces two lines such as "All day,D1 to" and "All day,D2", where D1 and D2
                // stand for the raw FromDate and ToDate values.
                durationBuilder.append(fromTime).append(",").append(fromDate).append(" to \n");
                durationBuilder.append(toTime).append(",").append(toDate);
                titleTextView.setText(eventTitle);
                postDateTextView.setText(postDate);
                postedByTextView.setText(postedBy);
                String detail = eventDescription
                        .replaceAll("<br>", "\n")
                        .replaceAll("<br />", "\n")
                        .replaceAll("<br/ >", "\n")
                        .replaceAll("<br/>", "\n");
                detailTextView.setText(detail);
                durationTextView.setText(durationBuilder.toString());
                // Reformats the long weekday pattern into the short one, for example "Monday"
                // becomes "Mon", and appends the start or end time after a comma.
                startDateTextView.setText(DateUtils.reformat("EEEE dd MMM yyyy", "EEE dd MMM yyyy", fromDate) + ", " + fromTime);
                endDateTextView.setText(DateUtils.reformat("EEEE dd MMM yyyy", "EEE dd MMM yyyy", toDate) + ", " + toTime);

                titleTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        titleTextView.setSelected(true);
                    }
                });

                // For a cancelled event, a red notice is prepended and the text from above is
                // replaced. Newlines are turned back into br tags first, because Html.fromHtml
                // treats plain newlines as spaces and would merge the lines.
                if (isCancelled) {
                    detail = "<font color = \"#FF0000\">Event cancelled</font><br/>" + detail;
                    detail = detail.replaceAll("\\n", "<br>");
                    detailTextView.setText(Html.fromHtml(detail));
                }
            }

            // The cursor is closed whether or not a row was found, but only when the query
            // returned one.
            cursor.close();
        }
    }

    private void loadLeaveDetails(String id) {
        // Marks the parent message read for this child, then reads its replies by id alone; the
        // first row supplies the title, body, sender and leave status.
        DefaultContextBase dbHelper = new DefaultContextBase(activity);
        dbHelper.markParentMessageRead(userId + "", id);

        Cursor cursor = dbHelper.getParentMessageReplies(id);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                //Find by Id
                String title = cursor.getString(cursor.getColumnIndex("ParentMessage_Title"));
                String createDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
                String createTime = cursor.getString(cursor.getColumnIndex("CreateTime"));
                String leaveDetail = cursor.getString(cursor.getColumnIndex("ParentMessage_Body"));
                String postedBy = cursor.getString(cursor.getColumnIndex("Student_FirstName"));
                String leaveStatusReason = cursor.getString(cursor.getColumnIndex("ParentMessageReason"));
                // The leave status code maps as 1 to Approved and 2 to Disapproved; any other
                // value, including 0, is shown as Pending.
                int leaveStatus = cursor.getInt(cursor.getColumnIndex("ParentMessages_IsLeaveStatus"));

                if (postedBy == null || postedBy.equalsIgnoreCase("null")) {
                    postedBy = "";
                }
                // The start field shows the raw stored date and time, while the post date line
                // shows the same moment through formatTimeOrDate.
                startDateTextView.setText(createDate + " " + createTime);
                String postDate = DateUtils.formatTimeOrDate("dd MMM yyyy h:mm a", createDate + " " + createTime);
                titleTextView.setText(title);
                postDateTextView.setText(postDate);
                postedByTextView.setText(postedBy);

                // A null body leaves the detail view with whatever text it already had.
                if (leaveDetail != null) {
                    String detail = leaveDetail
                            .replaceAll("<br>", "\n")
                            .replaceAll("<br />", "\n")
                            .replaceAll("<br/ >", "\n")
                            .replaceAll("<br/>", "\n");
                    detailTextView.setText(detail);
                }

                // This compares case-insensitively, like the branch choice in onResume.
                // Only the "leave" type, in any capitalisation, shows the status block; everything
                // else gets the comment list.
                if (messageType.equalsIgnoreCase("leave")) {

                    // The leave layout shows the status block, hides the end date and duration,
                    // and relabels the start date as the application date.
                    leaveStatusContainer.setVisibility(View.VISIBLE);
                    leaveStatusDivider.setVisibility(View.VISIBLE);

                    endDateTextView.setVisibility(View.GONE);
                    endDateLabel.setVisibility(View.GONE);
                    durationTextView.setVisibility(View.GONE);

                    String status = "";
                    if (leaveStatus == 1) {
                        status = "Approved";
                    } else if (leaveStatus == 2) {
                        status = "Disapproved";
                        leaveStatusReasonLabel.setVisibility(View.VISIBLE);
                        leaveStatusReasonTextView.setVisibility(View.VISIBLE);
                        // A disapproval with a missing or blank reason hides the reason label but
                        // still shows the text "No reason defined" in the reason view.
                        if (leaveStatusReason == null || leaveStatusReason.trim().length() < 1) {
                            leaveStatusReasonLabel.setVisibility(View.GONE);
                            leaveStatusReason = "No reason defined";
                        }
                    } else {
                        status = "Pending";
                    }

                    startDateLabel.setText("Applied On: ");
                    leaveStatusTextView.setText(status);
                    leaveStatusReasonTextView.setText(leaveStatusReason);

                } else {

                    // Requests hide the date section and always use the title "Request", replacing
                    // the title read from the row above.
                    dateContainer.setVisibility(View.GONE);
                    titleTextView.setText("Request");

                    // Comments come from a separate query by child and message id; the container
                    // is cleared first, so a repeated onResume does not add the comments twice.
                    Cursor commentCursor = dbHelper.getStudentMessage(userId + "", id);
                    if (commentCursor != null && commentCursor.moveToFirst()) {
                        commentContainer.removeAllViews();
                        commentContainer.setVisibility(View.VISIBLE);
                        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Numbers the comments from 1 in cursor order, giving titles such as
                        // "Comment 1" and "Comment 2".
                        int count = 1;
                        View commentItem;
                        TextView createDateTextView;
                        TextView commentTitleTextView;
                        TextView commentTextView;

                        do {
                            commentItem = layoutInflater.inflate(R.layout.list_item_message_update, commentContainer, false);
                            createDateTextView = (TextView) commentItem.findViewById(R.id.message_update_datetime_textview);
                            commentTitleTextView = (TextView) commentItem.findViewById(R.id.message_update_textview);
                            commentTextView = (TextView) commentItem.findViewById(R.id.message_update_message_textview);

                            // Each comment's top divider uses the special request colour, which
                            // matches the theme chosen in onResume for this branch.
                            commentItem.findViewById(R.id.divider_top).setBackgroundColor(getResources().getColor(R.color.card_bg_special_request));

                            String commentCreateDate = commentCursor.getString(commentCursor.getColumnIndex("CreateDate"));
                            String commentCreateTime = commentCursor.getString(commentCursor.getColumnIndex("CreateTime"));
                            String comment = commentCursor.getString(commentCursor.getColumnIndex("Message_Body"));

                            String formattedDateTime = commentCreateDate + " " + commentCreateTime;
                            // Turns date and time into a form like "10:15 AM on" followed by the
                            // day, month and year; if reformat returns null, the raw date alone is
                            // shown.
                            formattedDateTime = DateUtils.reformat("EEE dd MMM yyyy hh:mm a", "hh:mm a 'on' dd MMM yyyy", formattedDateTime);
                            if (formattedDateTime != null) {
                                commentCreateDate = formattedDateTime;
                            }
                            commentTitleTextView.setText("Comment " + count);
                            // The same br-to-newline conversion used for the body, applied to each
                            // comment.
                            comment = comment.replaceAll("<br>", "\n")
                                    .replaceAll("<br />", "\n")
                                    .replaceAll("<br/ >", "\n")
                                    .replaceAll("<br/>", "\n");
                            commentTextView.setText(comment);
                            createDateTextView.setText(commentCreateDate);
                            commentTextView.setTextIsSelectable(true);
                            commentContainer.addView(commentItem);
                            // A 1.25 dp transparent view with an 8 dp top margin adds a gap
                            // between comments; no gap is added after the last one.
                            if (!commentCursor.isLast()) {
                                View divider = new View(activity);
                                int dividerHeight = (int) AppUtils.dpToPixels(1.25f, getResources());
                                int dividerMargin = (int) AppUtils.dpToPixels(8f, getResources());
                                LinearLayout.LayoutParams dividerLayoutParams
                                        = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
                                dividerLayoutParams.setMargins(0, dividerMargin, 0, 0);
                                divider.setLayoutParams(dividerLayoutParams);
                                divider.setBackgroundColor(Color.TRANSPARENT);
                                commentContainer.addView(divider);
                            }
                            count++;
                        } while (commentCursor.moveToNext());

                    } else {
                        // Without comments the date section was already hidden above, so its
                        // divider is hidden too.
                        dateDivider.setVisibility(View.GONE);
                    }
                    if (commentCursor != null) {
                        commentCursor.close();
                    }
                }

                // Attachments load for both leave and request messages, after the status block or
                // comment list.
                loadAttachments(dbHelper, id);

                titleTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        titleTextView.setSelected(true);
                    }
                });
            }
            cursor.close();
        }
    }

    private void loadAttendanceUpdate(String id) {
        // Marks the queue entry read by id and type, then reads the same entry; only the first row
        // is used.
        DefaultContextBase dbHelper = new DefaultContextBase(activity);
        dbHelper.markMessageQueueRead(id, messageType);

        Cursor cursor = dbHelper.getMessageQueue(messageType, id);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                //Find by Id
                String postedBy = cursor.getString(cursor.getColumnIndex("E_EmpName"));
                String postDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
                String postTime = cursor.getString(cursor.getColumnIndex("CreateTime"));
                String title = cursor.getString(cursor.getColumnIndex("MessageQueue_Title"));
                String details = cursor.getString(cursor.getColumnIndex("MessageQueue_Description"));
                if (postedBy == null || postedBy.equalsIgnoreCase("null")) {
                    postedBy = "";
                }

                // As for leave, the start field gets the raw date and time, while the post date
                // line gets the formatTimeOrDate output of the same string.
                startDateTextView.setText(postDate + " " + postTime);
                String creationDateTime = DateUtils.formatTimeOrDate("EEE dd MMM yyyy h:mm a", postDate + " " + postTime);
                titleTextView.setText(title);
                postDateTextView.setText(creationDateTime);
                // The attendance description is set as it is, without the br replacement used for
                // the other message types.
                detailTextView.setText(details);

                endDateTextView.setVisibility(View.GONE);
                endDateLabel.setVisibility(View.GONE);
                startDateLabel.setText("Marked On ");

                postedByTextView.setText(postedBy);
                durationTextView.setVisibility(View.GONE);

                titleTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        titleTextView.setSelected(true);
                    }
                });

            }
            cursor.close();
        }
    }

    /**
     * Rebuilds the attachment list from scratch: the container is cleared, then each row becomes
     * one inflated item holding a title, a type icon and a click handler.
     */
    private void loadAttachments(DefaultContextBase dbHelper, String id) {
        attachmentContainer.removeAllViews();

        Cursor cursor = dbHelper.getParentMessageForStudent(userId + "", id);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                attachmentContainer.setVisibility(View.VISIBLE);
                View attachmentItem;
                TextView attachmentTitleTextView;
                ImageView attachmentTypeImageView;

                do {
                    // Each row gets its own Attachment object, which is stored as the item's tag
                    // so the click handler knows which file was tapped.
                    Attachment attachment = new Attachment();
                    attachment.AttachmentActualName = cursor.getString(cursor.getColumnIndex("ParentMessageAttachment_ActualName"));
                    attachment.SchoolAttachment_Name = cursor.getString(cursor.getColumnIndex("ChangedFileName"));
                    attachment.fileSize = cursor.getInt(cursor.getColumnIndex("ParentMessageAttachment_FileSize"));
                    String url = attachment.getSchoolAttachment_Name();

                    attachmentItem = layoutInflater.inflate(R.layout.list_item_attachment, attachmentContainer, false);
                    attachmentTitleTextView = (TextView) attachmentItem.findViewById(R.id.attachment_title_textview);
                    attachmentTypeImageView = (ImageView) attachmentItem.findViewById(R.id.attachment_type_imageview);

                    attachmentTitleTextView.setText(attachment.AttachmentActualName);
                    attachmentTypeImageView.setVisibility(View.VISIBLE);
                    attachmentContainer.addView(attachmentItem);

                    // The extension is everything after the last dot; with no dot, lastIndexOf
                    // returns -1, so the whole name is used. For example "report.final.PDF" gives
                    // "PDF", which matches pdf because the checks ignore case.
                    String extension = url.substring(url.lastIndexOf(".") + 1, url.length());
                    if (extension.equalsIgnoreCase("pdf")) {
                        attachmentTypeImageView.setImageResource(R.drawable.ic_pdf);
                    } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                        attachmentTypeImageView.setImageResource(R.drawable.ic_docx);
                    } else if (extension.equalsIgnoreCase("png")) {
                        attachmentTypeImageView.setImageResource(R.drawable.ic_png);
                    } else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
                        attachmentTypeImageView.setImageResource(R.drawable.ic_xls);
                    } else if (extension.equalsIgnoreCase("zip")) {
                        attachmentTypeImageView.setImageResource(R.drawable.ic_zip);
                    } else if (extension.equalsIgnoreCase("rar")) {
                        attachmentTypeImageView.setImageResource(R.drawable.ic_rar);
                    } else if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")) {
                        attachmentTypeImageView.setImageResource(R.drawable.ic_jpeg);
                    } else if (extension.equalsIgnoreCase("gif")) {
                        attachmentTypeImageView.setImageResource(R.drawable.ic_gif);
                    } else if (extension.equalsIgnoreCase("bmp")) {
                        attachmentTypeImageView.setImageResource(R.drawable.ic_bmp);
                    } else if (extension.equalsIgnoreCase("text")) {
                        attachmentTypeImageView.setImageResource(R.drawable.ic_text);
                    } else if (extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("m4a")) {
                        attachmentTypeImageView.setImageResource(R.drawable.ic_audio);
                    } else if (extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("mov") || extension.equalsIgnoreCase("flv")
                            || extension.equalsIgnoreCase("mkv") || extension.equalsIgnoreCase("avi") || extension.equalsIgnoreCase("wmv")
                            || extension.equalsIgnoreCase("amv") || extension.equalsIgnoreCase("mpeg")
                            || extension.equalsIgnoreCase("3gp") || extension.equalsIgnoreCase("video")) {
                        attachmentTypeImageView.setImageResource(R.drawable.ic_video_black);
                    } else {
                        attachmentTypeImageView.setImageResource(R.drawable.textview);
                    }

                    // The handler reads the tag set just after it; the tag is in place before any
                    // click can happen, because both are set while the list is being built.
                    attachmentItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Attachment attachment = (Attachment) view.getTag();
                            String downloadUrl = attachment.getSchoolAttachment_Name();
                            // Keeps only the part after the last slash as the local file name; for
                            // example ".../files/a.pdf" gives "a.pdf".
                            String url = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
                            // Downloaded files are looked for under the public Downloads folder,
                            // inside a subfolder named after the app's name string.
                            String localUrl = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + "/" + url;
                            File file = new File(localUrl);
                            // If the file is already there, it is opened with ACTION_VIEW, using a
                            // MIME type looked up from the lower-cased extension;
                            // getMimeTypeFromExtension returns null for extensions it does not
                            // know.
                            if (file.exists()) {
                                String extension = url.substring((url.lastIndexOf(".") + 1), url.length()).toLowerCase();
                                MimeTypeMap myMime = MimeTypeMap.getSingleton();
                                Intent newIntent = new Intent();
                                newIntent.setAction(Intent.ACTION_VIEW);
                                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                String mimeType = myMime.getMimeTypeFromExtension(extension);
                                newIntent.setDataAndType(Uri.fromFile(file), mimeType);
                                activity.startActivity(newIntent);
                            } else {
                                // Otherwise the download service gets the full url and the file
                                // name; a later tap then finds the file and opens it.
                                Intent downloadIntent = new Intent(activity, DownloadIntentService.class);
                                downloadIntent.putExtra("download_url", downloadUrl);
                                downloadIntent.putExtra("url", url);
                                activity.startService(downloadIntent);
                            }
                        }
                    });
                    attachmentItem.setTag(attachment);
                } while (cursor.moveToNext());


            }

            cursor.close();
        }
    }
}
