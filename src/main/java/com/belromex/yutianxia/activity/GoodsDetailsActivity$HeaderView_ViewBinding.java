/*
 * Binds the header's views into a GoodsDetailsActivity.HeaderView and unbinds them. Each required
 * view is found by id and cast, and the lookup throws when one is absent. The surface, the play
 * button and the ll_root container get debouncing listeners that call surface, play and
 * gotoShopDetails. ll_root is kept only for its listener and has no target field. unbind clears
 * the fields and listeners and throws if called twice.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class GoodsDetailsActivity$HeaderView_ViewBinding implements Unbinder {
  private GoodsDetailsActivity.HeaderView target;

  private View view2131624918;

  private View view2131624623;

  private View view2131624916;

  @UiThread
  public GoodsDetailsActivity$HeaderView_ViewBinding(final GoodsDetailsActivity.HeaderView target,
      View source) {
    this.target = target;

    View view;
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tvShopname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.surface, "field 'surface' and method 'surface'");
    target.surface = Utils.castView(view, R.id.surface, "field 'surface'", SurfaceView.class);
    view2131624918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.surface();
      }
    });
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'play'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view2131624623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    target.ivShoplogo = Utils.findRequiredViewAsType(source, R.id.iv_shoplogo, "field 'ivShoplogo'", ImageView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // ll_root is found but not cast, since only its click is bound, so the error text names only
    // the method.
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'gotoShopDetails'");
    view2131624916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoShopDetails();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity.HeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopname = null;
    target.surface = null;
    target.ivThumb = null;
    target.ivPlay = null;
    target.ivShoplogo = null;
    target.tvDeposit = null;
    target.tvDesc = null;

    // Clearing the listeners stops a late click from calling into a target whose fields are now
    // null.
    view2131624918.setOnClickListener(null);
    view2131624918 = null;
    view2131624623.setOnClickListener(null);
    view2131624623 = null;
    view2131624916.setOnClickListener(null);
    view2131624916 = null;
  }
}
