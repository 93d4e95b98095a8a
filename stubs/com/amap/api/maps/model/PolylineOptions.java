// Stand-in for the AMap SDK class com.amap.api.maps.model.PolylineOptions: the points of a line to
// draw; the AMap stand-in draws nothing, so they are not kept.
package com.amap.api.maps.model;

public final class PolylineOptions {

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        return this;
    }
}
