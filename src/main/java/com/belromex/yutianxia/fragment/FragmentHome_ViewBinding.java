/*
 * Connects FragmentHome's annotated view fields to their views by ID inside the inflated source,
 * and clears them again on unbind. The constructor sets every bound field at once; viewPager and
 * the adapters are not bound here and are set by the fragment itself. unbind may run only once per
 * binding, since a second call throws.
 */
package com.belromex.yutianxia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.view.CannotRollGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  @UiThread
  public FragmentHome_ViewBinding(FragmentHome target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the ID is missing from source or,
    // for typed lookups, the view is of another class.
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
    target.header = Utils.findRequiredView(source, R.id.headview, "field 'header'");
    target.prigrid = Utils.findRequiredViewAsType(source, R.id.prigrid, "field 'prigrid'", CannotRollGridView.class);
    target.mstgrid = Utils.findRequiredViewAsType(source, R.id.mstgrid, "field 'mstgrid'", CannotRollGridView.class);
    target.catgrid = Utils.findRequiredViewAsType(source, R.id.catgrid, "field 'catgrid'", CannotRollGridView.class);
    target.matgrid = Utils.findRequiredViewAsType(source, R.id.matgrid, "field 'matgrid'", CannotRollGridView.class);
    target.thmgrid = Utils.findRequiredViewAsType(source, R.id.thmgrid, "field 'thmgrid'", CannotRollGridView.class);
    target.ll_morbox = Utils.findRequiredViewAsType(source, R.id.ll_morbox, "field 'll_morbox'", LinearLayout.class);
    target.morgrid = Utils.findRequiredViewAsType(source, R.id.morgrid, "field 'morgrid'", CannotRollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.ptrframe = null;
    target.header = null;
    target.prigrid = null;
    target.mstgrid = null;
    target.catgrid = null;
    target.matgrid = null;
    target.thmgrid = null;
    target.ll_morbox = null;
    target.morgrid = null;
  }
}
