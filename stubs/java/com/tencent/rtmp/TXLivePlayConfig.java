// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.TXLivePlayConfig): the live player's cache settings.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    boolean autoAdjustCacheTime = true;
    float cacheTime = 5f;
    float maxAutoAdjustCacheTime = 5f;
    float minAutoAdjustCacheTime = 1f;

    public void setAutoAdjustCacheTime(boolean auto) {
        this.autoAdjustCacheTime = auto;
    }

    /**
     * Only stored in this stub, where nothing buffers; the SDK uses it as the player's cache
     * length.
     */
    public void setCacheTime(float seconds) {
        this.cacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        this.maxAutoAdjustCacheTime = seconds;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        this.minAutoAdjustCacheTime = seconds;
    }

    public float getCacheTime() {
        return cacheTime;
    }
}
