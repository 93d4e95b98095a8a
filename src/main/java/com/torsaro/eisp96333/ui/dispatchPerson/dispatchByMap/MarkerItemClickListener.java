/*
 * Wraps another OnItemClickListener and forwards each item click's marker to it unchanged. A null
 * wrapped listener is accepted at creation and only fails, with NullPointerException, on the first
 * click.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import com.amap.api.maps.model.Marker;

final class MarkerItemClickListener implements WindowInfoAdapter.OnItemClickListener {
  private final WindowInfoAdapter.OnItemClickListener itemListener;

  private MarkerItemClickListener(WindowInfoAdapter.OnItemClickListener itemListener) {
    this.itemListener = itemListener;
  }

  public static WindowInfoAdapter.OnItemClickListener create(WindowInfoAdapter.OnItemClickListener itemListener) {
    return new MarkerItemClickListener(itemListener);
  }

  @Override
  public void onItemClick(Marker marker) {
    itemListener.onItemClick(marker);
  }
}
