// Stand-in for the AMap SDK class com.autonavi.tbt.TrafficFacilityInfo: a type named in an
// AMapNaviListener callback; the navigation stand-in never sends one, so it holds nothing.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
