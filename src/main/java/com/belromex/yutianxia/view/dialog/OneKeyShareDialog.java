/*
 * A share dialog that pre-fills etShareContent with the given text and only dismisses when the
 * cancel label is tapped.
 */
package com.belromex.yutianxia.view.dialog;

import android.content.Context;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belromex.yutianxia.R;

public class OneKeyShareDialog extends AbsDialog {

    @BindView(R.id.et_share_content)
    public EditText etShareContent;
    @BindView(R.id.et_share_price)
    public EditText etSharePrice;

    public OneKeyShareDialog(Context context, String shareContent) {
        super(context, R.layout.dialog_onekey_share, R.style.dialogOnekeyShare);
        // etShareContent must be assigned by the time the superclass constructor returns, or this
        // line throws NullPointerException.
        etShareContent.setText(shareContent);
    }

    /**
     * Overriding Dialog.cancel means any cancel call, back-press cancellation included, only
     * dismisses and never sends the cancel message.
     */
    @OnClick(R.id.tv_onekey_cancel)
    @Override
    public void cancel() {
        dismiss();
    }

    @OnClick(R.id.tv_onekey_share)
    public void share() {

    }

}
