/*
 * Binds LiveHistoryActivity's AutoLoadListView, found under the window's decor view by default. No
 * clicks are bound here, so unbind only nulls the field and marks this binder used.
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
 * Fills LiveHistoryActivity's recordings list. There are no click bindings, so unbind only
 * clears the field.
 */
public class LiveHistoryActivity_ViewBinding implements Unbinder {
  private LiveHistoryActivity target;

  @UiThread
  public LiveHistoryActivity_ViewBinding(LiveHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveHistoryActivity_ViewBinding(LiveHistoryActivity target, View source) {
    this.target = target;

    // The cast requires an AutoLoadListView at R.id.listview. A missing view, or one of another
    // class, throws with the field name in the message.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
