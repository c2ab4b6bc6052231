/*
 * Shows settings-style rows from Setting items: an optional icon, a name and a subtitle. The icon
 * is hidden when the item's image id is 0.
 */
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

public class ContractPageAdapter extends SimpleAdapter<Setting> {

	public ContractPageAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, Setting data, View convertView) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_contractpage_item, null);
		}
		// A resource id of 0 means no icon. The ImageView is then hidden, as in a new row.
		if (data.getImg() != 0) {
			ImageView imgView = ViewHolder.get(convertView, R.id.img_icon);
			imgView.setImageResource(data.getImg());
			// Visibility is set again because a reused row may have had its icon hidden by an
			// earlier item.
			imgView.setVisibility(View.VISIBLE);
		} else {
			ViewHolder.get(convertView, R.id.img_icon).setVisibility(View.GONE);
		}

		// Name and subtitle are set on every bind, so reused rows never keep an earlier item's
		// text.
		TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
		tvName.setText(data.getName());

		TextView tvSubtitle = ViewHolder.get(convertView, R.id.tv_subtext);
		tvSubtitle.setText(data.getSubtitle());
		return convertView;
	}

}
