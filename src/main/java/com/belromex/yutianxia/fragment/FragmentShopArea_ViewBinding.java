/*
 * Finds the four views of the shop area layout by resource id, stores them in the fragment's
 * fields, and clears them again on unbind; no listeners are attached.
 */
package com.belromex.yutianxia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.view.AutoScrollTextView;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentShopArea_ViewBinding implements Unbinder {
  private FragmentShopArea target;

  /**
   * Throws if any of the four ids is missing from source or has another type, so all four fragment
   * fields are set once construction returns.
   */
  @UiThread
  public FragmentShopArea_ViewBinding(FragmentShopArea target, View source) {
    this.target = target;

    target.loadmoreListview = Utils.findRequiredViewAsType(source, R.id.loadmore_listview, "field 'loadmoreListview'", ListView.class);
    target.loadmoreListviewContainer = Utils.findRequiredViewAsType(source, R.id.loadmore_listview_container, "field 'loadmoreListviewContainer'", LoadMoreListViewContainer.class);
    target.loadmoreListviewPtrframe = Utils.findRequiredViewAsType(source, R.id.loadmore_listview_ptrframe, "field 'loadmoreListviewPtrframe'", PtrClassicFrameLayout.class);
    target.shopNote = Utils.findRequiredViewAsType(source, R.id.tv_shopnote, "field 'shopNote'", AutoScrollTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShopArea target = this.target;
    // unbind may run once; a second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadmoreListview = null;
    target.loadmoreListviewContainer = null;
    target.loadmoreListviewPtrframe = null;
    target.shopNote = null;
  }
}
