// Stand-in for the AMap SDK class com.amap.api.services.route.RouteSearch: the route-planning
// server. A route is worked out from its two end points alone: its length is the great-circle
// distance times 1.3 (roads are not straight) and its time that length at 30 km/h driving,
// 15 km/h riding or 5 km/h walking. The listener is answered on the main looper with code 1000,
// or 1901 (an end point is missing) or 3003 (a walk over 100 km) and no result.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

public class RouteSearch {
    private static final int CODE_OK = 1000;
    private static final int CODE_INVALID_POINTS = 1901;
    private static final int CODE_TOO_FAR = 3003;
    private static final double DETOUR = 1.3;
    private static final double DRIVE_SPEED = 30 / 3.6;
    private static final double RIDE_SPEED = 15 / 3.6;
    private static final double WALK_SPEED = 5 / 3.6;
    private static final double MAX_WALK = 100000;

    public interface OnRouteSearchListener {
        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        /** Only the end points are used; mode (strategy), way points and areas to avoid are not. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final DrivePath path = new DrivePath();
        final int code = plan(query.fromAndTo, DRIVE_SPEED, Double.MAX_VALUE, path);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriveRouteSearched(code == CODE_OK ? new DriveRouteResult(Collections.singletonList(path)) : null, code);
                }
            }
        });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final WalkPath path = new WalkPath();
        final int code = plan(query.fromAndTo, WALK_SPEED, MAX_WALK, path);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onWalkRouteSearched(code == CODE_OK ? new WalkRouteResult(Collections.singletonList(path)) : null, code);
                }
            }
        });
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        final RidePath path = new RidePath();
        final int code = plan(query.fromAndTo, RIDE_SPEED, Double.MAX_VALUE, path);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRideRouteSearched(code == CODE_OK ? new RideRouteResult(Collections.singletonList(path)) : null, code);
                }
            }
        });
    }

    /** Fills path and returns the answer code. */
    private static int plan(FromAndTo fromAndTo, double speed, double maxLength, Path path) {
        if (fromAndTo == null || fromAndTo.from == null || fromAndTo.to == null) {
            return CODE_INVALID_POINTS;
        }
        double length = DETOUR * AMapUtils.calculateLineDistance(
                new LatLng(fromAndTo.from.getLatitude(), fromAndTo.from.getLongitude()),
                new LatLng(fromAndTo.to.getLatitude(), fromAndTo.to.getLongitude()));
        if (length > maxLength) {
            return CODE_TOO_FAR;
        }
        path.setDistance((float) length);
        path.setDuration(Math.round(length / speed));
        return CODE_OK;
    }
}
