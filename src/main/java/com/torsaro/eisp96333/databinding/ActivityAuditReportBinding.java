/*
 * Binds the audit report form to a single boolean, showOptions, which switches the form between
 * two states. setShowOptions() or setVariable() stores the flag, marks it dirty and requests a
 * rebind. executeBindings() then derives three things from that one flag: the submit button's
 * visibility, the option container's visibility and a right-hand drawable for eight text views.
 * The rescue, stoppage and repair rows, the photo list and the other id-only views are exposed as
 * public fields and get no binding in this class.
 */
package com.torsaro.eisp96333.databinding;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.widget.MarqueTextView;

/**
 * Binding for the audit report layout. Dirty bits are 0x1 for showOptions and 0x2 for a full bind,
 * and executeBindings() acts only when one of them (mask 0x3) is set.
 */
public class ActivityAuditReportBinding extends android.databinding.ViewDataBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 11–37 are views reached only by id. Slots 0–10 are the root and the views that executeBindings()
   * writes to.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fl_location,11);
    sViewsWithIds.put(R.id.tv_location,12);
    sViewsWithIds.put(R.id.ll_rescue_container,13);
    sViewsWithIds.put(R.id.fl_rescue_situation,14);
    sViewsWithIds.put(R.id.tv_rescue_situation,15);
    sViewsWithIds.put(R.id.fl_rescuer_num,16);
    sViewsWithIds.put(R.id.tv_rescuer_num,17);
    sViewsWithIds.put(R.id.fl_casualty_situation,18);
    sViewsWithIds.put(R.id.tv_casualty_situation,19);
    sViewsWithIds.put(R.id.fl_rescue_review,20);
    sViewsWithIds.put(R.id.tv_rescue_review,21);
    sViewsWithIds.put(R.id.ll_stoppage_container,22);
    sViewsWithIds.put(R.id.fl_stoppage_type,23);
    sViewsWithIds.put(R.id.tv_stoppage_type,24);
    sViewsWithIds.put(R.id.tv_stoppage_analyse,25);
    sViewsWithIds.put(R.id.tv_detail_analyse,26);
    sViewsWithIds.put(R.id.rl_photos,27);
    sViewsWithIds.put(R.id.recyclerView,28);
    sViewsWithIds.put(R.id.ll_repair_container,29);
    sViewsWithIds.put(R.id.fl_repair_condition,30);
    sViewsWithIds.put(R.id.tv_repair_condition,31);
    sViewsWithIds.put(R.id.fl_repair_reason,32);
    sViewsWithIds.put(R.id.tv_repair_reason,33);
    sViewsWithIds.put(R.id.fl_repair_partname,34);
    sViewsWithIds.put(R.id.tv_repair_partname,35);
    sViewsWithIds.put(R.id.fl_repair_time,36);
    sViewsWithIds.put(R.id.tv_repair_time,37);
  }

  // views
  public final Button btnSubmit;

  public final FrameLayout casualtyFrame;

  public final LinearLayout locationFrame;

  public final FrameLayout repairConditionFrame;

  public final FrameLayout repairPartFrame;

  public final FrameLayout repairReasonFrame;

  public final FrameLayout repairTimeFrame;

  public final FrameLayout reviewFrame;

  public final FrameLayout rescueSituationFrame;

  public final FrameLayout rescuerNumFrame;

  public final FrameLayout stoppageTypeFrame;

  public final LinearLayout repairContainer;

  public final LinearLayout rescueContainer;

  public final LinearLayout optionContainer;

  public final LinearLayout stoppageContainer;

  private final ScrollView scrollView;

  private final TextView locationText;

  private final TextView rescueText;

  private final TextView rescuerNumText;

  private final TextView rescueResultText;

  private final TextView casualtyText;

  private final TextView stoppageTypeText;

  private final TextView repairConditionText;

  private final TextView repairReasonText;

  public final RecyclerView photoList;

  public final RelativeLayout photosLayout;

  public final TextView casualtySituationText;

  public final TextView detailAnalyseText;

  public final MarqueTextView locationMarquee;

  public final TextView repairCondition;

  public final TextView repairPartName;

  public final TextView repairReason;

  public final TextView repairTime;

  public final TextView rescueReview;

  public final TextView rescueSituation;

  public final TextView rescuerNum;

  public final TextView stoppageAnalyse;

  public final TextView stoppageType;

  // variables
  private boolean showOptions;

  /**
   * True while any binding is pending; executeBindings() is the only place that clears the flags.
   */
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
      // The variable must be a Boolean: the (boolean) cast unboxes it, so null throws
      // NullPointerException and any other type throws ClassCastException.
      case 17 : {
        setShowOptions((boolean) variable);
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
  public ActivityAuditReportBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
     // Zero observable slots, because showOptions is a plain boolean and not an observable.
     super(bindingComponent,root, 0);
     // The slot count is one past the highest index, 37, used in sViewsWithIds.
     final Object[] bindings = mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds);
     // Slots 0–10 have their tags cleared because executeBindings() writes to them; the id-only slots keep
     // theirs.
     this.btnSubmit = (Button) bindings[10];
     this.btnSubmit.setTag(null);
     this.casualtyFrame = (FrameLayout) bindings[18];
     this.locationFrame = (LinearLayout) bindings[11];
     this.repairConditionFrame = (FrameLayout) bindings[30];
     this.repairPartFrame = (FrameLayout) bindings[34];
     this.repairReasonFrame = (FrameLayout) bindings[32];
     this.repairTimeFrame = (FrameLayout) bindings[36];
     this.reviewFrame = (FrameLayout) bindings[20];
     this.rescueSituationFrame = (FrameLayout) bindings[14];
     this.rescuerNumFrame = (FrameLayout) bindings[16];
     this.stoppageTypeFrame = (FrameLayout) bindings[23];
     this.repairContainer = (LinearLayout) bindings[29];
     this.rescueContainer = (LinearLayout) bindings[13];
     this.optionContainer = (LinearLayout) bindings[6];
     this.optionContainer.setTag(null);
     this.stoppageContainer = (LinearLayout) bindings[22];
     this.scrollView = (ScrollView) bindings[0];
     this.scrollView.setTag(null);
     this.locationText = (TextView) bindings[1];
     this.locationText.setTag(null);
     this.rescueText = (TextView) bindings[2];
     this.rescueText.setTag(null);
     this.rescuerNumText = (TextView) bindings[3];
     this.rescuerNumText.setTag(null);
     this.rescueResultText = (TextView) bindings[4];
     this.rescueResultText.setTag(null);
     this.casualtyText = (TextView) bindings[5];
     this.casualtyText.setTag(null);
     this.stoppageTypeText = (TextView) bindings[7];
     this.stoppageTypeText.setTag(null);
     this.repairConditionText = (TextView) bindings[8];
     this.repairConditionText.setTag(null);
     this.repairReasonText = (TextView) bindings[9];
     this.repairReasonText.setTag(null);
     this.photoList = (RecyclerView) bindings[28];
     this.photosLayout = (RelativeLayout) bindings[27];
     this.casualtySituationText = (TextView) bindings[19];
     this.detailAnalyseText = (TextView) bindings[26];
     this.locationMarquee = (MarqueTextView) bindings[12];
     this.repairCondition = (TextView) bindings[31];
     this.repairPartName = (TextView) bindings[35];
     this.repairReason = (TextView) bindings[33];
     this.repairTime = (TextView) bindings[37];
     this.rescueReview = (TextView) bindings[21];
     this.rescueSituation = (TextView) bindings[15];
     this.rescuerNum = (TextView) bindings[17];
     this.stoppageAnalyse = (TextView) bindings[25];
     this.stoppageType = (TextView) bindings[24];
     // Links the root view to this binding, then schedules the first pass through invalidateAll().
     setRootTag(root);
     invalidateAll();
  }

  // marks every binding dirty and schedules a rebind
  public void invalidateAll() {
    synchronized (this) {
      // A plain assignment is enough because executeBindings() tests only mask 0x3, which contains
      // 0x2.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and clearing the flags together under the lock means a setShowOptions() call made
      // mid-pass is not lost; it sets 0x1 again for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    Drawable rescueResultDrawable = null;
    Drawable repairReasonDrawable = null;
    Drawable rescueDrawable = null;
    Drawable stoppageTypeDrawable = null;
    int showOptionsVISIBLEGONE = 0;
    Drawable casualtyDrawable = null;
    // Read once, so every view in this pass agrees on the same value.
    boolean showOptions = this.showOptions;
    int showOptionsVISIBLEGONE_ = 0;
    Drawable rescuerNumDrawable = null;
    Drawable repairConditionDrawable = null;
    Drawable locationDrawable = null;

    // Every value below depends only on showOptions, so a single dirty test covers all of them.
    // When the test fails, the defaults of 0 and null are left in place, but they are never
    // written, because the writing block checks the same mask.
    if ((dirtyFlags & 0x3L) != 0) {
        if ((dirtyFlags & 0x3L) != 0) {
            if (showOptions) {
                dirtyFlags = 0x8L | dirtyFlags | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x80000L | 0x200000L;
            } else {
                dirtyFlags = 0x4L | dirtyFlags | 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L | 0x100000L;
            }
        }
        // Each drawable is loaded through its own text view's resources from the one
        // R.drawable.option resource. With showOptions false, no resource is loaded at all.
        rescueResultDrawable = showOptions ? getDrawableFromResource(rescueResultText, R.drawable.option) : null;
        repairReasonDrawable = showOptions ? getDrawableFromResource(repairReasonText, R.drawable.option) : null;
        rescueDrawable = showOptions ? getDrawableFromResource(rescueText, R.drawable.option) : null;
        stoppageTypeDrawable = showOptions ? getDrawableFromResource(stoppageTypeText, R.drawable.option) : null;
        // read showOptions ? View.VISIBLE : View.GONE
        showOptionsVISIBLEGONE = ((showOptions) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        casualtyDrawable = showOptions ? getDrawableFromResource(casualtyText, R.drawable.option) : null;
        // read showOptions ? View.GONE : View.VISIBLE
        showOptionsVISIBLEGONE_ = ((showOptions) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        rescuerNumDrawable = showOptions ? getDrawableFromResource(rescuerNumText, R.drawable.option) : null;
        repairConditionDrawable = showOptions ? getDrawableFromResource(repairConditionText, R.drawable.option) : null;
        locationDrawable = showOptions ? getDrawableFromResource(locationText, R.drawable.option) : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Example: showOptions true makes btnSubmit VISIBLE and optionContainer GONE and puts the
        // option drawable on all eight text views. False gives the reverse visibilities and clears
        // the drawables by passing null.
        this.btnSubmit.setVisibility(showOptionsVISIBLEGONE);
        this.optionContainer.setVisibility(showOptionsVISIBLEGONE_);
        // setDrawableRight replaces only the right-hand compound drawable and keeps the other
        // three sides as they were.
        android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.locationText, locationDrawable);
        android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.rescueText, rescueDrawable);
        android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.rescuerNumText, rescuerNumDrawable);
        android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.rescueResultText, rescueResultDrawable);
        android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.casualtyText, casualtyDrawable);
        android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.stoppageTypeText, stoppageTypeDrawable);
        android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.repairConditionText, repairConditionDrawable);
        android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.repairReasonText, repairReasonDrawable);
    }
  }

  public void setShowOptions(boolean showOptions) {
    // The value is stored before the bit is set, so the pass that requestRebind() triggers reads
    // the new value. The id 17 matches the one setVariable() dispatches on.
    this.showOptions = showOptions;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  /**
   * No observable is registered, so only setShowOptions and invalidateAll() can dirty this binding.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public static ActivityAuditReportBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root view must carry exactly this layout tag. A missing or different tag throws a
    // RuntimeException that shows the tag it found.
    if (!"layout/activity_audit_report_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityAuditReportBinding(bindingComponent, view);
  }

}
