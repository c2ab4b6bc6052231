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

/**
 * Shops to pick goods from for a live room: logo and name; the chosen shop is highlighted.
 */
public class LiveAddShopAdapter extends SimpleAdapter<ShopModel> {

    /**
     * Position of the chosen shop, -1 for none.
     */
    int select = -1;

    public LiveAddShopAdapter(Context context) {
        super(context);
    }

    public void setItemSelect(int position) {
        this.select = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, ShopModel data, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_liveaddshop_item, null);
        }
        ImageView ivCover = ViewHolder.get(convertView, R.id.iv_cover);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_shop_name);
        Picasso.with(context).load(data.getShop_image() + "?imageView2/5/w/200/h/200")
                .placeholder(R.drawable.ic_placeholder_small)
                .error(R.drawable.ic_placeholder_small)
                .into(ivCover);
        tvName.setText(data.getShop_name());
        // Set both ways because a recycled row keeps the previous row's colour.
        if (position == select) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.gray_light));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }
}
