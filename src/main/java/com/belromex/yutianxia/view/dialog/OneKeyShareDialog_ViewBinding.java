/*
 * Connects OneKeyShareDialog to its layout. The constructor looks up the content and price fields
 * and the cancel and share views, storing the fields on the dialog and keeping the two clickable
 * views here. unbind clears all of them and can run only once.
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

/**
 * Binds OneKeyShareDialog's two fields and wires cancel and share. unbind undoes both.
 */
public class OneKeyShareDialog_ViewBinding implements Unbinder {
  private OneKeyShareDialog target;

  private View tvOnekeyCancelView;

  private View tvOnekeyShareView;

  @UiThread
  public OneKeyShareDialog_ViewBinding(OneKeyShareDialog target) {
    // With no root given, the views are searched from the dialog window's decor view, so the
    // dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneKeyShareDialog_ViewBinding(final OneKeyShareDialog target, View source) {
    this.target = target;

    View view;
    target.etShareContent = Utils.findRequiredViewAsType(source, R.id.et_share_content, "field 'etShareContent'", EditText.class);
    target.etSharePrice = Utils.findRequiredViewAsType(source, R.id.et_share_price, "field 'etSharePrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_onekey_cancel, "method 'cancel'");
    tvOnekeyCancelView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls cancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onekey_share, "method 'share'");
    tvOnekeyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneKeyShareDialog target = this.target;
    // A second unbind throws, because the first sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etShareContent = null;
    target.etSharePrice = null;

    tvOnekeyCancelView.setOnClickListener(null);
    tvOnekeyCancelView = null;
    tvOnekeyShareView.setOnClickListener(null);
    tvOnekeyShareView = null;
  }
}
