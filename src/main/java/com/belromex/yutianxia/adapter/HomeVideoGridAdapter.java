/*
 * Fills one home-page short-video cell with a frame grabbed from the video and its title. A view
 * is inflated only when none is passed in for reuse, and both fields are set on each bind.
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
 * Short videos on the home page: the video's first frame and its title.
 */
public class HomeVideoGridAdapter extends SimpleAdapter<ShortVideoModel> {

    public HomeVideoGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, ShortVideoModel data, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_home_video_item, null);
        }
        ImageView ivCover = ViewHolder.get(convertView, R.id.iv_cover);
        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_title);
        // The query asks the host for a JPEG frame at offset 0 of the video, sized 400 by 400,
        // instead of loading the video itself.
        Picasso.with(context).load(data.getVideoUrl() + "?vframe/jpg/offset/0/w/400/h/400")
                .placeholder(R.drawable.ic_placeholder_small)
                .error(R.drawable.ic_placeholder_small)
                .into(ivCover);
        tvTitle.setText(data.getTitle());
        return convertView;
    }
}
