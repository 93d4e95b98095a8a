package com.torsaro.eisp96333.ui.amap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.utils.coordinate.Gcj02Converter;

import java.util.List;

/**
 * The app's one AMap helper, in two separable halves.
 * <ul>
 * <li>Map: initMap binds the AMap that the camera and drawing calls use; release() only unbinds
 * it, and until the next initMap those calls do nothing.</li>
 * <li>Location: startLocation/stopLocation drive an AMapLocationClient, whose fixes go to the one
 * LocationCallback set with setOnLocationListener (on the main thread). release() keeps it.</li>
 * </ul>
 * convertCoordinate turns the server's Baidu (BD-09) coordinates into AMap's (GCJ-02).
 */
public class LocationHelper {

    /** Receives every location fix while location is started. */
    public interface LocationCallback {
        void onLocationUpdated(AMapLocation location);
    }

    private static final float CAMERA_ZOOM = 16f;
    private static final int FIT_PADDING = 100;
    /** Fixes less accurate than this (metres) are dropped by filterLocation. */
    private static final float MAX_ACCURACY = 100f;

    private static LocationHelper instance;

    private AMap aMap;
    private AMapLocationClient locationClient;
    private LocationCallback callback;

    private LocationHelper() {
    }

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /** BD-09 to GCJ-02. (0, 0), meaning "no coordinate", is returned unchanged. */
    public LatLng convertCoordinate(LatLng bd09) {
        if (bd09.latitude == 0 && bd09.longitude == 0) {
            return bd09;
        }
        double[] lngLat = Gcj02Converter.gcjDecrypt(bd09.longitude, bd09.latitude);
        return new LatLng(lngLat[1], lngLat[0]);
    }

    public void initMap(AMap aMap) {
        this.aMap = aMap;
    }

    /** Unbinds the map. Location and its callback are left as they are. */
    public void release() {
        aMap = null;
    }

    public void moveCameraTo(double latitude, double longitude) {
        if (aMap != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), CAMERA_ZOOM));
        }
    }

    /** Moves the camera so that all the points are in view. */
    public void zoomToFit(List<LatLng> points) {
        if (aMap == null || points == null || points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng point : points) {
            bounds.include(point);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), FIT_PADDING));
    }

    public Marker addLocationMarker(LatLng position) {
        return addMarker(position, "当前位置");
    }

    public Marker addStartMarker(LatLng position) {
        return addMarker(position, "起点");
    }

    public Marker addEndMarker(LatLng position) {
        return addMarker(position, "终点");
    }

    public Marker addVehicleMarker(LatLng position) {
        return addMarker(position, "车辆");
    }

    public void addPolylines(List<LatLng> points) {
        if (aMap != null && points != null && points.size() > 1) {
            aMap.addPolyline(new PolylineOptions().addAll(points));
        }
    }

    private Marker addMarker(LatLng position, String title) {
        if (aMap == null || position == null) {
            return null;
        }
        return aMap.addMarker(new MarkerOptions().position(position).title(title));
    }

    public void setOnLocationListener(LocationCallback callback) {
        this.callback = callback;
    }

    public void startLocation() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(MyApp.getInstance());
            locationClient.setLocationListener(location -> {
                if (callback != null) {
                    callback.onLocationUpdated(location);
                }
            });
        }
        locationClient.startLocation();
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /** True while location updates are requested. */
    public boolean isStarted() {
        return locationClient != null && locationClient.isStarted();
    }

    /** True when the fix should be dropped: missing, or less accurate than MAX_ACCURACY metres. */
    public static boolean filterLocation(AMapLocation location) {
        return location == null || (location.hasAccuracy() && location.getAccuracy() > MAX_ACCURACY);
    }
}
