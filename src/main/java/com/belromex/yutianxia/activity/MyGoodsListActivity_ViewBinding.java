/*
 * Finds MyGoodsListActivity's grid view in the layout at construction time and stores it in the
 * gridview field. unbind nulls that field again and may be called only once.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

/**
 * Binds MyGoodsListActivity's goods grid by id and clears it on unbind.
 */
public class MyGoodsListActivity_ViewBinding implements Unbinder {
  private MyGoodsListActivity target;

  @UiThread
  public MyGoodsListActivity_ViewBinding(MyGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoodsListActivity_ViewBinding(MyGoodsListActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a GridView; the quoted text names the
    // field in that error.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
  }
}
