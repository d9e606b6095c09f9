/*
 * Shows one vehicle on a map and refreshes its position on a fixed period. onCreate reads the
 * vehicle identifier from the OptionType extra, sends the first location request and loads the
 * period from the local database; the map itself arrives later in onMapReady. Each successful
 * onResponse animates the marker and, while the screen is in the foreground, starts a one-second
 * Timer. That timer's task counts down on the UI thread and calls requestVehicleLocation at zero.
 * onPause cancels the timer, and onResume recreates it once isTracking is set.
 */
package com.valtaren;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import at.grabner.circleprogress.CircleProgressView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.myly.kps.R;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.ConfirmCallback;
import unnamed.DefaultContextBase;
import unnamed.DoubleArrayEvaluator;
import unnamed.AppUtils;
import unnamed.JsonHttpClient;
import unnamed.VolleyCallback;

public class MapsActivity extends FragmentActivity implements View.OnClickListener, OnMapReadyCallback, VolleyCallback {
    private GoogleMap map;
    private int userId;
    private String databaseId;
    private LatLng position;
    private Marker busMarker;

    private final String serviceMethod = "GetVehicleLocation";
    /**
     * Both start at 0. If the map is ready before the first reply, the marker is placed at 0,0 and
     * then animated to the real position. If the reply comes first, animateMarker returns early
     * and onMapReady places the marker at the received coordinates.
     */
    private double latitude = 0, longitude = 0;
    private String imei;
    private TimerTask refreshTask;
    private Timer refreshTimer;
    private boolean isTracking = false;
    private boolean isInForeground = false;

    /**
     * Seconds between location requests. loadRefreshInterval replaces this default with the stored
     * value, and countdown, the seconds left until the next request, is reset from it.
     */
    protected int refreshInterval = 15;
    protected int countdown = refreshInterval;
    private CircleProgressView circleProgress;
    private DefaultContextBase dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        AppPreferences appPreferences = AppPreferences.getInstance(MapsActivity.this);
        userId = appPreferences.getDefaultChildId();
        databaseId = appPreferences.getDataId();
        dbHelper = new DefaultContextBase(MapsActivity.this);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        circleProgress = (CircleProgressView) findViewById(R.id.circleView);
        circleProgress.setShowTextWhileSpinning(true);
        circleProgress.setAutoTextSize(false);
        circleProgress.setText("10");
        // Returning true consumes every touch on the progress ring so it is not passed on to the
        // view.
        circleProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        mapFragment.getMapAsync(this);

