/*
 * Shows the class timetable for one date at a time and steps between the weekdays on which the
 * class meets. Creating the view resets the date to now and reads the default child id. refresh
 * then reads the class's active flag, calendar id and meeting weekdays from the local database,
 * moves the date to today or to the next meeting weekday, and starts an asynchronous
 * TimeTableLoadTask for that day. The arrow handlers move the shared calendar and currentIndex
 * together and load again. Each load clears the shared periods list, and only the newest load's
 * result is added back and shown.
 */
package com.valtaren.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.myly.kps.R;
import com.valtaren.model.TimeTablePeriod;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.AppPreferences;
import unnamed.AsyncTaskExecutor;
import unnamed.DateUtils;
import unnamed.DefaultContextBase;
import unnamed.TimeTableAdapter;
import unnamed.TimeTableLoadTask;
import unnamed.UpdateListener;

public class TimeTableFragment extends BaseFragment {

    private ListView listView;
    private TextView dateTextView;
    private TextView deactivatedTextView;
    private ArrayList<TimeTablePeriod> periods;
    private TimeTableAdapter adapter;
    /**
     * Date being shown; refresh and both arrow handlers move it, and updateDateLabel prints it.
     */
    private Calendar calendar;
    private DefaultContextBase dbHelper;
    private int classId;
    /**
     * Weekday numbers from the ClsDay column, one per cursor row in cursor order, compared against
     * a scale where Monday is 1 and Sunday is 7.
     */
    private int classDays[];
    /**
     * Index into classDays for the date shown, or -1 before a day has been chosen; the arrow
     * handlers wrap it around both ends of the array.
     */
    private int currentIndex = -1;
    private boolean classActive;
    /**
     * Calender_UniqueId taken from the first timetable row and sent as the third load parameter.
     */
    private String calendarUniqueId;
    /**
     * Counts period loads; each load keeps its own number, and its result is used only if no later
     * load has started since.
     */
    private int loadGeneration;

