/*
 * Binds store rows showing a shop cover, name, sold and published item counts, and deposit status.
 * The list can be handed to the constructor or grown with addData. addData appends and refreshes,
 * so repeated calls accumulate items in one list.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.ShopModel;

import java.util.ArrayList;
import java.util.List;

public class StorePageAdapter extends SimpleAdapter<ShopModel> {

    public StorePageAdapter(Context context) {
        super(context);
    }

    public StorePageAdapter(Context context, List<ShopModel> datas) {
        super(context);
        // Keeps the caller's list object itself, so the caller's later changes to it appear on the
        // next refresh.
        this.list = datas;
    }

    public void addData(List<ShopModel> data) {
        // Creates the backing list when none exists yet. A null argument makes addAll throw
        // NullPointerException.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, ShopModel data, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_storepage_item, null);
        }

        ImageView ivCover = ViewHolder.get(convertView, R.id.iv_cover);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_store_name);
        TextView tvPtoday = ViewHolder.get(convertView, R.id.tv_publish_today);
        TextView tvPtotal = ViewHolder.get(convertView, R.id.tv_publish_total);
        TextView tvDeposit = ViewHolder.get(convertView, R.id.tv_deposit);

        // Uses the same fixed query suffix as the other list adapters, but sets no error drawable
        // here.
        Picasso.with(context).load(data.getShop_image() + "?imageView2/5/w/200/h/200").placeholder(R.drawable.ic_placeholder_small).into(ivCover);

        tvName.setText(data.getShop_name());
        // The view with the publish-today id receives the total sold count.
        tvPtoday.setText("商品已售:" + data.getTotal_sold());
        tvPtotal.setText("总共发布:" + data.getTotal_item());
        // A deposit of exactly zero reads as unpaid. Any other value is shown as an amount with
        // the currency sign and 元 suffix.
        tvDeposit.setText(data.getDeposit() == 0 ? "保证金:未缴纳" : ("保证金:￥" + data.getDeposit() + "元"));
        return convertView;
    }
}
