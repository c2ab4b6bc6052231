/*
 * Fills one row per auction from MyAuctionModel. It reuses a row view when given one and loads the
 * first listed image as the cover through Picasso, with a size suffix on the URL. It then writes
 * the name, fixed price, current bid, bid step and status text, with each of the three amounts
 * shown after its label and a yuan sign.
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
import com.belromex.yutianxia.model.MyAuctionModel;

import java.util.List;

/**
 * The user's auctions: cover, name, fixed price, current bid, bid step and the auction's state.
 */
public class AuctionListAdapter extends SimpleAdapter<MyAuctionModel> {

    /**
     * Keeps the caller's list itself, not a copy, so the adapter shows whatever that list holds.
     */
    public AuctionListAdapter(Context context, List<MyAuctionModel> datas) {
        super(context);
        this.list = datas;
    }

    @Override
    public View getView(int position, MyAuctionModel data, View convertView) {
        if (convertView == null) {
            // Rows are inflated only when no recycled view is passed in; a recycled view keeps its
            // layout and just gets new values below.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_auctionlist_item, null);
        }
        ImageView ivCover = ViewHolder.get(convertView, R.id.iv_cover);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_goods_name);
        TextView tvFixedPrice = ViewHolder.get(convertView, R.id.tv_fixed_price);
        TextView tvCurrentPrice = ViewHolder.get(convertView, R.id.tv_current_price);
        TextView tvAddPrice = ViewHolder.get(convertView, R.id.tv_add_price);
        TextView tvStatus = ViewHolder.get(convertView, R.id.tv_status);

        // The cover is the first of the comma-separated images.
        String itemImgs = data.getItem_img();
        // One slot by default, so imgArrary[0] exists when item_img is empty or null;
        // "a.jpg,b.jpg" instead splits into two and the cover loads
        // "a.jpg?imageView2/5/w/200/h/200".
        String[] imgArrary = new String[1];
        if (!TextUtils.isEmpty(itemImgs)) {
            imgArrary = itemImgs.split(",");
        }
        Picasso.with(context).load(imgArrary[0] + "?imageView2/5/w/200/h/200")
                .placeholder(R.drawable.ic_placeholder_small)
                .error(R.drawable.ic_placeholder_small)
                .into(ivCover);
        tvName.setText(data.getItem_name());
        tvFixedPrice.setText("一口价：￥" + data.getFixed_price());
        tvCurrentPrice.setText("当前价：￥" + data.getCurrent_auction_price());
        tvAddPrice.setText("加价幅度：￥" + data.getAdd_price());
        tvStatus.setText(data.getCom_status());
        return convertView;
    }
}
