// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.route): one step of a route line.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public abstract class RouteStep {
    RouteNode entrance;
    RouteNode exit;
    String instructions;
    int distance;
    int duration;

    public String getInstructions() {
        return instructions;
    }

    public RouteNode getEntrance() {
        return entrance;
    }

    public RouteNode getExit() {
        return exit;
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    public List<LatLng> getWayPoints() {
        List<LatLng> l = new ArrayList<>();
        l.add(entrance.getLocation());
        l.add(exit.getLocation());
        return l;
    }
}
