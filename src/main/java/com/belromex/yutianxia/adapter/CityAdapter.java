/*
 * Shows one city label per row; tapping anywhere on a row passes that row's CityInfo to the
 * callback given at construction.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.CityInfo;

public class CityAdapter extends SimpleAdapter<CityInfo> {
	CityAdapterCallBack callBack;
	/**
	 * Set from the constructor argument and used to inflate row layouts.
	 */
	public Context context;

	public CityAdapter(Context context, CityAdapterCallBack callBack) {
		super(context);
		this.callBack = callBack;
		this.context = context;
	}

	@Override
	public View getView(int position, final CityInfo data, View convertView) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_location, null);
		}
		TextView tvLocation = ViewHolder.get(convertView, R.id.tv_location);
		tvLocation.setText(data.getCity_label());

		// The listener is replaced on every bind, so a reused row reports the city it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				callBack.onItemClick(data);
			}
		});
		return convertView;
	}

	public interface CityAdapterCallBack {
		public void onItemClick(CityInfo cityInfo);
	}
}
