/*
 * Connects the views of a PublishActivity layout to its fields and attaches two click handlers,
 * then undoes both on unbind. The one-argument constructor binds against the activity's window
 * decor view, and the two-argument one does the work. Each required view is found by id and cast
 * to its field's type, and the lookup fails if a view is missing or has the wrong class. The
 * target and the two clickable views are kept so that unbind can clear the fields and detach the
 * listeners, and unbind may run only once.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  /**
   * Held only so unbind can remove the listener attached to the publish button.
   */
  private View btPublishView;

  private View selectAttrsView;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // The decor view is used as the root so the lookup covers the whole window, not just the
    // content area.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message if the view is absent or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.bt_publish, "field 'btPublish' and method 'publish'");
    target.btPublish = Utils.castView(view, R.id.bt_publish, "field 'btPublish'", Button.class);
    btPublishView = view;
    // The debouncing listener ignores clicks that arrive before the previous debounced click has
    // been released on the main thread, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to Button to match the parameter type of publish.
        target.publish(Utils.castParam(p0, "doClick", 0, "publish", 0, Button.class));
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
    target.tvTcmlalble = Utils.findRequiredViewAsType(source, R.id.tv_tcmlalble, "field 'tvTcmlalble'", TextView.class);
    target.etL = Utils.findRequiredViewAsType(source, R.id.et_l, "field 'etL'", EditText.class);
    target.etW = Utils.findRequiredViewAsType(source, R.id.et_w, "field 'etW'", EditText.class);
    target.etH = Utils.findRequiredViewAsType(source, R.id.et_h, "field 'etH'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.etPirce = Utils.findRequiredViewAsType(source, R.id.et_pirce, "field 'etPirce'", EditText.class);
    target.ivCountSub = Utils.findRequiredViewAsType(source, R.id.iv_count_sub, "field 'ivCountSub'", ImageView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.ivCountAdd = Utils.findRequiredViewAsType(source, R.id.iv_count_add, "field 'ivCountAdd'", ImageView.class);
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
    target.etDistributePrice = Utils.findRequiredViewAsType(source, R.id.et_distributeprice, "field 'etDistributePrice'", EditText.class);
    target.llDistribute = Utils.findRequiredViewAsType(source, R.id.ll_distribute, "field 'llDistribute'", LinearLayout.class);
    // ll_selectatrs has no field on the activity, so selectAttrsView holds the only reference to
    // it.
    view = Utils.findRequiredView(source, R.id.ll_selectatrs, "method 'categorySelect'");
    selectAttrsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.categorySelect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    // A second call fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btPublish = null;
    target.etTitle = null;
    target.etDescribe = null;
    target.myRecyclerView = null;
    target.tvTcmlalble = null;
    target.etL = null;
    target.etW = null;
    target.etH = null;
    target.etWeight = null;
    target.etPirce = null;
    target.ivCountSub = null;
    target.etNumber = null;
    target.ivCountAdd = null;
    target.llWeight = null;
    target.etDistributePrice = null;
    target.llDistribute = null;

    // The listeners are detached so the views no longer hold the activity through the anonymous
    // handlers.
    btPublishView.setOnClickListener(null);
    btPublishView = null;
    selectAttrsView.setOnClickListener(null);
    selectAttrsView = null;
  }
}
