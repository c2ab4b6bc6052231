/*
 * Shows the chat SDK's conversation list and reloads it whenever the screen resumes and whenever
 * onEventMainThread gets a MessageEvent. A tap clears that conversation's unread count and opens
 * ChatActivity for its target as a single chat. Each row shows the title, a summary of the latest
 * message and an unread badge.
 */
package io.jchat.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;

import com.belromex.yutianxia.R;
import com.lib.adapter.SimpleAdapter;
import com.lib.viewholder.ViewHolder;

import io.jchat.android.chatting.ChatActivity;

/**
 * The user's chat conversations, newest first; a tap opens the conversation.
 */
public class ConversationListActivity extends BaseActivity {

    ConversationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);
        TextView title = (TextView) findViewById(R.id.tv_chat_title);
        title.setText("我的聊天");
        // The caller may pass a title bar color in the intent; without one, the app's main color
        // is used.
        title.setBackgroundColor(getIntent().getIntExtra("titleBarColor", getResources().getColor(R.color.main_color)));
        ListView listView = (ListView) findViewById(R.id.lv_conversation);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        // The field is assigned here because the click listener, onResume and the event handler
        // all read it.
        listView.setAdapter(adapter = new ConversationAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conv = adapter.getItem(position);
                // Reset before opening, so the badge is gone when the list reloads in onResume.
                conv.resetUnreadCount();
                startActivity(new Intent(mContext, ChatActivity.class)
                        .putExtra("targetId", conv.getTargetId())
                        .putExtra("targetAppKey", conv.getTargetAppKey())
                        .putExtra("fromGroup", false));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume picks up what changed in ChatActivity, such as sent messages and
        // cleared counts.
        adapter.setData(JMessageClient.getConversationList());
    }

    /**
     * Any message event reloads the whole list, whichever conversation it belongs to.
     */
    public void onEventMainThread(MessageEvent event) {
        adapter.setData(JMessageClient.getConversationList());
    }

    class ConversationAdapter extends SimpleAdapter<Conversation> {

        ConversationAdapter() {
            super(ConversationListActivity.this);
        }

        @Override
        public View getView(int position, Conversation conv, View convertView) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_conversation, null);
            }
            ViewHolder.<TextView>get(convertView, R.id.tv_conv_title).setText(conv.getTitle());
            // A conversation with no messages yet shows an empty line instead of calling summary.
            ViewHolder.<TextView>get(convertView, R.id.tv_conv_last).setText(
                    conv.getLatestMessage() == null ? "" : ChatActivity.summary(conv.getLatestMessage()));
            TextView unread = ViewHolder.get(convertView, R.id.tv_conv_unread);
            unread.setText("" + conv.getUnReadMsgCnt());
            // The badge is hidden at zero, so a recycled row does not keep showing an older count.
            unread.setVisibility(conv.getUnReadMsgCnt() > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
