package com.belromex.yutianxia;

import android.content.Intent;

import com.belromex.yutianxia.activity.LauncherActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void launcherCountsDownThenOpensMain() {
        LauncherActivity launcher = open(LauncherActivity.class);
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent main = next(launcher);
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = open(MainActivity.class, main);
        System.out.println(text(activity.getWindow().getDecorView()));
    }
}
