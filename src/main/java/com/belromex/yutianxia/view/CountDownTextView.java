/*
 * Counts a number of seconds down and shows it as HH:MM:SS. A java.util.Timer thread decrements
 * leftTime each second and posts 100 (redraw) or -100 (stop) to the Handler, which touches the
 * text on its own thread; stopCountDown cancels the timer and is also run on detach.
 */
package com.belromex.yutianxia.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 说明：倒计时
 */
public class CountDownTextView extends TextView {
    private boolean isCountDown = false;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    setText(formatText());
                    break;
                case -100:
                    stopCountDown();
                    break;
            }
        }
    };
    private Timer timer;
    private TimerTask timerTask;
    private long leftTime;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopCountDown() {
        setText("00:00:00");
        if (timer != null && timerTask != null) {
            timerTask.cancel();
            timer.cancel();
            timerTask = null;
            timer = null;
        }
        isCountDown = false;
    }

    /**
     * A view taken off its window (its screen closed) stops its timer, so the timer thread no
     * longer ticks on or holds the view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountDown();
    }

    public void startCountDown(long time) {
        // A call while already counting is ignored, so the new time is dropped until stopCountDown
        // clears isCountDown.
        if (!isCountDown) {
            leftTime = time;
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The first run is immediate (delay 0), so startCountDown(3) shows 00:00:02,
                    // 00:00:01, 00:00:00, then stops when leftTime reaches -1.
                    leftTime--;
                    if (leftTime < 0) {
                        handler.sendEmptyMessage(-100);
                    } else {
                        handler.sendEmptyMessage(100);
                    }
                }
            };
            timer.schedule(timerTask, 0, 1000);
            isCountDown = true;
        }
    }

    private String formatText() {
        // Example: leftTime 3725 gives 1 hour, 2 minutes, 5 seconds, shown as 01:02:05; hours
        // above 99 print all their digits.
        long hour = leftTime / (60 * 60);
        long min = (leftTime - hour * 60 * 60) / 60;
        long scond = leftTime - hour * 60 * 60 - min * 60;
        String text = (hour > 9 ? ("" + hour) : "0" + hour) + ":"
                + (min > 9 ? (min + "") : "0" + min) + ":"
                + (scond > 9 ? (scond + "") : "0" + scond);
        return text;
    }
}
