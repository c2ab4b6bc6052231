/*
 * Fills each address row with the consignee, the mobile number and one address line joined from
 * province, city and street. It wires three tappable labels (default, edit, delete) that hand the
 * row's AddressInfo to the callback given at construction. Rows reuse convertView, so every bind
 * sets every field and listener again.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.AddressInfo;

public class AddressListAdapter extends SimpleAdapter<AddressInfo> {
	AddressListAdapterCallBack callBack;
	private Context context;

	public AddressListAdapter(Context context,
			AddressListAdapterCallBack callBack) {
		super(context);
		this.callBack = callBack;
		this.context = context;
	}

	@Override
	public View getView(int position, final AddressInfo data, View convertView) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_addresslist_item, null);
		}
		TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
		tvName.setText(data.getConsignee());

		TextView tvPhone = ViewHolder.get(convertView, R.id.tv_phone);
		tvPhone.setText(data.getMobile());

		TextView tvAddress = ViewHolder.get(convertView, R.id.tv_address);
		String province = data.getProvince_label(), city = data
				.getCity_label();
		// A missing province or city label becomes an empty string so the joined line never shows
		// "null"; e.g. province null, city "A", address "B" gives "AB".
		province = province != null ? province : "";
		city = city != null ? city : "";
		tvAddress.setText(province + city + data.getAddress());

		TextView tvDefault = ViewHolder.get(convertView, R.id.tv_default);
		// Listeners are replaced on every bind, so a recycled row reports the item now shown in
		// it, not the one it showed before.
		tvDefault.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				callBack.onDefaultClick(data);
			}
		});
		// The default marker is selected only when the flag string equals "1"; any other value
		// clears it, which a reused row needs.
		tvDefault.setSelected(data.getIs_default().equals("1"));
		TextView tvEdit = ViewHolder.get(convertView, R.id.tv_edit);
		tvEdit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				callBack.onEditClick(data);
			}
		});

		TextView tvDelete = ViewHolder.get(convertView, R.id.tv_delete);
		tvDelete.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				callBack.onDeleteClick(data);

			}
		});
		return convertView;
	}

	/**
	 * Each method receives the AddressInfo of the row whose label was tapped.
	 */
	public interface AddressListAdapterCallBack {
		public void onDefaultClick(AddressInfo contractInfo);

		public void onEditClick(AddressInfo contractInfo);

		public void onDeleteClick(AddressInfo contractInfo);
	}
}