    public static TimeTableFragment newInstance() {
        return new TimeTableFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the framework routes menu item selections to onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The title is set only when activity is non-null and has a support action bar; the cast
        // assumes it is an AppCompatActivity.
        if (activity != null) {
            final ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.time_table);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // State is rebuilt each time the view is created: the date starts at now, no day is chosen
        // yet, and a fresh empty periods list is made before onViewCreated hands it to the
        // adapter.
        calendar = Calendar.getInstance();
        currentIndex = -1;
        dbHelper = new DefaultContextBase(activity);
        // The timetable shown is always for the stored default child id, read once here.
        classId = AppPreferences.getInstance(activity).getDefaultChildId();
        periods = new ArrayList<>();

        return inflater.inflate(R.layout.fragment_timetable, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        listView = (ListView) view.findViewById(R.id.timetable_listview);
        dateTextView = (TextView) view.findViewById(R.id.timetable_date_textview);
        deactivatedTextView = (TextView) view.findViewById(R.id.timetable_deactivated_textview);
        // periods is the same list object that loadPeriods clears and loadCallback fills, and each
        // change there is followed by notifyDataSetChanged.
        adapter = new TimeTableAdapter(periods, activity);

        final View backArrow = view.findViewById(R.id.timetable_back_arrow_imageview);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPreviousDay();
            }
        });

        final View forwardArrow = view.findViewById(R.id.timetable_forward_arrow_imageview);
        forwardArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNextDay();
            }
        });

        listView.setAdapter(adapter);
        // refresh runs last because it needs listView, both text views and the adapter set above.
        refresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item is treated as a back press and reported as handled.
        activity.onBackPressed();
        return true;
    }

    @Override
    public void refresh() {
        loadClassInfo();
        if (classActive) {
            listView.setVisibility(View.VISIBLE);
            deactivatedTextView.setVisibility(View.GONE);
            if (classDays != null && classDays.length > 0) {
                // Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7; subtracting one and
                // mapping Sunday's 0 to 7 gives Monday=1 to Sunday=7, the scale used by classDays.
                int currDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                if (currDay == 0) {
                    currDay = 7;
                }

                boolean nextDayFound = false;
                int nextAvailableDayIndex = 0;
                // The loop keeps the last index whose day equals today and, separately, the first
                // index in array order whose day is later in the week; if no day is later, the
                // default 0 wraps to the first entry.
                for (int i = 0; i < classDays.length; i++) {
                    final int day = classDays[i];
                    if (day == currDay) {
                        currentIndex = i;
                    } else if (day > currDay && !nextDayFound) {
                        nextDayFound = true;
                        nextAvailableDayIndex = i;
                    }
                }

                // With no class today, the date rolls forward one day at a time until its weekday
                // equals the chosen entry. Example: on a Wednesday (3) with classDays {1, 2, 5},
                // index 2 is chosen and the date moves to Thursday, then Friday, stopping at 5; on
                // a Saturday (6) with the same days nothing is later, so index 0 is chosen and the
                // date moves to Sunday (0 becomes 7), then Monday (1).
                if (currentIndex < 0) {
                    currentIndex = nextAvailableDayIndex;
                    final int days = classDays[currentIndex];
                    while (true) {
                        // After calendar.add, Sunday reads as 0 again, so the mapping must be
                        // redone at the top of each pass.
                        if (currDay == 0) {
                            currDay = 7;
                        }
                        if (days == currDay) {
                            break;
                        }
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        currDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    }
                }

                // load periods
                loadPeriods(currDay);
            }
        } else {
            // When classActive is false, only the message text set by loadClassInfo is shown.
            listView.setVisibility(View.GONE);
            deactivatedTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The date moves one day before anything else, so even when the next entry has the same
     * weekday, as with a single-entry array, it lands a week later instead of staying put.
     * currentIndex then moves to the next entry, wrapping to 0, and the date rolls forward until
     * its weekday matches. Example: classDays {1, 3} on a Monday at index 0: the date moves to
     * Tuesday (2), the index becomes 1 with target 3, and one more step reaches Wednesday.
     */
    private void showNextDay() {
        if (classActive) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            currentIndex++;
            if (classDays != null && classDays.length > 0) {
                if (currentIndex >= classDays.length) {
                    currentIndex = 0;
                }

                final int classDay = classDays[currentIndex];
                int currDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                while (true) {
                    // Same Sunday mapping as in refresh, redone after each step.
                    if (currDay == 0) {
                        currDay = 7;
                    }
                    if (classDay == currDay) {
                        break;
                    }
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    currDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                }

                // load periods
                loadPeriods(currDay);
            }
        }
    }

    /**
     * Mirrors showNextDay backwards: the date moves one day back first, the index wraps from -1 to
     * the last entry, and the date steps back until its weekday matches. Example: classDays {1, 3}
     * on a Monday at index 0: the date moves to Sunday (7), the index becomes 1 with target 3, and
     * four more steps back reach the previous Wednesday.
     */
    private void showPreviousDay() {
        if (classActive) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            currentIndex--;
            if (classDays != null && classDays.length > 0) {
                if (currentIndex < 0) {
                    currentIndex = classDays.length - 1;
                }

                final int classDay = classDays[currentIndex];
                int currDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                while (true) {
                    if (currDay == 0) {
                        currDay = 7;
                    }
                    if (classDay == currDay) {
                        break;
                    }
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                    currDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                }

                // load periods
                loadPeriods(currDay);
            }
        }
    }

    /**
     * Reads the timetable rows for classId. The active flag and calendar id come from the first
     * row, and every row adds its ClsDay to a new classDays sized to the row count. The
     * deactivated message set here is shown only when the flag is off. With no cursor or no rows,
     * the message says no timetable is available, and classActive, classDays and calendarUniqueId
     * keep their earlier values.
     */
    private void loadClassInfo() {
        updateDateLabel();
        final Cursor cursor = dbHelper.getTimeTableDays("" + classId);
        if (cursor != null && cursor.moveToFirst()) {
            deactivatedTextView.setText("Timetable of your class has been deactivated.");
            classActive = cursor.getInt(cursor.getColumnIndex("IsActive")) == 1;
            calendarUniqueId = cursor.getString(cursor.getColumnIndex("Calender_UniqueId"));
            classDays = new int[cursor.getCount()];
            int i = 0;
            do {
                final int classDay = cursor.getInt(cursor.getColumnIndex("ClsDay"));
                classDays[i] = classDay;
                i++;
            } while (cursor.moveToNext());
        } else {
            deactivatedTextView.setText("Timetable of your class is not available.");
        }

        // The cursor is closed on both paths, including when it had no rows.
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * The list is cleared and the adapter notified first, so the previous day's periods disappear
     * before the new result arrives. The generation captured here is compared when the task
     * reports back. For example, two quick arrow taps start loads 1 and 2; a late result from load
     * 1 is dropped and only load 2's periods are shown.
     */
    private void loadPeriods(int day) {
        updateDateLabel();
        periods.clear();
        adapter.notifyDataSetChanged();
        final int generation = ++loadGeneration;
        final TimeTableLoadTask timeTableLoadTask = new TimeTableLoadTask(activity, new UpdateListener() {

            @Override
            public <T> void notifyResult(T result) {
                if (generation == loadGeneration) {
                    loadCallback.notifyResult(result);
                }
            }

            @SafeVarargs
            @Override
            public final <T> void notifyResults(T... results) {

            }
        });
        // Parameters go to the task as strings in the order class id, weekday number (1 to 7),
        // calendar id.
        final String params[] = {"" + classId, "" + day, calendarUniqueId};
        AsyncTaskExecutor.executeOnBestExecutor(timeTableLoadTask, params);
    }

    private void updateDateLabel() {
        // The pattern gives abbreviated weekday, two-digit day of month, abbreviated month name
        // and four-digit year.
        final String formattedDate =
                DateUtils.format("EEE, dd MMM yyyy", new Date(calendar.getTimeInMillis()));
        dateTextView.setText(formattedDate);
    }

    /**
     * Receives the periods of the newest load. The result is cast to ArrayList<TimeTablePeriod>,
     * so a result that is not an ArrayList throws ClassCastException here. addAll appends, relying
     * on loadPeriods having cleared the list. An empty result hides the list and shows a
     * no-timetable message instead.
     */
    private final UpdateListener loadCallback = new UpdateListener() {

        @Override
        public <T> void notifyResult(T result) {
            listView.setVisibility(View.VISIBLE);
            deactivatedTextView.setVisibility(View.GONE);
            periods.addAll((ArrayList<TimeTablePeriod>) result);
            adapter.notifyDataSetChanged();
            if (periods.size() < 1) {
                deactivatedTextView.setText("No time table available for the selected day");
                listView.setVisibility(View.GONE);
                deactivatedTextView.setVisibility(View.VISIBLE);
            }
        }

        @SafeVarargs
        @Override
        public final <T> void notifyResults(T... results) {

        }
    };
}
