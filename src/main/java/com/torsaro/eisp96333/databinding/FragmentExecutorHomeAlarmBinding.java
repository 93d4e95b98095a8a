/*
 * Binds seven observable fields to the text views of an alarm panel, and switches a group of views
 * between a filled state and an empty state. Each setter moves its field into its own listener
 * slot (code 0 through device 6), sets the bit 1 << slot in dirtyFlags and requests a rebind.
 * Later set() calls on a registered field set the same bit through onFieldChange. executeBindings
 * takes and clears the bits, reads only the dirty fields, and then applies visibility and text.
 * Bit 0x80, set by invalidateAll, is part of every mask, so a full pass refreshes everything. The
 * toolbar, title and the two label views are located but are left to the caller.
 */
package com.torsaro.eisp96333.databinding;

import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.widget.MarqueTextView;

public class FragmentExecutorHomeAlarmBinding extends android.databinding.ViewDataBinding {


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of views with no binding expression, mapped to indices 13 to 16 of the view array; these
     * become the public toolbar and text fields and keep their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.titleText, 14);
        sViewsWithIds.put(R.id.tv_first, 16);
        sViewsWithIds.put(R.id.tv_second, 15);
    }

    public static FragmentExecutorHomeAlarmBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_executor_home_alarm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExecutorHomeAlarmBinding(bindingComponent, view);
    }

    private android.databinding.ObservableField<String> address;

    private android.databinding.ObservableField<String> code;

    private android.databinding.ObservableField<String> device;

    private android.databinding.ObservableField<Boolean> empty;

    private android.databinding.ObservableField<String> content;

    private android.databinding.ObservableField<String> time;

    private android.databinding.ObservableField<String> marquee;


    /**
     * Bits 0x1 to 0x40 follow the listener slots: 0x1 code, 0x2 time, 0x4 content, 0x8 marquee,
     * 0x10 empty, 0x20 address and 0x40 device. Bit 0x80 forces a full rebind, and -1 sets every
     * bit until invalidateAll narrows the value.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout contentLayout;

    private final FrameLayout deviceContainer;

    private final TextView addressText;

    private final TextView codeText;

    private final TextView contentText;

    private final LinearLayout statusLayout;

    private final TextView timeText;

    public final Button actionButton;

    private final FrameLayout leftContainer;

    private final TextView emptyText;

    private final FrameLayout rightContainer;

    public final Toolbar toolbar;

    public final TextView titleText;

    public final TextView firstText;

    public final TextView secondText;

    private final MarqueTextView marqueeView;

    private final FrameLayout statusContainer;

    public FragmentExecutorHomeAlarmBinding(android.databinding.DataBindingComponent bindingComponent,
                                            View root) {
        // 7 is the listener slot count, one per ObservableField; the 17 below is the total number
        // of views in the array.
        super(bindingComponent, root, 7);
        final Object[] views = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // Indices 0 to 12 are the bound views, and each has its tag reset to null once mapBindings
        // has located it; indices 13 to 16 are only stored.
        this.actionButton = (Button) views[11];
        this.actionButton.setTag(null);
        this.contentLayout = (LinearLayout) views[0];
        this.contentLayout.setTag(null);
        this.leftContainer = (FrameLayout) views[1];
        this.leftContainer.setTag(null);
        this.emptyText = (TextView) views[10];
        this.emptyText.setTag(null);
        this.rightContainer = (FrameLayout) views[12];
        this.rightContainer.setTag(null);
        this.timeText = (TextView) views[2];
        this.timeText.setTag(null);
        this.codeText = (TextView) views[3];
        this.codeText.setTag(null);
        this.addressText = (TextView) views[4];
        this.addressText.setTag(null);
        this.contentText = (TextView) views[5];
        this.contentText.setTag(null);
        this.deviceContainer = (FrameLayout) views[6];
        this.deviceContainer.setTag(null);
        this.statusLayout = (LinearLayout) views[7];
        this.statusLayout.setTag(null);
        this.marqueeView = (MarqueTextView) views[8];
        this.marqueeView.setTag(null);
        this.statusContainer = (FrameLayout) views[9];
        this.statusContainer.setTag(null);
        this.toolbar = (Toolbar) views[13];
        this.titleText = (TextView) views[14];
        this.firstText = (TextView) views[16];
        this.secondText = (TextView) views[15];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks all binding expressions as dirty.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x80 is left set, and every mask in executeBindings includes it, so the
            // next pass reads all seven fields and updates every bound view.
            dirtyFlags = 0x1L << 7;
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
        // The id a variable is set with matches the id its setter sends to notifyPropertyChanged
        // (for example 5 for address and 18 for empty). Unknown ids return false, and values of
        // the wrong type fail the cast.
        switch (variableId) {
            case 2: {
                setMarquee((android.databinding.ObservableField<String>) variable);
                return true;
            }
            case 3: {
                setContent((android.databinding.ObservableField<String>) variable);
                return true;
            }
            case 4: {
                setDevice((android.databinding.ObservableField<String>) variable);
                return true;
            }
            case 7: {
                setCode((android.databinding.ObservableField<String>) variable);
                return true;
            }
            case 5: {
                setAddress((android.databinding.ObservableField<String>) variable);
                return true;
            }
            case 25: {
                setTime((android.databinding.ObservableField<String>) variable);
                return true;
            }
            case 18: {
                setEmpty((android.databinding.ObservableField<Boolean>) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setAddress(android.databinding.ObservableField<String> address) {
        // Address uses slot 5 and bit 0x20. The slot, the bit set here and the bit set in
        // onChangeAddress must stay in step, or changes to the field would mark the wrong view
        // dirty.
        updateRegistration(5, address);
        this.address = address;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setCode(android.databinding.ObservableField<String> code) {
        updateRegistration(0, code);
        this.code = code;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setDevice(android.databinding.ObservableField<String> device) {
        updateRegistration(6, device);
        this.device = device;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setEmpty(android.databinding.ObservableField<Boolean> empty) {
        updateRegistration(4, empty);
        this.empty = empty;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setContent(android.databinding.ObservableField<String> content) {
        updateRegistration(2, content);
        this.content = content;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setTime(android.databinding.ObservableField<String> time) {
        updateRegistration(1, time);
        this.time = time;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setMarquee(android.databinding.ObservableField<String> marquee) {
        updateRegistration(3, marquee);
        this.marquee = marquee;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatch is by listener slot; a slot outside 0 to 6 returns false, which leaves the
        // flags alone and requests no rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeCode((android.databinding.ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeTime((android.databinding.ObservableField<String>) object, fieldId);
            }
            case 2: {
                return onChangeContent((android.databinding.ObservableField<String>) object, fieldId);
            }
            case 3: {
                return onChangeMarquee((android.databinding.ObservableField<String>) object, fieldId);
            }
            case 4: {
                return onChangeEmpty((android.databinding.ObservableField<Boolean>) object, fieldId);
            }
            case 5: {
                return onChangeAddress((android.databinding.ObservableField<String>) object, fieldId);
            }
            case 6: {
                return onChangeDevice((android.databinding.ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeCode(android.databinding.ObservableField<String> code, int fieldId) {
        // Only fieldId 0 marks code dirty; any other id returns false without touching the flags,
        // and the other six handlers follow the same rule.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTime(android.databinding.ObservableField<String> time, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeContent(android.databinding.ObservableField<String> content, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMarquee(android.databinding.ObservableField<String> marquee, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEmpty(android.databinding.ObservableField<Boolean> empty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAddress(android.databinding.ObservableField<String> address, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDevice(android.databinding.ObservableField<String> device, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied to a local and zeroed under the lock, so any change posted during
        // this pass lands in the field and is picked up by the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableField<String> code = this.code;
        java.lang.String codeGet = null;
        android.databinding.ObservableField<String> time = this.time;
        java.lang.String timeGet = null;
        android.databinding.ObservableField<String> content = this.content;
        java.lang.String contentGet = null;
        android.databinding.ObservableField<String> marquee = this.marquee;
        java.lang.String marqueeGet = null;
        android.databinding.ObservableField<Boolean> empty = this.empty;
        java.lang.Boolean emptyGet = null;
        boolean safeUnboxEmptyGet = false;
        java.lang.String addressGet = null;
        int safeUnboxEmptyGetViewGONEViewVISIBLE = 0;
        android.databinding.ObservableField<String> address = this.address;
        android.databinding.ObservableField<String> device = this.device;
        java.lang.String deviceGet = null;
        int safeUnboxEmptyGetViewVISIBLEViewGONE = 0;

        // Each read is guarded by the field's own bit plus 0x80. A null field leaves its string
        // null, and that null is then handed to the view as its text.
        if ((dirtyFlags & 0x81L) != 0) {
            if (code != null) {
                codeGet = code.get();
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {
            if (time != null) {
                timeGet = time.get();
            }
        }
        if ((dirtyFlags & 0x84L) != 0) {
            if (content != null) {
                contentGet = content.get();
            }
        }
        if ((dirtyFlags & 0x88L) != 0) {
            if (marquee != null) {
                marqueeGet = marquee.get();
            }
        }
        if ((dirtyFlags & 0x90L) != 0) {
            if (empty != null) {
                emptyGet = empty.get();
            }
            // safeUnbox turns a null Boolean into false, so an unset field or a field holding null
            // counts as not empty.
            safeUnboxEmptyGet = android.databinding.DynamicUtil.safeUnbox(emptyGet);
            if ((dirtyFlags & 0x90L) != 0) {
                if (safeUnboxEmptyGet) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }
            // With empty true, the first value is 8 (View.GONE) and the second is 0 (visible);
            // with false they swap. rightContainer therefore always shows the opposite state to
            // the other five views.
            safeUnboxEmptyGetViewGONEViewVISIBLE = safeUnboxEmptyGet ? 8 : 0;
            safeUnboxEmptyGetViewVISIBLEViewGONE = safeUnboxEmptyGet ? 0 : 8;
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            if (address != null) {
                addressGet = address.get();
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            if (device != null) {
                deviceGet = device.get();
            }
        }

        // batch finished
        if ((dirtyFlags & 0x90L) != 0) {
            // Example: empty.set(true) sets 0x10, which matches 0x90. The button, left container,
            // device container, status layout and status container are hidden and rightContainer
            // is shown. No text changes, because 0x10 misses every other mask.
            this.actionButton.setVisibility(safeUnboxEmptyGetViewGONEViewVISIBLE);
            this.leftContainer.setVisibility(safeUnboxEmptyGetViewGONEViewVISIBLE);
            this.rightContainer.setVisibility(safeUnboxEmptyGetViewVISIBLEViewGONE);
            this.deviceContainer.setVisibility(safeUnboxEmptyGetViewGONEViewVISIBLE);
            this.statusLayout.setVisibility(safeUnboxEmptyGetViewGONEViewVISIBLE);
            this.statusContainer.setVisibility(safeUnboxEmptyGetViewGONEViewVISIBLE);
        }
        // emptyText takes the device field's text, and it is refreshed on the device bit 0x40 or
        // on a full rebind, not on the empty bit.
        if ((dirtyFlags & 0xc0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, deviceGet);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeGet);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, codeGet);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, addressGet);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, contentGet);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // marqueeView is set through the TextView adapter, so MarqueTextView has to remain a
            // TextView subclass for this call to compile.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.marqueeView, marqueeGet);
        }
    }
}
