/*
 * Binds MatModel items to text rows, marking one selected position with a white background while
 * all other rows stay gray. changeSelect always sets the given index and never clears it.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.MatModel;

import java.util.List;

public class MatAdapter extends SimpleAdapter<MatModel> {

    /**
     * Selected row index; -1 leaves every row gray.
     */
    int select = -1;

    public MatAdapter(Context context) {
        super(context);
    }

    public void setDataWithSelect(List<MatModel> list, int select){
        this.list = list;
        this.select = select;

        notifyDataSetChanged();
    }

    public void changeSelect(int select){
        // Stores the index as given with no toggle, so repeating it keeps the highlight.
        this.select = select;

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, MatModel data, View convertView) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.view_category_item, null);

        TextView tvName = ViewHolder.get(convertView,R.id.tv_item_name);
        tvName.setText(data.getMat_name());

        // Resets to gray before checking the selection, because convertView may be a recycled row
        // that was white.
        tvName.setBackgroundResource(R.drawable.layout_text_bg_gray);

        // Overrides the gray background for the single matching position only.
        if (position == select)
            tvName.setBackgroundResource(R.drawable.layout_text_bg_white);

        return convertView;
    }
}
