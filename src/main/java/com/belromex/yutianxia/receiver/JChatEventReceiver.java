/*
 * Listens for JMessage IM events for the whole app. The constructor registers the instance with
 * JMessageClient and unRegisterEvent removes it, so the two calls must be paired. A tapped chat
 * notification goes to MainActivity or opens ChatActivity on the matching conversation, and a
 * user_logout login change logs the user out or only clears the stored user, both depending on
 * MainActivity.FRONT.
 */
package com.belromex.yutianxia.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.lib.utils.AppTips;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.MainActivity;

import io.jchat.android.chatting.ChatActivity;

public class JChatEventReceiver {

    private static final String TAG = JChatEventReceiver.class.getSimpleName();
    private Context mContext;

    public JChatEventReceiver(Application context) {
        mContext = context;
        JMessageClient.registerEventReceiver(this);
    }

    public void unRegisterEvent() {
        JMessageClient.unRegisterEventReceiver(this);
    }

    /**
     * 点击通知回调
     * App 不在前台时交给 MainActivity 处理，否则直接跳转到会话
     */
    public void onEvent(NotificationClickEvent notificationClickEvent) {
        Log.d(TAG, "[onEvent] NotificationClickEvent !!!!");
        // A null event or a null message ends here without opening anything.
        if (null == notificationClickEvent) {
            Log.w(TAG, "[onNotificationClick] message is null");
            return;
        }

        Message msg = notificationClickEvent.getMessage();
        if(msg==null)
            return;

        if (!MainActivity.FRONT){
            MainActivity.displayFromChatMssage(mContext,msg);
        } else {
            String targetId = msg.getTargetID();
            String appKey = msg.getFromAppKey();
            ConversationType type = msg.getTargetType();
            Intent notificationIntent = new Intent(mContext, ChatActivity.class);
            Conversation conv;
            // A single chat is found by target user id and app key; otherwise targetId is read as
            // a numeric group id, so "1024" becomes groupId 1024L, and a non-numeric id would
            // throw NumberFormatException.
            if (type == ConversationType.single) {
                conv = JMessageClient.getSingleConversation(targetId, appKey);
                notificationIntent.putExtra("targetId", targetId);
                notificationIntent.putExtra("targetAppKey", appKey);
            } else {
                conv = JMessageClient.getGroupConversation(Long.parseLong(targetId));
                notificationIntent.putExtra("groupId", Long.parseLong(targetId));
            }
            // Clears the unread count before the chat screen opens.
            conv.resetUnreadCount();
            notificationIntent.putExtra("fromGroup", false);
            // mContext is the Application, not an Activity, so starting a screen from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(notificationIntent);
        }
    }

    /**
     * 登录状态改变回调，主要用于处理用户被踢事件
     */
    public void onEventMainThread(LoginStateChangeEvent event) {
        LoginStateChangeEvent.Reason reason = event.getReason();
        switch (reason) {
            case user_logout:
                // Only user_logout is acted on. In the foreground the user sees a toast and gets a
                // full logout; in the background only the stored user is cleared, with no UI.
                if (MainActivity.FRONT) {
                    AppTips.showToast("账号在其他设备登录");
                    HApplication.getInstance().logout(mContext);
                } else {
                    HApplication.getInstance().cleanUser();
                }
                break;
            default:
                break;
        }
    }
}
