// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapNaviInfo: a type named in AMapNaviListener
// callbacks; the navigation stand-in never sends one, so it holds nothing.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
