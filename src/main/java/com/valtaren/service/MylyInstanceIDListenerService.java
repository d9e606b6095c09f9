/*
 * When Firebase issues a new instance token, it clears the stored device id and starts
 * RegistrationIntentService, which then finds no stored id, fetches the new token and sends it to
 * the server.
 */
package com.valtaren.service;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

import unnamed.AppPreferences;

public class MylyInstanceIDListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        // Drop the stored token and register the device again.
        AppPreferences.getInstance(this).clearDeviceId();
        startService(new Intent(this, RegistrationIntentService.class));
    }

}
