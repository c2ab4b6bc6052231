/*
 * Shows purchase-request rows: a header chosen by the type given at construction, and a details
 * block that getMsg builds from the model. Type 1 gives a fixed "my request" header and type 2
 * prefixes the shop name. The details hold four lines: price range, size and weight, category
 * names, and creation date.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.BuyHelperModel;

import java.util.List;

public class BuyHelperListAdapter extends SimpleAdapter<BuyHelperModel> {
	int type;

	public BuyHelperListAdapter(Context context, int type,
			List<BuyHelperModel> datas) {
		super(context);
		this.list = datas;
		this.type = type;
	}

	@Override
	public View getView(int position, final BuyHelperModel data,
			View convertView) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_buyhelperlist_item, null);
		}
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		TextView tv_details = ViewHolder.get(convertView, R.id.tv_details);

		// For a type other than 1 or 2 neither branch runs and the header keeps whatever text the
		// view already holds.
		if (type == 1) {
			tv_name.setText("  我的求购:");
		}
		if (type == 2) {
			tv_name.setText("  " + data.getShop_name() + "的求购:");

		}
		String msg = getMsg(data);
		tv_details.setText(msg);

		return convertView;
	}

	/**
	 * Each field that TextUtils.isEmpty rejects, null or "", is shown as "无"; e.g. min "10" and
	 * empty max give "【价格】10 ~ 无".
	 */
	public String getMsg(BuyHelperModel data) {
		String price = "【价格】";
		String pmin = TextUtils.isEmpty(data.getMin_price()) ? "无"
				: data.getMin_price();
		String pmax = TextUtils.isEmpty(data.getMax_price()) ? "无"
				: data.getMax_price();
		price += pmin + " ~ " + pmax;

		String pamas = "【参数】";

		// Length, width and height each end in a comma and weight closes the line; e.g. only
		// length 5 gives "【参数】长:5,宽:无,高:无,重量:无".
		String l = TextUtils.isEmpty(data.getItem_length()) ? "长:无,"
				: "长:" + data.getItem_length() + ",";

		String w = TextUtils.isEmpty(data.getItem_width()) ? "宽:无,"
				: "宽:" + data.getItem_width() + ",";
		String h = TextUtils.isEmpty(data.getItem_height()) ? "高:无,"
				: "高:" + data.getItem_height() + ",";
		String wil = TextUtils.isEmpty(data.getItem_weight()) ? "重量:无"
				: "重量:" + data.getItem_weight();

		pamas += l + w + h + wil;
		// The category labels come from string resources; the first is wrapped in brackets, the
		// others are written as "label:value," pairs.
		String cat = TextUtils.isEmpty(data.getCat_name()) ? "【"
				+ context.getString(R.string.catgory_name2) + "】无," : "【"
				+ context.getString(R.string.catgory_name2) + "】"
				+ data.getCat_name() + ",";
		String mat = TextUtils.isEmpty(data.getMat_name()) ? context
				.getString(R.string.catgory_name3) + ":无,"
				: context.getString(R.string.catgory_name3) + ":"
						+ data.getMat_name() + ",";
		String thm = TextUtils.isEmpty(data.getThm_name()) ? context
				.getString(R.string.catgory_name4) + ":无," : context
				.getString(R.string.catgory_name4) + ":" + data.getThm_name() + ",";
		String mst = TextUtils.isEmpty(data.getMaster_name()) ? context
				.getString(R.string.catgory_name1) + ":无," : context
				.getString(R.string.catgory_name1) + ":"
				+ data.getMaster_name() + ",";
		String um = TextUtils.isEmpty(data.getMoral_name()) ? context
				.getString(R.string.catgory_name5) + ":无" : context
				.getString(R.string.catgory_name5) + ":"
				+ data.getMoral_name();
		String minor = "yibahu".equals("yutianxia") ? "" : um;
		String camrm = cat + mat + thm + mst + minor;
		String date = "【求购日期】" + data.getCreated_date();
		// The parts are joined in fixed order with newlines, so the text always has four lines.
		return price + "\n" + pamas + "\n" + camrm + "\n" + date;
	}
}
