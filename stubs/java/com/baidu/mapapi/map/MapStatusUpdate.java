// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatusUpdate): a change of the map status
// (new centre, zoom, or a box to fit).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    final LatLng target;
    final Float zoom;
    final MapStatus status;
    final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, Float zoom, MapStatus status, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.status = status;
        this.bounds = bounds;
    }

    MapStatus applyTo(MapStatus current, int width, int height) {
        if (status != null) return status;
        MapStatus.Builder b = new MapStatus.Builder(current);
        if (bounds != null) {
            double latSpan = Math.max(1e-6, bounds.northeast.latitude - bounds.southwest.latitude);
            double lngSpan = Math.max(1e-6, bounds.northeast.longitude - bounds.southwest.longitude);
            int w = width > 0 ? width : 1080;
            int h = height > 0 ? height : 1920;
            // zoom z shows 360 degrees over 256 * 2^z pixels
            double zw = Math.log(w * 360.0 / (256 * lngSpan)) / Math.log(2);
            double zh = Math.log(h * 360.0 / (256 * latSpan)) / Math.log(2);
            b.target(bounds.getCenter()).zoom((float) Math.floor(Math.min(zw, zh)));
        }
        if (target != null) b.target(target);
        if (zoom != null) b.zoom(zoom);
        return b.build();
    }
}
