// Stand-in for the AMap SDK class com.amap.api.maps.model.BitmapDescriptor: holds the drawable
// resource id of a marker icon (nothing is drawn here).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
