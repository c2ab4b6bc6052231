/*
 * Returns the device ID reported by TelephonyManager; reading it needs READ_PHONE_STATE
 * permission, and it may be null.
 */
package com.belromex.yutianxia.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneUtil {
    public static String getIMEI(Context context){
        TelephonyManager TelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String szImei = TelephonyMgr.getDeviceId();
        return szImei;
    }
}
