// Stand-in for the AMap SDK class com.amap.api.maps.AMap: the map of one MapView. It draws
// nothing; it keeps the markers, polylines and camera position the app sets (readable through
// getMapScreenMarkers, getPolylines and getCameraPosition) and the map-click listener, which
// MapView calls when the view is tapped.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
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

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    /** AMap opens on Beijing at zoom 10 until the camera is moved. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private OnMapClickListener mapClickListener;

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker and polyline. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds == null) {
            camera = new CameraPosition(update.target, update.zoom);
            return;
        }
        LatLng sw = update.bounds.southwest;
        LatLng ne = update.bounds.northeast;
        float zoom = WebMercator.fitZoom(update.bounds, width(), height(), update.padding);
        // The centre is taken in projected space, as a map view shows it.
        double x = (WebMercator.x(sw.longitude, zoom) + WebMercator.x(ne.longitude, zoom)) / 2;
        double y = (WebMercator.y(sw.latitude, zoom) + WebMercator.y(ne.latitude, zoom)) / 2;
        camera = new CameraPosition(WebMercator.toLatLng(x, y, zoom), zoom);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Stand-in only (not an SDK method): the polylines on the map, in the order they were added. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** Called by MapView for a tap at view pixel (x, y): tells the listener the point tapped. */
    void onTap(float x, float y) {
        if (mapClickListener == null) {
            return;
        }
        float zoom = camera.zoom;
        double centreX = WebMercator.x(camera.target.longitude, zoom);
        double centreY = WebMercator.y(camera.target.latitude, zoom);
        LatLng point = WebMercator.toLatLng(centreX + x - width() / 2.0, centreY + y - height() / 2.0, zoom);
        mapClickListener.onMapClick(point);
    }

    int width() {
        return view.getWidth() > 0 ? view.getWidth() : DEFAULT_VIEW_SIZE;
    }

    int height() {
        return view.getHeight() > 0 ? view.getHeight() : DEFAULT_VIEW_SIZE;
    }
}
