// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.ui.TXCloudVideoView): the video surface; it
// shows, as text, what the camera or player renders into it (preview, stream, paused, stopped).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TXCloudVideoView extends FrameLayout {
    private TextView frame;
    private boolean paused;
    private boolean destroyed;

    public TXCloudVideoView(Context context) {
        super(context);
        init(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        frame = new TextView(context);
        frame.setTextColor(Color.WHITE);
        frame.setGravity(Gravity.CENTER);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** What is rendered now, set by the pusher or player drawing into this view. */
    public void showFrame(String text) {
        frame.setText(text == null ? "" : text);
    }

    public CharSequence getFrameText() {
        return frame.getText();
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        destroyed = true;
        showFrame("");
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
