/*
 * Forwards each tap on the map to the activity's onMapClicked, passing the tapped coordinates.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocation;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

final class MapClickListener implements AMap.OnMapClickListener {
  private final ChangeLocationActivity object;

  private MapClickListener(ChangeLocationActivity object) {
    this.object = object;
  }

  @Override
  public void onMapClick(LatLng latLng) {
    // The coordinates are passed on, but the activity ignores them.
    object.onMapClicked(latLng);
  }

  /** Create event handler that calls a method on a {@link ChangeLocationActivity}. */
  public static AMap.OnMapClickListener of(ChangeLocationActivity object) {
    return new MapClickListener(object);
  }
}
