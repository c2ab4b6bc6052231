/*
 * Fills one news row with a picture and headline. A view is inflated only when none is passed in
 * for reuse, and both fields are set on every bind.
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
import com.belromex.yutianxia.model.NewsModel;

/**
 * News rows: picture and headline.
 */
public class NewsListAdapter extends SimpleAdapter<NewsModel> {

    public NewsListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, NewsModel data, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_newslist_item, null);
        }
        ImageView ivCover = ViewHolder.get(convertView, R.id.iv_cover);
        TextView tvIntro = ViewHolder.get(convertView, R.id.tv_intro);
        // Asks the image host for a 200 by 200 version. The placeholder shows while loading and on
        // failure.
        Picasso.with(context).load(data.getImage() + "?imageView2/5/w/200/h/200")
                .placeholder(R.drawable.ic_placeholder_small)
                .error(R.drawable.ic_placeholder_small)
                .into(ivCover);
        tvIntro.setText(data.getIntro());
        return convertView;
    }
}
