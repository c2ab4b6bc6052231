package com.belromex.yutianxia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.belromex.yutianxia.MainActivity;

/**
 * Hands a push notification that the user opened to MainActivity, which routes it by its type.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            MainActivity.displayFromPush(context, intent.getExtras().getString(JPushInterface.EXTRA_EXTRA));
        }
    }
}
