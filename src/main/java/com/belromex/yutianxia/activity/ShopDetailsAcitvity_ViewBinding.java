/*
 * Binds ShopDetailsAcitvity's three load-more views by id into its fields, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view; the
 * two-argument constructor searches any given root. findRequiredViewAsType takes the field's
 * description for its error when a view is missing or has the wrong type. unbind drops the target
 * before nulling the fields, so a second call throws IllegalStateException.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShopDetailsAcitvity_ViewBinding implements Unbinder {
  private ShopDetailsAcitvity target;

  @UiThread
  public ShopDetailsAcitvity_ViewBinding(ShopDetailsAcitvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailsAcitvity_ViewBinding(ShopDetailsAcitvity target, View source) {
    this.target = target;

    target.loadmoreGridview = Utils.findRequiredViewAsType(source, R.id.loadmore_gridview, "field 'loadmoreGridview'", GridViewWithHeaderAndFooter.class);
    target.loadmoreGridviewContainer = Utils.findRequiredViewAsType(source, R.id.loadmore_gridview_container, "field 'loadmoreGridviewContainer'", LoadMoreGridViewContainer.class);
    target.loadmoreGridviewPtrframe = Utils.findRequiredViewAsType(source, R.id.loadmore_gridview_ptrframe, "field 'loadmoreGridviewPtrframe'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailsAcitvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadmoreGridview = null;
    target.loadmoreGridviewContainer = null;
    target.loadmoreGridviewPtrframe = null;
  }
}
