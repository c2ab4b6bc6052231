/*
 * Binds the shop header's views from a given root view into the fields of one
 * ShopDetailsAcitvity.HeaderView and routes taps on four areas to its gotoShopPic, gotoBaiduMap,
 * gotoChat and moreEvaluatioin methods. The constructor does all lookups and wiring at once. The
 * four tapped views are kept in fields so that unbind can detach their listeners. unbind then
 * clears every bound field, and a second call fails.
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
import com.belromex.yutianxia.view.CannotRollListView;

/**
 * Implements ButterKnife's Unbinder, so the object returned when a HeaderView is bound can later
 * release all of its view references.
 */
public class ShopDetailsAcitvity$HeaderView_ViewBinding implements Unbinder {
  /**
   * Holds the bound HeaderView until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private ShopDetailsAcitvity.HeaderView target;

  /**
   * Keeps the logo view so unbind can remove its click listener; the other three view fields below
   * do the same for the route, chat and more-reviews areas.
   */
  private View view2131624917;

  private View view2131624974;

  private View view2131624973;

  private View view2131624970;

  /**
   * Must run on the UI thread; each required lookup in source fails at once if the view is absent,
   * so a layout without any of these ids cannot be bound.
   */
  @UiThread
  public ShopDetailsAcitvity$HeaderView_ViewBinding(final ShopDetailsAcitvity.HeaderView target, View source) {
    this.target = target;

    View view;
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tvShopname'", TextView.class);
    target.tvShopaddress = Utils.findRequiredViewAsType(source, R.id.tv_shopaddress, "field 'tvShopaddress'", TextView.class);
    target.tvShopregister = Utils.findRequiredViewAsType(source, R.id.tv_shopregister, "field 'tvShopregister'", TextView.class);
    target.tvShopptotal = Utils.findRequiredViewAsType(source, R.id.tv_shopptotal, "field 'tvShopptotal'", TextView.class);
    target.tvShoptoday = Utils.findRequiredViewAsType(source, R.id.tv_shoptoday, "field 'tvShoptoday'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    // The logo is both a bound field and a click target, so it is found once as a plain View and
    // then cast, letting one lookup serve both uses.
    view = Utils.findRequiredView(source, R.id.iv_shoplogo, "field 'ivShoplogo' and method 'gotoShopPic'");
    target.ivShoplogo = Utils.castView(view, R.id.iv_shoplogo, "field 'ivShoplogo'", ImageView.class);
    view2131624917 = view;
    // ButterKnife's debouncing listener drops repeat taps in quick succession, so one tap opens
    // only one picture screen; the three listeners below work the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoShopPic();
      }
    });
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.rateList = Utils.findRequiredViewAsType(source, R.id.rate_list, "field 'rateList'", CannotRollListView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    // The route, chat and more areas are click targets only and get no HeaderView field; the view
    // is kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.ll_route, "method 'gotoBaiduMap'");
    view2131624974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBaiduMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'gotoChat'");
    view2131624973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'moreEvaluatioin'");
    view2131624970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreEvaluatioin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailsAcitvity.HeaderView target = this.target;
    // Clears this.target before the fields so that any later unbind throws instead of touching the
    // nulled views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopname = null;
    target.tvShopaddress = null;
    target.tvShopregister = null;
    target.tvShopptotal = null;
    target.tvShoptoday = null;
    target.tvDesc = null;
    target.tvDeposit = null;
    target.ivShoplogo = null;
    target.tvPicNum = null;
    target.tvCount = null;
    target.tvRate = null;
    target.rateList = null;
    target.tvNull = null;

    // Removing the listeners drops their references to the HeaderView, which the anonymous classes
    // hold through the captured target.
    view2131624917.setOnClickListener(null);
    view2131624917 = null;
    view2131624974.setOnClickListener(null);
    view2131624974 = null;
    view2131624973.setOnClickListener(null);
    view2131624973 = null;
    view2131624970.setOnClickListener(null);
    view2131624970 = null;
  }
}
