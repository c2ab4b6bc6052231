/*
 * Binds the views of UserInfoEditActivity's layout into that activity's fields and routes their
 * clicks to its methods, using ButterKnife's Utils lookups. The constructor runs once on the UI
 * thread. It looks up each required id in the source view and casts it to the field's type. For
 * each clickable view it also attaches a DebouncingOnClickListener and keeps the view in a private
 * field. unbind() later clears the activity's fields and those listeners; it may run only once,
 * because a second call finds target null and throws.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind(); null marks the binding as already cleared.
   */
  private UserInfoEditActivity target;

  /**
   * Only views that received a click listener are kept here, so unbind() can detach those
   * listeners later.
   */
  private View ivSImg0View;

  private View ivSImg1View;

  private View ivSImg2View;

  private View ivSImg3View;

  private View layoutHelpView;

  private View llSCityView;

  private View llSAreaView;

  private View btSSaveView;

  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    // Binds against the window's decor view, so each id is searched in the whole activity window;
    // the content must already be in place, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than returning null when the id is missing; the description
    // names the field and method so that error says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_s_img0, "field 'ivSImg0' and method 'IDImgs'");
    target.ivSImg0 = Utils.castView(view, R.id.iv_s_img0, "field 'ivSImg0'", ImageView.class);
    ivSImg0View = view;
    // DebouncingOnClickListener ignores clicks that arrive before an earlier click has finished
    // dispatching, so a rapid double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four image views call the same IDImgs method; castParam passes the tapped view as an
        // ImageView, so the method receives whichever of the four was clicked.
        target.IDImgs(Utils.castParam(p0, "doClick", 0, "IDImgs", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_s_img1, "field 'ivSImg1' and method 'IDImgs'");
    target.ivSImg1 = Utils.castView(view, R.id.iv_s_img1, "field 'ivSImg1'", ImageView.class);
    ivSImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.IDImgs(Utils.castParam(p0, "doClick", 0, "IDImgs", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_s_img2, "field 'ivSImg2' and method 'IDImgs'");
    target.ivSImg2 = Utils.castView(view, R.id.iv_s_img2, "field 'ivSImg2'", ImageView.class);
    ivSImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.IDImgs(Utils.castParam(p0, "doClick", 0, "IDImgs", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_s_img3, "field 'ivSImg3' and method 'IDImgs'");
    target.ivSImg3 = Utils.castView(view, R.id.iv_s_img3, "field 'ivSImg3'", ImageView.class);
    ivSImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.IDImgs(Utils.castParam(p0, "doClick", 0, "IDImgs", 0, ImageView.class));
      }
    });
    // Views without click handlers are looked up and cast in one step, and no private reference is
    // kept because unbind() has no listener to remove from them.
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    // findRequiredViewAsType throws if the view in the layout is not a CheckBox, so changing the
    // widget type in the XML requires changing the field type too.
    target.rb_baozhengjin = Utils.findRequiredViewAsType(source, R.id.rb_baozhengjin, "field 'rb_baozhengjin'", CheckBox.class);
    target.rb_nianfei = Utils.findRequiredViewAsType(source, R.id.rb_nianfei, "field 'rb_nianfei'", CheckBox.class);
    // The help area becomes both a field and a click target; the click ignores the view argument
    // and just calls help().
    view = Utils.findRequiredView(source, R.id.layout_help, "field 'layoutHelp' and method 'help'");
    target.layoutHelp = Utils.castView(view, R.id.layout_help, "field 'layoutHelp'", LinearLayout.class);
    layoutHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    target.etSShopname = Utils.findRequiredViewAsType(source, R.id.et_s_shopname, "field 'etSShopname'", EditText.class);
    target.etSDesc = Utils.findRequiredViewAsType(source, R.id.et_s_desc, "field 'etSDesc'", EditText.class);
    target.tvSCity = Utils.findRequiredViewAsType(source, R.id.tv_s_city, "field 'tvSCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_s_city, "field 'llSCity' and method 'sCity'");
    target.llSCity = Utils.castView(view, R.id.ll_s_city, "field 'llSCity'", LinearLayout.class);
    llSCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sCity();
      }
    });
    target.tvSArea = Utils.findRequiredViewAsType(source, R.id.tv_s_area, "field 'tvSArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_s_area, "field 'llSArea' and method 'sArea'");
    target.llSArea = Utils.castView(view, R.id.ll_s_area, "field 'llSArea'", LinearLayout.class);
    llSAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sArea();
      }
    });
    target.etSAddress = Utils.findRequiredViewAsType(source, R.id.et_s_address, "field 'etSAddress'", EditText.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
    // The save button's click calls sSave() with no arguments, so any form values must be read
    // from the other bound fields.
    view = Utils.findRequiredView(source, R.id.bt_s_save, "field 'bt_s_save' and method 'sSave'");
    target.bt_s_save = Utils.castView(view, R.id.bt_s_save, "field 'bt_s_save'", Button.class);
    btSSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sSave();
      }
    });
    target.ll_nianfei = Utils.findRequiredViewAsType(source, R.id.ll_nianfei, "field 'll_nianfei'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoEditActivity target = this.target;
    // A second unbind() throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields leaves it holding no references to the bound views after
    // unbinding.
    target.ivSImg0 = null;
    target.ivSImg1 = null;
    target.ivSImg2 = null;
    target.ivSImg3 = null;
    target.radiogroup = null;
    target.rb_baozhengjin = null;
    target.rb_nianfei = null;
    target.layoutHelp = null;
    target.etSShopname = null;
    target.etSDesc = null;
    target.tvSCity = null;
    target.llSCity = null;
    target.tvSArea = null;
    target.llSArea = null;
    target.etSAddress = null;
    target.myRecyclerView = null;
    target.bt_s_save = null;
    target.ll_nianfei = null;

    // Each anonymous listener captured the final target, so removing it from the view breaks the
    // path from the view back to the activity.
    ivSImg0View.setOnClickListener(null);
    ivSImg0View = null;
    ivSImg1View.setOnClickListener(null);
    ivSImg1View = null;
    ivSImg2View.setOnClickListener(null);
    ivSImg2View = null;
    ivSImg3View.setOnClickListener(null);
    ivSImg3View = null;
    layoutHelpView.setOnClickListener(null);
    layoutHelpView = null;
    llSCityView.setOnClickListener(null);
    llSCityView = null;
    llSAreaView.setOnClickListener(null);
    llSAreaView = null;
    btSSaveView.setOnClickListener(null);
    btSSaveView = null;
  }
}
