/*
 * Connects a DiscussListActivity's two tab labels, their underline views and the grid to its
 * fields. Taps on the labels are routed to tab1 and tab2 through debounced listeners. unbind nulls
 * every field and removes both listeners. It works once and throws if repeated.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class DiscussListActivity_ViewBinding implements Unbinder {
  private DiscussListActivity target;

  private View view2131624125;

  private View view2131624126;

  @UiThread
  public DiscussListActivity_ViewBinding(DiscussListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussListActivity_ViewBinding(final DiscussListActivity target, View source) {
    this.target = target;

    View view;
    // Each tab label is found once and serves as both a field and a click target, hence the
    // combined description.
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'tab1'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    view2131624125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'tab2'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    view2131624126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab2();
      }
    });
    // The underlines are stored as plain Views, so no cast is needed.
    target.tabLine1 = Utils.findRequiredView(source, R.id.tab_line1, "field 'tabLine1'");
    target.tabLine2 = Utils.findRequiredView(source, R.id.tab_line2, "field 'tabLine2'");
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussListActivity target = this.target;
    // target is nulled below, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tabLine1 = null;
    target.tabLine2 = null;
    target.gridview = null;

    // Each tab's listener is removed so the labels stop holding listeners that capture the
    // activity.
    view2131624125.setOnClickListener(null);
    view2131624125 = null;
    view2131624126.setOnClickListener(null);
    view2131624126 = null;
  }
}
