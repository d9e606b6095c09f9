/*
 * Robolectric tests of the parent's leave and special request forms, opened from the main screen's
 * floating menu, and of the list of past requests. Each form is driven as a user would: the
 * storage permission dialog, the file chooser answered with a file from the cache folder, the
 * reason list and the date pickers. The test then checks the request body the server recorded, the
 * object under the bucket folder in s3.dir, the alert that follows, and what the next sync stores
 * and shows. openFromMainMenu logs in and sets main, which later steps use to reach the wall.
 * shownAlertMessages dismisses what it reads, so each call sees only alerts raised since the
 * previous one.
 */
package com.valtaren.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.JsonObject;
import com.myly.kps.R;
import com.valtaren.AppTestBase;
import com.valtaren.MainActivity;
import com.valtaren.OptionsDetialActivity;
import com.valtaren.WallDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.DefaultContextBase;

@RunWith(RobolectricTestRunner.class)
public class LeaveAndRequestTest extends AppTestBase {

    /** The main screen openFromMainMenu opened. */
    private MainActivity main;

    /**
     * "Apply For Leave": storage allowed, a file goes to the S3 bucket, the leave to the school, and it comes back in the
     * sync; its card on the wall opens it, and its file downloads with the bytes sent.
     */
    @Test
    public void leaveWithAFileAppliedFromTheMainScreenComesBackInTheSync() throws Exception {
        // allowStorage follows the attachment tap because that tap raises the app's permission
        // dialog; pickFile then requires a chooser to have been started.
        Activity leave = openFromMainMenu("Apply For Leave");
        leave.findViewById(R.id.apply_leave_attachment_button).performClick();
        allowStorage(leave);
        File file = pickFile(leave, "doctor note.txt", "fever since Monday");
        // From and to are 3 and 4 days after today, so both lie ahead and are in order.
        Calendar from = day(3), to = day(4);
        fillLeave(leave, from, to);
        leave.findViewById(R.id.apply_leave_send_button).performClick();

        assertTrue(awaitCondition(() -> leave.getString(R.string.leave_apply_success).equals(shownAlertMessage()), 10000));
        JsonObject sent = server.requests("PostStudentLeaves").get(0);
        assertEquals(format("dd/MM/yyyy", from), sent.get("FromDate").getAsString());
        assertEquals(format("dd/MM/yyyy", to), sent.get("ToDate").getAsString());
        assertEquals("doctor note.txt", sent.getAsJsonArray("File_ActualName").get(0).getAsString());
        // An empty Base64 entry means the file went to the bucket and only its key in File_Name is
        // sent. When the upload fails, the content is sent inline instead.
        assertEquals("", sent.getAsJsonArray("File_Base64String").get(0).getAsString());
        // File_Size is the byte length of the file pickFile wrote.
        assertEquals(file.length(), sent.getAsJsonArray("File_Size").get(0).getAsLong());
        String key = sent.getAsJsonArray("File_Name").get(0).getAsString();
        assertTrue(new File(System.getProperty("s3.dir"), "kps-parent-attachments/" + key).isFile());
        // Confirming the alert finishes the form. The looper is idled so the finish is processed
        // before isFinishing is read.
        shownAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(leave.getMainLooper()).idle();
        assertTrue(leave.isFinishing());

        // The sync brings the leave back as a ParentReply row, and the last row is taken as the
        // new one.
        runSync();
        List<JsonObject> replies = server.rows("ParentReply");
        Cursor stored = new DefaultContextBase(leave).getParentMessageReplies(
                replies.get(replies.size() - 1).get("ParentMessageID").getAsString());
        assertTrue("the leave did not come back in the sync", stored.moveToFirst());
        assertEquals("Leave Application", stored.getString(stored.getColumnIndex("ParentMessage_Title")));
        // The stored date has the yyyy-MM-dd'T'00:00:00 form, while the request sent dd/MM/yyyy.
        assertEquals(format("yyyy-MM-dd'T'00:00:00", from), stored.getString(stored.getColumnIndex("ParentMessages_FromDate")));
        stored.close();

        RecyclerView wall = HomeWallTest.openHome(main);
        HomeWallTest.card(wall, "Leave Application").findViewById(R.id.wall_cardview).performClick();
        Intent open = awaitNextActivity(main, 5000);
        // A leave card's MessageId is its parent message ID plus _leave.
        assertEquals(replies.get(replies.size() - 1).get("ParentMessageID").getAsString() + "_leave", open.getStringExtra("MessageId"));
        WallDetailsActivity detail = Robolectric.buildActivity(WallDetailsActivity.class, open).setup().get();
        // The upload left its copy, named as the key, in Download/<app name>/; without it a tap downloads the file.
        File download = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                detail.getString(R.string.app_name) + "/" + key);
        // delete() returning true proves the upload's copy was there.
        assertTrue(download.delete());
        ((ViewGroup) detail.findViewById(R.id.event_detail_attachment_container)).getChildAt(0).performClick();
        // Started services do not run on their own under Robolectric, so runStartedServices
        // executes the download before the bytes are compared.
        runStartedServices();
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(download.toPath()));
    }

    /** A file taken off the form no longer counts toward the 5 MB that a leave may carry. */
    @Test
    public void removedLeaveFileNoLongerCountsTowardTheLimit() throws Exception {
        Activity leave = openFromMainMenu("Apply For Leave");
        leave.findViewById(R.id.apply_leave_attachment_button).performClick();
        allowStorage(leave);
        // Each file is 3 * 1024 * 1024 = 3145728 one-byte UTF-8 characters. Two together (6 MB)
        // would pass the 5 MB limit, while one fits.
        char[] threeMegabytes = new char[3 * 1024 * 1024];
        Arrays.fill(threeMegabytes, 'x');
        pickFile(leave, "scan one.txt", new String(threeMegabytes));
        ViewGroup files = leave.findViewById(R.id.apply_leave_attachment_container);
        // The cancel icon removes the first row. The second 3 MB file must then be accepted with
        // no alert, leaving a single row.
        files.getChildAt(0).findViewById(R.id.attachment_cancel_imageview).performClick();
        leave.findViewById(R.id.apply_leave_attachment_button).performClick();
        pickFile(leave, "scan two.txt", new String(threeMegabytes));
        assertEquals(new ArrayList<String>(), shownAlertMessages());
        assertEquals(1, files.getChildCount());
    }

    /** The form's own checks: a missing reason and note, and a to-date before the from-date, send nothing. */
    @Test
    public void leaveFormRefusesMissingFieldsAndDatesInTheWrongOrder() throws Exception {
        Activity leave = openFromMainMenu("Apply For Leave");
        // The empty form raises both required-field alerts, reason before note.
        leave.findViewById(R.id.apply_leave_send_button).performClick();
        assertEquals(Arrays.asList(leave.getString(R.string.error_required_reason), leave.getString(R.string.error_required_note)),
                shownAlertMessages());

        // Both dates 5 days ahead are accepted. Moving the to-date to 2 days ahead puts it before
        // the from-date, which error_invalid_from_date refuses.
        fillLeave(leave, day(5), day(5));
        setDate(leave, R.id.apply_leave_date_to_textview, day(2));
        leave.findViewById(R.id.apply_leave_send_button).performClick();
        assertEquals(Arrays.asList(leave.getString(R.string.error_invalid_from_date)), shownAlertMessages());
        // A send would run in the background, so the pause gives it time to appear before checking
        // that none was made.
        Thread.sleep(500);
        assertTrue(server.requests("PostStudentLeaves").isEmpty());
    }

    /** A failed upload sends the file's content with the leave instead. */
    @Test
    public void leaveFileWhoseUploadFailsIsSentInline() throws Exception {
        // The permission is granted before the form opens, so allowStorage is not used and
        // pickFile expects the chooser straight after the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity leave = openFromMainMenu("Apply For Leave");
        // A plain file where the bucket's folder goes: the upload can't store the object.
        File bucket = new File(System.getProperty("s3.dir"), "kps-parent-attachments");
        bucket.getParentFile().mkdirs();
        // createNewFile returning true proves nothing stood at that path before.
        assertTrue(bucket.createNewFile());
        leave.findViewById(R.id.apply_leave_attachment_button).performClick();
        pickFile(leave, "note.txt", "fever");
        fillLeave(leave, day(3), day(3));
        leave.findViewById(R.id.apply_leave_send_button).performClick();

        assertTrue(awaitCondition(() -> leave.getString(R.string.leave_apply_success).equals(shownAlertMessage()), 10000));
        JsonObject sent = server.requests("PostStudentLeaves").get(0);
        assertEquals("note.txt", sent.getAsJsonArray("File_ActualName").get(0).getAsString());
        // The inline content is the UTF-8 bytes in Base64 with NO_WRAP, so the string has no line
        // breaks.
        assertEquals(Base64.encodeToString("fever".getBytes("UTF-8"), Base64.NO_WRAP),
                sent.getAsJsonArray("File_Base64String").get(0).getAsString());
    }

    /** "Send Request": a note is required; the request goes with its files, one without an extension, and the school's answer shows. */
    @Test
    public void specialRequestWithAFileSentFromTheMainScreen() throws Exception {
        Activity request = openFromMainMenu("Send Request");
        // This form only requires a note, so one alert shows where the leave form showed two.
        request.findViewById(R.id.special_request_send_button).performClick();
        assertEquals(Arrays.asList(request.getString(R.string.error_required_note)), shownAlertMessages());

        request.findViewById(R.id.special_request_attachment_button).performClick();
        allowStorage(request);
        pickFile(request, "route.txt", "Palm Grove Circle");
        request.findViewById(R.id.special_request_attachment_button).performClick();
        // A name without an extension must still be sent as is, second in File_ActualName.
        pickFile(request, "stops", "Stop 4");
        ((EditText) request.findViewById(R.id.special_request_note_edittext)).setText("  Please share the bus route map.  ");
        // The note has spaces at both ends, and the request must carry it trimmed.
        request.findViewById(R.id.special_request_send_button).performClick();

        // The success message is compared as literal text, not a string resource.
        assertTrue(awaitCondition(() -> "Your request has been sent to the school.".equals(shownAlertMessage()), 10000));
        JsonObject sent = server.requests("PostStudentSpecialRequest").get(0);
        assertEquals("Please share the bus route map.", sent.get("Notes").getAsString());
        assertEquals("route.txt", sent.getAsJsonArray("File_ActualName").get(0).getAsString());
        assertEquals("stops", sent.getAsJsonArray("File_ActualName").get(1).getAsString());
        String key = sent.getAsJsonArray("File_Name").get(0).getAsString();
        // Request files go to their own bucket folder, kps-special-requests, not the leave folder.
        assertTrue(new File(System.getProperty("s3.dir"), "kps-special-requests/" + key).isFile());
        shownAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(request.getMainLooper()).idle();
        assertTrue(request.isFinishing());
    }

    /** More -> Send Request lists the child's requests; one opens with the school's comment and its file. */
    @Test
    public void requestListOpensARequestWithItsCommentAndFile() throws Exception {
        // The data set's request 7004 of the other child, its comment and file, copied for the default child 2001.
        addCopy("ParentReply", "ParentMessageID", 7004, "ParentMessageID", 7104, "RootID", 7104);
        addCopy("Message", "MessageID", 5006, "MessageID", 5106, "ParentMessageID", 7104, "RootID", 7104);
        addCopy("ParentMessageAttachment", "ParentMessageAttachment_ID", 7501,
                "ParentMessageAttachment_ID", 7601, "ParentMessageID", 7104, "ParentMessage_StudentID", 2001);
        // The copies are added before login so the sync brings them, and the list then holds
        // exactly one request for child 2001.
        MainActivity main = loginAndSync().get();
        main.findViewById(R.id.more_options_send_request_container).performClick();
        // The list screen is an OptionsDetialActivity whose list reuses the fee_recyclerview id.
        Activity list = Robolectric.buildActivity(OptionsDetialActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView requests = (RecyclerView) list.findViewById(R.id.fee_recyclerview);
        assertTrue(awaitCondition(() -> requests.getChildCount() == 1, 10000));
        requests.getChildAt(0).findViewById(R.id.wall_cardview).performClick();

        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(WallDetailsActivity.class.getName(), open.getComponent().getClassName());
        // Only the decor view is kept, since the checks read three texts: the request note, the
        // school's comment from message 5106 and the attachment title.
        View detail = Robolectric.buildActivity(WallDetailsActivity.class, open).setup().get().getWindow().getDecorView();
        assertEquals("Please change Diya's bus stop to Palm Grove Circle. Address proof attached.", text(detail, R.id.event_detail_textview));
        assertEquals("The bus stop change is approved from next Monday.", text(detail, R.id.message_update_message_textview));
        assertEquals("address-proof.jpg", text(detail, R.id.attachment_title_textview));
    }

    /** Logs in, syncs, and opens the screen of the main screen's floating-menu button with the label. */
    private Activity openFromMainMenu(String label) throws Exception {
        ActivityController<MainActivity> controller = loginAndSync();
        // Kept so a test can return to the main screen after its form has finished.
        main = controller.get();
        // The first screen after the sync shows the msg_sync alert, which is confirmed before the
        // menu is used.
        assertEquals(controller.get().getString(R.string.msg_sync), shownAlertMessage());
        shownAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The menu holds the buttons of the child's active menus, which the sync brought.
        controller.pause().resume();
        ViewGroup menu = (ViewGroup) controller.get().findViewById(R.id.floating_menu);
        // Each FloatingActionButton with the label is clicked, not just the first; other children
        // of the menu are skipped.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof FloatingActionButton && label.equals(((FloatingActionButton) child).getLabelText())) {
                child.performClick();
            }
        }
        // The started intent is built as OptionsDetialActivity, the screen that both the leave and
        // the request buttons open here.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull("no menu button " + label, next);
        return Robolectric.buildActivity(OptionsDetialActivity.class, next).setup().get();
    }

    /** Allows storage in the app's permission dialog, then in the system's request that follows. */
    private static void allowStorage(Activity form) {
        // The latest dialog must be the app's own permission dialog holding dialog_allow_button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_allow_button).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        assertNotNull("no permission was requested", asked);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is made before the result is delivered, so the permission is already held when
        // the form handles it.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** Answers the file picker the form opened with a new file of the given content. */
    private static File pickFile(Activity form, String name, String content) throws Exception {
        // The file is written as UTF-8 into the form's cache folder, overwriting any earlier file
        // of that name.
        File file = new File(form.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(content.getBytes("UTF-8"));
        out.close();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        // A null picker becomes a null action, so the failure names the missing picker instead of
        // throwing.
        assertEquals("no file picker opened", Intent.ACTION_CHOOSER, picker == null ? null : picker.intent.getAction());
        // The picker's result is RESULT_OK with the file's Uri as its data.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    /** The first reason of the list, the dates from the pickers, and a note. */
    private static void fillLeave(Activity leave, Calendar from, Calendar to) {
        leave.findViewById(R.id.apply_leave_reason_textview).performClick();
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicking item 0 through the list view fires the dialog's selection as a tap would.
        reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
        setDate(leave, R.id.apply_leave_date_from_textview, from);
        setDate(leave, R.id.apply_leave_date_to_textview, to);
        ((EditText) leave.findViewById(R.id.apply_leave_note_edittext)).setText("Back on Monday.");
    }

    private static void setDate(Activity leave, int field, Calendar day) {
        leave.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as is the month onDateSet takes, so it is passed
        // unchanged.
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(),
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    /** Adds, for child 2001, a copy of the data set's row whose key has the value, with the changes (name, value, ...). */
    private void addCopy(String table, String key, int value, Object... changes) {
        // Every row whose key matches is copied, not only the first. The row gets _student 2001,
        // then the changes, and is added as a new row. Changes must come in pairs of a String name
        // and a Number value, or the cast fails.
        for (JsonObject row : server.rows(table)) {
            if (row.get(key).getAsInt() == value) {
                row.addProperty("_student", 2001);
                for (int i = 0; i < changes.length; i += 2) {
                    row.addProperty((String) changes[i], (Number) changes[i + 1]);
                }
                server.addRow(table, row);
            }
        }
    }

    /** Messages of the alert dialogs showing, oldest first; each is closed once read. */
    private static List<String> shownAlertMessages() {
        // Idling first lets alerts posted by earlier clicks show before they are collected.
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
        List<String> messages = new ArrayList<String>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                messages.add(text(dialog.getWindow().getDecorView(), android.R.id.message));
                // Dismissing each alert read keeps it out of the next call, so a test can check
                // messages step by step.
                dialog.dismiss();
            }
        }
        return messages;
    }

    private static Calendar day(int daysFromToday) {
        // Today in local time moved by the given days; Calendar.add rolls over month and year
        // ends.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        return day;
    }

    private static String format(String pattern, Calendar day) {
        // Locale.US keeps the digits ASCII whatever the default locale is.
        return new SimpleDateFormat(pattern, Locale.US).format(day.getTime());
    }
}
