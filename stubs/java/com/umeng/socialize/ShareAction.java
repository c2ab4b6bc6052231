// Stand-in for the UMeng share SDK (com.umeng.socialize.ShareAction): a share that is recorded in
// the static list SHARED (what, where, from which screen) and reported through the listener on the
// main thread: onStart, then onResult, or onError when the platform's app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    /** Every share made, oldest first. */
    public static final List<ShareAction> SHARED = Collections.synchronizedList(new ArrayList<ShareAction>());

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private Object media;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final boolean installed = platform != null && UMShareAPI.get(activity).isInstall(activity, platform);
        if (installed) SHARED.add(this);
        if (listener == null) return;
        final UMShareListener l = listener;
        final SHARE_MEDIA p = platform;
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                l.onStart(p);
                if (installed) l.onResult(p);
                else l.onError(p, new IllegalStateException("app of " + p + " not installed"));
            }
        });
    }

    public Activity getActivity() {
        return activity;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    /** The UMImage or UMWeb shared, or null. */
    public Object getMedia() {
        return media;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "ShareAction{" + platform + ", " + media + ", " + text + "}";
    }
}
