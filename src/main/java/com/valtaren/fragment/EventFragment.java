/*
 * Shows a month calendar for the default child stored in AppPreferences, with the wall posts for
 * one chosen day in a sliding panel below it. When the view is created, the fragment wires up the
 * calendar, the arrows and the title, then reads a menu row from DefaultContextBase. Only when
 * that row's MenuIsActive value is 1 does it load calendar markers and today's posts; otherwise it
 * shows an inactive message. Day clicks, month scrolls and showHolidayDate each start an
 * EventWallTask, and its callback refills the posts list shared with the WallAdapter and sets the
 * list, empty view and panel state. Tapping a post marks it read and may open WallDetailsActivity.
 */
package com.valtaren.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.myly.kps.R;
import com.valtaren.WallDetailsActivity;
import com.valtaren.model.wall.WallPost;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.AppPreferences;
import unnamed.AsyncTaskExecutor;
import unnamed.CalendarEventTask;
import unnamed.DateUtils;
import unnamed.DefaultContextBase;
import unnamed.EventWallTask;
import unnamed.UpdateListener;
import unnamed.WallAdapter;
import unnamed.WallPostListener;

/**
 * Serves as the click listener for the month arrows and the title, and as the WallPostListener for
 * the adapter's cards.
 */
public class EventFragment extends BaseFragment implements View.OnClickListener, WallPostListener {

    private RecyclerView eventRecyclerView;
    private CompactCalendarView calendarView;
    private TextView calendarTitleTextView;
    private SlidingUpPanelLayout slidingLayout;
    /**
     * Backing list handed to the WallAdapter at construction. Every load callback clears and
     * refills this same instance rather than assigning a new list, so the adapter keeps showing
     * it.
     */
    private ArrayList<WallPost> posts;
    /** Counts day requests; only the response to the latest one is shown. */
    private int dayRequestSeq;
    private WallAdapter adapter;
    private TextView emptyView;
    private View rootView;
    private AppPreferences session;
    /**
     * Formats the calendar title as a short month name plus a four-digit year in the device
     * locale. It is used at start, on every month scroll and on every holiday jump.
     */
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("MMM yyyy", Locale.getDefault());


    public static EventFragment newInstance() {
        EventFragment fragment = new EventFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_event, container, false);
        // Both objects must exist before onViewCreated: the adapter is built around posts, and
        // every load reads the child id from session.
        session = AppPreferences.getInstance(activity);
        posts = new ArrayList<>();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        rootView = view;
        calendarView = (CompactCalendarView) view.findViewById(R.id.compactcalendar_view);
        calendarTitleTextView = (TextView) view.findViewById(R.id.calendar_title_textview);
        emptyView = (TextView) view.findViewById(R.id.empty_view);
        eventRecyclerView = (RecyclerView) view.findViewById(R.id.event_recycler_view);
        slidingLayout = (SlidingUpPanelLayout) view.findViewById(R.id.sliding_layout);
        // The adapter reports card taps back to this fragment through onWallViewClicked.
        adapter = new WallAdapter(activity, posts, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        eventRecyclerView.setHasFixedSize(false);
        eventRecyclerView.setLayoutManager(layoutManager);
        eventRecyclerView.setAdapter(adapter);

        // Both arrows and the title text route to onClick.
        view.findViewById(R.id.ic_next_imageview).setOnClickListener(this);
        view.findViewById(R.id.ic_prev_imageview).setOnClickListener(this);
        calendarTitleTextView.setOnClickListener(this);

        calendarView.setUseThreeLetterAbbreviation(true);
        calendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date date) {

                // Builds the day key from the yyyyMMdd pattern, a digit string that is passed with
                // the child id to EventWallTask.
                String dateString = DateUtils.format("yyyyMMdd", date);
                // Each day click takes a new number, and the callback captures it. If a later
                // click raises dayRequestSeq before this response arrives, the response is
                // dropped. Example: clicks give seq 1 and then 2; if response 1 arrives after
                // that, 1 != 2 and it is ignored.
                final int seq = ++dayRequestSeq;
                UpdateListener callback = new UpdateListener() {
                    @Override
                    public <T> void notifyResult(T result) {
                        if (seq != dayRequestSeq) {
                            return;
                        }
                        // Clearing and notifying first means the empty and null paths do not keep
                        // showing the previous day's posts.
                        posts.clear();
                        adapter.notifyDataSetChanged();

                        // A null result and an empty list are handled the same way: the panel
                        // collapses, the list is hidden and the empty view is shown.
                        if (result != null) {
                            // Raw cast: the result must be an ArrayList of WallPost, and any other
                            // object type throws ClassCastException here.
                            ArrayList<WallPost> temp = (ArrayList) result;
                            if (!temp.isEmpty()) {
                                eventRecyclerView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                posts.addAll((ArrayList) result);
                                adapter.notifyDataSetChanged();

                                // With fewer than three posts the panel is collapsed; with three
                                // or more the current panel state is left alone. Example: 2 posts
                                // gives COLLAPSED, while 4 posts leave it expanded if it already
                                // was.
                                if (temp.size() < 3) {
                                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                                }

                            }
                            else {
                                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                                eventRecyclerView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);

                            }
                        } else {
                            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                            eventRecyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);

                        }
                        // Asks for a new layout pass and a redraw so the panel reflects the
                        // changed child visibility and state.
                        slidingLayout.requestLayout();
                        slidingLayout.invalidate();
                    }

