// Stand-in for the UMeng share SDK (com.umeng.socialize.media.UMImage): an image to share, from a
// drawable resource, a URL or a file.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    public enum CompressStyle {
        SCALE, QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private final int resId;
    private final String url;
    private final File file;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
        this.file = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
        this.file = null;
    }

    public UMImage(Context context, File file) {
        this.resId = 0;
        this.url = null;
        this.file = file;
    }

    public int getResId() {
        return resId;
    }

    public String toUrl() {
        return url;
    }

    public File asFileImage() {
        return file;
    }

    @Override
    public String toString() {
        return "UMImage{" + (url != null ? url : file != null ? file.getPath() : "res:" + resId) + "}";
    }
}
