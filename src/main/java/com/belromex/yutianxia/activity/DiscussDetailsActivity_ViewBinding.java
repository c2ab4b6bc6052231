/*
 * Connects a DiscussDetailsActivity's list, offer button and shop-name label to its fields. It
 * routes taps on the button to discuss through a debounced listener. unbind clears these fields
 * and the listener, and it throws if called twice.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class DiscussDetailsActivity_ViewBinding implements Unbinder {
  private DiscussDetailsActivity target;

  private View view2131624197;

  @UiThread
  public DiscussDetailsActivity_ViewBinding(DiscussDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussDetailsActivity_ViewBinding(final DiscussDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The button view is found once and used both as the btDiscuss field and as the click target.
    // That is why the description names both.
    view = Utils.findRequiredView(source, R.id.bt_discuss, "field 'btDiscuss' and method 'discuss'");
    target.btDiscuss = Utils.castView(view, R.id.bt_discuss, "field 'btDiscuss'", Button.class);
    view2131624197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.discuss();
      }
    });
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tvShopname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussDetailsActivity target = this.target;
    // target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.btDiscuss = null;
    target.tvShopname = null;

    // Removing the listener ensures the button stops holding the listener, which captures the
    // activity.
    view2131624197.setOnClickListener(null);
    view2131624197 = null;
  }
}
