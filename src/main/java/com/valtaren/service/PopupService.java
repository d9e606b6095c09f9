/*
 * Shows a message in a small overlay window at the top left of the screen for about three seconds,
 * then stops itself. Each start command replaces any overlay still on screen, and onDestroy
 * removes the last one. The window manager and view are fields so that both of these places can
 * reach the view that showPopup added.
 */
package com.valtaren.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.myly.kps.R;

import java.util.Timer;
import java.util.TimerTask;

public class PopupService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null)
            showPopup(intent.getStringExtra("message"));
        else
            stopSelf();
        // START_STICKY lets the system recreate the service after it is killed and deliver a null
        // intent, which the branch above answers with stopSelf.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private WindowManager windowManager;
    private View popupView;

    private void showPopup(String msg) {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

        // Removing the earlier view first keeps a single overlay when a new message arrives within
        // three seconds.
        if (popupView != null)
            windowManager.removeView(popupView);

        popupView = inflater.inflate(R.layout.popup_payment_init, null);

        final TextView message = (TextView) popupView.findViewById(R.id.popup_message);
        message.setText(msg);

        final int LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

        // FLAG_NOT_FOCUSABLE leaves key focus with the app underneath.
        WindowManager.LayoutParams windowsParams =
                new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT, LAYOUT_FLAG,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowsParams.gravity = Gravity.TOP | Gravity.LEFT;

        windowManager.addView(popupView, windowsParams);


        // The Timer runs on its own thread; stopSelf from there leads to onDestroy, which removes
        // the view. Each call schedules its own timer, so the oldest one stops the service even if
        // a newer message is showing.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                stopSelf();
            }
        }, 3000);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (popupView != null)
            windowManager.removeView(popupView);
    }
}
