// Stand-in for PhotoView (com.bm.library.PhotoView): an ImageView that, once enable()d, zooms with a
// double tap (1x <-> 2x around the tap point) and with a two-finger pinch (1x to 4x).
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private boolean zoomEnabled;
    private float scale = 1f;
    private final GestureDetector tapDetector;
    private final ScaleGestureDetector pinchDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setPivotX(e.getX());
                setPivotY(e.getY());
                setScale(scale > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
        pinchDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                setPivotX(d.getFocusX());
                setPivotY(d.getFocusY());
                setScale(scale * d.getScaleFactor());
                return true;
            }
        });
    }

    public void enable() {
        zoomEnabled = true;
    }

    public void disenable() {
        zoomEnabled = false;
        setScale(1f);
    }

    public boolean isEnable() {
        return zoomEnabled;
    }

    public float getScale() {
        return scale;
    }

    private void setScale(float s) {
        scale = Math.max(1f, Math.min(4f, s));
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) return super.onTouchEvent(event);
        pinchDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        return true;
    }
}
