package com.belromex.yutianxia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.AppModel;
import com.belromex.yutianxia.net.NSCallback;

/**
 * Asks the server whether a newer version exists and offers its download.
 */
public class VersionManager {

    /**
     * Sends this build's version code; when the server answers is_upgrade 1, a dialog offers to
     * open download_url in the browser.
     */
    public void checkVersion(final Activity activity) {
        Api.appupgrade(getVersionCode(activity), new NSCallback<AppModel>(activity, AppModel.class) {
            @Override
            public void onSuccess(final AppModel appModel) {
                if (appModel != null && appModel.getIs_upgrade() == 1) {
                    new AlertDialog.Builder(activity).setTitle("发现新版本").setMessage("是否下载新版本 ?")
                            .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appModel.getDownload_url())));
                                }
                            }).setNegativeButton("以后再说", null).show();
                }
            }
        });
    }

    /**
     * The version name of this build, e.g. "1.0.3"; empty when the package is not found.
     */
    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
