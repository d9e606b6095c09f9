/*
 * Robolectric tests of the child's profile screen, reached from the More panel, covering stored
 * details, edits to personal info, and the profile photo upload. openProfile clicks the visible
 * edit button and builds the profile activity from the started Intent. It keeps that activity's
 * controller in profileScreen so a test can pause and resume the screen. pickAndConfirm drives the
 * photo flow in order: the optional storage-permission dialog, the chooser result, then the upload
 * confirmation. Results are checked against the test server's rows and requests, the local
 * database read through DefaultContextBase, the S3 directory set by the "s3.dir" system property,
 * and shown toasts and alerts.
 */
package com.valtaren.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.myly.kps.R;
import com.valtaren.AppTestBase;
import com.valtaren.MainActivity;
import com.valtaren.OptionsDetialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Calendar;

import javax.imageio.ImageIO;

import unnamed.DefaultContextBase;
import unnamed.ProviderUris;

/** Profile from More: the child's stored details, the personal-info edit, the photo upload. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestBase {

    /**
     * Controller of the last profile opened by openProfile; each call replaces it, and tests use
     * it to drive lifecycle steps such as pause and resume.
     */
    private ActivityController<OptionsDetialActivity> profileScreen;

    @Test
    public void profileShowsTheChildsRowAndSavesEditedPersonalInfo() throws Exception {
        OptionsDetialActivity profile = openProfile(loginAndSync().get());
        assertEquals("Aarav", text(profile, R.id.profile_student_name_textview));
        assertEquals("Bengaluru", text(profile, R.id.profile_city_edittext));
        assertEquals("12/04/2015", text(profile, R.id.profile_student_dob_edittext));
        // Personal and institutional details share the screen as tabs; each click switches which
        // fields are filled in.
        profile.findViewById(R.id.profile_institutional_info_textview).performClick();
        assertEquals("KPS2001", text(profile, R.id.profile_enrolment_no_edittext));
        assertEquals("B+", text(profile, R.id.profile_blood_group_edittext));
        profile.findViewById(R.id.profile_personal_info_textview).performClick();

        ((EditText) profile.findViewById(R.id.profile_city_edittext)).setText("Mysuru");
        // Leaving the screen and coming back keeps the edit.
        profileScreen.pause().resume();
        assertEquals("Mysuru", text(profile, R.id.profile_city_edittext));
        shadowOf(profile).clickMenuItem(R.id.action_done);
        String success = profile.getString(R.string.profile_update_success);
        // The save goes to the server, so the success alert is awaited for up to 10000 ms.
        assertTrue(awaitCondition(() -> success.equals(shownAlertMessage()), 10000));
        assertEquals("Mysuru", server.rows("StudentInfo").get(0).get("StudentInfo_City").getAsString());
        // The local database is updated too, read back for student 2001 through a cursor that is
        // closed after use.
        Cursor stored = new DefaultContextBase(profile).getStudentInfo(2001);
        assertTrue(stored.moveToFirst());
        assertEquals("Mysuru", stored.getString(stored.getColumnIndex("StudentInfo_City")));
        stored.close();
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the success alert finishes the profile screen.
        assertTrue(awaitCondition(profile::isFinishing, 1000));
    }

    /** The birth date picker opens at today and allows no later day; the server refuses a bad e-mail with its
     *  message; an inactive child may not save at all. */
    @Test
    public void personalInfoChecksRefuseBadInput() throws Exception {
        MainActivity main = loginAndSync().get();
        OptionsDetialActivity profile = openProfile(main);
        profile.findViewById(R.id.profile_student_dob_edittext).performClick();
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        // The picker opens in the current month; its maximum date lies before now.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), picker.getMonth());
        assertTrue(picker.getMaxDate() < System.currentTimeMillis());
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) profile.findViewById(R.id.profile_father_email_edittext)).setText("rohan.sharma");
        shadowOf(profile).clickMenuItem(R.id.action_done);
        // The server rejects the e-mail, and its own message is shown in the alert.
        assertTrue(awaitCondition(() -> "Please enter a valid e-mail address.".equals(shownAlertMessage()), 10000));
        // The rejected save leaves the server row's e-mail unchanged.
        assertEquals("rohan.sharma@example.com", server.rows("StudentInfo").get(0).get("StudentInfo_FatherEmail").getAsString());
        shownAlert().dismiss();

        JsonObject inactive = new JsonObject();
        inactive.addProperty("Student_IsActive", false);
        // Marks student 2001 inactive on the server, then syncs so the app stores the new state
        // before the profile is reopened.
        assertTrue(server.updateRow("StudentSettings", "_student", 2001, inactive));
        main.startSync(false);
        runSync();
        profile = openProfile(main);
        shadowOf(profile).clickMenuItem(R.id.action_done);
        assertEquals(profile.getString(R.string.child_deactive_msg, "Aarav"), shownAlertMessage());
        // Only the earlier bad-e-mail save reached the server; the inactive child's save was
        // stopped in the app with a message naming the child.
        assertEquals(1, server.requests("PostUpdatePersonalInfo").size());
    }

    @Test
    public void aPickedPhotoGoesThroughS3AndIsShown() throws Exception {
        OptionsDetialActivity profile = openProfile(loginAndSync().get());
        ImageView photo = profile.findViewById(R.id.profile_pic_imageview);
        // Waits for the current picture to be drawn, then keeps it so a replacement can be told
        // apart.
        assertTrue(awaitCondition(() -> photo.getDrawable() != null, 5000));
        Object before = photo.getDrawable();
        // A name with spaces and parentheses checks how the upload rewrites file names.
        File picture = new File(profile.getCacheDir(), "my photo (1).png");
        // Writes a real 64 x 48 PNG so the file can be decoded and shown after upload.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        pickAndConfirm(profile, picture);
        String uploaded = profile.getString(R.string.image_upload_success);
        assertTrue(awaitCondition(() -> uploaded.equals(ShadowToast.getTextOfLatestToast()), 10000));
        JsonObject request = server.requests("PostStudentProfileImageUpload").get(0);
        String name = request.get("File_Name").getAsString();
        // The actual name is the failure message, so a mismatch shows what was sent.
        assertTrue(name, name.matches("myphoto1101\\d+\\.png"));
        // With a bucket configured the bytes go to S3, so the request's Base64 field is empty.
        assertEquals("", request.get("File_Base64String").getAsString());
        for (String bucket : new String[] {"kps-student", "kps-student-compress"}) {
            // Both buckets must hold a file of the picked file's exact length under the sent name.
            assertEquals(picture.length(), new File(System.getProperty("s3.dir"), bucket + "/" + name).length());
        }
        // The stored image path is the server's base URL plus "students/" plus the uploaded name.
        assertEquals(server.baseUrl() + "students/" + name, serverImagePath(profile));
        // The picture is drawn once the view's next frame has been laid out.
        assertTrue(awaitCondition(() -> {
            // Each poll advances the main looper by 100 ms so the pending layout and draw can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return photo.getDrawable() != null && photo.getDrawable() != before;
        }, 5000));
    }

    /** Over 10 MB (whole megabytes) is refused; with no bucket configured the picture goes as Base64. */
    @Test
    public void photoSizeRuleAndBase64WithoutBucket() throws Exception {
        MainActivity main = loginAndSync().get();
        ContentValues noBucket = new ContentValues();
        noBucket.put("StudentBucket", "");
        // Blanks the student bucket through the content provider, which makes the upload fall back
        // to Base64.
        main.getContentResolver().update(ProviderUris.s3Bucket, noBucket, null, null);
        OptionsDetialActivity profile = openProfile(main);
        // 11 * 1024 * 1024 = 11534336 bytes, over the 10 MB limit, so the upload is refused with a
        // toast.
        pickAndConfirm(profile, sized(profile, "large.jpg", 11 * 1024 * 1024));
        assertTrue(awaitCondition(() -> "You can't upload file of size more than 10 MB.".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, server.requests("PostStudentProfileImageUpload").size());

        pickAndConfirm(profile, sized(profile, "small.jpg", 2048));
        assertTrue(awaitCondition(() -> server.requests("PostStudentProfileImageUpload").size() == 1, 10000));
        JsonObject request = server.requests("PostStudentProfileImageUpload").get(0);
        // Without a bucket the original file name is kept unchanged.
        assertEquals("small.jpg", request.get("File_Name").getAsString());
        // 2048 bytes make 682 full groups of three plus two bytes left over; the leftover needs
        // one padded group, so Base64 gives 683 * 4 = 2732 characters.
        assertEquals(2732, request.get("File_Base64String").getAsString().length());
    }

    /** Opens the default child's profile with the edit button of its row in More. */
    private OptionsDetialActivity openProfile(MainActivity main) throws Exception {
        // Opens the More panel, then expands the children list so the rows and their edit buttons
        // are laid out.
        main.findViewById(R.id.ic_nine_dot_imageview).performClick();
        main.findViewById(R.id.child_arrow_down_imageview).performClick();
        ViewGroup children = main.findViewById(R.id.child_container);
        // Clicks every visible edit button; the intent read next is the first activity started by
        // those clicks.
        for (int i = 0; i < children.getChildCount(); i++) {
            View edit = children.getChildAt(i).findViewById(R.id.student_edit_button);
            if (edit.getVisibility() == View.VISIBLE) {
                edit.performClick();
            }
        }
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The profile is an OptionsDetialActivity chosen by the "Profile" option type.
        assertEquals("Profile", opened.getStringExtra("OptionType"));
        profileScreen = Robolectric.buildActivity(OptionsDetialActivity.class, opened).setup();
        // A never-true condition makes this a 200 ms pause while the profile fills its fields.
        awaitCondition(() -> false, 200);
        return profileScreen.get();
    }

    /** Taps the pencil, allows storage (once asked), answers the picker with the file, confirms the upload. */
    private static void pickAndConfirm(Activity profile, File file) throws Exception {
        profile.findViewById(R.id.profile_pic_edit_imageview).performClick();
        // The allow dialog appears only while storage permission has not been granted, so later
        // calls skip this block.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_allow_button) != null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_allow_button).performClick();
            ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
            // Removes the activity the permission request started, so the next read below returns
            // the picker.
            shadowOf(profile).getNextStartedActivityForResult();
            // Grants the permission in the shadow application, then delivers a granted result, as
            // the system would after the user allows it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            profile.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        ShadowActivity.IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
        assertNotNull("no picker opened", picker);
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        // Answers the chooser with a file URI, standing in for the picture the user picked.
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AlertDialog confirm = shownAlert();
        // The confirmation alert must show the upload prompt before its positive button starts the
        // upload.
        assertEquals(profile.getString(R.string.msg_image_upload_confirm), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static File sized(Activity activity, String name, long size) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        RandomAccessFile content = new RandomAccessFile(file, "rw");
        // setLength gives the file its size without writing any data, so large test files cost
        // little time.
        content.setLength(size);
        content.close();
        return file;
    }

    private static String serverImagePath(Activity activity) {
        // Reads the image path the app stored locally for student 2001.
        Cursor student = new DefaultContextBase(activity).getStudentDetails("2001");
        student.moveToFirst();
        String path = student.getString(student.getColumnIndex("serverImagePath"));
        student.close();
        return path;
    }
}
