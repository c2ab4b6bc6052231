/*
 * Fills one message row with content, date and an unread marker, set again on every bind so reused
 * rows stay correct.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.MsgModel;

/**
 * The user's messages: text, date and a dot while unread.
 */
public class MsyAdapter extends SimpleAdapter<MsgModel> {

    public MsyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, MsgModel data, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_msg_item, null);
        }
        TextView tvContent = ViewHolder.get(convertView, R.id.tv_content);
        TextView tvDate = ViewHolder.get(convertView, R.id.tv_date);
        View vUnread = ViewHolder.get(convertView, R.id.v_unread);
        tvContent.setText(data.getContent());
        tvDate.setText(data.getCreated_date());
        // Only is_read equal to 1 hides the dot, and any other value shows it. INVISIBLE rather
        // than GONE keeps the dot's space, so the row's layout does not shift between read and
        // unread.
        vUnread.setVisibility(data.getIs_read() == 1 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
