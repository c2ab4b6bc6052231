// Stand-in for the UMeng analytics SDK (com.umeng.analytics.MobclickAgent): page and session
// statistics counted in the process (page views per page name, resumed sessions).
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final Map<String, Integer> pageViews = new HashMap<>();
    private static String currentPage;
    private static int sessions;
    private static boolean resumed;

    public static synchronized void onPageStart(String page) {
        currentPage = page;
        Integer n = pageViews.get(page);
        pageViews.put(page, n == null ? 1 : n + 1);
    }

    public static synchronized void onPageEnd(String page) {
        if (page != null && page.equals(currentPage)) currentPage = null;
    }

    public static synchronized void onResume(Context context) {
        if (!resumed) sessions++;
        resumed = true;
    }

    public static synchronized void onPause(Context context) {
        resumed = false;
    }

    public static synchronized int getPageViews(String page) {
        Integer n = pageViews.get(page);
        return n == null ? 0 : n;
    }

    public static synchronized int getSessions() {
        return sessions;
    }
}
