/*
 * Sets up the app on start: onCreate loads the session, derives debug mode and URLs, then starts
 * the networking, push, payment, map, share, chat and customer-service libraries in turn. A
 * lifecycle callback watches activity starts and runs a version check and a server-side
 * forced-logout check. Session holds the current user; login, register and logout update it and
 * then re-sync the JPush alias and tags, so push targeting follows the account. initDebug must run
 * before anything that reads Constants.DEBUG or BASE_URL, because Constants.initDebug is what
 * assigns them.
 */
package com.belromex.yutianxia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import cn.beecloud.BeeCloud;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mapapi.SDKInitializer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.lib.AppLib;
import com.lib.activity.ActivityManager;
import com.lib.utils.AppLog;
import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareAPI;
import com.belromex.yutianxia.activity.LauncherActivity;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.config.UMConfig;
import com.belromex.yutianxia.model.LogoutInfo;
import com.belromex.yutianxia.model.User;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.net.NSRequestManager;
import com.belromex.yutianxia.receiver.JChatEventReceiver;
import com.belromex.yutianxia.util.SystemUtil;
import com.belromex.yutianxia.util.VersionManager;

import io.jchat.android.JChatApplication;

import java.util.HashSet;
import java.util.Set;

public class HApplication extends ZCommLib {
    /**
     * Stores the current user, token and last login date; it stays null until onCreate loads it,
     * so the accessors below must not be called before then.
     */
    private Session session = null;
    private static HApplication app;
    private static JChatEventReceiver jChatEventReceiver;
    /**
     * Remembers the most recently started activity; null means the app has not yet been opened
     * past the launcher.
     */
    private Activity lastActivity;

    public static HApplication getInstance() {
        return app;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so that classes in secondary dex files can already be loaded when
        // onCreate runs.
        MultiDex.install(this);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any call below that goes through getInstance, such as isLogin.
        app = this;
        registerActivityLifecycleCallback();
        session = Session.load();
        ZCommLib.init(this);
        initDebug();
        AppLib.init(this);
        AppLib.setDebug(Constants.DEBUG);
        AppLib.initFileUtil(Constants.BASE_FOLDER);
        NSRequestManager.init(this, Constants.BASE_URL);
        JPushInterface.init(this);
        JPushInterface.setDebugMode(Constants.DEBUG);
        // Keeps at most five JPush notifications in the tray.
        JPushInterface.setLatestNotificationNumber(this, 5);
        syncJPush();
        BeeCloud.setSandbox(Constants.DEBUG);
        // The sandbox flag and the secret are chosen together: debug builds use the test secret,
        // release builds use the live one.
        if (Constants.DEBUG) {
            BeeCloud.setAppIdAndSecret(getString(R.string.BEE_CLOUD_APPID), getString(R.string.BEE_CLOUD_TEST_SECRET));
        } else {
            BeeCloud.setAppIdAndSecret(getString(R.string.BEE_CLOUD_APPID), getString(R.string.BEE_CLOUD_LIVE_SECRET));
        }
        SDKInitializer.initialize(getApplicationContext());
        UMShareAPI.get(this);
        Config.DEBUG = Constants.DEBUG;
        UMConfig.onCreate(this);
        initMeiqiaSDK();
        JChatApplication.onCreate(this, Constants.DEBUG);
        if (isLogin()) {
            User user = getCurrentUser();
            // The prefix keeps test and production chat accounts apart; for example, user_name
            // "lee" becomes "qa_u_lee" in debug and "pro_u_lee" in release, the same rule used in
            // login and getAlias.
            String username = (Constants.DEBUG ? "qa_u_" : "pro_u_") + user.getUser_name();
            JChatApplication.login(username);
        }

        jChatEventReceiver = new JChatEventReceiver(this);
    }

    private void initDebug() {
        // parseBoolean yields true only for "true" in any letter case; any other resource value
        // selects release mode.
        boolean DEBUG = Boolean.parseBoolean(getString(R.string.debug));
        Constants.initDebug(DEBUG);

    }

