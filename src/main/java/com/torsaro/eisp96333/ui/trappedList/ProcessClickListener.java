/*
 * Click handler for one row's action button. It keeps the adapter and that row's alarm, and
 * forwards both, with the clicked view, to TrappedListAdapter.onProcessClick.
 */
package com.torsaro.eisp96333.ui.trappedList;

import android.view.View;

import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;

final class ProcessClickListener implements View.OnClickListener {
  private final TrappedListAdapter adapter;

  private final CommonAlarm alarm;

  private ProcessClickListener(TrappedListAdapter adapter, CommonAlarm alarm) {
    this.adapter = adapter;
    this.alarm = alarm;
  }

  public static View.OnClickListener create(TrappedListAdapter adapter, CommonAlarm alarm) {
    return new ProcessClickListener(adapter, alarm);
  }

  @Override
  public void onClick(View view) {
    adapter.onProcessClick(alarm, view);
  }
}
