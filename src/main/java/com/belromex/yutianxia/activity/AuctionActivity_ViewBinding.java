/*
 * Binds AuctionActivity's two price labels, fixed-price input and auction button, and routes three
 * taps. Both price labels call setPrice with the tapped view, and the button calls auction. The
 * views must already be in the layout under the given root. unbind clears the four fields and all
 * three listeners, and a second call throws.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

/**
 * Fills AuctionActivity's price options, fixed-price field and submit button, and wires their
 * taps. unbind undoes both.
 */
public class AuctionActivity_ViewBinding implements Unbinder {
  private AuctionActivity target;

  private View tvPrice1View;

  private View tvPrice2View;

  private View btAuctionView;

  @UiThread
  public AuctionActivity_ViewBinding(AuctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionActivity_ViewBinding(final AuctionActivity target, View source) {
    this.target = target;

    View view;
    // Both price labels share one handler, setPrice(View), which receives the tapped view as p0.
    // The two labels differ only in the view passed.
    view = Utils.findRequiredView(source, R.id.tv_price1, "field 'tvPrice1' and method 'setPrice'");
    target.tvPrice1 = Utils.castView(view, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    tvPrice1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPrice(p0);
      }
    });
    // Each label needs its own listener instance. DebouncingOnClickListener blocks repeat taps
    // across all such listeners until the next frame, so a tap on the second label that comes
    // right after a tap on the first is dropped.
    view = Utils.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2' and method 'setPrice'");
    target.tvPrice2 = Utils.castView(view, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    tvPrice2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPrice(p0);
      }
    });
    // This view is bound as a field only, with no listener, so unbind just nulls it.
    target.etYikoujia = Utils.findRequiredViewAsType(source, R.id.et_yikoujia, "field 'etYikoujia'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_auction, "field 'btAuction' and method 'auction'");
    target.btAuction = Utils.castView(view, R.id.bt_auction, "field 'btAuction'", Button.class);
    btAuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.etYikoujia = null;
    target.btAuction = null;

    // Every listener set in the constructor is detached here, because each anonymous class
    // captures the activity through target.
    tvPrice1View.setOnClickListener(null);
    tvPrice1View = null;
    tvPrice2View.setOnClickListener(null);
    tvPrice2View = null;
    btAuctionView.setOnClickListener(null);
    btAuctionView = null;
  }
}
