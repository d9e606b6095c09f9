package com.valtaren.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.JsonObject;
import com.myly.kps.R;
import com.valtaren.AppTestBase;
import com.valtaren.MainActivity;
import com.valtaren.OptionsDetialActivity;
import com.valtaren.WallDetailsActivity;
import com.valtaren.model.wall.WallPost;
import com.valtaren.service.DownloadIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ProviderUris;

/**
 * The More screen's Academics, Time Table, Attendance and Exam Result, on the data set's first child (2001,
 * class 31: Monday Mathematics and Science, Tuesday English, Sunday off; attendance and holidays in December
 * 2026). The screens read the device's clock (not Robolectric's), so expectations are worked out from today,
 * and the attendance test moves its data by whole weeks into the month the screen opens on.
 */
@RunWith(RobolectricTestRunner.class)
public class AcademicsTest extends AppTestBase {

    /** Academics lists the subjects of the child's class; a subject opens its teachers. */
    @Test
    public void academicsListsTheClassSubjectsAndOpensTheirTeachers() throws Exception {
        OptionsDetialActivity screen = openFromMore(R.id.more_options_academics_container);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.academics_recyclerview);
        assertEquals(Arrays.asList("English", "Mathematics", "Science"), texts(list));

        list.getChildAt(1).findViewById(R.id.subject_name_textview).performClick();
        WallDetailsActivity teachers = Robolectric.buildActivity(WallDetailsActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertTrue(texts(teachers.findViewById(R.id.teacher_profile_container)).contains("Kavita Rao"));
    }

    /** Time Table shows today's or the next class day (Monday or Tuesday) and steps through class days only. */
    @Test
    public void timeTableShowsTheNextClassDayAndStepsThroughClassDays() throws Exception {
        OptionsDetialActivity screen = openFromMore(R.id.more_options_time_table_container);
        Calendar day = Calendar.getInstance();
        nextClassDay(day);
        assertPeriods(screen, day);
        for (int step = 0; step < 2; step++) {
            screen.findViewById(R.id.timetable_forward_arrow_imageview).performClick();
            day.add(Calendar.DAY_OF_MONTH, 1);
            nextClassDay(day);
            assertPeriods(screen, day);
        }
        screen.findViewById(R.id.timetable_back_arrow_imageview).performClick();
        do {
            day.add(Calendar.DAY_OF_MONTH, -1);
        } while (day.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY && day.get(Calendar.DAY_OF_WEEK) != Calendar.TUESDAY);
        assertPeriods(screen, day);
    }

    /** The class time table switched off by the school, then missing altogether: the screen says so. */
    @Test
    public void timeTableSaysWhenTheClassTimetableIsInactiveOrMissing() throws Exception {
        JsonObject inactive = new JsonObject();
        inactive.addProperty("IsActive", false);
        assertTrue(server.updateRow("TimeTableMaster", "ID", 8301, inactive));
        OptionsDetialActivity screen = openFromMore(R.id.more_options_time_table_container);
        assertEquals("Timetable of your class has been deactivated.", text(screen, R.id.timetable_deactivated_textview));
        assertEquals(View.GONE, screen.findViewById(R.id.timetable_listview).getVisibility());

        screen.getContentResolver().delete(ProviderUris.timeTableMaster, null, null);
        screen = Robolectric.buildActivity(OptionsDetialActivity.class, screen.getIntent()).setup().get();
        assertEquals("Timetable of your class is not available.", text(screen, R.id.timetable_deactivated_textview));
    }

