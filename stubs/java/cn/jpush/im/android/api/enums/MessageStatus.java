// Stand-in for the JMessage SDK (cn.jpush.im): a message's sending state.
package cn.jpush.im.android.api.enums;

public enum MessageStatus {
    created, send_going, send_success, send_fail, receive_success
}
