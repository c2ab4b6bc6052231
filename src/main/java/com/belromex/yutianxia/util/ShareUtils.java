package com.belromex.yutianxia.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.lib.utils.AppTips;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares local images to WeChat through its own share screens, without the share SDK.
 */
public class ShareUtils {

    private static final String WX_PACKAGE = "com.tencent.mm";

    /**
     * Moments: up to nine images with the text as their description.
     */
    public static void share9PicsToWXCircle(Context context, String text, List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(uri(context, path));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setComponent(new ComponentName(WX_PACKAGE, "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra("Kdescription", text);
        start(context, intent);
    }

    /**
     * A chat friend: one image.
     */
    public static void sharePicToFriendNoSDK(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(WX_PACKAGE, "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri(context, path));
        start(context, intent);
    }

    /** A file of the app's folder as a content: URI that WeChat may read. */
    private static Uri uri(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppTips.showToast("您未安装微信");
        }
    }
}
