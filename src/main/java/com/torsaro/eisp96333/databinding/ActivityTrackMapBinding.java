/*
 * Binds three observable strings to the three text views of a map screen, and exposes the phone
 * icon and map view for the owning code to use directly. Each setter moves the new ObservableField
 * into its own listener slot, sets one bit in dirtyFlags and requests a rebind. Later set() calls
 * on a registered field reach onFieldChange, which sets the same bit. executeBindings takes and
 * clears the bits under the object lock and pushes only the values whose bit, or the full-rebind
 * bit 0x8, is set. The hint view is hidden when the hint text is exactly empty.
 */
package com.torsaro.eisp96333.databinding;

import android.databinding.ObservableField;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.torsaro.eisp96333.R;

public class ActivityTrackMapBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression, mapped to their indices in the array that
     * mapBindings fills; indices 0 to 3 are the bound container and text views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivPhone, 4);
        sViewsWithIds.put(R.id.mapView, 5);
    }

    public static ActivityTrackMapBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view with any other tag, including null, throws here instead of being bound to the
        // wrong hierarchy.
        if (!"layout/activity_track_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTrackMapBinding(bindingComponent, view);
    }

    private android.databinding.ObservableField<String> title;

    private ObservableField<String> subtitle;

    private ObservableField<String> hint;


    /**
     * Bits 0x1, 0x2 and 0x4 stand for title, subtitle and hint, and 0x8 for a full rebind;
     * starting at -1 makes every bit test pass until invalidateAll narrows the value.
     */
    private long dirtyFlags = -1L;

    private final FrameLayout container;

    private final TextView titleView;

    private final TextView subtitleView;

    private final TextView hintView;

    public final ImageView phoneIcon;

    public final MapView mapView;

    public ActivityTrackMapBinding(android.databinding.DataBindingComponent bindingComponent,
                                   View root) {
        // The 3 is the number of listener slots: title uses 0, subtitle 1 and hint 2, matching the
        // first argument of updateRegistration in each setter.
        super(bindingComponent, root, 3);
        final Object[] views = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.phoneIcon = (ImageView) views[4];
        this.mapView = (MapView) views[5];
        this.container = (FrameLayout) views[0];
        this.container.setTag(null);
        this.titleView = (TextView) views[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) views[2];
        this.subtitleView.setTag(null);
        this.hintView = (TextView) views[3];
        this.hintView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks all binding expressions as dirty.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x8 is set, and every mask in executeBindings (0x9, 0xa, 0xc) includes it,
            // so the next pass rereads and pushes all three values.
            dirtyFlags = 0x1L << 3;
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
        // An accepted id casts the value and calls its setter, and a value of another type fails
        // the cast with a ClassCastException. An unknown id returns false, so the caller learns
        // that this binding does not own that variable.
        switch (variableId) {
            case 15: {
                setHint((ObservableField<String>) variable);
                return true;
            }
            case 19: {
                setTitle((ObservableField<String>) variable);
                return true;
            }
            case 35: {
                setSubtitle((ObservableField<String>) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Declare setter function and store the variable as field
     */
    public void setTitle(ObservableField<String> title) {
        updateRegistration(0, title);
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setSubtitle(ObservableField<String> subtitle) {
        updateRegistration(1, subtitle);
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    public void setHint(ObservableField<String> hint) {
        updateRegistration(2, hint);
        this.hint = hint;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }


    /**
     * Called when a registered observable field changes.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so 0, 1 and 2 route to title,
        // subtitle and hint; returning true asks for a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeTitle((ObservableField<String>) object, fieldId);
            }
            case 1:{
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            }
            case 2:{
                return onChangeHint((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        switch (fieldId)
        {
            // Only fieldId 0 sets the title bit; any other id leaves dirtyFlags unchanged and
            // returns false, so no rebind is requested.
            case 0:
            {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }

        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId) {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }

        }
        return false;
    }

    private boolean onChangeHint(ObservableField<String> hint, int fieldId) {
        switch (fieldId)
        {
            case 0:
            {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }

        }
        return false;
    }

    /**
     * DataBinding 运行层层判断标志位控制函数调用
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives while the
        // views are updating sets a fresh bit for the next pass instead of being erased.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> title = this.title;
        String titleGet = null;

        ObservableField<String> subtitle = this.subtitle;
        String subtitleGet = null;

        ObservableField<String> hint = this.hint;
        boolean hintGetIsEmpty = false;
            String hintJavaLangStringHintGet = null;
            int hintIntVisible = 0;

        //1. Observable.get
        if ((dirtyFlags & 0x9L) != 0) { //0x9L为该变量的flags
            if (title != null) {
                // read title.get()
                titleGet = title.get();
            }
        }

        if ((dirtyFlags & 0xaL) != 0) { //0xaL为该变量的flags
            if (subtitle != null) {
                // read subtitle.get()
                subtitleGet = subtitle.get();
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            if (hint != null) {
                hintJavaLangStringHintGet = hint.get();
            }
            // Only the exact empty string counts as empty, and a null hint gives false. A hint of
            // "" therefore yields 8 (View.GONE), while null or any other text yields 0 (visible).
            hintGetIsEmpty = hintJavaLangStringHintGet != null ? hintJavaLangStringHintGet.equals(
                    "") : false;
            if ((dirtyFlags & 0xcL) != 0) {
                if (hintGetIsEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            hintIntVisible = hintGetIsEmpty ? 8 : 0;
        }

        //2. set TextView text
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleGet);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleGet);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            this.hintView.setVisibility(hintIntVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, hintJavaLangStringHintGet);
        }

    }
}
