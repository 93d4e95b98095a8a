/*
 * Forwards a click on an executor row to ExecutorAdapter.onItemClick, together with the position
 * captured when the row was bound.
 */
package com.torsaro.eisp96333.ui.alarmTrace;

import android.view.View;

final class ExecutorClickListener implements View.OnClickListener {
  private final ExecutorAdapter adapter;

  private final int position;

  private ExecutorClickListener(ExecutorAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  /**
   * Returns a new listener on each call, and each instance serves a single position.
   */
  public static View.OnClickListener create(ExecutorAdapter adapter, int position) {  
    return new ExecutorClickListener(adapter, position);
  }

  @Override
  public void onClick(View p0) {  
    adapter.onItemClick(position, p0);
  }
}
