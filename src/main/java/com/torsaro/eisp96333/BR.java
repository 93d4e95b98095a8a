/*
 * Integer ids for data-binding variables and observable properties. Binding classes and
 * setVariable callers pass these numbers, and DataBinderMapper.convertBrIdToString maps a number
 * back to its field name by reflection.
 */
package com.torsaro.eisp96333;

/**
 * Data-binding variable and property ids, as the binding classes and setVariable callers use them.
 */
public class BR {
    /**
     * _all is 0, the id used to signal that every property changed rather than a single one.
     */
    public static final int _all = 0;
    /**
     * The remaining ids run from 1 to 51 with no gaps, and each value is used once, which keeps
     * convertBrIdToString's answer unambiguous. A new id should take the next free number, 52,
     * rather than reuse one.
     */
    public static final int hint = 1;
    public static final int remark = 2;
    public static final int alarmSource = 3;
    public static final int status = 4;
    public static final int acceptTime = 5;
    public static final int durationDesc = 6;
    public static final int alarmType = 7;
    public static final int alarmTypeText = 8;
    public static final int arrivedText = 9;
    public static final int routeInfoPanel = 10;
    public static final int checkLocation = 11;
    public static final int alarm = 12;
    public static final int route = 13;
    public static final int clickListener = 14;
    public static final int distanceText = 15;
    public static final int routeInfo = 16;
    public static final int editable = 17;
    public static final int selectViewModel = 18;
    public static final int nameField = 19;
    public static final int alarmSummary = 20;
    public static final int executorName = 21;
    public static final int placeViewModel = 22;
    public static final int roadText = 23;
    public static final int guideText = 24;
    public static final int orderId = 25;
    public static final int switchText = 26;
    public static final int name = 27;
    public static final int navText = 28;
    public static final int showing = 29;
    public static final int selectedParts = 30;
    public static final int selectedName = 31;
    public static final int selectedDetail = 32;
    public static final int placeName = 33;
    public static final int showOrderId = 34;
    public static final int phone = 35;
    public static final int remarkText = 36;
    public static final int executorRemark = 37;
    public static final int alarmDetail = 38;
    public static final int pageSelection = 39;
    public static final int loading = 40;
    public static final int selection = 41;
    public static final int routeTime = 42;
    public static final int sendFlag = 43;
    public static final int showSwitch = 44;
    public static final int alarmFrom = 45;
    public static final int executorStatus = 46;
    public static final int happenTime = 47;
    public static final int duration = 48;
    public static final int routeDistance = 49;
    public static final int user = 50;
    public static final int versionText = 51;
}
