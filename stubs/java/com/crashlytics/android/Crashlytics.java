// Plain stand-in for com.crashlytics.android.Crashlytics (crash reporting service, which can't be
// had here): the user details and messages the app reports go to the device log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "user identifier: " + identifier);
    }

    public static void setUserName(String name) {
        Log.i(TAG, "user name: " + name);
    }

    public static void setUserEmail(String email) {
        Log.i(TAG, "user email: " + email);
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
