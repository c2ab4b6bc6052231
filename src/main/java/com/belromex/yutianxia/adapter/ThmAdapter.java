/*
 * Binds a list of theme names and highlights one row. The highlighted position is kept in select
 * and changed by setDataWithSelect or changeSelect. Each of these triggers a full refresh, so
 * getView recolors every visible row.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.ThmModel;

import java.util.List;

public class ThmAdapter extends SimpleAdapter<ThmModel> {
    /**
     * The position of the highlighted row. -1 matches no position, so nothing is highlighted until
     * a selection is set.
     */
    int select = -1;

    public ThmAdapter(Context context) {
        super(context);
    }

    public void setDataWithSelect(List<ThmModel> list, int select) {
        this.list = list;
        this.select = select;
        notifyDataSetChanged();
    }

    public void changeSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, ThmModel data, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_category_item, null);
        }

        TextView tvName = ViewHolder.get(convertView, R.id.tv_item_name);
        tvName.setText(data.getThm_name());
        // Gray is applied first on every bind so that a recycled row that was white does not stay
        // highlighted.
        tvName.setBackgroundResource(R.drawable.layout_text_bg_gray);

        // A select outside the list's range highlights nothing.
        if (position == select) {
            tvName.setBackgroundResource(R.drawable.layout_text_bg_white);
        }
        return convertView;
    }
}
