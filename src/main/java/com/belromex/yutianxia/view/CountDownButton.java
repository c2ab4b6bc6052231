/*
 * A button that locks itself during a countdown. startCountDown saves the current text, disables
 * the button and starts a 60-second CountDownTimer that ticks each second. Each tick shows the
 * seconds left, and onFinish restores the saved text and enables the button.
 */
package com.belromex.yutianxia.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The get-code button: after a code is sent it counts down 60 seconds, disabled, then shows its
 * own text again.
 */
public class CountDownButton extends Button {
    private static final int SECONDS = 60;
    private CharSequence normalText;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDown() {
        normalText = getText();
        setEnabled(false);
        new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining milliseconds up, so 59990 ms shows 60 and a last tick of
                // 400 ms shows 1 rather than 0.
                setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                setText(normalText);
                setEnabled(true);
            }
        }.start();
    }
}
