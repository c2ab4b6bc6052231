package io.jchat.android;

import android.content.Context;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.lib.utils.AppLog;

/**
 * Starts the chat SDK with the app and signs the app's user in to it. The chat account is named
 * after the app's user, so the user name is also its password.
 */
public class JChatApplication {

    public static void onCreate(Context context, boolean debug) {
        JMessageClient.init(context);
        JMessageClient.setDebugMode(debug);
    }

    public static void login(String username) {
        JMessageClient.login(username, username, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                AppLog.d("JChat", "login " + responseCode + "," + responseMessage);
            }
        });
    }
}
