package com.belromex.yutianxia.view.dialog;

import android.content.Context;
import android.widget.TextView;

import com.belromex.yutianxia.R;

/**
 * 图片选择对话框: album or camera. Callers override onGallery/onCamera and call super, which
 * closes the dialog.
 */
public class SelectPhotoDialog extends AbsDialog {
    TextView title;

    public SelectPhotoDialog(Context context) {
        super(context, R.layout.dialog_select_photo, R.style.dialogSelectBottom);
        title.setText("选择图片");
    }

    public void onGallery() {
        dismiss();
    }

    public void onCamera() {
        dismiss();
    }

    public void close() {
        dismiss();
    }
}
