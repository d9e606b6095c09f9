/*
 * Robolectric tests of the home wall in MainActivity: after login and sync, cards are looked up by
 * title, and taps on them are followed to the activity, service or browser they start. Gallery
 * card likes and advertisement view and click counters are checked against the server's recorded
 * requests and the app's content provider. findCard walks every adapter position, scrolling each
 * into view, so it also finds cards far below the first screen. openHome, card and text are
 * non-private statics that LeaveAndRequestTest reuses.
 */
package com.valtaren.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.myly.kps.R;
import com.valtaren.AppTestBase;
import com.valtaren.ComposeMessaActivity;
import com.valtaren.MainActivity;
import com.valtaren.WallDetailsActivity;
import com.valtaren.service.DownloadIntentService;
import com.valtaren.service.SyncIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

import unnamed.ProviderUris;

/** Home wall: the synced cards, what a tap on each kind opens, gallery likes and advertisement counters. */
@RunWith(RobolectricTestRunner.class)
public class HomeWallTest extends AppTestBase {

    /**
     * The first card must be Attendance. A notice with a new ID and title is then added on the
     * server, the refresh listener is invoked directly, and the test waits for the new card after
     * the sync.
     */
    @Test
    public void wallListsSyncedCardsNewestFirstAndPullToRefreshSyncs() throws Exception {
        MainActivity main = loginAndSync().get();
        RecyclerView wall = openHome(main);
        assertEquals("Attendance", text(wall.getLayoutManager().findViewByPosition(0), R.id.wall_title_textview));
        assertNotNull(card(wall, "KPS Chronicle - November 2026"));

        // Copying the first Notice row keeps every other column valid; only the ID and title are
        // changed.
        JsonObject notice = server.rows("Notice").get(0);
        notice.addProperty("Notice_ID", 4009);
        notice.addProperty("Notice_Title", "Sports kit collection");
        server.addRow("Notice", notice);
        // SwipeRefreshLayout keeps its listener in the private field mListener with no getter, so
        // reflection is used to call onRefresh as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.wall_swipeRefreshLayout))).onRefresh();
        assertNotNull(runSync());
        assertTrue(awaitCondition(() -> findCard(wall, "Sports kit collection") != null, 5000));
    }

    /**
     * Each kind of card is told apart by the intent its tap starts. Most carry MessageId as the ID
     * plus _ and the kind, a fee carries its bare ID with CardType Fee, the Unit Test 3 card
     * carries a WallPost extra, and a message card opens ComposeMessaActivity with EmployeeName
     * set.
     */
    @Test
    public void cardTapsOpenTheScreenOfTheirKind() throws Exception {
        MainActivity main = loginAndSync().get();
        RecyclerView wall = openHome(main);
        TextView unread = main.findViewById(R.id.home_read_dot_imageview);
        // The badge is read first, so the check holds however many cards the data set leaves
        // unread.
        int unreadBefore = Integer.parseInt(unread.getText().toString());
        Intent notice = tap(main, wall, "Fee circular, term 3", R.id.wall_cardview);
        assertEquals("4002_Notice", notice.getStringExtra("MessageId"));
        assertEquals("Notice", notice.getStringExtra("CardType"));
        // Opening an unread card takes one off the unread count, opening it again nothing.
        assertEquals(String.valueOf(unreadBefore - 1), unread.getText().toString());
        tap(main, wall, "Fee circular, term 3", R.id.wall_cardview);
        assertEquals(String.valueOf(unreadBefore - 1), unread.getText().toString());
        assertEquals("7003_leave", tap(main, wall, "Leave Application", R.id.wall_cardview).getStringExtra("MessageId"));
        assertEquals("4401_Homework", tap(main, wall, "Homework-Fractions worksheet", R.id.wall_cardview).getStringExtra("MessageId"));
        Intent fee = tap(main, wall, "Tuition fee, term 3", R.id.wall_cardview);
        assertEquals("2501", fee.getStringExtra("MessageId"));
        assertEquals("Fee", fee.getStringExtra("CardType"));
        assertNotNull(tap(main, wall, "Unit Test 3", R.id.wall_cardview).getSerializableExtra("WallPost"));
        Intent thread = tap(main, wall, "Kavita Rao", R.id.wall_cardview);
        assertEquals(ComposeMessaActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("Kavita Rao", thread.getStringExtra("EmployeeName"));

        // A holiday opens nothing; a fee receipt is downloaded.
        card(wall, "Christmas").findViewById(R.id.wall_cardview).performClick();
        // A null next activity is what shows that the holiday card does nothing on tap.
        assertNull(shadowOf(main).getNextStartedActivity());
        // With no receipt file on disk yet, the icon starts DownloadIntentService with the
        // receipt's URL rather than opening anything.
        card(wall, "Fee Receipt").findViewById(R.id.wall_bottom_icon_container2).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadIntentService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/files/receipts/receipt-2601.pdf", download.getStringExtra("download_url"));
        // Once downloaded, it opens in a viewer.
        File receipt = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                main.getString(R.string.app_name) + "/receipt-2601.pdf");
        // An empty file at the download path is enough for the same tap to start a viewer with the
        // file's Uri.
        receipt.getParentFile().mkdirs();
        assertTrue(receipt.createNewFile());
        assertEquals(Uri.fromFile(receipt), tap(main, wall, "Fee Receipt", R.id.wall_bottom_icon_container2).getData());
    }