                    @Override
                    @SafeVarargs
                    public final <T> void notifyResults(T... result) {

                    }
                };
                // Starts the load with the child id and the day key as string arguments; the
                // callback above applies the outcome.
                AsyncTaskExecutor.executeOnBestExecutor(new EventWallTask(activity, callback),
                        String.valueOf(session.getDefaultChildId()), dateString);

            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                Log.e("EventFrag", "onMonthScroll firstDayOfNewMonth");
                // The title changes at once, before the month's posts arrive.
                calendarTitleTextView.setText(monthFormat.format(firstDayOfNewMonth));

                // Loads the posts for the first day of the newly shown month, so scrolling moves
                // the list to that day.
                String dateString = DateUtils.format("yyyyMMdd", firstDayOfNewMonth);
                // This callback has no sequence check, so its result is applied whenever it
                // arrives, even after a later day click.
                UpdateListener callback = new UpdateListener() {
                    @Override
                    public <T> void notifyResult(T result) {
                        posts.clear();
                        adapter.notifyDataSetChanged();
                        if (result != null) {
                            ArrayList<WallPost> temp = (ArrayList) result;
                            if (!temp.isEmpty()) {
                                eventRecyclerView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                posts.addAll((ArrayList) result);
                                adapter.notifyDataSetChanged();

                                if (temp.size() < 3) {
                                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                                }

                            }
                            else {
                                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                                eventRecyclerView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);

                            }
                        } else {
                            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                            eventRecyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);

                        }
                        slidingLayout.requestLayout();
                        slidingLayout.invalidate();
                    }

                    @Override
                    @SafeVarargs
                    public final <T> void notifyResults(T... result) {

                    }
                };
                AsyncTaskExecutor.executeOnBestExecutor(new EventWallTask(activity, callback),
                        String.valueOf(session.getDefaultChildId()), dateString);

            }
        });
        // Starts on today, both in the calendar and in its title text.
        calendarView.setCurrentDate(new Date());
        calendarTitleTextView.setText(monthFormat.format(new Date()));
       slidingLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelCollapsed(View panel) {
                
            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Dragging the panel while no posts are loaded snaps it back to collapsed, so an
                // empty panel cannot be pulled open.
                if (posts.isEmpty()) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }

            @Override
            public void onPanelExpanded(View panel) {
               
            }

            @Override
            public void onPanelAnchored(View panel) {
                
            }

            @Override
            public void onPanelHidden(View panel) {
               
            }
        });



        // Availability check: the menu row for the default child and id "4" decides whether events
        // are shown. If the cursor is null or has no row, nothing is loaded and the views keep
        // their layout visibility.
        DefaultContextBase contextBase = new DefaultContextBase(activity);
        Cursor cursor  = contextBase.getMenuById("" + session.getDefaultChildId(), "4");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int isActive = cursor.getInt(cursor.getColumnIndex("MenuIsActive"));
                // Any value other than 1 counts as inactive.
                boolean available =  isActive == 1;
                if (available) {
                    // Markers and today's posts are requested before the containers are made
                    // visible; the results fill in later.
                    refreshCalendar();
                    slidingLayout.setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.calendar_title_container).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.event_inactive_msg_container).setVisibility(View.GONE);
                }
                else {
                    // Inactive: the calendar panel and title bar are hidden and only the message
                    // container remains.
                    slidingLayout.setVisibility(View.GONE);
                    rootView.findViewById(R.id.calendar_title_container).setVisibility(View.GONE);
                    rootView.findViewById(R.id.event_inactive_msg_container).setVisibility(View.VISIBLE);
                }

            }
            // Closed whether or not a row was read.
            cursor.close();
        }

    }

    @Override
    public void refresh() {
        DefaultContextBase contextBase = new DefaultContextBase(activity);
        Cursor cursor  = contextBase.getMenuById("" + session.getDefaultChildId(), "4");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int isActive = cursor.getInt(cursor.getColumnIndex("MenuIsActive"));
                boolean available =  isActive == 1;
                if (available) {
                    refreshCalendar();
                    slidingLayout.setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.calendar_title_container).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.event_inactive_msg_container).setVisibility(View.GONE);
                }
                else {
                    slidingLayout.setVisibility(View.GONE);
                    rootView.findViewById(R.id.calendar_title_container).setVisibility(View.GONE);
                    rootView.findViewById(R.id.event_inactive_msg_container).setVisibility(View.VISIBLE);
                }

            }
            cursor.close();
        }
    }

    /**
     * Moves the calendar to a date given as text and loads that day's posts. Text that cannot be
     * parsed falls back to today.
     */
    public void showHolidayDate(String date) {
        Log.e("EventFrag", "showHolidayDate holidayDate");
        // The input is expected to match the pattern yyyy-MM-dd'T'hh:mm:ss; a null from
        // DateUtils.parse triggers the fallback below.
        Date holidayDate = DateUtils.parse("yyyy-MM-dd'T'hh:mm:ss", date);
        if (holidayDate == null) {
            holidayDate = new Date();
        }
        // The calendar and the title move to the target month before the posts request is sent.
        calendarView.setCurrentDate(holidayDate);
        calendarTitleTextView.setText(monthFormat.format(holidayDate));

        String dateString = DateUtils.format("yyyyMMdd", holidayDate);
        // Same handling as the month-scroll callback, also without a sequence check.
        UpdateListener callback = new UpdateListener() {
            @Override
            public <T> void notifyResult(T result) {
                posts.clear();
                adapter.notifyDataSetChanged();
                if (result != null) {
                    ArrayList<WallPost> temp = (ArrayList) result;
                    if (!temp.isEmpty()) {
                        eventRecyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        posts.addAll((ArrayList) result);
                        adapter.notifyDataSetChanged();

                        if (temp.size() < 3) {
                            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                        }

                    }
                    else {
                        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                        eventRecyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);

                    }
                } else {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    eventRecyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);

                }
                slidingLayout.requestLayout();
                slidingLayout.invalidate();
            }

            @Override
            public <T> void notifyResults(T... result) {

            }
        };
        AsyncTaskExecutor.executeOnBestExecutor(new EventWallTask(activity, callback),
                String.valueOf(session.getDefaultChildId()), dateString);


    }
    /**
     * Starts two independent loads: calendar markers through CalendarEventTask and today's posts
     * through EventWallTask. They may complete in either order.
     */
    private void refreshCalendar() {
        // Events are cleared immediately, while holidays are cleared only when the marker result
        // arrives.
        calendarView.removeAllEvents();
        UpdateListener callback = new UpdateListener() {
            @Override
            public <T> void notifyResult(T result) {
                // Holidays arrive through notifyResult as a list of Date and replace any earlier
                // ones; a null result leaves none.
                calendarView.removeAllHolidays();
                if (result != null) {
                    for (Date date : (ArrayList<Date>) result) {
                        calendarView.addHoliday(date);
                    }
                }
            }

            @Override
            public <T> void notifyResults(T... result) {
                // Events arrive through notifyResults, with the Event list as the first argument,
                // and are added to the calendar that was emptied at the start.
                ArrayList<Event> dates = (ArrayList<Event>) result[0];
                calendarView.addEvents(dates);
            }
        };
        AsyncTaskExecutor.executeOnBestExecutor(new CalendarEventTask(activity, callback),
                String.valueOf(session.getDefaultChildId()));

        // Today's key in the yyyyMMdd pattern, for the post list under the calendar.
        String dateString = DateUtils.format("yyyyMMdd", new Date());
        // Reassigning the variable does not affect the marker task, which was already built with
        // the earlier listener.
        callback = new UpdateListener() {
            @Override
            public <T> void notifyResult(T result) {
                posts.clear();
                adapter.notifyDataSetChanged();
                if (result != null) {
                    ArrayList<WallPost> temp = (ArrayList) result;
                    if (!temp.isEmpty()) {
                        eventRecyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        posts.addAll((ArrayList) result);
                        adapter.notifyDataSetChanged();

                        if (temp.size() < 3) {
                            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                        }
                    }
                    else {
                        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                        eventRecyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);

                    }
                } else {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    eventRecyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);

                }
                slidingLayout.requestLayout();
                slidingLayout.invalidate();
            }

            @Override
            public <T> void notifyResults(T... result) {

            }
        };
        AsyncTaskExecutor.executeOnBestExecutor(new EventWallTask(activity, callback),
                String.valueOf(session.getDefaultChildId()), dateString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_next_imageview:
                // The calendar handles the month change itself; the resulting month scroll updates
                // the title and loads posts.
                calendarView.showNextMonth();
                break;
            case R.id.ic_prev_imageview:
                calendarView.showPreviousMonth();
                break;
            case R.id.calendar_title_textview:
                SlidingUpPanelLayout.PanelState state = slidingLayout.getPanelState();
                // Toggle: a null or EXPANDED state collapses the panel, and any other state
                // expands it.
                if (state == null || state == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                } else {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }

                break;


        }
    }

    @Override
    public void onWallViewClicked(int index, View view) {

        // An index at or beyond the current list size is ignored.
        if (index < posts.size()) {
            WallPost post = posts.get(index);
            // senderId is read here but does not take part in the details id below.
            int senderId = post.Server_StudentID;
            int messageId = post.MessageServerID;
            //update the UI
            post.Message_IsRead = true;
            // The read flag is set locally and the whole list redrawn before any navigation.
            adapter.notifyDataSetChanged();
            // Only these card regions open details; taps on other views of the card just mark the
            // post read.
            switch (view.getId()) {
                case R.id.wall_cardview:
                case R.id.wall_view_more_textview:
                case R.id.wall_bottom_icon_container2:
                case R.id.wall_bottom_icon_container3:
                case R.id.wall_reply_text_view:
                    // Holiday cards open nothing.
                    if (post.CardType.equals("Holiday")) {

                    }
                    else {
                        // The first four names are compared exactly and the last three ignoring
                        // case, so "notice" matches but "message" does not.
                        if (post.CardType.equals("MessageQueue") ||
                                post.CardType.equals("Message")
                                || post.CardType.equals("Advertisement") ||
                                post.CardType.equals("StudentMigration") || post.CardType.equalsIgnoreCase("Assignment")
                                || post.CardType.equalsIgnoreCase("NewsLetter") || post.CardType.equalsIgnoreCase("Notice")) {
                            String type = post.Message_Type;
                            String title = post.Message_Title;
                            // CardType and Message_Title must be non-null here. The id joins
                            // messageId, an underscore and the type, with the type forced to
                            // "leave" for a Leave Application title. Example: message 57 with type
                            // abc gives 57_abc; the same post titled Leave Application gives
                            // 57_leave.
                            if (title.equals("Leave Application")) {
                                type = "leave";
                            }
                            String id = messageId + "_" + type;
                            openWallDetails(id, post.CardType);
                        }
                        else {
                            // Any other card type sends the bare message id, for example "57".
                            openWallDetails("" + messageId, post.CardType);
                        }
                    }

                    break;

            }
        }
    }

    @Override
    public void onWallPostSelected(int index, WallPost wallPost) {

    }


    /**
     * Passes the id and card type under the extras MessageId and CardType.
     */
    private void openWallDetails(String id, String cardType) {
        Intent detailsIntent = new Intent(activity, WallDetailsActivity.class);
        detailsIntent.putExtra("MessageId", id);
        detailsIntent.putExtra("CardType", cardType);
        activity.startActivity(detailsIntent);
    }
}
