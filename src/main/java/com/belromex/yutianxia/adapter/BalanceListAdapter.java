/*
 * Fills one row per order of a balance tab. It reuses a row view when given one, loads the first
 * listed image as the cover through Picasso, writes the name, order number and amount, and picks
 * the status label from the search string stored by setData. Callers pass rows and tab filter
 * together, so the label matches the tab the rows came from.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.OrderModel;

import java.util.List;

/**
 * The seller's orders of one balance tab: cover, name, order number, amount and the tab's state
 * (withdrawable, being withdrawn or withdrawn).
 */
public class BalanceListAdapter extends SimpleAdapter<OrderModel> {

    /**
     * The tab filter the rows were loaded with: "allow_withdraw", "withdraw_ongoing" or "paid".
     */
    String search;

    public BalanceListAdapter(Context context) {
        super(context);
    }

    /**
     * search is stored before setData(list), so any redraw that call starts already uses the new
     * tab's label.
     */
    public void setData(List<OrderModel> list, String search) {
        this.search = search;
        setData(list);
    }

    @Override
    public View getView(int position, OrderModel data, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_balancelist_item, null);
        }
        ImageView ivCover = ViewHolder.get(convertView, R.id.iv_cover);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_goods_name);
        TextView tvOrderSn = ViewHolder.get(convertView, R.id.tv_order_sn);
        TextView tvAmount = ViewHolder.get(convertView, R.id.tv_order_amount);
        TextView tvStatus = ViewHolder.get(convertView, R.id.tv_status);

        String itemImgs = data.getItem_img();
        // One slot by default keeps imgArrary[0] in range when item_img is empty; "x.jpg,y.jpg"
        // gives a cover URL of x.jpg plus the size suffix.
        String[] imgArrary = new String[1];
        if (!TextUtils.isEmpty(itemImgs)) {
            imgArrary = itemImgs.split(",");
        }
        Picasso.with(context).load(imgArrary[0] + "?imageView2/5/w/200/h/200")
                .placeholder(R.drawable.ic_placeholder_small)
                .error(R.drawable.ic_placeholder_small)
                .into(ivCover);
        tvName.setText(data.getItem_name());
        tvOrderSn.setText("订单号：" + data.getOrder_sn());
        tvAmount.setText("￥" + data.getOrder_amount());
        // Calling equals on the literal means a null search falls through to the empty label, as
        // does any other value.
        if ("allow_withdraw".equals(search)) {
            tvStatus.setText("可提现");
        } else if ("withdraw_ongoing".equals(search)) {
            tvStatus.setText("提现中");
        } else if ("paid".equals(search)) {
            tvStatus.setText("已提现");
        } else {
            tvStatus.setText("");
        }
        return convertView;
    }
}
