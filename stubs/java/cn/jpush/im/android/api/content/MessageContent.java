// Stand-in for the JMessage SDK (cn.jpush.im): the body of a chat message.
package cn.jpush.im.android.api.content;

import java.io.Serializable;

import cn.jpush.im.android.api.enums.ContentType;

public abstract class MessageContent implements Serializable {
    public abstract ContentType getContentType();
}
