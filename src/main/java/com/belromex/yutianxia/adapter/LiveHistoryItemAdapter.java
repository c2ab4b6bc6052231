/*
 * Lists one live room's recordings. The room name and image come in once through the constructor
 * and are shown in every row. Only the title comes from each LiveHistroy item.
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
import com.belromex.yutianxia.model.LiveHistroy;

/**
 * Recordings of one live room: the room's image and name, and each recording's title.
 */
public class LiveHistoryItemAdapter extends SimpleAdapter<LiveHistroy> {

    /**
     * Same value in every row. Neither field changes after construction.
     */
    String name;
    String image;

    public LiveHistoryItemAdapter(Context context, String name, String image) {
        super(context);
        this.name = name;
        this.image = image;
    }

    @Override
    public View getView(int position, LiveHistroy data, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_livehistory_item, null);
        }
        ImageView ivCover = ViewHolder.get(convertView, R.id.iv_cover);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_title);
        // Loads the room's image, not the recording's, at 200 by 200, so every row shows the same
        // cover.
        Picasso.with(context).load(image + "?imageView2/5/w/200/h/200")
                .placeholder(R.drawable.ic_placeholder_small)
                .error(R.drawable.ic_placeholder_small)
                .into(ivCover);
        tvName.setText(name);
        // The title is the only value that differs between rows.
        tvTitle.setText(data.getTitle());
        return convertView;
    }
}
