package com.belromex.yutianxia;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import appserver.AppServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the app server stand-in on 127.0.0.1. The server is
 * started once, before the Application is created, and the `yutianxia.server` setting points the
 * app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static AppServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = AppServer.start(0);
        }
        System.setProperty("yutianxia.server", server.url());
    }

    /**
     * ButterKnife turns clicks off after each click and on again from a task posted to the view;
     * a test that ends before that task runs would leave every later test's clicks off.
     */
    @org.junit.Before
    public void resetServer() {
        server.reset();
        cn.beecloud.BCPay.testPaid = false;
        cn.beecloud.BCPay.lastBill = null;
    }

    private static final java.util.Map<String, appserver.Route> failed = new java.util.HashMap<>();

    /** Until the test ends, the server answers the api path (e.g. "/goods_list") with an error. */
    public static void failPath(String path) {
        java.util.Map<String, appserver.Route> routes = org.robolectric.util.ReflectionHelpers.getField(server, "routes");
        appserver.Route old = routes.put(path, c -> {
            throw new appserver.Fail(500, "服务器错误");
        });
        if (!failed.containsKey(path)) failed.put(path, old);
    }

    @org.junit.After
    public void restoreRoutes() {
        java.util.Map<String, appserver.Route> routes = org.robolectric.util.ReflectionHelpers.getField(server, "routes");
        routes.putAll(failed);
        failed.clear();
    }

    @org.junit.Before
    public void enableClicks() {
        reenableClicks();
    }

    public static void reenableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; network answers arrive meanwhile. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending network calls answer and their callbacks run, until the app's client is idle. */
    public static void settle() {
        okhttp3.Dispatcher d = com.lib.net.OkHttpClientMr.getInstance().getOkHttpClient().dispatcher();
        for (int calm = 0; calm < 3; ) {
            waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
            calm = d.runningCallsCount() + d.queuedCallsCount() == 0 ? calm + 1 : 0;
            idle(20);
        }
    }

    private static final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        settle();
        return c.get();
    }

    /** Closes the screens a test opened, so none stays subscribed to the next test's events. */
    @org.junit.After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            if (c.get().isDestroyed()) continue;
            try {
                c.pause().stop();
            } catch (RuntimeException notResumed) {
                // paused or stopped by a later screen already
            }
            c.destroy();
        }
        opened.clear();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen));
    }

    /** The intent of the next screen that the activity started. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** All text visible below the view, one line per TextView. */
    public static String text(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), sb);
        }
    }

    /**
     * Logs in through the app's own log-in request and HApplication.login, as LoginActivity does
     * (seed users have password 123456, see appserver.AppServer).
     */
    public static com.belromex.yutianxia.model.User loginAs(final android.app.Activity activity, String phone) {
        final com.belromex.yutianxia.model.User[] got = new com.belromex.yutianxia.model.User[1];
        com.belromex.yutianxia.api.Api.login(phone, "123456",
                new com.belromex.yutianxia.net.NSCallback<com.belromex.yutianxia.model.User>(activity, com.belromex.yutianxia.model.User.class) {
                    @Override
                    public void onSuccess(com.belromex.yutianxia.model.User user) {
                        HApplication.getInstance().login(activity, user);
                        got[0] = user;
                    }
                });
        waitFor(() -> got[0] != null);
        return got[0];
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
