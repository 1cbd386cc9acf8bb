// Stand-in for the AMap navigation SDK (com.amap.api.navi): a height or width limit on a route.
package com.amap.api.navi.model;

public class AMapNaviLimitInfo {
    public byte type;
}
