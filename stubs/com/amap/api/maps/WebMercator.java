// Part of the AMap SDK stand-in (not an SDK class): Web Mercator pixel maths shared by AMap and
// CameraUpdateFactory, for fitting bounds into the map view and turning a tap into a LatLng.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

final class WebMercator {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 19f;

    private WebMercator() {
    }

    /** Width of the whole world in pixels at a zoom level. */
    static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    static double x(double longitude, float zoom) {
        return (longitude + 180.0) / 360.0 * worldSize(zoom);
    }

    static double y(double latitude, float zoom) {
        double phi = Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude)));
        return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2 * worldSize(zoom);
    }

    static LatLng toLatLng(double x, double y, float zoom) {
        double size = worldSize(zoom);
        double longitude = x / size * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LatLng(latitude, longitude);
    }

    /** The largest zoom at which the bounds fit a view of width x height pixels less padding. */
    static float fitZoom(LatLngBounds bounds, int width, int height, int padding) {
        double availableWidth = Math.max(1, width - 2 * padding);
        double availableHeight = Math.max(1, height - 2 * padding);
        double spanX = x(bounds.northeast.longitude, 0) - x(bounds.southwest.longitude, 0);
        double spanY = y(bounds.southwest.latitude, 0) - y(bounds.northeast.latitude, 0);
        double zoom = MAX_ZOOM;
        if (spanX > 0) {
            zoom = Math.min(zoom, Math.log(availableWidth / spanX) / Math.log(2));
        }
        if (spanY > 0) {
            zoom = Math.min(zoom, Math.log(availableHeight / spanY) / Math.log(2));
        }
        return (float) Math.max(MIN_ZOOM, zoom);
    }
}
