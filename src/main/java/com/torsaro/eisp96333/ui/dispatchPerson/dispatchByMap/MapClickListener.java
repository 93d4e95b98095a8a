/*
 * Relays each map click and its LatLng to onMapClick of the activity captured at creation.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

final class MapClickListener implements AMap.OnMapClickListener {
  private final DispatchByMapActivity activity;

  private MapClickListener(DispatchByMapActivity activity) {
    this.activity = activity;
  }

  public static AMap.OnMapClickListener create(DispatchByMapActivity activity) {
    return new MapClickListener(activity);
  }

  @Override
  public void onMapClick(LatLng latLng) {
    activity.onMapClick(latLng);
  }
}
