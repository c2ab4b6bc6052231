/*
 * ButterKnife binding for AuditReturnGoodsActivity. It assigns the reason field, radio group and
 * reason layout, and routes clicks on bt_apply to submitt. unbind clears those fields and the
 * click listener.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class AuditReturnGoodsActivity_ViewBinding implements Unbinder {
  private AuditReturnGoodsActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View btApplyView;

  @UiThread
  public AuditReturnGoodsActivity_ViewBinding(AuditReturnGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditReturnGoodsActivity_ViewBinding(final AuditReturnGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.llReason, "field 'llReason'", LinearLayout.class);
    // Throws if bt_apply is absent from the layout.
    view = Utils.findRequiredView(source, R.id.bt_apply, "method 'submitt'");
    btApplyView = view;
    // ButterKnife's debouncing listener drops a click that follows one just handled, which limits
    // double submissions.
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
    AuditReturnGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first makes a second unbind throw.
    this.target = null;

    target.etReason = null;
    target.radioGroup = null;
    target.llReason = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btApplyView.setOnClickListener(null);
    btApplyView = null;
  }
}
