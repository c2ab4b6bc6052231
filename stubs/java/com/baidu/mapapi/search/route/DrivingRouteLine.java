// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.route.DrivingRouteLine): a driving route and its steps.
package com.baidu.mapapi.search.route;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    public static class DrivingStep extends RouteStep {
    }
}
