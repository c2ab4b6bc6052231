/*
 * Lists goods as cards: a half-width square cover and its wrapper, name, shop price, an optional
 * agent price, view and favourite counts, and a buy or sold state. addData appends pages and
 * refreshes. getView rebinds every field each time, since views are recycled and looked up through
 * the library ViewHolder helper. The agent price depends on the current user from HApplication,
 * and buying goes through PayUtil at the shop price.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.utils.DensityUtil;
import com.lib.viewholder.ViewHolder;
import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.activity.AbstractActivity;
import com.belromex.yutianxia.model.GoodsModel;
import com.belromex.yutianxia.model.User;
import com.belromex.yutianxia.util.PayUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends SimpleAdapter<GoodsModel>{

    public GoodsListAdapter(Context context) {
        super(context);
    }

    /**
     * Appends instead of replacing and creates the list on first use; data must not be null, since
     * it goes straight to addAll.
     */
    public void addData(List<GoodsModel> data) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(data);
        notifyDataSetChanged();
    }

	@Override
	public View getView(int position, final GoodsModel data, View contentView) {
		if (contentView == null) {
			contentView = LayoutInflater.from(context).inflate(R.layout.view_goodslist_item, null);
		}
        RelativeLayout topcutlayout = ViewHolder.get(contentView, R.id.topcutlayout);
        ImageView ivCover = ViewHolder.get(contentView, R.id.iv_cover);
        TextView tvName = ViewHolder.get(contentView, R.id.tv_goods_name);
        TextView tvPrice = ViewHolder.get(contentView, R.id.tv_goods_price);
        TextView tvDisPrice = ViewHolder.get(contentView,R.id.tv_goods_disprice);
        TextView tvCollect = ViewHolder.get(contentView, R.id.tv_goods_collect);
        TextView btBuyNow = ViewHolder.get(contentView, R.id.bt_buynow);
        TextView tvGoodsViews = ViewHolder.get(contentView,R.id.tv_goods_views);

        // Only the first comma-separated image becomes the cover.
        String itemImgs = data.getItem_img();
        String[] imgArrary = new String[1];
        if (!TextUtils.isEmpty(itemImgs)) {
            imgArrary = itemImgs.split(",");
        }

        // Cover sized to half the screen width, e.g. 540 by 540 on a 1080 px wide screen.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
        int screenW = DensityUtil.screenWidthInPx(context);
        params.width = screenW / 2;
        params.height = screenW / 2;
        ivCover.setLayoutParams(params);
        Picasso.with(context).load(imgArrary[0] + "?imageView2/5/w/400/h/400")
                .placeholder(R.drawable.ic_placeholder_small)
                .error(R.drawable.ic_placeholder_small)
                .into(ivCover);

        // The wrapper gets the same half-width square as the image so the card's top area matches
        // the cover.
        LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) topcutlayout.getLayoutParams();
        lparams.width = screenW / 2;
        lparams.height = screenW / 2;
        topcutlayout.setLayoutParams(lparams);

        tvName.setText(data.getItem_name());
        tvPrice.setText("￥"+data.getShop_price());

		// The agent price shows only for a signed-in user whose distribute-pay flag is 1 or whose
		// shop id is above zero, and only when the item's distribute price is non-zero. Every
		// other case hides it so a recycled card does not keep an old value.
		User user = HApplication.getInstance().getCurrentUser();
		if(user!=null && (user.getDistributePay()==1 || user.getShop_id()>0)){
			if(data.getDistributePrice()!=0f){
				tvDisPrice.setVisibility(View.VISIBLE);
				tvDisPrice.setText("代理价"+data.getDistributePrice());
			}else{
				tvDisPrice.setVisibility(View.GONE);
			}
		}else{
			tvDisPrice.setVisibility(View.GONE);
		}

        // Counts are shown as the number followed by a fixed suffix, with no formatting of large
        // numbers.
        tvGoodsViews.setText(data.getItem_views()+"人浏览");
        tvCollect.setText(data.getFavourite_number()+"人已收藏");

        // Stock above zero wires a shop-price payment; otherwise the listener is removed so a
        // recycled card stops buying.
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
