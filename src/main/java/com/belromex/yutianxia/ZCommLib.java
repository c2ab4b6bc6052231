package com.belromex.yutianxia;

import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.belromex.yutianxia.model.User;

/**
 * Application base that holds one instance set by init. getInstance logs an error and returns null
 * if init was never called.
 */
public abstract class ZCommLib extends MultiDexApplication {
    private static ZCommLib commLib;
    public static void init(ZCommLib lib) {
        commLib = lib;
    }

    public static ZCommLib getInstance() {
        if (commLib == null) {
            Log.e("TTT", "ZCommLib未初始化");
        }
        return commLib;
    }
    abstract public int getMyUserId();
    abstract public String getProjectName();
    abstract public boolean isLogined();
    abstract public User getCurrentUser();
}
