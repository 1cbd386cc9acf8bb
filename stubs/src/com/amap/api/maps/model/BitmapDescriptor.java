// Stand-in for the AMap map SDK (com.amap.api.maps): a marker's icon, here the drawable resource it
// names.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
