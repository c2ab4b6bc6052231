/*
 * Wires every OrderStepActivity subclass: the text field goes into etInput and the apply button
 * calls submitt, which reads that field, so both must bind before any click can happen. unbind
 * removes the click listener and clears the field.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

/**
 * Binds the text field and the submit button of every order step screen.
 */
public class OrderStepActivity_ViewBinding implements Unbinder {
  private OrderStepActivity target;

  /**
   * Kept so unbind can detach the listener; the activity itself holds no field for this button.
   */
  private View btApplyView;

  @UiThread
  public OrderStepActivity_ViewBinding(OrderStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderStepActivity_ViewBinding(final OrderStepActivity target, View source) {
    this.target = target;

    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_apply, "method 'submitt'");
    btApplyView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not send the
    // step twice in a row.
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
    OrderStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;

    btApplyView.setOnClickListener(null);
    btApplyView = null;
  }
}
