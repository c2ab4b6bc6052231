/*
 * Binds the order-list activity's views and tab clicks for ButterKnife. The constructor looks up
 * each view by id in the given root and stores it in the activity's fields. It attaches debounced
 * click listeners that forward to tab1 through tab4. The four tab views are also kept here so that
 * unbind can detach their listeners, and unbind must run once, after binding.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class MyOrderListActivity_ViewBinding implements Unbinder {
  private MyOrderListActivity target;

  private View tvTabPaidView;
  private View tvTabAllView;
  private View tvTabGoingView;
  private View tvTabFinishView;

  @UiThread
  public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
    // Binding from an activity searches its whole window decor view, so any id in the content
    // layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderListActivity_ViewBinding(final MyOrderListActivity target, View source) {
    this.target = target;

    // One holder is reused for each clickable view, and each view is copied to its own field
    // before the next lookup replaces it.
    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The paid tab is both a bound field and a click target, so one lookup serves both; each
    // lookup here fails with an exception if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_tab_paid, "field 'tvTabPaid' and method 'tab3'");
    target.tvTabPaid = Utils.castView(view, R.id.tv_tab_paid, "field 'tvTabPaid'", TextView.class);
    tvTabPaidView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap runs tab3 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab3();
      }
    });
    target.tabLine1 = Utils.findRequiredView(source, R.id.tab_line1, "field 'tabLine1'");
    target.tabLine2 = Utils.findRequiredView(source, R.id.tab_line2, "field 'tabLine2'");
    target.tabLine3 = Utils.findRequiredView(source, R.id.tab_line3, "field 'tabLine3'");
    target.tabLine4 = Utils.findRequiredView(source, R.id.tab_line4, "field 'tabLine4'");
    target.ivNulllist = Utils.findRequiredViewAsType(source, R.id.iv_nulllist, "field 'ivNulllist'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_all, "method 'tab1'");
    tvTabAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_going, "method 'tab2'");
    tvTabGoingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_finish, "method 'tab4'");
    tvTabFinishView = view;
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
    MyOrderListActivity target = this.target;
    // A second unbind is rejected here instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.tvTabPaid = null;
    target.tabLine1 = null;
    target.tabLine2 = null;
    target.tabLine3 = null;
    target.tabLine4 = null;
    target.ivNulllist = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that point at the activity.
    tvTabPaidView.setOnClickListener(null);
    tvTabPaidView = null;
    tvTabAllView.setOnClickListener(null);
    tvTabAllView = null;
    tvTabGoingView.setOnClickListener(null);
    tvTabGoingView = null;
    tvTabFinishView.setOnClickListener(null);
    tvTabFinishView = null;
  }
}
