/*
 * Draws one route and keeps every overlay it adds, so it can take them off again. setRoute must
 * come before addToMap or zoomToSpan, which both read routeLine. addToMap first removes what it
 * drew before, so calling it again replaces the drawing instead of stacking copies. zoomToSpan
 * fits the camera to the same point list the line uses.
 */
package com.belromex.yutianxia.baidu_overlayutil;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.RouteLine;
import com.baidu.mapapi.search.route.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one route on the map: a marker at its start and end and a line through the way points
 * of its steps, and zooms the map to show it whole.
 */
public class RouteOverlay {
    private final BaiduMap baiduMap;
    private final int lineColor;
    /**
     * Null until setRoute is called.
     */
    private RouteLine<? extends RouteStep> routeLine;
    /**
     * Every overlay added by addToMap, kept so removeFromMap can take each one off.
     */
    private final List<Overlay> overlays = new ArrayList<>();

    RouteOverlay(BaiduMap baiduMap, int lineColor) {
        this.baiduMap = baiduMap;
        this.lineColor = lineColor;
    }

    void setRoute(RouteLine<? extends RouteStep> routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * Builds the list in route order: the start, every step's way points, then the terminal. Steps
     * with no way points are skipped, so a route with none still gives a two-point line.
     */
    private List<LatLng> points() {
        List<LatLng> points = new ArrayList<>();
        points.add(routeLine.getStarting().getLocation());
        for (RouteStep step : routeLine.getAllStep()) {
            if (step.getWayPoints() != null) points.addAll(step.getWayPoints());
        }
        points.add(routeLine.getTerminal().getLocation());
        return points;
    }

    public void addToMap() {
        // Clears the previous drawing first, so repeated calls leave exactly two markers and one
        // line on the map.
        removeFromMap();
        overlays.add(baiduMap.addOverlay(new MarkerOptions().position(routeLine.getStarting().getLocation())
                .icon(BitmapDescriptorFactory.fromResource(android.R.drawable.ic_menu_mylocation)).zIndex(10)));
        overlays.add(baiduMap.addOverlay(new MarkerOptions().position(routeLine.getTerminal().getLocation())
                .icon(BitmapDescriptorFactory.fromResource(android.R.drawable.ic_menu_myplaces)).zIndex(10)));
        // The line is drawn at z-index 0 and the markers at 10, so the markers stay on top of it.
        overlays.add(baiduMap.addOverlay(new PolylineOptions().points(points()).width(10).color(lineColor).zIndex(0)));
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) overlay.remove();
        overlays.clear();
    }

    /**
     * Includes every point of the line, not just the two ends, so bends in the route stay in view.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points()) builder.include(point);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /**
     * Parses a colour string such as "#AARRGGBB" into a packed int. Color.parseColor throws on a
     * malformed string.
     */
    static int color(String hex) {
        return Color.parseColor(hex);
    }
}
