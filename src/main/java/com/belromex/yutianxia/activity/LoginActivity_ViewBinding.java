/*
 * Binds LoginActivity's phone and password inputs and routes four taps to its methods: btn_login
 * calls login, iv_showpass calls showpass, tv_register calls register and tv_findpass calls
 * findpass. Only the two inputs become fields. The four clickable views are kept in this binder so
 * that unbind can detach their listeners after nulling the fields. A second unbind throws.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

/**
 * Fills LoginActivity's phone and password fields and wires the log-in, show-password,
 * register and find-password taps. unbind undoes both.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  private View ivShowpassView;

  private View tvRegisterView;

  private View tvFindpassView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Using the decor view means the activity's content must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    // The listeners are debounced and share ButterKnife's one global flag, so a second tap on any
    // of these views before the next frame is ignored.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // This view is bound by method only, so no field of the activity refers to it.
    view = Utils.findRequiredView(source, R.id.iv_showpass, "method 'showpass'");
    ivShowpassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showpass();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_findpass, "method 'findpass'");
    tvFindpassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findpass();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPass = null;

    // Each of the four listeners is removed, because each anonymous class holds the activity
    // through target.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivShowpassView.setOnClickListener(null);
    ivShowpassView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvFindpassView.setOnClickListener(null);
    tvFindpassView = null;
  }
}
