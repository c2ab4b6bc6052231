// Stand-in for the Baidu route planning service (com.baidu.mapapi.search.route.RoutePlanSearch):
// answers a drive, transit or walk search with one route of two steps from the start to the end it
// is given: first north or south to the end's latitude, then east or west to the end; each step has
// its great-circle distance, a time at the mode's speed (drive 40 km/h, transit 20 km/h,
// walk 1.2 m/s) and an instruction built from the node names (a node without a name is named after
// the table city within 50 km, else its coordinates). A node with no place it can resolve answers
// RESULT_NOT_FOUND; a transit search without a city also does. Answers come on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;
import java.util.Map;

import com.baidu.mapapi.CityTable;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;
    private final Handler main = new Handler(Looper.getMainLooper());

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the Baidu service, which plans routes on its servers over the network, this stub
     * sends no request and builds each answer locally from the two nodes and the city table.
     */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (destroyed || option == null || option.from == null || option.to == null) return false;
        final DrivingRouteResult r;
        RouteNode a = resolve(option.from, "起点"), b = resolve(option.to, "终点");
        if (a == null || b == null) {
            r = new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND);
        } else {
            r = new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR);
            DrivingRouteLine line = new DrivingRouteLine();
            fill(line, new DrivingRouteLine.DrivingStep(), new DrivingRouteLine.DrivingStep(), a, b, "驾车行驶", 40 / 3.6);
            r.getRouteLines().add(line);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) listener.onGetDrivingRouteResult(r);
            }
        });
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        if (destroyed || option == null || option.from == null || option.to == null) return false;
        final TransitRouteResult r;
        RouteNode a = resolve(option.from, "起点"), b = resolve(option.to, "终点");
        if (a == null || b == null || option.city == null || option.city.trim().isEmpty()) {
            r = new TransitRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND);
        } else {
            r = new TransitRouteResult(SearchResult.ERRORNO.NO_ERROR);
            TransitRouteLine line = new TransitRouteLine();
            fill(line, new TransitRouteLine.TransitStep(), new TransitRouteLine.TransitStep(), a, b, "乘公交行驶", 20 / 3.6);
            r.getRouteLines().add(line);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) listener.onGetTransitRouteResult(r);
            }
        });
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (destroyed || option == null || option.from == null || option.to == null) return false;
        final WalkingRouteResult r;
        RouteNode a = resolve(option.from, "起点"), b = resolve(option.to, "终点");
        if (a == null || b == null) {
            r = new WalkingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND);
        } else {
            r = new WalkingRouteResult(SearchResult.ERRORNO.NO_ERROR);
            WalkingRouteLine line = new WalkingRouteLine();
            fill(line, new WalkingRouteLine.WalkingStep(), new WalkingRouteLine.WalkingStep(), a, b, "步行", 1.2);
            r.getRouteLines().add(line);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) listener.onGetWalkingRouteResult(r);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    /**
     * A node made with a city and a place name is put at that city's centre here, and the place
     * name serves only as its title; the real service looks the place up within the city.
     */
    private static RouteNode resolve(PlanNode node, String role) {
        LatLng p = node.getLocation();
        String name = node.getName();
        if (p == null) {
            p = CityTable.city(node.getCity());
            if (p == null) return null;
            if (name == null || name.isEmpty()) name = node.getCity();
        }
        if (name == null || name.isEmpty()) name = nameOf(p);
        return new RouteNode(p, name);
    }

    private static String nameOf(LatLng p) {
        String best = null;
        double bestD = 50000;
        for (Map.Entry<String, LatLng> e : CityTable.all().entrySet()) {
            double d = CityTable.distance(p, e.getValue());
            if (d <= bestD) {
                bestD = d;
                best = e.getKey();
            }
        }
        return best != null ? best + "(" + fmt(p) + ")" : "(" + fmt(p) + ")";
    }

    private static String fmt(LatLng p) {
        return String.format(Locale.US, "%.4f,%.4f", p.latitude, p.longitude);
    }

    /**
     * The real service follows roads or transit lines, but this stub always gives two straight
     * legs whose distances are straight-line, so its totals and times do not match real travel.
     */
    private static <T extends RouteStep> void fill(RouteLine<T> line, T first, T second, RouteNode a, RouteNode b,
                                                   String mode, double metresPerSecond) {
        LatLng c = new LatLng(b.getLocation().latitude, a.getLocation().longitude);
        RouteNode corner = new RouteNode(c, nameOf(c));
        step(line, first, a, corner, mode, metresPerSecond);
        step(line, second, corner, b, mode, metresPerSecond);
        line.starting = a;
        line.terminal = b;
    }

    private static <T extends RouteStep> void step(RouteLine<T> line, T step, RouteNode a, RouteNode b,
                                                   String mode, double metresPerSecond) {
        int distance = (int) Math.round(CityTable.distance(a.getLocation(), b.getLocation()));
        int duration = (int) Math.round(distance / metresPerSecond);
        step.entrance = a;
        step.exit = b;
        step.distance = distance;
        step.duration = duration;
        step.instructions = "从" + a.getTitle() + "向" + direction(a.getLocation(), b.getLocation()) + mode
                + length(distance) + "，到达" + b.getTitle();
        line.distance += distance;
        line.duration += duration;
        line.steps.add(step);
    }

    private static String length(int metres) {
        return metres < 1000 ? metres + "米" : String.format(Locale.US, "%.1f公里", metres / 1000.0);
    }

    private static String direction(LatLng a, LatLng b) {
        double dy = b.latitude - a.latitude;
        double dx = (b.longitude - a.longitude) * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        if (dx == 0 && dy == 0) return "原地";
        double bearing = (Math.toDegrees(Math.atan2(dx, dy)) + 360) % 360; // 0 = north, clockwise
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        return names[(int) Math.round(bearing / 45) % 8];
    }
}
