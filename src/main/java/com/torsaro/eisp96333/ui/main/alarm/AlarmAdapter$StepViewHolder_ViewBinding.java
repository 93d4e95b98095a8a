/*
 * Connects a StepViewHolder to the views of one alarm row, and later releases them. The
 * constructor looks up each of the seven views by id in the given row view and stores it in the
 * matching holder field. The lookup fails if a view is missing or of another type. unbind clears
 * those fields and can run only once per binding.
 */
package com.torsaro.eisp96333.ui.main.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class AlarmAdapter$StepViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind call is detected.
   */
  private AlarmAdapter.StepViewHolder target;

  @UiThread
  public AlarmAdapter$StepViewHolder_ViewBinding(AlarmAdapter.StepViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the named class, so
    // the row layout must contain all seven ids.
    target.stepLocation = Utils.findRequiredViewAsType(source, R.id.step_item_alarm_location, "field 'stepLocation'", TextView.class);
    target.stepNo = Utils.findRequiredViewAsType(source, R.id.step_item_alarm_num, "field 'stepNo'", TextView.class);
    target.stepExecutors = Utils.findRequiredViewAsType(source, R.id.step_item_alarm_executors, "field 'stepExecutors'", TextView.class);
    target.stepTime = Utils.findRequiredViewAsType(source, R.id.step_item_alarm_time, "field 'stepTime'", TextView.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_item_alarm_step, "field 'stepView'", StepView.class);
    target.stepClick = Utils.findRequiredViewAsType(source, R.id.step_item_alarm_click, "field 'stepClick'", Button.class);
    target.expatriateBtn = Utils.findRequiredViewAsType(source, R.id.step_item_expatriate, "field 'expatriateBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmAdapter.StepViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepLocation = null;
    target.stepNo = null;
    target.stepExecutors = null;
    target.stepTime = null;
    target.stepView = null;
    target.stepClick = null;
    target.expatriateBtn = null;
  }
}
