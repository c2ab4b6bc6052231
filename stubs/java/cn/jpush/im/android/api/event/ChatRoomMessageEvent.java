// Stand-in for the JMessage SDK (cn.jpush.im): raised to a chat room's other members when a message
// is sent to the room.
package cn.jpush.im.android.api.event;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.model.Message;

public class ChatRoomMessageEvent {
    private final List<Message> messages;

    public ChatRoomMessageEvent(List<Message> messages) {
        this.messages = new ArrayList<>(messages);
    }

    public List<Message> getMessages() {
        return messages;
    }
}
