/*
 * Sets up the Umeng social SDK. onCreate records the context, creates the shared instance and
 * registers the WeChat app key and secret read from string resources. getInstance returns null
 * until onCreate has run, and each onCreate call replaces the instance.
 */
package com.belromex.yutianxia.config;

import android.content.Context;

import com.umeng.socialize.PlatformConfig;
import com.belromex.yutianxia.R;

/**
 * 友盟组件配置
 */
public class UMConfig {

    private static UMConfig instance;
    private static Context applicationContext;


    public static void onCreate(Context context) {
        applicationContext = context;
        instance = new UMConfig();
        addCustomPlatforms(context);
    }

    public static UMConfig getInstance() {
        return instance;
    }


    private static void addCustomPlatforms(Context context) {
        PlatformConfig.setWeixin(context.getResources().getString(R.string.WX_APPKEY), context.getResources().getString(R.string.WX_APPSECRET));
    }
}
