// Stand-in for the AMap map SDK (com.amap.api.maps): how the user's own location is drawn.
package com.amap.api.maps.model;

public class MyLocationStyle {
}
