// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapView): a plain map area (no tiles) that
// draws its BaiduMap's lines, markers, my-location dot and info window around the map centre, and
// turns touches into the map's touch, marker-click and map-click callbacks.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean zoomControls = true;
    private boolean paused;
    private boolean destroyed;
    private float downX, downY;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xEE, 0xEB, 0xE3));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * The flag is stored and the view redrawn, but onDraw never draws zoom buttons, while the
     * SDK's map view shows its zoom controls when this is true.
     */
    public void showZoomControls(boolean show) {
        zoomControls = show;
        invalidate();
    }

    public void onResume() {
        paused = false;
    }

    /**
     * Only sets a flag that nothing reads, so drawing and touch handling go on while paused,
     * unlike the SDK's map view, which pauses its rendering.
     */
    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        destroyed = true;
        map.clear();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    private double pxPerDegree() {
        return 256 * Math.pow(2, map.getMapStatus().zoom) / 360.0;
    }

    float[] toScreen(LatLng p) {
        LatLng c = map.getMapStatus().target;
        double k = pxPerDegree();
        return new float[]{(float) (getWidth() / 2.0 + (p.longitude - c.longitude) * k),
                (float) (getHeight() / 2.0 - (p.latitude - c.latitude) * k)};
    }

    LatLng fromScreen(float x, float y) {
        LatLng c = map.getMapStatus().target;
        double k = pxPerDegree();
        return new LatLng(c.latitude - (y - getHeight() / 2.0) / k, c.longitude + (x - getWidth() / 2.0) / k);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Overlay> sorted = new ArrayList<>(map.overlays());
        java.util.Collections.sort(sorted, new java.util.Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return a.zIndex - b.zIndex;
            }
        });
        for (Overlay o : sorted) {
            if (!o.visible || !(o instanceof Polyline)) continue;
            Polyline l = (Polyline) o;
            paint.setColor(l.color);
            paint.setStrokeWidth(l.width);
            for (int i = 1; i < l.points.size(); i++) {
                float[] a = toScreen(l.points.get(i - 1));
                float[] b = toScreen(l.points.get(i));
                canvas.drawLine(a[0], a[1], b[0], b[1], paint);
            }
        }
        for (Overlay o : sorted) {
            if (!o.visible || !(o instanceof Marker)) continue;
            Marker m = (Marker) o;
            float[] p = toScreen(m.position);
            Bitmap b = m.icon == null ? null : m.icon.getBitmap();
            if (b != null) {
                canvas.drawBitmap(b, p[0] - b.getWidth() * m.anchorX, p[1] - b.getHeight() * m.anchorY, null);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p[0], p[1], 12, paint);
            }
        }
        MyLocationData me = map.getLocationData();
        if (map.isMyLocationEnabled() && me != null) {
            float[] p = toScreen(new LatLng(me.latitude, me.longitude));
            paint.setColor(Color.rgb(0x33, 0x66, 0xFF));
            canvas.drawCircle(p[0], p[1], 10, paint);
        }
        InfoWindow w = map.getShownInfoWindow();
        if (w != null && w.bitmap != null && w.bitmap.getBitmap() != null) {
            Bitmap b = w.bitmap.getBitmap();
            float[] p = toScreen(w.position);
            canvas.drawBitmap(b, p[0] - b.getWidth() / 2f, p[1] + w.yOffset - b.getHeight(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.mapTouchListener != null) map.mapTouchListener.onTouch(event);
        // Only taps are acted on here: a drag or pinch never changes the map status, whereas the
        // SDK's map pans and zooms under these gestures by default.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < 20 && Math.abs(event.getY() - downY) < 20) {
                    tap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        InfoWindow w = map.getShownInfoWindow();
        if (w != null && w.bitmap != null && w.bitmap.getBitmap() != null && w.listener != null) {
            Bitmap b = w.bitmap.getBitmap();
            float[] p = toScreen(w.position);
            float left = p[0] - b.getWidth() / 2f, top = p[1] + w.yOffset - b.getHeight();
            if (x >= left && x <= left + b.getWidth() && y >= top && y <= top + b.getHeight()) {
                w.listener.onInfoWindowClick();
                return;
            }
        }
        List<Overlay> list = new ArrayList<>(map.overlays());
        for (int i = list.size() - 1; i >= 0; i--) {
            Overlay o = list.get(i);
            if (!(o instanceof Marker) || !o.visible) continue;
            Marker m = (Marker) o;
            float[] p = toScreen(m.position);
            Bitmap b = m.icon == null ? null : m.icon.getBitmap();
            float iconW = b == null ? 24 : b.getWidth(), iconH = b == null ? 24 : b.getHeight();
            float left = p[0] - iconW * m.anchorX, top = p[1] - iconH * m.anchorY;
            if (x >= left - 10 && x <= left + iconW + 10 && y >= top - 10 && y <= top + iconH + 10) {
                if (map.markerClickListener != null && map.markerClickListener.onMarkerClick(m)) return;
                break;
            }
        }
        if (map.mapClickListener != null) map.mapClickListener.onMapClick(fromScreen(x, y));
    }
}
