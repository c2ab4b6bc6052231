/*
 * Binds the activity's annotated view fields to views in a layout and routes clicks on five views
 * to its handler methods. The constructor looks up each id as a required view, so a missing id or
 * a wrong view type fails when binding. It also keeps the clickable views so unbind can detach
 * their listeners later. unbind clears every bound field and listener, and works once: a second
 * call throws.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anenn.flowlikeviewlib.FlowLikeView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.belromex.yutianxia.R;

public class LivePlayActivity_ViewBinding implements Unbinder {
  private LivePlayActivity target;

  /**
   * These are kept only so unbind can remove the click listeners from them.
   */
  private View llMsgView;
  private View tvSendView;
  private View inputLayoutView;
  private View llDoniceView;
  private View llFollowView;

  @UiThread
  public LivePlayActivity_ViewBinding(LivePlayActivity target) {
    // With no explicit source, the whole window's decor view is searched, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlayActivity_ViewBinding(final LivePlayActivity target, View source) {
    this.target = target;

    View view;
    target.mCaptureView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mCaptureView'", TXCloudVideoView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVStatus = Utils.findRequiredViewAsType(source, R.id.tv_v_status, "field 'tvVStatus'", TextView.class);
    target.tvWarchers = Utils.findRequiredViewAsType(source, R.id.tv_warchers, "field 'tvWarchers'", TextView.class);
    target.tvNice = Utils.findRequiredViewAsType(source, R.id.tv_nice, "field 'tvNice'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.itemList = Utils.findRequiredViewAsType(source, R.id.itemList, "field 'itemList'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.msgList = Utils.findRequiredViewAsType(source, R.id.msgList, "field 'msgList'", ListView.class);
    // A view that is both a field and a click target is looked up once, cast into the field, and
    // kept for unbind. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_msg, "field 'llMsg' and method 'showSendMessage'");
    target.llMsg = Utils.castView(view, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
    llMsgView = view;
    // A debouncing listener collapses rapid repeat taps into a single call of the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSendMessage();
      }
    });
    target.llBottomRight = Utils.findRequiredViewAsType(source, R.id.ll_bottom_right, "field 'llBottomRight'", LinearLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'sendMessage'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.inputLayout, "field 'inputLayout' and method 'doHideInput'");
    target.inputLayout = Utils.castView(view, R.id.inputLayout, "field 'inputLayout'", RelativeLayout.class);
    inputLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doHideInput();
      }
    });
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.flowLikeView = Utils.findRequiredViewAsType(source, R.id.flowLikeView, "field 'flowLikeView'", FlowLikeView.class);
    // ll_donice and ll_follow have no field on the activity, so only their click listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.ll_donice, "method 'doNice'");
    llDoniceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'doFollow'");
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doFollow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayActivity target = this.target;
    // target doubles as the bound flag. It is nulled before anything else, so a second unbind call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCaptureView = null;
    target.profileImage = null;
    target.tvName = null;
    target.tvVStatus = null;
    target.tvWarchers = null;
    target.tvNice = null;
    target.llTop = null;
    target.itemList = null;
    target.progressBar = null;
    target.msgList = null;
    target.llMsg = null;
    target.llBottomRight = null;
    target.etInput = null;
    target.tvSend = null;
    target.inputLayout = null;
    target.ivFollow = null;
    target.tvFollow = null;
    target.flowLikeView = null;

    // Removing the listeners means the views no longer reference this binding or, through it, the
    // activity.
    llMsgView.setOnClickListener(null);
    llMsgView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    inputLayoutView.setOnClickListener(null);
    inputLayoutView = null;
    llDoniceView.setOnClickListener(null);
    llDoniceView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
  }
}
