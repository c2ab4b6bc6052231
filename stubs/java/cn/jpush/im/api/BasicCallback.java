// Stand-in for the JMessage SDK (cn.jpush.im): the result callback of chat calls (0 = success).
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
