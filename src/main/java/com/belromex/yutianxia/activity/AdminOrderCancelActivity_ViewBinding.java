package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class AdminOrderCancelActivity_ViewBinding implements Unbinder {
  private AdminOrderCancelActivity target;

  private View btApplyView;

  @UiThread
  public AdminOrderCancelActivity_ViewBinding(AdminOrderCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminOrderCancelActivity_ViewBinding(final AdminOrderCancelActivity target, View source) {
    this.target = target;

    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_apply, "method 'submitt'");
    btApplyView = view;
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
    AdminOrderCancelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReason = null;

    btApplyView.setOnClickListener(null);
    btApplyView = null;
  }
}
