/*
 * Binds AddressListActivity's list view and add-address button, and sends taps on that button to
 * addAddress. The tap goes through ButterKnife's debouncing listener, which drops repeat taps that
 * arrive before the next frame. unbind reverses this once; a second call throws.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

/**
 * Fills AddressListActivity's list and add button and wires the add tap. unbind undoes both.
 */
public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  /**
   * Held only so that unbind can remove the listener, whose anonymous class keeps a reference to
   * the activity.
   */
  private View btAddaddressView;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // A missing view throws with this description in the message, and castView then checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.bt_addaddress, "field 'btAddaddress' and method 'addAddress'");
    target.btAddaddress = Utils.castView(view, R.id.bt_addaddress, "field 'btAddaddress'", Button.class);
    btAddaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.btAddaddress = null;

    btAddaddressView.setOnClickListener(null);
    btAddaddressView = null;
  }
}
