// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.TXLivePlayer): plays a live stream from the
// streaming server (LiveStreamServer). Events go to the play listener on the main thread: loading
// (2007), then, if the stream is being pushed, connected (2001), stream begun (2002), first frame
// (2003) and play begun (2004), and play end (2006) when the pusher stops; if nobody pushes the
// stream, disconnected (-2301).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;
    public static final int PLAY_TYPE_LOCAL_VIDEO = 5;

    private final Handler main = new Handler(Looper.getMainLooper());
    private TXCloudVideoView view;
    private ITXLivePlayListener listener;
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private int renderRotation;
    private int renderMode;
    private String streamName;
    private boolean playing;
    private boolean paused;
    private int session;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /**
     * Stored but never applied in this stub, which shows frames as text; the SDK rotates the
     * rendered picture.
     */
    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    /**
     * The cache settings are kept but unused here; the SDK uses them to size the play buffer.
     */
    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    /** 0 when playing starts, -1 for an empty address, -2 for an address that does not fit the type. */
    public int startPlay(String url, int type) {
        if (url == null || url.trim().isEmpty()) return -1;
        String u = url.trim();
        if (type == PLAY_TYPE_LIVE_RTMP && !u.startsWith("rtmp://")) return -2;
        if (type == PLAY_TYPE_LIVE_FLV && !((u.startsWith("http://") || u.startsWith("https://")) && u.contains(".flv"))) {
            return -2;
        }
        if (playing) stopPlay(false);
        final String name = LiveStreamServer.streamName(u);
        if (name == null) return -2;
        streamName = name;
        playing = true;
        paused = false;
        final int mySession = ++session;
        event(mySession, TXLiveConstants.PLAY_EVT_PLAY_LOADING, "视频播放loading");
        // Only a pusher in this same process that has published the stream name counts as live;
        // the SDK pulls the stream from a remote server over the network.
        if (LiveStreamServer.isLive(name)) {
            LiveStreamServer.watch(name, this);
            event(mySession, TXLiveConstants.PLAY_EVT_CONNECT_SUCC, "已经连接服务器");
            event(mySession, TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN, "已经连接服务器，开始拉流");
            event(mySession, TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, "渲染首个视频数据包(IDR)");
            event(mySession, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "视频播放开始");
            show("直播 " + name);
        } else {
            event(mySession, TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "网络断连,且经多次重连抢救无效,可以放弃治疗,更多重试请自行重启播放");
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        if (streamName != null) LiveStreamServer.unwatch(streamName, this);
        playing = false;
        paused = false;
        session++;
        if (clearLastFrame) show("");
        return 0;
    }

    public void pause() {
        if (playing) {
            paused = true;
            show("已暂停 " + streamName);
        }
    }

    public void resume() {
        if (playing && paused) {
            paused = false;
            show("直播 " + streamName);
        }
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    /** -1: this player does not record. */
    public int stopRecord() {
        return -1;
    }

    void streamEnded() {
        if (!playing) return;
        event(session, TXLiveConstants.PLAY_EVT_PLAY_END, "视频播放结束");
    }

    private void show(String text) {
        if (view != null) view.showFrame(text);
    }

    private void event(final int forSession, final int code, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ITXLivePlayListener l = listener;
                if (l == null || forSession != session) return;
                if (code == TXLiveConstants.PLAY_EVT_PLAY_END || code < 0) {
                    playing = false;
                    if (streamName != null) LiveStreamServer.unwatch(streamName, TXLivePlayer.this);
                }
                Bundle b = new Bundle();
                b.putString(TXLiveConstants.EVT_DESCRIPTION, msg);
                l.onPlayEvent(code, b);
            }
        });
    }
}
