/*
 * Binds GradeCreateActivity's image, its three MaterialRatingBar views for description, speed and
 * service, and the content input, and routes taps on the commit button to commit. Only the commit
 * button has a listener. unbind nulls the five fields and clears that listener, and it can run
 * once.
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Fills GradeCreateActivity's image, three rating bars and text box, and wires the submit tap.
 * unbind undoes both.
 */
public class GradeCreateActivity_ViewBinding implements Unbinder {
  private GradeCreateActivity target;

  private View btnCommitView;

  @UiThread
  public GradeCreateActivity_ViewBinding(GradeCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeCreateActivity_ViewBinding(final GradeCreateActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    // The three bars share a type, so the cast check would not catch an id pointing at the wrong
    // bar. Each id must point at its own bar.
    target.ratingbarDesc = Utils.findRequiredViewAsType(source, R.id.ratingbar_desc, "field 'ratingbarDesc'", MaterialRatingBar.class);
    target.ratingbarSpeed = Utils.findRequiredViewAsType(source, R.id.ratingbar_speed, "field 'ratingbarSpeed'", MaterialRatingBar.class);
    target.ratingbarServer = Utils.findRequiredViewAsType(source, R.id.ratingbar_server, "field 'ratingbarServer'", MaterialRatingBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The commit button is kept only here, not in the activity, so that unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    btnCommitView = view;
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
    GradeCreateActivity target = this.target;
    // target is nulled before the fields, so a repeat call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ratingbarDesc = null;
    target.ratingbarSpeed = null;
    target.ratingbarServer = null;
    target.etContent = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
