/*
 * Shows one row per user who liked an item. It reuses a row view when given one, loads the profile
 * photo through Picasso with a suffix on the URL and the small placeholder for loading and errors,
 * and then writes the nickname.
 */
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
import com.belromex.yutianxia.model.NiceModel;

/**
 * The users who liked a goods item: avatar and nickname.
 */
public class GoodsNiceAdapter extends SimpleAdapter<NiceModel> {

    public GoodsNiceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, NiceModel data, View convertView) {
        if (convertView == null) {
            // Inflated only when no recycled view is given; otherwise the old row is refilled with
            // this user's photo and name.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_goodsnice_item, null);
        }
        ImageView ivAvatar = ViewHolder.get(convertView, R.id.iv_avatar);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        Picasso.with(context).load(data.getProfile_photo() + "?roundPic/radius/1000")
                .placeholder(R.drawable.ic_placeholder_small)
                .error(R.drawable.ic_placeholder_small)
                .into(ivAvatar);
        tvName.setText(data.getNickname());
        return convertView;
    }
}
