/*
 * Binds FindPassActivity's phone, password, confirm-password and code inputs plus the
 * CountDownButton, and routes two taps: the code button calls getCode and the btn_register button
 * calls register. All lookups are required, so the layout must hold each id. unbind nulls the five
 * fields and detaches both listeners, and it fails if called twice.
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
import com.belromex.yutianxia.view.CountDownButton;

/**
 * Fills FindPassActivity's form fields and code button, and wires the code and confirm taps.
 * unbind undoes both.
 */
public class FindPassActivity_ViewBinding implements Unbinder {
  private FindPassActivity target;

  private View btnGetCodeView;

  private View btnRegisterView;

  @UiThread
  public FindPassActivity_ViewBinding(FindPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPassActivity_ViewBinding(final FindPassActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etCpass = Utils.findRequiredViewAsType(source, R.id.et_cpass, "field 'etCpass'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The code button is both a field and a click source. castView throws if the view under this
    // id is not a CountDownButton.
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'getCode'");
    target.btnGetCode = Utils.castView(view, R.id.btn_getCode, "field 'btnGetCode'", CountDownButton.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // The view with id btn_register is bound to the activity's register method only. It gets no
    // field, so only the reference kept here can reach it.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPass = null;
    target.etCpass = null;
    target.etCode = null;
    target.btnGetCode = null;

    // Both listeners are removed because their anonymous classes capture the activity through
    // target.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
