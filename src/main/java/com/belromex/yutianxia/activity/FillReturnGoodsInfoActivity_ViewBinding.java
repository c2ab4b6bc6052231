/*
 * Connects FillReturnGoodsInfoActivity's fields and its submit handler to the views of a layout
 * tree. The constructor finds each required view by id, casts it and assigns it to the activity's
 * field, then routes clicks on bt_apply to submitt(). unbind() reverses this by clearing the
 * fields and the listener. A second unbind() throws IllegalStateException.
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

public class FillReturnGoodsInfoActivity_ViewBinding implements Unbinder {
  private FillReturnGoodsInfoActivity target;

  /**
   * Held only so that unbind() can remove the click listener it installed.
   */
  private View btApplyView;

  @UiThread
  public FillReturnGoodsInfoActivity_ViewBinding(FillReturnGoodsInfoActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillReturnGoodsInfoActivity_ViewBinding(final FillReturnGoodsInfoActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error message.
    target.etPostcode = Utils.findRequiredViewAsType(source, R.id.et_postcode, "field 'etPostcode'", EditText.class);
    target.etAliname = Utils.findRequiredViewAsType(source, R.id.et_aliname, "field 'etAliname'", EditText.class);
    target.etAliacount = Utils.findRequiredViewAsType(source, R.id.et_aliacount, "field 'etAliacount'", EditText.class);
    target.tvReturenaddress = Utils.findRequiredViewAsType(source, R.id.tv_returenaddress, "field 'tvReturenaddress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_apply, "method 'submitt'");
    btApplyView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one tap gives
    // one submitt() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillReturnGoodsInfoActivity target = this.target;
    // Nulling target first makes a repeated unbind() fail here instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPostcode = null;
    target.etAliname = null;
    target.etAliacount = null;
    target.tvReturenaddress = null;

    btApplyView.setOnClickListener(null);
    btApplyView = null;
  }
}
