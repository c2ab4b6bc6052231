// Stand-in for the JMessage SDK (cn.jpush.im): one chat message as its owner keeps it (the sender's
// copy has direct send, each receiver's copy direct receive). getTargetID is the conversation's
// target: the other user for a single chat, the group or room id otherwise.
package cn.jpush.im.android.api.model;

import java.io.Serializable;

import cn.jpush.im.android.api.ChatStore;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

public class Message implements Serializable {
    private final int id;
    private final long serverMessageId;
    private final String owner;
    private final ConversationType targetType;
    private final String targetId;
    private final String targetAppKey;
    private final String fromUserName;
    private final String fromAppKey;
    private final MessageContent content;
    private final MessageDirect direct;
    private MessageStatus status;
    private long createTime;
    private transient BasicCallback onSendComplete;

    public Message(int id, long serverMessageId, String owner, ConversationType targetType, String targetId,
                   String targetAppKey, String fromUserName, String fromAppKey, MessageContent content,
                   MessageDirect direct, MessageStatus status, long createTime) {
        this.id = id;
        this.serverMessageId = serverMessageId;
        this.owner = owner;
        this.targetType = targetType;
        this.targetId = targetId;
        this.targetAppKey = targetAppKey;
        this.fromUserName = fromUserName;
        this.fromAppKey = fromAppKey;
        this.content = content;
        this.direct = direct;
        this.status = status;
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public long getServerMessageId() {
        return serverMessageId;
    }

    /** The chat user whose local copy this is. */
    public String getOwner() {
        return owner;
    }

    public String getTargetID() {
        return targetId;
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    public ConversationType getTargetType() {
        return targetType;
    }

    public String getFromID() {
        return fromUserName;
    }

    public String getFromAppKey() {
        return fromAppKey;
    }

    public UserInfo getFromUser() {
        UserInfo u = ChatStore.userCopy(fromUserName);
        return u != null ? u : new UserInfo(fromUserName, fromAppKey);
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.onSendComplete = callback;
    }

    public BasicCallback getOnSendCompleteCallback() {
        return onSendComplete;
    }

    @Override
    public String toString() {
        return "Message{" + id + " " + targetType + ":" + targetId + " from " + fromUserName + " " + direct + "}";
    }
}
