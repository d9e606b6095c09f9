/*
 * Shows one child's attendance month by month on a calendar with per-status counts, and in a
 * sliding panel the wall posts dated in that month. onCreateView computes the month bounds and
 * onViewCreated binds the views and calendar callbacks. onStart, which runs after the view exists,
 * builds the session, post list, summary, adapter and layout manager; onResume attaches the
 * adapter and calls loadAttendance. loadAttendance starts an AttendanceTask that fills the shared
 * AttendanceSummary and feeds calendar events to a local listener, and a WallPostQueryTask whose
 * posts reach the field listener. Scrolling to another month resets the counts, recomputes the
 * bounds and reloads.
 */
package com.valtaren.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.myly.kps.R;
import com.valtaren.ComposeMessaActivity;
import com.valtaren.WallDetailsActivity;
import com.valtaren.model.wall.WallPost;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.AppPreferences;
import unnamed.AsyncTaskExecutor;
import unnamed.AttendanceTask;
import unnamed.DateUtils;
import unnamed.DefaultContextBase;
import unnamed.UpdateListener;
import unnamed.WallAdapter;
import unnamed.WallPostListener;
import unnamed.WallPostQueryTask;

public class AttendanceFragment extends BaseFragment implements View.OnClickListener, WallPostListener {

    private CompactCalendarView calendarView;
    private TextView calendarTitleView;
    private TextView workingDaysView;
    private TextView presentView;
    private TextView absentView;
    private TextView leaveView;
    private TextView halfDaysView;
    private TextView holidaysView;
    private AppPreferences session;
    private WallAdapter adapter;
    private ArrayList<WallPost> posts;
    private SlidingUpPanelLayout slidingLayout;
    /**
     * Handles post-query results: the list is always cleared first, then either the posts or the
     * empty view is shown. A null or empty result collapses the panel and shows the empty view; a
     * result under 3 posts, such as 2, shows the list but collapses the panel, while 5 posts leave
     * the panel state as it was.
     */
    private final UpdateListener listener = new UpdateListener() {
        @Override
        public <T> void notifyResult(T result) {
            // Clearing and notifying before any check means a null or empty result never leaves
            // the previous query's posts on screen.
            posts.clear();
            adapter.notifyDataSetChanged();
            if (result != null) {
                ArrayList<WallPost> resultPost = (ArrayList<WallPost>) result;
                if (!resultPost.isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    posts.addAll((ArrayList<WallPost>) result);
                    adapter.notifyDataSetChanged();
                    if (resultPost.size() < 3)
                        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                } else {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            // Asks the sliding layout to measure and draw again after the visibility of its
            // children changed.
            slidingLayout.requestLayout();
            slidingLayout.invalidate();
        }

        @SafeVarargs
        @Override
        public final <T> void notifyResults(T... result) {

        }
    };
    private RecyclerView recyclerView;
    private TextView emptyView;
    /**
     * Stays "0" until loadAttendance replaces it with the branch's "attendance present" flag. It is
     * sent as the fourth query argument.
     */
    private String filterValue = "0";
    private LinearLayoutManager layoutManager;
    /**
     * Strings in "yyyy-MM-dd'T'00:00:00" form for the first and last day of the month, set by
     * updateDateRange and sent to AttendanceTask.
     */
    private String monthStart;
    private String monthEnd;
    /**
     * The date whose month loadAttendance and updateSummary use: today after onViewCreated, the
     * first day of the new month after a scroll, or the clicked day after a day click.
     */
    private Date selectedDate;
    /**
     * Formats the calendar title as abbreviated month and four-digit year in the default locale.
     */
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("MMM yyyy", Locale.getDefault());

    /**
     * Mutable counts handed to AttendanceTask and read by updateSummary; reset zeroes the five
     * counters but leaves dayOffIds untouched.
     */
    public static class AttendanceSummary {
        public int holidays = 0;
        public int present = 0;
        public int absent = 0;
        public int halfDays = 0;
        public int leave = 0;
        /**
         * Passed to calendarView.setDayOffIds when the attendance loader's notifyResult fires.
         */
        public int[] dayOffIds;

        public void reset() {
            holidays = present = absent = halfDays = leave = 0;
        }
    }

    private AttendanceSummary summary;

    public static AttendanceFragment newInstance() {
        return new AttendanceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (activity != null) {
            ActionBar supportActionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(R.string.attendance);
            }
        }
        // These objects are built here, after onViewCreated, so the calendar callbacks and
        // onResume depend on onStart having run; each restart replaces the list and adapter, and
        // onResume then attaches the new adapter.
        session = AppPreferences.getInstance(activity);
        posts = new ArrayList<>();
        summary = new AttendanceSummary();
        adapter = new WallAdapter(activity, posts, this);
        layoutManager = new LinearLayoutManager(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance, container, false);
        // Sets monthStart and monthEnd for the current month before the first load; onMonthScroll
        // recomputes them.
        updateDateRange(new Date());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        calendarView = view.findViewById(R.id.attendance_compactcalendar_view);
        calendarTitleView = view.findViewById(R.id.attendance_calendar_title_textview);
        workingDaysView = view.findViewById(R.id.attendance_working_days_textview);
        presentView = view.findViewById(R.id.attendance_present_textview);
        absentView = view.findViewById(R.id.attendance_absent_textview);
        leaveView = view.findViewById(R.id.attendance_leave_textview);
        halfDaysView = view.findViewById(R.id.attendance_half_days_textview);
        holidaysView = view.findViewById(R.id.attendance_holidays_textview);

        emptyView = view.findViewById(R.id.empty_view);
        recyclerView = view.findViewById(R.id.attendance_recycler_view);
        slidingLayout = view.findViewById(R.id.attendance_sliding_layout);

        recyclerView.setHasFixedSize(false);

        view.findViewById(R.id.attendance_ic_next_imageview).setOnClickListener(this);
        view.findViewById(R.id.attendance_ic_prev_imageview).setOnClickListener(this);
        calendarTitleView.setOnClickListener(this);

        calendarView.setUseThreeLetterAbbreviation(false);
        calendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                selectedDate = dateClicked;
                final String messageStartDate = DateUtils.format("yyyy-MM-dd'T'00:00:00", selectedDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dateClicked);
                // getActualMaximum gives the length of the clicked month, from 28 to 31.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                final String messageEndDate = DateUtils.format("yyyy-MM-dd'T'00:00:00", new Date(calendar.getTimeInMillis()));
                AsyncTaskExecutor.executeOnBestExecutor(new WallPostQueryTask(activity, listener), new String[]{String.valueOf(session.getDefaultChildId()), messageStartDate, messageEndDate, filterValue});
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // selectedDate is updated first because loadAttendance and updateSummary read it,
                // and updateDateRange runs before loadAttendance because AttendanceTask is sent
                // monthStart and monthEnd.
                selectedDate = firstDayOfNewMonth;
                // Zeroes the counts so the new month's totals are built from scratch.
                summary.reset();
                calendarTitleView.setText(monthFormat.format(firstDayOfNewMonth));
                updateDateRange(firstDayOfNewMonth);
                loadAttendance();
            }
        });

        // The calendar opens on today's month with the current-day highlight made transparent.
        selectedDate = new Date();
        calendarView.setCurrentDate(selectedDate);
        calendarView.setCurrentDayBackgroundColor(Color.TRANSPARENT);
        calendarTitleView.setText(monthFormat.format(new Date()));

        calendarView.setHolidayBackgroundColor(getResources().getColor(R.color.attendance_holiday));
        calendarView.setEventIndicatorStyle(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter and layout manager are attached here because onStart, which builds them,
        // runs before onResume but after onViewCreated.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Every resume reloads both the attendance and the posts for selectedDate's month.
        loadAttendance();
        // Needs the legend views bound in onViewCreated.
        applyLegendColors();
    }

    @Override
    public void refresh() {
        loadAttendance();
    }

    @Override
    public void onClick(View v) {
        // The arrows page the calendar one month; tapping the title expands the panel from any
        // state other than EXPANDED and collapses it when EXPANDED or when the state is null.
        switch (v.getId()) {
            case R.id.attendance_ic_next_imageview:
                calendarView.showNextMonth();
                break;
            case R.id.attendance_ic_prev_imageview:
                calendarView.showPreviousMonth();
                break;
            case R.id.attendance_calendar_title_textview:
                SlidingUpPanelLayout.PanelState panelState = slidingLayout.getPanelState();
                if (panelState != null && panelState != SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                } else {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onWallViewClicked(int position, View view) {
        // Ignores taps when the list is empty or the position is past its end.
        if (posts.isEmpty() || position > posts.size() - 1)
            return;

        boolean isReply = false;
        WallPost post = posts.get(position);
        final int studentId = post.Server_StudentID;
        final int messageId = post.MessageServerID;
        // The read mark and redraw happen before the card-type checks, so even a Holiday post is
        // marked read before nothing opens.
        post.Message_IsRead = true;
        adapter.notifyDataSetChanged();
        if (post.CardType.equals("Holiday")) {
            return;
        }
        // The tapped view decides the path: reply-related views set isReply, except that an
        // Advertisement opens its URL instead; the listed card and body views continue with
        // isReply false; the gallery containers open details straight away without reply; any
        // other view does nothing.
        switch (view.getId()) {
            case R.id.wall_bottom_icon_container2:
            case R.id.wall_bottom_icon_container3:
            case R.id.wall_reply_text_view:
                if (post.CardType.equals("Advertisement")) {
                    onWallPostSelected(1, post);
                    String url = post.Message_Category;
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                isReply = true;
                break;
            case R.id.wall_advt_attachment_imageview:
            case R.id.wall_attachment_count_textview:
            case R.id.wall_bottom_icon_container:
            case R.id.wall_cardview:
            case R.id.wall_update_imageview:
            case R.id.wall_update_textview:
            case R.id.wall_view_more_textview:
                break;
            case R.id.wall_gallery_container1:
            case R.id.wall_gallery_container2:
                openWallDetailsWithReply(messageId + "", post.CardType, false);
                return;
            default:
                return;
        }

        // Conversation-style cards open details under the id messageId_conversationId, for example
        // 42 with Message_Type "notice" gives "42_notice"; a "Leave Application" title swaps the
        // conversation id for "leave".
        if (post.CardType.equals("MessageQueue")
                || post.CardType.equals("Message")
                || post.CardType.equals("Advertisement")
                || post.CardType.equals("StudentMigration")
                || post.CardType.equalsIgnoreCase("Assignment")
                || post.CardType.equalsIgnoreCase("NewsLetter")) {
            String conversationId = post.Message_Type;
            if (post.Message_Title.equals("Leave Application")) {
                conversationId = "leave";
            }
            if (post.CardType.equals("Advertisement"))
                onWallPostSelected(1, post);

            // An Advertisement without messages stops here, after onWallPostSelected has been
            // called.
            if (post.CardType.equals("Advertisement") && post.messageCount == 0)
                return;

            // A "parent message" looks up the sender in the local database by unique id and
            // student id; the first row's E_EmpName and E_EmpID open ComposeMessaActivity, the
            // cursor is closed on both paths, and with no row nothing opens.
            if (post.Message_Type.equals("parent message")) {
                DefaultContextBase base = new DefaultContextBase(activity);
                Cursor employeeInfo = base.getEmployeeInfo(post.MessageUniqueId, studentId + "");
                if (employeeInfo != null && employeeInfo.moveToFirst()) {
                    String employeeName = employeeInfo.getString(employeeInfo.getColumnIndex("E_EmpName"));
                    String employeeId = employeeInfo.getString(employeeInfo.getColumnIndex("E_EmpID"));
                    employeeInfo.close();
                    Intent intent = new Intent(activity, ComposeMessaActivity.class);
                    intent.putExtra("EmployeeName", employeeName);
                    intent.putExtra("EmployeeId", employeeId);
                    startActivity(intent);
                } else if (employeeInfo != null) {
                    employeeInfo.close();
                }
            } else
                openWallDetailsWithReply(messageId + "_" + conversationId, post.CardType, isReply);
        } else if (post.CardType.equals("Fee")) {
            openWallDetails(messageId + "", "Fee");
        } else if (post.CardType.equals("Exam Result")) {
            openExamResult(messageId + "", post, post.CardType);
        } else if (post.CardType.equalsIgnoreCase("Exam")) {
            return;
        } else {
            openWallDetailsWithReply(messageId + "", post.CardType, isReply);
        }
    }

    @Override
    public void onWallPostSelected(int musterType, WallPost post) {

    }

    /**
     * Tints the first compound drawable of each legend label with its status colour; the
     * working-days label gets white.
     */
    private void applyLegendColors() {
        setDrawableColor(presentView.getCompoundDrawables(), getResources().getColor(R.color.attendance_present));
        setDrawableColor(absentView.getCompoundDrawables(), getResources().getColor(R.color.attendance_absent));
        setDrawableColor(leaveView.getCompoundDrawables(), getResources().getColor(R.color.attendance_leave));
        setDrawableColor(halfDaysView.getCompoundDrawables(), getResources().getColor(R.color.attendance_hd));
        setDrawableColor(holidaysView.getCompoundDrawables(), getResources().getColor(R.color.attendance_holiday));
        setDrawableColor(workingDaysView.getCompoundDrawables(), getResources().getColor(R.color.colorWhite));
    }

    /**
     * Index 0 is the left drawable in TextView's left, top, right, bottom order; if it is missing
     * or is not a GradientDrawable the exception is logged and the label keeps its colour.
     */
    private void setDrawableColor(Drawable[] drawables, int color) {
        try {
            ((GradientDrawable) drawables[0]).setColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Working days are the length of selectedDate's month minus the holidays: a 31-day month with
     * 5 holidays shows "Working days (26)".
     */
    private void updateSummary() {
        Log.e("Attendance ", "updateAttendanceSummery " + summary.holidays);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        int days = (calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - summary.holidays);
        workingDaysView.setText("Working days (" + days + ")");
        presentView.setText("P (" + summary.present + ")");
        absentView.setText("A (" + summary.absent + ")");
        leaveView.setText("L (" + summary.leave + ")");
        halfDaysView.setText("H/D (" + summary.halfDays + ")");
        holidaysView.setText("Holiday (" + summary.holidays + ")");
    }

    private void loadAttendance() {
        DefaultContextBase base = new DefaultContextBase(activity);
        // The branch's "attendance present" flag (1 or 0) becomes the filter value sent with the post
        // query.
        filterValue = String.valueOf(base.getAttendancePresentStatus("" + session.getDefaultChildId()));

        // Clears the previous month's events before AttendanceTask adds new ones.
        calendarView.removeAllEvents();
        // notifyResults takes a list of calendar events from its first argument and adds them;
        // notifyResult applies the day-off ids. Both redraw the counts from the summary that
        // AttendanceTask was handed.
        final UpdateListener attendanceLoader = new UpdateListener() {
            @Override
            public <T> void notifyResult(T result) {
                calendarView.setDayOffIds(summary.dayOffIds);
                updateSummary();
            }

            @SafeVarargs
            @Override
            public final <T> void notifyResults(T... result) {
                ArrayList list = (ArrayList) result[0];
                calendarView.addEvents(list);
                updateSummary();
            }
        };

        // Arguments are the child id and the month bounds from updateDateRange; the task also
        // receives the summary to fill and selectedDate.
        AsyncTaskExecutor.executeOnBestExecutor(new AttendanceTask(activity, attendanceLoader, summary, selectedDate), new String[]{String.valueOf(session.getDefaultChildId()), monthStart, monthEnd});
        // The post range is recomputed from selectedDate, first to last day of its month, in the
        // same format as monthStart and monthEnd.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        String messageStartDate = DateUtils.format("yyyy-MM-dd'T'00:00:00", new Date(calendar.getTimeInMillis()));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String messageEndDate = DateUtils.format("yyyy-MM-dd'T'00:00:00", new Date(calendar.getTimeInMillis()));

        AsyncTaskExecutor.executeOnBestExecutor(new WallPostQueryTask(activity, listener),
                new String[]{String.valueOf(session.getDefaultChildId()), messageStartDate, messageEndDate, filterValue});
    }

    /**
     * Zeroes hour, second and millisecond, then takes the first and last day of the month; the
     * format writes a literal 00:00:00 time, so a date in a 30-day month yields day 01 and day 30.
     */
    private void updateDateRange(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        monthStart = DateUtils.format("yyyy-MM-dd'T'00:00:00", calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        monthEnd = DateUtils.format("yyyy-MM-dd'T'00:00:00", calendar.getTime());
    }

    /**
     * Unlike openWallDetails and openExamResult, starts through the fragment and adds the IsReply
     * flag.
     */
    private void openWallDetailsWithReply(String messageId, String cardType, boolean isReply) {
        Intent details = new Intent(activity, WallDetailsActivity.class);
        details.putExtra("MessageId", messageId);
        details.putExtra("CardType", cardType);
        details.putExtra("IsReply", isReply);
        startActivity(details);
    }

    private void openWallDetails(String messageId, String cardType) {
        Intent details = new Intent(activity, WallDetailsActivity.class);
        details.putExtra("MessageId", messageId);
        details.putExtra("CardType", cardType);
        activity.startActivity(details);
    }

    private void openExamResult(String messageId, WallPost post, String cardType) {
        Intent details = new Intent(activity, WallDetailsActivity.class);
        details.putExtra("MessageId", messageId);
        details.putExtra("WallPost", post);
        details.putExtra("CardType", cardType);
        activity.startActivity(details);
    }
}
