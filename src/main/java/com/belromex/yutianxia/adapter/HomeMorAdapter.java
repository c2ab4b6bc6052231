/*
 * Binds MoralModel items to views that show a loaded image and a name, with one selected position
 * that can be toggled off. setDataWithSelect replaces the list and the selection at once, and
 * changeSelect toggles the selection; both redraw everything. getView reads select to set the
 * selected state of the background image and the label. getSelect returns the matching item or
 * null. Images are sized to a third of the screen width less 30dp, with a height that follows the
 * image's aspect ratio.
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
import com.belromex.yutianxia.model.MoralModel;
import com.belromex.yutianxia.model.ThmModel;

import java.util.List;

public class HomeMorAdapter extends SimpleAdapter<MoralModel> {

    /**
     * Selected row index, or -1 when nothing is highlighted.
     */
    int select = -1;

    public HomeMorAdapter(Context context) {
        super(context);
    }

    public void setDataWithSelect(List<MoralModel> list, int select){
        // The list is held by reference, and the index is not checked, so callers pass -1 or a
        // position inside the list.
        this.list = list;
        this.select = select;

        notifyDataSetChanged();
    }

    public void changeSelect(int select){
        // Toggle: calling with the already selected index resets it to -1; any other index
        // replaces it.
        if (this.select != select)
            this.select = select;
        else
            this.select = -1;

        notifyDataSetChanged();
    }

    public MoralModel getSelect(){
        // Null when select is -1 or lower; otherwise the item at that index.
        return select > -1 ? getItem(select) : null;
    }

    @Override
    public View getView(int position, MoralModel data, View convertView) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.view_home_moral_item, null);

        final ImageView iv_view_bg = ViewHolder.get(convertView, R.id.iv_view_bg);
        final ImageView imageView = ViewHolder.get(convertView, R.id.iv_item_img);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_item_name);

        // No placeholder or error drawable is set here, unlike the other home adapters in this
        // package.
        Picasso.with(context).load(data.getMoral_image())
                .into(imageView, new Callback.EmptyCallback() {
                    @Override
                    public void onSuccess() {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        int screenW = DensityUtil.screenWidthInPx(context);
                        // Three across, not four: on a 1080px screen at density 3, (1080 - 90) / 3
                        // = 330px.
                        int viewW = (screenW - DensityUtil.dip2px(context, 30f)) / 3;

                        int imageW = imageView.getDrawable().getIntrinsicWidth();
                        int imageH = imageView.getDrawable().getIntrinsicHeight();
                        // Keeps proportions with integer division: a 400x300 image at width 330
                        // gets 330 * 300 / 400 = 247px.
                        int viewH = viewW * imageH / imageW;
                        params.width = viewW;
                        params.height = viewH;
                        imageView.setLayoutParams(params);
                    }
                });
        tvName.setText(data.getMoral_name());

        // Both states are written, because convertView may come from a previously highlighted row.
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
