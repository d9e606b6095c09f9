// Plain stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase instance id, old API;
// the push server can't be had here). The token is made on this machine: a random id, made once
// per process and then kept (the app stores the token it registers).
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private String token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
