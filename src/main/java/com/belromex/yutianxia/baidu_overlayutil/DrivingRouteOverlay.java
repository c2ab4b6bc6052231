/*
 * Gives the shared route drawing a fixed line colour and takes only driving routes. Call setData
 * before addToMap or zoomToSpan.
 */
package com.belromex.yutianxia.baidu_overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * Draws a driving route on the map.
 */
public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap, color("#FF1E88E5"));
    }

    public void setData(DrivingRouteLine line) {
        setRoute(line);
    }
}
