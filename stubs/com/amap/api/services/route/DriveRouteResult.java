// Stand-in for the AMap SDK class com.amap.api.services.route.DriveRouteResult: the drive routes
// the RouteSearch stand-in found (one).
package com.amap.api.services.route;

import java.util.List;

public class DriveRouteResult {
    private final List<DrivePath> paths;

    DriveRouteResult(List<DrivePath> paths) {
        this.paths = paths;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}
