package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.Setting;

/**
 * Rows built from Setting entries, each an optional icon and a name.
 */
public class MyPageAdapter extends SimpleAdapter<Setting> {

    public MyPageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, Setting data, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_mypage_item, null);
        }
        // A resource id of 0 means no icon, so the icon is only set and shown for a nonzero id; a
        // recycled row drops the icon it showed.
        if (data.getImg() != 0) {
            ImageView imgView = (ImageView) ViewHolder.get(convertView, R.id.img_icon);
            imgView.setImageResource(data.getImg());
            imgView.setVisibility(View.VISIBLE);
        } else {
            ((ImageView) ViewHolder.get(convertView, R.id.img_icon)).setImageDrawable(null);
        }
        TextView tvName = (TextView) ViewHolder.get(convertView, R.id.tv_name);
        tvName.setText(data.getName());

        TextView view = (TextView) ViewHolder.get(convertView, R.id.tv_righttxt);

        return convertView;
    }
}
