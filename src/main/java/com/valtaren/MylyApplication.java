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

    @Override
    public void onCreate() {
        super.onCreate();
        FabricInitializer.initialize(this, new Crashlytics());

        // get file path
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + "/";

        // create directory
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdir();
    }
}
