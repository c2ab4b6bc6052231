// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.route.RouteLine): a route from a start to an end.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

public class RouteLine<T extends RouteStep> {
    RouteNode starting;
    RouteNode terminal;
    final List<T> steps = new ArrayList<>();
    int distance;
    int duration;

    /** The steps, in order (the caller's own list, as the SDK hands it out). */
    public List<T> getAllStep() {
        return steps;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
