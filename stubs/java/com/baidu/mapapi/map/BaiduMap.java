// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BaiduMap): the map's state: status (centre,
// zoom), overlays and markers, the info window, the my-location layer and the listeners that
// MapView calls on touches, taps on markers and taps on the map.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus.Builder().build();
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    OnMapClickListener mapClickListener;
    OnMarkerClickListener markerClickListener;
    OnMapTouchListener mapTouchListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.newOverlay();
        o.map = this;
        overlays.add(o);
        changed();
        return o;
    }

    public final List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) added.add(addOverlay(o));
        return added;
    }

    void removeOverlay(Overlay o) {
        overlays.remove(o);
        changed();
    }

    /** Removes every overlay and the info window. */
    public final void clear() {
        for (Overlay o : overlays) o.map = null;
        overlays.clear();
        infoWindow = null;
        changed();
    }

    /** The markers whose position lies in the box. */
    public final List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> in = new ArrayList<>();
        for (Overlay o : overlays) {
            if (o instanceof Marker && bounds.contains(((Marker) o).position)) in.add((Marker) o);
        }
        return in;
    }

    List<Overlay> overlays() {
        return overlays;
    }

    public final void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status, view.getWidth(), view.getHeight());
        changed();
    }

    /**
     * In this stub the new status is applied at once, exactly as setMapStatus does, unlike the
     * Baidu map SDK, which animates the move to it.
     */
    public final void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public final MapStatus getMapStatus() {
        return status;
    }

    public final void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        changed();
    }

    public final void hideInfoWindow() {
        infoWindow = null;
        changed();
    }

    /** The info window shown now, or null. */
    public final InfoWindow getShownInfoWindow() {
        return infoWindow;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        changed();
    }

    public final MyLocationData getLocationData() {
        return myLocationData;
    }

    public final void setOnMapClickListener(OnMapClickListener l) {
        mapClickListener = l;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerClickListener = l;
    }

    public final void setOnMapTouchListener(OnMapTouchListener l) {
        mapTouchListener = l;
    }

    void changed() {
        view.invalidate();
    }
}
