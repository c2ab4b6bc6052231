/*
 * Binds the address form's five views into AddressEditActivity's fields and routes two taps to its
 * methods: the province/city label calls selectCity and the save button calls saveAddress. Each
 * view is looked up under the given root, so the activity's layout must already be in place.
 * unbind clears the target's fields and detaches both listeners, and it can run only once.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

/**
 * Fills AddressEditActivity's bound form fields and wires the city picker and save taps.
 * unbind undoes both.
 */
public class AddressEditActivity_ViewBinding implements Unbinder {
  private AddressEditActivity target;

  private View tvProvincecityView;

  private View btSaveView;

  @UiThread
  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // Searches the window's decor view, so this form works only after setContentView has installed
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // One lookup serves both the field and the click. The description names both, so the error
    // thrown for a missing view says which bindings failed.
    view = Utils.findRequiredView(source, R.id.tv_provincecity, "field 'tvProvincecity' and method 'selectCity'");
    target.tvProvincecity = Utils.castView(view, R.id.tv_provincecity, "field 'tvProvincecity'", TextView.class);
    tvProvincecityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.myswith = Utils.findRequiredViewAsType(source, R.id.myswith, "field 'myswith'", Switch.class);
    // The save button is found only to attach the click, so no field of the target is set for it.
    // It is kept here so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'saveAddress'");
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressEditActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail at once instead of nulling the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPhone = null;
    target.tvProvincecity = null;
    target.etAddress = null;
    target.myswith = null;

    tvProvincecityView.setOnClickListener(null);
    tvProvincecityView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
