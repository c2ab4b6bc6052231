/*
 * Gives NewslistActivity its AutoLoadListView from the layout when constructed and takes it away
 * again on unbind, which refuses a second call.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.view.AutoLoadListView;

/**
 * Binds NewslistActivity's paged news list by id and clears it on unbind.
 */
public class NewslistActivity_ViewBinding implements Unbinder {
  private NewslistActivity target;

  @UiThread
  public NewslistActivity_ViewBinding(NewslistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewslistActivity_ViewBinding(NewslistActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewslistActivity target = this.target;
    // target doubles as the bound flag: it is null only after unbind, so a second unbind fails
    // here instead of quietly nulling the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
