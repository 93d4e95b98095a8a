/*
 * Binds the alarm trace screen: a CommonAlarm fills the order id, alarm type and happen-time
 * views, and two observable strings fill the title and the extra text. Each setter stores its
 * value, records a dirty bit and asks for a rebind. Later set() calls on a registered observable
 * arrive through onFieldChange and set the same bits. executeBindings() takes and clears the bits
 * under the lock, then rewrites only the views whose mask matches, so a title change leaves the
 * alarm views alone.
 */
package com.torsaro.eisp96333.databinding;

import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;

public class ActivityAlarmTraceBinding extends android.databinding.ViewDataBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 6–10 are views reached only by id. Slots 0–5 are the root and the text views that executeBindings()
   * writes to.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout,6);
    sViewsWithIds.put(R.id.rv_alarm,7);
    sViewsWithIds.put(R.id.iv_option,8);
    sViewsWithIds.put(R.id.rv_executor,9);
    sViewsWithIds.put(R.id.btn_report,10);
  }

  // views
  public final Button btnReport;

  public final ImageView ivOption;

  private final FrameLayout rootLayout;

  private final TextView orderIdText;

  private final TextView alarmTypeText;

  private final TextView happenTimeText;

  private final TextView extraText;

  public final RecyclerView rvAlarm;

  public final RecyclerView rvExecutor;

  public final TextView headerText;

  public final TextView titleText;

  // variables
  private ObservableField<String> title;

  private CommonAlarm alarm;

  private ObservableField<String> extraInfo;

  /**
   * True while any binding is pending. It stays true from construction until the first executeBindings() pass
   * clears the flags.
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * Dispatches by the same ids the setters pass to notifyPropertyChanged: 12 for alarm, 20 for
   * title and 21 for extraInfo. Any other id returns false, so a caller can tell that the variable
   * does not belong to this layout.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 12 : {
        setAlarm((CommonAlarm) variable);
        return true;
      }
      case 20 : {
        setTitle((ObservableField<String>) variable);
        return true;
      }
      case 21 : {
        setExtraInfo((ObservableField<String>) variable);
        return true;
      }
      default: {
        return false;
      }
    }
  }

  // fields
  // bit 0x1: title, 0x2: extraInfo, 0x4: alarm, 0x8: initial full bind
  private long mDirtyFlags = -1L;

  // constructors
  public ActivityAlarmTraceBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
     // The 2 is the number of observable slots. Slot 0 holds title and slot 1 holds extraInfo, and
     // these are the ids that updateRegistration and onFieldChange use.
     super(bindingComponent,root, 2);
     final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
     this.btnReport = (Button) bindings[10];
 
     this.ivOption = (ImageView) bindings[8];
 
     // Only the root and the five views that executeBindings() writes to have their tag cleared; id-only views
     // keep theirs.
     this.rootLayout = (FrameLayout) bindings[0];
     this.rootLayout.setTag(null);
     this.orderIdText = (TextView) bindings[1];
     this.orderIdText.setTag(null);
     this.alarmTypeText = (TextView) bindings[2];
     this.alarmTypeText.setTag(null);
     this.happenTimeText = (TextView) bindings[3];
     this.happenTimeText.setTag(null);
     this.extraText = (TextView) bindings[4];
     this.extraText.setTag(null);
     this.rvAlarm = (RecyclerView) bindings[7];
     this.rvExecutor = (RecyclerView) bindings[9];
     this.headerText = (TextView) bindings[6];
     this.titleText = (TextView) bindings[5];
     this.titleText.setTag(null);
     // Links the root view to this binding. invalidateAll() then replaces the all-ones initial
     // flags with the full-bind bit and schedules the first pass.
     setRootTag(root);
     invalidateAll();
  }

  // marks every binding dirty and schedules a rebind
  public void invalidateAll() {
    synchronized (this) {
      // This is an assignment, not an OR. 0x8 alone is enough because every mask tested in executeBindings()
      // (0x9, 0xa and 0xc) contains it.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and clearing the flags in one locked step means a setter that runs during the pass
      // sets a fresh bit for the next pass, and that bit is not wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ObservableField<String> title = this.title;
    CommonAlarm alarm = this.alarm;
    ObservableField<String> extraInfo = this.extraInfo;
    // Reads title only when bit 0x1 or 0x8 is set. If the observable is null, the title view is
    // set to null.
    String titleValue = (dirtyFlags & 0x9L) != 0L && title != null ? title.get() : null;
    String alarmTypeStr;
    String showOrderId;
    String happenTimeLabel;
    // Mask 0xc is the alarm bit plus the full-bind bit. Example: setAlarm() leaves 0x4, so 0x4 &
    // 0xc is nonzero and the three alarm views are rewritten, while 0x4 & 0x9 and 0x4 & 0xa are
    // both zero, so the title and extra text are untouched.
    if ((dirtyFlags & 0xcL) != 0L) {
        String happenTime;
        if (alarm != null) {
            alarmTypeStr = alarm.getAlarmTypeStr();
            showOrderId = alarm.getShowOrderId();
            happenTime = alarm.getHappenTime();
        } else {
            happenTime = null;
            showOrderId = null;
            alarmTypeStr = null;
        }
        // String concatenation turns a null happenTime into the text null, so with no alarm the
        // label reads as the resource prefix followed by null.
        happenTimeLabel = this.happenTimeText.getResources().getString(R.string.alarm_happen_time) + happenTime;
    } else {
        showOrderId = null;
        alarmTypeStr = null;
        happenTimeLabel = null;
    }
    String extraInfoValue = (dirtyFlags & 0xaL) != 0L && extraInfo != null ? extraInfo.get() : null;
    // Each view group is written only under the same mask that computed its value, so the nulls
    // from the else branch are never written.
    if ((dirtyFlags & 0xcL) != 0L) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.orderIdText, showOrderId);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.alarmTypeText, alarmTypeStr);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.happenTimeText, happenTimeLabel);
    }
    if ((dirtyFlags & 0xaL) != 0L) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.extraText, extraInfoValue);
    }
    if ((dirtyFlags & 0x9L) != 0L) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleValue);
    }
  }

  public void setTitle(ObservableField<String> title) {
    // Moves observable slot 0 onto the new field, so its later set() calls reach onFieldChange
    // with local id 0. Bit 0x1 is still set here because swapping the object is itself a change.
    updateRegistration(0, title);
    this.title = title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  /**
   * alarm gets no local field id and has no dispatcher case, so only this setter or invalidateAll() sets its
   * bit 0x4.
   */
  public void setAlarm(CommonAlarm alarm) {
    this.alarm = alarm;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  public void setExtraInfo(ObservableField<String> extraInfo) {
    updateRegistration(1, extraInfo);
    this.extraInfo = extraInfo;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeTitle((ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeExtraInfo((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
    switch (fieldId) {
      // Only field id 0, the id that ObservableField reports when its value is set, is handled.
      // Any other id returns false and sets no bit.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeExtraInfo(ObservableField<String> extraInfo, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  public static ActivityAlarmTraceBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root view must carry exactly this layout tag. A missing or different tag throws a
    // RuntimeException that shows the tag it found.
    if (!"layout/activity_alarm_trace_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityAlarmTraceBinding(bindingComponent, view);
  }

}
