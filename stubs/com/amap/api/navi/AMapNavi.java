// Stand-in for the AMap SDK class com.amap.api.navi.AMapNavi: the navigator, a singleton until
// destroy(). Each listener added is told onInitNaviSuccess. calculate*Route plans a straight route
// between its end points and answers onCalculateRouteSuccess (or onCalculateRouteFailure(-1) when
// an end point is missing). startNavi takes fixes from an AMapLocationClient (Android's
// LocationManager) and relays each one as onLocationChange, then onNaviInfoUpdate with the metres
// left to the end point and a turn icon toward it. All callbacks arrive on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static final int ICON_LEFT = 2;
    private static final int ICON_RIGHT = 3;
    private static final int ICON_LEFT_FRONT = 4;
    private static final int ICON_RIGHT_FRONT = 5;
    private static final int ICON_LEFT_BACK = 6;
    private static final int ICON_RIGHT_BACK = 7;
    private static final int ICON_U_TURN = 8;
    private static final int ICON_AHEAD = 9;

    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private NaviLatLng routeStart;
    private NaviLatLng routeEnd;
    private AMapLocationClient locationClient;
    private LatLng lastPosition;

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    /** Packs the five route preferences into bits 0 to 4; the stand-in plans the same route anyway. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /** Plans from the first start point to the last end point; way points are ignored. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        NaviLatLng start = from == null || from.isEmpty() ? null : from.get(0);
        NaviLatLng end = to == null || to.isEmpty() ? null : to.get(to.size() - 1);
        return calculate(start, end);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, to);
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, to);
    }

    private boolean calculate(NaviLatLng from, NaviLatLng to) {
        final boolean ok = from != null && to != null;
        routeStart = ok ? from : null;
        routeEnd = ok ? to : null;
        post(new Callback() {
            @Override
            public void call(AMapNaviListener listener) {
                if (ok) {
                    listener.onCalculateRouteSuccess();
                } else {
                    listener.onCalculateRouteFailure(-1);
                }
            }
        });
        return ok;
    }

    /** Starts relaying fixes along the planned route; false when no route was planned. */
    public boolean startNavi(final int naviType) {
        if (routeEnd == null) {
            return false;
        }
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    relay(location);
                }
            });
        }
        lastPosition = new LatLng(routeStart.getLatitude(), routeStart.getLongitude());
        locationClient.startLocation();
        post(new Callback() {
            @Override
            public void call(AMapNaviListener listener) {
                listener.onStartNavi(naviType);
            }
        });
        return true;
    }

    public void stopNavi() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /** Stops navigation, forgets the listeners and the route; the next getInstance makes a new navigator. */
    public void destroy() {
        stopNavi();
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        routeStart = null;
        routeEnd = null;
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private void relay(AMapLocation fix) {
        if (routeEnd == null) {
            return;
        }
        LatLng position = new LatLng(fix.getLatitude(), fix.getLongitude());
        LatLng end = new LatLng(routeEnd.getLatitude(), routeEnd.getLongitude());
        AMapNaviLocation naviLocation = new AMapNaviLocation();
        naviLocation.setCoord(new NaviLatLng(position.latitude, position.longitude));
        NaviInfo info = new NaviInfo();
        info.setCurStepRetainDistance(Math.round(AMapUtils.calculateLineDistance(position, end)));
        // Heading: the fix's own bearing, else the direction moved since the previous fix.
        Double heading = fix.hasBearing() ? Double.valueOf(fix.getBearing())
                : AMapUtils.calculateLineDistance(lastPosition, position) >= 1 ? bearing(lastPosition, position) : null;
        info.setIconType(heading == null ? ICON_AHEAD : turnIcon(bearing(position, end) - heading));
        lastPosition = position;
        for (AMapNaviListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChange(naviLocation);
            listener.onNaviInfoUpdate(info);
        }
    }

    /** Initial great-circle bearing from a to b, in degrees clockwise from north. */
    private static double bearing(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return Math.toDegrees(Math.atan2(y, x));
    }

    /** The icon for a turn of the given angle (degrees, positive to the right). */
    private static int turnIcon(double angle) {
        double a = ((angle % 360) + 540) % 360 - 180;
        double size = Math.abs(a);
        if (size <= 20) {
            return ICON_AHEAD;
        } else if (size <= 60) {
            return a > 0 ? ICON_RIGHT_FRONT : ICON_LEFT_FRONT;
        } else if (size <= 120) {
            return a > 0 ? ICON_RIGHT : ICON_LEFT;
        } else if (size <= 160) {
            return a > 0 ? ICON_RIGHT_BACK : ICON_LEFT_BACK;
        }
        return ICON_U_TURN;
    }

    private interface Callback {
        void call(AMapNaviListener listener);
    }

    private void post(final Callback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    callback.call(listener);
                }
            }
        });
    }
}
