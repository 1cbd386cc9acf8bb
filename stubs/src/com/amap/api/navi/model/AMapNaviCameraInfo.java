// Stand-in for the AMap navigation SDK (com.amap.api.navi): a navigation callback's value (no content is
// read by the app).
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
