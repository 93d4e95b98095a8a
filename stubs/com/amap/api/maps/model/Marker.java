// Stand-in for the AMap SDK class com.amap.api.maps.model.Marker: a marker recorded by the AMap
// stand-in; remove() takes it off that map's marker list.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;

    /** Called by AMap.addMarker; owner is the map's marker list. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public int getDisplayLevel() {
        return options.displayLevel;
    }

    public void remove() {
        owner.remove(this);
    }
}
