/*
 * Checks which screen and fragment the detail and option hosts show for given extras, and follows
 * notices, newsletters and assignments from the More panel to their details. Each test logs in and
 * syncs against the test server. It then either opens the More panel (fromMore) or builds
 * WallDetailsActivity or OptionsDetialActivity directly from a hand-made intent (open, option).
 * Effects are checked on the views, on the next started activity or service, and in the app's
 * content provider through column. Floating action labels are compared before and after a
 * server-side menu change and a new sync.
 */
package com.valtaren.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.myly.kps.R;
import com.valtaren.AppTestBase;
import com.valtaren.MainActivity;
import com.valtaren.OptionsDetialActivity;
import com.valtaren.WallDetailsActivity;
import com.valtaren.service.SyncIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ProviderUris;

/** Wall post details and their hosts; notices, newsletters and assignments from the More tab. */
@RunWith(RobolectricTestRunner.class)
public class WallDetailsTest extends AppTestBase {

    @Test
    public void detailHostsPickTheScreenByCardTypeAndOptionType() throws Exception {
        loginAndSync();
        // MessageId names a row and CardType the kind of post. The pairs below select the detail
        // fragment, with leave and attendance messages both shown as event details.
        assertTrue(detail("4002_Notice", "Notice") instanceof MessageDetailFragment);
        assertTrue(detail("7003_leave", "Message") instanceof EventDetailsFragment);
        assertTrue(detail("6004_attendance", "MessageQueue") instanceof EventDetailsFragment);
        assertTrue(detail("3001", "Event") instanceof EventDetailsFragment);
        assertTrue(detail("2501", "Fee") instanceof FeeDetailsFragment);
        // With no MessageId or CardType, the detail host finishes at once.
        assertTrue(Robolectric.buildActivity(WallDetailsActivity.class, new Intent()).setup().get().isFinishing());
        // For the options host, OptionType alone chooses the list fragment.
        assertTrue(option("NoticeList") instanceof NoticeListFragment);
        assertTrue(option("Newsletter") instanceof NewsletterListFragment);
        assertTrue(option("Assignment") instanceof AssignmentListFragment);

        // The time table offers the quick actions of the active menus.
        WallDetailsActivity timeTable = open("8301", "Time Table");
        assertTrue(fragment(timeTable) instanceof TimeTableFragment);
        // All four shortcuts are shown while every menu is active.
        assertEquals(Arrays.asList("Pay Fees", "Send Request", "Compose Message", "Apply For Leave"), fabLabels(timeTable));
        fab(timeTable, "Send Request").performClick();
        // Send Request starts the next screen with OptionType "SendSpecialReuqest", spelled as the
        // app expects.
        assertEquals("SendSpecialReuqest", shadowOf(timeTable).getNextStartedActivity().getStringExtra("OptionType"));

        JsonObject off = new JsonObject();
        off.addProperty("MenuIsActive", false);
        // Menu 41 is switched off on the server. The change reaches the app only through the sync
        // that follows, then shows on a freshly built time table.
        server.updateRow("Menu", "MenuID", 41, off);
        SyncIntentService.startSync(timeTable, "2001");
        assertNotNull(runSync());
        // Send Request drops out, and the remaining labels keep their order.
        assertEquals(Arrays.asList("Pay Fees", "Compose Message", "Apply For Leave"), fabLabels(open("8301", "Time Table")));
    }

