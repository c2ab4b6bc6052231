// Stand-in for the JMessage SDK (cn.jpush.im): one user's conversation (single chat, group or chat
// room) with its messages and unread count, kept in the process by ChatStore.
package cn.jpush.im.android.api.model;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.ChatStore;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;

public class Conversation {
    private final String owner;
    private final ConversationType type;
    private final String targetId;
    private final String targetAppKey;
    private final List<Message> messages = new ArrayList<>();
    private int unReadMsgCnt;
    private long lastMsgDate;

    public Conversation(String owner, ConversationType type, String targetId, String targetAppKey) {
        this.owner = owner;
        this.type = type;
        this.targetId = targetId;
        this.targetAppKey = targetAppKey;
        this.lastMsgDate = System.currentTimeMillis();
    }

    public static Conversation createSingleConversation(String userName) {
        return createSingleConversation(userName, null);
    }

    public static Conversation createSingleConversation(String userName, String appKey) {
        return ChatStore.conversation(ConversationType.single, userName, appKey, true);
    }

    public static Conversation createGroupConversation(long groupId) {
        return ChatStore.conversation(ConversationType.group, String.valueOf(groupId), null, true);
    }

    public static Conversation createChatRoomConversation(long roomId) {
        return ChatStore.conversation(ConversationType.chatroom, String.valueOf(roomId), null, true);
    }

    public String getOwner() {
        return owner;
    }

    public ConversationType getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    /** UserInfo of the other user for a single chat, null otherwise. */
    public Object getTargetInfo() {
        // In this stub a group or chat-room conversation gives null here, unlike the JMessage SDK,
        // which returns the group's or room's info object; only a single chat gets a copy of the
        // other user's profile.
        return type == ConversationType.single ? ChatStore.userCopy(targetId) : null;
    }

    /** The other user's nickname (or user name) for a single chat, the id otherwise. */
    public String getTitle() {
        if (type == ConversationType.single) {
            UserInfo u = ChatStore.userCopy(targetId);
            return u != null ? u.getDisplayName() : targetId;
        }
        return targetId;
    }

    public synchronized int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    public synchronized boolean resetUnreadCount() {
        unReadMsgCnt = 0;
        return true;
    }

    public synchronized long getLastMsgDate() {
        return lastMsgDate;
    }

    public synchronized Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** All messages, oldest first. */
    public synchronized List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    /** limit messages counted back from the newest after skipping offset, returned oldest first. */
    public synchronized List<Message> getMessagesFromNewest(int offset, int limit) {
        int end = Math.max(0, messages.size() - offset);
        int start = Math.max(0, end - limit);
        return new ArrayList<>(messages.subList(start, end));
    }

    public synchronized Message getMessage(int messageId) {
        for (Message m : messages) {
            if (m.getId() == messageId) return m;
        }
        return null;
    }

    public synchronized boolean deleteAllMessage() {
        messages.clear();
        unReadMsgCnt = 0;
        return true;
    }

    public Message createSendTextMessage(String text) {
        return createSendMessage(new TextContent(text));
    }

    public Message createSendImageMessage(File imageFile) throws FileNotFoundException {
        return createSendMessage(new ImageContent(imageFile));
    }

    /** A message from the owner in this conversation, kept here as created; JMessageClient.sendMessage sends it. */
    public Message createSendMessage(MessageContent content) {
        Message m = ChatStore.newOutgoing(this, content);
        add(m, false);
        return m;
    }

    public synchronized void add(Message m, boolean unread) {
        messages.add(m);
        lastMsgDate = m.getCreateTime();
        if (unread) unReadMsgCnt++;
    }

    public synchronized void touch(long time) {
        lastMsgDate = time;
    }

    @Override
    public String toString() {
        return "Conversation{" + owner + " -> " + type + ":" + targetId + ", " + messages.size() + " messages}";
    }
}
