package com.belromex.yutianxia.util;

import android.os.Build;

import java.util.UUID;

/**
 * Device helpers.
 */
public class SystemUtil {

    /**
     * A device id that needs no permission: a UUID built from the build properties and the
     * serial, the same on every call on one device. It has the form
     * "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx".
     */
    public static String getUniquePsuedoID() {
        String devIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
        String serial = Build.SERIAL;
        if (serial == null) {
            serial = "serial";
        }
        return new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
    }
}
