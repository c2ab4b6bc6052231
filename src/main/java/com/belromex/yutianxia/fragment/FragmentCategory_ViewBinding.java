/*
 * Connects FragmentCategory's seven annotated view fields to the matching views inside a source
 * view, and clears them again on unbind. The constructor looks up each id with
 * findRequiredViewAsType, which fails if the view is absent or of another type. unbind nulls the
 * stored target first, so a second call throws IllegalStateException.
 */
package com.belromex.yutianxia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.view.CannotRollGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentCategory_ViewBinding implements Unbinder {
  private FragmentCategory target;

  @UiThread
  public FragmentCategory_ViewBinding(FragmentCategory target, View source) {
    this.target = target;

    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
    target.prigrid = Utils.findRequiredViewAsType(source, R.id.prigrid, "field 'prigrid'", CannotRollGridView.class);
    target.mstgrid = Utils.findRequiredViewAsType(source, R.id.mstgrid, "field 'mstgrid'", CannotRollGridView.class);
    target.catgrid = Utils.findRequiredViewAsType(source, R.id.catgrid, "field 'catgrid'", CannotRollGridView.class);
    target.matgrid = Utils.findRequiredViewAsType(source, R.id.matgrid, "field 'matgrid'", CannotRollGridView.class);
    target.thmgrid = Utils.findRequiredViewAsType(source, R.id.thmgrid, "field 'thmgrid'", CannotRollGridView.class);
    target.morgrid = Utils.findRequiredViewAsType(source, R.id.morgrid, "field 'morgrid'", CannotRollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCategory target = this.target;
    // A null target means unbind has already run, so unbinding twice is an error rather than a
    // silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the fragment no longer holds references to the views it was bound
    // to.
    target.ptrframe = null;
    target.prigrid = null;
    target.mstgrid = null;
    target.catgrid = null;
    target.matgrid = null;
    target.thmgrid = null;
    target.morgrid = null;
  }
}
