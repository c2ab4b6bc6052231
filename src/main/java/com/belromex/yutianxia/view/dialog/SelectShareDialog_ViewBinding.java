/*
 * Wires click handling for SelectShareDialog: the constructor looks up three required views in the
 * dialog's layout and gives each a debounced click listener that calls onWxShare, onCircleShare or
 * close on the dialog. Each view is kept in a field so unbind can detach its listener later.
 * Binding must happen once the views exist, and unbind may run only once.
 */
package com.belromex.yutianxia.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class SelectShareDialog_ViewBinding implements Unbinder {
    private SelectShareDialog target;

    private View view2131624479;
    private View view2131624480;
    private View view2131624466;

    @UiThread
    public SelectShareDialog_ViewBinding(SelectShareDialog target) {
        // Searches from the dialog window's decor view, so the dialog's content must already be
        // set or the required-view lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectShareDialog_ViewBinding(final SelectShareDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'onWxShare'");
        view2131624479 = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap shares only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWxShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_circle, "method 'onCircleShare'");
        view2131624480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCircleShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dialog_cancel, "method 'close'");
        view2131624466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws because target is nulled on the first; removing the listeners stops
        // the views from calling into the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131624479.setOnClickListener(null);
        view2131624479 = null;
        view2131624480.setOnClickListener(null);
        view2131624480 = null;
        view2131624466.setOnClickListener(null);
        view2131624466 = null;
    }
}