    @Test
    public void noticeListOpensTheNoticeAndMarksItRead() throws Exception {
        ActivityController<MainActivity> home = loginAndSync();
        MainActivity main = home.get();
        Intent listIntent = fromMore(main, R.id.more_options_notice_container);
        OptionsDetialActivity list = Robolectric.buildActivity(OptionsDetialActivity.class, listIntent).setup().get();
        RecyclerView notices = list.findViewById(R.id.fee_recyclerview);
        // Two notices are expected, and the first is still unread, so its dot is visible.
        assertTrue(awaitCondition(() -> notices.getAdapter().getItemCount() == 2, 5000));
        View first = HomeWallTest.card(notices, "Fee circular, term 3");
        assertEquals(View.VISIBLE, first.findViewById(R.id.wall_read_dot_imageview).getVisibility());

        first.findViewById(R.id.wall_cardview).performClick();
        Intent detailIntent = awaitNextActivity(list, 5000);
        // The detail is addressed as "<notice id>_Notice", matching the ids used for the card type
        // checks above.
        assertEquals("4002_Notice", detailIntent.getStringExtra("MessageId"));
        WallDetailsActivity detail = Robolectric.buildActivity(WallDetailsActivity.class, detailIntent).setup().get();
        assertTrue(awaitCondition(() -> "Fee circular, term 3".equals(text(detail, R.id.message_reply_title_textview)), 5000));
        assertEquals("fee-circular-term-3.pdf", text(detail, R.id.attachment_title_textview));
        // Opening the detail sets Notice_IsRead for that notice and child in the provider.
        assertEquals("1", column(ProviderUris.notice, "Notice_IsRead", "Notice_ID=4002 AND Server_StudentID=2001"));

        // The mark is kept: the list and the home wall show the notice read.
        OptionsDetialActivity again = Robolectric.buildActivity(OptionsDetialActivity.class, listIntent).setup().get();
        RecyclerView reloaded = again.findViewById(R.id.fee_recyclerview);
        assertTrue(awaitCondition(() -> reloaded.getAdapter().getItemCount() == 2, 5000));
        assertEquals(View.GONE, HomeWallTest.card(reloaded, "Fee circular, term 3").findViewById(R.id.wall_read_dot_imageview).getVisibility());
        // Pausing and resuming the main screen makes its wall reload, so it reflects the new read
        // mark. The other notice stays unread.
        home.pause().resume();
        RecyclerView wall = HomeWallTest.openHome(main);
        assertEquals(View.GONE, HomeWallTest.card(wall, "Fee circular, term 3").findViewById(R.id.wall_read_dot_imageview).getVisibility());
        assertEquals(View.VISIBLE, HomeWallTest.card(wall, "School closed on 25 December").findViewById(R.id.wall_read_dot_imageview).getVisibility());
    }

    /** An attachment without a URL is fetched from the school's attachment folder. */
    @Test
    public void newsletterListOpensTheNewsletterWithItsAttachment() throws Exception {
        JsonObject noUrl = new JsonObject();
        noUrl.add("NewsLetterAttachment_URL", JsonNull.INSTANCE);
        // Clearing the attachment's URL on the server makes the app build the download address
        // from the school's attachment folder.
        server.updateRow("NewsLetterAttachment", "NewsLetterAttachment_ID", 4301, noUrl);
        MainActivity main = loginAndSync().get();
        OptionsDetialActivity list = Robolectric.buildActivity(OptionsDetialActivity.class,
                fromMore(main, R.id.more_options_newsletter_container)).setup().get();
        RecyclerView newsletters = list.findViewById(R.id.fee_recyclerview);
        assertTrue(awaitCondition(() -> newsletters.getAdapter().getItemCount() == 1, 5000));
        HomeWallTest.card(newsletters, "KPS Chronicle - November 2026").findViewById(R.id.wall_cardview).performClick();
        WallDetailsActivity detail = Robolectric.buildActivity(WallDetailsActivity.class, awaitNextActivity(list, 5000)).setup().get();
        // The detail loads asynchronously, so the attachment title is awaited. The action bar then
        // carries the newsletter's title.
        assertTrue(awaitCondition(() -> "kps-chronicle-nov-2026.pdf".equals(text(detail, R.id.attachment_title_textview)), 5000));
        assertEquals("KPS Chronicle - November 2026", detail.getSupportActionBar().getTitle().toString());
        // Opening a newsletter marks it read, as with notices.
        assertEquals("1", column(ProviderUris.newsLetter, "NewsLetter_IsRead", "NewsLetter_ID=4201"));
        ((ViewGroup) detail.findViewById(R.id.message_detail_attachment_container)).getChildAt(0).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Tapping the attachment starts a download service. download_url holds the built address
        // on the local test server, and "url" holds only the file name.
        assertEquals("http://127.0.0.1:8765/attachments/NewsLetter/11/21/kps-chronicle-nov-2026.pdf", download.getStringExtra("download_url"));
        assertEquals("kps-chronicle-nov-2026.pdf", download.getStringExtra("url"));
    }

