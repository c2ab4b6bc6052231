/*
 * Gives the shared route drawing a fixed line colour and takes only transit routes. Call setData
 * before addToMap or zoomToSpan.
 */
package com.belromex.yutianxia.baidu_overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

/**
 * Draws a transit route on the map.
 */
public class TransitRouteOverlay extends RouteOverlay {

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap, color("#FF43A047"));
    }

    public void setData(TransitRouteLine line) {
        setRoute(line);
    }
}
