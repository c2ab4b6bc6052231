/*
 * Connects FixProfileActivity's seven view fields and three click handlers to a layout tree.
 * iv_avstart and tv_pay are both fields and click targets, so each is found once, cast for the
 * field and given a listener. rl_qrcode is only a click target and is not stored on the activity.
 * unbind() clears the fields, removes the three listeners and throws if called twice.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FixProfileActivity_ViewBinding implements Unbinder {
  private FixProfileActivity target;

  /**
   * These three views are kept only so that unbind() can remove their listeners.
   */
  private View avstartView;
  private View tvPayView;
  private View qrcodeView;

  @UiThread
  public FixProfileActivity_ViewBinding(FixProfileActivity target) {
    // Without an explicit root the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixProfileActivity_ViewBinding(final FixProfileActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, then cast; a missing id or a wrong type throws, naming both the
    // field and the method in the message.
    view = Utils.findRequiredView(source, R.id.iv_avstart, "field 'ivAvstart' and method 'showSetAvatarDialog'");
    target.ivAvstart = Utils.castView(view, R.id.iv_avstart, "field 'ivAvstart'", CircleImageView.class);
    avstartView = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens one photo dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSetAvatarDialog();
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", EditText.class);
    target.tvPaystatus = Utils.findRequiredViewAsType(source, R.id.tv_paystatus, "field 'tvPaystatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'tvpay'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    // The same debouncing keeps one tap from starting two distributeCreate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvpay();
      }
    });
    target.qrcodeTips = Utils.findRequiredViewAsType(source, R.id.qrcode_tips, "field 'qrcodeTips'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    // Clicks on the QR row lead to showQrcodeDialog(), which sets selectType to 2 before the
    // picker opens.
    view = Utils.findRequiredView(source, R.id.rl_qrcode, "method 'showQrcodeDialog'");
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showQrcodeDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FixProfileActivity target = this.target;
    // Clearing target first makes a second unbind() fail fast instead of touching listeners that
    // are already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvstart = null;
    target.tvUsername = null;
    target.tvNick = null;
    target.tvPaystatus = null;
    target.tvPay = null;
    target.qrcodeTips = null;
    target.ivQrcode = null;

    avstartView.setOnClickListener(null);
    avstartView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    // After these calls the activity's fields and this object's views are all null, so no binding
    // survives unbind().
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
  }
}
