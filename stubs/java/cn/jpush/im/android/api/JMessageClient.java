// Stand-in for the JMessage SDK (cn.jpush.im.android.api.JMessageClient): chat login, profile,
// conversations, sending and event receivers, over the in-process chat server state in ChatStore.
// Any user name logs in (the account is made on first use); no password is checked.
package cn.jpush.im.android.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.CommandNotificationEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    private static Context appContext;
    private static boolean debugMode;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        String key = "";
        try {
            ApplicationInfo ai = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null && ai.metaData.get("JPUSH_APPKEY") != null) {
                key = String.valueOf(ai.metaData.get("JPUSH_APPKEY"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            key = "";
        }
        ChatStore.appKey = key;
    }

    public static void init(Context context, boolean msgRoaming) {
        // msgRoaming is ignored, so earlier messages are never roamed to this device as the SDK
        // does when it is true.
        init(context);
    }

    public static void setDebugMode(boolean debug) {
        // The flag is only stored for isDebugMode; it changes no logging as the SDK's setting
        // does.
        debugMode = debug;
    }

    public static void register(String userName, String password, BasicCallback callback) {
        if (TextUtils.isEmpty(userName)) {
            ChatStore.callBack(callback, 871301, "invalid user name");
        } else if (ChatStore.userExists(userName)) {
            ChatStore.callBack(callback, 898001, "user exist");
        } else {
            // The password is not stored, so a later login accepts any password for this account.
            ChatStore.ensureUser(userName);
            ChatStore.callBack(callback, 0, "Success");
        }
    }

    /** Logs userName in (made on first use); the user logged in before keeps its receivers, as another device would. */
    public static void login(String userName, String password, BasicCallback callback) {
        if (TextUtils.isEmpty(userName)) {
            ChatStore.callBack(callback, 871301, "invalid user name");
            return;
        }
        ChatStore.login(userName);
        ChatStore.callBack(callback, 0, "Success");
    }

    public static void logout() {
        String me = ChatStore.current();
        if (me != null) ChatStore.endLogin(me);
    }

    public static UserInfo getMyInfo() {
        String me = ChatStore.current();
        return me == null ? null : ChatStore.userCopy(me);
    }

    public static void getUserInfo(String userName, final GetUserInfoCallback callback) {
        final UserInfo u = ChatStore.userCopy(userName);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (u == null) callback.gotResult(898002, "user not exist", null);
                else callback.gotResult(0, "Success", u);
            }
        });
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        String me = ChatStore.current();
        if (me == null) {
            ChatStore.callBack(callback, 871300, "user not login");
            return;
        }
        if (info == null || !me.equals(info.getUserName())) {
            ChatStore.callBack(callback, 871301, "invalid user info");
            return;
        }
        UserInfo record = ChatStore.userRecord(me);
        synchronized (record) {
            if (field == UserInfo.Field.nickname || field == UserInfo.Field.all) record.setNickname(info.getNickname());
            if (field == UserInfo.Field.signature || field == UserInfo.Field.all) record.setSignature(info.getSignature());
        }
        ChatStore.callBack(callback, 0, "Success");
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        String me = ChatStore.current();
        if (me == null) {
            ChatStore.callBack(callback, 871300, "user not login");
        } else if (avatar == null || !avatar.isFile()) {
            ChatStore.callBack(callback, 871302, "avatar file not found");
        } else {
            UserInfo record = ChatStore.userRecord(me);
            synchronized (record) {
                record.setAvatarPath(avatar.getAbsolutePath());
            }
            ChatStore.callBack(callback, 0, "Success");
        }
    }

    public static void registerEventReceiver(Object receiver) {
        ChatStore.register(receiver);
    }

    public static void registerEventReceiver(Object receiver, int priority) {
        // priority is ignored: receivers get events in registration order, not by priority as in
        // the SDK.
        ChatStore.register(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        ChatStore.unregister(receiver);
    }

    /** The logged-in user's conversations (single and group), latest first. */
    public static List<Conversation> getConversationList() {
        return ChatStore.conversationList();
    }

    public static Conversation getSingleConversation(String userName) {
        return ChatStore.conversation(ConversationType.single, userName, null, false);
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        return ChatStore.conversation(ConversationType.single, userName, appKey, false);
    }

    public static Conversation getGroupConversation(long groupId) {
        return ChatStore.conversation(ConversationType.group, String.valueOf(groupId), null, false);
    }

    public static Conversation getChatRoomConversation(long roomId) {
        return ChatStore.conversation(ConversationType.chatroom, String.valueOf(roomId), null, false);
    }

    public static boolean deleteSingleConversation(String userName) {
        return ChatStore.deleteConversation(ConversationType.single, userName);
    }

    public static boolean deleteSingleConversation(String userName, String appKey) {
        // appKey is ignored, so the conversation removed is the one keyed by userName alone.
        return ChatStore.deleteConversation(ConversationType.single, userName);
    }

    public static int getAllUnReadMsgCount() {
        return ChatStore.unreadTotal();
    }

    /** While a chat with userName is open, its incoming messages show no notification. */
    public static void enterSingleConversation(String userName) {
        ChatStore.setActive(ChatStore.singleKey(userName));
    }

    public static void enterSingleConversation(String userName, String appKey) {
        // appKey is ignored; the active chat is keyed by userName alone.
        ChatStore.setActive(ChatStore.singleKey(userName));
    }

    public static void enterGroupConversation(long groupId) {
        ChatStore.setActive(ChatStore.groupKey(groupId));
    }

    public static void exitConversation() {
        ChatStore.setActive(null);
    }

    public static Message createSingleTextMessage(String userName, String text) {
        return createSingleTextMessage(userName, null, text);
    }

    public static Message createSingleTextMessage(String userName, String appKey, String text) {
        Conversation c = Conversation.createSingleConversation(userName, appKey);
        return c == null ? null : c.createSendMessage(new TextContent(text));
    }

    public static Message createSingleImageMessage(String userName, File imageFile) throws FileNotFoundException {
        Conversation c = Conversation.createSingleConversation(userName);
        return c == null ? null : c.createSendMessage(new ImageContent(imageFile));
    }

    /** Sends a message made by a conversation; the other side gets it in its conversation and its receivers get the event. */
    public static void sendMessage(Message message) {
        ChatStore.send(message);
    }

    /** A command to the other members of the group or chat room with that id, raised as CommandNotificationEvent. */
    public static void sendGroupTransCommand(long groupId, String cmd, BasicCallback callback) {
        String me = ChatStore.current();
        if (me == null) {
            ChatStore.callBack(callback, 871300, "user not login");
            return;
        }
        // The members come from chat room entries with the same id, not from the SDK's group
        // membership.
        List<String> members = ChatStore.roomMembers(groupId);
        if (members == null || !members.contains(me)) {
            ChatStore.callBack(callback, 898006, "user not in group");
            return;
        }
        for (String to : members) {
            if (!to.equals(me)) {
                ChatStore.post(to, new CommandNotificationEvent(me, groupId, CommandNotificationEvent.Type.group, cmd));
            }
        }
        ChatStore.callBack(callback, 0, "Success");
    }

    public static boolean isDebugMode() {
        return debugMode;
    }
}
