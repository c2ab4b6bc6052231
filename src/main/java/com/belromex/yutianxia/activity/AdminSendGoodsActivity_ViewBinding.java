package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class AdminSendGoodsActivity_ViewBinding implements Unbinder {
  private AdminSendGoodsActivity target;

  private View btApplyView;

  @UiThread
  public AdminSendGoodsActivity_ViewBinding(AdminSendGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminSendGoodsActivity_ViewBinding(final AdminSendGoodsActivity target, View source) {
    this.target = target;

    target.etSendno = Utils.findRequiredViewAsType(source, R.id.et_sendno, "field 'etSendno'", EditText.class);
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
    AdminSendGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSendno = null;

    btApplyView.setOnClickListener(null);
    btApplyView = null;
  }
}
