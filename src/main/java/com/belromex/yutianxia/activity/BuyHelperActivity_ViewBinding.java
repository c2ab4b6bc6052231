/*
 * Fills BuyHelperActivity's two tab underline views and its list view from the layout, and routes
 * taps on the two tab texts to tab1 and tab2. unbind may run once: it clears those fields and
 * detaches both listeners, and a second call throws.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class BuyHelperActivity_ViewBinding implements Unbinder {
  private BuyHelperActivity target;

  /**
   * Kept only so unbind can detach the listener, because the activity has no field for this tab
   * text.
   */
  private View view2131624125;

  private View view2131624126;

  @UiThread
  public BuyHelperActivity_ViewBinding(BuyHelperActivity target) {
    // Searches the activity's window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyHelperActivity_ViewBinding(final BuyHelperActivity target, View source) {
    this.target = target;

    View view;
    target.tabLine1 = Utils.findRequiredView(source, R.id.tab_line1, "field 'tabLine1'");
    target.tabLine2 = Utils.findRequiredView(source, R.id.tab_line2, "field 'tabLine2'");
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The description names only the method, since no field receives this view.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyHelperActivity target = this.target;
    // A null target marks bindings that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLine1 = null;
    target.tabLine2 = null;
    target.listview = null;

    // Removing the listeners breaks the link from the tab views back to the activity.
    view2131624125.setOnClickListener(null);
    view2131624125 = null;
    view2131624126.setOnClickListener(null);
    view2131624126 = null;
  }
}
