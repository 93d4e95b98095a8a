/*
 * Click handler for one row's delete text. It captures the adapter and that row's alarm, so a tap
 * calls TrappedListAdapter.onRefuseClick with the alarm, and the activity then opens the refuse
 * screen for it.
 */
package com.torsaro.eisp96333.ui.trappedList;

import android.view.View;

import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;

final class RefuseClickListener implements View.OnClickListener {
  private final TrappedListAdapter adapter;

  private final CommonAlarm alarm;

  private RefuseClickListener(TrappedListAdapter adapter, CommonAlarm alarm) {
    this.adapter = adapter;
    this.alarm = alarm;
  }

  public static View.OnClickListener create(TrappedListAdapter adapter, CommonAlarm alarm) {
    return new RefuseClickListener(adapter, alarm);
  }

  @Override
  public void onClick(View view) {
    adapter.onRefuseClick(alarm, view);
  }
}
