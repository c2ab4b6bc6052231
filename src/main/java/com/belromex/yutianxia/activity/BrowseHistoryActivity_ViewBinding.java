/*
 * Connects a BrowseHistoryActivity to its views. The constructor looks up each required view under
 * a root view, stores it in the activity's fields, and gives the two tab texts click listeners
 * that call tabChange with the tapped view. unbind reverses this and may run once: it clears the
 * activity's fields and detaches both listeners, and a second call throws. The two tab views are
 * also kept in this object's own fields so unbind can still reach them after the activity's fields
 * are set to null.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BrowseHistoryActivity_ViewBinding implements Unbinder {
  private BrowseHistoryActivity target;

  /**
   * The item tab view, held here only so unbind can remove its click listener.
   */
  private View view2131624166;

  private View view2131624167;

  @UiThread
  public BrowseHistoryActivity_ViewBinding(BrowseHistoryActivity target) {
    // Searches the activity's whole window decor view, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowseHistoryActivity_ViewBinding(final BrowseHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.loadmoreGridview = Utils.findRequiredViewAsType(source, R.id.loadmore_gridview, "field 'loadmoreGridview'", GridViewWithHeaderAndFooter.class);
    target.loadmoreGridviewContainer = Utils.findRequiredViewAsType(source, R.id.loadmore_gridview_container, "field 'loadmoreGridviewContainer'", LoadMoreGridViewContainer.class);
    target.loadmoreGridviewPtrframe = Utils.findRequiredViewAsType(source, R.id.loadmore_gridview_ptrframe, "field 'loadmoreGridviewPtrframe'", PtrClassicFrameLayout.class);
    // One lookup fills tvTabItem and also receives the click listener. The description names both
    // uses, and it goes into the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_tab_item, "field 'tvTabItem' and method 'tabChange'");
    target.tvTabItem = Utils.castView(view, R.id.tv_tab_item, "field 'tvTabItem'", TextView.class);
    view2131624166 = view;
    // The debouncing listener suppresses clicks that come in quick succession, so a fast double
    // tap does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, and tabChange chooses the tab by that view's id.
        target.tabChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_shop, "field 'tvTabShop' and method 'tabChange'");
    target.tvTabShop = Utils.castView(view, R.id.tv_tab_shop, "field 'tvTabShop'", TextView.class);
    view2131624167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabChange(p0);
      }
    });
    target.tabLine1 = Utils.findRequiredView(source, R.id.tab_line1, "field 'tabLine1'");
    target.tabLine2 = Utils.findRequiredView(source, R.id.tab_line2, "field 'tabLine2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseHistoryActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadmoreGridview = null;
    target.loadmoreGridviewContainer = null;
    target.loadmoreGridviewPtrframe = null;
    target.tvTabItem = null;
    target.tvTabShop = null;
    target.tabLine1 = null;
    target.tabLine2 = null;

    // Detaching the listeners stops the views from keeping this binder and its activity reachable.
    view2131624166.setOnClickListener(null);
    view2131624166 = null;
    view2131624167.setOnClickListener(null);
    view2131624167 = null;
  }
}
