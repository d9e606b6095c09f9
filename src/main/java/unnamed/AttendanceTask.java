/*
 * Builds calendar events and attendance totals for a period on a background thread, reading
 * holidays, weekly days off and attendance rows from DefaultContextBase. Every day is keyed by its
 * local-midnight time in milliseconds in one shared map, and the first source to claim a day wins:
 * holiday ranges first, then weekly days off in the month of date, then attendance rows. A day
 * claimed earlier is not coloured or counted again by a later source. Totals are written straight
 * into the caller's AttendanceSummary as rows are read, and the event list reaches the listener in
 * one progress update followed by a null result.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.github.sundeepk.compactcalendarview.domain.Event;
import com.myly.kps.R;
import com.valtaren.fragment.AttendanceFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AttendanceTask extends AsyncTask<String, ArrayList<Event>, Void> {

    private final Context context;
    private final UpdateListener listener;
    /**
     * Summary object supplied by the caller; its counters are only ever added to here (only
     * dayOffIds is reset), so reusing one summary across runs carries earlier totals forward.
     */
    private final AttendanceFragment.AttendanceSummary counts;
    /**
     * Any time within the month whose weekly days off are marked; it is independent of the from
     * and to dates passed in params.
     */
    private final Date date;

    public AttendanceTask(Context context, UpdateListener listener, final AttendanceFragment.AttendanceSummary summary, Date date) {
        this.context = context;
        this.listener = listener;
        this.counts = summary;
        this.date = date;
    }

    @Override
    protected Void doInBackground(String... params) {
        return loadAttendance(params);
    }

    @Override
    protected void onPostExecute(final Void result) {
        // Runs after the single progress update, so the listener already holds the event list when
        // it receives this null result.
        deliverResult(result);
    }

    @Override
    protected void onProgressUpdate(ArrayList<Event>... values) {
        deliverProgress(values);
    }

    /**
     * params[0] selects the holidays, days off and attendance; params[1] and params[2] are the
     * from and to bounds, parsed for the holiday count and also passed unparsed to the attendance
     * query. With a null context nothing is read and an empty list is still published.
     */
    protected Void loadAttendance(String... params) {
        final ArrayList<Event> allEvents = new ArrayList<>();
        // Maps a local-midnight millisecond key to a marker whose first two characters tell which
        // source claimed the day: HD for a holiday or weekly day off, AT for an attendance row.
        Map<Long, String> markedHolidayDates = new HashMap<>();
        if (context != null) {
            Date fromDate = DateUtils.parse("yyyy-MM-dd'T'hh:mm:ss", params[1]);
            Date toDate = DateUtils.parse("yyyy-MM-dd'T'hh:mm:ss", params[2]);

            final DefaultContextBase db = new DefaultContextBase(context);
            Cursor sHolidayList = db.getHolidays(params[0]);
            if (sHolidayList != null && sHolidayList.moveToFirst()) {
                do {
                    String FromDate, ToDate, Holiday_Name;
                    Calendar calendar;
                    Date beginDate, endDate;
                    FromDate = sHolidayList.getString(sHolidayList.getColumnIndex("Holiday_FromDate"));
                    ToDate = sHolidayList.getString(sHolidayList.getColumnIndex("Holiday_ToDate"));
                    Holiday_Name = sHolidayList.getString(sHolidayList.getColumnIndex("Holiday_HolidayName"));

                    beginDate = DateUtils.parse("yyyy-MM-dd'T'hh:mm:ss", FromDate);
                    endDate = DateUtils.parse("yyyy-MM-dd'T'hh:mm:ss", ToDate);
                    calendar = Calendar.getInstance();
                    // calendar runs one day ahead of beginDate: it is advanced at the start of
                    // each pass and copied back into beginDate at the end.
                    calendar.setTimeInMillis(beginDate.getTime());

                    // mark every day of the holiday range, one day per pass
                    do {
                        calendar.add(Calendar.DATE, 1);
                        // The key comes from beginDate truncated to midnight, so the same day gets
                        // the same key whatever time of day the holiday row carried; weekday and
                        // attendance keys are truncated the same way, which lets the three sources
                        // collide on one day.
                        Calendar ca1 = Calendar.getInstance();
                        ca1.setTime(beginDate);
                        ca1.set(Calendar.HOUR_OF_DAY, 0);
                        ca1.set(Calendar.MINUTE, 0);
                        ca1.set(Calendar.SECOND, 0);
                        ca1.set(Calendar.MILLISECOND, 0);
                        long time = (ca1.getTimeInMillis());
                        String curMarked = markedHolidayDates.get(time);
                        // Only the first holiday covering a day adds an event, so overlapping
                        // holiday rows do not duplicate it.
                        if (curMarked == null) {
                            final Event ev1 = new Event(
                                    context.getResources().getColor(R.color.attendance_holiday),
                                    time, Holiday_Name + beginDate);
                            allEvents.add(ev1);
                            markedHolidayDates.put(time, "HD" + time);
                            // Counts the day only when it lies within fromDate..toDate inclusive;
                            // beginDate still carries the row's time of day here, so the bounds
                            // are compared against that time, not midnight.
                            if(fromDate.compareTo(beginDate) <= 0 && toDate.compareTo(beginDate) >= 0) {
                                counts.holidays++;
                            }
                        } else {
                            // A day already claimed adds to the holiday count only when its marker
                            // starts with LA, compared ignoring case.
                            String daytype = curMarked.substring(0, 2);
                            if(daytype.equalsIgnoreCase("LA")) {
                                if(fromDate.compareTo(beginDate) <= 0 && toDate.compareTo(beginDate) >= 0) {
                                    counts.holidays++;
                                }
                            }
                        }
                        // Example: a holiday from day 5 to day 6 at the same time of day marks day
                        // 5, moves beginDate to day 6 and marks it, then moves to day 7 and stops.
                        // Because this is a do-while, a row whose end precedes its start still
                        // marks its first day.
                        beginDate = new Date(calendar.getTimeInMillis());
                    } while (endDate.compareTo(beginDate) >= 0);

                } while (sHolidayList.moveToNext());
            }
            if (sHolidayList != null) {
                sHolidayList.close();
            }

            // Weekly days off are marked after holidays so a day that is already a holiday is not
            // counted twice, and before attendance so those days reject attendance rows.
            loadWeekdays(db, params[0], markedHolidayDates);

            Cursor studentAttendance = db.getAttendanceMessages(params[0], params[1], params[2]);
            if (studentAttendance != null && studentAttendance.moveToFirst()) {
                do {
                    String Holiday_Name, StAt;
                    Date attDate;
                    Calendar calendar;
                    int color;
                    Holiday_Name = studentAttendance.getString(studentAttendance.getColumnIndex("MessageQueue_Title"));
                    StAt = studentAttendance.getString(studentAttendance.getColumnIndex("AtDate"));
                    String Status = studentAttendance.getString(studentAttendance.getColumnIndex("AttDetails_Status"));

                    attDate = DateUtils.parse("yyyy-MM-dd'T'hh:mm:ss", StAt);
                    calendar = Calendar.getInstance();
                    calendar.setTime(attDate);
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                    long time = (calendar.getTimeInMillis());
                    String curMarked = markedHolidayDates.get(time);
                    // Attendance on any day already claimed by a holiday or weekly day off is
                    // skipped entirely, with no event and no count; a second attendance row for
                    // the same day is skipped the same way because of its AT marker.
                    if (curMarked == null) {
                        // A status other than P, A, HD or L (compared ignoring case) keeps color 0
                        // and counts nothing, but still adds an event and claims the day.
                        color = 0;
                        if (Status.equalsIgnoreCase("P")) {
                            color = context.getResources().getColor(R.color.attendance_present);
                            counts.present++;
                        } else if (Status.equalsIgnoreCase("A")) {
                            color = context.getResources().getColor(R.color.attendance_absent);
                            counts.absent++;
                        } else if (Status.equalsIgnoreCase("HD")) {
                            color = context.getResources().getColor(R.color.attendance_hd);
                            counts.halfDays++;
                        }else if (Status.equalsIgnoreCase("L")) {
                            color = context.getResources().getColor(R.color.attendance_leave);
                            counts.leave++;
                        }

                        final Event ev1;
                        ev1 = new Event(color, time, Holiday_Name + attDate);
                        allEvents.add(ev1);
                        markedHolidayDates.put(time, "AT" + time);
                    }
                } while (studentAttendance.moveToNext());
            }
            if (studentAttendance != null) {
                studentAttendance.close();
            }
        }

        // All events go out in one progress update; publishProgress is posted to the main thread
        // before doInBackground returns, so onProgressUpdate runs before onPostExecute.
        publishProgress(allEvents);
        return null;
    }

    protected void deliverResult(final Void result) {
        listener.notifyResult(null);
    }

    @SafeVarargs
    protected final void deliverProgress(final ArrayList<Event>... values) {
        // Only the first list is forwarded, wrapped in a one-element array.
        listener.notifyResults(new ArrayList[]{values[0]});
    }

    /**
     * Replaces counts.dayOffIds with the days returned for sessionYearId, or leaves it null when
     * there are none, in which case no weekday is marked.
     */
    private void loadWeekdays(final DefaultContextBase db, final String sessionYearId, final Map<Long, String> markedHolidayDates) {

        final Cursor cursor = db.getDayOffIds(sessionYearId);
        counts.dayOffIds = null;
        if(cursor != null && cursor.moveToFirst()) {
            counts.dayOffIds = new int[cursor.getCount()];
            int count = 0;
            int day;
            do {
                // shift to Calendar.DAY_OF_WEEK values, wrapping 8 back to 1
                day = cursor.getInt(cursor.getColumnIndex("DayId"));
                // Example: DayId 0 becomes 1, Calendar.SUNDAY; 6 becomes 7, SATURDAY; 7 becomes 8
                // and wraps to 1.
                day++;
                if(day > 7) {
                    day = 1;
                }
                counts.dayOffIds[count] = day;
                count++;
            } while (cursor.moveToNext());
            markWeekdays(counts.dayOffIds, date, markedHolidayDates);
        }
        if(cursor != null) {
            cursor.close();
        }
    }

    /**
     * Walks every day of date's month at local midnight and claims each unclaimed day whose
     * Calendar.DAY_OF_WEEK is in dayIds. These days get no Event, so they show no colour, but they
     * block attendance and add to the holiday total.
     */
    private void markWeekdays(int[] dayIds, final Date date, final Map<Long, String> markedHolidayDates) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DATE));
        // Example: for a 30-day month endDate is 30, and the loop sets DAY_OF_MONTH to 1 through
        // 30.
        int endDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int id;
        int count = 0;
        for(int i=1; i<=endDate; i++) {
            calendar.set(Calendar.DAY_OF_MONTH, i);
            id = calendar.get(Calendar.DAY_OF_WEEK);
            long time = (calendar.getTimeInMillis());
            String curMarked = markedHolidayDates.get(time);
            if(curMarked == null) {
                if(dayIds != null) {
                    for(int dayId : dayIds) {
                        if (dayId == id) {
                            markedHolidayDates.put(time, "HD" + time);
                            count++;
                        }
                    }
                }
            }
        }
        // Weekly days off are added on top of the holiday days counted earlier; unlike those, they
        // are not limited to the from and to dates.
        counts.holidays = count + counts.holidays;
    }
}
