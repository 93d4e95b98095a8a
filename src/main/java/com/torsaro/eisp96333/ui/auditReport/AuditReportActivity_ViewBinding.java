/*
 * Binds the views of an audit report activity and routes their clicks to it, with the Butter Knife
 * support library doing the lookups. The constructor finds each view in the inflated source by id
 * and stores it in a field of the target. It also attaches debounced click listeners that call the
 * target's select, commitReport or showPartNameDialog. Every view that gets a listener is also
 * kept in a field of this binding, so unbind can detach the listener later. One binding serves one
 * target for one layout, and unbind may run only once.
 */
package com.torsaro.eisp96333.ui.auditReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class AuditReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it stays set until unbind, and null afterwards marks the
   * binding as cleared.
   */
  private AuditReportActivity target;

  /**
   * Clickable views like this one are held only so that unbind can remove their listeners; the
   * target keeps its own typed reference.
   */
  private View locationView;

  private View rescuerNumView;

  private View casualtySituationView;

  private View rescueReviewView;

  private View stoppageTypeView;

  private View repairConditionView;

  private View repairReasonView;

  private View repairTimeView;

  private View reportButtonView;

  private View partNameView;

  private View rescueSituationView;

  /**
   * Every lookup here is required: Butter Knife's Utils throws if an id is absent from source or
   * has another type, and the quoted description goes into that error message.
   */
  @UiThread
  public AuditReportActivity_ViewBinding(AuditReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // Views that are both a field and a click target are fetched untyped first, then cast, so the
    // same View can keep its listener and be stored as the field type.
    view = Utils.findRequiredView(source, R.id.fl_location, "field 'flLocation' and method 'select'");
    target.flLocation = Utils.castView(view, R.id.fl_location, "field 'flLocation'", LinearLayout.class);
    locationView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // doesn't run select twice; the clicked view is passed on so one select method can serve every
    // selectable row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    // The rescuer count follows the same pattern as the location row: a plain text field, then a
    // clickable container bound to select.
    target.tvRescuerNum = Utils.findRequiredViewAsType(source, R.id.tv_rescuer_num, "field 'tvRescuerNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_rescuer_num, "field 'flRescuerNum' and method 'select'");
    target.flRescuerNum = Utils.castView(view, R.id.fl_rescuer_num, "field 'flRescuerNum'", FrameLayout.class);
    rescuerNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    // These text views are bound without listeners; only their containers react to clicks.
    target.tvCasualtySituation = Utils.findRequiredViewAsType(source, R.id.tv_casualty_situation, "field 'tvCasualtySituation'", TextView.class);
    target.tvRescueReview = Utils.findRequiredViewAsType(source, R.id.tv_rescue_review, "field 'tvRescueReview'", TextView.class);
    // Casualty situation and rescue review each get their own container and listener, though both
    // call the same select method.
    view = Utils.findRequiredView(source, R.id.fl_casualty_situation, "field 'flCasualtySituation' and method 'select'");
    target.flCasualtySituation = Utils.castView(view, R.id.fl_casualty_situation, "field 'flCasualtySituation'", FrameLayout.class);
    casualtySituationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_rescue_review, "field 'flRescueReview' and method 'select'");
    target.flRescueReview = Utils.castView(view, R.id.fl_rescue_review, "field 'flRescueReview'", FrameLayout.class);
    rescueReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    target.tvStoppageType = Utils.findRequiredViewAsType(source, R.id.tv_stoppage_type, "field 'tvStoppageType'", TextView.class);
    // The stoppage analysis container and its two text views are stored with no listener, so the
    // activity can read or change them directly.
    target.llStoppageAnalyseContainer = Utils.findRequiredViewAsType(source, R.id.ll_stoppage_analyse_container, "field 'llStoppageAnalyseContainer'", LinearLayout.class);
    target.tvStoppageAnalyse = Utils.findRequiredViewAsType(source, R.id.tv_stoppage_analyse, "field 'tvStoppageAnalyse'", TextView.class);
    target.tvDetailAnalyse = Utils.findRequiredViewAsType(source, R.id.tv_detail_analyse, "field 'tvDetailAnalyse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_stoppage_type, "field 'flStoppageType' and method 'select'");
    target.flStoppageType = Utils.castView(view, R.id.fl_stoppage_type, "field 'flStoppageType'", FrameLayout.class);
    stoppageTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    // The list is bound by its id only; the binding sets no adapter or layout manager on it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvRepairCondition = Utils.findRequiredViewAsType(source, R.id.tv_repair_condition, "field 'tvRepairCondition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_repair_condition, "field 'flRepairCondition' and method 'select'");
    target.flRepairCondition = Utils.castView(view, R.id.fl_repair_condition, "field 'flRepairCondition'", FrameLayout.class);
    repairConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    target.tvRepairReason = Utils.findRequiredViewAsType(source, R.id.tv_repair_reason, "field 'tvRepairReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_repair_reason, "field 'flRepairReason' and method 'select'");
    target.flRepairReason = Utils.castView(view, R.id.fl_repair_reason, "field 'flRepairReason'", FrameLayout.class);
    repairReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    target.tvRepairTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'tvRepairTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_repair_time, "field 'flRepairTime' and method 'select'");
    target.flRepairTime = Utils.castView(view, R.id.fl_repair_time, "field 'flRepairTime'", FrameLayout.class);
    repairTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    // The report button is the only view routed to commitReport; it gets the clicked view just as
    // select does.
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'commitReport'");
    target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", Button.class);
    reportButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitReport(p0);
      }
    });
    // The photo area and the rescue, stoppage and repair section containers are bound as plain
    // fields with no click handling.
    target.rlPhotos = Utils.findRequiredViewAsType(source, R.id.rl_photos, "field 'rlPhotos'", RelativeLayout.class);
    target.llRescueContainer = Utils.findRequiredViewAsType(source, R.id.ll_rescue_container, "field 'llRescueContainer'", LinearLayout.class);
    target.llStoppageContainer = Utils.findRequiredViewAsType(source, R.id.ll_stoppage_container, "field 'llStoppageContainer'", LinearLayout.class);
    target.llRepairContainer = Utils.findRequiredViewAsType(source, R.id.ll_repair_container, "field 'llRepairContainer'", LinearLayout.class);
    // The part name row calls showPartNameDialog with no arguments, unlike the select rows, so the
    // clicked view is dropped here.
    view = Utils.findRequiredView(source, R.id.fl_repair_partname, "field 'flPartName' and method 'showPartNameDialog'");
    target.flPartName = Utils.castView(view, R.id.fl_repair_partname, "field 'flPartName'", FrameLayout.class);
    partNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPartNameDialog();
      }
    });
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_repair_partname, "field 'tvPartName'", TextView.class);
    // The rescue situation row is bound last but joins the shared select handler like the other
    // rows.
    view = Utils.findRequiredView(source, R.id.fl_rescue_situation, "field 'flRescueSituation' and method 'select'");
    target.flRescueSituation = Utils.castView(view, R.id.fl_rescue_situation, "field 'flRescueSituation'", FrameLayout.class);
    rescueSituationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    target.tvRescueSituation = Utils.findRequiredViewAsType(source, R.id.tv_rescue_situation, "field 'tvRescueSituation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditReportActivity target = this.target;
    // A second unbind fails at once instead of running a listener removal on views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a failure later in this method still leaves the
    // binding marked as used.
    this.target = null;

    // Each field filled by the constructor is nulled so the activity holds no views after
    // unbinding.
    target.tvLocation = null;
    target.flLocation = null;
    target.tvRescuerNum = null;
    target.flRescuerNum = null;
    target.tvCasualtySituation = null;
    target.tvRescueReview = null;
    target.flCasualtySituation = null;
    target.flRescueReview = null;
    target.tvStoppageType = null;
    target.llStoppageAnalyseContainer = null;
    target.tvStoppageAnalyse = null;
    target.tvDetailAnalyse = null;
    target.flStoppageType = null;
    target.recyclerView = null;
    target.tvRepairCondition = null;
    target.flRepairCondition = null;
    target.tvRepairReason = null;
    target.flRepairReason = null;
    target.tvRepairTime = null;
    target.flRepairTime = null;
    target.btnReport = null;
    target.rlPhotos = null;
    target.llRescueContainer = null;
    target.llStoppageContainer = null;
    target.llRepairContainer = null;
    target.flPartName = null;
    target.tvPartName = null;
    target.flRescueSituation = null;
    target.tvRescueSituation = null;

    // Listeners are removed from the saved views so those views stop referring to the target
    // through the anonymous listeners.
    locationView.setOnClickListener(null);
    locationView = null;
    rescuerNumView.setOnClickListener(null);
    rescuerNumView = null;
    casualtySituationView.setOnClickListener(null);
    casualtySituationView = null;
    rescueReviewView.setOnClickListener(null);
    rescueReviewView = null;
    stoppageTypeView.setOnClickListener(null);
    stoppageTypeView = null;
    repairConditionView.setOnClickListener(null);
    repairConditionView = null;
    repairReasonView.setOnClickListener(null);
    repairReasonView = null;
    repairTimeView.setOnClickListener(null);
    repairTimeView = null;
    reportButtonView.setOnClickListener(null);
    reportButtonView = null;
    partNameView.setOnClickListener(null);
    partNameView = null;
    rescueSituationView.setOnClickListener(null);
    rescueSituationView = null;
  }
}
