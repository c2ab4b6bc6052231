/*
 * Gives the shared route drawing a fixed line colour and takes only walking routes. Call setData
 * before addToMap or zoomToSpan.
 */
package com.belromex.yutianxia.baidu_overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * Draws a walking route on the map.
 */
public class WalkingRouteOverlay extends RouteOverlay {

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap, color("#FFFB8C00"));
    }

    public void setData(WalkingRouteLine line) {
        setRoute(line);
    }
}
