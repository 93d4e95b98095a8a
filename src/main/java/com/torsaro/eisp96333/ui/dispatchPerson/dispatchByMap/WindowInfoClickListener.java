/*
 * Forwards a click to the adapter's onInfoClick, passing the holder captured when the listener was
 * created. Callers get an instance only through create, because the constructor is private.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import android.view.View;

final class WindowInfoClickListener implements View.OnClickListener {
  private final WindowInfoAdapter adapter;
  private final WindowInfoHolder holder;

  private WindowInfoClickListener(WindowInfoAdapter adapter, WindowInfoHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    adapter.onInfoClick(holder, view);
  }

  public static View.OnClickListener create(WindowInfoAdapter adapter, WindowInfoHolder holder) {
    return new WindowInfoClickListener(adapter, holder);
  }
}
