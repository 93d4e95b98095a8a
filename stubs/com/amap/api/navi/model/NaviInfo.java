// Stand-in for the AMap SDK class com.amap.api.navi.model.NaviInfo: the guidance the AMapNavi
// stand-in sends with each fix: metres left, the next road name (always
// empty: the stand-in has no roads) and the turn icon type
// (2 left, 3 right, 4 left-front, 5 right-front, 6 left-back, 7 right-back, 8 U-turn, 9 ahead).
package com.amap.api.navi.model;

public class NaviInfo {
    private int curStepRetainDistance;
    private final String nextRoadName = "";
    private int iconType;

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public void setCurStepRetainDistance(int metres) {
        curStepRetainDistance = metres;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }
}
