// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.route.TransitRouteLine): a transit route and its steps.
package com.baidu.mapapi.search.route;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
    public static class TransitStep extends RouteStep {
    }
}
