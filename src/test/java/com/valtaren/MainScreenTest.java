/*
 * Drives MainActivity after a login and sync, with the test's school server as the data source. It
 * checks the screen against the local database, the preferences and the intents the screen starts.
 * Several tests first change server rows or settings, then sync, resume or relaunch the screen so
 * the change is picked up. The update-gate test launches MainActivity repeatedly and reads each
 * update dialog through updateDialogOnLaunch, message and assertBlocks. Started activities are
 * read with getNextStartedActivity, which removes each intent it returns, so every click is
 * checked against its own intent.
 */
package com.valtaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonObject;
import com.myly.kps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

import schoolserver.SchoolServer;
import unnamed.AppPreferences;
import unnamed.DefaultContextBase;

/** The main screen: tabs, badge, quick actions, deleted child, forced logout, update gate, child switch, More entries. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

    @Test
    public void tabsBadgeAndQuickActionsFollowTheChildsData() throws Exception {
        // The badge is checked only after the screen has been paused and resumed following the
        // sync. It must equal the unread count that the local database gives for the default
        // child.
        MainActivity main = loginAndSync().pause().resume().get();
        String child = AppPreferences.getInstance(main).getDefaultChildId() + "";
        Cursor unread = new DefaultContextBase(main).getUnreadCount(child);
        unread.moveToFirst();
        TextView badge = main.findViewById(R.id.home_read_dot_imageview);
        // The data set must give the default child at least one unread item, or the badge
        // comparison would not show that the count reaches the badge.
        assertTrue(unread.getInt(0) > 0);
        assertEquals(unread.getInt(0) + "", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        ViewPager pager = main.findViewById(R.id.container);
        int[] icons = {R.id.ic_home_imageview, R.id.ic_event_imageview, R.id.ic_gallery_imageview, R.id.ic_nine_dot_imageview};
        // Each icon click must land on page (i + 1) % 4: the home icon (i = 0) expects page 1 and
        // the nine-dot icon (i = 3) expects page 0.
        for (int i = 0; i < icons.length; i++) {
            main.findViewById(icons[i]).performClick();
            assertEquals((i + 1) % 4, pager.getCurrentItem());
        }

        FloatingActionMenu menu = main.findViewById(R.id.floating_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // The Pay Fees button must start an activity whose OptionType is DueFeeList. The other
        // three buttons are only checked to exist, by label, with the label as the failure
        // message.
        quickAction(menu, "Pay Fees").performClick();
        Intent fees = shadowOf(main).getNextStartedActivity();
        assertEquals("DueFeeList", fees.getStringExtra("OptionType"));
        for (String label : new String[] {"Send Request", "Compose Message", "Apply For Leave"}) {
            assertNotNull(label, quickAction(menu, label));
        }
    }

    @Test
    public void aChildRemovedByTheSchoolIsDeletedAndAnotherTakesOver() throws Exception {
        ActivityController<MainActivity> controller = loginAndSync();
        AppPreferences preferences = AppPreferences.getInstance(controller.get());
        // The removed child is the default one, so the screen has to pick another child after
        // deleting it.
        int removed = preferences.getDefaultChildId();
        JsonObject softDeleted = new JsonObject();
        softDeleted.addProperty("StudentSoftDelete", true);
        // Sets StudentSoftDelete on the server's StudentSettings row whose _student value is the
        // child's id; updateRow must report true.
        assertTrue(server.updateRow("StudentSettings", "_student", removed, softDeleted));
        // The change reaches the app only through a sync, and the removal alert is checked after
        // the resume that follows it.
        controller.get().startSync(false);
        runSync();
        controller.pause().resume();
        assertTrue(shownAlertMessage().endsWith("has been removed from this account."));
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the alert is confirmed, the default child id must become positive and differ from
        // the removed id, and the removed child's details row must be gone.
        assertTrue(awaitCondition(() -> preferences.getDefaultChildId() > 0 && preferences.getDefaultChildId() != removed, 1000));
        assertFalse(new DefaultContextBase(controller.get()).getStudentDetails(removed + "").moveToFirst());
    }

    @Test
    public void aLogoutTimeFromTheServerEndsTheSession() throws Exception {
        MainActivity main = loginAndSync().get();
        // Puts more than a second between the login's sync and the logout time taken from
        // SchoolServer.now() on the next line.
        Thread.sleep(1100);
        server.setLogoutDateTime(SchoolServer.now());
        main.startSync(false);
        // runSync returns the intent whose com.valtaren.Action extra is Logout. The logout must
        // unregister the device on the server exactly once and reset the stored parent id to 0.
        assertEquals("Logout", runSync().getStringExtra("com.valtaren.Action"));
        assertEquals(1, server.requests("PostUnRegisterMemberMobileInformation").size());
        assertEquals(0, AppPreferences.getInstance(main).getParentId());
        // The login intent carries isLogout, and opening LoginActivity with that intent must show
        // the session-expired alert.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertTrue(login.getBooleanExtra("isLogout", false));
        assertTrue(main.isFinishing());
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        assertEquals("Your session is expired. Please Re-Login to continue.", shownAlertMessage());
    }

    @Test
    public void updateCheckOffersRemindsALimitedNumberOfTimesAndBlocks() throws Exception {
        loginAndSync();
        // A fresh login stores 3 medium-priority attempts, which the reminder count below must
        // match.
        assertEquals(3, AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getMediumPriorityAttempt());
        server.setLatestVersion("2");
        AlertDialog offer = updateDialogOnLaunch();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.new_version_msg), message(offer));
        // With no priority set, the plain new-version offer can be declined with its negative
        // button.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // With no newer version on the server, a launch's check has to bring the stored update
        // priority back to 0 before the medium-priority round starts.
        server.setLatestVersion(null);
        AppPreferences preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(awaitCondition(() -> preferences.getUpdatePriority() == 0, 30000));
        server.setLatestVersion("2");
        server.setUpdatePriority(2);
        String medium = RuntimeEnvironment.getApplication().getString(R.string.new_version_msg_medium_priority);
        int reminders = 0;
        AlertDialog dialog;
        // Counts medium-priority reminders by declining each one. The loop ends at the first
        // dialog with another message, or after 9 reminders. With 3 stored attempts it declines
        // three reminders, and the fourth launch must show the blocking dialog, which is left in
        // dialog.
        while (medium.equals(message(dialog = updateDialogOnLaunch())) && reminders < 9) {
            reminders++;
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        assertEquals(preferences.getMediumPriorityAttempt(), reminders);
        assertBlocks(dialog);

        // A higher version with priority 1 must block at once. After the update button is pressed
        // the dialog closes, yet a new launch still shows the block.
        server.setLatestVersion("3");
        server.setUpdatePriority(1);
        AlertDialog blocked = updateDialogOnLaunch();
        assertBlocks(blocked);
        blocked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(awaitCondition(() -> !blocked.isShowing(), 1000));
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        assertBlocks(shownAlert());
        // Even after the dialog is dismissed from outside, the block comes back when the same
        // screen is resumed.
        shownAlert().dismiss();
        again.pause().resume();
        assertBlocks(shownAlert());
    }

    @Test
    public void switchingTheChildMakesItDefaultAndSyncsIt() throws Exception {
        MainActivity main = loginAndSync().get();
        AppPreferences preferences = AppPreferences.getInstance(main);
        int before = preferences.getDefaultChildId();
        // Opens the child list. The row to switch to is the last one whose edit button is not
        // visible, and the test needs at least one such row.
        main.findViewById(R.id.child_arrow_down_imageview).performClick();
        ViewGroup children = main.findViewById(R.id.child_container);
        View other = null;
        for (int i = 0; i < children.getChildCount(); i++) {
            if (children.getChildAt(i).findViewById(R.id.student_edit_button).getVisibility() != View.VISIBLE) {
                other = children.getChildAt(i);
            }
        }
        other.findViewById(R.id.student_name_textview).performClick();
        // Tapping the name must change the default child at once and start a sync service for it.
        // peekNextStartedService reads that intent without removing it.
        int after = preferences.getDefaultChildId();
        assertNotEquals(before, after);
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertEquals(after + "", sync.getStringExtra("com.valtaren.service.extra.StudentId"));
        assertNotNull(runSync());
        // After runSync, the new child's details row must carry isDefault = 1.
        Cursor child = new DefaultContextBase(main).getStudentDetails(after + "");
        child.moveToFirst();
        assertEquals(1, child.getInt(child.getColumnIndex("isDefault")));
    }

    @Test
    public void moreEntriesOpenTheirScreens() throws Exception {
        MainActivity main = loginAndSync().get();
        // LinkedHashMap keeps the entries in insertion order, so they are clicked in the listed
        // order. Each expected OptionType also serves as the failure message for its entry.
        Map<Integer, String> entries = new LinkedHashMap<>();
        entries.put(R.id.more_options_message_container, "Messages");
        entries.put(R.id.more_options_notice_container, "NoticeList");
        entries.put(R.id.more_options_newsletter_container, "Newsletter");
        entries.put(R.id.more_options_assignment_container, "Assignment");
        entries.put(R.id.more_options_exam_result_container, "ExamResultList");
        entries.put(R.id.more_options_time_table_container, "TimeTable");
        entries.put(R.id.more_options_academics_container, "academics");
        entries.put(R.id.more_options_attendance_container, "Attendance");
        entries.put(R.id.more_options_club_container, "Club/Houses");
        entries.put(R.id.more_options_send_request_container, "SendRequestList");
        entries.put(R.id.more_options_fee_container, "Fee");
        entries.put(R.id.more_options_setting_textview, "Setting");
        entries.put(R.id.more_options_about_institution_textview, "AboutInstitution");
        entries.put(R.id.more_options_myly_imageview, "AboutMyly");
        entries.put(R.id.more_options_quiz_container, "QuizList");
        entries.put(R.id.more_options_gps_track_container, "356938035643809");
        for (Map.Entry<Integer, String> entry : entries.entrySet()) {
            View view = main.findViewById(entry.getKey());
            assertEquals(entry.getValue(), View.VISIBLE, view.getVisibility());
            view.performClick();
            // getNextStartedActivity removes the intent it returns, so each entry's click is
            // matched against its own intent.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(entry.getValue(), opened.getStringExtra("OptionType"));
        }
    }

    /**
     * Returns the first FloatingActionButton child of the menu whose label text equals label, or
     * null when none matches.
     */
    private static FloatingActionButton quickAction(FloatingActionMenu menu, String label) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof FloatingActionButton && label.equals(((FloatingActionButton) child).getLabelText())) {
                return (FloatingActionButton) child;
            }
        }
        return null;
    }

    /** Opens the main screen as the launcher does and returns the update dialog its check shows. */
    private static AlertDialog updateDialogOnLaunch() throws Exception {
        // The dialog shown before the launch is kept, so that only a newly shown dialog, compared
        // by reference, whose message contains update is accepted.
        AlertDialog before = shownAlert();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(awaitCondition(() -> shownAlert() != null && shownAlert() != before
                && message(shownAlert()).contains("update"), 30000));
        return shownAlert();
    }

    /**
     * Reads the dialog's message from the platform's android.R.id.message TextView.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * A blocking dialog has the block message and a negative button set to GONE, so it offers no
     * way to decline.
     */
    private static void assertBlocks(AlertDialog dialog) {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.new_version_block_msg), message(dialog));
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }
}
