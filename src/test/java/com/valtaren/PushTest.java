/*
 * Logs in and syncs, then delivers pushes for the default child straight to
 * MylyGcmListenerService.onMessageReceived. Each test checks the notification posted, the rows
 * stored and the screen opened. A push is opened by handing the notification's saved content
 * intent to MainActivity through newIntent and running a sync; the next started activity is then
 * inspected. push builds the data map the service reads, and childId supplies the default child's
 * id both for that map and for the queries.
 */
package com.valtaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.valtaren.model.wall.WallPost;
import com.valtaren.service.MylyGcmListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import schoolserver.SchoolServer;
import unnamed.AppPreferences;
import unnamed.ProviderUris;

/** A push: its notification, the ETA row, and opening it in the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestBase {

    @Test
    public void aMessagePushIsNotifiedAndOpensTheMessageAfterAPushSync() throws Exception {
        ActivityController<MainActivity> main = loginAndSync();
        // The first server Message row is given id 5901 and a title and added as a row, so the
        // push's serverID 5901 has a message behind it.
        JsonObject message = server.rows("Message").get(0);
        message.addProperty("MessageID", 5901);
        message.addProperty("RootID", 5901);
        message.addProperty("Message_Title", "Sports day moved");
        // Puts more than a second between the login's sync and the new row.
        Thread.sleep(1100);
        server.addRow("Message", message);

        Notification notification = push("Admin", "Sports day moved", "Sports day<br/>is on Friday.");
        assertEquals("Sports day moved", shadowOf(notification).getContentTitle());
        // The <br/> in the pushed text must reach the notification as a space.
        assertEquals("Sports day is on Friday.", shadowOf(notification).getContentText());

        main.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        assertNotNull(runSync());
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(WallDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The expected MessageId joins the pushed serverID 5901 with the lower-cased type Admin.
        assertEquals("5901_admin", opened.getStringExtra("MessageId"));
        assertEquals("Message", opened.getStringExtra("CardType"));
        // The pushed message must be stored locally for the default child under its server id.
        assertTrue(RuntimeEnvironment.getApplication().getContentResolver().query(ProviderUris.messages, null,
                "MessageServerID=5901 AND Server_StudentID=?", new String[] {childId()}, null).moveToFirst());
    }

    @Test
    public void anEtaPushIsStoredAndOpensTheBusMap() throws Exception {
        ActivityController<MainActivity> main = loginAndSync();
        Notification notification = push("ETA", "School bus", "Arriving in 10 minutes");
        Cursor eta = RuntimeEnvironment.getApplication().getContentResolver()
                .query(ProviderUris.eta, null, "StudentID=?", new String[] {childId()}, null);
        assertTrue(eta.moveToFirst());
        assertEquals("School bus", eta.getString(eta.getColumnIndex("topic")));
        assertEquals("10", eta.getString(eta.getColumnIndex("Duration")));

        main.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        assertNotNull(runSync());
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), opened.getComponent().getClassName());
        // The bus map is expected under this OptionType value exactly as written.
        assertEquals("356938035643809", opened.getStringExtra("OptionType"));
    }

    /** An "Other Result Published" push opens that other result's card, not the exam result card it also names. */
    @Test
    public void anOtherResultPushOpensItsOwnCard() throws Exception {
        ActivityController<MainActivity> main = loginAndSync();
        Notification notification = push("Other Result Published", "Results", "Co-curricular results are out", "1601");
        main.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        runSync();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        WallPost post = (WallPost) opened.getSerializableExtra("WallPost");
        // The card is matched by its type and by ParentMessageID, which must equal the pushed
        // serverID 1601.
        assertEquals("Other Exam Result", post.Message_Type);
        assertEquals(1601, post.ParentMessageID);
    }

    private static Notification push(String type, String topic, String text) throws Exception {
        // Uses 5901 as the server id when none is given.
        return push(type, topic, text, "5901");
    }

    /** Delivers a push for the default child as the school's server sends it; returns the notification posted. */
    private static Notification push(String type, String topic, String text, String serverId) throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("MessageType", type);
        // The child's id fills MemberID, StudentID and StudentMID, and the one serverId fills both
        // serverID and MainServerID.
        data.put("MemberID", childId());
        data.put("StudentID", childId());
        data.put("StudentMID", childId());
        data.put("serverID", serverId);
        data.put("MainServerID", serverId);
        // The date is the server's current time, with the space between date and time replaced by
        // T.
        data.put("suggestionDate", SchoolServer.now().replace(' ', 'T'));
        data.put("topic", topic);
        data.put("message", text);
        data.put("Duration", "10");
        data.put("Time", "07:40");
        // The service is created through Robolectric and its handler is called directly, so no
        // messaging backend is involved.
        Robolectric.buildService(MylyGcmListenerService.class).create().get()
                .onMessageReceived(new RemoteMessage("school", data));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Returns the first notification the manager holds. Each test posts only one push, so this
        // is the one just posted.
        return shadowOf(manager).getAllNotifications().get(0);
    }

    private static String childId() {
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getDefaultChildId() + "";
    }
}
