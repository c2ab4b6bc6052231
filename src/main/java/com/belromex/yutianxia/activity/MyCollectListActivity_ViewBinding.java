/*
 * Connects MyCollectListActivity's annotated fields and click methods to views in its layout. The
 * constructor finds each view under the source root, failing through Utils when a required one is
 * missing, and attaches debouncing click listeners that call tab1 and tab2. unbind reverses all of
 * this and may run only once.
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

public class MyCollectListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private MyCollectListActivity target;

  /**
   * Kept only so unbind can remove the click listener from the first tab view.
   */
  private View view2131624125;

  private View view2131624126;

  @UiThread
  public MyCollectListActivity_ViewBinding(MyCollectListActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectListActivity_ViewBinding(final MyCollectListActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is absent or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'tab1'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    view2131624125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tab1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'tab2'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    view2131624126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tab2();
      }
    });
    target.tabLine1 = Utils.findRequiredView(source, R.id.tab_line1, "field 'tabLine1'");
    target.tabLine2 = Utils.findRequiredView(source, R.id.tab_line2, "field 'tabLine2'");
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectListActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tabLine1 = null;
    target.tabLine2 = null;
    target.gridview = null;

    // The listeners are removed so the detached views no longer call back into the activity.
    view2131624125.setOnClickListener(null);
    view2131624125 = null;
    view2131624126.setOnClickListener(null);
    view2131624126 = null;
  }
}
