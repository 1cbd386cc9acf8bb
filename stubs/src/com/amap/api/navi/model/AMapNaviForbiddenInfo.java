// Stand-in for the AMap navigation SDK (com.amap.api.navi): a turn or traffic restriction on a route.
package com.amap.api.navi.model;

public class AMapNaviForbiddenInfo {
    public int forbiddenType;
}
