// Stand-in for the BeeCloud payment SDK (cn.beecloud): the app id/secret and sandbox switch that
// BCPay checks before it takes a bill.
package cn.beecloud;

public class BeeCloud {
    static String appId;
    static String appSecret;
    static boolean sandbox;

    public static void setAppIdAndSecret(String appId, String appSecret) {
        BeeCloud.appId = appId;
        BeeCloud.appSecret = appSecret;
    }

    public static void setSandbox(boolean sandbox) {
        BeeCloud.sandbox = sandbox;
    }

    public static boolean isSandbox() {
        return sandbox;
    }

    public static String getAppId() {
        return appId;
    }
}
