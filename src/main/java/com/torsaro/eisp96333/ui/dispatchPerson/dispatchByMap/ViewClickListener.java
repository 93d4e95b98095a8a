/*
 * Forwards each click and its view to onViewClick of the activity captured at creation.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {
  private final DispatchByMapActivity activity;

  private ViewClickListener(DispatchByMapActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(DispatchByMapActivity activity) {
    return new ViewClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onViewClick(view);
  }
}
