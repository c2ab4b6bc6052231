/*
 * Binds LiveCreateRoomActivity's name, cover, description and save views to its fields. Cover
 * clicks go to getCover and save clicks go to commit. Those two views are kept so unbind can
 * remove their listeners; unbind clears everything and throws if run twice.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class LiveCreateRoomActivity_ViewBinding implements Unbinder {
    private LiveCreateRoomActivity target;

    /**
     * Held only so unbind can detach these views' click listeners.
     */
    private View view2131624259;
    private View view2131624165;

    @UiThread
    public LiveCreateRoomActivity_ViewBinding(LiveCreateRoomActivity target) {
        // The decor view is the lookup root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveCreateRoomActivity_ViewBinding(final LiveCreateRoomActivity target, View source) {
        this.target = target;

        target.etSShopname = Utils.findRequiredViewAsType(source, R.id.et_s_shopname, "field 'etSShopname'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_live_cover, "field 'ivLiveCover' and method 'getCover'");
        target.ivLiveCover = Utils.castView(view, R.id.iv_live_cover, "field 'ivLiveCover'", ImageView.class);
        view2131624259 = view;
        // Debounced, so a rapid double tap on the cover opens a single photo dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCover();
            }
        });
        target.etSDesc = Utils.findRequiredViewAsType(source, R.id.et_s_desc, "field 'etSDesc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_s_save, "field 'btSave' and method 'commit'");
        target.btSave = Utils.castView(view, R.id.bt_s_save, "field 'btSave'", Button.class);
        view2131624165 = view;
        // Debounced, so a rapid double tap on save calls commit once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so a second call throws.
        LiveCreateRoomActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSShopname = null;
        target.ivLiveCover = null;
        target.etSDesc = null;
        target.btSave = null;

        // Listeners are removed before the fields are nulled, because these fields are the only
        // way this binding can reach the views.
        view2131624259.setOnClickListener(null);
        view2131624259 = null;
        view2131624165.setOnClickListener(null);
        view2131624165 = null;
    }
}
