package com.valtaren.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.myly.kps.R;
import com.valtaren.AppTestBase;
import com.valtaren.LoginActivity;
import com.valtaren.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SyncTest extends AppTestBase {

    @Test
    public void experiment() throws Exception {
        org.robolectric.android.controller.ActivityController<LoginActivity> lc = Robolectric.buildActivity(LoginActivity.class); lc.get().setTheme(R.style.AppTheme); LoginActivity login = lc.setup().get();
        ((EditText) login.findViewById(R.id.login_mobile_edittext)).setText("9876543210");
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText(server.passwordOf("9876543210"));
        login.findViewById(R.id.email_sign_in_button).performClick();
        Intent main = awaitNextActivity(login, 10000);
        assertNotNull(main);
        System.out.println("MAIN " + main);
        org.robolectric.android.controller.ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class, main); mc.get().setTheme(R.style.AppTheme_NoActionBar); MainActivity activity = mc.setup().get();
        Application app = RuntimeEnvironment.getApplication();
        unnamed.AppPreferences pr = unnamed.AppPreferences.getInstance(app);
        System.out.println("PREFS parent=" + pr.getParentId() + " child=" + pr.getDefaultChildId());
        android.database.Cursor c = new unnamed.DefaultContextBase(app).getStudentsByParent(pr.getParentId());
        System.out.println("CURSOR " + (c == null ? null : c.getCount()));
        android.database.Cursor c2 = app.getContentResolver().query(unnamed.ProviderUris.students, null, null, null, null);
        System.out.println("CURSOR2 " + (c2 == null ? null : android.database.DatabaseUtils.dumpCursorToString(c2)));
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            System.out.println("SERVICE " + service + " " + service.getExtras());
            if (service.getComponent().getClassName().equals(SyncIntentService.class.getName())) break;
        }
        final List<Intent> got = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("BROADCAST " + intent.getExtras());
                got.add(intent);
            }
        }, new IntentFilter("com.myly.kps.SYNC_BROADCAST"));
        Robolectric.buildService(SyncIntentService.class, service).create().startCommand(0, 1);
        awaitCondition(() -> got.size() >= 2, 30000);
        System.out.println("REQUESTS " + server.requests("PostSyncDataWithDateEventData"));
    }
}
