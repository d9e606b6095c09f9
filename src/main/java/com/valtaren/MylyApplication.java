/*
 * Keeps process-wide flags in static fields that every screen shares; they start false whenever
 * the process starts and are not saved. At startup it initializes crash reporting and makes sure a
 * folder named after the app exists under the public Downloads directory.
 */
package com.valtaren;

import android.app.Application;
import android.os.Environment;

import com.crashlytics.android.Crashlytics;
import com.myly.kps.R;

import java.io.File;

import unnamed.FabricInitializer;

public class MylyApplication extends Application {

    private static boolean sessionActive = false;
    private static boolean logoutPending = false;
    private static boolean fromNotification = false;

    public static void activateSession() {
        sessionActive = true;
    }

    public static void deactivateSession() {
        sessionActive = false;
    }

    public static boolean isLogoutPending() {
        return logoutPending;
    }

    public static void setLogoutPending(boolean logoutReq) {
        logoutPending = logoutReq;
    }

    /**
     * Set once an item has been opened from a push notification.
     */
    public static boolean isFromNotification() {
        return fromNotification;
    }

    public static void setFromNotification(boolean fromNotification) {
        MylyApplication.fromNotification = fromNotification;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FabricInitializer.initialize(this, new Crashlytics());

        // get file path
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + "/";

        // create directory
        File dir = new File(path);
        // mkdir creates only the final folder, and its result is not checked.
        if (!dir.exists())
            dir.mkdir();
    }
}
