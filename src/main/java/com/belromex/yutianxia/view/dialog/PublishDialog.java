/*
 * A publish dialog in which each of its three handlers, close, camera and album, only dismisses
 * it; PublishDialog_ViewBinding routes iv_close, tv_camera and tv_album to them.
 */
package com.belromex.yutianxia.view.dialog;

import android.content.Context;

import butterknife.OnClick;

import com.belromex.yutianxia.R;

public class PublishDialog extends AbsDialog {

    public PublishDialog(Context context) {
        super(context, R.layout.dialog_publish, R.style.publish);
    }

    @OnClick(R.id.iv_close)
    public void close() {
        dismiss();
    }

    @OnClick(R.id.tv_camera)
    public void camera() {
        dismiss();
    }

    @OnClick(R.id.tv_album)
    public void album() {
        dismiss();
    }
}
