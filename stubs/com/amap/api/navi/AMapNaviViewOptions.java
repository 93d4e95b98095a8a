// Stand-in for the AMap SDK class com.amap.api.navi.AMapNaviViewOptions: keeps the display options
// of an AMapNaviView (nothing is drawn here).
package com.amap.api.navi;

public class AMapNaviViewOptions {
    private boolean layoutVisible = true;

    public void setLayoutVisible(boolean visible) {
        layoutVisible = visible;
    }
}
