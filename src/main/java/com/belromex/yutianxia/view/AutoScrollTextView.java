/*
 * Draws a one-line marquee. init measures the text and the width and must run before startScroll,
 * because onDraw falls back to the plain TextView while paint is null. Each frame draws the text
 * at x = viewWidth - step. Once started, it then adds 1.5 pixels to step and invalidates again, so
 * the text slides left a little every frame.
 */
package com.belromex.yutianxia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A one-line notice that scrolls its text from right to left, again and again.
 */
public class AutoScrollTextView extends TextView {
    private float textLength;
    private float viewWidth;
    private float step;
    private float y;
    private boolean isStarting;
    private Paint paint;
    private String text = "";

    public AutoScrollTextView(Context context) {
        super(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Measures the text against the view (or the screen, before layout) to set up the scroll.
     */
    public void init(WindowManager windowManager) {
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        text = getText().toString();
        textLength = paint.measureText(text);
        viewWidth = getWidth();
        if (viewWidth == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            viewWidth = metrics.widthPixels;
        }
        step = 0;
        // y is the baseline for drawText, so text size plus top padding puts the glyphs just below
        // the padding.
        y = getTextSize() + getPaddingTop();
    }

    public void startScroll() {
        isStarting = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paint == null) {
            super.onDraw(canvas);
            return;
        }
        canvas.drawText(text, viewWidth - step, y, paint);
        if (!isStarting) {
            return;
        }
        step += 1.5f;
        // Wraps once the text's right edge has left the view. For example, with width 1080 and
        // text 400, step resets after passing 1480 and the text enters again from the right.
        if (step > viewWidth + textLength) {
            step = 0;
        }
        invalidate();
    }
}
