/*
 * Butter Knife binding that fills BankinfoEditActivity's ten view fields from its layout and wires
 * its two save buttons to sSave and bSave; unbind reverses this. The one-argument constructor
 * searches the window's decor view. Each required lookup fails at bind time with the quoted
 * description if its id is absent. The two button views are kept in fields only so that unbind can
 * detach their listeners.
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

public class BankinfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private BankinfoEditActivity target;

  private View view2131624165;

  private View view2131624160;

  @UiThread
  public BankinfoEditActivity_ViewBinding(BankinfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankinfoEditActivity_ViewBinding(final BankinfoEditActivity target, View source) {
    this.target = target;

    View view;
    target.etBIds = Utils.findRequiredViewAsType(source, R.id.et_b_ids, "field 'etBIds'", EditText.class);
    target.etBBankname = Utils.findRequiredViewAsType(source, R.id.et_b_bankname, "field 'etBBankname'", EditText.class);
    target.etBBankno = Utils.findRequiredViewAsType(source, R.id.et_b_bankno, "field 'etBBankno'", EditText.class);
    target.etBName = Utils.findRequiredViewAsType(source, R.id.et_b_name, "field 'etBName'", EditText.class);
    target.etSIds = Utils.findRequiredViewAsType(source, R.id.et_s_ids, "field 'etSIds'", EditText.class);
    target.etSBankname = Utils.findRequiredViewAsType(source, R.id.et_s_bankname, "field 'etSBankname'", EditText.class);
    target.etSBankno = Utils.findRequiredViewAsType(source, R.id.et_s_bankno, "field 'etSBankno'", EditText.class);
    target.etSName = Utils.findRequiredViewAsType(source, R.id.et_s_name, "field 'etSName'", EditText.class);
    target.llForBuyer = Utils.findRequiredView(source, R.id.ll_for_buyer, "field 'llForBuyer'");
    target.llForSeller = Utils.findRequiredView(source, R.id.ll_for_seller, "field 'llForSeller'");
    // Only the save buttons get listeners; the text fields are assigned but not wired to any
    // handler.
    view = Utils.findRequiredView(source, R.id.bt_s_save, "method 'sSave'");
    view2131624165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_b_save, "method 'bSave'");
    view2131624160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankinfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.etBIds = null;
    target.etBBankname = null;
    target.etBBankno = null;
    target.etBName = null;
    target.etSIds = null;
    target.etSBankname = null;
    target.etSBankno = null;
    target.etSName = null;
    target.llForBuyer = null;
    target.llForSeller = null;

    // Listeners are detached so a late click cannot reach the released activity.
    view2131624165.setOnClickListener(null);
    view2131624165 = null;
    view2131624160.setOnClickListener(null);
    view2131624160 = null;
  }
}
