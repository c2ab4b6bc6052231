/*
 * Base activity that, on creation, pushes itself onto a shared activity stack and registers as a
 * message event receiver, locks portrait orientation, and caches screen metrics for subclasses.
 * onDestroy undoes both registrations.
 */
package io.jchat.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;

import cn.jpush.im.android.api.JMessageClient;

import com.lib.activity.ActivityManager;

public class BaseActivity extends Activity {
    private static final String TAG = "BaseActivity";

    public Context mContext;
    protected float mDensity;
    protected int mDensityDpi;
    protected int mWidth;
    protected int mHeight;
    protected int mAvatarSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityManager.getScreenManager().pushActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //注册接受消息receiver
        JMessageClient.registerEventReceiver(this);


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDensity = dm.density;
        mDensityDpi = dm.densityDpi;
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        // Converts 50 density-independent pixels to physical pixels, e.g. 100 px at density 2.0.
        mAvatarSize = (int) (50 * mDensity);
    }


    @Override
    protected void onDestroy() {
        // Both registrations are undone before superclass teardown, so the activity stops
        // receiving message events while it is being destroyed.
        ActivityManager.getScreenManager().popActivity(this);
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }

}
