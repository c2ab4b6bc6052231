/*
 * Butter Knife binding that fills BalanceActivity's view fields from its layout and wires four
 * click views to its handlers; unbind undoes both. The one-argument constructor uses the window's
 * decor view as the search root. Each clicked view is kept in its own field so unbind can detach
 * the listener later. DebouncingOnClickListener suppresses rapid repeat clicks before calling the
 * handler.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already released.
   */
  private BalanceActivity target;

  /**
   * Each of these four fields holds one view that got a listener, kept only so unbind can remove
   * it.
   */
  private View view2131624125;

  private View view2131624126;

  private View view2131624152;

  private View view2131624148;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing from source, so
    // a layout that drops one of these ids breaks at bind time.
    target.tabLine1 = Utils.findRequiredView(source, R.id.tab_line1, "field 'tabLine1'");
    target.tabLine2 = Utils.findRequiredView(source, R.id.tab_line2, "field 'tabLine2'");
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tabLine3 = Utils.findRequiredView(source, R.id.tab_line3, "field 'tabLine3'");
    target.tvCanprice = Utils.findRequiredViewAsType(source, R.id.tv_canprice, "field 'tvCanprice'", TextView.class);
    target.tvDoingprice = Utils.findRequiredViewAsType(source, R.id.tv_doingprice, "field 'tvDoingprice'", TextView.class);
    target.tvFinishprice = Utils.findRequiredViewAsType(source, R.id.tv_finishprice, "field 'tvFinishprice'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    // The operate button is looked up once, cast to Button for the field, and the same view then
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_operate, "field 'btnOperate' and method 'btn_operate_click'");
    target.btnOperate = Utils.castView(view, R.id.btn_operate, "field 'btnOperate'", Button.class);
    view2131624148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_operate_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab1, "method 'tab1'");
    view2131624125 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tabLine1 = null;
    target.tabLine2 = null;
    target.listview = null;
    target.tvBalance = null;
    target.tabLine3 = null;
    target.tvCanprice = null;
    target.tvDoingprice = null;
    target.tvFinishprice = null;
    target.tvDeposit = null;
    target.btnOperate = null;

    // Listeners are removed so the views no longer call back into the released activity.
    view2131624148.setOnClickListener(null);
    view2131624148 = null;
    view2131624125.setOnClickListener(null);
    view2131624125 = null;
    view2131624126.setOnClickListener(null);
    view2131624126 = null;
    view2131624152.setOnClickListener(null);
    view2131624152 = null;
  }
}
