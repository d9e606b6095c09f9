/*
 * Handles incoming Firebase data messages. It copies the payload map into a Bundle and, for
 * messages whose MessageType is "ETA", stores the fields as a student suggestion in the local
 * database. It then shows a notification for every message, ETA or not. Tapping the notification
 * opens MainActivity with the whole bundle in the "pushBundle" extra, with "notId" added.
 */
package com.valtaren.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.myly.kps.R;
import com.valtaren.MainActivity;

import java.util.Map;

import unnamed.DefaultContextBase;

public class MylyGcmListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        final String from = remoteMessage.getFrom();
        final Map<String, String> data = remoteMessage.getData();
        Crashlytics.log("Bundle -> " + data.toString());
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }

        String type = bundle.getString("MessageType");
        if ("ETA".equals(type)) {
            DefaultContextBase db = new DefaultContextBase(MylyGcmListenerService.this);
            // String.valueOf turns a missing key into the text "null" instead of passing a null
            // argument.
            db.insertStudentSuggestion(
                    String.valueOf(bundle.getString("StudentMID")),
                    String.valueOf(bundle.getString("topic")),
                    String.valueOf(bundle.getString("suggestionDate")),
                    String.valueOf(bundle.getString("Duration")),
                    String.valueOf(bundle.getString("MessageType")),
                    String.valueOf(bundle.getString("Time")),
                    String.valueOf(bundle.getString("message")),
                    String.valueOf(bundle.getString("StudentID")));
        }
        showNotification(bundle);
    }

    public void showNotification(Bundle bundle) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // The current time cut to an int serves as both notification id and PendingIntent request
        // code, so messages in different milliseconds get separate notifications and separate
        // pending intents, while two in the same millisecond share both.
        int notificationID = (int) System.currentTimeMillis();
        bundle.putInt("notId", notificationID);

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtra("pushBundle", bundle);

        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationID, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        // -1 has every bit set and so turns on all default sound, vibration and light settings; a
        // numeric "defaults" value replaces it, and non-numeric text keeps -1.
        int defaultsFlag = -1;
        if (bundle.getString("defaults") != null) {
            try {
                defaultsFlag = Integer.parseInt(bundle.getString("defaults"));
            } catch (NumberFormatException e) {
                // use default
            }
        }
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this)
                        .setDefaults(defaultsFlag)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setColor(getResources().getColor(R.color.colorBlack))
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(bundle.getString("topic"))
                        .setTicker(bundle.getString("topic"))
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);

        String message = bundle.getString("message");
        if (message != null) {
            // HTML line breaks become spaces because the content text is shown as plain text.
            message = message.replace("<br/>", " ");
            builder.setContentText(message);
        }
        builder.setContentText(message);
        notificationManager.notify(notificationID, builder.build());
    }

}
