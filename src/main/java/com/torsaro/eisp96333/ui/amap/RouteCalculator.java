package com.torsaro.eisp96333.ui.amap;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import java.util.Arrays;
import java.util.List;

/**
 * Plans a route between two points with AMap's RouteSearch. Use: init (end points and map), then
 * setOnRouteCalculateListener, then searchRoute. The answer always comes later, on the main
 * thread, to the listener set at that time. Unless setAutoRoute(false) was called since init, the
 * route found is drawn on the map as a line (replacing the previous one).
 */
public class RouteCalculator {

    public interface RouteCalculateListener {
        void onRouteCalculated(Path path);

        void onRouteFailed(String reason);
    }

    /** Travel modes of searchRoute. */
    private static final int MODE_WALK = 3;
    private static final int MODE_RIDE = 4;
    /** RouteSearch's success code. */
    private static final int CODE_OK = 1000;

    private static RouteCalculator instance;

    private Context context;
    private AMap aMap;
    private LatLonPoint from;
    private LatLonPoint to;
    private boolean autoRoute = true;
    private RouteCalculateListener listener;
    /** The search whose answer is awaited; answers of any other search are ignored. */
    private RouteSearch pending;
    private Polyline routeLine;

    private RouteCalculator() {
    }

    public static synchronized RouteCalculator getInstance() {
        if (instance == null) {
            instance = new RouteCalculator();
        }
        return instance;
    }

    /** Sets the end points and the map to draw on; starts no search. */
    public void init(Context context, AMap aMap, LatLonPoint from, LatLonPoint to) {
        this.context = context.getApplicationContext();
        this.aMap = aMap;
        this.from = from;
        this.to = to;
        this.autoRoute = true;
    }

    /** false: the route found is only reported, not drawn. Reset to true by init. */
    public RouteCalculator setAutoRoute(boolean autoRoute) {
        this.autoRoute = autoRoute;
        return this;
    }

    public void setOnRouteCalculateListener(RouteCalculateListener listener) {
        this.listener = listener;
    }

    /**
     * Searches a route between the end points given to init.
     *
     * @param mode     2 drive, 3 walk, 4 ride (any other value drives)
     * @param strategy the drive strategy (0: AMap's default)
     */
    public void searchRoute(int mode, int strategy) {
        if (context == null) { // init was never called
            return;
        }
        final RouteSearch search = new RouteSearch(context);
        final LatLonPoint start = from;
        final LatLonPoint end = to;
        pending = search;
        search.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int code) {
                onSearched(search, code, result == null ? null : result.getPaths(), start, end);
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int code) {
                onSearched(search, code, result == null ? null : result.getPaths(), start, end);
            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int code) {
                onSearched(search, code, result == null ? null : result.getPaths(), start, end);
            }
        });
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        if (mode == MODE_WALK) {
            search.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo));
        } else if (mode == MODE_RIDE) {
            search.calculateRideRouteAsyn(new RouteSearch.RideRouteQuery(fromAndTo));
        } else {
            search.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, strategy, null, null, ""));
        }
    }

    private void onSearched(RouteSearch search, int code, List<? extends Path> paths, LatLonPoint start, LatLonPoint end) {
        if (search != pending) {
            return;
        }
        pending = null;
        if (code != CODE_OK) {
            if (listener != null) {
                listener.onRouteFailed("错误码 " + code);
            }
        } else if (paths == null || paths.isEmpty()) {
            if (listener != null) {
                listener.onRouteFailed("未找到路线");
            }
        } else {
            if (autoRoute) {
                drawRoute(start, end);
            }
            if (listener != null) {
                listener.onRouteCalculated(paths.get(0));
            }
        }
    }

    /** Draws the route as a line between its end points. */
    private void drawRoute(LatLonPoint start, LatLonPoint end) {
        clearRoute();
        if (aMap != null) {
            routeLine = aMap.addPolyline(new PolylineOptions().addAll(Arrays.asList(
                    new LatLng(start.getLatitude(), start.getLongitude()),
                    new LatLng(end.getLatitude(), end.getLongitude()))));
        }
    }

    /** Removes the drawn route from the map. */
    public void clearRoute() {
        if (routeLine != null) {
            routeLine.remove();
            routeLine = null;
        }
    }

    /** Drops the awaited answer and the listener. */
    public void cancel() {
        pending = null;
        listener = null;
    }

    /** cancel(), clearRoute() and forgets the map. */
    public void destroy() {
        cancel();
        clearRoute();
        aMap = null;
    }
}
