/*
 * Looks up the ShopListActivity's views under a root view and stores them in the activity's
 * fields. It also wires four tab text views to the activity's tab1 to tab4 methods through
 * debounced click listeners. The constructor keeps each clickable view in this object's own fields
 * so that unbind can later detach its listener. unbind nulls the activity's fields and removes
 * those listeners, and it may run only once.
 */
package com.belromex.yutianxia.activity;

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

public class ShopListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private ShopListActivity target;

  /**
   * Keeps the first tab view so unbind can remove its click listener; the next three fields do the
   * same for the other tabs.
   */
  private View view2131624125;

  private View view2131624126;

  private View view2131624152;

  private View view2131624333;

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListActivity_ViewBinding(final ShopListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and the quoted text
    // names the field in that error.
    target.tabLine1 = Utils.findRequiredView(source, R.id.tab_line1, "field 'tabLine1'");
    target.tabLine2 = Utils.findRequiredView(source, R.id.tab_line2, "field 'tabLine2'");
    target.tabLine3 = Utils.findRequiredView(source, R.id.tab_line3, "field 'tabLine3'");
    target.tabLine4 = Utils.findRequiredView(source, R.id.tab_line4, "field 'tabLine4'");
    // findRequiredViewAsType also casts the found view to the given class, so a layout view of
    // another type fails here rather than later.
    target.loadmoreGridview = Utils.findRequiredViewAsType(source, R.id.loadmore_gridview, "field 'loadmoreGridview'", GridViewWithHeaderAndFooter.class);
    target.loadmoreGridviewContainer = Utils.findRequiredViewAsType(source, R.id.loadmore_gridview_container, "field 'loadmoreGridviewContainer'", LoadMoreGridViewContainer.class);
    target.loadmoreGridviewPtrframe = Utils.findRequiredViewAsType(source, R.id.loadmore_gridview_ptrframe, "field 'loadmoreGridviewPtrframe'", PtrClassicFrameLayout.class);
    target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_nulllist, "field 'ivNull'", ImageView.class);
    // The local view is reused for each clickable tab, and each one is copied into its own field
    // before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.tv_tab1, "method 'tab1'");
    view2131624125 = view;
    // A debouncing listener keeps quick repeated taps from each calling tab1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "method 'tab2'");
    view2131624126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "method 'tab3'");
    view2131624152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab4, "method 'tab4'");
    view2131624333 = view;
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
    ShopListActivity target = this.target;
    // A second unbind call finds target null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled means any later call hits the guard above.
    this.target = null;

    target.tabLine1 = null;
    target.tabLine2 = null;
    target.tabLine3 = null;
    target.tabLine4 = null;
    target.loadmoreGridview = null;
    target.loadmoreGridviewContainer = null;
    target.loadmoreGridviewPtrframe = null;
    target.ivNull = null;

    // Removing the listeners stops the tab views from calling into the activity after unbinding.
    view2131624125.setOnClickListener(null);
    view2131624125 = null;
    view2131624126.setOnClickListener(null);
    view2131624126 = null;
    view2131624152.setOnClickListener(null);
    view2131624152 = null;
    view2131624333.setOnClickListener(null);
    view2131624333 = null;
  }
}
