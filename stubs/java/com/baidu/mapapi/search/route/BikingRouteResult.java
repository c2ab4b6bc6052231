// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.route.BikingRouteResult): a route answer
// kind that this stand-in never gives (no such search is made).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
