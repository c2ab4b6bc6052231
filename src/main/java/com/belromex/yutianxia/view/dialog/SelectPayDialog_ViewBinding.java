/*
 * Wires a SelectPayDialog to its three rows. It finds tv_pay_wx, tv_pay_ali and ll_dialog_cancel
 * under the given root and makes taps call onPayWx, onPayAli and close through debouncing
 * listeners. The rows are remembered so unbind can remove the listeners, after which a further
 * unbind throws.
 */
package com.belromex.yutianxia.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class SelectPayDialog_ViewBinding implements Unbinder {
  private SelectPayDialog target;

  private View tvPayWxView;
  private View tvPayAliView;
  private View llDialogCancelView;

  @UiThread
  public SelectPayDialog_ViewBinding(SelectPayDialog target) {
    // Searches from the decor view of the dialog's window, so its content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPayDialog_ViewBinding(final SelectPayDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_pay_wx, "method 'onPayWx'");
    tvPayWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPayWx();
      }
    });
    // Each lookup is checked, so a missing tv_pay_ali makes the constructor throw before the
    // cancel row is wired.
    view = Utils.findRequiredView(source, R.id.tv_pay_ali, "method 'onPayAli'");
    tvPayAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPayAli();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_cancel, "method 'close'");
    llDialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first unbind target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that hold the dialog, so these views no
    // longer keep it reachable.
    tvPayWxView.setOnClickListener(null);
    tvPayWxView = null;
    tvPayAliView.setOnClickListener(null);
    tvPayAliView = null;
    llDialogCancelView.setOnClickListener(null);
    llDialogCancelView = null;
  }
}
