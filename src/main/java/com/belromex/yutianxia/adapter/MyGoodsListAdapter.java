/*
 * Binds GoodsModel items to list rows that show a square cover image, the name, the price, a
 * favourites count and a favourite marker. Each row's cover is sized to half the screen width
 * before its image is requested.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.utils.DensityUtil;
import com.lib.viewholder.ViewHolder;
import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.GoodsModel;

import java.util.List;

public class MyGoodsListAdapter extends SimpleAdapter<GoodsModel> {

    public MyGoodsListAdapter(Context context) {
        super(context);
    }

    /**
     * Uses the given list by reference as the adapter's data.
     */
    public MyGoodsListAdapter(Context context, List<GoodsModel> datas) {
        super(context);
        list = datas;
    }

    @Override
    public View getView(int position, GoodsModel data, View convertView) {
        // Inflates only when no recycled view is passed in.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.view_mygoodslist_item, null);

        ImageView ivCover = ViewHolder.get(convertView, R.id.iv_cover);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_goods_name);
        TextView tvPrice = ViewHolder.get(convertView, R.id.tv_goods_price);
        TextView tvCollect = ViewHolder.get(convertView, R.id.tv_goods_collect);
        ImageView ivColected = ViewHolder.get(convertView, R.id.iv_colected);

        // item_img holds comma-separated image addresses, and only the first one is shown as the
        // cover.
        String itemImgs = data.getItem_img();
        // When item_img is empty, this one-element array is kept so that index 0 still exists
        // below.
        String[] imgArrary = new String[1];
        if (!TextUtils.isEmpty(itemImgs)) {
            imgArrary = itemImgs.split(",");
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivCover.getLayoutParams();
        int screenW = DensityUtil.screenWidthInPx(context);

        // The cover is square at half the screen width: on a 1080px screen it is 540 by 540px.
        params.width = screenW / 2;
        params.height = screenW / 2;
        ivCover.setLayoutParams(params);

        // A fixed query suffix is appended to the first image address before loading.
        Picasso.with(context).load(imgArrary[0] + "?imageView2/5/w/400/h/400")
                .placeholder(R.drawable.ic_placeholder_small)
                .error(R.drawable.ic_placeholder_small).into(ivCover);

        tvName.setText(data.getItem_name());
        // Prefixes the price with the yuan sign.
        tvPrice.setText("￥" + data.getShop_price());
        tvCollect.setText(data.getFavourite_number() + "人收藏");
        // Only a value of exactly 1 marks the item as favourited; any other value clears the
        // marker, which also resets recycled rows.
        if (data.getIs_favor() == 1) {
            ivColected.setSelected(true);
        } else {
            ivColected.setSelected(false);
        }

        return convertView;
    }
}
