/*
 * Binds the navigation screen layout to four observable strings and an AlarmDetailBinding, filling
 * eight bound text views. Five registration slots each feed one dirty bit, 0x1 to 0x10, and four
 * properties of the alarm object get further bits, 0x20 to 0x100. A change to one alarm property
 * therefore re-reads and rewrites just one view. invalidateAll sets bit 0x200, which every mask in
 * executeBindings includes. Views reached by id, such as the navigation view, chronometer and stop
 * button, are exposed as fields but never written here.
 */
package com.torsaro.eisp96333.databinding;

import android.databinding.ObservableField;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.navi.AMapNaviView;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.ui.amap.revAlarm.AlarmDetailBinding;

public class ActivityNaviAmapBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids 9 to 14 are views reached only as fields; mapBindings puts them in those array
        // slots.
        sViewsWithIds.put(R.id.guide_icon, 9);
        sViewsWithIds.put(R.id.mapNaviView, 10);
        sViewsWithIds.put(R.id.bottom_sheet, 11);
        sViewsWithIds.put(R.id.tvTimeDesc, 12);
        sViewsWithIds.put(R.id.time_duration, 13);
        sViewsWithIds.put(R.id.btnStopNavi, 14);
    }

    private long dirtyFlags = -1L;

    private ObservableField<String> naviTitle;

    private AlarmDetailBinding revAlarmInfo;

    private ObservableField<String> firstText;

    private ObservableField<String> secondText;

    private ObservableField<String> thirdText;

    public final Button btnSecondary;

    public final Button btnStopNavi;

    public final ImageView guideIcon;

    public final AMapNaviView mapNaviView;

    private final FrameLayout rootFrame;

    private final TextView tvDistance;

    private final TextView tvEta;

    private final TextView tvFirst;

    private final TextView tvNaviTitle;

    private final TextView tvSecond;

    private final TextView tvSpeed;

    private final TextView tvThird;

    public final Chronometer timeDuration;

    public final TextView tvTimeDesc;

    public final View bottomSheet;

    public ActivityNaviAmapBinding(final android.databinding.DataBindingComponent bindingComponent, final View view) {
        // Five registration slots: 0 is the title, 1 the alarm info, and 2 to 4 the first, second
        // and third text fields. These must match the cases in onFieldChange.
        super(bindingComponent, view, 5);
        // Fifteen slots: 0 is the root, 1 to 8 are the bound views, and 9 to 14 are the id-only
        // views.
        final Object[] views = mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds);
        btnSecondary = (Button) views[8];
        // Bound views have the binding tag used by mapBindings cleared; id-only views keep theirs.
        btnSecondary.setTag(null);
        btnStopNavi = (Button) views[14];
        guideIcon = (ImageView) views[9];
        mapNaviView = (AMapNaviView) views[10];
        rootFrame = (FrameLayout) views[0];
        rootFrame.setTag(null);
        tvDistance = (TextView) views[4];
        tvDistance.setTag(null);
        tvEta = (TextView) views[5];
        tvEta.setTag(null);
        tvFirst = (TextView) views[1];
        tvFirst.setTag(null);
        tvNaviTitle = (TextView) views[2];
        tvNaviTitle.setTag(null);
        tvSecond = (TextView) views[7];
        tvSecond.setTag(null);
        tvSpeed = (TextView) views[6];
        tvSpeed.setTag(null);
        tvThird = (TextView) views[3];
        tvThird.setTag(null);
        timeDuration = (Chronometer) views[13];
        bottomSheet = (View) views[11];
        tvTimeDesc = (TextView) views[12];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 512 is 0x200, which is present in every mask below, so the next pass rewrites all
            // eight views.
            dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit is set; executeBindings clears the bits at its start.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Maps variable ids to setters: 38 is the alarm info, 9 the first text, 24 the second, 15
        // the third and 23 the title. Any other id returns false, and a value of the wrong type
        // throws ClassCastException.
        if (38 == variableId) {
            setRevAlarmInfo((AlarmDetailBinding) variable);
        }
        else if (9 == variableId) {
            setFirstText((ObservableField<java.lang.String>) variable);
        }
        else if (24 == variableId) {
            setSecondText((ObservableField<java.lang.String>) variable);
        }
        else if (15 == variableId) {
            setThirdText((ObservableField<java.lang.String>) variable);
        }
        else if (23 == variableId) {
            setNaviTitle((ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNaviTitle(final ObservableField<java.lang.String> naviTitle) {
        // Each setter keeps the same order: re-point the listener in its slot, store the
        // reference, set its own bit under the lock, notify observers of the binding with its
        // variable id, then schedule a rebind.
        updateRegistration(0, naviTitle);
        this.naviTitle = naviTitle;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setRevAlarmInfo(final AlarmDetailBinding revAlarmInfo) {
        // The alarm info uses slot 1 and bit 0x2; bit 0x2 is part of all four alarm masks, so a
        // new object refreshes every alarm-backed view.
        updateRegistration(1, revAlarmInfo);
        this.revAlarmInfo = revAlarmInfo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setFirstText(final ObservableField<java.lang.String> firstText) {
        updateRegistration(2, firstText);
        this.firstText = firstText;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setSecondText(final ObservableField<java.lang.String> secondText) {
        updateRegistration(3, secondText);
        this.secondText = secondText;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setThirdText(final ObservableField<java.lang.String> thirdText) {
        updateRegistration(4, thirdText);
        this.thirdText = thirdText;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot number passed to updateRegistration by each setter, so each
        // case here must use the same slot as its setter.
        switch (localFieldId) {
            case 0 :
                return onChangeNaviTitle((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeRevAlarmInfo((AlarmDetailBinding) object, fieldId);
            case 2 :
                return onChangeFirstText((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSecondText((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeThirdText((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNaviTitle(final ObservableField<java.lang.String> naviTitle, final int fieldId) {
        switch (fieldId) {
            // ObservableField reports field id 0 when its value is set; other ids are ignored.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    // Marks the dirty flag belonging to the changed property of the alarm info
    private boolean onChangeRevAlarmInfo(final AlarmDetailBinding revAlarmInfo, final int fieldId) {
        // Field 0 means the whole object changed and sets 0x2; 34, 8, 45 and 36 set 0x20, 0x40,
        // 0x80 and 0x100. Ids outside these return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 8: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 34: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 36: {
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
            case 45: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFirstText(final ObservableField<java.lang.String> firstText, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSecondText(final ObservableField<java.lang.String> secondText, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeThirdText(final ObservableField<java.lang.String> thirdText, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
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
            // Snapshots and clears the flags under the lock, so updates made during the pass
            // schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String firstTextGet = null;
        java.lang.String secondTextGet = null;
        java.lang.String revAlarmInfoRemark = null;
        java.lang.String revAlarmInfoShowOrderId = null;
        ObservableField<java.lang.String> naviTitle = this.naviTitle;
        com.torsaro.eisp96333.ui.amap.revAlarm.AlarmDetailBinding revAlarmInfo = this.revAlarmInfo;
        ObservableField<java.lang.String> firstText = this.firstText;
        ObservableField<java.lang.String> secondText = this.secondText;
        ObservableField<java.lang.String> thirdText = this.thirdText;
        java.lang.String revAlarmInfoAlarmType = null;
        java.lang.String revAlarmInfoAlarmFrom = null;

        // The title is read only when bit 0x1 or 0x200 is set and the field is non-null; otherwise
        // it stays null, but then the write below is skipped too.
        java.lang.String naviTitleGet = (dirtyFlags & 0x201L) != 0 && naviTitle != null ? naviTitle.get() : null;
        // 0x3e2 is the union of the four alarm masks, each made of 0x200, 0x2 and one property
        // bit. Example: a change to field 36 sets only 0x100, so only getRemark is called and only
        // tvSecond is rewritten.
        if ((dirtyFlags & 0x3e2L) != 0) {
            if ((dirtyFlags & 0x302L) != 0) {
                // A null alarm info leaves all four strings null, which clears their text views.
                if (revAlarmInfo != null) {
                    revAlarmInfoRemark = revAlarmInfo.getRemark();
                }
            }
            if ((dirtyFlags & 0x222L) != 0) {
                if (revAlarmInfo != null) {
                    revAlarmInfoShowOrderId = revAlarmInfo.getShowOrderId();
                }
            }
            if ((dirtyFlags & 0x242L) != 0) {
                if (revAlarmInfo != null) {
                    revAlarmInfoAlarmType = revAlarmInfo.getAlarmType();
                }
            }
            if ((dirtyFlags & 0x282L) != 0) {
                if (revAlarmInfo != null) {
                    revAlarmInfoAlarmFrom = revAlarmInfo.getAlarmFrom();
                }
            }
        }
        if ((dirtyFlags & 0x204L) != 0) {
            if (firstText != null) {
                firstTextGet = firstText.get();
            }
        }
        if ((dirtyFlags & 0x208L) != 0) {
            if (secondText != null) {
                secondTextGet = secondText.get();
            }
        }
        // Uses the same guard as the title: read only when 0x10 or 0x200 is set and the field is
        // non-null.
        java.lang.String thirdTextGet = (dirtyFlags & 0x210L) != 0 && thirdText != null ? thirdText.get() : null;
        if ((dirtyFlags & 0x204L) != 0) {
            // btnSecondary receives firstText and tvFirst receives secondText, while tvNaviTitle
            // and tvThird take the title and the third text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnSecondary, firstTextGet);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirst, secondTextGet);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNaviTitle, naviTitleGet);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvThird, thirdTextGet);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            // Alarm properties go to these views: order id to tvDistance, type to tvEta, source to
            // tvSpeed and remark to tvSecond.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistance, revAlarmInfoShowOrderId);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEta, revAlarmInfoAlarmType);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpeed, revAlarmInfoAlarmFrom);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecond, revAlarmInfoRemark);
        }
    }

    public static ActivityNaviAmapBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying the activity_navi_amap layout tag is accepted; any other tag, or
        // none, throws before views are mapped.
        if (!"layout/activity_navi_amap_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNaviAmapBinding(bindingComponent, view);
    }
}
