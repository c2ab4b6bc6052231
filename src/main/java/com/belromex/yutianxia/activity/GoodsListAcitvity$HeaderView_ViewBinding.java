/*
 * Binds the views of the goods list header onto a GoodsListAcitvity.HeaderView and later releases
 * them. The constructor looks up each required view under the header's root, assigns the typed
 * fields on the target, and wraps the four sort-tab views in debouncing click listeners that call
 * tab1 to tab4. The four tab views are kept in this object so that unbind can take their listeners
 * off. unbind may run only once: it clears the target reference first, so a second call throws.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.view.CannotRollGridView;

public class GoodsListAcitvity$HeaderView_ViewBinding implements Unbinder {
  private GoodsListAcitvity.HeaderView target;

  private View tvTabPriceView;

  private View tvTabGeneralView;

  private View tvTabHotView;

  private View tvTabCollectView;

  @UiThread
  public GoodsListAcitvity$HeaderView_ViewBinding(final GoodsListAcitvity.HeaderView target,
      View source) {
    this.target = target;

    View view;
    target.layout_showshop = Utils.findRequiredViewAsType(source, R.id.layout_showshop, "field 'layout_showshop'", LinearLayout.class);
    target.goodlist_tablayout = Utils.findRequiredViewAsType(source, R.id.goodlist_tablayout, "field 'goodlist_tablayout'", LinearLayout.class);
    // The price tab is both a bound field and a click target, so it is found once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_tab_price, "field 'tvTabPrice' and method 'tab2'");
    target.tvTabPrice = Utils.castView(view, R.id.tv_tab_price, "field 'tvTabPrice'", TextView.class);
    tvTabPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab2();
      }
    });
    target.tabLine1 = Utils.findRequiredView(source, R.id.tab_line1, "field 'tabLine1'");
    target.tabLine2 = Utils.findRequiredView(source, R.id.tab_line2, "field 'tabLine2'");
    target.tabLine3 = Utils.findRequiredView(source, R.id.tab_line3, "field 'tabLine3'");
    target.tabLine4 = Utils.findRequiredView(source, R.id.tab_line4, "field 'tabLine4'");
    target.shoplist_grid = Utils.findRequiredViewAsType(source, R.id.shoplist_grid, "field 'shoplist_grid'", CannotRollGridView.class);
    // The general, hot and collect tabs are only click targets, so no field on the target receives
    // them.
    view = Utils.findRequiredView(source, R.id.tv_tab_general, "method 'tab1'");
    tvTabGeneralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_hot, "method 'tab3'");
    tvTabHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_collect, "method 'tab4'");
    tvTabCollectView = view;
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
    GoodsListAcitvity.HeaderView target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_showshop = null;
    target.goodlist_tablayout = null;
    target.tvTabPrice = null;
    target.tabLine1 = null;
    target.tabLine2 = null;
    target.tabLine3 = null;
    target.tabLine4 = null;
    target.shoplist_grid = null;

    // Removing the listeners drops their references to the header object, because each anonymous
    // listener captured the target.
    tvTabPriceView.setOnClickListener(null);
    tvTabPriceView = null;
    tvTabGeneralView.setOnClickListener(null);
    tvTabGeneralView = null;
    tvTabHotView.setOnClickListener(null);
    tvTabHotView = null;
    tvTabCollectView.setOnClickListener(null);
    tvTabCollectView = null;
  }
}
