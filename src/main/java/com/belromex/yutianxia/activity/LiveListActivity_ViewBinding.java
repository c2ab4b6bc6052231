/*
 * Binds LiveListActivity's CommonTabLayout tab bar and AutoLoadListView from the given root. No
 * click bindings are made here, so unbind only nulls the two fields, and a second unbind throws.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.view.AutoLoadListView;

import com.flyco.tablayout.CommonTabLayout;

/**
 * Fills LiveListActivity's tab bar and room list. There are no click bindings, so unbind only
 * clears the fields.
 */
public class LiveListActivity_ViewBinding implements Unbinder {
  private LiveListActivity target;

  @UiThread
  public LiveListActivity_ViewBinding(LiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveListActivity_ViewBinding(LiveListActivity target, View source) {
    this.target = target;

    // Both lookups are required and type-checked. A missing view, or a view of another class at
    // either id, throws before the activity can use it.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.listview = null;
  }
}
