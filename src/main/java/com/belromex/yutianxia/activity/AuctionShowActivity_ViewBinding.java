/*
 * Binds AuctionShowActivity's list view and two tab underline views from the given root. No
 * listeners are set, so unbind only nulls the three fields, and it can run once.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

/**
 * Fills AuctionShowActivity's list and tab underlines. There are no click bindings, so unbind
 * only clears the fields.
 */
public class AuctionShowActivity_ViewBinding implements Unbinder {
  private AuctionShowActivity target;

  @UiThread
  public AuctionShowActivity_ViewBinding(AuctionShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionShowActivity_ViewBinding(AuctionShowActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // findRequiredView returns an untyped View, so no cast check is done for the tab lines. A
    // missing id still throws, with the field name in the message.
    target.tabLine1 = Utils.findRequiredView(source, R.id.tab_line1, "field 'tabLine1'");
    target.tabLine2 = Utils.findRequiredView(source, R.id.tab_line2, "field 'tabLine2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.tabLine1 = null;
    target.tabLine2 = null;
  }
}
