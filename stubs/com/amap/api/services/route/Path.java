// Stand-in for the AMap SDK class com.amap.api.services.route.Path: a planned route's length in
// metres and travel time in seconds, filled by the RouteSearch stand-in.
package com.amap.api.services.route;

public class Path {
    private float distance;
    private long duration;

    public float getDistance() {
        return distance;
    }

    void setDistance(float metres) {
        distance = metres;
    }

    public long getDuration() {
        return duration;
    }

    void setDuration(long seconds) {
        duration = seconds;
    }
}
