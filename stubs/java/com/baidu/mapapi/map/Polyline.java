// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.Polyline): a line through points on the map.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public final class Polyline extends Overlay {
    List<LatLng> points = new ArrayList<>();
    int color = 0xAA0000FF;
    int width = 5;
    boolean dotted;

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }
}
