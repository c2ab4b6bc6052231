/*
 * Gives ShortVideoMyActivity its AutoLoadListView from the layout at construction and clears that
 * field on unbind.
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
 * Binds ShortVideoMyActivity's paged video list by id and clears it on unbind.
 */
public class ShortVideoMyActivity_ViewBinding implements Unbinder {
  private ShortVideoMyActivity target;

  @UiThread
  public ShortVideoMyActivity_ViewBinding(ShortVideoMyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoMyActivity_ViewBinding(ShortVideoMyActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not an AutoLoadListView, so the layout
    // must use that class for listview.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoMyActivity target = this.target;
    // A second unbind throws here rather than clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
