// Stand-in for Tencent's live streaming servers (com.tencent.rtmp): the streams being pushed now, by
// stream name (the last path segment of the push or play URL without extension), and the players
// watching each; a stream that stops ends its players.
package com.tencent.rtmp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LiveStreamServer {
    private static final Map<String, TXLivePusher> live = new HashMap<>();
    private static final Map<String, List<TXLivePlayer>> players = new HashMap<>();

    private LiveStreamServer() {
    }

    /** "rtmp://host/live/room_1?sign=x" and "http://host/live/room_1.flv" both name stream "room_1". */
    public static String streamName(String url) {
        if (url == null) return null;
        String s = url.trim();
        int q = s.indexOf('?');
        if (q >= 0) s = s.substring(0, q);
        int h = s.indexOf('#');
        if (h >= 0) s = s.substring(0, h);
        while (s.endsWith("/")) s = s.substring(0, s.length() - 1);
        s = s.substring(s.lastIndexOf('/') + 1);
        int dot = s.lastIndexOf('.');
        if (dot > 0) s = s.substring(0, dot);
        return s.isEmpty() ? null : s;
    }

    public static synchronized boolean isLive(String name) {
        return name != null && live.containsKey(name);
    }

    static synchronized boolean publish(String name, TXLivePusher pusher) {
        TXLivePusher p = live.get(name);
        if (p != null && p != pusher) return false;
        live.put(name, pusher);
        return true;
    }

    static void unpublish(String name, TXLivePusher pusher) {
        List<TXLivePlayer> ended;
        synchronized (LiveStreamServer.class) {
            if (live.get(name) != pusher) return;
            live.remove(name);
            List<TXLivePlayer> l = players.remove(name);
            ended = l == null ? new ArrayList<TXLivePlayer>() : l;
        }
        for (TXLivePlayer p : ended) {
            p.streamEnded();
        }
    }

    static synchronized void watch(String name, TXLivePlayer player) {
        List<TXLivePlayer> l = players.get(name);
        if (l == null) {
            l = new ArrayList<>();
            players.put(name, l);
        }
        if (!l.contains(player)) l.add(player);
    }

    static synchronized void unwatch(String name, TXLivePlayer player) {
        List<TXLivePlayer> l = players.get(name);
        if (l != null) l.remove(player);
    }

    /** How many players watch the stream now. */
    public static synchronized int watchers(String name) {
        List<TXLivePlayer> l = players.get(name);
        return l == null ? 0 : l.size();
    }
}
