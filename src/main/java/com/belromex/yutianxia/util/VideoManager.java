package com.belromex.yutianxia.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Starts picking or recording a video. The answer comes back to the activity with
 * REQUEST_VIDEO (1233), where AbstractActivity.onActivityResult reads the video's path.
 */
public class VideoManager {

    public static final int REQUEST_VIDEO = 1233;

    /**
     * Picks a video from the device's media.
     */
    public static void chooseLocalVideo(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        activity.startActivityForResult(intent, REQUEST_VIDEO);
    }

    /**
     * Records a video with the camera app; the recording is answered as a media Uri.
     */
    public static void startRecord(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        activity.startActivityForResult(intent, REQUEST_VIDEO);
    }
}
