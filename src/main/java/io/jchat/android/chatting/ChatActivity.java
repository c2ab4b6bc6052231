/*
 * Opens or creates one chat SDK conversation, single or group, and enters it for the life of the
 * screen; onDestroy exits it. Sending text, picked images or the intent's prefilled message builds
 * a message on the conversation, sends it, then refreshes the list with all of the conversation's
 * messages, scrolled to the end. Incoming message events refresh the list only when they concern
 * this conversation's target. summary gives the one-line text that ConversationListActivity also
 * shows.
 */
package io.jchat.android.chatting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.belromex.yutianxia.R;
import com.lib.adapter.SimpleAdapter;
import com.lib.utils.AppTips;
import com.lib.viewholder.ViewHolder;
import com.wq.photo.widget.PickConfig;

import io.jchat.android.activity.BaseActivity;
import io.jchat.android.tools.GalleryTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * One conversation: its messages, and sending text and images. Opened with "targetId" and
 * "targetAppKey" for a single chat, or "groupId" for a group. A bundle with msgType "simplemsg"
 * sends its "text" and "imgpath" as soon as the chat opens.
 */
public class ChatActivity extends BaseActivity {

    Conversation conversation;
    MessageAdapter adapter;
    ListView listView;
    EditText etInput;

    /**
     * Opens a single chat with the target; the bundle's extras are added after targetId, so they
     * can carry msgType, text and imgpath.
     */
    public static void displayActivityBundleMsg(Activity activity, String targetId, Bundle bundle) {
        activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("targetId", targetId).putExtras(bundle));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        Intent intent = getIntent();
        // A non-zero groupId selects a group chat; 0, the default when the extra is absent, falls
        // through to a single chat.
        long groupId = intent.getLongExtra("groupId", 0);
        if (groupId != 0) {
            conversation = JMessageClient.getGroupConversation(groupId);
            // When the SDK has no local conversation yet, one is created, so the calls below
            // always have a conversation to use.
            if (conversation == null) conversation = Conversation.createGroupConversation(groupId);
            JMessageClient.enterGroupConversation(groupId);
        } else {
            String targetId = intent.getStringExtra("targetId");
            String appKey = intent.getStringExtra("targetAppKey");
            conversation = JMessageClient.getSingleConversation(targetId, appKey);
            if (conversation == null) conversation = Conversation.createSingleConversation(targetId, appKey);
            JMessageClient.enterSingleConversation(targetId, appKey);
        }
        // Cleared on open because the user is now looking at this conversation.
        conversation.resetUnreadCount();

        TextView title = (TextView) findViewById(R.id.tv_chat_title);
        title.setText(conversation.getTitle());
        title.setBackgroundColor(intent.getIntExtra("titleBarColor", getResources().getColor(R.color.main_color)));
        listView = (ListView) findViewById(R.id.lv_chat);
        listView.setAdapter(adapter = new MessageAdapter());
        etInput = (EditText) findViewById(R.id.et_chat_input);
        findViewById(R.id.bt_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etInput.getText().toString();
                // Empty input shows a toast and sends nothing; whitespace-only text counts as not
                // empty and is sent.
                if (TextUtils.isEmpty(text)) {
                    AppTips.showToast("请输入内容");
                    return;
                }
                sendText(text);
                etInput.setText("");
            }
        });
        findViewById(R.id.iv_chat_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the album picker; its choice comes back in onActivityResult under
                // PickConfig.PICK_REQUEST_CODE.
                GalleryTools.startFromAlbum(ChatActivity.this, 9, false, false);
            }
        });

        // This runs after the adapter and list are set up because sendText and sendImage call
        // refresh, which uses both.
        if ("simplemsg".equals(intent.getStringExtra("msgType"))) {
            if (!TextUtils.isEmpty(intent.getStringExtra("text"))) {
                sendText(intent.getStringExtra("text"));
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("imgpath"))) {
                sendImage(intent.getStringExtra("imgpath"));
            }
        }
        refresh();
    }

    private void sendText(String text) {
        JMessageClient.sendMessage(conversation.createSendTextMessage(text));
        refresh();
    }

    private void sendImage(String path) {
        try {
            // The image message is built from the file here, so a missing file throws before
            // anything is sent; the list is refreshed either way.
            JMessageClient.sendMessage(conversation.createSendImageMessage(new File(path)));
        } catch (FileNotFoundException e) {
            AppTips.showToast("图片不存在");
        }
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PickConfig.PICK_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The picker returns its chosen paths in the "data" extra; each path is sent as its
            // own message, in order.
            ArrayList<String> paths = data.getStringArrayListExtra("data");
            for (String path : paths) {
                sendImage(path);
            }
        }
    }

    public void onEventMainThread(MessageEvent event) {
        Message msg = event.getMessage();
        // Matches when the message was sent to this target or came from it; events for other
        // conversations are ignored.
        if (conversation.getTargetId().equals(msg.getTargetID()) || conversation.getTargetId().equals(msg.getFromID())) {
            conversation.resetUnreadCount();
            refresh();
        }
    }

    private void refresh() {
        adapter.setData(conversation.getAllMessage());
        // Selects the last row so the newest message is in view.
        listView.setSelection(adapter.getCount() - 1);
    }

    @Override
    protected void onDestroy() {
        // Leaves the conversation that onCreate entered before the activity is torn down.
        JMessageClient.exitConversation();
        super.onDestroy();
    }

    /** The text a message shows in a list. */
    public static String summary(Message msg) {
        // Image messages get a fixed label; every other message is read as text content.
        if (msg.getContentType() == ContentType.image) return "[图片]";
        return ((TextContent) msg.getContent()).getText();
    }

    class MessageAdapter extends SimpleAdapter<Message> {

        MessageAdapter() {
            super(ChatActivity.this);
        }

        @Override
        public View getView(int position, Message msg, View convertView) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_chat_msg, null);
            }
            ViewHolder.<TextView>get(convertView, R.id.tv_chat_from).setText(msg.getFromUser().getDisplayName());
            TextView content = ViewHolder.get(convertView, R.id.tv_chat_content);
            ImageView image = ViewHolder.get(convertView, R.id.iv_chat_content);
            // Both views are set visible or gone on every bind, since a recycled row may last have
            // shown the other kind.
            if (msg.getContentType() == ContentType.image) {
                content.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                // Shows the locally stored thumbnail, decoded on the UI thread as each row binds.
                image.setImageBitmap(BitmapFactory.decodeFile(((ImageContent) msg.getContent()).getLocalThumbnailPath()));
            } else {
                image.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                content.setText(summary(msg));
            }
            return convertView;
        }
    }
}
