/*
 * Robolectric tests for GPS tracking from the More screen. With one route, the GPS option opens
 * MapsActivity directly with the route's IMEI in OptionType; with several, it opens a route list
 * whose choice opens the map with that IMEI. The map asks GetVehicleLocation for the bus's
 * position when its countdown runs out, so the tests set countdown to 1 to bring the next request
 * forward. awaitBusAt reads the private busMarker by reflection and advances the main looper clock
 * so the marker's move animation ends.
 */
package com.valtaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.myly.kps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/** GPS track from More: the route choice, the map polling the bus's position, its errors. */
@RunWith(RobolectricTestRunner.class)
public class BusTrackingTest extends AppTestBase {

    /**
     * IMEI of the data set's only route.
     */
    private static final String IMEI = "356938035643809";

    @Test
    public void theMapPollsTheBusUntilPausedAndAgainWhenResumed() throws Exception {
        MainActivity main = loginAndSync().get();
        main.findViewById(R.id.more_options_gps_track_container).performClick();
        Intent track = shadowOf(main).getNextStartedActivity();
        // With a single route, More skips the route list and passes that route's IMEI in
        // OptionType.
        assertEquals(IMEI, track.getStringExtra("OptionType"));
        ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class, track).setup();
        MapsActivity map = controller.get();
        // The first fix of the data set's track; the refresh interval is the synced GPSAutoRefreshInterval.
        assertTrue(awaitBusAt(map, 12.9716, 77.6412));
        assertEquals(10, map.refreshInterval);
        // Bringing the countdown to its last tick makes the next fix arrive without waiting the 10
        // s interval.
        map.countdown = 1;
        assertTrue(awaitBusAt(map, 12.9724, 77.6398));
        // The second request, index 1, carries the route's IMEI.
        assertEquals(IMEI, server.requests("GetVehicleLocation").get(1).get("imei").getAsString());

        controller.pause();
        map.countdown = 1;
        // While paused, a poll that was due does not happen, so the request count stays at 2.
        awaitCondition(() -> false, 2500);
        assertEquals(2, server.requests("GetVehicleLocation").size());
        controller.resume();
        map.countdown = 1;
        assertTrue(awaitBusAt(map, 12.9735, 77.6381));

        ArrayList<View> back = new ArrayList<>();
        // The back button is found by its content description, as it has no id the test uses.
        map.getWindow().getDecorView().findViewsWithText(back, "Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        assertTrue(map.isFinishing());
    }

    @Test
    public void severalRoutesAreListedAndTheChosenOneIsTracked() throws Exception {
        // Before login and sync, a second GpsClubData row is made from the first, with its own id,
        // Imei and RouteName.
        JsonObject route = server.rows("GpsClubData").get(0);
        route.addProperty("id", 372);
        route.addProperty("Imei", "356938035643810");
        route.addProperty("RouteName", "Route 9 - HAL");
        server.addRow("GpsClubData", route);
        MainActivity main = loginAndSync().get();
        main.findViewById(R.id.more_options_gps_track_container).performClick();
        Intent select = shadowOf(main).getNextStartedActivity();
        assertEquals("selectRoute", select.getStringExtra("OptionType"));
        OptionsDetialActivity routes = Robolectric.buildActivity(OptionsDetialActivity.class, select).setup().get();
        RecyclerView list = routes.findViewById(R.id.route_recyclerview);
        // The route list fills asynchronously, so its two rows are awaited.
        assertTrue(awaitCondition(() -> list.getChildCount() == 2, 5000));
        TextView second = list.getChildAt(1).findViewById(R.id.route_name_textview);
        assertEquals("Route 9 - HAL", second.getText().toString());
        second.performClick();
        Intent track = shadowOf(routes).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("356938035643810", track.getStringExtra("OptionType"));
    }

    @Test
    public void withoutARouteOrAKnownDeviceTheMapSaysSoAndCloses() throws Exception {
        loginAndSync();
        // Without OptionType, the alert shows during setup, so it is checked at once.
        MapsActivity noRoute = Robolectric.buildActivity(MapsActivity.class, new Intent()).setup().get();
        assertEquals("No route found", shownAlertMessage());
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(awaitCondition(noRoute::isFinishing, 1000));

        Intent unknown = new Intent().putExtra("OptionType", "000000000000000");
        MapsActivity map = Robolectric.buildActivity(MapsActivity.class, unknown).setup().get();
        // This IMEI has no vehicle on the server; that reply comes asynchronously and is awaited
        // for up to 10 s.
        assertTrue(awaitCondition(() -> "No vehicle is linked to this tracking device.".equals(shownAlertMessage()), 10000));
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(awaitCondition(map::isFinishing, 1000));
    }

    /** Waits until the bus marker has moved (its animation run) to the position. */
    private static boolean awaitBusAt(MapsActivity map, double latitude, double longitude) throws Exception {
        Field field = MapsActivity.class.getDeclaredField("busMarker");
        field.setAccessible(true);
        return awaitCondition(() -> {
            // Each check moves the main looper clock 700 ms ahead so the marker's animation can
            // reach its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            LatLng at = ((Marker) field.get(map)).getPosition();
            return Math.abs(at.latitude - latitude) < 1e-9 && Math.abs(at.longitude - longitude) < 1e-9;
        }, 10000);
    }
}
