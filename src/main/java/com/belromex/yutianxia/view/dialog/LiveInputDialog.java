/*
 * A dialog holding a text field, where a tap on the layout view hides the soft keyboard and then
 * dismisses, and tv_send is routed to doSend. LiveInputDialog_ViewBinding fills etInput and
 * attaches both handlers.
 */
package com.belromex.yutianxia.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belromex.yutianxia.R;

public class LiveInputDialog extends AbsDialog {

    @BindView(R.id.et_input)
    public EditText etInput;

    public LiveInputDialog(Context context) {
        super(context, R.layout.dialog_live_input, R.style.dialogLiveInput);
    }

    @OnClick(R.id.layout)
    public void doDismiss() {
        // The field must still be in the dialog's window for its token to close the keyboard.
        hideKeyboard(etInput);
        dismiss();
    }

    @OnClick(R.id.tv_send)
    public void doSend() {

    }

    /**
     * Returns true only when the input method service reports itself active, after asking it to
     * hide the keyboard for view's window; otherwise it does nothing and returns false.
     */
    public boolean hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            return true;
        }
        return false;
    }
}
