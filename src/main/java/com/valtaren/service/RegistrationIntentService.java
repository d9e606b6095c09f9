/*
 * Sends this device's Firebase token to the web service. onHandleIntent takes the token from
 * preferences or, when none is stored, from Firebase, and saves it. It then calls registerDevice
 * unless a stored token is already marked as sent. registerDevice combines the token with a device
 * identifier from getUuid and the first student of the stored parent, and posts them as JSON.
 * onResponse marks the token as sent; onError leaves the flag clear, so a later run tries again.
 */
package com.valtaren.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.myly.kps.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.DefaultContextBase;
import unnamed.JsonHttpClient;
import unnamed.VolleyCallback;

/**
 * This class receives device token from Firebase.
 * And it sends device id to the server.
 *
 */


public class RegistrationIntentService extends IntentService implements VolleyCallback {

    private final String memberInfoMethod = "PostMemberMobileInformation";

    private String unregisterMethod = "PostUnRegisterMemberMobileInformation";

    /**
     * Set at the start of each onHandleIntent and read by registerDevice, getUuid and onResponse;
     * onResponse arrives later through the callback and depends on it already being set.
     */
    private AppPreferences userSession;

    public RegistrationIntentService() {
        super("RegIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            userSession = AppPreferences.getInstance(this);
            String token = userSession.getDeviceId();
            // A blank or whitespace-only stored token counts as missing; if Firebase has no token
            // yet, nothing is stored or sent until the token-refresh listener starts this service
            // again.
            if (token == null || token.trim().length() < 1) {
                token = FirebaseInstanceId.getInstance().getToken();
                if (token != null) {
                    userSession.setDeviceId(token);
                    registerDevice(token);
                }
            } else {
                // A stored token is sent again on each run until one response has arrived.
                if (!userSession.isDeviceIdSent()) {
                    registerDevice(token);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
        Sends device ID to servers.
     */
    private void registerDevice(String deviceID) {
        try {
            DefaultContextBase db = new DefaultContextBase(this);
            String uuId = getUuid();
            if (uuId != null) {
                // Only the first student row is used; with no students no request is sent and the
                // sent flag stays clear.
                Cursor c = db.getStudentsByParent(userSession.getParentId());
                if (c != null) {
                    if (c.moveToFirst()) {
                        String studentId = c.getString(c.getColumnIndex("StudentServer_ID"));
                        String databaseId = c.getString(c.getColumnIndex("DatabaseID"));

                        JSONObject jo = new JSONObject();
                        jo.put("MMI_StudentID", studentId);
                        jo.put("MMI_MobileID", deviceID);
                        jo.put("DatabaseID", databaseId);
                        jo.put("MMI_Device", "AND");
                        jo.put("MMI_UUID", uuId);
                        jo.put("AppName", getString(R.string.app_request));
                        jo.put("AppVersion", getString(R.string.appversion));

                        // Passing this as the callback routes the result to onResponse or
                        // onError.
                        new JsonHttpClient(
                                getApplicationContext(),
                                getString(R.string.web_service_new) + memberInfoMethod,
                                Request.Method.POST, memberInfoMethod,
                                jo.toString(), this);
                    }
                    c.close();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Computed once and cached in preferences; later calls return the stored value even when it is
     * empty.
     */
    private String getUuid() {
        String telephonyUID = userSession.getDeviceUuid();
        if (telephonyUID == null) {
            telephonyUID = "";
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            String deviceId = telephonyManager.getDeviceId();
            String simSerialNumber = telephonyManager.getSimSerialNumber();

            // Joins the available identifiers in the order Android ID, device ID, SIM serial,
            // skipping one fixed Android ID value, then keeps the first 16 characters, so a
            // 16-character Android ID alone fills the result.
            if (androidId != null && !"9774d56d682e549c".equals(androidId))
                telephonyUID += androidId;
            if (deviceId != null)
                telephonyUID += deviceId;
            if (simSerialNumber != null)
                telephonyUID += simSerialNumber;

            // With no identifier available the result is an empty string, which is cached because
            // it is not null.
            telephonyUID = telephonyUID.substring(0, Math.min(16, telephonyUID.length()));
            Log.e("uuid ", "uuid " + telephonyUID);
            userSession.setDeviceUuid(telephonyUID);
        }

        return telephonyUID;
    }

    @Override
    public <T> void onResponse(T t, String method, Bundle inputData) {
        // Any response, whatever its content, marks the token as sent.
        userSession.setDeviceIdSent(true);
    }

    @Override
    public void onError(VolleyError error) {

    }

}