    /**
     * Attendance of December 2026, moved to this month (the 7th, a Monday, to its first Monday): P, A, H/D and L
     * on Monday to Thursday; holidays are Christmas (that week's Friday), the winter break (the Monday to Friday
     * three weeks on, as far as it lies in the month) and the Sundays (the class's day off); the other days are
     * working days. The panel lists the month's posts (present days only where the branch posts them), a day tap
     * those from that day on; a post opens its details.
     */
    @Test
    public void attendanceCountsTheMonthAndListsItsPosts() throws Exception {
        for (int id = 6001; id <= 6004; id++) {
            moveToThisMonth("MessageQueue", "RootID", id);
        }
        moveToThisMonth("HolidayMaster", "HolidayId", 6101);
        moveToThisMonth("HolidayMaster", "HolidayId", 6102);
        OptionsDetialActivity screen = openFromMore(R.id.more_options_attendance_container);
        Calendar month = december(7);
        month.set(Calendar.DAY_OF_MONTH, 1);
        int lastDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int holidays = 1 + Math.min(5, lastDay - december(28).get(Calendar.DAY_OF_MONTH) + 1);
        for (int day = 1; day <= lastDay; day++) {
            month.set(Calendar.DAY_OF_MONTH, day);
            holidays += month.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 1 : 0;
        }
        String holidayCount = "Holiday (" + holidays + ")";
        assertEquals(new SimpleDateFormat("MMM yyyy", Locale.US).format(month.getTime()), text(screen, R.id.attendance_calendar_title_textview));
        assertTrue(awaitCondition(() -> holidayCount.equals(text(screen, R.id.attendance_holidays_textview)), 10000));
        idle(300);
        assertEquals(Arrays.asList("Working days (" + (lastDay - holidays) + ")", "P (1)", "A (1)", "L (1)", "H/D (1)", holidayCount), Arrays.asList(
                text(screen, R.id.attendance_working_days_textview), text(screen, R.id.attendance_present_textview),
                text(screen, R.id.attendance_absent_textview), text(screen, R.id.attendance_leave_textview),
                text(screen, R.id.attendance_half_days_textview), text(screen, R.id.attendance_holidays_textview)));

        CompactCalendarView calendar = (CompactCalendarView) screen.findViewById(R.id.attendance_compactcalendar_view);
        assertArrayEquals(new int[]{Calendar.SUNDAY}, (int[]) field(calendar, "dayOffIds"));
        Map<?, ?> marks = (Map<?, ?>) field(calendar, "eventsByDay");
        int[] days = {7, 8, 9, 10, 25, 28};
        int[] colours = {R.color.attendance_present, R.color.attendance_absent, R.color.attendance_hd,
                R.color.attendance_leave, R.color.attendance_holiday, R.color.attendance_holiday};
        for (int i = 0; i < days.length; i++) {
            Event mark = (Event) ((List<?>) marks.get(december(days[i]).getTimeInMillis())).get(0);
            assertEquals("colour of the " + days[i] + "th", screen.getResources().getColor(colours[i]), mark.getColor());
        }

        RecyclerView posts = (RecyclerView) screen.findViewById(R.id.attendance_recycler_view);
        assertTrue(awaitCondition(() -> posts.getAdapter().getItemCount() == 4, 10000));
        tapDay(calendar, december(9));
        assertTrue("the posts from the 9th on", awaitCondition(() -> posts.getAdapter().getItemCount() == 2, 10000));
        idle(100);
        posts.getChildAt(0).findViewById(R.id.wall_cardview).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals("6004_attendance", details.getStringExtra("MessageId"));
        assertEquals("MessageQueue", details.getStringExtra("CardType"));

        // Without the branch's "attendance present" association the present days are not posted.
        ContentValues off = new ContentValues();
        off.put("IsActive", 0);
        screen.getContentResolver().update(ProviderUris.branchAssociation, off, "ActionName = 'ATTENDANCE PRESENT'", null);
        screen.findViewById(R.id.attendance_ic_next_imageview).performClick();
        // The next month has no posts: the list says so.
        assertTrue(awaitCondition(() -> screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, 10000));
        idle(300);
        screen.findViewById(R.id.attendance_ic_prev_imageview).performClick();
        assertTrue("the month's posts but the present day", awaitCondition(() -> posts.getAdapter().getItemCount() == 3, 10000));
    }

