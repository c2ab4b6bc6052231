/*
 * Shows each shop area as a single text row holding its con_label value, inflating a row only when
 * no recycled view is supplied.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.ShopArea;

public class SelectShopAreaAdapter extends SimpleAdapter<ShopArea> {

    public SelectShopAreaAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, ShopArea data, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_selectshoparea_item, null);
        }
        TextView textView = (TextView) ViewHolder.get(convertView, R.id.tv_shoparea);
        // The label is rewritten on every call, so a reused row never shows the previous area's
        // text.
        textView.setText(data.getCon_label());

        return convertView;
    }
}
