/*
 * Covers startup before and during login, plus the forgotten-password reset. Each test builds its
 * activities with Robolectric and follows them through the intents they start and the alerts
 * shown. It also checks the server's recorded requests, the local database and the preferences.
 * logIn, the server and PARENT_MOBILE are inherited from AppTestBase.
 */
package com.valtaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import com.myly.kps.R;
import com.valtaren.model.StudentDetails;
import com.valtaren.service.RegistrationIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;
import unnamed.DefaultContextBase;

/** Launch with a stored login, the welcome walkthrough, logging in and forgetting the password. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest extends AppTestBase {

    @Test
    public void storedLoginLaunchesMainScreenAndRegistersDevice() throws Exception {
        // A stored login is made first, then the services that login started are drained.
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedService() != null) {
            // only the launch's own starts count below
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With a login stored, the splash must go to MainActivity and start the device
        // registration service.
        assertEquals(MainActivity.class.getName(), awaitNextActivity(splash, 5000).getComponent().getClassName());
        assertEquals(RegistrationIntentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void walkthroughNextAndSkipLeadToLogin() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = null;
        // Presses next up to 6 times, stopping once a click starts an activity. If none does, next
        // stays null and the assertion below throws.
        for (int page = 0; page < 6 && next == null; page++) {
            welcome.findViewById(R.id.arrow_next_imageview).performClick();
            next = awaitNextActivity(welcome, 500);
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The walkthrough finishes itself when it hands over to login.
        assertTrue(welcome.isFinishing());

        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Skip must open login straight away from the first page.
        again.findViewById(R.id.skip_textview).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginChecksFieldsAndShowsTheServersRefusal() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.login_mobile_edittext);
        EditText password = login.findViewById(R.id.login_password_edittext);
        // An empty submit must flag both fields, each with its own error text.
        login.findViewById(R.id.email_sign_in_button).performClick();
        assertEquals(login.getString(R.string.error_empty_password), password.getError().toString());
        assertEquals(login.getString(R.string.error_field_required), mobile.getError().toString());

        // A 16-digit mobile number is rejected on the device, and no PostParentLogin request may
        // reach the server.
        mobile.setText("1234567890123456");
        password.setText("secret");
        login.findViewById(R.id.email_sign_in_button).performClick();
        assertEquals(login.getString(R.string.error_invalid_mobile_no), mobile.getError().toString());
        assertTrue(server.requests("PostParentLogin").isEmpty());

        // A known mobile number with a wrong password reaches the server. Its refusal is shown as
        // an alert, no screen opens and no parent id is stored.
        mobile.setText(PARENT_MOBILE);
        password.setText("wrong password");
        login.findViewById(R.id.email_sign_in_button).performClick();
        assertTrue(awaitCondition(() -> shownAlertMessage() != null, 30000));
        assertEquals("Invalid mobile number or password.", shownAlertMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, AppPreferences.getInstance(login).getParentId());
    }

    @Test
    public void goodLoginStoresParentAndChildrenStartsRegistrationAndOpensMain() throws Exception {
        // logIn returns the intent that opens MainActivity, and the registration service must also
        // have been started.
        assertEquals(MainActivity.class.getName(), logIn().getComponent().getClassName());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(RegistrationIntentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        int parentId = AppPreferences.getInstance(app).getParentId();
        assertTrue(parentId > 0);
        DefaultContextBase db = new DefaultContextBase(app);
        Cursor parent = db.getParentRecords();
        assertTrue(parent.moveToFirst());
        // The parent row stores the mobile number in the column spelled Pareent_LoginID, and its
        // Parent_ID must match the stored parent id. The parent must have two children.
        assertEquals(PARENT_MOBILE, parent.getString(parent.getColumnIndex("Pareent_LoginID")));
        assertEquals(parentId, parent.getInt(parent.getColumnIndex("Parent_ID")));
        assertEquals(2, db.getStudentsByParent(parentId).getCount());
    }

    @Test
    public void loginWithAnotherMobileClearsTheOldData() throws Exception {
        DefaultContextBase db = new DefaultContextBase(RuntimeEnvironment.getApplication());
        // Seeds a parent login with another mobile number and a child with id 999 before logging
        // in.
        StudentDetails oldChild = new StudentDetails();
        oldChild.Student_ID = 999;
        oldChild.Student_FirstName = "Old";
        db.saveStudent(oldChild, true, db.saveParentLogin("9000000001", "old"));

        logIn();
        Cursor parents = db.getParentRecords();
        // Only the new parent row may remain; child 999 must be gone and the data set's child 2001
        // must be present.
        assertEquals(1, parents.getCount());
        parents.moveToFirst();
        assertEquals(PARENT_MOBILE, parents.getString(parents.getColumnIndex("Pareent_LoginID")));
        assertFalse(db.getStudentDetails("999").moveToFirst());
        assertTrue(db.getStudentDetails("2001").moveToFirst());
    }

    @Test
    public void forgotPasswordFromLoginResetsThePassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgot-password button starts ForgotPassword, which is then built from that intent.
        login.findViewById(R.id.forgot_password_button).performClick();
        Intent forgot = shadowOf(login).getNextStartedActivity();
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class, forgot).setup().get();
        EditText mobile = screen.findViewById(R.id.forgot_password_mobile_edittext);
        // Submitting with no mobile number must set the required-field error.
        screen.findViewById(R.id.forgot_password_submit_button).performClick();
        assertEquals(screen.getString(R.string.error_mobile_required), mobile.getError().toString());

        // The server's password is read before the reset, so the change can be checked afterwards.
        String oldPassword = server.passwordOf(PARENT_MOBILE);
        mobile.setText(PARENT_MOBILE);
        screen.findViewById(R.id.forgot_password_submit_button).performClick();
        assertTrue(awaitCondition(() -> shownAlertMessage() != null, 30000));
        assertTrue(shownAlertMessage().startsWith("A new password has been sent"));
        assertNotEquals(oldPassword, server.passwordOf(PARENT_MOBILE));
        // Confirming the alert must finish the screen.
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(awaitCondition(screen::isFinishing, 1000));
    }
}
