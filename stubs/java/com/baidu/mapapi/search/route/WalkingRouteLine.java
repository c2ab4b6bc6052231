// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.route.WalkingRouteLine): a walking route and its steps.
package com.baidu.mapapi.search.route;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
    public static class WalkingStep extends RouteStep {
    }
}
