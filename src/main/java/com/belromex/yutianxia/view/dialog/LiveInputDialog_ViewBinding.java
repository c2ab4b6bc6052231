/*
 * Connects a LiveInputDialog to its views. It finds et_input and stores it in etInput, then makes
 * taps on layout and tv_send call doDismiss and doSend. The two tapped views are kept so unbind
 * can detach their listeners and drop every reference; a second unbind throws.
 */
package com.belromex.yutianxia.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class LiveInputDialog_ViewBinding implements Unbinder {
  private LiveInputDialog target;

  private View layoutView;
  private View tvSendView;

  @UiThread
  public LiveInputDialog_ViewBinding(LiveInputDialog target) {
    // Searches from the decor view of the dialog's window, so the dialog's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveInputDialog_ViewBinding(final LiveInputDialog target, View source) {
    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout, "method 'doDismiss'");
    layoutView = view;
    // The debouncing listener ignores further debounced clicks until the main thread runs its next
    // posted task, so a quick double tap calls doDismiss once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doDismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'doSend'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doSend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The dialog is kept in a local so this.target can be cleared first while etInput is still
    // nulled on the dialog.
    LiveInputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;

    layoutView.setOnClickListener(null);
    layoutView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
