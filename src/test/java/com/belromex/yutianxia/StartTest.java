/*
 * Runs the app from its launcher into the main screen against the test server, checking both the
 * screens and the server's tables. The first test waits for the count-down text and the launcher's
 * started intent, opens MainActivity with it, then checks tabs, home texts, one new app_opens row,
 * no upgrade dialog and the push tag. The second follows both launcher taps, and the third checks
 * the unread dot after login.
 */
package com.belromex.yutianxia;

import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import com.belromex.yutianxia.activity.LauncherActivity;
import com.belromex.yutianxia.activity.ShopDetailsAcitvity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the launcher's splash and count-down, then the main screen with its five tabs. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherCountsDownThenMainShowsTabsAndHome() {
        // Read before the launcher opens, so the final check sees exactly the one row this launch
        // adds.
        int opens = server.db.table("app_opens").size();
        LauncherActivity launcher = open(LauncherActivity.class);
        waitFor(() -> text(launcher.findViewById(R.id.tv_cutdown)).contains("秒 跳过"));
        // The count-down ends by starting the next screen, whose intent next then takes.
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent intent = next(launcher);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        MainActivity main = open(MainActivity.class, intent);
        TabHost tabHost = (TabHost) main.findViewById(R.id.tabhost);
        assertEquals(5, tabHost.getTabWidget().getTabCount());
        String home = text(main.getWindow().getDecorView());
        assertTrue(home, home.contains("玉石王精品店") && home.contains("资讯"));
        assertEquals(opens + 1, server.db.table("app_opens").size());
        assertNull("no upgrade while the server's version is not newer", ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(JPushInterface.currentTags().toString(), JPushInterface.currentTags().contains("_v_1.0"));
    }

    @Test
    public void skipAndLaunchAdOpenMainAndTheAdsShop() {
        LauncherActivity launcher = open(LauncherActivity.class);
        // A tap on the splash image leaves early with an "ad" extra, which the main screen turns
        // into a start of the shop details.
        launcher.findViewById(R.id.iv_splash).performClick();
        Intent withAd = next(launcher);
        assertTrue(withAd.hasExtra("ad"));
        MainActivity main = open(MainActivity.class, withAd);
        idle(50);
        assertEquals(ShopDetailsAcitvity.class.getName(), next(main).getComponent().getClassName());

        LauncherActivity again = open(LauncherActivity.class);
        // A tap on the count-down text skips straight to the main screen, with no ad.
        again.findViewById(R.id.tv_cutdown).performClick();
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void unreadDotFollowsTheServersCount() {
        MainActivity main = open(MainActivity.class);
        loginAs(main, "13800000001");
        main.loadUnReadMsg();
        settle();
        // Child 4 is the fifth tab; its iv_tips dot shows once the server reports unread messages.
        assertEquals(View.VISIBLE, ((android.view.ViewGroup) ((TabHost) main.findViewById(R.id.tabhost)).getTabWidget()
                .getChildAt(4)).findViewById(R.id.iv_tips).getVisibility());
    }
}
