// Stand-in for the JMessage SDK (cn.jpush.im): the chat server's state, held in the process: users,
// each user's conversations and messages, chat room members, shown notifications, the logged-in user
// and the registered event receivers. A receiver belongs to the user logged in when it registered
// (receivers registered while nobody is logged in join the next user to log in), so one process can
// act as several devices: JMessageClient.login(other) switches who acts next, and events go to the
// receivers of the user they are for.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public final class ChatStore {
    private static final Object LOCK = new Object();
    static String appKey = "";
    private static String current;
    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, LinkedHashMap<String, Conversation>> conversations = new HashMap<>();
    private static final Map<Long, Set<String>> roomMembers = new HashMap<>();
    private static final Map<String, String> activeConversation = new HashMap<>();
    private static final Map<String, List<Message>> notifications = new HashMap<>();
    private static final List<Object[]> receivers = new ArrayList<>(); // {receiver, user or null}
    private static final AtomicInteger messageIds = new AtomicInteger();
    private static final AtomicLong serverIds = new AtomicLong(100000);

    private ChatStore() {
    }

    static void reset() {
        synchronized (LOCK) {
            current = null;
            users.clear();
            conversations.clear();
            roomMembers.clear();
            activeConversation.clear();
            notifications.clear();
            receivers.clear();
        }
    }

    static String current() {
        synchronized (LOCK) {
            return current;
        }
    }

    static UserInfo ensureUser(String name) {
        synchronized (LOCK) {
            UserInfo u = users.get(name);
            if (u == null) {
                u = new UserInfo(name, appKey);
                users.put(name, u);
            }
            return u;
        }
    }

    static void saveUser(String name, String nickname) {
        synchronized (LOCK) {
            ensureUser(name).setNickname(nickname);
        }
    }

    static boolean userExists(String name) {
        synchronized (LOCK) {
            return users.containsKey(name);
        }
    }

    static void login(String name) {
        synchronized (LOCK) {
            ensureUser(name);
            current = name;
            for (Object[] r : receivers) {
                if (r[1] == null) r[1] = name;
            }
        }
    }

    /** Ends name's login here: its receivers wait for the next login. Returns whether name was logged in. */
    static boolean endLogin(String name) {
        synchronized (LOCK) {
            for (Object[] r : receivers) {
                if (name.equals(r[1])) r[1] = null;
            }
            if (name.equals(current)) {
                current = null;
                return true;
            }
            return false;
        }
    }

    /** A copy of the server's profile of name, or null if no such chat user. */
    public static UserInfo userCopy(String name) {
        synchronized (LOCK) {
            UserInfo u = name == null ? null : users.get(name);
            return u == null ? null : u.copy();
        }
    }

    static UserInfo userRecord(String name) {
        synchronized (LOCK) {
            return users.get(name);
        }
    }

    private static String key(ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    /** The logged-in user's conversation with that target, created when create is true; null when nobody is logged in. */
    public static Conversation conversation(ConversationType type, String targetId, String targetAppKey, boolean create) {
        synchronized (LOCK) {
            if (current == null || targetId == null) return null;
            return conversationOf(current, type, targetId, targetAppKey, create);
        }
    }

    private static Conversation conversationOf(String owner, ConversationType type, String targetId,
                                               String targetAppKey, boolean create) {
        LinkedHashMap<String, Conversation> map = conversations.get(owner);
        if (map == null) {
            if (!create) return null;
            map = new LinkedHashMap<>();
            conversations.put(owner, map);
        }
        Conversation c = map.get(key(type, targetId));
        if (c == null && create) {
            String ak = targetAppKey == null || targetAppKey.isEmpty() ? appKey : targetAppKey;
            c = new Conversation(owner, type, targetId, ak);
            map.put(key(type, targetId), c);
        }
        return c;
    }

    static List<Conversation> conversationList() {
        synchronized (LOCK) {
            List<Conversation> list = new ArrayList<>();
            if (current == null) return list;
            LinkedHashMap<String, Conversation> map = conversations.get(current);
            if (map != null) {
                for (Conversation c : map.values()) {
                    if (c.getType() != ConversationType.chatroom) list.add(c);
                }
            }
            Collections.sort(list, new Comparator<Conversation>() {
                @Override
                public int compare(Conversation a, Conversation b) {
                    return Long.compare(b.getLastMsgDate(), a.getLastMsgDate());
                }
            });
            return list;
        }
    }

    static boolean deleteConversation(ConversationType type, String targetId) {
        synchronized (LOCK) {
            if (current == null) return false;
            LinkedHashMap<String, Conversation> map = conversations.get(current);
            return map != null && map.remove(key(type, targetId)) != null;
        }
    }

    public static Message newOutgoing(Conversation conv, MessageContent content) {
        return new Message(messageIds.incrementAndGet(), 0, conv.getOwner(), conv.getType(), conv.getTargetId(),
                conv.getTargetAppKey(), conv.getOwner(), appKey, content, MessageDirect.send, MessageStatus.created,
                System.currentTimeMillis());
    }

    static void setActive(String key) {
        synchronized (LOCK) {
            if (current == null) return;
            if (key == null) activeConversation.remove(current);
            else activeConversation.put(current, key);
        }
    }

    static String singleKey(String user) {
        return key(ConversationType.single, user);
    }

    static String groupKey(long id) {
        return key(ConversationType.group, String.valueOf(id));
    }

    static void enterRoom(long roomId, String user) {
        synchronized (LOCK) {
            Set<String> m = roomMembers.get(roomId);
            if (m == null) {
                m = new LinkedHashSet<>();
                roomMembers.put(roomId, m);
            }
            m.add(user);
        }
    }

    static boolean leaveRoom(long roomId, String user) {
        synchronized (LOCK) {
            Set<String> m = roomMembers.get(roomId);
            return m != null && m.remove(user);
        }
    }

    static List<String> roomMembers(long roomId) {
        synchronized (LOCK) {
            Set<String> m = roomMembers.get(roomId);
            return m == null ? null : new ArrayList<>(m);
        }
    }

    static int unreadTotal() {
        int n = 0;
        for (Conversation c : conversationList()) n += c.getUnReadMsgCnt();
        return n;
    }

    /** Sends msg from the logged-in user; the result goes to its send-complete callback on the main thread. */
    static void send(final Message msg) {
        // Unlike the SDK, where the server carries a message to other devices over the network,
        // each recipient's copy, conversation and notification is written inside this call. The
        // recipients' onEvent methods also run before the send-complete callback is even posted.
        int code = 0;
        String desc = "Success";
        List<Object[]> deliveries = new ArrayList<>(); // {user, event}
        synchronized (LOCK) {
            String from = current;
            if (from == null || !from.equals(msg.getOwner()) || msg.getDirect() != MessageDirect.send) {
                code = 871300;
                desc = "user not login or message not sendable";
            } else if (msg.getStatus() == MessageStatus.send_success) {
                code = 871311;
                desc = "message already sent";
            } else {
                long now = System.currentTimeMillis();
                long sid = serverIds.incrementAndGet();
                if (msg.getTargetType() == ConversationType.single) {
                    String to = msg.getTargetID();
                    ensureUser(to);
                    Message copy = copyFor(msg, to, ConversationType.single, from, sid, now);
                    Conversation c = conversationOf(to, ConversationType.single, from, appKey, true);
                    c.add(copy, true);
                    deliveries.add(new Object[]{to, new cn.jpush.im.android.api.event.MessageEvent(copy)});
                    if (!singleKey(from).equals(activeConversation.get(to))) {
                        // The notification shade is only this per-user list: no system
                        // notification is shown, unlike the SDK.
                        List<Message> shown = notifications.get(to);
                        if (shown == null) {
                            shown = new ArrayList<>();
                            notifications.put(to, shown);
                        }
                        shown.add(copy);
                    }
                } else {
                    // The members of a group here are the users who entered the chat room with the
                    // same id, not the members the SDK keeps for a group.
                    long id = Long.parseLong(msg.getTargetID());
                    Set<String> members = roomMembers.get(id);
                    if (members == null || !members.contains(from)) {
                        code = msg.getTargetType() == ConversationType.chatroom ? 847001 : 898006;
                        desc = msg.getTargetType() == ConversationType.chatroom
                                ? "user not in chatroom" : "user not in group";
                    } else {
                        for (String to : members) {
                            if (to.equals(from)) continue;
                            Message copy = copyFor(msg, to, msg.getTargetType(), msg.getTargetID(), sid, now);
                            Conversation c = conversationOf(to, msg.getTargetType(), msg.getTargetID(), appKey, true);
                            if (msg.getTargetType() == ConversationType.chatroom) {
                                c.add(copy, false);
                                List<Message> one = new ArrayList<>();
                                one.add(copy);
                                deliveries.add(new Object[]{to, new cn.jpush.im.android.api.event.ChatRoomMessageEvent(one)});
                            } else {
                                c.add(copy, true);
                                deliveries.add(new Object[]{to, new cn.jpush.im.android.api.event.MessageEvent(copy)});
                            }
                        }
                    }
                }
                if (code == 0) {
                    msg.setCreateTime(now);
                    msg.setStatus(MessageStatus.send_success);
                    Conversation own = conversationOf(from, msg.getTargetType(), msg.getTargetID(), null, false);
                    if (own != null) {
                        if (own.getMessage(msg.getId()) == null) own.add(msg, false);
                        else own.touch(now);
                    }
                } else {
                    msg.setStatus(MessageStatus.send_fail);
                }
            }
        }
        for (Object[] d : deliveries) {
            post((String) d[0], d[1]);
        }
        callBack(msg.getOnSendCompleteCallback(), code, desc);
    }

    private static Message copyFor(Message msg, String owner, ConversationType type, String targetId, long sid, long now) {
        return new Message(messageIds.incrementAndGet(), sid, owner, type, targetId, appKey, msg.getFromID(),
                msg.getFromAppKey(), msg.getContent(), MessageDirect.receive, MessageStatus.receive_success, now);
    }

    static List<Message> shownNotifications(String user) {
        synchronized (LOCK) {
            List<Message> l = notifications.get(user);
            return l == null ? new ArrayList<Message>() : new ArrayList<>(l);
        }
    }

    static boolean removeNotification(Message m) {
        synchronized (LOCK) {
            List<Message> l = notifications.get(m.getOwner());
            if (l == null) return false;
            for (Iterator<Message> it = l.iterator(); it.hasNext(); ) {
                if (it.next().getId() == m.getId()) {
                    it.remove();
                    return true;
                }
            }
            return false;
        }
    }

    static void clearNotifications(String user) {
        synchronized (LOCK) {
            notifications.remove(user);
        }
    }

    static void register(Object receiver) {
        synchronized (LOCK) {
            for (Object[] r : receivers) {
                if (r[0] == receiver) return;
            }
            receivers.add(new Object[]{receiver, current});
        }
    }

    static void unregister(Object receiver) {
        synchronized (LOCK) {
            for (Iterator<Object[]> it = receivers.iterator(); it.hasNext(); ) {
                if (it.next()[0] == receiver) it.remove();
            }
        }
    }

    /** Raises event to the receivers of user: onEvent(E) on this thread, onEventMainThread(E) on the main thread. */
    public static void post(String user, Object event) {
        List<Object> targets = new ArrayList<>();
        synchronized (LOCK) {
            for (Object[] r : receivers) {
                if (user.equals(r[1]) || (r[1] == null && user.equals(current))) targets.add(r[0]);
            }
        }
        // Unlike the SDK, which calls onEvent on a background thread, onEvent runs on the thread
        // that posted the event. A send made on the main thread therefore runs every receiver's
        // onEvent there.
        for (Object t : targets) {
            dispatch(t, event);
        }
    }

    private static void dispatch(final Object receiver, final Object event) {
        for (final Method m : receiver.getClass().getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if (p.length != 1 || !p[0].isAssignableFrom(event.getClass())) continue;
            String name = m.getName();
            if ("onEvent".equals(name)) {
                invoke(m, receiver, event);
            } else if ("onEventMainThread".equals(name)) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    invoke(m, receiver, event);
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            invoke(m, receiver, event);
                        }
                    });
                }
            }
        }
    }

    private static void invoke(Method m, Object receiver, Object event) {
        try {
            m.invoke(receiver, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof RuntimeException) throw (RuntimeException) c;
            if (c instanceof Error) throw (Error) c;
            throw new RuntimeException(c);
        }
    }

    static void callBack(final BasicCallback cb, final int code, final String desc) {
        if (cb == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.gotResult(code, desc);
            }
        });
    }
}