    /**
     * The bottom icon likes the card (2 -> 3), and a second tap withdraws the like (3 -> 2). The
     * two PostGalleryMasterLike requests carry IsSoftDelete false and then true, and child 2001's
     * stored like ends soft-deleted.
     */
    @Test
    public void galleryCardLikeAndUnlike() throws Exception {
        RecyclerView wall = openHome(loginAndSync().get());
        card(wall, "Annual Day 2026").findViewById(R.id.wall_bottom_icon_container).performClick();
        assertTrue(awaitCondition(() -> "3 Likes".equals(text(card(wall, "Annual Day 2026"), R.id.wall_attachment_count_textview)), 5000));
        assertEquals(false, server.requests("PostGalleryMasterLike").get(0).get("IsSoftDelete").getAsBoolean());

        card(wall, "Annual Day 2026").findViewById(R.id.wall_bottom_icon_container).performClick();
        assertTrue(awaitCondition(() -> "2 Likes".equals(text(card(wall, "Annual Day 2026"), R.id.wall_attachment_count_textview)), 5000));
        assertEquals(true, server.requests("PostGalleryMasterLike").get(1).get("IsSoftDelete").getAsBoolean());
        assertEquals(true, likeOf(2001).get("IsSoftDelete").getAsBoolean());
    }

    @Test
    public void likeWithoutServerShowsConnectionError() throws Exception {
        MainActivity main = loginAndSync().get();
        RecyclerView wall = openHome(main);
        server.stop();
        card(wall, "Annual Day 2026").findViewById(R.id.wall_bottom_icon_container).performClick();
        assertTrue(awaitCondition(() -> main.getString(R.string.error_connection_failed).equals(shownAlertMessage()), 15000));
        // The failed attempt must leave the card at its synced count of 2.
        assertEquals("2 Likes", text(card(wall, "Annual Day 2026"), R.id.wall_attachment_count_textview));
    }

