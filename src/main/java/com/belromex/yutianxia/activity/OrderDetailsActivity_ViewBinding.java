/*
 * Binds twelve views of an OrderDetailsActivity to its fields and clears them again. A constructor
 * looks up each view by id in a source view and assigns it straight into the activity's fields.
 * unbind() nulls those fields and can run only once per binding.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder
{
    /**
     * Set by the constructor and nulled by unbind(); a null value is what marks this binding as
     * already cleared.
     */
    private OrderDetailsActivity target;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target)
    {
        // Uses the window's decor view as the source, so every id is searched for across the whole
        // activity window.
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source)
    {
        this.target = target;

        // Each lookup fails with an exception if the id is missing from the source or its view is
        // not of the given class; the quoted field name is only used in that error message.
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvSendno = Utils.findRequiredViewAsType(source, R.id.tv_sendno, "field 'tvSendno'", TextView.class);
        target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tvShopname'", TextView.class);
        target.ivGoodslogo = Utils.findRequiredViewAsType(source, R.id.iv_goodslogo, "field 'ivGoodslogo'", ImageView.class);
        target.tvGoodsname = Utils.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tvGoodsname'", TextView
                .class);
        target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goodscount, "field 'tvGoodsCount'", TextView
                .class);
        target.tvGoodsprice = Utils.findRequiredViewAsType(source, R.id.tv_goodsprice, "field 'tvGoodsprice'", TextView
                .class);
        target.tv_uinfo = Utils.findRequiredViewAsType(source, R.id.tv_uinfo, "field 'tv_uinfo'", TextView.class);
        target.tvOrderlist = Utils.findRequiredViewAsType(source, R.id.tv_orderlist, "field 'tvOrderlist'", TextView
                .class);
        target.llForbutton = Utils.findRequiredViewAsType(source, R.id.ll_forbutton, "field 'llForbutton'", LinearLayout
                .class);
        target.llShopinfo = Utils.findRequiredViewAsType(source, R.id.ll_shopinfo, "field 'llShopinfo'", LinearLayout
                .class);
        target.llGoodsinfo = Utils.findRequiredViewAsType(source, R.id.ll_goodsinfo, "field 'llGoodsinfo'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        OrderDetailsActivity target = this.target;
        // A second unbind() on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields means any later unbind() call hits the check
        // above.
        this.target = null;

        // Dropping every view reference lets the views be released even while the activity object
        // itself is still referenced.
        target.tvInfo = null;
        target.tvSendno = null;
        target.tvShopname = null;
        target.ivGoodslogo = null;
        target.tvGoodsname = null;
        target.tvGoodsCount = null;
        target.tvGoodsprice = null;
        target.tv_uinfo = null;
        target.tvOrderlist = null;
        target.llForbutton = null;
        target.llShopinfo = null;
        target.llGoodsinfo = null;
    }
}
