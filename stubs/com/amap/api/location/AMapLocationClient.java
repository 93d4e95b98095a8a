// Stand-in for the AMap SDK class com.amap.api.location.AMapLocationClient: the location device.
// startLocation() asks Android's own LocationManager for updates from its GPS and network
// providers (so a run or a Robolectric test sets the position through LocationManager, e.g.
// ShadowLocationManager.simulateLocation) and hands each fix, unchanged, to the listener as an
// AMapLocation on the main looper. The newest last-known fix, if any, is handed on first.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Unlike the SDK, which locates through its own service and reports a failure as a fix with an
 * error code, this stub only relays Android's providers, and a provider it cannot use is logged
 * and yields nothing.
 */
public class AMapLocationClient {
    private static final String TAG = "AMapLocationClient";
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        Location newest = null;
        for (String provider : PROVIDERS) {
            try {
                if (!locationManager.getAllProviders().contains(provider)) {
                    continue;
                }
                // With no minimum time or distance, every fix is passed on, unlike the SDK's paced
                // interval.
                locationManager.requestLocationUpdates(provider, 0L, 0f, updates, Looper.getMainLooper());
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "no location updates from " + provider + ": " + e);
            }
        }
        if (newest != null) {
            final Location first = newest;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(first);
                }
            });
        }
    }

    public void stopLocation() {
        if (!started) {
            return;
        }
        started = false;
        handler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(updates);
    }

    public boolean isStarted() {
        return started;
    }

    private void deliver(Location location) {
        if (started && listener != null) {
            listener.onLocationChanged(new AMapLocation(location));
        }
    }
}
