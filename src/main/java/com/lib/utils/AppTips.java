package com.lib.utils;

import android.widget.Toast;

import com.lib.AppLib;

/**
 * Short toasts through the application context.
 */
public class AppTips {
    public static void showToast(String msg) {
        Toast.makeText(AppLib.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
