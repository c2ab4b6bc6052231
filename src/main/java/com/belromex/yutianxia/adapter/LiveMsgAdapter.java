/*
 * Shows one live-room chat line per ChatMessage, picking its text from the message type.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.ChatMessage;

/**
 * Live-room chat: "nick: message", or "nick 进入直播间" for a join notice (type 1).
 */
public class LiveMsgAdapter extends SimpleAdapter<ChatMessage> {

    public LiveMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, ChatMessage data, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_livemsg_item, null);
        }
        TextView tvMsg = ViewHolder.get(convertView, R.id.tv_msg);
        // Type 1 ignores msg entirely, so a join notice needs only the nick.
        if (data.getType() == 1) {
            tvMsg.setText(data.getNick() + " 进入直播间");
        } else {
            // Any other type is treated as chat and joined with a full-width colon. For example,
            // nick A and msg hi give "A：hi".
            tvMsg.setText(data.getNick() + "：" + data.getMsg());
        }
        return convertView;
    }
}
