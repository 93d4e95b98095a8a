/*
 * Exercises LocationService from start to finish. An alarm is handed to startTracking, the service
 * is built from the start intent it queued, and three simulated GPS fixes are fed to the shadow
 * LocationManager at about 2.2 km, 1.1 km and 111 m north of the alarm. A receiver registered
 * beforehand records every broadcast, so the test can count the location broadcasts, read their
 * defaultDistance extras and find a single arrival broadcast. A location report for the alarm's
 * order must also be queued for TCPClientService.
 */
package com.torsaro.eisp96333.service.backstage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.tcp.request.RtLocationReportRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Tracking on the way to an alarm: each fix is broadcast with its distance, arrival is noticed and the position reported. */
public class LocationServiceTest extends AppTest {

    /**
     * Builds a GPS fix with 10 m accuracy, stamped with the current time.
     */
    private static Location fix(double latitude, double longitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Test
    public void fixesAreBroadcastAndReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        List<Intent> heard = new ArrayList<>();
        // A single receiver listens for all three actions, so heard keeps the location, distance
        // and arrival broadcasts in the order they were sent.
        IntentFilter filter = new IntentFilter("com.torsaro.eisp96333.LOATION");
        filter.addAction("ACTION_SEND_DISTANCE");
        filter.addAction("ACTION_AUTO_ARRIVE");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, filter);

        // The alarm's coordinates are the point that each fix's distance is measured to.
        CommonAlarm alarm = new Gson().fromJson("{\"orderId\":\"L1\",\"orderType\":1,\"currentStatus\":5,"
                + "\"latitude\":30.25,\"longitude\":120.16}", CommonAlarm.class);
        LocationService.startTracking(alarm);
        // The service is built from the start intent that startTracking queued, then run through
        // onCreate and onStartCommand.
        Robolectric.buildService(LocationService.class, Screens.startedService(LocationService.class)).create().startCommand(0, 1);

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        double lat = alarm.getLatitude();
        double lon = alarm.getLongitude();
        // Each step north shrinks the distance, with the longitude unchanged: 0.02° of latitude is
        // about 111.2 km × 0.02 ≈ 2224 m, 0.01° is about 1112 m, and 0.001° is about 111 m.
        shadowOf(lm).simulateLocation(fix(lat + 0.02, lon));
        shadowOf(lm).simulateLocation(fix(lat + 0.01, lon));
        shadowOf(lm).simulateLocation(fix(lat + 0.001, lon));
        Screens.settle();

        List<String> actions = new ArrayList<>();
        List<Integer> distances = new ArrayList<>();
        for (Intent i : heard) {
            actions.add(i.getAction());
            // Only intents that carry defaultDistance count as distance readings; every action,
            // arrival included, goes into actions.
            if (i.hasExtra("defaultDistance")) {
                distances.add(i.getIntExtra("defaultDistance", -1));
            }
        }
        // Each fix yields one location broadcast with a distance, the first near 2224 m and the
        // last near 111 m, within 5 m.
        assertEquals(3, actions.stream().filter("com.torsaro.eisp96333.LOATION"::equals).count());
        assertEquals(3, distances.size());
        assertEquals(2224, distances.get(0), 5);
        assertEquals(111, distances.get(2), 5);
        // Across the three fixes, arrival is announced exactly once.
        assertEquals(1, actions.stream().filter("ACTION_AUTO_ARRIVE"::equals).count());

        Intent report = Screens.startedService(TCPClientService.class);
        assertNotNull("the third fix is reported", report);
        assertEquals("RT_LOCATION_REPORT", report.getStringExtra("TCP_TYPE"));
        RtLocationReportRequest sent = (RtLocationReportRequest) report.getSerializableExtra("RT_LOCATION_REPORT_PARAM");
        assertEquals("L1", sent.getOrderId());
        // The report carries the last fix's latitude, 30.25 + 0.001 = 30.251, within 0.0005.
        assertEquals("sent in the server's coordinates", 30.251, sent.getLatitude(), 0.0005);
    }
}
