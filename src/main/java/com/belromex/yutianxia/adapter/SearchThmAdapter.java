/*
 * Shows themes as tiles with a Picasso-loaded image and a name, and highlights at most one of them
 * by its position in select. setDataWithSelect swaps in a list together with its chosen position
 * and redraws. changeSelect moves the choice and getSelect returns the chosen theme, or null when
 * select is -1.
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
import com.belromex.yutianxia.model.ThmModel;

import java.util.List;

public class SearchThmAdapter extends SimpleAdapter<ThmModel> {
    /**
     * -1 means no theme is selected; any other value is a position in the current list.
     */
    int select = -1;

    public SearchThmAdapter(Context context) {
        super(context);
    }

    public void setDataWithSelect(List<ThmModel> list, int select) {
        // The list and the position are assigned together so the index refers to the new data when
        // the redraw runs.
        this.list = list;
        this.select = select;
        notifyDataSetChanged();
    }

    // selecting the current item again clears the selection
    public void changeSelect(int select) {
        // Starting from select 0, changeSelect(0) yields -1 and changeSelect(5) yields 5.
        if(this.select != select) {
            this.select = select;
        } else {
            this.select=-1;
        }
        notifyDataSetChanged();
    }

    public ThmModel getSelect() {
        return this.select > -1 ? getItem(select) : null;
    }

    @Override
    public View getView(int position, ThmModel data, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_search_theme_item, null);
        }
        ImageView iv_view_bg = (ImageView) ViewHolder.get(convertView, R.id.iv_view_bg);
        ImageView imageView = (ImageView) ViewHolder.get(convertView, R.id.iv_item_img);
        TextView tvName = (TextView) ViewHolder.get(convertView, R.id.tv_item_name);

        Picasso.with(context).load(data.getThm_image())
                .placeholder(R.drawable.ic_placeholder_small)
                .error(R.drawable.ic_placeholder_small).into(imageView);
        tvName.setText(data.getThm_name());

        // Both views get their selected state set or cleared on every bind, so a reused view never
        // shows a stale highlight.
        if (position == select) {
            iv_view_bg.setSelected(true);
            tvName.setSelected(true);
        } else {
            iv_view_bg.setSelected(false);
            tvName.setSelected(false);
        }

        return convertView;
    }
}
