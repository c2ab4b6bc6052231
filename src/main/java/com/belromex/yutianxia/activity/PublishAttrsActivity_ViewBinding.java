/*
 * Finds the five selection grids and the moral box of a PublishAttrsActivity layout and assigns
 * them to the activity's fields. It also wires the confirm button to confirmClick, and unbind
 * reverses both steps once.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.view.CannotRollGridView;

public class PublishAttrsActivity_ViewBinding implements Unbinder {
  private PublishAttrsActivity target;

  private View btConfirmView;

  @UiThread
  public PublishAttrsActivity_ViewBinding(PublishAttrsActivity target) {
    // Binds against the window's decor view so any view in the window can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishAttrsActivity_ViewBinding(PublishAttrsActivity target, View source) {
    this.target = target;

    View view;
    target.mastergrid = Utils.findRequiredViewAsType(source, R.id.mastergrid, "field 'mastergrid'", CannotRollGridView.class);
    target.matgrid = Utils.findRequiredViewAsType(source, R.id.matgrid, "field 'matgrid'", CannotRollGridView.class);
    target.catgrid = Utils.findRequiredViewAsType(source, R.id.catgrid, "field 'catgrid'", CannotRollGridView.class);
    target.thmgrid = Utils.findRequiredViewAsType(source, R.id.thmgrid, "field 'thmgrid'", CannotRollGridView.class);
    target.morgrid = Utils.findRequiredViewAsType(source, R.id.morgrid, "field 'morgrid'", CannotRollGridView.class);
    target.layout_morbox = Utils.findRequiredViewAsType(source, R.id.layout_morbox, "field 'layout_morbox'", LinearLayout.class);
    // The confirm button has no field of its own, so btConfirmView is the only reference kept for
    // detaching its listener.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'confirmClick'");
    btConfirmView = view;
    // The debounced listener ignores a click that arrives while an earlier debounced click is
    // still pending on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishAttrsActivity target = this.target;
    // Clearing target first makes any later call to unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mastergrid = null;
    target.matgrid = null;
    target.catgrid = null;
    target.thmgrid = null;
    target.morgrid = null;
    target.layout_morbox = null;

    // The listener is removed so the button stops referencing the activity through the handler.
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
