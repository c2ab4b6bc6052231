// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.TXLivePusher): the camera and the push to
// the streaming server (LiveStreamServer). Events go to the push listener on the main thread:
// camera opened (1003), connected (1001), push begun (1002), encoder started (1008), or
// disconnected (-1307) when the stream name is already being pushed by someone else.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Handler main = new Handler(Looper.getMainLooper());
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private TXCloudVideoView preview;
    private boolean cameraOn;
    private boolean screenCapture;
    private boolean frontCamera = true;
    private int renderRotation;
    private int beautyStyle, beautyLevel, whiteningLevel, ruddyLevel;
    private int videoQuality = 2;
    private String streamName;
    private boolean pushing;
    private boolean paused;
    private boolean bgmPlaying;
    private boolean bgmPaused;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
        this.frontCamera = config.frontCamera;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    /**
     * The levels are only stored, and nothing filters the preview here; the SDK applies the beauty
     * filter to the camera image.
     */
    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        if (beautyLevel < 0 || beautyLevel > 9 || whiteningLevel < 0 || whiteningLevel > 9
                || ruddyLevel < 0 || ruddyLevel > 9) {
            return false;
        }
        this.beautyStyle = style;
        this.beautyLevel = beautyLevel;
        this.whiteningLevel = whiteningLevel;
        this.ruddyLevel = ruddyLevel;
        return true;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        render();
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
        render();
    }

    /**
     * Only the quality is kept, and both adjust flags are ignored in this stub; the SDK uses them
     * to let bitrate and resolution follow the network.
     */
    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        this.videoQuality = quality;
    }

    /**
     * No camera is opened here, and the preview shows only a line of text; the SDK renders the
     * camera image into the view.
     */
    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
        cameraOn = true;
        render();
        event(TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC, "打开摄像头成功", 0);
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        cameraOn = false;
        if (preview != null && clearLastFrame) preview.showFrame("");
    }

    public void startScreenCapture() {
        screenCapture = true;
        render();
    }

    public void stopScreenCapture() {
        screenCapture = false;
    }

    /** 0 when the push starts, -1 for an address that is not rtmp://. */
    public int startPusher(String url) {
        String name = LiveStreamServer.streamName(url);
        if (url == null || !url.trim().startsWith("rtmp://") || name == null) {
            return -1;
        }
        if (pushing) stopPusher();
        // Publishing goes to an in-process registry that players in the same process read; the SDK
        // sends the stream over RTMP to a remote server.
        if (!LiveStreamServer.publish(name, this)) {
            event(TXLiveConstants.PUSH_ERR_NET_DISCONNECT, "网络断连,且经多次重连抢救无效,可以放弃治疗,更多重试请自行重启推流", 0);
            return 0;
        }
        streamName = name;
        pushing = true;
        paused = false;
        render();
        event(TXLiveConstants.PUSH_EVT_CONNECT_SUCC, "已经连接推流服务器", 0);
        event(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "已经与服务器握手完毕,开始推流", 0);
        event(TXLiveConstants.PUSH_EVT_START_VIDEO_ENCODER, "编码器启动", config.hardwareAcceleration == 1 ? 1 : 0);
        return 0;
    }

    public void stopPusher() {
        if (!pushing) return;
        pushing = false;
        LiveStreamServer.unpublish(streamName, this);
        render();
    }

    public boolean isPushing() {
        return pushing;
    }

    /** The stream name pushed now, or null. */
    public String getStreamName() {
        return pushing ? streamName : null;
    }

    public void pausePusher() {
        if (pushing) {
            paused = true;
            render();
        }
    }

    public void resumePusher() {
        if (pushing) {
            paused = false;
            render();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Only a flag is set here, and no audio is played or mixed into the push, unlike the SDK.
     */
    public boolean playBGM(String path) {
        bgmPlaying = path != null;
        bgmPaused = false;
        return bgmPlaying;
    }

    public boolean pauseBGM() {
        if (!bgmPlaying) return false;
        bgmPaused = true;
        return true;
    }

    public boolean resumeBGM() {
        if (!bgmPlaying) return false;
        bgmPaused = false;
        return true;
    }

    public boolean stopBGM() {
        boolean was = bgmPlaying;
        bgmPlaying = false;
        bgmPaused = false;
        return was;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    private void render() {
        if (preview == null || !cameraOn && !screenCapture) return;
        StringBuilder sb = new StringBuilder();
        sb.append(screenCapture ? "屏幕录制" : frontCamera ? "前置摄像头" : "后置摄像头");
        sb.append(" ").append(renderRotation).append("°");
        if (pushing) sb.append(paused ? " 推流已暂停 " : " 推流中 ").append(streamName);
        preview.showFrame(sb.toString());
    }

    private void event(final int code, final String msg, final int param1) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ITXLivePushListener l = listener;
                if (l == null) return;
                Bundle b = new Bundle();
                b.putString(TXLiveConstants.EVT_DESCRIPTION, msg);
                b.putInt(TXLiveConstants.EVT_PARAM1, param1);
                l.onPushEvent(code, b);
            }
        });
    }
}
