/*
 * Binds a TabMenuView's image, text and tips fields to required child views found under the given
 * source view, and clears those fields again on unbind. A missing or wrongly typed child makes
 * construction throw.
 */
package com.belromex.yutianxia.view.titlebar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class TabMenuView_ViewBinding implements Unbinder {
    private TabMenuView target;

    @UiThread
    public TabMenuView_ViewBinding(TabMenuView target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.iv_tab_view, "field 'image'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.tv_tab_text, "field 'text'", TextView.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'tips'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the view's fields be cleared after target is set to null; calling
        // unbind twice throws.
        TabMenuView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.text = null;
        target.tips = null;
    }
}
