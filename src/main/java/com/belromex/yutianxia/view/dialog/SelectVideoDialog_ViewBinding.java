/*
 * Connects SelectVideoDialog to its layout: the constructor stores the title text view in the
 * dialog's title field, then finds three required views and gives each a debounced click listener
 * that calls onLocal, onRecord or close. The clickable views are kept in fields so unbind can
 * detach their listeners.
 */
package com.belromex.yutianxia.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class SelectVideoDialog_ViewBinding implements Unbinder {
    private SelectVideoDialog target;

    private View view2131624481;
    private View view2131624482;
    private View view2131624456;

    @UiThread
    public SelectVideoDialog_ViewBinding(SelectVideoDialog target) {
        // Searches the dialog window's decor view, so the dialog's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectVideoDialog_ViewBinding(final SelectVideoDialog target, View source) {
        this.target = target;

        // A missing view at this id, or one that is not a TextView, throws here instead of leaving
        // title null.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_dialog_local, "method 'onLocal'");
        view2131624481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocal();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dialog_recode, "method 'onRecord'");
        view2131624482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout, "method 'close'");
        view2131624456 = view;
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
        // Copying target to a local before nulling the field lets the dialog's title still be
        // cleared; a second call throws.
        SelectVideoDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;

        view2131624481.setOnClickListener(null);
        view2131624481 = null;
        view2131624482.setOnClickListener(null);
        view2131624482 = null;
        view2131624456.setOnClickListener(null);
        view2131624456 = null;
    }
}