    /**
     * An exam card of the wall opens the exam's schedule. Exam Result lists the child's eight exam and result
     * cards; each opens the detail of its kind: schedules with attachments, subject marks, scholastic marks,
     * other-skill and co-scholastic grades, result files (downloaded by DownloadIntentService).
     */
    @Test
    public void examResultsListEachKindAndOpenItsDetail() throws Exception {
        MainActivity main = loginAndSync().get();
        RecyclerView wall = (RecyclerView) main.findViewById(R.id.wall_recyclerview);
        assertTrue(awaitCondition(() -> wall.getAdapter().getItemCount() > 0, 10000));
        View examCard = null;
        for (int i = 0; examCard == null && i < wall.getAdapter().getItemCount(); i++) {
            wall.scrollToPosition(i);
            idle(50);
            View card = wall.findViewHolderForAdapterPosition(i).itemView;
            examCard = texts(card).contains("Term 2 Examination") ? card : null;
        }
        examCard.findViewById(R.id.wall_cardview).performClick();
        WallDetailsActivity exam = Robolectric.buildActivity(WallDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(texts(exam.findViewById(R.id.exam_result_container)).containsAll(expectedDetail("Exam 1002")));

        OptionsDetialActivity screen = openFromMore(main, R.id.more_options_exam_result_container);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.fee_recyclerview);
        assertTrue(awaitCondition(() -> list.getAdapter().getItemCount() == 8, 10000));
        List<String> types = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            list.scrollToPosition(i);
            idle(50);
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.wall_cardview).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            WallPost post = (WallPost) next.getSerializableExtra("WallPost");
            String type = post.Message_Type + " " + post.MessageServerID;
            types.add(type);
            WallDetailsActivity detail = Robolectric.buildActivity(WallDetailsActivity.class, next).setup().get();
            boolean ok = awaitCondition(() -> texts(detail.findViewById(R.id.exam_result_container)).containsAll(expectedDetail(type)), 10000);
            assertTrue(type + " " + texts(detail.findViewById(R.id.exam_result_container)), ok);
            if (post.Message_Type.equals("StudentExamResultNew")) {
                ViewGroup files = (ViewGroup) detail.findViewById(R.id.exam_result_attachment_container);
                files.getChildAt(0).performClick();
                Intent download = shadowOf(detail).getNextStartedService();
                assertEquals(DownloadIntentService.class.getName(), download.getComponent().getClassName());
                Robolectric.buildIntentService(DownloadIntentService.class, download).create().handleIntent();
                assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        screen.getString(R.string.app_name) + "/aarav-pt1.pdf").isFile());
            }
        }
        assertEquals(Arrays.asList("Exam 1002", "Other Exam Result 1601", "Exam Result 1201", "Exam 1001",
                "StudentExamResultNew 1995", "Exam Result New 1961", "Other Exam Result New 1961", "ExamNew 1901"), types);
    }

    /** The detail's texts, by card kind and id. */
    private static List<String> expectedDetail(String type) {
        switch (type) {
            case "Exam 1002": return Arrays.asList("Term 2 Examination", "Mathematics", "English", "Term 2 syllabus.pdf");
            case "Exam 1001": return Arrays.asList("Unit Test 3", "18 Nov 2026", "09:00 AM-10:00 AM", "Mathematics", "Science");
            case "ExamNew 1901": return Arrays.asList("Periodic Test 1 (CBSE)", "Mathematics-Written", "PT1 time table.pdf");
            case "Exam Result 1201": return Arrays.asList("Unit Test   (MM: 25.0)", "Mathematics", "22", "Science", "A");
            case "Exam Result New 1961": return Arrays.asList("Periodic Test 1 (CBSE)\nAs per exam pattern", "English-Written", "16");
            case "Other Exam Result 1601": return Arrays.asList("Co-curricular", "1. Art and Craft: A", "2. Music: B+");
            case "Other Exam Result New 1961": return Arrays.asList("Work Education", "1. Gardening: A");
            default: return Arrays.asList("Marks sheet for PT 1.", "aarav-pt1.pdf");
        }
    }

    /** Logs in, syncs, and opens the More screen's entry in the screen it starts. */
    private OptionsDetialActivity openFromMore(int entry) throws Exception {
        return openFromMore(loginAndSync().get(), entry);
    }

    public static OptionsDetialActivity openFromMore(MainActivity main, int entry) throws Exception {
        main.findViewById(R.id.ic_nine_dot_imageview).performClick();
        main.findViewById(entry).performClick();
        OptionsDetialActivity screen = Robolectric.buildActivity(OptionsDetialActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle(300);
        return screen;
    }

    /** Monday: Mathematics (Kavita Rao) and Science (Arjun Mehta); Tuesday: English (Neha Iyer). */
    private void assertPeriods(OptionsDetialActivity screen, Calendar day) throws Exception {
        String date = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.US).format(day.getTime());
        ListView list = (ListView) screen.findViewById(R.id.timetable_listview);
        List<String> expected = day.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY
                ? Arrays.asList("Period 1", "08:30 AM - 09:15 AM", "Mathematics", "Kavita Rao", "Period 2", "09:15 AM - 10:00 AM", "Science", "Arjun Mehta")
                : Arrays.asList("Period 1", "08:30 AM - 09:15 AM", "English", "Neha Iyer");
        List<String> shown = new ArrayList<>();
        boolean ok = awaitCondition(() -> {
            shown.clear();
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                shown.addAll(texts(adapter.getView(i, null, list)));
            }
            return date.equals(text(screen, R.id.timetable_date_textview)) && shown.equals(expected);
        }, 10000);
        assertTrue(date + " " + text(screen, R.id.timetable_date_textview) + " " + shown, ok);
    }

    private static void nextClassDay(Calendar day) {
        while (day.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY && day.get(Calendar.DAY_OF_WEEK) != Calendar.TUESDAY) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /** The day of December 2026 as moved to this month: by the whole weeks from the 7th to this month's first Monday. */
    private static Calendar december(int day) {
        Calendar monday = Calendar.getInstance();
        monday.set(Calendar.DAY_OF_MONTH, 1);
        while (monday.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            monday.add(Calendar.DAY_OF_MONTH, 1);
        }
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(monday.get(Calendar.YEAR), monday.get(Calendar.MONTH), monday.get(Calendar.DAY_OF_MONTH) - 7 + day);
        return date;
    }

    /** Moves the dates of the server's row as december(day) moves its day. */
    private void moveToThisMonth(String table, String key, int id) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        Calendar seventh = Calendar.getInstance();
        seventh.clear();
        seventh.set(2026, Calendar.DECEMBER, 7);
        long days = Math.round((december(7).getTimeInMillis() - seventh.getTimeInMillis()) / 86400000.0);
        JsonObject changes = new JsonObject();
        for (JsonObject row : server.rows(table)) {
            if (!row.has(key) || row.get(key).getAsInt() != id) {
                continue;
            }
            for (String name : row.keySet()) {
                String value = row.get(name).isJsonPrimitive() ? row.get(name).getAsString() : "";
                if (!name.startsWith("_") && value.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d")) {
                    Calendar date = Calendar.getInstance();
                    date.setTime(format.parse(value));
                    date.add(Calendar.DAY_OF_MONTH, (int) days);
                    changes.addProperty(name, format.format(date.getTime()));
                }
            }
        }
        server.updateRow(table, key, id, changes);
    }

    /** A finger lifted on the day's cell of the shown month (a header row, then one row per week). */
    private static void tapDay(CompactCalendarView calendar, Calendar day) {
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int cell = (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7 + day.get(Calendar.DAY_OF_MONTH) - 1;
        long time = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP,
                calendar.getWidth() / 7f * (cell % 7 + 0.5f), calendar.getHeight() / 7f * (cell / 7 + 1.5f), 0));
    }

    private static Object field(Object object, String name) throws Exception {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    /** Texts of the shown TextViews under the view, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }
}
