/*
 * Binds a SelectPhotoDialog to its layout. It stores tv_dialog_title in the dialog's title field
 * and routes taps on ll_dialog_scan, ll_dialog_take and layout to onGallery, onCamera and close.
 * The three tapped views are remembered so unbind can strip their listeners and null them along
 * with title; lookups and unbinding are marked for the UI thread, and unbind may run only once.
 */
package com.belromex.yutianxia.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class SelectPhotoDialog_ViewBinding implements Unbinder {
  private SelectPhotoDialog target;

  private View llDialogScanView;
  private View llDialogTakeView;
  private View layoutView;

  @UiThread
  public SelectPhotoDialog_ViewBinding(SelectPhotoDialog target) {
    // Searches from the decor view of the dialog's window, which requires its content view to be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPhotoDialog_ViewBinding(final SelectPhotoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view is a TextView and throws IllegalStateException,
    // naming field 'title', if it is missing or of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dialog_scan, "method 'onGallery'");
    llDialogScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_take, "method 'onCamera'");
    llDialogTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout, "method 'close'");
    layoutView = view;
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
    // Copying target to a local lets this.target be nulled up front while title is still cleared
    // on the dialog.
    SelectPhotoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    llDialogScanView.setOnClickListener(null);
    llDialogScanView = null;
    llDialogTakeView.setOnClickListener(null);
    llDialogTakeView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
