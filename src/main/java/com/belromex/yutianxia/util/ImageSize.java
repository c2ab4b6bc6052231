package com.belromex.yutianxia.util;

import in.srain.cube.image.ImageReuseInfo;
import in.srain.cube.image.ImageReuseInfoManger;

/**
 * Image size tags for the cube image loader, so a big image can reuse a cached smaller one.
 */
public class ImageSize {

    private static final String[] sizeList = new String[]{"small_180", "big_360"};

    private static final ImageReuseInfoManger sImageReuseInfoManger = new ImageReuseInfoManger(sizeList);

    public static final ImageReuseInfo sBigImageReuseInfo = sImageReuseInfoManger.create("big_360");
}
