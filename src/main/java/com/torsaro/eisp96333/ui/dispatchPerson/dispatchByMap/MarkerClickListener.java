/*
 * Relays marker clicks to the activity's onMarkerClick and passes its boolean straight back to the
 * map, which uses it to decide whether the click was handled.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

final class MarkerClickListener implements AMap.OnMarkerClickListener {
  private final DispatchByMapActivity activity;

  private MarkerClickListener(DispatchByMapActivity activity) {
    this.activity = activity;
  }

  public static AMap.OnMarkerClickListener create(DispatchByMapActivity activity) {
    return new MarkerClickListener(activity);
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    return activity.onMarkerClick(marker);
  }
}
