/*
 * Binds the fields of GradeAdapter.ViewHolder to views in a row with Butter Knife, and later
 * clears them. The constructor looks up each required view by id and type, so a missing view or a
 * wrong type fails at bind time. unbind nulls those same four fields.
 */
package com.belromex.yutianxia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class GradeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GradeAdapter.ViewHolder target;

  @UiThread
  public GradeAdapter$ViewHolder_ViewBinding(GradeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvUname = Utils.findRequiredViewAsType(source, R.id.tv_uname, "field 'tvUname'", TextView.class);
    target.tintedIndecatorRatingbar = Utils.findRequiredViewAsType(source, R.id.tinted_indecator_ratingbar, "field 'tintedIndecatorRatingbar'", MaterialRatingBar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvGcontent = Utils.findRequiredViewAsType(source, R.id.tv_gcontent, "field 'tvGcontent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeAdapter.ViewHolder target = this.target;
    // Clearing target first means a second unbind call throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUname = null;
    target.tintedIndecatorRatingbar = null;
    target.tvDate = null;
    target.tvGcontent = null;
  }
}
