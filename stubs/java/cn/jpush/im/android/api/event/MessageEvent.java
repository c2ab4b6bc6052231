// Stand-in for the JMessage SDK (cn.jpush.im): raised to the receiver's registered receivers when a
// single or group message arrives.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class MessageEvent {
    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
