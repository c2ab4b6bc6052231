/*
 * Connects RegisterActivity to its sign-up form: seven views go straight into fields, three more
 * are stored in fields and also given click handlers, and the register and login views get
 * handlers only. Each clickable view is also kept in a private field here, so unbind can detach
 * all five listeners after it clears the ten activity fields. A second unbind throws because
 * target is already null.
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
import com.belromex.yutianxia.view.CountDownButton;

/**
 * Fills RegisterActivity's form fields and wires its click handlers. unbind undoes both.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The five View fields below mirror the five clickable views; they exist only so unbind can set
   * each listener back to null.
   */
  private View tvServerphoneView;

  private View btnGetCodeView;

  private View btRegisterView;

  private View tvLoginView;

  private View tvProtocolView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etCpass = Utils.findRequiredViewAsType(source, R.id.et_cpass, "field 'etCpass'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etInvitecode = Utils.findRequiredViewAsType(source, R.id.et_invitecode, "field 'etInvitecode'", EditText.class);
    target.ivServerQcode = Utils.findRequiredViewAsType(source, R.id.iv_serverqcode, "field 'ivServerQcode'", ImageView.class);
    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
    // One lookup serves both the field and the click handler: findRequiredView fails if the id is
    // absent, then castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_serverphone, "field 'tvServerPhone' and method 'call'");
    target.tvServerPhone = Utils.castView(view, R.id.tv_serverphone, "field 'tvServerPhone'", TextView.class);
    tvServerphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'getCode'");
    // The code button is cast to CountDownButton, so the layout must use that class for
    // btn_getCode or binding throws.
    target.btnGetCode = Utils.castView(view, R.id.btn_getCode, "field 'btnGetCode'", CountDownButton.class);
    btnGetCodeView = view;
    // Debounced, so a quick double tap does not run getCode twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // The register and login views are needed only for their clicks, so they are not cast or
    // stored in the activity.
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'register'");
    btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'protocol'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.protocol();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Fails on a second call before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPass = null;
    target.etCpass = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.etInvitecode = null;
    target.tvServerPhone = null;
    target.ivServerQcode = null;
    target.etNick = null;
    target.tvProtocol = null;

    // These private references are separate from the activity fields cleared above, so the
    // listeners can still be removed after those fields are null.
    tvServerphoneView.setOnClickListener(null);
    tvServerphoneView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
  }
}
