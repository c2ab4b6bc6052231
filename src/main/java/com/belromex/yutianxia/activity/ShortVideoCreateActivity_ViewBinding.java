/*
 * Binds the title field and add-video image of ShortVideoCreateActivity, and wires taps on the
 * image and the publish button to addVideo and commit through debounced listeners. The two
 * clickable views are kept in fields, so unbind can detach their listeners after nulling the
 * activity's fields. unbind may run only once.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class ShortVideoCreateActivity_ViewBinding implements Unbinder {
  private ShortVideoCreateActivity target;

  private View view2131624335;

  private View view2131624179;

  @UiThread
  public ShortVideoCreateActivity_ViewBinding(ShortVideoCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoCreateActivity_ViewBinding(final ShortVideoCreateActivity target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // A single lookup serves both the ivAddvideo field and the addVideo click method.
    view = Utils.findRequiredView(source, R.id.iv_addvideo, "field 'ivAddvideo' and method 'addVideo'");
    // castView checks that the view already found is an ImageView before storing it in the field.
    target.ivAddvideo = Utils.castView(view, R.id.iv_addvideo, "field 'ivAddvideo'", ImageView.class);
    view2131624335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_publish, "method 'commit'");
    view2131624179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoCreateActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.ivAddvideo = null;

    // Listeners are removed so the views stop calling addVideo and commit after unbinding.
    view2131624335.setOnClickListener(null);
    view2131624335 = null;
    view2131624179.setOnClickListener(null);
    view2131624179 = null;
  }
}
