/*
 * Hands SelectAreaActivity its area ListView from the layout on construction; unbind sets the
 * field back to null and can be called only once.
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
 * Binds SelectAreaActivity's area list by id and clears it on unbind.
 */
public class SelectAreaActivity_ViewBinding implements Unbinder {
  private SelectAreaActivity target;

  @UiThread
  public SelectAreaActivity_ViewBinding(SelectAreaActivity target) {
    // The one-argument form binds against the whole window's decor view, so the activity's content
    // view must already hold the listview id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAreaActivity_ViewBinding(SelectAreaActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAreaActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
