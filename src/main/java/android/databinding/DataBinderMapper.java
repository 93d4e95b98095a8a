/*
 * Maps a layout resource to its binding class for the data-binding runtime. getDataBinder first
 * checks that the root view's tag, read through getLayoutId, names the same layout as the
 * requested id, then constructs the matching binding for one of the fourteen listed layouts.
 * getLayoutId turns a "layout/NAME_0" tag into a layout id, or 0 when the tag is unknown.
 * convertBrIdToString goes the other way for BR ids, by reflection over BR's public fields.
 */
package android.databinding;

import android.view.View;

import com.torsaro.eisp96333.BR;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.databinding.*;

import java.lang.reflect.Field;

/**
 * The app's layout-to-binding map that the data-binding runtime (DataBindingUtil) looks up: each
 * layout's root carries the tag "layout/NAME_0".
 */
class DataBinderMapper {

    /** The app's minSdkVersion, which ViewDataBinding reads. */
    static final int TARGET_MIN_SDK = 19;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        // A null tag, or a tag that names a different layout, is rejected before any binding is
        // built; an unknown tag yields 0, which matches no real resource id.
        if (tag == null || getLayoutId(tag.toString()) != layoutId) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        switch (layoutId) {
            case R.layout.activity_alarm_trace:
                return new ActivityAlarmTraceBinding(bindingComponent, view);
            case R.layout.activity_audit_report:
                return new ActivityAuditReportBinding(bindingComponent, view);
            case R.layout.activity_executor_rev_alarm:
                return new ActivityExecutorRevAlarmBinding(bindingComponent, view);
            case R.layout.activity_history_detail:
                return new ActivityHistoryDetailBinding(bindingComponent, view);
            case R.layout.activity_main:
                return new ActivityMainBinding(bindingComponent, view);
            case R.layout.activity_map:
                return new ActivityMapBinding(bindingComponent, view);
            case R.layout.activity_navi_amap:
                return new ActivityNaviAmapBinding(bindingComponent, view);
            case R.layout.activity_process_without_navi:
                return new ActivityProcessWithoutNaviBinding(bindingComponent, view);
            case R.layout.activity_rescue_complete:
                return new ActivityRescueCompleteBinding(bindingComponent, view);
            case R.layout.activity_select:
                return new ActivitySelectBinding(bindingComponent, view);
            case R.layout.activity_track_map:
                return new ActivityTrackMapBinding(bindingComponent, view);
            case R.layout.fragment_executor_home_alarm:
                return new FragmentExecutorHomeAlarmBinding(bindingComponent, view);
            case R.layout.fragment_mine:
                return new FragmentMineBinding(bindingComponent, view);
            case R.layout.item_alarm:
                return new ItemAlarmBinding(bindingComponent, view);
        }
        // Reached when layoutId is 0 and the tag is unknown, because getLayoutId's 0 then equals
        // layoutId and passes the check; every other mismatch throws above.
        return null;
    }

    /**
     * The variant for layouts with several root views returns null for every layout id, so none of
     * these layouts is bound from more than one root.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * A tag is the layout file name wrapped as "layout/NAME_0", e.g. "layout/activity_main_0"
     * gives R.layout.activity_main; a null or unrecognised tag gives 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_alarm_trace_0":
                return R.layout.activity_alarm_trace;
            case "layout/activity_audit_report_0":
                return R.layout.activity_audit_report;
            case "layout/activity_executor_rev_alarm_0":
                return R.layout.activity_executor_rev_alarm;
            case "layout/activity_history_detail_0":
                return R.layout.activity_history_detail;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_map_0":
                return R.layout.activity_map;
            case "layout/activity_navi_amap_0":
                return R.layout.activity_navi_amap;
            case "layout/activity_process_without_navi_0":
                return R.layout.activity_process_without_navi;
            case "layout/activity_rescue_complete_0":
                return R.layout.activity_rescue_complete;
            case "layout/activity_select_0":
                return R.layout.activity_select;
            case "layout/activity_track_map_0":
                return R.layout.activity_track_map;
            case "layout/fragment_executor_home_alarm_0":
                return R.layout.fragment_executor_home_alarm;
            case "layout/fragment_mine_0":
                return R.layout.fragment_mine;
            case "layout/item_alarm_0":
                return R.layout.item_alarm;
        }
        return 0;
    }

    /**
     * Scans BR's public fields by reflection and returns the name of the first whose int value
     * equals id, e.g. 14 gives "clickListener". It returns null when no field matches, and skips
     * any field that can't be read.
     */
    String convertBrIdToString(int id) {
        for (Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return null;
    }
}
