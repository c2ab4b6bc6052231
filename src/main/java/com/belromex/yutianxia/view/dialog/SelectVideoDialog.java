/*
 * Bottom-styled dialog for choosing a local or recorded video; the parent constructor must have
 * bound title before setText runs. Every click handler here only dismisses the dialog.
 */
package com.belromex.yutianxia.view.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belromex.yutianxia.R;

/**
 * 视频选择对话框
 */
public class SelectVideoDialog extends AbsDialog {
    @BindView(R.id.tv_dialog_title)
    TextView title;

    public SelectVideoDialog(Context context) {
        super(context, R.layout.dialog_select_video, R.style.dialogSelectBottom);
        title.setText("选择视频");
    }

    @OnClick(R.id.ll_dialog_local)
    public void onLocal() {
        dismiss();
    }

    @OnClick(R.id.ll_dialog_recode)
    public void onRecord() {
        dismiss();
    }

    @OnClick(R.id.layout)
    public void close() {
        dismiss();
    }
}
