/*
 * Fills one live-room row with its cover, name, watcher count and status. A view is inflated only
 * when none is passed in for reuse, and every field is set on each bind.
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
import com.belromex.yutianxia.model.LiveRoom;

/**
 * Live rooms: cover, name, watchers and whether the room is on air.
 */
public class LiveListAadater extends SimpleAdapter<LiveRoom> {

    public LiveListAadater(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, LiveRoom data, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_livelist_item, null);
        }
        ImageView ivCover = ViewHolder.get(convertView, R.id.iv_cover);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        TextView tvWatchers = ViewHolder.get(convertView, R.id.tv_watchers);
        TextView tvStatus = ViewHolder.get(convertView, R.id.tv_status);
        // Asks the image host for a 400 by 400 cover.
        Picasso.with(context).load(data.getImage() + "?imageView2/5/w/400/h/400")
                .placeholder(R.drawable.ic_placeholder_small)
                .error(R.drawable.ic_placeholder_small)
                .into(ivCover);
        tvName.setText(data.getName());
        // For example, 120 watchers shows as "120人观看".
        tvWatchers.setText(data.getWatchers() + "人观看");
        // Only the exact string "living" counts as on air. Any other status, or null, shows as
        // ended without throwing, because equals is called on the literal.
        tvStatus.setText("living".equals(data.getStatus()) ? "直播中" : "已结束");
        return convertView;
    }
}
