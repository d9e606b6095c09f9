// Plain stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud
// Messaging, old API; the push server can't be had here). A push is delivered by calling
// onMessageReceived on the app's subclass with a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
