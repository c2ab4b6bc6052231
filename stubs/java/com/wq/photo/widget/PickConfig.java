// Stand-in for the wq photo picker (com.wq.photo.widget.PickConfig): the picker's settings; build()
// opens com.wq.photo.PhotoPickActivity for result with request code PICK_REQUEST_CODE (10607); the
// chosen files come back in the extra "data" (ArrayList<String> of paths). This stand-in has no
// camera and no crop step: camera and crop settings are kept but the picker always lists the folder.
package com.wq.photo.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wq.photo.PhotoPickActivity;
import com.yalantis.ucrop.UCrop;

public class PickConfig {
    public static final int PICK_REQUEST_CODE = 10607;
    public static final int MODE_SINGLE_PICK = 1;
    public static final int MODE_MULTIP_PICK = 2;
    public static final String EXTRA_PICK_BUNDLE = "extra_pick_bundle";
    public static final String EXTRA_MAX_SIZE = "extra_max_size";
    public static final String EXTRA_PICK_MODE = "extra_pick_mode";
    public static final String EXTRA_SPAN_COUNT = "extra_span_count";
    public static final String EXTRA_IS_NEED_CAMERA = "extra_is_need_camera";
    public static final String EXTRA_IS_NEED_CROP = "extra_is_need_crop";
    public static final String EXTRA_IS_SQUARE_CROP = "extra_is_square_crop";
    public static final String EXTRA_START_WITH_CAMERA = "extra_start_with_camera";
    public static final String EXTRA_ACTION_BAR_COLOR = "extra_action_bar_color";
    public static final String EXTRA_STATUS_BAR_COLOR = "extra_status_bar_color";
    public static final String EXTRA_STRING_ARRAYLIST = "data";

    private PickConfig(Activity activity, Builder b) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_MAX_SIZE, b.maxPickSize);
        bundle.putInt(EXTRA_PICK_MODE, b.pickMode);
        bundle.putInt(EXTRA_SPAN_COUNT, b.spanCount);
        bundle.putBoolean(EXTRA_IS_NEED_CAMERA, b.isneedcamera);
        bundle.putBoolean(EXTRA_IS_NEED_CROP, b.isneedcrop);
        bundle.putBoolean(EXTRA_IS_SQUARE_CROP, b.isSqureCrop);
        bundle.putBoolean(EXTRA_START_WITH_CAMERA, b.startwithcamera);
        bundle.putInt(EXTRA_ACTION_BAR_COLOR, b.actionBarcolor);
        bundle.putInt(EXTRA_STATUS_BAR_COLOR, b.statusBarcolor);
        Intent intent = new Intent(activity, PhotoPickActivity.class);
        intent.putExtra(EXTRA_PICK_BUNDLE, bundle);
        activity.startActivityForResult(intent, PICK_REQUEST_CODE);
    }

    public static class Builder {
        private final Activity activity;
        private int maxPickSize = 9;
        private int pickMode = MODE_SINGLE_PICK;
        private int spanCount = 3;
        private boolean isneedcamera;
        private boolean isneedcrop;
        private boolean isSqureCrop;
        private boolean startwithcamera;
        private int actionBarcolor;
        private int statusBarcolor;
        private UCrop.Options options;

        public Builder(Activity activity) {
            if (activity == null) throw new IllegalArgumentException("context can not be null");
            this.activity = activity;
        }

        public Builder maxPickSize(int maxPickSize) {
            this.maxPickSize = maxPickSize;
            return this;
        }

        public Builder pickMode(int pickMode) {
            this.pickMode = pickMode;
            return this;
        }

        public Builder spanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder isneedcamera(boolean isneedcamera) {
            this.isneedcamera = isneedcamera;
            return this;
        }

        public Builder isneedcrop(boolean isneedcrop) {
            this.isneedcrop = isneedcrop;
            return this;
        }

        public Builder isSqureCrop(boolean isSqureCrop) {
            this.isSqureCrop = isSqureCrop;
            return this;
        }

        public Builder startwithcamera(boolean startwithcamera) {
            this.startwithcamera = startwithcamera;
            return this;
        }

        public Builder actionBarcolor(int color) {
            this.actionBarcolor = color;
            return this;
        }

        public Builder statusBarcolor(int color) {
            this.statusBarcolor = color;
            return this;
        }

        public Builder setUropOptions(UCrop.Options options) {
            this.options = options;
            return this;
        }

        public PickConfig build() {
            return new PickConfig(activity, this);
        }
    }
}
