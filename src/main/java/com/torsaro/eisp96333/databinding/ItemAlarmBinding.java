/*
 * Binds one alarm list item: three text views show fields of a CommonAlarm, and the card's click
 * listener comes from a debouncing listener. Both variables are plain values with no listener
 * slots, so only setAlarm, setDetailHolder and invalidateAll set bits, and onFieldChange always
 * returns false. executeBindings copies and clears the bits and builds the close-time text from a
 * string resource plus the finish time. It then writes the text and the listener under separate
 * masks.
 */
package com.torsaro.eisp96333.databinding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.torsaro.eisp96333.R;

public class ItemAlarmBinding extends android.databinding.ViewDataBinding {


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * extraText is found by id at index 4 but has no binding, so it is stored without clearing its
     * tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleText, 4);
    }

    public static ItemAlarmBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_alarm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAlarmBinding(bindingComponent, view);
    }

    private com.torsaro.eisp96333.framework.v1.model.CommonAlarm alarm;

    private butterknife.internal.DebouncingOnClickListener detailHolder;


    /**
     * Bits: 0x1 alarm, 0x2 detailHolder and 0x4 full rebind; masks 0x5 and 0x6 each include the
     * full-rebind bit.
     */
    private long dirtyFlags = -1L;

    private final CardView cardView;

    private final TextView orderIdText;

    public final TextView extraText;

    private final TextView closeTimeText;

    private final TextView subtitleText;

    public ItemAlarmBinding(android.databinding.DataBindingComponent bindingComponent,
                            View root) {
        // There are no listener slots because neither variable is an Observable; the layout has 5
        // views, and indices 0 to 3 are bound.
        super(bindingComponent, root, 0);
        final Object[] views = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cardView = (CardView) views[0];
        this.cardView.setTag(null);
        this.orderIdText = (TextView) views[1];
        this.orderIdText.setTag(null);
        this.extraText = (TextView) views[4];
        this.closeTimeText = (TextView) views[2];
        this.closeTimeText.setTag(null);
        this.subtitleText = (TextView) views[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks all binding expressions as dirty.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L << 2;
        }
        requestRebind();
    }

    /**
     * Determines if any binding expression is dirty.
     *
     * @return <code>true</code> if some binding expression is dirty. <code>false</code> otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns a new value to a variable of this binding.
     *
     * @param variableId  The identifier of the variable.
     * @param variable    The new value for the variable.
     * @return Whether the variable was handled or not.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Values of the wrong type fail the cast with a ClassCastException, and any other id
        // returns false.
        switch (variableId) {
            case 14: {
                setDetailHolder((butterknife.internal.DebouncingOnClickListener) variable);
                return true;
            }
            case 12: {
                setAlarm((com.torsaro.eisp96333.framework.v1.model.CommonAlarm) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setAlarm(com.torsaro.eisp96333.framework.v1.model.CommonAlarm alarm) {
        // Only the reference is stored, so changes made inside the alarm afterwards show only
        // after setAlarm or invalidateAll is called again.
        this.alarm = alarm;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setDetailHolder(butterknife.internal.DebouncingOnClickListener detailHolder) {
        this.detailHolder = detailHolder;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter running during this pass
        // sets a bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.torsaro.eisp96333.framework.v1.model.CommonAlarm alarm = this.alarm;
        butterknife.internal.DebouncingOnClickListener detailHolder = this.detailHolder;
        java.lang.String alarmFinishTime = null;
        java.lang.String alarmShowOrderId = null;
        java.lang.String closeTimeTextResourcesGetStringLabelCloseTime = null;
        java.lang.String alarmGetSubTitle = null;

        // The label and the finish time are joined with +, so a null finish time, or a null alarm,
        // produces the label followed by the text null. The label is reread from closeTimeText's
        // resources on each pass.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null alarm leaves the order id, finish time and subtitle strings all null.
            if (alarm != null) {
                // read alarm.finish_time
                alarmFinishTime = alarm.getFinishTime();
                // read alarm.showOrderId
                alarmShowOrderId = alarm.getShowOrderId();
                // read alarm.getHistorySubTitle()
                alarmGetSubTitle = alarm.getHistorySubTitle();
            }


            // read closeTimeText.getResources().getString(R.string.label_close_time)
            closeTimeTextResourcesGetStringLabelCloseTime = closeTimeText.getResources().getString(
                    R.string.label_close_time);
            // read (closeTimeText.getResources().getString(R.string.label_close_time)) + (
            // alarm.finish_time)
            closeTimeTextResourcesGetStringLabelCloseTime = (closeTimeTextResourcesGetStringLabelCloseTime)
                    + (alarmFinishTime);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // This runs only on bit 0x2 or 0x4; a null detailHolder passes null to
            // setOnClickListener, which replaces the card's previous listener.
            this.cardView.setOnClickListener(detailHolder);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Text is written only on bit 0x1 or 0x4, so replacing detailHolder alone leaves all
            // three texts as they were.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderIdText, alarmShowOrderId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.closeTimeText,closeTimeTextResourcesGetStringLabelCloseTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, alarmGetSubTitle);
        }
    }
}
