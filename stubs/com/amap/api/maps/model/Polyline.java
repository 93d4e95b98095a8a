// Stand-in for the AMap SDK class com.amap.api.maps.model.Polyline: a line the AMap stand-in was
// asked to draw; nothing is drawn, so remove() has nothing to take away.
package com.amap.api.maps.model;

public final class Polyline {

    public void remove() {
    }
}
