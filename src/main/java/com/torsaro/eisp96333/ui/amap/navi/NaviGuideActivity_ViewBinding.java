/*
 * Connects the navigation activity to its inflated layout. The constructor looks up four required
 * views by id into the activity's fields and routes clicks on the stop and arrived buttons to
 * bottomButton, keeping both buttons so unbind can detach them. unbind clears those fields and
 * listeners and may run only once.
 */
package com.torsaro.eisp96333.ui.amap.navi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaro.eisp96333.R;

public class NaviGuideActivity_ViewBinding implements Unbinder {
    private NaviGuideActivity target;

    private View stopNaviView;
    private View arrivedView;

    @UiThread
    public NaviGuideActivity_ViewBinding(NaviGuideActivity target, View source) {
        this.target = target;

        View view;
        target.guideIcon = Utils.findRequiredViewAsType(source, R.id.guide_icon, "field 'guideIcon'", ImageView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
        target.chronometer = Utils.findRequiredViewAsType(source, R.id.time_duration, "field 'chronometer'", Chronometer.class);
        target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tvTimeDesc, "field 'tvTimeDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnStopNavi, "method 'bottomButton'");
        stopNaviView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
        // bottomButton only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bottomButton(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnArrived, "method 'bottomButton'");
        arrivedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bottomButton(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NaviGuideActivity target = this.target;
        // A second call throws because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guideIcon = null;
        target.tvAddr = null;
        target.chronometer = null;
        target.tvTimeDesc = null;

        // Removing the listeners means the buttons no longer hold the activity.
        stopNaviView.setOnClickListener(null);
        stopNaviView = null;
        arrivedView.setOnClickListener(null);
        arrivedView = null;
    }
}
