/*
 * Connects a BuyHelperCommitActivity's layout to its fields and click handlers. The constructor
 * looks up each required view by id and stores it in the activity's fields. It then attaches
 * debounced click listeners that call categorySelect and publish. unbind undoes this by nulling
 * the fields and removing the listeners. It works only once per binding, since a second call
 * throws. The two clickable views are kept in fields only so that unbind can reach them again.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class BuyHelperCommitActivity_ViewBinding implements Unbinder {
  private BuyHelperCommitActivity target;

  private View view2131624177;

  private View view2131624179;

  @UiThread
  public BuyHelperCommitActivity_ViewBinding(BuyHelperCommitActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window;
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyHelperCommitActivity_ViewBinding(final BuyHelperCommitActivity target, View source) {
    this.target = target;

    View view;
    target.etPlowest = Utils.findRequiredViewAsType(source, R.id.et_plowest, "field 'etPlowest'", EditText.class);
    target.etPhighest = Utils.findRequiredViewAsType(source, R.id.et_phighest, "field 'etPhighest'", EditText.class);
    target.etL = Utils.findRequiredViewAsType(source, R.id.et_l, "field 'etL'", EditText.class);
    target.etW = Utils.findRequiredViewAsType(source, R.id.et_w, "field 'etW'", EditText.class);
    target.etH = Utils.findRequiredViewAsType(source, R.id.et_h, "field 'etH'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.tvTcmlalble = Utils.findRequiredViewAsType(source, R.id.tv_tcmlalble, "field 'tvTcmlalble'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, and the description string is
    // what that error reports.
    view = Utils.findRequiredView(source, R.id.ll_selectatrs, "method 'categorySelect'");
    view2131624177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.categorySelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_publish, "method 'publish'");
    view2131624179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyHelperCommitActivity target = this.target;
    // target is cleared just below, so a repeated unbind lands here and throws instead of failing
    // on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPlowest = null;
    target.etPhighest = null;
    target.etL = null;
    target.etW = null;
    target.etH = null;
    target.etWeight = null;
    target.tvTcmlalble = null;

    // Removing each listener ensures the views stop holding the anonymous listeners, which capture
    // the activity.
    view2131624177.setOnClickListener(null);
    view2131624177 = null;
    view2131624179.setOnClickListener(null);
    view2131624179 = null;
  }
}
