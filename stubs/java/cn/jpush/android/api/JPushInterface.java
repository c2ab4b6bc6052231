// Stand-in for the JPush SDK (cn.jpush.android.api): push registration with the alias and tags
// kept in the process, and the broadcast actions/extras a push receiver reads. The push server
// side is openNotification(...), which opens a notification as the device would after the user taps it.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static Context appContext;
    private static boolean debugMode;
    private static int latestNotificationNumber = 5;
    private static String alias;
    private static Set<String> tags = new LinkedHashSet<>();
    private static final AtomicInteger notificationIds = new AtomicInteger();

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        latestNotificationNumber = maxNum;
    }

    /** Keeps the alias and tags (null leaves a value as it is) and reports them back on the main thread. */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        final int code;
        if (appContext == null) {
            code = 6001; // not initialised
        } else {
            code = 0;
            synchronized (JPushInterface.class) {
                if (alias != null) JPushInterface.alias = alias;
                if (tags != null) JPushInterface.tags = new LinkedHashSet<>(tags);
            }
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, alias, tags);
                }
            });
        }
    }

    /** The alias last set through setAliasAndTags (null if none). */
    public static synchronized String currentAlias() {
        return alias;
    }

    /** The tags last set through setAliasAndTags. */
    public static synchronized Set<String> currentTags() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static int getLatestNotificationNumber() {
        return latestNotificationNumber;
    }

    /**
     * Push server and notification shade: a notification with this title, alert and extras (the JSON
     * string the app server sends) is tapped by the user, so the app gets ACTION_NOTIFICATION_OPENED.
     * Returns the notification id.
     */
    public static int openNotification(Context context, String title, String alert, String extraJson) {
        int id = notificationIds.incrementAndGet();
        Intent intent = new Intent(ACTION_NOTIFICATION_OPENED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_NOTIFICATION_ID, id);
        intent.putExtra(EXTRA_NOTIFICATION_TITLE, title);
        intent.putExtra(EXTRA_ALERT, alert);
        intent.putExtra(EXTRA_EXTRA, extraJson);
        context.sendBroadcast(intent);
        return id;
    }
}
