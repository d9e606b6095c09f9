/*
 * Exercises the events tab of the main screen under Robolectric after a login and sync. The test
 * first polls the calendar's private marking collections until the synced event day and holiday
 * appear, then pages the shown month forward or back to the target month. It waits for the shared
 * background task pool to go idle and taps day cells at computed coordinates. It then checks the
 * single card listed for each day and the details screen the event card starts. Two helpers
 * support this: `mark` reads the calendar's private fields by reflection, and `tapDay` turns a
 * date into a touch point from the month's layout.
 */
package com.valtaren.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.myly.kps.R;
import com.valtaren.AppTestBase;
import com.valtaren.MainActivity;
import com.valtaren.WallDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class EventsTest extends AppTestBase {

    /** Events tab: the synced events and holidays are marked, a day tap lists its posts, a card opens the event. */
    @Test
    public void eventsTabMarksTheMonthAndOpensADaysEvent() throws Exception {
        // `loginAndSync` comes from the base class; its `get()` yields the resumed main activity
        // whose synced data the calendar shows.
        MainActivity main = loginAndSync().get();
        main.findViewById(R.id.ic_event_imageview).performClick();
        final CompactCalendarView calendar = (CompactCalendarView) main.findViewById(R.id.compactcalendar_view);
        // The data set's parent-teacher meeting is on 19 December 2026, Christmas a holiday.
        final Calendar meeting = Calendar.getInstance();
        // `clear` zeroes the hour, minute, second and millisecond fields, so `getTimeInMillis` is
        // local midnight, which is how the calendar keys its marked days.
        meeting.clear();
        meeting.set(2026, Calendar.DECEMBER, 19);
        final Calendar christmas = (Calendar) meeting.clone();
        christmas.set(Calendar.DAY_OF_MONTH, 25);
        // Both markings must hold in the same poll; `awaitCondition` retries the check for up to
        // 10 s and returns whether it became true.
        assertTrue("calendar not marked with the synced events and holidays", awaitCondition(() ->
                ((Map<?, ?>) mark(calendar, "eventsByDay")).containsKey(meeting.getTimeInMillis())
                        && ((Set<?>) mark(calendar, "holidays")).contains(christmas.getTimeInMillis()), 10000));

        // Month buttons move the shown month to December 2026.
        Calendar now = Calendar.getInstance();
        // The signed month distance from now to the target month. For example, a current month
        // three months before the target gives 3, so three clicks on next; a later current month
        // gives a negative count and that many clicks on previous.
        int months = (2026 - now.get(Calendar.YEAR)) * 12 + Calendar.DECEMBER - now.get(Calendar.MONTH);
        for (int i = 0; i < Math.abs(months); i++) {
            main.findViewById(months > 0 ? R.id.ic_next_imageview : R.id.ic_prev_imageview).performClick();
        }
        assertEquals("Dec 2026", ((TextView) main.findViewById(R.id.calendar_title_textview)).getText().toString());
        // The month's first day is listed first; its load ends before a day is tapped.
        final ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The queue is checked as well as the active count, because a task waiting in the queue is
        // not yet counted as active.
        awaitCondition(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty(), 10000);

        final RecyclerView list = (RecyclerView) main.findViewById(R.id.event_recycler_view);
        // The holiday day is tapped first, so the second tap must replace its one-card list with
        // the event's card.
        tapDay(calendar, christmas);
        assertTrue("holiday not listed", awaitCondition(() -> list.getChildCount() == 1
                && "Christmas".equals(title(list.getChildAt(0))), 10000));
        tapDay(calendar, meeting);
        assertTrue("event not listed", awaitCondition(() -> list.getChildCount() == 1
                && "Parent-Teacher Meeting, Class 5".equals(title(list.getChildAt(0))), 10000));
        View card = list.getChildAt(0);

        card.findViewById(R.id.wall_cardview).performClick();
        // Robolectric records the started intent instead of launching it, so the details screen is
        // built by hand from that same intent.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(WallDetailsActivity.class.getName(), details.getComponent().getClassName());
        WallDetailsActivity detail = Robolectric.buildActivity(WallDetailsActivity.class, details).setup().get();
        assertEquals("Parent-Teacher Meeting, Class 5",
                ((TextView) detail.findViewById(R.id.event_detail_title_textview)).getText().toString());
        assertEquals("Term review with the class teacher.",
                ((TextView) detail.findViewById(R.id.event_detail_textview)).getText().toString());
    }

    /** The calendar's days marked with events (eventsByDay) or as holidays (holidays), by local midnight. */
    private static Object mark(CompactCalendarView calendar, String name) throws Exception {
        // `getDeclaredField` finds only fields declared on this class itself, and `setAccessible`
        // lets the private value be read.
        Field field = CompactCalendarView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(calendar);
    }

    private static String title(View card) {
        return ((TextView) card.findViewById(R.id.wall_title_textview)).getText().toString();
    }

    /** A finger lifted on the day's cell of the shown month (a header row, then one row per week). */
    private static void tapDay(CompactCalendarView calendar, Calendar day) {
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The cell index counts from the first week row: the weekday offset of day 1 from the
        // week's first day, plus the day of the month minus one. For example, with an offset of 2
        // and day 10, the cell is 2 + 9 = 11, giving column 4 and week row 1.
        int cell = (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7 + day.get(Calendar.DAY_OF_MONTH) - 1;
        // Seven equal columns; adding 0.5 aims at the centre of the cell.
        float x = calendar.getWidth() / 7f * (cell % 7 + 0.5f);
        // The height is split into seven rows with the header as row 0, so week rows start at 1.
        // Cell 11 gives row 1 + 1.5, the centre of the second week row.
        float y = calendar.getHeight() / 7f * (cell / 7 + 1.5f);
        long time = SystemClock.uptimeMillis();
        // Only a lift event is sent, with its down time and event time equal and no meta state.
        calendar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }
}
