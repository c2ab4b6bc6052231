/*
 * Fills the fragment's three bound view fields from a source view by id and type, and clears them
 * again in unbind. The target reference is its only state; unbind nulls it, so a second unbind
 * throws IllegalStateException.
 */
package com.belromex.yutianxia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentListHome_ViewBinding implements Unbinder {
  private FragmentListHome target;

  @UiThread
  public FragmentListHome_ViewBinding(FragmentListHome target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // string names the field in that message.
    target.loadmoreGridview = Utils.findRequiredViewAsType(source, R.id.loadmore_gridview, "field 'loadmoreGridview'", GridViewWithHeaderAndFooter.class);
    target.loadmoreGridviewContainer = Utils.findRequiredViewAsType(source, R.id.loadmore_gridview_container, "field 'loadmoreGridviewContainer'", LoadMoreGridViewContainer.class);
    target.loadmoreGridviewPtrframe = Utils.findRequiredViewAsType(source, R.id.loadmore_gridview_ptrframe, "field 'loadmoreGridviewPtrframe'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentListHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadmoreGridview = null;
    target.loadmoreGridviewContainer = null;
    target.loadmoreGridviewPtrframe = null;
  }
}
