/*
 * Delivers one empty message (what 0) to the given Handler after startTimer's delay in
 * milliseconds; the task calls stopTimer first, clearing any other queued copy, so repeated starts
 * send only once.
 */
package com.belromex.yutianxia.util;

import android.os.Handler;

public class TimerUtil {
    private Handler handler;
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            stopTimer();
            handler.sendEmptyMessage(0);
        }
    };

    public TimerUtil(Handler handler) {
        this.handler = handler;
    }

    public TimerUtil startTimer(int time) {
        handler.postDelayed(task, time);
        return this;
    }

    public TimerUtil stopTimer() {
        handler.removeCallbacks(task);
        return this;
    }

}
