/*
 * Binds the rev-alarm screen to one AlarmDetailBinding whose properties fill six text views. The
 * object is registered as observable slot 0. A change to one of its properties arrives in
 * onChangeInfo with that property's field id and sets only that property's bit, and
 * executeBindings() then re-reads and rewrites only the view whose mask holds that bit. Replacing
 * the whole object through setInfo() sets 0x1, and invalidateAll() sets 0x80. Every mask contains
 * both of these bits, so either one rewrites all six views.
 */
package com.torsaro.eisp96333.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.ui.amap.revAlarm.AlarmDetailBinding;

public class ActivityExecutorRevAlarmBinding extends android.databinding.ViewDataBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mapView,7);
    sViewsWithIds.put(R.id.tv_time_mode,8);
    sViewsWithIds.put(R.id.time_duration,9);
    sViewsWithIds.put(R.id.btnRefuse,10);
    sViewsWithIds.put(R.id.btnAccept,11);
  }

  // views
  public final Button btnAccept;

  public final Button btnRefuse;

  public final MapView mapView;

  private final FrameLayout rootLayout;

  private final TextView alarmTypeText;

  private final TextView addressText;

  private final TextView reportTimeText;

  private final TextView subtitleText;

  private final TextView extraText;

  public final Chronometer timeDuration;

  public final TextView statusText;

  public final TextView timeModeText;

  // variables
  private AlarmDetailBinding info;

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
      // Id 38 is the same id that setInfo() passes to notifyPropertyChanged. Any other id returns
      // false.
      case 38 : {
        setInfo((AlarmDetailBinding) variable);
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
  public ActivityExecutorRevAlarmBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
     // One observable slot, id 0, which setInfo() registers and onFieldChange() dispatches on.
     super(bindingComponent,root, 1);
     // Twelve slots, indices 0 to 11; the highest index belongs to btnAccept.
     final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
     this.btnAccept = (Button) bindings[11];
     this.btnRefuse = (Button) bindings[10];
     this.mapView = (MapView) bindings[7];
     this.rootLayout = (FrameLayout) bindings[0];
     // Only the root and the six text views that executeBindings() writes have their tags cleared.
     // The map, chronometer, time-mode text and both buttons are reached by id and keep their
     // tags.
     this.rootLayout.setTag(null);
     this.alarmTypeText = (TextView) bindings[1];
     this.alarmTypeText.setTag(null);
     this.addressText = (TextView) bindings[2];
     this.addressText.setTag(null);
     this.reportTimeText = (TextView) bindings[3];
     this.reportTimeText.setTag(null);
     this.subtitleText = (TextView) bindings[5];
     this.subtitleText.setTag(null);
     this.extraText = (TextView) bindings[6];
     this.extraText.setTag(null);
     this.timeDuration = (Chronometer) bindings[9];
     this.statusText = (TextView) bindings[4];
     this.statusText.setTag(null);
     this.timeModeText = (TextView) bindings[8];
     setRootTag(root);
     invalidateAll();
  }

  // marks every binding dirty and schedules a rebind
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Reading and clearing the flags under one lock means a property change made during the pass
      // sets a fresh bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String infoShowOrderId = null;
    java.lang.String infoRemark = null;
    java.lang.CharSequence infoHint = null;
    java.lang.String infoAlarmFrom = null;
    com.torsaro.eisp96333.ui.amap.revAlarm.AlarmDetailBinding info = this.info;
    java.lang.String infoAlarmType = null;
    java.lang.String infoRoute = null;

    // 0xff is the union of all eight bits, so this outer test passes whenever any bit is set.
    if ((dirtyFlags & 0xffL) != 0) {


        // Each mask is 0x81 plus one property bit. Example: a route change sets 0x40; 0x40 & 0xc1
        // is nonzero, so only getRoute() is called, while 0x40 & 0x83 and the other masks give
        // zero.
        if ((dirtyFlags & 0x83L) != 0) {
            // read info.ShowOrderId
            infoShowOrderId = ((info != null) ? info.getShowOrderId() : null);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // read info.Remark
            infoRemark = ((info != null) ? info.getRemark() : null);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // read info.Hint
            infoHint = ((info != null) ? info.getHint() : null);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // read info.AlarmFrom
            infoAlarmFrom = ((info != null) ? info.getAlarmFrom() : null);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // read info.AlarmType
            infoAlarmType = ((info != null) ? info.getAlarmType() : null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // read info.Route
            infoRoute = ((info != null) ? info.getRoute() : null);
        }
    }
    // The writes reuse the read masks, so a view is never written with a value whose read was
    // skipped. The pairing here is alarmTypeText with the order id, addressText with the alarm
    // type and reportTimeText with the alarm source.
    if ((dirtyFlags & 0x83L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.alarmTypeText, infoShowOrderId);
    }
    if ((dirtyFlags & 0x85L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, infoAlarmType);
    }
    if ((dirtyFlags & 0x89L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.reportTimeText, infoAlarmFrom);
    }
    if ((dirtyFlags & 0xa1L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, infoRemark);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.extraText, infoRoute);
    }
    if ((dirtyFlags & 0x91L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, infoHint);
    }
  }

  public void setInfo(AlarmDetailBinding info) {
    // Moves slot 0's listener onto the new object so that its later property changes reach
    // onChangeInfo. A null info reads as null in every view.
    updateRegistration(0, info);
    this.info = info;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeInfo((AlarmDetailBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInfo(AlarmDetailBinding info, int fieldId) {
    switch (fieldId) {
      // Field id 0 sets 0x1, which every mask in executeBindings() holds, so all six properties
      // are re-read.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      // hint
      case 1: {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
      // alarm type
      case 8: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
      // route
      case 13: {
        synchronized(this) {
          mDirtyFlags |= 0x40L;
        }
        return true;
      }
      // shown order id
      case 34: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
      // remark
      case 36: {
        synchronized(this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
      // alarm source
      case 45: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    // Field ids not listed above return false and set no bit.
    return false;
  }

  public static ActivityExecutorRevAlarmBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root view must carry exactly this layout tag. A missing or different tag throws a
    // RuntimeException that shows the tag it found.
    if (!"layout/activity_executor_rev_alarm_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityExecutorRevAlarmBinding(bindingComponent, view);
  }

}
