/*
 * Fills one row of the user's short videos with a frame grabbed from the video and its title. A
 * view is inflated only when none is passed in for reuse.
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
import com.belromex.yutianxia.model.ShortVideoModel;

/**
 * The user's short videos: first frame and title.
 */
public class MyShortVideoAdapter extends SimpleAdapter<ShortVideoModel> {

    public MyShortVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, ShortVideoModel data, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_myshortvideo_item, null);
        }
        ImageView ivCover = ViewHolder.get(convertView, R.id.iv_cover);
        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_title);
        // Asks the host for a 200 by 200 JPEG frame at offset 0 of the video, instead of the video
        // itself.
        Picasso.with(context).load(data.getVideoUrl() + "?vframe/jpg/offset/0/w/200/h/200")
                .placeholder(R.drawable.ic_placeholder_small)
                .error(R.drawable.ic_placeholder_small)
                .into(ivCover);
        tvTitle.setText(data.getTitle());
        return convertView;
    }
}
