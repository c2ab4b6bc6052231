/*
 * Wires the taps of a PublishDialog. It finds iv_close, tv_camera and tv_album under the given
 * root and makes each call close, camera or album through a debouncing listener. The views stay in
 * fields so unbind can remove those listeners; unbind works once and throws on a second call.
 */
package com.belromex.yutianxia.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class PublishDialog_ViewBinding implements Unbinder {
  private PublishDialog target;

  private View ivCloseView;
  private View tvCameraView;
  private View tvAlbumView;

  @UiThread
  public PublishDialog_ViewBinding(PublishDialog target) {
    // Uses the decor view of the dialog's window as the search root, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDialog_ViewBinding(final PublishDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the method in its message, when no
    // view has this id.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera, "method 'camera'");
    tvCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.camera();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'album'");
    tvAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.album();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No fields on the dialog are bound here, so target is cleared without being read.
    target = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvCameraView.setOnClickListener(null);
    tvCameraView = null;
    tvAlbumView.setOnClickListener(null);
    tvAlbumView = null;
  }
}
