// Stand-in for the AMap map SDK (com.amap.api.maps): the map's gesture and control switches; with no
// drawn map they have no effect.
package com.amap.api.maps;

public final class UiSettings {

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
