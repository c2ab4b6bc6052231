/*
 * Binds resale list rows, each showing a cover image, name, shop price, distribute price and a buy
 * button whose state depends on remaining stock. getView reuses a recycled row when one is given
 * and finds its child views through ViewHolder. It rewires the button on every bind, so a click
 * always pays for the item the row currently shows. A click calls PayUtil.doDistributePay with a
 * quantity of one.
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
import com.belromex.yutianxia.activity.AbstractActivity;
import com.belromex.yutianxia.model.ResaleListModel;
import com.belromex.yutianxia.util.PayUtil;

public class ShareSellListAdapter extends SimpleAdapter<ResaleListModel> {
    public ShareSellListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, final ResaleListModel data, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_shareselllist_item, null);
        }

        ImageView ivCover = ViewHolder.get(convertView, R.id.iv_cover);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_goods_name);
        TextView tvPrice = ViewHolder.get(convertView, R.id.tv_goods_price);
        TextView tvSharePrice = ViewHolder.get(convertView, R.id.tv_sharesell_price);
        TextView buyNow = ViewHolder.get(convertView, R.id.tv_buynow);

        String itemImgs = data.getItem_img();

        // Starts as a one-slot array so index 0 exists even when item_img is empty. A
        // comma-separated value is split, and only its first entry is used as the cover.
        String[] imgArrary = new String[1];
        if (!TextUtils.isEmpty(itemImgs)) {
            imgArrary = itemImgs.split(",");
        }

        // The first image URL gets a fixed query suffix, and the small placeholder covers both
        // loading and a failed load.
        Picasso.with(context).load(imgArrary[0] + "?imageView2/5/w/200/h/200").placeholder(R.drawable.ic_placeholder_small).error(R.drawable.ic_placeholder_small).into(ivCover);

        tvName.setText(data.getItem_name());
        tvPrice.setText("￥" + data.getShop_price());
        tvSharePrice.setText("￥" + data.getDistributePrice());

        // Zero and negative stock both count as sold out.
        if (data.getItem_number() <= 0) {
            buyNow.setText("商品已售");
            buyNow.setTextColor(context.getResources().getColor(R.color.white));
            buyNow.setBackgroundColor(context.getResources().getColor(R.color.gray_light));
            // recycled rows may still carry a listener for another item
            buyNow.setOnClickListener(null);
        } else {
            buyNow.setText("立即购买");
            buyNow.setBackgroundResource(R.drawable.layout_bt_bg);
            buyNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter must be built with an AbstractActivity as its context, or this
                    // cast throws ClassCastException when the button is clicked.
                    PayUtil.doDistributePay((AbstractActivity) context, data.getItem_name(), data.getItem_id(), 1);
                }
            });
        }

        return convertView;
    }
}
