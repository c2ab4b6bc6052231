package com.belromex.yutianxia.net;

import android.content.Context;

/**
 * Holds the server's base url (Constants.BASE_URL) that every request path is added to.
 */
public class NSRequestManager {
    private static Context context;
    private static String baseUrl;

    public static void init(Context ctx, String url) {
        context = ctx;
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
