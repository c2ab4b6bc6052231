package com.belromex.yutianxia;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Robolectric's own TabHost and TabSpec shadows put tab indicators into the TabHost instead of its
 * TabWidget; this empty shadow replaces it, so the framework's TabHost runs as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends org.robolectric.shadows.ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
