/*
 * Base activity that activates the application session on every resume and deactivates it on every
 * pause, so each subclass inherits that bookkeeping.
 */
package com.valtaren;

import android.support.v7.app.AppCompatActivity;

public abstract class BaseAppCompatActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        MylyApplication.activateSession();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MylyApplication.deactivateSession();
    }
}
