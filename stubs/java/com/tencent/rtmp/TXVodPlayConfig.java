// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.TXVodPlayConfig): the recorded-video player's settings.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    String cacheFolderPath;

    public void setCacheFolderPath(String path) {
        this.cacheFolderPath = path;
    }

    public String getCacheFolderPath() {
        return cacheFolderPath;
    }
}
