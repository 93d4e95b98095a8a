/*
 * Turns a tap on a row view into a call to the adapter's handleAddByListClick, passing along the
 * view holder captured when this listener was made.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RemoveClickListener implements View.OnClickListener {
  private final DispatchAdapter adapter;

  private final RecyclerView.ViewHolder holder;

  /**
   * Private, so instances come only from create, which ties one listener to one adapter and one
   * holder.
   */
  private RemoveClickListener(DispatchAdapter adapter, RecyclerView.ViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    adapter.handleAddByListClick(holder, view);
  }

  public static View.OnClickListener create(DispatchAdapter adapter, RecyclerView.ViewHolder holder) {
    return new RemoveClickListener(adapter, holder);
  }
}
