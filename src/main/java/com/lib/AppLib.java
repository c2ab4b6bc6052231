package com.lib;

import android.content.Context;

import com.lib.utils.FileUtil;

/**
 * Entry of the small app library: keeps the application context, the debug switch and the
 * app's file folder.
 */
public class AppLib {
    private static Context context;
    private static boolean debug;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Names the app's folder, e.g. "/HeTianYu"; FileUtil keeps its files there.
     */
    public static void initFileUtil(String folderName) {
        FileUtil.init(context, folderName);
    }
}
