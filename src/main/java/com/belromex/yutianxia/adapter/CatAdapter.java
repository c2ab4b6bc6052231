/*
 * Shows category names with at most one row highlighted: the position equal to select gets a white
 * background and the others gray. Both setters store the new state and call notifyDataSetChanged
 * to redraw.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.CatModel;

import java.util.List;

public class CatAdapter extends SimpleAdapter<CatModel> {

	/**
	 * -1 matches no position, so nothing is highlighted until a selection is set.
	 */
	int select = -1;

	public CatAdapter(Context context) {
		super(context);
	}

	public void setDataWithSelect(List<CatModel> list, int select) {
		this.list = list;
		this.select = select;
		notifyDataSetChanged();
	}

	public void changeSelect(int select) {
		this.select = select;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, final CatModel data, View convertView) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_category_item, null);
		}
		TextView tvName = ViewHolder.get(convertView, R.id.tv_item_name);
		tvName.setText(data.getCat_name());
		// The gray background is set first so that a reused row that was highlighted loses its
		// white one.
		tvName.setBackgroundResource(R.drawable.layout_text_bg_gray);
		if (position==select) {
			tvName.setBackgroundResource(R.drawable.layout_text_bg_white);
		}
		return convertView;
	}

}
