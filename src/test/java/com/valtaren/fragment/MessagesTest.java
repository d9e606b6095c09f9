/*
 * Robolectric tests of the messaging screens, each starting from a logged-in, synced main screen
 * and checking what a maintainer would see and send. Each test clicks a view, captures the Intent
 * the click started through clickAndAwait, and builds that next screen itself with
 * Robolectric.buildActivity(...).setup(). Results are checked three ways: adapter item counts,
 * text found in the view tree, and the rows and requests the test server recorded. Screens fill in
 * asynchronously, so checks poll with awaitCondition instead of asserting at once. Rows are
 * located by exact text: find walks the view tree, rowWithText scrolls a recycler view until the
 * row is laid out, and card climbs from a row to its wall_cardview.
 */
package com.valtaren.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.myly.kps.R;
import com.valtaren.AppTestBase;
import com.valtaren.ComposeMessaActivity;
import com.valtaren.MainActivity;
import com.valtaren.OptionsDetialActivity;
import com.valtaren.WallDetailsActivity;
import com.valtaren.service.DownloadIntentService;
import com.valtaren.service.SyncIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Messages and replies, compose and chat with a teacher, teachers of a subject, clubs and houses. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTestBase {

    @Test
    public void messagesListFromMore() throws Exception {
        // Opens More -> Messages on the freshly synced account; the list is read right after setup
        // without waiting.
        OptionsDetialActivity messages = openMessages(loginAndSync().get());
        RecyclerView list = messages.findViewById(R.id.fee_recyclerview);
        // Three staff messages and the thread with the class teacher; answers and updates stay
        // in their threads.
        assertEquals(4, list.getAdapter().getItemCount());
        // The card holding the teacher's last answer opens a chat (ComposeMessaActivity), not the
        // detail screen, carrying the teacher's name and id as extras.
        Intent chat = clickAndAwait(messages, card(list, "Thank you for letting me know. Aarav can submit the worksheet on Monday."));
        assertEquals(ComposeMessaActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Kavita Rao", chat.getStringExtra("EmployeeName"));
        assertEquals("501", chat.getStringExtra("EmployeeId"));
    }

    @Test
    public void readMessageWithUpdateAndAttachment() throws Exception {
        // Copies server message row 1 and reshapes it into an update: new id 5010, linked through
        // MessageUpdateID to 5002, which the reply test shows is the id of "Science project
        // submission".
        JsonObject update = server.rows("Message").get(1);
        update.addProperty("MessageID", 5010);
        update.addProperty("MessageUpdateID", 5002);
        // The body uses a <br> tag; the detail view is expected to show it as a real line break.
        update.addProperty("Message_Body", "Bring the model<br>on 11 December.");
        // The row is tagged for student 2001, the account the login uses, so the sync brings it to
        // this child.
        update.addProperty("_student", 2001);
        server.addRow("Message", update);
        // From its card on the Home wall.
        MainActivity main = loginAndSync().get();
        // This time the message is opened from its card on the Home wall instead of the Messages
        // list.
        WallDetailsActivity detail = Robolectric.buildActivity(WallDetailsActivity.class,
                clickAndAwait(main, card(main.findViewById(R.id.wall_recyclerview), "Science project submission"))).setup().get();
        TextView title = detail.findViewById(R.id.message_reply_title_textview);
        assertTrue(awaitCondition(() -> "Science project submission".equals(title.getText().toString()), 5000));
        ViewGroup below = detail.findViewById(R.id.message_detail_attachment_container);
        // Content loads after setup, so each check polls for up to 5000 ms; "Update 1" labels the
        // first update under the message.
        assertTrue(awaitCondition(() -> find(below, "Bring the model\non 11 December.") != null, 5000));
        assertNotNull(find(below, "Update 1"));
        assertEquals("Arjun Mehta", ((TextView) detail.findViewById(R.id.message_detail_posted_by_textView)).getText().toString());
        // Tapping the attachment downloads it.
        ((View) find(below, "water-cycle-guidelines.pdf").getParent().getParent()).performClick();
        // The click starts a service rather than an activity; Robolectric records it, so the next
        // started service is the download request.
        Intent download = shadowOf(detail).getNextStartedService();
        assertEquals(DownloadIntentService.class.getName(), download.getComponent().getClassName());
        // The URL is built on the local test server's address, followed by the attachment's path.
        assertEquals("http://127.0.0.1:8765/attachments/11/water-cycle-guidelines.pdf", download.getStringExtra("download_url"));
    }

    @Test
    public void replyIsPostedAndComesBackWithSync() throws Exception {
        WallDetailsActivity detail = openMessage(loginAndSync().get(), "Science project submission");
        EditText reply = detail.findViewById(R.id.message_detail_reply_edittext);
        // A reply of spaces only must be refused in the field itself, with no request reaching the
        // server.
        reply.setText("  ");
        detail.findViewById(R.id.message_detail_send_button).performClick();
        assertEquals(detail.getString(R.string.error_invalid_message_reply), String.valueOf(reply.getError()));
        assertTrue(server.requests("PostMessageReply").isEmpty());

        reply.setText("The model is ready.");
        detail.findViewById(R.id.message_detail_send_button).performClick();
        // The field clears only once the send finishes, which makes it the signal that the request
        // went out.
        assertTrue(awaitCondition(() -> reply.getText().length() == 0, 5000));
        JsonObject sent = server.requests("PostMessageReply").get(0);
        // Both the root id and the message id are 5002, because this reply answers the root
        // message itself.
        assertEquals("5002", sent.get("ParentMessage_RootMessageId").getAsString());
        assertEquals("5002", sent.get("MessageID").getAsString());
        // The server stores the reply as the last row of its ParentReply table.
        assertEquals("The model is ready.", server.rows("ParentReply").get(server.rows("ParentReply").size() - 1)
                .get("ParentMessage_Body").getAsString());
        // The reply started a sync; what it brings back shows in the thread.
        assertNotNull(runSync());
        // The reply thread is drawn into the same container used for updates and attachments.
        ViewGroup thread = detail.findViewById(R.id.message_detail_attachment_container);
        assertTrue(awaitCondition(() -> find(thread, "The model is ready.") != null, 5000));
        // The reply brought back by the sync is marked with the "replied" label.
        assertNotNull(find(thread, detail.getString(R.string.replied)));
    }

    @Test
    public void broadcastShowsItsThreadButTakesNoReply() throws Exception {
        MainActivity main = loginAndSync().get();
        WallDetailsActivity detail = openMessage(main, "Winter uniform from 7 December");
        ViewGroup thread = detail.findViewById(R.id.message_detail_attachment_container);
        // The broadcast still lists its existing question and answer, but its reply box stays
        // hidden.
        assertTrue(awaitCondition(() -> find(thread, "Blazers are available at the school store from Friday.") != null, 5000));
        assertNotNull(find(thread, "Where can we buy the new blazer?"));
        assertEquals(View.GONE, detail.findViewById(R.id.message_reply_text_container).getVisibility());
        // A message whose replies are closed hides the reply box too.
        WallDetailsActivity blocked = openMessage(main, "Red House practice");
        assertEquals(View.GONE, blocked.findViewById(R.id.message_reply_text_container).getVisibility());
    }

    @Test
    public void composeToTeacherFromQuickAction() throws Exception {
        ComposeMessaActivity compose = openCompose(loginAndSync().get());
        RecyclerView teachers = compose.findViewById(R.id.teacher_recyclerview);
        // Three teachers are offered as recipients; the list fills asynchronously.
        assertTrue(awaitCondition(() -> teachers.getAdapter().getItemCount() == 3, 5000));
        // Kavita Rao's conversation already holds 2 messages from the sync.
        RecyclerView thread = openThread(compose, "Kavita Rao");
        assertTrue(awaitCondition(() -> thread.getAdapter().getItemCount() == 2, 5000));

        EditText input = compose.findViewById(R.id.message_detail_reply_edittext);
        input.setText("Can we meet on Friday?");
        compose.findViewById(R.id.message_detail_send_button).performClick();
        // A sent message appears at once, bringing the thread from 2 to 3 items.
        assertTrue(awaitCondition(() -> thread.getAdapter().getItemCount() == 3, 5000));
        JsonObject sent = server.requests("PostStudentComposeMessage").get(0);
        // The request names the existing conversation (unique id 9001) and the teacher's id 501,
        // the same id the Messages list put in the chat Intent.
        assertEquals("9001", sent.get("MessageUniqueID").getAsString());
        assertEquals("501", sent.get("EmpId").getAsString());
        // The input is cleared after a successful send.
        assertEquals("", input.getText().toString());
        assertNotNull(rowWithText(thread, "Can we meet on Friday?"));
    }

    @Test
    public void composeNeedsRecipientAndText() throws Exception {
        ComposeMessaActivity compose = openCompose(loginAndSync().get());
        // Pressing done with no teacher checked shows an alert and opens no thread.
        shadowOf(compose).clickMenuItem(R.id.action_done);
        assertEquals("Select Recipient", shownAlertMessage());

        openThread(compose, "Arjun Mehta");
        EditText input = compose.findViewById(R.id.message_detail_reply_edittext);
        input.setText("   ");
        compose.findViewById(R.id.message_detail_send_button).performClick();
        // With a recipient chosen, blank text fails validation locally and nothing is posted.
        assertEquals(compose.getString(R.string.error_invalid_message), String.valueOf(input.getError()));
        assertTrue(server.requests("PostStudentComposeMessage").isEmpty());
    }

    @Test
    public void chatThreadPagesUpToItsMessageCount() throws Exception {
        // Server row 3 is the teacher's answer in conversation 9001; the assert guards that
        // assumption before the row is copied.
        JsonObject answer = server.rows("Message").get(3);
        assertEquals(9001, answer.get("Message_MessageUniqueID").getAsInt());
        // Adds 25 copies with ids 6001..6025; the created-on minute 01..25 gives each copy its own
        // time.
        for (int i = 1; i <= 25; i++) {
            answer.addProperty("MessageID", 6000 + i);
            // String.format pads the minute to two digits, so i = 5 gives "10:05".
            answer.addProperty("Message_CreatedOn", String.format("2026-12-05T10:%02d:00.000", i));
            answer.addProperty("_student", 2001);
            server.addRow("Message", answer);
        }
        ComposeMessaActivity compose = openCompose(loginAndSync().get());
        // The conversation holds 2 synced messages plus the 25 added copies, 27 in all.
        RecyclerView thread = openThread(compose, "Kavita Rao");
        // 27 messages in all: the newest 20 and the header that loads earlier ones.
        assertTrue(awaitCondition(() -> thread.getAdapter().getItemCount() == 21, 5000));
        // Position 20 is the last of the 21 items, which brings the load-earlier header into view.
        thread.scrollToPosition(20);
        rowWithText(thread, "Load earlier messages").performClick();
        // All 27 messages are now shown and the header is gone: 27 items, not 28.
        assertTrue(awaitCondition(() -> thread.getAdapter().getItemCount() == 27, 5000));
    }

    @Test
    public void chatShowsTeacherAnswerBroughtBySync() throws Exception {
        ComposeMessaActivity compose = openCompose(loginAndSync().get());
        RecyclerView thread = openThread(compose, "Kavita Rao");
        assertTrue(awaitCondition(() -> thread.getAdapter().getItemCount() == 2, 5000));
        JsonObject answer = server.rows("Message").get(3);
        answer.addProperty("MessageID", 6001);
        // The Java literal "\\n" puts a backslash and an n into the body, alongside a <br> tag;
        // both should show as newlines.
        answer.addProperty("Message_Body", "See you at 3 PM.\\nBring the form.<br>Thanks.");
        answer.addProperty("_student", 2001);
        server.addRow("Message", answer);
        // Starts a sync for student 2001 from the open chat, then runs it; the already open thread
        // must update without being reopened.
        SyncIntentService.startSync(compose, "2001");
        assertNotNull(runSync());
        // The rowWithText call on the next line asserts that the row exists, so it needs no assert
        // of its own.
        assertTrue(awaitCondition(() -> thread.getAdapter().getItemCount() == 3, 5000));
        // The body's escaped line break and break tag show as real ones.
        rowWithText(thread, "See you at 3 PM.\nBring the form.\nThanks.");
    }

    @Test
    public void teacherProfileListsEachTeacherOnceAfterSync() throws Exception {
        MainActivity main = loginAndSync().get();
        OptionsDetialActivity academics = Robolectric.buildActivity(OptionsDetialActivity.class,
                clickAndAwait(main, main.findViewById(R.id.more_options_academics_container))).setup().get();
        WallDetailsActivity profile = Robolectric.buildActivity(WallDetailsActivity.class,
                clickAndAwait(academics, rowWithText(academics.findViewById(R.id.academics_recyclerview), "Mathematics")))
                .setup().get();
        // The profile container appears asynchronously, so awaitView waits for it before counting.
        ViewGroup teachers = awaitView(profile, R.id.teacher_profile_container);
        assertEquals(1, teachers.getChildCount());
        assertNotNull(find(teachers, "Kavita Rao"));
        assertNotNull(find(teachers, "kavita.rao@kps.example.com"));
        // A sync refreshes the screen: the teacher is still listed once.
        SyncIntentService.startSync(profile, "2001");
        assertNotNull(runSync());
        // After the sync refreshes the screen, the container still has exactly one child; a
        // refresh that appended instead of replacing would fail here.
        assertEquals(1, teachers.getChildCount());
    }

    @Test
    public void clubWallFromMoreAndLikeOnItsCard() throws Exception {
        MainActivity main = loginAndSync().get();
        OptionsDetialActivity clubs = Robolectric.buildActivity(OptionsDetialActivity.class,
                clickAndAwait(main, main.findViewById(R.id.more_options_club_container))).setup().get();
        RecyclerView list = clubs.findViewById(R.id.recyclerView);
        // Two clubs are listed under More -> Clubs.
        assertEquals(2, list.getAdapter().getItemCount());
        WallDetailsActivity club = Robolectric.buildActivity(WallDetailsActivity.class,
                clickAndAwait(clubs, rowWithText(list, "Robotics Club"))).setup().get();
        RecyclerView wall = club.findViewById(R.id.recyclerView);
        // The gallery card's text joins the post title and the club name.
        View gallery = card(wall, "Robotics Club: line follower - Robotics Club");
        assertNotNull(find(gallery, "0 Likes"));
        // Tapping the card's bottom icon container sends a like; the count text changes from "0
        // Likes" to "1 Likes".
        gallery.findViewById(R.id.wall_bottom_icon_container).performClick();
        assertTrue(awaitCondition(() -> find(wall, "1 Likes") != null, 5000));
        JsonObject like = server.requests("PostGalleryMasterLike").get(0);
        // The like request names gallery 2702 and sends IsSoftDelete false, meaning a like being
        // added, not removed.
        assertEquals(2702, like.get("GalleryMasterID").getAsInt());
        assertEquals(false, like.get("IsSoftDelete").getAsBoolean());
    }

    private static OptionsDetialActivity openMessages(MainActivity main) throws Exception {
        return Robolectric.buildActivity(OptionsDetialActivity.class,
                clickAndAwait(main, main.findViewById(R.id.more_options_message_container))).setup().get();
    }

    /** Opens the message from More -> Messages. */
    private static WallDetailsActivity openMessage(MainActivity main, String title) throws Exception {
        // The Messages list is rebuilt on every call, so each detail opened through it comes from
        // a fresh list screen.
        OptionsDetialActivity messages = openMessages(main);
        Intent detail = clickAndAwait(messages, card(messages.findViewById(R.id.fee_recyclerview), title));
        return Robolectric.buildActivity(WallDetailsActivity.class, detail).setup().get();
    }

    /** The card (wall_cardview) of the list showing the text. */
    private static View card(RecyclerView list, String text) throws Exception {
        // rowWithText asserts the text exists, so the walk always starts from a real view.
        View view = rowWithText(list, text);
        // Climbs parents until the card; the text must sit inside a wall_cardview, because the
        // loop has no other stop.
        while (view.getId() != R.id.wall_cardview) {
            view = (View) view.getParent();
        }
        return view;
    }

    private ComposeMessaActivity openCompose(MainActivity main) throws Exception {
        // Opens the compose screen through the main screen's "Compose Message" action.
        return Robolectric.buildActivity(ComposeMessaActivity.class, clickAndAwait(main, fab(main, "Compose Message")))
                .setup().get();
    }

    /** Picks the teacher in the recipient list and opens the conversation with them. */
    private static RecyclerView openThread(ComposeMessaActivity compose, String teacher) throws Exception {
        ((CheckBox) rowWithText(compose.findViewById(R.id.teacher_recyclerview), teacher)).setChecked(true);
        // The checkbox row is found by its own text, since a CheckBox is a TextView; done then
        // opens the conversation.
        shadowOf(compose).clickMenuItem(R.id.action_done);
        return awaitView(compose, R.id.message_recyclerview);
    }

    private static Intent clickAndAwait(Activity from, View view) throws Exception {
        view.performClick();
        // Robolectric records started activities without launching them, so the caller builds the
        // returned Intent itself.
        Intent next = awaitNextActivity(from, 5000);
        assertNotNull(next);
        return next;
    }

    private static <T extends View> T awaitView(Activity activity, int id) throws Exception {
        // Polls for up to 5000 ms; the returned view is cast to whatever type the caller assigns
        // it to.
        assertTrue(awaitCondition(() -> activity.findViewById(id) != null, 5000));
        return activity.findViewById(id);
    }

    /** The first view in the list showing the text (a row laid out by the recycler view). */
    private static View rowWithText(ViewGroup parent, String text) throws Exception {
        // First waits up to 3000 ms for the row to appear; the timeout result is ignored because
        // the scan below is the fallback.
        awaitCondition(() -> find(parent, text) != null, 3000);
        // A recycler view lays out only visible rows, so rows off screen are missing from the view
        // tree; this scrolls one position at a time until the text shows or the adapter ends.
        for (int i = 0; find(parent, text) == null && parent instanceof RecyclerView
                && i < ((RecyclerView) parent).getAdapter().getItemCount(); i++) {
            ((RecyclerView) parent).scrollToPosition(i);
            // A condition that is never true turns the call into a 50 ms pause, letting the scroll
            // lay out new rows.
            awaitCondition(() -> false, 50);
        }
        View view = find(parent, text);
        // Fails with the missing text in the message, so callers can rely on a non-null view.
        assertNotNull("no row " + text, view);
        return view;
    }

    /**
     * Depth-first search in child order, returning the first view whose text equals the argument
     * exactly; null when nothing matches.
     */
    private static View find(View view, String text) {
        // Matches the whole text by toString, so styled text or line breaks must match exactly,
        // with no partial match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
