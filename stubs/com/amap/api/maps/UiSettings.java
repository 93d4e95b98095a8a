// Stand-in for the AMap SDK class com.amap.api.maps.UiSettings: keeps the map's UI switches (no
// controls are drawn here).
package com.amap.api.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
