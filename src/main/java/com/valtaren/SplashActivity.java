/*
 * Shows a splash screen for two seconds and then sends the user to onboarding or to the main
 * screen. Before the timer starts, if the stored database id is null or "0", it is taken from the
 * "DatabaseID" column of the default child's stored record. When the timer fires, a parent id
 * below 1 leads to WelcomeActivity. Any other parent id starts RegistrationIntentService and then
 * opens MainActivity. The activity finishes itself after either branch. A pending task is
 * cancelled if the activity is destroyed first.
 */
package com.valtaren;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.myly.kps.R;
import com.valtaren.service.RegistrationIntentService;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppPreferences;
import unnamed.DefaultContextBase;
import unnamed.FabricInitializer;

public class SplashActivity extends BaseAppCompatActivity {

    private Timer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FabricInitializer.initialize(this, new Crashlytics());
        setContentView(R.layout.activity_splash);
        AppPreferences session = AppPreferences.getInstance(this);
        String databaseId = session.getDataId();
        // "0" is treated the same as a missing id, so both cases fall through to the lookup below.
        if(databaseId == null || databaseId.equals("0")) {
            // restore the database id from the default child's stored record
            Cursor cursor = new DefaultContextBase(this).getStudentDetails(session.getDefaultChildId() + "");
            if(cursor!=null) {
                // With no matching row the id stays as it was, and the splash goes on without it.
                if (cursor.moveToFirst()) {
                    session.setDataId(cursor.getString(cursor.getColumnIndex("DatabaseID")));
                }
                cursor.close();
            }
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own background thread, not the UI thread;
                // preferences are re-read here rather than reusing the earlier instance.
                try{
                    AppPreferences session = AppPreferences.getInstance(SplashActivity.this);
                    if(session.getParentId()<1) {
                        Intent intent = new Intent(SplashActivity.this, WelcomeActivity.class);
                        startActivity(intent);
                    }
                    else {
                        Intent intentService = new Intent(SplashActivity.this, RegistrationIntentService.class);
                        startService(intentService);

                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside the try so the splash closes even if starting the next screen throws.
                finish();
            }
        };

        timer = new Timer();
        timer.schedule(task,2000);

    }

    @Override
    protected void onDestroy() {
        // Timer.cancel discards the still-scheduled task, so backing out within the two seconds
        // does not launch another screen from a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
