/*
 * Binds the route screen layout to a RouteInfoViewModel, showing a travel-mode icon, three mode
 * titles colored by the active mode, and four text fields. Each observed property change maps to
 * its own dirty bit, so executeBindings re-reads only the getters whose bits are set. Replacing
 * the model itself (bit 0x1) or calling invalidateAll (bit 0x40) refreshes everything. The route
 * type is read once per pass and drives both the icon and the three title colors.
 */
package com.torsaro.eisp96333.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.ui.amap.RouteInfoViewModel;

public class ActivityMapBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 9 to 11 hold the map and the two buttons, which are exposed as fields but not
        // bound to any expression.
        sViewsWithIds.put(R.id.mapView, 9);
        sViewsWithIds.put(R.id.btnNaviGuide, 10);
        sViewsWithIds.put(R.id.btnGo, 11);
    }

    private long dirtyFlags = -1L;

    private RouteInfoViewModel mapInfo;

    public final Button btnGo;

    public final Button btnNaviGuide;

    public final FrameLayout rootFrame;

    public final ImageView mapIcon;

    public final MapView mapView;

    private final TextView tvAddress;

    private final TextView tvDistance;

    private final TextView tvDuration;

    private final TextView tvTime;

    public final TextView tvTitleAlarm;

    public final TextView tvTitleHistory;

    public final TextView tvTitleMine;

    public ActivityMapBinding(final android.databinding.DataBindingComponent bindingComponent, final View view) {
        // One registration slot, used by setMapInfo for the model.
        super(bindingComponent, view, 1);
        // Twelve slots: 0 is the root, 1 to 8 are the bound views, and 9 to 11 are the id-only
        // views listed above.
        final Object[] views = mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds);
        btnGo = (Button) views[11];
        btnNaviGuide = (Button) views[10];
        mapIcon = (ImageView) views[4];
        // Bound views lose the binding tag that mapBindings used to find them; the map and the
        // buttons keep theirs.
        mapIcon.setTag(null);
        mapView = (MapView) views[9];
        rootFrame = (FrameLayout) views[0];
        rootFrame.setTag(null);
        tvAddress = (TextView) views[8];
        tvAddress.setTag(null);
        tvDistance = (TextView) views[5];
        tvDistance.setTag(null);
        tvDuration = (TextView) views[7];
        tvDuration.setTag(null);
        tvTime = (TextView) views[6];
        tvTime.setTag(null);
        tvTitleAlarm = (TextView) views[1];
        tvTitleAlarm.setTag(null);
        tvTitleHistory = (TextView) views[2];
        tvTitleHistory.setTag(null);
        tvTitleMine = (TextView) views[3];
        tvTitleMine.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 64 is bit 0x40, which is part of every mask in executeBindings, so the next pass
            // redoes all bindings.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Id 10 is the map info variable; other ids return false. A value that is not a
        // RouteInfoViewModel throws ClassCastException.
        if (10 == variableId) {
            setMapInfo((RouteInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMapInfo(final RouteInfoViewModel mapInfo) {
        // Moves the property-change listener from the old model to the new one, or only detaches
        // it for null. Bit 0x1, included in every mask, then makes the next pass re-read all
        // getters from the new model.
        updateRegistration(0, mapInfo);
        this.mapInfo = mapInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMapInfo((RouteInfoViewModel) object, fieldId);
        }
        return false;
    }

    // Marks the dirty flag belonging to the changed property of the route info
    private boolean onChangeMapInfo(final RouteInfoViewModel mapInfo, final int fieldId) {
        // Field 0 means the whole model changed and dirties everything through 0x1. 42 sets 0x2,
        // which feeds the route-type block under mask 0x43. 16, 15, 49 and 47 set 0x4, 0x8, 0x10
        // and 0x20, read by masks 0x45, 0x49, 0x51 and 0x61 for distance, duration, estimated time
        // and step text. Unknown ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 15: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 16: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 42: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 47: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 49: {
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
            // Snapshots and clears the flags under the lock; bits set while this pass runs start
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean routeType00 = false;
        int mapInfoTvTitleHistoryAndroidColorAlarmTitleSelectedMapInfoTvTitleHistoryAndroidColorAlarmTitleUnSelected = 0;
        java.lang.String mapInfoGetDurationText = null;
        java.lang.String mapInfoGetEstimatedTimeText = null;
        java.lang.String mapInfoGetStepText = null;
        RouteInfoViewModel mapInfo = this.mapInfo;
        java.lang.String mapInfoGetDistanceText = null;
        int mapInfoTvTitleMineAndroidColorAlarmTitleSelectedMapInfoTvTitleMineAndroidColorAlarmTitleUnSelected = 0;
        boolean routeTypeInt1 = false;
        int mapInfoTvTitleAlarmAndroidColorAlarmTitleSelectedMapInfoTvTitleAlarmAndroidColorAlarmTitleUnSelected = 0;
        // 0x7f is the union of the incoming bits 0x1 to 0x40; bits 0x80 and higher are set only
        // inside this method to record which branch was taken.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x43L) != 0) {
                // A null model reads as route type 0. Example: type 1 makes routeType00 false, so
                // 0x800 is set; routeTypeInt1 then picks the bicycle icon, the history title gets
                // the selected color, and the alarm and mine titles get the unselected one.
                int mapInfoRouteType = ((mapInfo != null) ? (mapInfo.getRouteType()) : (0));
                routeType00 = mapInfoRouteType == 0;
                boolean routeTypeInt2 = mapInfoRouteType == 2;
                routeTypeInt1 = mapInfoRouteType == 1;
                if ((dirtyFlags & 0x43L) != 0) {
                    if(routeType00) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    if(routeTypeInt2) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // 0x800 is set just above only when the type is not 0, so this branch and the icon
                // expression below run only for non-zero types.
                if ((dirtyFlags & 0x800L) != 0) {
                    if(routeTypeInt1) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    if(routeTypeInt1) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // Each title compares the type with its own value: 0 for alarm, 1 for history, 2
                // for mine. A type outside 0 to 2 leaves all three unselected and shows the walk
                // icon.
                mapInfoTvTitleAlarmAndroidColorAlarmTitleSelectedMapInfoTvTitleAlarmAndroidColorAlarmTitleUnSelected = routeType00 ? getColorFromResource(tvTitleAlarm, R.color.alarmTitleSelected) : getColorFromResource(tvTitleAlarm, R.color.alarmTitleUnSelected);
                mapInfoTvTitleMineAndroidColorAlarmTitleSelectedMapInfoTvTitleMineAndroidColorAlarmTitleUnSelected = routeTypeInt2 ? getColorFromResource(tvTitleMine, R.color.alarmTitleSelected) : getColorFromResource(tvTitleMine, R.color.alarmTitleUnSelected);
                mapInfoTvTitleHistoryAndroidColorAlarmTitleSelectedMapInfoTvTitleHistoryAndroidColorAlarmTitleUnSelected = routeTypeInt1 ? getColorFromResource(tvTitleHistory, R.color.alarmTitleSelected) : getColorFromResource(tvTitleHistory, R.color.alarmTitleUnSelected);
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (mapInfo != null) {
                    mapInfoGetDurationText = mapInfo.getDurationText();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (mapInfo != null) {
                    mapInfoGetEstimatedTimeText = mapInfo.getEstimatedTimeText();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (mapInfo != null) {
                    mapInfoGetStepText = mapInfo.getStepText();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (mapInfo != null) {
                    mapInfoGetDistanceText = mapInfo.getDistanceText();
                }
            }
        }
        // For non-zero types, the icon is the bicycle when the type is 1 and the walk icon
        // otherwise; type 0 is set to the car just below.
        Drawable mapIconCarMapIconBicycleMapIconWalk = (dirtyFlags & 0x800L) != 0
                ? routeTypeInt1 ? getDrawableFromResource(mapIcon, R.drawable.map_bicycle) : getDrawableFromResource(mapIcon, R.drawable.map_walk)
                : null;
        if ((dirtyFlags & 0x43L) != 0) {
            if (routeType00) {
                mapIconCarMapIconBicycleMapIconWalk = getDrawableFromResource(mapIcon, R.drawable.map_car);
            }
        }
        else {
            // When no route bit is set the icon is not applied anyway, because setImageDrawable
            // runs under the same 0x43 mask.
            mapIconCarMapIconBicycleMapIconWalk = null;
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // The icon and all three title colors are written together whenever the route type may
            // have changed.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mapIcon, mapIconCarMapIconBicycleMapIconWalk);
            this.tvTitleAlarm.setTextColor(mapInfoTvTitleAlarmAndroidColorAlarmTitleSelectedMapInfoTvTitleAlarmAndroidColorAlarmTitleUnSelected);
            this.tvTitleHistory.setTextColor(mapInfoTvTitleHistoryAndroidColorAlarmTitleSelectedMapInfoTvTitleHistoryAndroidColorAlarmTitleUnSelected);
            this.tvTitleMine.setTextColor(mapInfoTvTitleMineAndroidColorAlarmTitleSelectedMapInfoTvTitleMineAndroidColorAlarmTitleUnSelected);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // Each text view is rewritten only when its own bit, 0x1 or 0x40 is set; a null model
            // writes null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistance, mapInfoGetDistanceText);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // tvTime shows getDurationText and tvDuration shows getEstimatedTimeText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, mapInfoGetDurationText);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, mapInfoGetEstimatedTimeText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, mapInfoGetStepText);
        }
    }

    public static ActivityMapBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with the activity_map layout tag is accepted; any other tag,
        // including null, throws.
        if (!"layout/activity_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMapBinding(bindingComponent, view);
    }
}
