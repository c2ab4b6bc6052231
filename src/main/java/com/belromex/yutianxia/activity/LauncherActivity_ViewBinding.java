/*
 * Binds LauncherActivity's splash image and count-down label, and sends taps on that label to
 * stopCutdown, so one view both shows the count and receives the stop tap. The listener is
 * debounced. unbind nulls both fields and detaches the listener, once only.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

/**
 * Fills LauncherActivity's splash image and count-down label, and wires the skip tap. unbind
 * undoes both.
 */
public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  private View tvCutdownView;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
    this.target = target;

    View view;
    target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
    // One lookup feeds both the tvCutdown field and the click. The description names both, so a
    // missing view's error names each binding.
    view = Utils.findRequiredView(source, R.id.tv_cutdown, "field 'tvCutdown' and method 'stopCutdown'");
    target.tvCutdown = Utils.castView(view, R.id.tv_cutdown, "field 'tvCutdown'", TextView.class);
    tvCutdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopCutdown();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSplash = null;
    target.tvCutdown = null;

    // Removing the listener drops the view's reference to the activity.
    tvCutdownView.setOnClickListener(null);
    tvCutdownView = null;
  }
}
