// Stand-in for the AMap SDK class com.amap.api.services.route.DrivePath: a drive route found by
// the RouteSearch stand-in.
package com.amap.api.services.route;

public class DrivePath extends Path {
}
