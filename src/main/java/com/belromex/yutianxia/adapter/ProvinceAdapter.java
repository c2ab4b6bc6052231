/*
 * Lists provinces as tappable rows and highlights one chosen row. A tap stores the row's position
 * in selectIndex and redraws, so only that row gets the light gray background. It then hands the
 * province to the callback given at construction.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.ProvinceInfo;

public class ProvinceAdapter extends SimpleAdapter<ProvinceInfo> {
    ProvinceAdapterCallBack callBack;
    public Context context;
    /**
     * -1 means no row is highlighted; any other value is a list position, so it only matches rows
     * while the data keeps its order.
     */
    int selectIndex = -1;

    public interface ProvinceAdapterCallBack {
        void onItemClick(ProvinceInfo info);
    }

    public ProvinceAdapter(Context context, ProvinceAdapterCallBack callBack) {
        super(context);
        this.callBack = callBack;
        this.context = context;
    }

    public void changeSelect(int currentPositon) {
        selectIndex = currentPositon;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, final ProvinceInfo data, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_location, null);
        }

        TextView tvLocation = (TextView) ViewHolder.get(convertView, R.id.tv_location);
        LinearLayout rootLayout = (LinearLayout) ViewHolder.get(convertView, R.id.ll_root);
        // Both colors are set on each call because a recycled view may still carry the highlight
        // from another position.
        if (selectIndex == position) {
            rootLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_light));
        } else {
            rootLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        tvLocation.setText(data.getProvince_label());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight is stored before the callback is told, and the position is
                // captured per bind, so a recycled row reports its current index.
                changeSelect(position);
                callBack.onItemClick(data);
            }
        });
        return convertView;
    }
}
