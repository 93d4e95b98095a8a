/*
 * Binds the main screen layout to one observable tab index, and shows which of three bottom tabs
 * is active by swapping each tab label's top drawable. Setting the field, or a change in its
 * value, ORs a bit into dirtyFlags and schedules a rebind. executeBindings later takes and clears
 * those bits, reads the index once and updates all three labels together. The constructor must run
 * first, because it maps the views and marks everything dirty so the first pass paints the
 * starting state.
 */
package com.torsaro.eisp96333.databinding;

import android.databinding.ObservableField;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaro.eisp96333.R;

public class ActivityMainBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Holds views that are reached by id but not bound to any expression; the value 4 is the slot
     * in the views array that mapBindings fills for the fragment container.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fragment_container, 4);
    }

    /**
     * Bit 0x1 tracks the tab index field and bit 0x2 marks a full invalidation; executeBindings
     * reads both through the 0x3 mask.
     */
    private long dirtyFlags = -1L;

    private ObservableField<Integer> tabIndex;

    public final FrameLayout fragmentContainer;

    public final TextView tvAlarm;

    public final TextView tvHistory;

    public final TextView tvMine;

    private final LinearLayout root;

    public ActivityMainBinding(final android.databinding.DataBindingComponent bindingComponent, final View view) {
        // The 1 is the number of observable registration slots, matching the single slot 0 used by
        // setTabIndex.
        super(bindingComponent, view, 1);
        // Fills a five-slot array: 0 is the root, 1 to 3 are the tab labels found by their binding
        // tags, and 4 is the container found through sViewsWithIds.
        final Object[] views = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        fragmentContainer = (FrameLayout) views[4];
        root = (LinearLayout) views[0];
        // Clears the binding tag that mapBindings used to locate each bound view; the container,
        // found by id, keeps its tag.
        root.setTag(null);
        tvAlarm = (TextView) views[1];
        tvAlarm.setTag(null);
        tvHistory = (TextView) views[2];
        tvHistory.setTag(null);
        tvMine = (TextView) views[3];
        tvMine.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing. The 0x2 bit alone passes the 0x3 test in executeBindings(), so
            // every binding is reapplied.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags are checked, since sIncludes is null and there are no
            // child bindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Id 39 is the tab index variable; any other id returns false, so the caller knows this
        // layout has no such variable. A value that is not an ObservableField throws
        // ClassCastException.
        if (39 == variableId) {
            setTabIndex((ObservableField<java.lang.Integer>)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTabIndex(final ObservableField<java.lang.Integer> tabIndex) {
        // Local field id 0 must match the case in onFieldChange that routes to
        // onChangeTabIndex.
        updateRegistration(0, tabIndex);
        this.tabIndex = tabIndex;
        synchronized(this) {
            // Replacing the reference dirties bit 0x1 even if the value inside is unchanged;
            // notifyPropertyChanged then informs observers of this binding, and requestRebind
            // schedules executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTabIndex((ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTabIndex(final ObservableField<java.lang.Integer> tabIndex, final int fieldId) {
        switch (fieldId) {
            // ObservableField reports field id 0 when its value is set; any other id is ignored
            // and returns false, so no rebind is requested.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so bits set by changes during this pass
            // start a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer tabIndexGet = null;
        boolean tabIndexAlarm = false;
        boolean tabIndexMine = false;
        int tabIndexGetInt = 0;
        boolean tabIndexHistory = false;
        ObservableField<java.lang.Integer> tabIndex = this.tabIndex;
        android.graphics.drawable.Drawable tabIndexHistory_history_tvHistoryAndroidDrawableNavigation_historyTabIndexHistory_history_tvHistoryAndroidDrawableNavigation_history_nor = null;
        android.graphics.drawable.Drawable tabIndexAlarmTvAlarmAndroidDrawableNavigation_alarmTabIndexAlarmTvAlarmAndroidDrawableNavigation_alarm_nor = null;
        android.graphics.drawable.Drawable tabIndexMineTvMineAndroidDrawableNavigation_mineTabIndexMineTvMineAndroidDrawableNavigation_mine_nor = null;
        // Both 0x1 and 0x2 lead here, so a new field, a new value or a full invalidation each
        // recompute all three labels.
        if ((dirtyFlags & 0x3L) != 0) {
            tabIndexGet = tabIndex != null ? tabIndex.get() : null;
            // safeUnbox turns a null value into 0, and a null field also gives null here, so both
            // select the alarm tab. Example: a value of 1 makes only tabIndexHistory true, so
            // history gets navigation_history and the other two get their _nor drawables; a value
            // of 5 leaves all three on _nor.
            tabIndexGetInt = android.databinding.DynamicUtil.safeUnbox(tabIndexGet);
            tabIndexHistory = tabIndexGetInt == 1;
            tabIndexAlarm = tabIndexGetInt == 0;
            tabIndexMine = tabIndexGetInt == 2;
            if ((dirtyFlags & 0x3L) != 0) {
                if(tabIndexHistory) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(tabIndexAlarm) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(tabIndexMine) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            tabIndexHistory_history_tvHistoryAndroidDrawableNavigation_historyTabIndexHistory_history_tvHistoryAndroidDrawableNavigation_history_nor = tabIndexHistory ? getDrawableFromResource(tvHistory, R.drawable.navigation_history) : getDrawableFromResource(tvHistory, R.drawable.navigation_history_nor);
            tabIndexAlarmTvAlarmAndroidDrawableNavigation_alarmTabIndexAlarmTvAlarmAndroidDrawableNavigation_alarm_nor = tabIndexAlarm ? getDrawableFromResource(tvAlarm, R.drawable.navigation_alarm) : getDrawableFromResource(tvAlarm, R.drawable.navigation_alarm_nor);
            tabIndexMineTvMineAndroidDrawableNavigation_mineTabIndexMineTvMineAndroidDrawableNavigation_mine_nor = tabIndexMine ? getDrawableFromResource(tvMine, R.drawable.navigation_mine) : getDrawableFromResource(tvMine, R.drawable.navigation_mine_nor);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three labels are written in the same pass, so at most one shows its selected
            // drawable.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvAlarm, tabIndexAlarmTvAlarmAndroidDrawableNavigation_alarmTabIndexAlarmTvAlarmAndroidDrawableNavigation_alarm_nor);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvHistory, tabIndexHistory_history_tvHistoryAndroidDrawableNavigation_historyTabIndexHistory_history_tvHistoryAndroidDrawableNavigation_history_nor);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.tvMine, tabIndexMineTvMineAndroidDrawableNavigation_mineTabIndexMineTvMineAndroidDrawableNavigation_mine_nor);
        }
    }

    public static ActivityMainBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, or none at all, throws before any
        // view is mapped.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
