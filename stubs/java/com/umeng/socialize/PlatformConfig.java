// Stand-in for the UMeng share SDK (com.umeng.socialize.PlatformConfig): the WeChat app id and secret.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId;
    private static String weixinSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
        weixinSecret = appSecret;
    }

    public static String getWeixinId() {
        return weixinId;
    }
}
