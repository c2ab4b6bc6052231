// Stand-in for the JMessage SDK (cn.jpush.im): kinds of conversation.
package cn.jpush.im.android.api.enums;

public enum ConversationType {
    single, group, chatroom
}
