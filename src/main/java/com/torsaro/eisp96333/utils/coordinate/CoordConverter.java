/*
 * Converts AMap search-result points (LatLonPoint) into map model points (LatLng), one at a time
 * or as a list, copying latitude and longitude unchanged without any datum shift.
 */
package com.torsaro.eisp96333.utils.coordinate;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class CoordConverter {
    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        double latitude = latLonPoint.getLatitude();
        double longitude = latLonPoint.getLongitude();
        return new LatLng(latitude, longitude);
    }

    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> latLonPointList) {
        ArrayList<LatLng> latLngList = new ArrayList<>();
        // A null list throws NullPointerException here; an empty list yields a new empty
        // ArrayList, and the output keeps the input order.
        for (LatLonPoint p :
                latLonPointList) {
            latLngList.add(toLatLng(p));
        }
        return latLngList;
    }
}
