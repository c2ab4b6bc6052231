/*
 * Launches the photo picker through PickConfig.Builder. Both entry points use the same settings:
 * JPEG output at quality 90 handed to UCrop, a three-column grid, square crop, a white action bar
 * and a transparent status bar. startFromAlbum picks from the gallery and startFromCamra starts
 * with the camera.
 */
package com.belromex.yutianxia.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

public class GalleryManager {

    /**
     * context is cast to Activity, so it must be one. selectNum is the pick limit, singlePick
     * switches between single and multiple mode, needCorop turns cropping on, and the camera tile
     * is left out of the grid.
     */
    public static void startFromAlbum(Context context, int selectNum, boolean needCorop, boolean singlePick) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);//设置图片的质量

        new PickConfig.Builder((Activity)context)
                .maxPickSize(selectNum)
                .isneedcamera(false)
                .spanCount(3)
                .actionBarcolor(Color.parseColor("#ffffff"))
                .statusBarcolor(Color.parseColor("#00000000"))
                .isneedcrop(needCorop)
                .setUropOptions(options)
                .isSqureCrop(true)
                .pickMode(singlePick?PickConfig.MODE_SINGLE_PICK:PickConfig.MODE_MULTIP_PICK)
                        .build();
    }

    /**
     * Starts directly with the camera in single-pick mode; needCorop decides whether the shot goes
     * through the square crop.
     */
    public static void startFromCamra(Context context, boolean needCorop){
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);//设置图片的质量
        new PickConfig.Builder((Activity)context)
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
