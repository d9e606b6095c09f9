/*
 * Robolectric tests that drive the account flows end to end against the local school server that
 * AppTestBase starts for each test. Each test logs in through logIn, then opens each next screen
 * by building the activity from the intent the previous screen started, clicks views or menu
 * items, and checks both what the user sees (field errors, alert messages) and what the server
 * recorded or now holds. Password checks compare the server's copy with the copy in the app's
 * local database, read through storedPassword.
 */
package com.valtaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Settings;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.myly.kps.R;
import com.valtaren.service.MylyInstanceIDListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;
import unnamed.DefaultContextBase;

/** Push registration and token refresh; the settings screen's logout, change password and forgot password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

    @Test
    public void deviceRegistersForPushAfterLoginAndAgainOnTokenRefresh() throws Exception {
        // Registration needs a logged-in parent, so the login runs first and leaves the
        // registration service started.
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The same Android ID that AppTestBase sets, repeated here so MMI_UUID can be compared
        // with a known value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "6f1c2a9b3d4e5f60");
        AppPreferences preferences = AppPreferences.getInstance(app);
        // Runs the services started during login; registration finishes in the background, so the
        // sent flag is polled for up to 30 s.
        runStartedServices();
        assertTrue(awaitCondition(preferences::isDeviceIdSent, 30000));
        JsonObject sent = server.requests("PostMemberMobileInformation").get(0);
        // The data set's parent's student id.
        assertEquals("2001", sent.get("MMI_StudentID").getAsString());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), sent.get("MMI_MobileID").getAsString());
        assertEquals("6f1c2a9b3d4e5f60", sent.get("MMI_UUID").getAsString());

        // A token refresh clears the sent flag, as the next line checks, and starts registration
        // again.
        Robolectric.buildService(MylyInstanceIDListenerService.class).create().get().onTokenRefresh();
        assertFalse(preferences.isDeviceIdSent());
        runStartedServices();
        assertTrue(awaitCondition(preferences::isDeviceIdSent, 30000));
        // A second PostMemberMobileInformation shows that the refresh really re-posts and is not
        // skipped as already sent.
        assertEquals(2, server.requests("PostMemberMobileInformation").size());
    }

    @Test
    public void logoutUnregistersTheDeviceAndReturnsToLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
        main.findViewById(R.id.more_options_setting_textview).performClick();
        // This intent is kept so the settings screen's result can be handed back to the main
        // screen at the end.
        Intent settings = shadowOf(main).getNextStartedActivity();
        OptionsDetialActivity screen = Robolectric.buildActivity(OptionsDetialActivity.class, settings).setup().get();
        screen.findViewById(R.id.setting_logout_container).performClick();
        assertEquals(screen.getString(R.string.confirm_logout), shownAlertMessage());
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishes only after the unregister call completes, hence the wait rather than
        // a direct check.
        assertTrue(awaitCondition(screen::isFinishing, 30000));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, server.requests("PostUnRegisterMemberMobileInformation").size());
        // Logout resets the stored parent id to 0.
        assertEquals(0, AppPreferences.getInstance(main).getParentId());

        // Returning RESULT_OK to the main screen for its settings request makes it start
        // LoginActivity and finish itself.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void changePasswordChecksTheFieldsThenChangesIt() throws Exception {
        // Only the main screen's setup after login is needed; its controller is not kept.
        Robolectric.buildActivity(MainActivity.class, logIn()).setup();
        OptionsDetialActivity settings = Robolectric.buildActivity(OptionsDetialActivity.class,
                new Intent().putExtra("OptionType", "Setting")).setup().get();
        settings.findViewById(R.id.setting_change_password_container).performClick();
        OptionsDetialActivity screen = Robolectric.buildActivity(OptionsDetialActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        EditText current = screen.findViewById(R.id.setting_old_password_editText);
        EditText password = screen.findViewById(R.id.setting_new_password_editText);
        EditText again = screen.findViewById(R.id.setting_re_new_password_editText);

        // With all three fields empty, a single Done sets an error on every field at once.
        shadowOf(screen).clickMenuItem(R.id.action_done);
        assertEquals(screen.getString(R.string.error_empty_current_password), current.getError().toString());
        assertEquals(screen.getString(R.string.error_empty_new_password), password.getError().toString());
        assertEquals(screen.getString(R.string.error_empty_new_re_password), again.getError().toString());

        current.setText("not the password");
        password.setText("newsecret");
        again.setText("newsecret2");
        // A retyped password that differs from the new one is reported on the retype field.
        shadowOf(screen).clickMenuItem(R.id.action_done);
        assertEquals(screen.getString(R.string.error_password_mismatch), again.getError().toString());
        again.setText("newsecret");
        shadowOf(screen).clickMenuItem(R.id.action_done);
        // A wrong current password is rejected without any PostChangePassword request, as the next
        // line checks.
        assertEquals(screen.getString(R.string.error_incorrect_password), current.getError().toString());
        assertTrue(server.requests("PostChangePassword").isEmpty());

        current.setText(server.passwordOf(PARENT_MOBILE));
        shadowOf(screen).clickMenuItem(R.id.action_done);
        // The change goes through the server asynchronously, so the success alert is awaited.
        assertTrue(awaitCondition(() -> screen.getString(R.string.change_password_success).equals(shownAlertMessage()), 30000));
        assertEquals("newsecret", server.passwordOf(PARENT_MOBILE));
        // Both the server and the local parent record now hold the new password.
        assertEquals("newsecret", storedPassword());
    }

    @Test
    public void forgotPasswordFromChangePasswordStoresTheNewPassword() throws Exception {
        Robolectric.buildActivity(MainActivity.class, logIn()).setup();
        OptionsDetialActivity screen = Robolectric.buildActivity(OptionsDetialActivity.class,
                new Intent().putExtra("OptionType", "ChangePassword")).setup().get();
        String oldPassword = storedPassword();
        screen.findViewById(R.id.setting_forgot_password_textview).performClick();
        // The reset is asynchronous; its alert is recognised by the start of its message.
        assertTrue(awaitCondition(() -> shownAlertMessage() != null && shownAlertMessage().startsWith("A new password"), 30000));
        assertNotEquals(oldPassword, server.passwordOf(PARENT_MOBILE));
        // The generated password replaces the old one on the server and is copied into the local
        // parent record.
        assertEquals(server.passwordOf(PARENT_MOBILE), storedPassword());
    }

    /**
     * Reads the password column of the first parent row, under the column name the table uses.
     */
    private static String storedPassword() {
        Cursor parent = new DefaultContextBase(RuntimeEnvironment.getApplication()).getParentRecords();
        parent.moveToFirst();
        return parent.getString(parent.getColumnIndex("Pareent_Password"));
    }
}
