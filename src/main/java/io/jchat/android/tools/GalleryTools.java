/*
 * Both methods set up the same image picker, with cropped images saved as JPEG at quality 90, a
 * three-column grid, a white action bar and a fully transparent status bar, and then call build();
 * nothing is returned or stored, so any result reaches the caller only through the library and the
 * given activity.
 */
package io.jchat.android.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

public class GalleryTools {

    /**
     * selectNum becomes the pick cap and singlePick chooses between single and multiple pick mode;
     * the camera tile stays off here.
     */
    public static void startFromAlbum(Activity activity, int selectNum, boolean needCorop, boolean singlePick) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        new PickConfig.Builder(activity)
                .maxPickSize(selectNum)
                .isneedcamera(false)
                .spanCount(3)
                .actionBarcolor(Color.parseColor("#ffffff"))
                .statusBarcolor(Color.parseColor("#00000000"))
                .isneedcrop(needCorop)
                .setUropOptions(options)
                .isSqureCrop(true)
                .pickMode(singlePick ? PickConfig.MODE_SINGLE_PICK : PickConfig.MODE_MULTIP_PICK)
                .build();
    }

    public static void startFromCamra(Activity activity, boolean needCorop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        // The cap of 9 is still passed, but the mode is fixed to single pick and the picker opens
        // on the camera.
        new PickConfig.Builder(activity)
                .maxPickSize(9)
                .isneedcamera(true)
                .spanCount(3)
                .actionBarcolor(Color.parseColor("#ffffff"))
                .statusBarcolor(Color.parseColor("#00000000"))
                .isneedcrop(needCorop)
                .setUropOptions(options)
                .isSqureCrop(true)
                .pickMode(PickConfig.MODE_SINGLE_PICK)
                .startwithcamera(true)
                .build();
    }

}
