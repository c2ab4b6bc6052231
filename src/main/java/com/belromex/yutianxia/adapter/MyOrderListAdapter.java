/*
 * Builds each row of an order's item list: a cover thumbnail, the item name, the quantity, the
 * line total and a rate button. The cover and the url passed on from the rate button both come
 * from the first entry of the item's comma-separated image string. The rate button appears only
 * when is_evaluate is 0, and tapping it opens GradeCreateActivity with the order id, item id and
 * that first image url.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.activity.GradeCreateActivity;
import com.belromex.yutianxia.model.OrderModel;

public class MyOrderListAdapter extends SimpleAdapter<OrderModel> {

    public MyOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, final OrderModel data, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_myorderlist_item, null);
        }

        ImageView ivCover=(ImageView)ViewHolder.get(convertView,R.id.iv_cover);
        TextView tvName = (TextView) ViewHolder.get(convertView, R.id.tv_goods_name);
        TextView tvCount = (TextView) ViewHolder.get(convertView, R.id.tv_goods_count);
        TextView tvPrice = (TextView) ViewHolder.get(convertView, R.id.tv_goods_price);
        TextView tvCreateGrate = (TextView) ViewHolder.get(convertView, R.id.tv_create_grate);

        String itemImgs=data.getItem_img();
        // If the image string is null or empty, this one-slot array is used as is and its slot
        // stays null; otherwise split replaces it, so "a.jpg,b.jpg" gives ["a.jpg", "b.jpg"] and
        // only index 0 is used.
        String[] imgArrary=new String[1];
        if (!TextUtils.isEmpty(itemImgs)){
            imgArrary=itemImgs.split(",");
        }
        // thumbnail of the first image
        Picasso.with(context)
                .load(imgArrary[0] + "?imageView2/5/w/200/h/200")
                .placeholder(R.drawable.ic_placeholder_small)
                .error(R.drawable.ic_placeholder_small)
                .into(ivCover);
        tvName.setText(data.getItem_name());
        tvCount.setText("x " + data.getItem_number());
        // The multiplication binds before the string concatenation, so the text is the line total:
        // a unit price of 10 and a quantity of 3 put the product 30 after the currency sign.
        tvPrice.setText("￥" + data.getShop_price()*data.getItem_number());
        if (data.getIs_evaluate() == 0) {
            tvCreateGrate.setVisibility(View.VISIBLE);
        } else {
            tvCreateGrate.setVisibility(View.GONE);//已评论
        }

        // The listener is replaced on every call and reads the final data captured here, so a tap
        // acts on the item currently bound to a recycled row.
        tvCreateGrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String itemImgs=data.getItem_img();
                String[] imgArrary=new String[1];
                if (!TextUtils.isEmpty(itemImgs)){
                    imgArrary=itemImgs.split(",");
                }
                context.startActivity(new Intent(context, GradeCreateActivity.class)
                        .putExtra("order_id", data.getOrder_id())
                        .putExtra("item_id", data.getItem_id())
                        .putExtra("imgUrl",imgArrary[0])
                );
            }
        });

        return convertView;
    }
}