        // The OptionType extra is sent as the imei field of each request; without it there is
        // nothing to track, and the screen closes once the dialog is confirmed.
        imei = getIntent().getStringExtra("OptionType");
        if (imei == null) {
            AppUtils.showCallbackDialog(MapsActivity.this, "No route found", new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    MapsActivity.this.finish();
                }
            });
        } else {
            requestVehicleLocation();
            loadRefreshInterval();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInForeground = false;
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInForeground = true;
        // onPause cancelled the countdown of a map already tracking: it starts again here.
        if (isTracking && refreshTimer == null) {
            refreshTimer = new Timer();
            // startCountdown builds a new TimerTask because a task already scheduled on the
            // cancelled timer cannot be scheduled again; the first tick comes after one second,
            // then one every second.
            startCountdown();
            refreshTimer.schedule(refreshTask, 1000, 1000);
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Turns off the zoom buttons, enables the compass and indoor level picker, then places the
     * marker at the last known coordinates.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;

        this.map.getUiSettings().setZoomControlsEnabled(false);
        this.map.getUiSettings().setCompassEnabled(true);
        this.map.getUiSettings().setIndoorLevelPickerEnabled(true);

        position = new LatLng(latitude, longitude);
        addBusMarker();
    }

    /**
     * Expects a GetVehicleLocationResult object. When its IsSuccess is true, the SingleResult
     * coordinates move the marker; otherwise its Message is shown and the screen closes on
     * confirm. A parse failure only shows the connection error and keeps the screen open, while a
     * null result closes it.
     */
    @Override
    public <T> void onResponse(T result, String url, Bundle requestParams) {
        if (result != null) {
            Log.e("Map", "onVolleyResponse ");
            String response = result.toString();
            try {
                JSONObject jsonObject = new JSONObject(response).getJSONObject(serviceMethod + "Result");
                if (jsonObject.getBoolean("IsSuccess")) {
                    JSONObject singleResult = jsonObject.getJSONObject("SingleResult");
                    singleResult.getDouble("Latitude");
                    singleResult.getDouble("Longitude");
                    latitude = singleResult.getDouble("Latitude");
                    longitude = singleResult.getDouble("Longitude");
                    position = new LatLng(latitude, longitude);
                    animateMarker(position);

                    if (!isTracking) {
                        isTracking = true;
                    }
                    // Later polling replies arrive while the first timer is still running, so the
                    // null check keeps a second Timer from starting; after onPause, restarting is
                    // left to onResume.
                    if (isInForeground && refreshTimer == null) {
                        refreshTimer = new Timer();
                        startCountdown();
                        refreshTimer.schedule(refreshTask, 1000, 1000);
                    }
                } else {
                    AppUtils.showCallbackDialog(MapsActivity.this, "" + jsonObject.getString("Message"), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            MapsActivity.this.finish();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showMessageDialog(MapsActivity.this, getString(R.string.error_connection_failed));
            }
        } else {
            AppUtils.showCallbackDialog(MapsActivity.this, getString(R.string.error_connection_failed), new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }
            });
        }
    }

    /**
     * Shows the connection error but neither closes the screen nor retries. If the countdown is
     * already running, its next zero still sends a request; otherwise no further request is made.
     */
    @Override
    public void onError(VolleyError error) {
        Log.e("Login ", "onVolleyError " + error);
        try {
            AppUtils.showMessageDialog(MapsActivity.this, getString(R.string.error_connection_failed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void backButton(View view) {
        finish();
    }

    private void requestVehicleLocation() {
        try {
            Log.e("Map", "ApiCall");
            JSONObject postData = new JSONObject();

            postData.put("imei", imei);
            postData.put("AppVersion", getString(R.string.appversion));

            new JsonHttpClient(getApplicationContext(), getString(R.string.map_service) + serviceMethod, Request.Method.POST, serviceMethod, postData.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the map from onMapReady. Zoom 17 is set only here; later camera moves in animateMarker
     * keep whatever zoom the map has.
     */
    private void addBusMarker() {
        busMarker = map.addMarker(new MarkerOptions()
                .position(position)
                .flat(true));
        busMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.bus));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 17));
    }

    /**
     * Returns early when no marker exists yet. Otherwise it interpolates from the marker's current
     * latitude and longitude to the new ones over 600 ms with deceleration, and each frame moves
     * both the marker and the camera centre.
     */
    private void animateMarker(final LatLng newPosition) {
        if (busMarker == null) {
            return;
        }
        final double[] startPosition = new double[] {busMarker.getPosition().latitude, busMarker.getPosition().longitude};
        final double[] endPosition = new double[] {newPosition.latitude, newPosition.longitude};

        ValueAnimator valueAnimator = ValueAnimator.ofObject(new DoubleArrayEvaluator(), startPosition, endPosition);
        valueAnimator.setDuration(600);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                double[] newPosition = (double[]) valueAnimator.getAnimatedValue();
                LatLng latLng = new LatLng(newPosition[0], newPosition[1]);
                busMarker.setPosition(latLng);
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        });
        valueAnimator.start();
    }

    /**
     * Only builds the task; the caller schedules it. With an interval of 15, ticks show 14 down to
     * 1, and the fifteenth tick reaches 0, resets to 15, sends a request and shows 15. A request
     * therefore goes out every 15 seconds, whether or not the previous reply has arrived.
     */
    private void startCountdown() {
        refreshTask = new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imei != null) {
                            --countdown;
                            if (countdown < 1) {
                                countdown = refreshInterval;
                                requestVehicleLocation();
                                circleProgress.setText("" + countdown);
                                circleProgress.setValue(countdown);
                            } else {
                                circleProgress.setText("" + countdown);
                                circleProgress.setValue(countdown);
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Reads GPSAutoRefreshInterval for the default child and data id. A missing row, a null or
     * blank value, or 0 gives the default of 15 seconds, while a stored "30" polls every 30
     * seconds. The ring's maximum is set to the same number, so a full ring means a full period.
     */
    private void loadRefreshInterval() {
        refreshInterval = 0;
        Cursor cursor = dbHelper.getPoolInfo("GPSAutoRefreshInterval", userId + "", databaseId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String val = cursor.getString(cursor.getColumnIndex("GPSAutoRefreshInterval"));
                if (val != null && val.trim().length() > 0) {
                    refreshInterval = Integer.parseInt(val);
                }
            }
            cursor.close();
        }
        if (refreshInterval == 0) {
            refreshInterval = 15;
        }
        circleProgress.setMaxValue(refreshInterval);
        circleProgress.setValue(refreshInterval);
        circleProgress.setText("" + refreshInterval);
        countdown = refreshInterval;
    }
}
