// Stand-in for the AMap SDK class com.amap.api.services.route.WalkPath: a walk route found by
// the RouteSearch stand-in.
package com.amap.api.services.route;

public class WalkPath extends Path {
}
