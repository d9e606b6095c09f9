package com.valtaren.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.myly.kps.R;
import com.valtaren.AppTestBase;
import com.valtaren.MainActivity;
import com.valtaren.OptionsDetialActivity;
import com.valtaren.fragment.AcademicsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppPreferences;
import unnamed.DefaultContextBase;
import unnamed.ProviderUris;

/** Background sync (SyncIntentService) in per-category mode against the local school server. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest extends AppTestBase {

    /** Login opens the main screen, whose sync stores every kind of data, each step's date, and the downloads. */
    @Test
    public void firstPassFromTheMainScreenStoresEveryKind() throws Exception {
        loginAndSync();
        assertEquals("BaseDataUpdated", syncBroadcasts.get(0).getStringExtra("com.valtaren.Action"));
        Intent end = syncBroadcasts.get(syncBroadcasts.size() - 1);
        assertEquals(100, end.getIntExtra("com.valtaren.STATUS", 0));
        assertEquals("2001", end.getBundleExtra("pushBundle").getString("com.valtaren.service.extra.StudentId"));

        for (Uri kind : new Uri[]{ProviderUris.studentSettings, ProviderUris.events, ProviderUris.messages,
                ProviderUris.advertisement, ProviderUris.newsLetter, ProviderUris.notice, ProviderUris.assignment,
                ProviderUris.messageQueue, ProviderUris.holiday, ProviderUris.timeTable, ProviderUris.exam,
                ProviderUris.feeManagement, ProviderUris.quizMaster, ProviderUris.gallery, ProviderUris.feeReceipt,
                ProviderUris.examNew}) {
            assertTrue("no rows in " + kind, rows(kind, null).size() > 0);
        }
        // One date per step: master data, 11 categories, quiz, gallery, fee receipts, exam data.
        assertEquals(16, rows(ProviderUris.lastSyncDateTime, "SyncStudentId='2001' AND SyncDateTime<>''").size());

        for (String picture : rows(ProviderUris.gallery, null, "GallaryImageLocal")) {
            assertTrue("gallery picture not downloaded: " + picture, new File(picture).length() > 0);
        }
        final String advertisement = rows(ProviderUris.advertisement, null, "Advt_Image").get(0);
        assertTrue("advertisement image not downloaded", awaitCondition(() -> new File(advertisement).length() > 0, 5000));
    }

    /** A pushed notice syncs only its category, asking for changes since that category's stored date. */
    @Test
    public void pushedNoticeAsksOnlyForChanges() throws Exception {
        ActivityController<MainActivity> main = loginAndSync();
        Application app = RuntimeEnvironment.getApplication();
        String stored = new DefaultContextBase(app).getLastSyncDateTime("2001", "101", "PostSyncDataWithDateNoticeData");
        assertNotEquals("", stored);
        JsonObject notice = server.rows("Notice").get(0);
        notice.addProperty("Notice_ID", 4100);
        notice.addProperty("Notice_Title", "Sports day moved to Friday");
        server.addRow("Notice", notice);

        Bundle push = new Bundle();
        push.putString("MemberID", "2001");
        push.putString("MessageType", "Notice");
        push.putString("suggestionDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
        main.newIntent(new Intent(app, MainActivity.class).putExtra("pushBundle", push));
        Intent end = runSync();

        assertEquals("Notice", end.getBundleExtra("pushBundle").getString("MessageType"));
        List<JsonObject> asked = server.requests("PostSyncDataWithDateNoticeData");
        assertEquals(2, asked.size());
        assertEquals(stored, asked.get(1).get("LastSyncdate").getAsString());
        assertEquals(1, server.requests("PostSyncDataWithDateEventData").size());
        assertEquals(1, server.requests("GetStudentGalleryCompressed").size());
        assertEquals(1, rows(ProviderUris.notice, "Notice_ID=4100").size());
        assertNotEquals(stored, new DefaultContextBase(app).getLastSyncDateTime("2001", "101", "PostSyncDataWithDateNoticeData"));
    }

    /** A server logout time before the login is ignored; one after it logs the device out. */
    @Test
    public void serverLogoutAfterTheLoginLogsOut() throws Exception {
        MainActivity main = loginAndSync().get();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        server.setLogoutDateTime(format.format(new Date(System.currentTimeMillis() - 3600000)));
        main.startSync(false);
        assertEquals(100, runSync().getIntExtra("com.valtaren.STATUS", 0));

        server.setLogoutDateTime(format.format(new Date(System.currentTimeMillis() + 3600000)));
        main.startSync(false);
        assertEquals("Logout", runSync().getStringExtra("com.valtaren.Action"));
        assertEquals(1, server.requests("PostUnRegisterMemberMobileInformation").size());
        assertEquals(0, AppPreferences.getInstance(main).getParentId());
        Intent next = awaitNextActivity(main, 5000);
        assertEquals("com.valtaren.LoginActivity", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isLogout", false));
    }

    /** A server data reset wipes the local data, says DataReset, and a fresh pass fetches everything again; so does a later one. */
    @Test
    public void serverResetWipesAndSyncsAgain() throws Exception {
        MainActivity main = loginAndSync().get();
        server.setResetDateTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
        main.startSync(false);
        Intent end = runSync();

        assertEquals(100, end.getIntExtra("com.valtaren.STATUS", 0));
        boolean announced = false;
        for (Intent broadcast : syncBroadcasts) {
            announced |= "DataReset".equals(broadcast.getStringExtra("com.valtaren.Action"));
        }
        assertTrue("no DataReset broadcast", announced);
        // The pass that met the reset stops after master data; the fresh one asks for everything.
        List<JsonObject> asked = server.requests("PostSyncDataWithDateEventData");
        assertEquals(2, asked.size());
        assertEquals("", asked.get(1).get("LastSyncdate").getAsString());
        assertTrue(rows(ProviderUris.events, null).size() > 0);

        // A later reset wipes once more.
        server.setResetDateTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + 60000)));
        main.startSync(false);
        runSync();
        asked = server.requests("PostSyncDataWithDateEventData");
        assertEquals(3, asked.size());
        assertEquals("", asked.get(2).get("LastSyncdate").getAsString());
    }

    /** Each time-table answer replaces the child's day-offs (Sunday), so a second sync keeps them and Attendance still counts them. */
    @Test
    public void dayOffsStayAfterASecondSync() throws Exception {
        MainActivity main = loginAndSync().get();
        String holidays = attendanceHolidays(main);
        main.startSync(false);
        runSync();

        assertEquals(Arrays.asList("7"), rows(ProviderUris.timeTableDayOff, "student_serverID=2001", "DayId"));
        assertEquals(holidays, attendanceHolidays(main));
    }

    /** The holidays, day-offs included, that More -> Attendance counts in this month: "Holiday (n)". */
    private static String attendanceHolidays(MainActivity main) throws Exception {
        OptionsDetialActivity screen = AcademicsTest.openFromMore(main, R.id.more_options_attendance_container);
        TextView holidays = screen.findViewById(R.id.attendance_holidays_textview);
        assertTrue(awaitCondition(() -> holidays.getText().toString().matches("Holiday \\(\\d+\\)"), 10000));
        return holidays.getText().toString();
    }

    /** The values of a column (the first when none is named) of the rows matching the selection. */
    private static List<String> rows(Uri uri, String selection, String... column) {
        List<String> values = new ArrayList<String>();
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, selection, null, null);
        while (cursor.moveToNext()) {
            values.add(cursor.getString(column.length == 0 ? 0 : cursor.getColumnIndex(column[0])));
        }
        cursor.close();
        return values;
    }
}