    private void registerActivityLifecycleCallback(){
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity mActivity) {

                // The first start of an activity other than LauncherActivity counts as an app
                // open. A start of a different activity only updates lastActivity. A second start
                // of the same instance, as when the app returns to the foreground on it, runs only
                // the view checks.
                if (lastActivity == null){
                    if(!(mActivity instanceof LauncherActivity)){
                        lastActivity = mActivity;
                        doAppActivity(mActivity);
                    }
                }else  if(lastActivity!=mActivity) {
                    lastActivity = mActivity;
                }else{
                    doViewActivity(mActivity);
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            public void doViewActivity(Activity mActivity) {
                AppLog.d("Tag","ViewActivity");
                doView(mActivity);
            }

            public void doAppActivity(Activity mActivity) {
                AppLog.d("Tag","AppActivity");
                doActivity(mActivity);
            }
        });
    }

    private void doView(Activity mActivity) {
        doComm(mActivity);
    }

    /**
     * Runs once per app open: the shared checks, a report through Api.appOpenClose, and, for a
     * logged-in user, a refresh of the stored user from the server.
     */
    private void doActivity(Activity mActivity) {

        doComm(mActivity);
        Api.appOpenClose();
        if (isLogin()) {
            Api.getUserInfo(new NSCallback<User>(mActivity, User.class) {
                @Override
                public void onSuccess(User user) {
                    HApplication.getInstance().saveUser(user);
                }
            });
        }
    }

    /**
     * Looks for a newer app version; for a logged-in user it also sends the last login date to the
     * server, and a reply with islogout equal to 1 logs the user out.
     */
    private void doComm(final Activity mActivity) {
        new VersionManager().checkVersion(mActivity);
        if(isLogin()) {
            Api.islogout(getInstance().getLastLoginDate(), new NSCallback<LogoutInfo>(mActivity, LogoutInfo.class) {
                @Override
                public void onSuccess(LogoutInfo logoutInfo) {
                    if (logoutInfo.getIslogout() == 1) {
                        getInstance().logout(mActivity);
                    }
                }
            });
        }

    }

    /**
     * Sets EMClient to wait for an explicit login and to fetch attachments and thumbnails by
     * itself.
     */
    private void initHXchat() {
        EMOptions options = new EMOptions();
        options.setAutoLogin(false);
        options.setAutoTransferMessageAttachments(true);
        options.setAutoDownloadThumbnail(true);
        //初始化
        EMClient.getInstance().init(this, options);
        //在做打包混淆时，关闭debug模式，避免消耗不必要的资源
        EMClient.getInstance().setDebugMode(Constants.DEBUG);
    }

    private void initMeiqiaSDK() {
        // 美洽sdk debug log开关
        MQManager.setDebugMode(Constants.DEBUG);

        // 获取在官网上申请的 App Key
        String appkey = getResources().getString(R.string.MEIQIA_APPKEY);
        // Both callbacks only log, so a failed init does not stop app start.
        MQConfig.init(this, appkey, new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
                AppLog.d("meiqia", "init success");
            }

            @Override
            public void onFailure(int code, String message) {
                AppLog.d("meiqia", "int failure message = " + message);
            }
        });

        // The look of the customer-service title bar is set right after init, using app resources.
        customMeiqiaSDK();
    }

    private void customMeiqiaSDK() {
        MQConfig.ui.titleGravity = MQConfig.ui.MQTitleGravity.LEFT;
        MQConfig.ui.backArrowIconResId = R.drawable.ic_back;
        MQConfig.ui.titleBackgroundResId = R.color.main_color;
        MQConfig.ui.titleTextColorResId = R.color.text_white;
    }

    /**
     * Registers the alias from getAlias and the version and OS tags with JPush; the callback only
     * logs the result code and message.
     */
    public void syncJPush() {
        String alias = getAlias();
        Set<String> tags = new HashSet<>();
        tags = setCommonTags(tags);
        JPushInterface.setAliasAndTags(getApplicationContext(), alias,
                tags, new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        AppLog.d("Notification", i + "," + s);
                    }
                });

    }


    private String getAlias() {
        String alias;
        if (isLogin()) {
            alias = (Constants.DEBUG ? "qa_u_" : "pro_u_") + HApplication.getInstance().getCurrentUser().getUser_name();

        } else {
            // A logged-out device uses its pseudo ID with dashes removed and the first eight
            // characters dropped; substring throws if fewer than eight remain.
            alias = SystemUtil.getUniquePsuedoID().replace("-", "").substring(8);
        }
        AppLog.d("TTT", "alias=" + alias);

        return alias;
    }

    private Set<String> setCommonTags(Set<String> tags) {
        // The version tag is "_v_" plus the app version, and the OS tag is "_o_2", taken from
        // Constants.OS_TYPE.
        tags.add("_v_" + VersionManager.getAppVersion(app));
        tags.add("_o_" + Constants.OS_TYPE);
        return tags;
    }

    /**
     * Needs onCreate to have created jChatEventReceiver first; it closes every activity and ends
     * the process with status 1.
     */
    public static void exit() {
        jChatEventReceiver.unRegisterEvent();
        ActivityManager.getScreenManager().popAllActivity();
        System.exit(1);
    }

    /**
     * The session is cleared before syncJPush, so getAlias falls back to the device-based alias.
     * The new task flag lets a non-activity context start MainActivity.
     */
    public void logout(Context context) {
        session.logout();
        syncJPush();
        ActivityManager.getScreenManager().popAllActivity();
        context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Unlike login, it does not sign in to JChat.
     */
    public void register(Context context, User user) {
        afterLogin(context, user);
    }

    public void login(Context context, User user) {
        String username = (Constants.DEBUG ? "qa_u_" : "pro_u_") + user.getUser_name();
        JChatApplication.login(username);
        afterLogin(context, user);
    }
    public void cleanUser() {
        session.logout();
    }

    /**
     * The user is saved before syncJPush so that getAlias sees a logged-in user and uses the
     * account alias.
     */
    public void afterLogin(Context context, User user) {
        session.saveUser(user);
        session.saveLastLoginDate();
        syncJPush();
        ActivityManager.getScreenManager().popLoginActivity();
    }

    public String getLastLoginDate() {
        return session.getLastLoginDate();
    }

    public String getToken() {
        return session.getToken();
    }

    public void saveUser(User user) {
        session.saveUser(user);
    }

    public static boolean isLogin() {
        // A missing user gives id 0, so this is false until a user with a positive id is saved.
        return getInstance().getMyUserId() > 0;
    }

    @Override
    public String getProjectName() {
        return "yutianxia";
    }

    @Override
    public User getCurrentUser() {
        return session.getUser();
    }

    @Override
    public int getMyUserId() {
        User user = getCurrentUser();
        return user == null ? 0 : user.getUser_id();
    }

    @Override
    public boolean isLogined() {
        return HApplication.getInstance().getMyUserId()>0;
    }

}
