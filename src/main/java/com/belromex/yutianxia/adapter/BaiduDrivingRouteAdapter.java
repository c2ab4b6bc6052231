/*
 * Lists the steps of a Baidu driving route, one instruction text per row, and marks the last row
 * with an end label and point icon. The constructor drops the first step and keeps the caller's
 * list itself as the adapter data.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.belromex.yutianxia.R;

import java.util.List;

public class BaiduDrivingRouteAdapter extends SimpleAdapter<DrivingRouteLine.DrivingStep> {

	public BaiduDrivingRouteAdapter(Context context,
			List<DrivingRouteLine.DrivingStep> list) {
		super(context);
		// This shortens the caller's own list; an empty list makes remove(0) throw
		// IndexOutOfBoundsException.
		list.remove(0);
		this.list = list;
	}

	@Override
	public View getView(int position, DrivingRouteLine.DrivingStep data, View convertView) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_route_item, null);
		}
		TextView textView = ViewHolder.get(convertView, R.id.tv_item_name);
		TextView end = ViewHolder.get(convertView, R.id.tv_end);
		ImageView iv_point = ViewHolder.get(convertView, R.id.iv_point);
		// Only the final position shows the end markers; e.g. with 4 steps left, position 3. The
		// else branch hides them again on reused rows.
		if (position==list.size()-1) {
			end.setVisibility(View.VISIBLE);
			iv_point.setVisibility(View.VISIBLE);
		}else {
			end.setVisibility(View.GONE);
			iv_point.setVisibility(View.GONE);
		}
		
		textView.setText(data.getInstructions());
		return convertView;
	}

}
