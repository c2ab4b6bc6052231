// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.TXLivePushConfig): the pusher's settings.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    boolean frontCamera = true;
    int beautyLevel;
    int whiteningLevel;
    int ruddyLevel;
    int customModeType;
    int pauseFlag;
    int hardwareAcceleration = 2;
    Bitmap pauseImg;
    boolean autoAdjustBitrate = true;
    int videoBitrate = 700;

    public void setFrontCamera(boolean front) {
        this.frontCamera = front;
    }

    public void setBeautyFilter(int beautyLevel, int whiteningLevel, int ruddyLevel) {
        this.beautyLevel = beautyLevel;
        this.whiteningLevel = whiteningLevel;
        this.ruddyLevel = ruddyLevel;
    }

    public void setCustomModeType(int type) {
        this.customModeType = type;
    }

    public void setPauseFlag(int flag) {
        this.pauseFlag = flag;
    }

    /** 0 software, 1 hardware, 2 automatic. */
    public void setHardwareAcceleration(int mode) {
        this.hardwareAcceleration = mode;
    }

    /**
     * The pause image and pause flag are stored but unused in this stub; the SDK pushes that image
     * while the pusher is paused.
     */
    public void setPauseImg(Bitmap bitmap) {
        this.pauseImg = bitmap;
    }

    public void setAutoAdjustBitrate(boolean auto) {
        this.autoAdjustBitrate = auto;
    }

    public void setVideoBitrate(int kbps) {
        this.videoBitrate = kbps;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public int getHardwareAcceleration() {
        return hardwareAcceleration;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }
}
