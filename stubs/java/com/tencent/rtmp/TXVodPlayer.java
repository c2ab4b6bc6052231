// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.TXVodPlayer): plays a recorded video. The
// media is read from its URL (http(s) or a local file/file:// path) on a worker thread; the duration
// comes from the MP4 header (mvhd), else from the size at 1 Mbit/s. Then, on the main thread, the
// listener gets loading (2007), prepared (2013), first frame (2003), play begun (2004; with autoplay),
// progress (2005, EVT_PLAY_PROGRESS/EVT_PLAY_DURATION in seconds) every second of play, and end
// (2006); a missing file gives -2303. pause/resume/seek move the play clock.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private TXCloudVideoView view;
    private ITXLivePlayListener listener;
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private int renderRotation;
    private int renderMode;
    private boolean autoPlay = true;
    private String url;
    private int session;
    private boolean prepared;
    private boolean playing;   // started and not ended
    private boolean paused;
    private long durationMs;
    private long positionMs;
    private long clockAt;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /**
     * Stored but never applied in this stub, which shows text; the SDK rotates the rendered
     * picture.
     */
    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    /**
     * The cache folder is kept but never written to here; the SDK caches downloaded video there.
     */
    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** 0 when loading starts, -1 for an empty address. */
    public int startPlay(final String playUrl) {
        if (playUrl == null || playUrl.trim().isEmpty()) return -1;
        stopPlay(false);
        url = playUrl.trim();
        final int mySession = ++session;
        positionMs = 0;
        durationMs = 0;
        prepared = false;
        playing = true;
        paused = !autoPlay;
        event(mySession, TXLiveConstants.PLAY_EVT_PLAY_LOADING, "视频播放loading", null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // No frames are decoded in this stub: the duration comes from the MP4 mvhd box, or
                // else from the file size at 1 Mbit/s, and the play position is a clock. The SDK
                // demuxes and decodes the actual video.
                final long d = probeDurationMs(url);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mySession != session) return;
                        if (d < 0) {
                            playing = false;
                            event(mySession, TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND, "播放文件不存在", null);
                            return;
                        }
                        durationMs = d;
                        prepared = true;
                        clockAt = SystemClock.uptimeMillis();
                        event(mySession, TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, "视频加载完毕", null);
                        event(mySession, TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, "渲染首个视频数据包(IDR)", null);
                        if (!paused) {
                            event(mySession, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "视频播放开始", null);
                        }
                        show();
                        tick(mySession);
                    }
                });
            }
        }, "TXVodPlayer-probe").start();
        return 0;
    }

    private void tick(final int mySession) {
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mySession != session || !playing) return;
                advance();
                if (!paused) {
                    Bundle b = new Bundle();
                    b.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, (int) (positionMs / 1000));
                    b.putInt(TXLiveConstants.EVT_PLAY_DURATION, (int) (durationMs / 1000));
                    b.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) positionMs);
                    b.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) durationMs);
                    deliver(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, b);
                    show();
                }
                if (positionMs >= durationMs) {
                    playing = false;
                    Bundle b = new Bundle();
                    b.putString(TXLiveConstants.EVT_DESCRIPTION, "视频播放结束");
                    deliver(TXLiveConstants.PLAY_EVT_PLAY_END, b);
                    return;
                }
                tick(mySession);
            }
        }, 1000);
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (prepared && playing && !paused) {
            positionMs = Math.min(durationMs, positionMs + (now - clockAt));
        }
        clockAt = now;
    }

    public void pause() {
        if (!playing) return;
        advance();
        paused = true;
        show();
    }

    public void resume() {
        if (!playing || !paused) return;
        advance();
        paused = false;
        if (prepared && positionMs == 0) {
            event(session, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "视频播放开始", null);
        }
        show();
    }

    /** Moves the play position to the given second (within the video). */
    public void seek(int seconds) {
        if (!prepared) return;
        advance();
        positionMs = Math.max(0, Math.min(durationMs, seconds * 1000L));
        show();
    }

    public int stopPlay(boolean clearLastFrame) {
        session++;
        playing = false;
        paused = false;
        prepared = false;
        if (clearLastFrame && view != null) view.showFrame("");
        return 0;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    /** Seconds. */
    public float getDuration() {
        return durationMs / 1000f;
    }

    /** Seconds. */
    public float getCurrentPlaybackTime() {
        if (playing) advance();
        return positionMs / 1000f;
    }

    private void show() {
        if (view == null) return;
        view.showFrame((paused ? "已暂停 " : "播放 ") + (positionMs / 1000) + "/" + (durationMs / 1000) + "s");
    }

    private void event(final int forSession, final int code, final String msg, final Bundle extra) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (forSession != session) return;
                Bundle b = extra != null ? extra : new Bundle();
                b.putString(TXLiveConstants.EVT_DESCRIPTION, msg);
                deliver(code, b);
            }
        });
    }

    private void deliver(int code, Bundle b) {
        ITXLivePlayListener l = listener;
        if (l != null) l.onPlayEvent(code, b);
    }

    /** Duration in ms, or -1 when the media cannot be read. */
    static long probeDurationMs(String url) {
        InputStream in = null;
        HttpURLConnection conn = null;
        try {
            long size;
            if (url.startsWith("http://") || url.startsWith("https://")) {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(10000);
                if (conn.getResponseCode() / 100 != 2) return -1;
                size = conn.getContentLength();
                in = new BufferedInputStream(conn.getInputStream());
            } else {
                File f = new File(url.startsWith("file://") ? url.substring(7) : url);
                if (!f.isFile()) return -1;
                size = f.length();
                in = new BufferedInputStream(new FileInputStream(f));
            }
            long[] counted = new long[1];
            long d = mvhdDurationMs(in, counted);
            if (size < 0) size = counted[0];
            if (d > 0) return d;
            return Math.max(1000, size * 8 / 1000); // 1 Mbit/s = 125 bytes per ms
        } catch (IOException e) {
            return -1;
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException ignored) {
            }
            if (conn != null) conn.disconnect();
        }
    }

    /** Scans the stream for the "mvhd" box and returns duration/timescale in ms, or 0; counted[0] gets the bytes read. */
    private static long mvhdDurationMs(InputStream in, long[] counted) throws IOException {
        int a = 0, b = 0, c = 0, d;
        long n = 0;
        while ((d = in.read()) >= 0) {
            n++;
            if (a == 'm' && b == 'v' && c == 'h' && d == 'd') {
                int version = in.read();
                skipFully(in, 3);
                long timescale, duration;
                if (version == 1) {
                    skipFully(in, 16);
                    timescale = readUInt(in, 4);
                    duration = readUInt(in, 8);
                } else {
                    skipFully(in, 8);
                    timescale = readUInt(in, 4);
                    duration = readUInt(in, 4);
                }
                counted[0] = n;
                return timescale > 0 ? duration * 1000 / timescale : 0;
            }
            a = b;
            b = c;
            c = d;
            if (n > 64L * 1024 * 1024) break;
        }
        counted[0] = n;
        return 0;
    }

    private static void skipFully(InputStream in, int count) throws IOException {
        for (int i = 0; i < count; i++) {
            if (in.read() < 0) throw new IOException("truncated");
        }
    }

    private static long readUInt(InputStream in, int bytes) throws IOException {
        long v = 0;
        for (int i = 0; i < bytes; i++) {
            int x = in.read();
            if (x < 0) throw new IOException("truncated");
            v = (v << 8) | x;
        }
        return v;
    }
}
