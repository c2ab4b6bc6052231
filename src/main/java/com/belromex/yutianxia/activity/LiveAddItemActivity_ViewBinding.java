/*
 * Looks up the shop and goods lists of LiveAddItemActivity under a root view and assigns them to
 * its fields; it fails if either is missing or is not an AutoLoadListView. unbind nulls both
 * fields and throws if called a second time.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.view.AutoLoadListView;

public class LiveAddItemActivity_ViewBinding implements Unbinder {
    private LiveAddItemActivity target;

    @UiThread
    public LiveAddItemActivity_ViewBinding(LiveAddItemActivity target) {
        // The decor view is the lookup root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveAddItemActivity_ViewBinding(LiveAddItemActivity target, View source) {
        this.target = target;

        target.shopList = Utils.findRequiredViewAsType(source, R.id.shopList, "field 'shopList'", AutoLoadListView.class);
        target.itemList = Utils.findRequiredViewAsType(source, R.id.itemList, "field 'itemList'", AutoLoadListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveAddItemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopList = null;
        target.itemList = null;
    }
}
