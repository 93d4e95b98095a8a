/*
 * Holds the texts and the route type shown in a route panel, for Android data binding. Each setter
 * stores its value and then calls notifyPropertyChanged with its own fixed id, so bound views
 * reread that property through its getter.
 */
package com.torsaro.eisp96333.ui.amap;

import android.databinding.BaseObservable;

/**
 * Route panel of MapActivity, bound by ActivityMapBinding. Each setter notifies its property id.
 */
public class RouteInfoViewModel extends BaseObservable {
    private String durationText;
    private String distanceText;
    private int routeType;
    private String stepText;
    private String estimatedTimeText;

    public String getDurationText() {
        return durationText;
    }

    public void setDurationText(String value) {
        this.durationText = value;
        // The field is set before notifying, so a binding that rereads the getter sees the new
        // value. No setter skips an equal or null value, so every call notifies.
        notifyPropertyChanged(15);
    }

    public String getDistanceText() {
        return distanceText;
    }

    public void setDistanceText(String value) {
        this.distanceText = value;
        notifyPropertyChanged(16);
    }

    public int getRouteType() {
        return routeType;
    }

    public void setRouteType(int value) {
        this.routeType = value;
        notifyPropertyChanged(42);
    }

    public String getStepText() {
        return stepText;
    }

    public void setStepText(String value) {
        this.stepText = value;
        notifyPropertyChanged(47);
    }

    public String getEstimatedTimeText() {
        return estimatedTimeText;
    }

    public void setEstimatedTimeText(String value) {
        this.estimatedTimeText = value;
        // The id passed here must stay the one bindings use for this property, or bound views will
        // not refresh.
        notifyPropertyChanged(49);
    }
}
