/*
 * Binds GradeListActivity's AutoLoadListView and the tvNull label from the given root. No
 * listeners are attached, so unbind only nulls both fields and marks this binder cleared.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.view.AutoLoadListView;

/**
 * Fills GradeListActivity's review list and empty label. There are no click bindings, so
 * unbind only clears the fields.
 */
public class GradeListActivity_ViewBinding implements Unbinder {
  private GradeListActivity target;

  @UiThread
  public GradeListActivity_ViewBinding(GradeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeListActivity_ViewBinding(GradeListActivity target, View source) {
    this.target = target;

    // The cast checks for AutoLoadListView, not a plain ListView. The layout must use that view
    // class at R.id.listview, or binding throws.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeListActivity target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.tvNull = null;
  }
}
