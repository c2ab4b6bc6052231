/*
 * ButterKnife binding that finds ivAppshare in the view tree when constructed and clears it on
 * unbind.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class AppShareActivity_ViewBinding implements Unbinder {
  private AppShareActivity target;

  @UiThread
  public AppShareActivity_ViewBinding(AppShareActivity target) {
    // The one-argument form uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppShareActivity_ViewBinding(AppShareActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an ImageView.
    target.ivAppshare = Utils.findRequiredViewAsType(source, R.id.iv_appshare, "field 'ivAppshare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppShareActivity target = this.target;
    // The target is nulled first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppshare = null;
  }
}
