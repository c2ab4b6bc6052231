// Stand-in for the JMessage server and the phone's notification shade, for tests: the chat
// notifications shown to a user and a tap on one (NotificationClickEvent), a login of the same user
// on another device (LoginStateChangeEvent user_logout), chat room members, and a reset of all chat state;
// and, for the app server stand-in, the accounts it makes with their nicknames.
package cn.jpush.im.android.api;

import java.util.List;

import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

public final class JMessageServer {
    private JMessageServer() {
    }

    /** Messages that raised a notification for userName and were not tapped yet, oldest first. */
    public static List<Message> shownNotifications(String userName) {
        return ChatStore.shownNotifications(userName);
    }

    /** The user taps the notification of message: its owner's receivers get NotificationClickEvent. */
    public static boolean clickNotification(Message message) {
        if (!ChatStore.removeNotification(message)) return false;
        ChatStore.post(message.getOwner(), new NotificationClickEvent(message));
        return true;
    }

    /** userName logs in on another device: this device's login of that user ends and its receivers get user_logout. */
    public static void loginFromAnotherDevice(String userName) {
        UserInfo info = ChatStore.userCopy(userName);
        ChatStore.post(userName, new LoginStateChangeEvent(LoginStateChangeEvent.Reason.user_logout, info));
        ChatStore.endLogin(userName);
        ChatStore.clearNotifications(userName);
    }

    /** The members of the chat room (or group) with that id, null if nobody ever entered it. */
    public static List<String> roomMembers(long roomId) {
        return ChatStore.roomMembers(roomId);
    }

    /** The app's server makes userName's chat account, if there is none, and sets its nickname. */
    public static void saveUser(String userName, String nickname) {
        ChatStore.saveUser(userName, nickname);
    }

    /** Forgets every user, conversation, room, notification, receiver and the login. */
    public static void reset() {
        ChatStore.reset();
    }
}
