package com.belromex.yutianxia.util;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Countdown reported through a Handler. Each tick sends CUTING with arg1 set to the seconds left.
 * When the count reaches zero it sends DOWN once and stops.
 */
public class CutDownUtil {
	final public static int DOWN=1100;
	final public static int CUTING=1101;
	private int time=0;
	private Handler handler;
	private Timer TOut=null;

	public CutDownUtil(Handler handler){
		super();
		this.handler=handler;
	}
	public synchronized void startTimer(int time){
		this.time=time;
		// Calling startTimer again cancels the running timer and restarts from the new value.
		if(TOut!=null){
			stopTimer();
		}
		final Timer timer = TOut = new Timer();
		// The first tick comes after 100 ms, then one every second. startTimer(3) sends 3, 2 and
		// 1, then DOWN at about 3.1 s. Ticks run on the Timer thread, not the Handler's, and a
		// tick of a timer that has since been stopped or replaced does nothing.
		TOut.schedule(new TimerTask() {
			@Override
			public void run() {
				synchronized (CutDownUtil.this) {
					if (TOut != timer) {
						return;
					}
					if (CutDownUtil.this.time<=0) {
						handler.sendEmptyMessage(DOWN);
						stopTimer();
					}else {
						Message message=handler.obtainMessage();
						message.arg1=CutDownUtil.this.time;
						message.what=CUTING;
						handler.sendMessage(message);
						CutDownUtil.this.time--;
					}
				}
			}
		}, 100, 1000);
	}

	public synchronized void stopTimer() {
		if (TOut!=null){
			TOut.cancel();
            TOut = null;
		}
	}
}
