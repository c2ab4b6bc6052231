// Stand-in for the JMessage SDK (cn.jpush.im): a transparent command sent to a group (here also a
// chat room: they share one id space in this stand-in), raised to its other members.
package cn.jpush.im.android.api.event;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.ChatStore;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

public class CommandNotificationEvent {
    public enum Type {
        single, group
    }

    private final String senderUserName;
    private final long targetId;
    private final Type type;
    private final String msg;

    public CommandNotificationEvent(String senderUserName, long targetId, Type type, String msg) {
        this.senderUserName = senderUserName;
        this.targetId = targetId;
        this.type = type;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public Type getType() {
        return type;
    }

    public long getTargetId() {
        return targetId;
    }

    public void getSenderUserInfo(final GetUserInfoCallback callback) {
        final UserInfo info = ChatStore.userCopy(senderUserName);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (info == null) {
                    callback.gotResult(898002, "user not exist", null);
                } else {
                    callback.gotResult(0, "Success", info);
                }
            }
        });
    }
}
