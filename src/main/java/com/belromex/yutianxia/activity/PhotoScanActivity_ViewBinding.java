/*
 * Hands PhotoScanActivity its pager and circle indicator from the layout and routes clicks on the
 * save view to save. unbind clears both fields, detaches the listener and drops the stored view
 * reference, and it throws if called twice.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * Binds PhotoScanActivity's pager and indicator and wires the save button. unbind undoes both.
 */
public class PhotoScanActivity_ViewBinding implements Unbinder {
  private PhotoScanActivity target;

  /**
   * Only this binding keeps the save view, so that unbind can remove its click listener.
   */
  private View tvSavephotoView;

  @UiThread
  public PhotoScanActivity_ViewBinding(PhotoScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoScanActivity_ViewBinding(final PhotoScanActivity target, View source) {
    this.target = target;

    View view;
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.page_indicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'page_indicator'", CirclePageIndicator.class);
    // Looked up as a plain View because only its click is needed; if the id is absent, the quoted
    // text names the method in the error.
    view = Utils.findRequiredView(source, R.id.tv_savephoto, "method 'save'");
    tvSavephotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.page_indicator = null;

    tvSavephotoView.setOnClickListener(null);
    tvSavephotoView = null;
  }
}
