/*
 * Shows bargain items as cards with a square cover image, name, shop price, favourite count and a
 * buy button. Each bind finds views through the library ViewHolder helper and sizes the cover to
 * half the screen width. It loads the first of the comma-separated images with Picasso, then
 * either wires the button to PayUtil or greys it out when no stock is left.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.utils.DensityUtil;
import com.lib.viewholder.ViewHolder;
import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.activity.AbstractActivity;
import com.belromex.yutianxia.model.BargainInfo;
import com.belromex.yutianxia.util.PayUtil;

public class DiscussListAdapter extends SimpleAdapter<BargainInfo>{

    public DiscussListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, final BargainInfo data, View contentView) {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.view_discusslist_item, null);
        }

        ImageView ivCover = ViewHolder.get(contentView, R.id.iv_cover);
        TextView tvName = ViewHolder.get(contentView, R.id.tv_goods_name);
        TextView tvPrice = ViewHolder.get(contentView, R.id.tv_goods_price);
        TextView tvCollect = ViewHolder.get(contentView, R.id.tv_goods_collect);
        TextView btBuyNow = ViewHolder.get(contentView, R.id.bt_buynow);

        // Item images arrive as one comma-separated string, and only the first entry is used for
        // the cover.
        String itemImgs = data.getItem_img();
        String[] imgArrary = new String[1];
        if (!TextUtils.isEmpty(itemImgs)) {
            imgArrary = itemImgs.split(",");
        }

        // The cover is made a square half the screen width on every bind, e.g. a 1080 px wide
        // screen gives 540 by 540.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
        int screenW = DensityUtil.screenWidthInPx(context);
        params.width = screenW / 2;
        params.height = screenW / 2;
        ivCover.setLayoutParams(params);
        // A fixed image-processing suffix is appended to the URL, and the small placeholder covers
        // both loading and failure.
        Picasso.with(context).load(imgArrary[0] + "?imageView2/5/w/400/h/400")
                .placeholder(R.drawable.ic_placeholder_small)
                .error(R.drawable.ic_placeholder_small)
                .into(ivCover);
        tvName.setText(data.getItem_name());
        tvPrice.setText("￥" + data.getShop_price());
        tvCollect.setText("" + data.getFavourite_number());
        // The selected state is set in both branches because a recycled card may still be selected
        // from another item.
        if (data.getIs_favor() == 1) {
            tvCollect.setSelected(true);
        }else{
            tvCollect.setSelected(false);
        }

        // Stock above zero enables buying at the shop price; otherwise the listener is cleared so
        // a recycled card cannot start a payment for a sold item.
        if (data.getItem_number() > 0) {
            btBuyNow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
            btBuyNow.setText("立即购买");
            btBuyNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayUtil.doPay((AbstractActivity) context, data.getItem_id(), data.getItem_name(),  data.getShop_price(), 1);
                }
            });
        }else{
            btBuyNow.setBackgroundColor(context.getResources().getColor(R.color.gray_light));
            btBuyNow.setText("已售");
            btBuyNow.setOnClickListener(null);
        }

        return contentView;
    }
}
