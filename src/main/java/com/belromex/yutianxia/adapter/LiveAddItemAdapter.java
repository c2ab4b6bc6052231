/*
 * Fills one goods row with its cover, name, price and checkbox. The chosen state lives on each
 * GoodsModel, so it stays with the item and not with the row view.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.GoodsModel;

/**
 * Goods of a shop to add to a live room: cover, name, price and a tick for the chosen ones
 * (GoodsModel.isSelect).
 */
public class LiveAddItemAdapter extends SimpleAdapter<GoodsModel> {

    public LiveAddItemAdapter(Context context) {
        super(context);
    }

    /**
     * Changes the model object itself and then redraws. Callers can collect the chosen goods by
     * reading isSelect on the items.
     */
    public void setItemSelect(int position, boolean select) {
        getItem(position).setSelect(select);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, GoodsModel data, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_liveadditem_item, null);
        }
        ImageView ivCover = ViewHolder.get(convertView, R.id.iv_cover);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_goods_name);
        TextView tvPrice = ViewHolder.get(convertView, R.id.tv_goods_price);
        CheckBox cbSelect = ViewHolder.get(convertView, R.id.cb_select);

        String itemImgs = data.getItem_img();
        String[] imgArrary = new String[1];
        // Only the first of the comma-separated image urls is shown. For example, "a.jpg,b.jpg"
        // loads a.jpg.
        if (!TextUtils.isEmpty(itemImgs)) {
            imgArrary = itemImgs.split(",");
        }
        Picasso.with(context).load(imgArrary[0] + "?imageView2/5/w/200/h/200")
                .placeholder(R.drawable.ic_placeholder_small)
                .error(R.drawable.ic_placeholder_small)
                .into(ivCover);
        tvName.setText(data.getItem_name());
        // The price is prefixed with a full-width yuan sign, so 9.9 shows as "￥9.9".
        tvPrice.setText("￥" + data.getShop_price());
        // Set on every bind, because a reused row's checkbox still holds the previous item's
        // state.
        cbSelect.setChecked(data.isSelect());
        return convertView;
    }
}
