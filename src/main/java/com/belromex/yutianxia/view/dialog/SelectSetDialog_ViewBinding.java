/*
 * Binds a SelectSetDialog to its layout. It stores four TextViews in title, tvTextCamarm,
 * tvTextOgrin and tvTextBeatity, then routes taps on ll_dialog_edit, ll_dialog_camarm,
 * ll_dialog_beatity, ll_dialog_ogrin and layout to onEdit, onCamarm, onBeatity, onOgrin and close.
 * The five tapped views are kept so unbind can strip their listeners and null them together with
 * the dialog's four fields; unbind may run only once.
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

public class SelectSetDialog_ViewBinding implements Unbinder {
  private SelectSetDialog target;

  private View llDialogEditView;
  private View llDialogCamarmView;
  private View llDialogBeatityView;
  private View llDialogOgrinView;
  private View layoutView;

  @UiThread
  public SelectSetDialog_ViewBinding(SelectSetDialog target) {
    // Searches from the decor view of the dialog's window, so its content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSetDialog_ViewBinding(final SelectSetDialog target, View source) {
    this.target = target;

    View view;
    // SelectSetDialog's constructor writes text into all four of these TextViews; each lookup
    // throws IllegalStateException if its id is missing or the view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'title'", TextView.class);
    target.tvTextCamarm = Utils.findRequiredViewAsType(source, R.id.tv_text_camarm, "field 'tvTextCamarm'", TextView.class);
    target.tvTextOgrin = Utils.findRequiredViewAsType(source, R.id.tv_text_ogrin, "field 'tvTextOgrin'", TextView.class);
    target.tvTextBeatity = Utils.findRequiredViewAsType(source, R.id.tv_text_beatity, "field 'tvTextBeatity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dialog_edit, "method 'onEdit'");
    llDialogEditView = view;
    // The debouncing listener ignores further debounced clicks until the main thread runs its next
    // posted task, so a double tap calls onEdit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_camarm, "method 'onCamarm'");
    llDialogCamarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCamarm();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_beatity, "method 'onBeatity'");
    llDialogBeatityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBeatity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_ogrin, "method 'onOgrin'");
    llDialogOgrinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOgrin();
      }
    });
    // The view with id layout goes to close, which like the four row handlers only dismisses the
    // dialog.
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
    // The dialog is kept in a local so this.target can be cleared first while its four TextView
    // fields are still nulled.
    SelectSetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvTextCamarm = null;
    target.tvTextOgrin = null;
    target.tvTextBeatity = null;

    // Listeners are removed before each field is nulled, because once nulled the view can no
    // longer be reached from here.
    llDialogEditView.setOnClickListener(null);
    llDialogEditView = null;
    llDialogCamarmView.setOnClickListener(null);
    llDialogCamarmView = null;
    llDialogBeatityView.setOnClickListener(null);
    llDialogBeatityView = null;
    llDialogOgrinView.setOnClickListener(null);
    llDialogOgrinView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
