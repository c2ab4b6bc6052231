/*
 * Lists ratings: each row shows a nickname, a star bar, a date and a comment. Built on the library
 * EasyAdapter, which gets a fresh ViewHolder from getHolder; the holder names its layout and fills
 * its Butter Knife fields in setData. addData appends a page of entries.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.lib.adapter.EasyAdapter;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.GradeModel;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class GradeAdapter extends EasyAdapter<GradeModel.GradeItemModel> {
    public GradeAdapter(Context context) {
        super(context);
    }

    @Override
    public void addData(List<GradeModel.GradeItemModel> data) {
        // The list is created even when data is null, but a null page is ignored and triggers no
        // refresh.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (null != data) {
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public EasyHolder getHolder(int viewType) {
        return new ViewHolder(context);
    }

    public class ViewHolder extends EasyHolder {

        @BindView(R.id.tv_uname)
        TextView tvUname;
        @BindView(R.id.tinted_indecator_ratingbar)
        MaterialRatingBar tintedIndecatorRatingbar;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_gcontent)
        TextView tvGcontent;

        public ViewHolder(Context context) {
            super(context);
        }

        @Override
        public void setData(GradeModel.GradeItemModel data) {
            tvUname.setText(data.getNickname());
            // average of the three ranks
            int rank = (data.getItem_rank() + data.getService_rank() + data.getSpeed_rank()) / 3;
            // Integer division truncates, e.g. ranks 5, 4 and 4 give 13 / 3 = 4, so the bar only
            // shows whole stars.
            tintedIndecatorRatingbar.setRating(rank);
            tvDate.setText(data.getCreated_date());
            tvGcontent.setText(data.getComment());
        }

        @Override
        public int getLayout() {
            return R.layout.view_grade_item;
        }
    }
}
