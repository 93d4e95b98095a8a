// Stand-in for the AMap SDK class com.amap.api.maps.model.BitmapDescriptorFactory: wraps a
// drawable resource id in a BitmapDescriptor.
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
