/*
 * Splash screen that shows a bundled image and starts a countdown timer built with 3. Messages
 * from that timer rewrite a "skip" label on each tick and, when it finishes, open MainActivity and
 * close this screen. Meanwhile a launch ad is requested, and when it arrives its image replaces
 * the splash. Tapping the ad stops the timer and opens MainActivity with the ad attached. Tapping
 * the label stops the timer and goes on without an ad.
 */
package com.belromex.yutianxia.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.MainActivity;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.LaunchAd;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.util.CutDownUtil;

public class LauncherActivity extends CommonActivity {

    @BindView(R.id.iv_splash)//启动背景
    ImageView ivSplash;
    @BindView(R.id.tv_cutdown)
    TextView tvCutdown;//倒计时

    @Override
    protected int getContentView() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void onViewCreated() {
        setTitleBarDisable();
        // The timer starts before the ad request, so the app moves on even if the ad never
        // arrives.
        cutDownUtil.startTimer(3);

        Picasso.with(mActivity).load(R.drawable.launcher).into(ivSplash);
        Api.getLaunchAd(new NSCallback<LaunchAd>(mActivity, LaunchAd.class) {
            @Override
            public void onSuccess(final LaunchAd launchAd) {
                // The placeholder keeps the bundled splash on screen while the remote ad image
                // loads.
                Picasso.with(mActivity).load(launchAd.getLaunch_image()).placeholder(R.drawable.launcher).into(ivSplash);
                ivSplash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The timer is stopped first so its finishing message cannot start
                        // MainActivity a second time.
                        cutDownUtil.stopTimer();
                        startActivity(launchAd);
                    }
                });

            }
        });
    }

    /**
     * 3秒倒计时..
     */
    CutDownUtil cutDownUtil = new CutDownUtil(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CutDownUtil.DOWN: // countdown finished
                    startActivity();
                    break;
                case CutDownUtil.CUTING: // remaining seconds changed
                    int time = msg.arg1;
                    // The label is shown and rewritten on each tick; for example, arg1 of 2 gives
                    // "2秒 跳过".
                    if (null != tvCutdown) {
                        tvCutdown.setVisibility(View.VISIBLE);
                        tvCutdown.setText(time + "秒 跳过");
                    }
                    break;
            }
        }
    });

    @OnClick(R.id.tv_cutdown)
    public void stopCutdown() {
        cutDownUtil.stopTimer();
        startActivity();
    }

    /**
     * Both overloads call finish(), so pressing back in MainActivity does not return to the
     * splash.
     */
    private void startActivity() {
        startActivity(new Intent(mActivity, MainActivity.class));
        finish();
    }
    private void startActivity(LaunchAd ad) {
        // putExtra accepts this object only because LaunchAd is Serializable or Parcelable;
        // MainActivity reads it under the key "ad".
        startActivity(new Intent(mActivity, MainActivity.class).putExtra("ad", ad));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left before the count-down ended (back): MainActivity is not started afterwards.
        cutDownUtil.stopTimer();
    }


}
