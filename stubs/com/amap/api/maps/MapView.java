// Stand-in for the AMap SDK class com.amap.api.maps.MapView: a plain, empty FrameLayout (no map
// tiles) whose getMap() always returns the same AMap. A tap on the view (a touch released without
// dragging, or performClick()) is passed to the AMap's map-click listener as the LatLng under it.
// The lifecycle calls are accepted and do nothing.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private float downX;
    private float downY;
    private float tapX = -1;
    private float tapY = -1;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                tapX = event.getX();
                tapY = event.getY();
                performClick();
            }
        }
        return true;
    }

    /** Taps the map where the last touch was released, or at its centre when called directly. */
    @Override
    public boolean performClick() {
        super.performClick();
        float x = tapX >= 0 ? tapX : map.width() / 2f;
        float y = tapY >= 0 ? tapY : map.height() / 2f;
        tapX = -1;
        tapY = -1;
        map.onTap(x, y);
        return true;
    }
}
