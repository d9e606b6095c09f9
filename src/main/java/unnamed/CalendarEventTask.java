/*
 * Reads the school calendar from the local database in the background and produces two outputs:
 * dated calendar events, which stream out as progress, and a flat list of holiday days, which is
 * delivered on completion. For each date row it queries that date's events. It expands every event
 * across its from-to range into one entry per day and publishes that date's list in one update.
 * Holiday ranges are expanded the same way into the dates field, which the listener receives in
 * onPostExecute after all the progress updates.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.github.sundeepk.compactcalendarview.domain.Event;
import com.myly.kps.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarEventTask extends AsyncTask<String, ArrayList<Event>, Void> {

    private final Context context;
    /**
     * Holds the holiday days gathered in doInBackground. It is read only in onPostExecute, which
     * AsyncTask runs after the background work ends.
     */
    private final ArrayList<Date> dates;
    private final UpdateListener listener;

    public CalendarEventTask(Context context, UpdateListener listener) {
        this.context = context;
        this.listener = listener;
        dates = new ArrayList<>();

    }

    @Override
    protected Void doInBackground(String... params) {
        // With no context nothing is queried, so the listener gets an empty dates list and no
        // progress updates.
        if (context != null) {
            DefaultContextBase dbHelper = new DefaultContextBase(context);
            Date date1, date2;
            Calendar mycal = Calendar.getInstance();

            // Get All School Date
            Cursor calendarCursor = dbHelper.getEventDates();
            if (calendarCursor != null) {
                ArrayList<Event> events;
                if (calendarCursor.moveToFirst()) {
                    do {
                        String schoolDate = calendarCursor.getString(calendarCursor.getColumnIndex("SystemDate"));
                        String startDate = calendarCursor.getString(calendarCursor.getColumnIndex("FromDateDDMMYYYY"));
                        // params[0] is passed with each date row's start text to fetch the events
                        // on that date.
                        Cursor cursorEvents = dbHelper.getEventsForDate(params[0], startDate);
                        if (cursorEvents != null) {
                            if (cursorEvents.moveToFirst()) {
                                // Each date gets a fresh list, so every progress update carries
                                // only that date's events; a date without events publishes
                                // nothing.
                                events = (new ArrayList<>());
                                do {
                                    String title = cursorEvents.getString(cursorEvents.getColumnIndex("Event_Title"));
                                    String toDateText = cursorEvents.getString(cursorEvents.getColumnIndex("ToDateDDMMYYYY"));
                                    String fromDateText = cursorEvents.getString(cursorEvents.getColumnIndex("FromDateDDMMYYYY"));
                                    // toDateText holds the ToDate column, so date1 is the event's last
                                    // day and date2 its first.
                                    date1 = DateUtils.parse("dd/MM/yyyy", toDateText);
                                    date2 = DateUtils.parse("dd/MM/yyyy", fromDateText);
                                    // Both ends are set to midnight so the loop below steps
                                    // through and compares whole days only.
                                    mycal.setTimeInMillis(date1.getTime());
                                    mycal.set(Calendar.HOUR_OF_DAY, 0);
                                    mycal.set(Calendar.MINUTE, 0);
                                    mycal.set(Calendar.SECOND, 0);
                                    mycal.set(Calendar.MILLISECOND, 0);
                                    date1.setTime(mycal.getTimeInMillis());
                                    mycal.setTimeInMillis(date2.getTime());
                                    mycal.set(Calendar.HOUR_OF_DAY, 0);
                                    mycal.set(Calendar.MINUTE, 0);
                                    mycal.set(Calendar.SECOND, 0);
                                    mycal.set(Calendar.MILLISECOND, 0);
                                    // This is a do-while, so an event always yields at least one
                                    // entry even when its end precedes its start. For example, an
                                    // event from day 3 to day 5 of a month adds entries for days
                                    // 3, 4 and 5, and the loop stops once date2 reaches day 6.
                                    do {
                                        // Each entry's description is the event title with the
                                        // row's SystemDate text appended directly, with no
                                        // separator.
                                        events.add(new Event(context.getResources().getColor(R.color.card_bg_event), DateUtils.toMillis(date2), title + schoolDate));
                                        mycal.add(Calendar.DATE, 1);
                                        date2 = new Date(mycal.getTimeInMillis());
                                    } while (date1.compareTo(date2) >= 0);
                                } while (cursorEvents.moveToNext());
                                // AsyncTask delivers this list on the main thread through
                                // onProgressUpdate, with one update per date that has events.
                                publishProgress(events);
                            }
                        }
                        if (cursorEvents != null) {
                            cursorEvents.close();
                        }
                    } while (calendarCursor.moveToNext());
                    calendarCursor.close();
                }
                calendarCursor.close();
            }

            // Get Holidays
            Cursor cursorHolidays = dbHelper.getHolidays(params[0]);
            // Each holiday is expanded day by day into dates, including both ends; the same
            // do-while rule adds at least one day per holiday.
            if (cursorHolidays != null) {
                if (cursorHolidays.moveToFirst()) {
                    do {
                        String fDate = cursorHolidays.getString(cursorHolidays.getColumnIndex("Holiday_FromDate"));
                        String tempTodate = cursorHolidays.getString(cursorHolidays.getColumnIndex("Holiday_ToDate"));
                        date1 = DateUtils.parse("yyyy-MM-dd'T'hh:mm:ss", fDate);
                        date2 = DateUtils.parse("yyyy-MM-dd'T'hh:mm:ss", tempTodate);
                        mycal.setTimeInMillis(date2.getTime());
                        mycal.set(Calendar.HOUR_OF_DAY, 0);
                        mycal.set(Calendar.MINUTE, 0);
                        mycal.set(Calendar.SECOND, 0);
                        mycal.set(Calendar.MILLISECOND, 0);
                        date2.setTime(mycal.getTimeInMillis());
                        mycal.setTimeInMillis(date1.getTime());
                        mycal.set(Calendar.HOUR_OF_DAY, 0);
                        mycal.set(Calendar.MINUTE, 0);
                        mycal.set(Calendar.SECOND, 0);
                        mycal.set(Calendar.MILLISECOND, 0);
                        do {
                            dates.add(date1);
                            mycal.add(Calendar.DATE, 1);  //add one day.
                            date1 = new Date(mycal.getTimeInMillis());
                        } while (date2.compareTo(date1) >= 0);
                    } while (cursorHolidays.moveToNext());
                }
            }
            if (cursorHolidays != null) {
                cursorHolidays.close();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the main thread after every progress update has been posted, and hands over the
        // full holiday day list.
        deliverDates(aVoid);
    }

    @Override
    protected void onProgressUpdate(ArrayList<Event>... values) {
        deliverEvents(values);
    }

    protected void deliverDates(Void aVoid) {
        listener.notifyResult(dates);
    }

    @SafeVarargs
    protected final void deliverEvents(ArrayList<Event>... calendarEvents) {
        // publishProgress is always called with one list, so only the first element is forwarded,
        // wrapped in a one-element array.
        listener.notifyResults(new ArrayList[]{calendarEvents[0]});
    }

}