    /**
     * Counters for ad 2201 and user 2001 reach the server only with a sync. Trace: the card is
     * shown (views 1), and its bottom icon opens the sponsor page (clicks 1). A tap on the card
     * opens its details (clicks 2), and a tap on attachment 2211 counts 1 attachment click. The
     * first AdvtXML entry must carry these numbers.
     */
    @Test
    public void advertisementViewsAndClicksReachTheServerWithTheNextSync() throws Exception {
        MainActivity main = loginAndSync().get();
        RecyclerView wall = openHome(main);
        View ad = card(wall, "Book Fair at Story Corner");
        assertEquals("1", advertisement("AdvtUser_ViewCount"));
        ad.findViewById(R.id.wall_bottom_icon_container).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals("http://127.0.0.1:8765/sponsor/story-corner.html", browser.getDataString());
        assertEquals("1", advertisement("AdvtUser_ClickCount"));

        // The card opens the advertisement's details (one more click); a tap on its attachment counts too.
        Intent details = tap(main, wall, "Book Fair at Story Corner", R.id.wall_cardview);
        assertEquals("2201_Advertisement", details.getStringExtra("MessageId"));
        WallDetailsActivity detail = Robolectric.buildActivity(WallDetailsActivity.class, details).setup().get();
        ViewGroup attachments = detail.findViewById(R.id.message_detail_attachment_container);
        assertTrue(awaitCondition(() -> attachments.getChildCount() == 1, 5000));
        assertEquals("Catalogue.pdf", text(attachments.getChildAt(0), R.id.attachment_title_textview));
        attachments.getChildAt(0).performClick();

        // Started explicitly, since nothing else in this test starts a sync after the clicks.
        SyncIntentService.startSync(main, "2001");
        assertNotNull(runSync());
        JsonObject counts = last("PostSyncDataWithDateAdvtData").getAsJsonArray("AdvtXML").get(0).getAsJsonObject();
        assertEquals("2201", counts.get("AdvtID").getAsString());
        assertEquals("2", counts.get("AdvtClickCount").getAsString());
        // Only a lower bound is checked for views, since the test lays the card out more than
        // once.
        assertTrue(counts.get("AdvtViewCount").getAsInt() >= 1);
        assertEquals("2211", counts.get("AdvtAttachID").getAsString());
        assertEquals("1", counts.get("AdvtAttachClickCount").getAsString());
    }

    /**
     * The most recent request of the action. At least one is required, or get(-1) throws.
     */
    private JsonObject last(String action) {
        java.util.List<JsonObject> requests = server.requests(action);
        return requests.get(requests.size() - 1);
    }

    /**
     * Returns null when child 2001 has no GalleryLike row.
     */
    private JsonObject likeOf(int student) {
        for (JsonObject like : server.rows("GalleryLike")) {
            if (like.get("StudentMasterID").getAsInt() == student) {
                return like;
            }
        }
        return null;
    }

    /**
     * Reads one column of the local advertisement row for ad 2201 and user 2001 through the
     * content provider. That row must exist, and only the first match is read.
     */
    private static String advertisement(String column) {
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(ProviderUris.advertisement,
                new String[]{column}, "Advt_ID=2201 AND AdvtUser_Id=2001", null, null);
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    static RecyclerView openHome(MainActivity main) throws Exception {
        main.findViewById(R.id.ic_home_imageview).performClick();
        RecyclerView wall = main.findViewById(R.id.wall_recyclerview);
        // The wait for more than 30 items holds card lookups back until the synced cards have
        // loaded.
        assertTrue(awaitCondition(() -> wall.getAdapter().getItemCount() > 30, 10000));
        return wall;
    }

    /** Taps the view of the card with the title and returns the screen it starts. */
    private static Intent tap(MainActivity main, RecyclerView wall, String title, int viewId) throws Exception {
        card(wall, title).findViewById(viewId).performClick();
        Intent next = awaitNextActivity(main, 5000);
        assertNotNull(title, next);
        return next;
    }

    /** The card showing the title, scrolled into view. */
    static View card(RecyclerView wall, String title) {
        View card = findCard(wall, title);
        assertNotNull("no card " + title, card);
        return card;
    }

    /**
     * Scrolling to a position and idling the main looper makes the RecyclerView lay that row out,
     * so findViewByPosition can return it; a position still not laid out gives null and is
     * skipped. The wall is left scrolled to where the search stopped.
     */
    private static View findCard(RecyclerView wall, String title) {
        for (int position = 0; position < wall.getAdapter().getItemCount(); position++) {
            wall.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            View card = wall.getLayoutManager().findViewByPosition(position);
            if (card != null && title.equals(text(card, R.id.wall_title_textview))) {
                return card;
            }
        }
        return null;
    }

    protected static String text(View view, int id) {
        // A null view gives null rather than throwing, which lets polling lambdas keep waiting.
        // The view with the id must be a TextView.
        return view == null ? null : ((TextView) view.findViewById(id)).getText().toString();
    }
}
