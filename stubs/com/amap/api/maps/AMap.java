// Stand-in for the AMap SDK class com.amap.api.maps.AMap: the map of one MapView. It draws
// nothing; it keeps the markers and camera position the app sets and the map- and marker-click
// listeners, which MapView calls when the view is tapped (on a marker, or else on the map).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Used when the view has not been laid out yet. */
    private static final int DEFAULT_VIEW_SIZE = 1000;
    private static final int MARKER_HIT = 24;

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    /** AMap opens on Beijing at zoom 10 until the camera is moved. */
    private LatLng target = new LatLng(39.90923, 116.397428);
    private float zoom = 10f;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /** Nothing is drawn, so a line is not kept either. */
    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline();
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds == null) {
            target = update.target;
            zoom = update.zoom;
            return;
        }
        LatLng sw = update.bounds.southwest;
        LatLng ne = update.bounds.northeast;
        zoom = WebMercator.fitZoom(update.bounds, width(), height(), update.padding);
        // The centre is taken in projected space, as a map view shows it.
        double x = (WebMercator.x(sw.longitude, zoom) + WebMercator.x(ne.longitude, zoom)) / 2;
        double y = (WebMercator.y(sw.latitude, zoom) + WebMercator.y(ne.latitude, zoom)) / 2;
        target = WebMercator.toLatLng(x, y, zoom);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Called by MapView for a tap at view pixel (x, y): tells the listener the point tapped. */
    void onTap(float x, float y) {
        double centreX = WebMercator.x(target.longitude, zoom);
        double centreY = WebMercator.y(target.latitude, zoom);
        double tapX = centreX + x - width() / 2.0;
        double tapY = centreY + y - height() / 2.0;
        // A tap within MARKER_HIT px of a marker goes to the marker listener first.
        for (int i = markers.size() - 1; i >= 0 && markerClickListener != null; i--) {
            LatLng p = markers.get(i).getPosition();
            if (Math.hypot(WebMercator.x(p.longitude, zoom) - tapX, WebMercator.y(p.latitude, zoom) - tapY) <= MARKER_HIT
                    && markerClickListener.onMarkerClick(markers.get(i))) {
                return;
            }
        }
        if (mapClickListener == null) {
            return;
        }
        LatLng point = WebMercator.toLatLng(tapX, tapY, zoom);
        mapClickListener.onMapClick(point);
    }

    int width() {
        return view.getWidth() > 0 ? view.getWidth() : DEFAULT_VIEW_SIZE;
    }

    int height() {
        return view.getHeight() > 0 ? view.getHeight() : DEFAULT_VIEW_SIZE;
    }
}
