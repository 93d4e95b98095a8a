// Stand-in for the AMap SDK class com.amap.api.services.route.RidePath: a ride route found by
// the RouteSearch stand-in.
package com.amap.api.services.route;

public class RidePath extends Path {
}
