// Stand-in for the Baidu map SDK (com.baidu.mapapi.utils.route.RouteParaOption): start and end handed to the Baidu Map app.
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {
    LatLng startPoint;
    LatLng endPoint;
    String startName;
    String endName;

    public RouteParaOption startPoint(LatLng p) {
        startPoint = p;
        return this;
    }

    public RouteParaOption endPoint(LatLng p) {
        endPoint = p;
        return this;
    }

    public RouteParaOption startName(String name) {
        startName = name;
        return this;
    }

    public RouteParaOption endName(String name) {
        endName = name;
        return this;
    }
}
