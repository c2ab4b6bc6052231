// Stand-in for the JMessage SDK (cn.jpush.im.android.api.ChatRoomManager): entering and leaving chat
// rooms (a room exists once someone enters it); messages sent to a room reach its other members.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

public class ChatRoomManager {

    public static void enterChatRoom(long roomId, final RequestCallback<Conversation> callback) {
        String me = ChatStore.current();
        final Conversation conv;
        if (me == null) {
            conv = null;
        } else {
            // An unknown id creates the room here, but JMessage creates chat rooms only on the
            // server side, so entering an unknown one fails there.
            ChatStore.enterRoom(roomId, me);
            conv = ChatStore.conversation(ConversationType.chatroom, String.valueOf(roomId), null, true);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (conv == null) callback.gotResult(871300, "user not login", null);
                else callback.gotResult(0, "Success", conv);
            }
        });
    }

    public static void leaveChatRoom(long roomId, BasicCallback callback) {
        String me = ChatStore.current();
        if (me == null) {
            ChatStore.callBack(callback, 871300, "user not login");
        } else if (ChatStore.leaveRoom(roomId, me)) {
            ChatStore.callBack(callback, 0, "Success");
        } else {
            ChatStore.callBack(callback, 847001, "user not in chatroom");
        }
    }
}
