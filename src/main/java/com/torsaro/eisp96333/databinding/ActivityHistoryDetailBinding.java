/*
 * Binds the history detail screen to one CommonAlarm. The alarm fills the alarm type and subtitle
 * views directly and fills three time views with a prefix string followed by a time. setAlarm() or
 * setVariable() stores the alarm, marks it dirty and requests a rebind, and executeBindings()
 * reads all five values in one pass. The address text, detail list and report button are reached
 * by id only and get no binding here.
 */
package com.torsaro.eisp96333.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;

/**
 * Dirty bits are 0x1 for alarm and 0x2 for a full bind. executeBindings() tests only their union, 0x3, so any
 * change rewrites all five text views.
 */
public class ActivityHistoryDetailBinding extends android.databinding.ViewDataBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_addresss,6);
    sViewsWithIds.put(R.id.rv_detail,7);
    sViewsWithIds.put(R.id.btn_look_report,8);
  }

  // views
  public final Button btnLookReport;

  private final FrameLayout rootLayout;

  private final TextView subtitleText;

  private final TextView reportTimeText;

  private final TextView savingTimeText;

  private final TextView closeTimeText;

  public final RecyclerView detailList;

  public final TextView addressText;

  public final TextView alarmTypeText;

  // variables
  private CommonAlarm alarm;

  @Override
  @SuppressWarnings("unchecked")
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      // Id 12 is the same id that setAlarm() passes to notifyPropertyChanged. Any other id returns
      // false.
      case 12 : {
        setAlarm((CommonAlarm) variable);
        return true;
      }
      default: {
        return false;
      }
    }
  }

  // fields
  private long mDirtyFlags = -1L;

  // constructors
  public ActivityHistoryDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
     // Zero observable slots, because the alarm is held as a plain reference and not an
     // observable.
     super(bindingComponent,root, 0);
     final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
     this.btnLookReport = (Button) bindings[8];
     this.rootLayout = (FrameLayout) bindings[0];
     this.rootLayout.setTag(null);
     this.subtitleText = (TextView) bindings[2];
     this.subtitleText.setTag(null);
     this.reportTimeText = (TextView) bindings[3];
     this.reportTimeText.setTag(null);
     this.savingTimeText = (TextView) bindings[4];
     this.savingTimeText.setTag(null);
     this.closeTimeText = (TextView) bindings[5];
     this.closeTimeText.setTag(null);
     this.detailList = (RecyclerView) bindings[7];
     this.addressText = (TextView) bindings[6];
     this.alarmTypeText = (TextView) bindings[1];
     this.alarmTypeText.setTag(null);
     setRootTag(root);
     // Links the root view to this binding. invalidateAll() then replaces the all-ones initial
     // flags with 0x2 and schedules the first pass.
     invalidateAll();
  }

  // marks every binding dirty and schedules a rebind
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // subtitle starts as null outside the branches, so with a null alarm it stays null and the
    // subtitle view is cleared.
    String subtitle = null;
    long dirtyFlags;
    synchronized (this) {
      // Taking and clearing the flags together under the lock means a setAlarm() call made
      // mid-pass sets 0x1 again for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    CommonAlarm alarm = this.alarm;
    String alarmTypeStr;
    String savingTimeLabel;
    String reportTimeLabel;
    String closeTimeLabel;
    if ((dirtyFlags & 0x3L) != 0L) {
        String finishTime;
        String savingTime;
        String happenTime;
        if (alarm != null) {
            finishTime = alarm.getFinishTime();
            alarmTypeStr = alarm.getAlarmTypeStr();
            savingTime = alarm.getSavingTime();
            happenTime = alarm.getHappenTime();
            subtitle = alarm.getSubtitle();
        } else {
            happenTime = null;
            savingTime = null;
            alarmTypeStr = null;
            finishTime = null;
        }
        // Each label joins a resource prefix with a time. String concatenation turns a null time
        // into the text null, so a null alarm yields three labels that end in null.
        closeTimeLabel = this.closeTimeText.getResources().getString(R.string.executor_close_time_prefix) + finishTime;
        savingTimeLabel = this.savingTimeText.getResources().getString(R.string.executor_saving_time_prefix) + savingTime;
        reportTimeLabel = this.reportTimeText.getResources().getString(R.string.executor_report_time_prefix) + happenTime;
    } else {
        closeTimeLabel = null;
        alarmTypeStr = null;
        reportTimeLabel = null;
        savingTimeLabel = null;
    }
    // Reuses the read mask. When the test fails, nothing is written and the nulls from the else
    // branch are discarded.
    if ((dirtyFlags & 0x3L) != 0L) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.reportTimeText, reportTimeLabel);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.savingTimeText, savingTimeLabel);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.closeTimeText, closeTimeLabel);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.alarmTypeText, alarmTypeStr);
    }
  }

  /**
   * alarm gets no local field id, so only this setter or invalidateAll() marks it dirty.
   */
  public void setAlarm(CommonAlarm alarm) {
    this.alarm = alarm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable slots, no field change ever reaches this method, so it has nothing to
    // handle.
    return false;
  }

  public static ActivityHistoryDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root view must carry exactly this layout tag. A missing or different tag throws a
    // RuntimeException that shows the tag it found.
    if (!"layout/activity_history_detail_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityHistoryDetailBinding(bindingComponent, view);
  }

}
