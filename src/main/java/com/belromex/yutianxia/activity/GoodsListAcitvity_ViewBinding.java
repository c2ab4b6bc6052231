/*
 * Binds the goods list activity's grid, refresh frame, load-more container and empty-list image,
 * and clears them again. The one-argument constructor searches the whole window; unbind nulls each
 * field and throws if called a second time.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class GoodsListAcitvity_ViewBinding implements Unbinder {
  private GoodsListAcitvity target;

  @UiThread
  public GoodsListAcitvity_ViewBinding(GoodsListAcitvity target) {
    // The window's decor view is used as the root, so the ids are looked up anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListAcitvity_ViewBinding(GoodsListAcitvity target, View source) {
    this.target = target;

    target.loadmoreGridview = Utils.findRequiredViewAsType(source, R.id.loadmore_gridview, "field 'loadmoreGridview'", GridViewWithHeaderAndFooter.class);
    target.loadmoreGridviewContainer = Utils.findRequiredViewAsType(source, R.id.loadmore_gridview_container, "field 'loadmoreGridviewContainer'", LoadMoreGridViewContainer.class);
    target.loadmoreGridviewPtrframe = Utils.findRequiredViewAsType(source, R.id.loadmore_gridview_ptrframe, "field 'loadmoreGridviewPtrframe'", PtrClassicFrameLayout.class);
    target.iv_nulllist = Utils.findRequiredViewAsType(source, R.id.iv_nulllist, "field 'iv_nulllist'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListAcitvity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadmoreGridview = null;
    target.loadmoreGridviewContainer = null;
    target.loadmoreGridviewPtrframe = null;
    target.iv_nulllist = null;
  }
}
