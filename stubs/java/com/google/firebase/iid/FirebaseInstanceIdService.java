// Plain stand-in for com.google.firebase.iid.FirebaseInstanceIdService (Firebase instance id,
// old API): onTokenRefresh is called on the app's subclass when the token is to be registered
// again.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
