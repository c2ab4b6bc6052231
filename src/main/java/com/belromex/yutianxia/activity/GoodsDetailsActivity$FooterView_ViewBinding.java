/*
 * Binds the footer's views into a GoodsDetailsActivity.FooterView and later undoes the binding.
 * The constructor finds each view under source by resource id and casts it to the field's type. A
 * missing or wrongly typed view makes the ButterKnife Utils lookup throw, and the error names the
 * field and method given in the quoted text. Six clickable views are also kept in private fields
 * and get a debouncing listener that calls a method on the target. unbind clears the target's
 * fields and those listeners, and it may run only once.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.view.CannotRollGridView;

public class GoodsDetailsActivity$FooterView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here is how unbind detects a second
   * call.
   */
  private GoodsDetailsActivity.FooterView target;

  /**
   * Each of these view fields is kept only so unbind can remove the click listener the constructor
   * set on that view.
   */
  private View view2131624197;

  private View view2131624898;

  private View view2131624912;

  private View view2131624242;

  private View view2131624307;

  private View view2131624309;

  @UiThread
  public GoodsDetailsActivity$FooterView_ViewBinding(final GoodsDetailsActivity.FooterView target,
      View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the target field, stored
    // for unbind and given its listener.
    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvCat = Utils.findRequiredViewAsType(source, R.id.tv_cat, "field 'tvCat'", TextView.class);
    target.tvMat = Utils.findRequiredViewAsType(source, R.id.tv_mat, "field 'tvMat'", TextView.class);
    target.tvThm = Utils.findRequiredViewAsType(source, R.id.tv_thm, "field 'tvThm'", TextView.class);
    target.tvMaster = Utils.findRequiredViewAsType(source, R.id.tv_master, "field 'tvMaster'", TextView.class);
    target.tvMor = Utils.findRequiredViewAsType(source, R.id.tv_mor, "field 'tvMor'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsDisPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_disprice, "field 'tvGoodsDisPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_discuss, "field 'btDiscuss' and method 'discuss'");
    target.btDiscuss = Utils.castView(view, R.id.bt_discuss, "field 'btDiscuss'", TextView.class);
    view2131624197 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one is handled,
    // so a quick double tap calls discuss once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.discuss();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_buynow, "field 'btBuynow' and method 'buy'");
    target.btBuynow = Utils.castView(view, R.id.bt_buynow, "field 'btBuynow'", TextView.class);
    view2131624898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_forsell, "field 'btForsell' and method 'forsell'");
    target.btForsell = Utils.castView(view, R.id.bt_forsell, "field 'btForsell'", TextView.class);
    view2131624912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forsell();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nice, "field 'tvNice' and method 'addNice'");
    target.tvNice = Utils.castView(view, R.id.tv_nice, "field 'tvNice'", TextView.class);
    view2131624242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNice();
      }
    });
    // The layout view must be a CannotRollGridView, the type FooterView declares for this field.
    // Any other type fails the cast here when the footer is built.
    target.nicelist = Utils.findRequiredViewAsType(source, R.id.nicelist, "field 'nicelist'", CannotRollGridView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_count_sub, "field 'ivCountSub' and method 'itemSub'");
    target.ivCountSub = Utils.castView(view, R.id.iv_count_sub, "field 'ivCountSub'", ImageView.class);
    view2131624307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemSub();
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_count_add, "field 'ivCountAdd' and method 'itemAdd'");
    target.ivCountAdd = Utils.castView(view, R.id.iv_count_add, "field 'ivCountAdd'", ImageView.class);
    view2131624309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemAdd();
      }
    });
    target.llCommInfoview = Utils.findRequiredViewAsType(source, R.id.ll_comm_infoview, "field 'llCommInfoview'", LinearLayout.class);
    target.ivShareQcode = Utils.findRequiredViewAsType(source, R.id.iv_share_qcode, "field 'ivShareQcode'", ImageView.class);
    target.llShareInfoview = Utils.findRequiredViewAsType(source, R.id.ll_share_infoview, "field 'llShareInfoview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared. The rest of the method works on
    // the local, while a second unbind sees null and throws.
    GoodsDetailsActivity.FooterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvCat = null;
    target.tvMat = null;
    target.tvThm = null;
    target.tvMaster = null;
    target.tvMor = null;
    target.tvGoodsPrice = null;
    target.tvGoodsDisPrice = null;
    target.btDiscuss = null;
    target.btBuynow = null;
    target.btForsell = null;
    target.tvNice = null;
    target.nicelist = null;
    target.tvNumber = null;
    target.ivCountSub = null;
    target.etNumber = null;
    target.ivCountAdd = null;
    target.llCommInfoview = null;
    target.ivShareQcode = null;
    target.llShareInfoview = null;

    // Listeners are removed from the stored views as well as the fields cleared, so the views stop
    // holding the target through the anonymous listener classes.
    view2131624197.setOnClickListener(null);
    view2131624197 = null;
    view2131624898.setOnClickListener(null);
    view2131624898 = null;
    view2131624912.setOnClickListener(null);
    view2131624912 = null;
    view2131624242.setOnClickListener(null);
    view2131624242 = null;
    view2131624307.setOnClickListener(null);
    view2131624307 = null;
    view2131624309.setOnClickListener(null);
    view2131624309 = null;
  }
}
