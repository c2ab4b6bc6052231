package com.belromex.yutianxia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Connects FragmentShopList to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and routes clicks on the four tab labels to tab1 through
 * tab4. unbind reverses this by nulling those fields and detaching the tab listeners, and it may
 * run only once per binding.
 */
public class FragmentShopList_ViewBinding implements Unbinder {
  private FragmentShopList target;

  /**
   * The tab label views are kept here rather than in the fragment, so that unbind can remove their
   * click listeners.
   */
  private View tvTab1;

  private View tvTab2;

  private View tvTab3;

  private View tvTab4;

  @UiThread
  public FragmentShopList_ViewBinding(final FragmentShopList target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing from the layout. A layout edit
    // that drops a view therefore fails at bind time instead of as a null later.
    target.tabLine1 = Utils.findRequiredView(source, R.id.tab_line1, "field 'tabLine1'");
    target.tabLine2 = Utils.findRequiredView(source, R.id.tab_line2, "field 'tabLine2'");
    target.tabLine3 = Utils.findRequiredView(source, R.id.tab_line3, "field 'tabLine3'");
    target.tabLine4 = Utils.findRequiredView(source, R.id.tab_line4, "field 'tabLine4'");
    target.loadmoreGridview = Utils.findRequiredViewAsType(source, R.id.loadmore_gridview, "field 'loadmoreGridview'", GridViewWithHeaderAndFooter.class);
    target.loadmoreGridviewContainer = Utils.findRequiredViewAsType(source, R.id.loadmore_gridview_container, "field 'loadmoreGridviewContainer'", LoadMoreGridViewContainer.class);
    target.loadmoreGridviewPtrframe = Utils.findRequiredViewAsType(source, R.id.loadmore_gridview_ptrframe, "field 'loadmoreGridviewPtrframe'", PtrClassicFrameLayout.class);
    target.ivNulllist = Utils.findRequiredViewAsType(source, R.id.iv_nulllist, "field 'ivNulllist'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab1, "method 'tab1'");
    tvTab1 = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap on a tab does not
    // start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "method 'tab2'");
    tvTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "method 'tab3'");
    tvTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab4, "method 'tab4'");
    tvTab4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab4();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShopList target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLine1 = null;
    target.tabLine2 = null;
    target.tabLine3 = null;
    target.tabLine4 = null;
    target.loadmoreGridview = null;
    target.loadmoreGridviewContainer = null;
    target.loadmoreGridviewPtrframe = null;
    target.ivNulllist = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that reference the fragment.
    tvTab1.setOnClickListener(null);
    tvTab1 = null;
    tvTab2.setOnClickListener(null);
    tvTab2 = null;
    tvTab3.setOnClickListener(null);
    tvTab3 = null;
    tvTab4.setOnClickListener(null);
    tvTab4 = null;
  }
}
