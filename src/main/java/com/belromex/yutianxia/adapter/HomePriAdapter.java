/*
 * Binds PriceModel items to views with a loaded image and a name, keeping one toggleable selected
 * position. A list and a starting selection are set together by setDataWithSelect, and
 * changeSelect flips the selection; both redraw the whole list. During binding, select decides
 * whether the background image and the label are marked selected. getSelect returns the chosen
 * item or null. Each loaded image resizes its view to a quarter of the screen width less 35dp,
 * with a proportional height.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.utils.DensityUtil;
import com.lib.viewholder.ViewHolder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.CatModel;
import com.belromex.yutianxia.model.PriceModel;

import java.util.List;

public class HomePriAdapter extends SimpleAdapter<PriceModel> {

    /**
     * Current selection as a list index; -1 means none.
     */
    int select = -1;

    public HomePriAdapter(Context context) {
        super(context);
    }

    public void setDataWithSelect(List<PriceModel> list, int select){
        // The list is kept by reference; select is trusted to be -1 or a valid position for later
        // getSelect calls.
        this.list = list;
        this.select = select;

        notifyDataSetChanged();
    }

    public void changeSelect(int select){
        // Selecting the same index twice clears it: with select at 1, changeSelect(1) sets -1,
        // while changeSelect(2) sets 2.
        if (this.select != select)
            this.select = select;
        else
            this.select = -1;

        notifyDataSetChanged();
    }

    public PriceModel getSelect(){
        // Returns null when nothing is selected, otherwise the item at the stored index.
        return select > -1 ? getItem(select) : null;
    }

    @Override
    public View getView(int position, PriceModel data, View convertView) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.view_home_master_item, null);

        final ImageView iv_view_bg = ViewHolder.get(convertView, R.id.iv_view_bg);
        final ImageView imageView = ViewHolder.get(convertView, R.id.iv_item_img);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_item_name);

        Picasso.with(context).load(data.getPrice_image())
                .placeholder(R.drawable.ic_placeholder_small)
                .error(R.drawable.ic_placeholder_small)
                .into(imageView, new Callback.EmptyCallback() {
                    @Override
                    public void onSuccess() {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        int screenW = DensityUtil.screenWidthInPx(context);
                        // With an 1080px-wide screen at density 3: (1080 - 105) / 4 = 243px.
                        int viewW = (screenW - DensityUtil.dip2px(context, 35f)) / 4;

                        int imageW = imageView.getDrawable().getIntrinsicWidth();
                        int imageH = imageView.getDrawable().getIntrinsicHeight();
                        // Scales the height by the image's ratio: a 240x320 image at width 243
                        // gets 243 * 320 / 240 = 324px.
                        int viewH = viewW * imageH / imageW;
                        params.width = viewW;
                        params.height = viewH;
                        imageView.setLayoutParams(params);
                    }
                });
        tvName.setText(data.getPrice_name());

        // Both states are written explicitly because row views are recycled between positions.
        if (position == select) {
            iv_view_bg.setSelected(true);
            tvName.setSelected(true);
        }else {
            iv_view_bg.setSelected(false);
            tvName.setSelected(false);
        }

        return convertView;
    }
}
