/*
 * Binds DepositActivity's amount spinner and sends taps on the pay view to pay_deposit through a
 * debouncing listener. The pay view is not stored in the activity; this binder keeps it only so
 * that unbind can detach the listener.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

/**
 * Fills DepositActivity's amount spinner and wires the pay tap. unbind undoes both.
 */
public class DepositActivity_ViewBinding implements Unbinder {
  private DepositActivity target;

  private View payDepositView;

  @UiThread
  public DepositActivity_ViewBinding(DepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    View view;
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    // The description names only the method, so a missing pay view throws an error that points to
    // pay_deposit rather than to a field.
    view = Utils.findRequiredView(source, R.id.pay_deposit, "method 'pay_deposit'");
    payDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay_deposit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;

    // Detaching matters because the listener's anonymous class holds the activity.
    payDepositView.setOnClickListener(null);
    payDepositView = null;
  }
}
