// Stand-in for the AMap navigation SDK (com.amap.api.navi): a calculated route's limits and restrictions.
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviPath {

    private List<AMapNaviLimitInfo> limitInfos;
    private List<AMapNaviForbiddenInfo> forbiddenInfos;

    public List<AMapNaviLimitInfo> getLimitInfos() {
        return limitInfos;
    }

    public List<AMapNaviForbiddenInfo> getForbiddenInfos() {
        return forbiddenInfos;
    }
}
