/*
 * Binds the views of the FragmentMy layout to the fragment's fields, routes their clicks to the
 * fragment's handler methods, and undoes both on unbind. The constructor finds each view by
 * resource id inside the given source view. It stores five display-only views and three clickable
 * ones in the fragment's fields, and gives twenty-one clickable views a debouncing listener that
 * calls one no-argument method on the target. The binding keeps its own reference to each
 * clickable view so unbind can detach every listener, including those on views the fragment has no
 * field for. unbind may run once per binding; a second call throws.
 */
package com.belromex.yutianxia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMy_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set to null by unbind, which is how a repeated unbind is detected.
   */
  private FragmentMy target;

  /**
   * Each of the following view fields holds one clicked view for this binding alone, so unbind can
   * remove its listener whether or not the fragment also stores that view.
   */
  private View llMyAppshareView;

  private View llMySharesellView;

  private View tvExitView;

  private View llMyShopView;

  private View llMyPublishView;

  private View llMySaleView;

  private View llMyCollectView;

  private View llMyBuyView;

  private View llMyChatView;

  private View llMyHistoryView;

  private View llMyLiveView;

  private View llMyVideoView;

  private View llVideoMylistView;

  private View llMyAddressView;

  private View llMyBuyhelperView;

  private View llMyBalanceView;

  private View llMySettingView;

  private View llMySupportView;

  private View llMyCleanView;

  private View llMyMsgView;

  private View userinfoLayoutView;

  /**
   * Must run on the UI thread with a source that already holds every id used below. Any missing
   * id, or a view of the wrong type, throws here at bind time, so removing one of these ids from
   * the layout fails immediately. target is final so the anonymous listeners can call it.
   */
  @UiThread
  public FragmentMy_ViewBinding(final FragmentMy target, View source) {
    this.target = target;

    // Reused for each clickable lookup: found untyped, cast into the fragment's field where one
    // exists, kept in this binding's own field, then given its listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAvstart = Utils.findRequiredViewAsType(source, R.id.iv_avstart, "field 'ivAvstart'", CircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'redPoint'", ImageView.class);
    // The description names both the field and the method, so a lookup failure says which binding
    // needed the id.
    view = Utils.findRequiredView(source, R.id.ll_my_appshare, "field 'llMyAppshare' and method 'appshare'");
    target.llMyAppshare = Utils.castView(view, R.id.ll_my_appshare, "field 'llMyAppshare'", LinearLayout.class);
    llMyAppshareView = view;
    // The debouncing listener ignores clicks that follow the first one too closely, so a quick
    // double tap runs appshare once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appshare();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_sharesell, "field 'llMySharesell' and method 'sharesell'");
    target.llMySharesell = Utils.castView(view, R.id.ll_my_sharesell, "field 'llMySharesell'", LinearLayout.class);
    llMySharesellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharesell();
      }
    });
    // The exit text view is both stored on the fragment and wired to exit, just like the two
    // layouts above.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'exit'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    // From here on, views are bound only for their click methods; the fragment gets no field for
    // them, so the binding's field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.ll_my_shop, "method 'shop'");
    llMyShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shop();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_publish, "method 'publish'");
    llMyPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_sale, "method 'sale'");
    llMySaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sale();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collect, "method 'collect'");
    llMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_buy, "method 'buy'");
    llMyBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_chat, "method 'chat'");
    llMyChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_history, "method 'history'");
    llMyHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.history();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_live, "method 'live'");
    llMyLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.live();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_video, "method 'shortVido'");
    llMyVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shortVido();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_mylist, "method 'myShortVidoList'");
    llVideoMylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myShortVidoList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_address, "method 'address'");
    llMyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_buyhelper, "method 'buyhelper'");
    llMyBuyhelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyhelper();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_balance, "method 'balance'");
    llMyBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balance();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_setting, "method 'setting'");
    llMySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_support, "method 'support'");
    llMySupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.support();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_clean, "method 'clean'");
    llMyCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clean();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_msg, "method 'mymsg'");
    llMyMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mymsg();
      }
    });
    // The user info area is one click target as a whole, sending any tap inside it to userInfo.
    view = Utils.findRequiredView(source, R.id.userinfo_layout, "method 'userInfo'");
    userinfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfo();
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches every listener attached in the constructor. The
   * views stop holding the fragment through their listeners, and the fragment stops holding views
   * of a layout it no longer shows.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fragment's fields can still be cleared after this.target is
    // reset.
    FragmentMy target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight fields the constructor set are cleared; the fragment's other state is left
    // alone.
    target.tvTitle = null;
    target.ivAvstart = null;
    target.tvNick = null;
    target.tvVersion = null;
    target.redPoint = null;
    target.llMyAppshare = null;
    target.llMySharesell = null;
    target.tvExit = null;

    // Each anonymous listener captured the target, so leaving one attached would keep the fragment
    // reachable from its view.
    llMyAppshareView.setOnClickListener(null);
    llMyAppshareView = null;
    llMySharesellView.setOnClickListener(null);
    llMySharesellView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    llMyShopView.setOnClickListener(null);
    llMyShopView = null;
    llMyPublishView.setOnClickListener(null);
    llMyPublishView = null;
    llMySaleView.setOnClickListener(null);
    llMySaleView = null;
    llMyCollectView.setOnClickListener(null);
    llMyCollectView = null;
    llMyBuyView.setOnClickListener(null);
    llMyBuyView = null;
    llMyChatView.setOnClickListener(null);
    llMyChatView = null;
    llMyHistoryView.setOnClickListener(null);
    llMyHistoryView = null;
    llMyLiveView.setOnClickListener(null);
    llMyLiveView = null;
    llMyVideoView.setOnClickListener(null);
    llMyVideoView = null;
    llVideoMylistView.setOnClickListener(null);
    llVideoMylistView = null;
    llMyAddressView.setOnClickListener(null);
    llMyAddressView = null;
    llMyBuyhelperView.setOnClickListener(null);
    llMyBuyhelperView = null;
    llMyBalanceView.setOnClickListener(null);
    llMyBalanceView = null;
    llMySettingView.setOnClickListener(null);
    llMySettingView = null;
    llMySupportView.setOnClickListener(null);
    llMySupportView = null;
    llMyCleanView.setOnClickListener(null);
    llMyCleanView = null;
    llMyMsgView.setOnClickListener(null);
    llMyMsgView = null;
    userinfoLayoutView.setOnClickListener(null);
    userinfoLayoutView = null;
  }
}
