/*
 * Reads display metrics from the context's resources: the width in pixels, and dp converted to px
 * by the density scale, rounded.
 */
package com.lib.utils;

import android.content.Context;

/**
 * Screen size and dp conversion.
 */
public class DensityUtil {
    public static int screenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