    @Test
    public void assignmentListOpensTheAssignmentWithItsDueDate() throws Exception {
        MainActivity main = loginAndSync().get();
        OptionsDetialActivity list = Robolectric.buildActivity(OptionsDetialActivity.class,
                fromMore(main, R.id.more_options_assignment_container)).setup().get();
        RecyclerView assignments = list.findViewById(R.id.fee_recyclerview);
        // The More entry lists both assignments.
        assertTrue(awaitCondition(() -> assignments.getAdapter().getItemCount() == 2, 5000));
        HomeWallTest.card(assignments, "Homework-Fractions worksheet").findViewById(R.id.wall_cardview).performClick();
        WallDetailsActivity detail = Robolectric.buildActivity(WallDetailsActivity.class, awaitNextActivity(list, 5000)).setup().get();
        // The due date is shown formatted as weekday, short month, day and year.
        assertTrue(awaitCondition(() -> "Monday, Dec 14 2026".equals(text(detail, R.id.message_due_date_textview)), 5000));
        assertEquals("fractions-worksheet.pdf", text(detail, R.id.attachment_title_textview));

        // The home work tab lists home work only.
        Intent homeWork = new Intent(main, OptionsDetialActivity.class).putExtra("OptionType", "Assignment").putExtra("MessageServerID", 1);
        OptionsDetialActivity tab = Robolectric.buildActivity(OptionsDetialActivity.class, homeWork).setup().get();
        RecyclerView homeWorks = tab.findViewById(R.id.fee_recyclerview);
        assertTrue(awaitCondition(() -> homeWorks.getAdapter().getItemCount() == 1, 5000));
        assertNotNull(HomeWallTest.card(homeWorks, "Homework-Fractions worksheet"));
        assertEquals(tab.getString(R.string.home_work), tab.getSupportActionBar().getTitle().toString());
    }

    /**
     * Opens the More panel through the nine-dot icon and runs the main looper so its entries
     * exist. It then clicks one entry and returns the intent it started, failing if there is none.
     */
    private static Intent fromMore(MainActivity main, int entry) throws Exception {
        main.findViewById(R.id.ic_nine_dot_imageview).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
        Intent next = awaitNextActivity(main, 5000);
        assertNotNull(next);
        return next;
    }

    /**
     * Builds the detail host for a message id and card type without going through the wall.
     */
    private static WallDetailsActivity open(String messageId, String cardType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallDetailsActivity.class)
                .putExtra("MessageId", messageId).putExtra("CardType", cardType);
        return Robolectric.buildActivity(WallDetailsActivity.class, intent).setup().get();
    }

    private static Fragment detail(String messageId, String cardType) {
        return fragment(open(messageId, cardType));
    }

    private static Fragment fragment(WallDetailsActivity activity) {
        // The chosen detail fragment is the one placed in item_detail_container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.item_detail_container);
    }

    private static Fragment option(String optionType) {
        // Builds the options host with OptionType as its only extra and returns the fragment in
        // option_detail_container.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptionsDetialActivity.class).putExtra("OptionType", optionType);
        return Robolectric.buildActivity(OptionsDetialActivity.class, intent).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.option_detail_container);
    }

    private static List<String> fabLabels(Activity activity) {
        FloatingActionMenu menu = activity.findViewById(R.id.floating_menu);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Each labelled button counts only while the whole menu is visible, so a hidden menu
            // gives an empty list.
            if (menu.getChildAt(i) instanceof FloatingActionButton && menu.getVisibility() == View.VISIBLE
                    && ((FloatingActionButton) menu.getChildAt(i)).getLabelText() != null) {
                labels.add(((FloatingActionButton) menu.getChildAt(i)).getLabelText());
            }
        }
        return labels;
    }

    protected static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returns null when the view is absent, rather than failing.
        return view == null ? null : view.getText().toString();
    }

    private static String column(android.net.Uri uri, String column, String selection) {
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[]{column}, selection, null, null);
        // Reads the first column of the first matching row, or null when no row matches. The
        // cursor is closed either way.
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }
}
