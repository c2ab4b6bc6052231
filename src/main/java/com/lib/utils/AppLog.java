package com.lib.utils;

import android.util.Log;

import com.lib.AppLib;

/**
 * Debug log that writes only when AppLib is in debug mode.
 */
public class AppLog {
    public static void d(String tag, String msg) {
        if (AppLib.isDebug()) {
            Log.d(tag, msg);
        }
    }
}
