// Stand-in for the UMeng share SDK (com.umeng.socialize.UMShareAPI): whether a platform's app is
// installed, from a settable flag per platform (installed unless a test says otherwise).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;
    private static final Set<SHARE_MEDIA> notInstalled = EnumSet.noneOf(SHARE_MEDIA.class);

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        synchronized (notInstalled) {
            return !notInstalled.contains(platform);
        }
    }

    /** Test switch: whether the app of platform counts as installed (default true). */
    public static void setInstalled(SHARE_MEDIA platform, boolean installed) {
        synchronized (notInstalled) {
            if (installed) notInstalled.remove(platform);
            else notInstalled.add(platform);
        }
    }
}
