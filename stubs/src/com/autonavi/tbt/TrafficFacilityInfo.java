// Stand-in for the AMap navigation SDK (com.autonavi.tbt): a traffic facility callback's value (no
// content is read by the app).
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
