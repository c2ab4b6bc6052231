/*
 * Binds the views of a LiveActivity layout to the activity's fields and sends clicks on seven of
 * those views to activity methods. unbind undoes all of this. The constructor looks up each view
 * under a given root and fails if a required view is missing or has the wrong type. Each clicked
 * view is kept in its own field so unbind can detach its listener later. unbind can run only once
 * per instance; a second call throws, because the first one clears target.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anenn.flowlikeviewlib.FlowLikeView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.belromex.yutianxia.R;

public class LiveActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is null after unbind, which is how a repeated
     * unbind is detected.
     */
    private LiveActivity target;

    /**
     * These clicked views are held only so unbind can remove their listeners; each one pairs with
     * one listener set in the constructor.
     */
    private View view2131624249;
    private View view2131624250;
    private View view2131624252;
    private View view2131624248;
    private View view2131624251;
    private View view2131624254;
    private View view2131624257;

    @UiThread
    public LiveActivity_ViewBinding(LiveActivity target) {
        // The window's decor view is the lookup root, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveActivity_ViewBinding(final LiveActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.mCaptureView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mCaptureView'", TXCloudVideoView.class);
        target.itemList = Utils.findRequiredViewAsType(source, R.id.itemList, "field 'itemList'", ListView.class);
        target.msgList = Utils.findRequiredViewAsType(source, R.id.msgList, "field 'msgList'", ListView.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvWarchers = Utils.findRequiredViewAsType(source, R.id.tv_warchers, "field 'tvWarchers'", TextView.class);
        target.tvNice = Utils.findRequiredViewAsType(source, R.id.tv_nice, "field 'tvNice'", TextView.class);
        View view;
        // A view that has both a field and a click method is looked up once, cast for the field,
        // then kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'startClick'");
        target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
        view2131624249 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap on the start
        // view does not call startClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'stop'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view2131624250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.stop();
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.inputLayout, "field 'inputLayout' and method 'doHideInput'");
        target.inputLayout = Utils.castView(view, R.id.inputLayout, "field 'inputLayout'", RelativeLayout.class);
        view2131624252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doHideInput();
            }
        });
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
        target.tvVstatus = Utils.findRequiredViewAsType(source, R.id.tv_v_status, "field 'tvVstatus'", TextView.class);
        target.flowLikeView = Utils.findRequiredViewAsType(source, R.id.flowLikeView, "field 'flowLikeView'", FlowLikeView.class);
        // iv_add, iv_msg, tv_send and tv_set have no field in the activity; they are bound only
        // for their click methods, so only the kept view fields reference them.
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'add'");
        view2131624248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_msg, "method 'showSendMessage'");
        view2131624251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showSendMessage();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'sendMessage'");
        view2131624254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendMessage();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_set, "method 'set'");
        view2131624257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.set();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local before the field is cleared, so the null check plus the
        // clearing make a second unbind throw instead of running on a null activity.
        LiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the activity no longer holds these views; activity code
        // that touches them after unbinding gets null.
        target.mCaptureView = null;
        target.itemList = null;
        target.msgList = null;
        target.profileImage = null;
        target.tvName = null;
        target.tvWarchers = null;
        target.tvNice = null;
        target.tvStart = null;
        target.ivClose = null;
        target.llBottom = null;
        target.inputLayout = null;
        target.etInput = null;
        target.tvCountdown = null;
        target.tvVstatus = null;
        target.flowLikeView = null;

        // Removing each listener drops the listener's reference to the activity, and nulling the
        // field means this binding holds no views either.
        view2131624249.setOnClickListener(null);
        view2131624249 = null;
        view2131624250.setOnClickListener(null);
        view2131624250 = null;
        view2131624252.setOnClickListener(null);
        view2131624252 = null;
        view2131624248.setOnClickListener(null);
        view2131624248 = null;
        view2131624251.setOnClickListener(null);
        view2131624251 = null;
        view2131624254.setOnClickListener(null);
        view2131624254 = null;
        view2131624257.setOnClickListener(null);
        view2131624257 = null;
    }
}
