// Stand-in for the JMessage SDK (cn.jpush.im): a chat call's callback that also carries a result.
package cn.jpush.im.android.api.callback;

public abstract class RequestCallback<T> {
    public abstract void gotResult(int responseCode, String responseMessage, T result);
}
