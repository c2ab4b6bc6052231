package com.belromex.yutianxia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * Base of the app's dialogs: sets the layout in the given style over the whole window, and binds
 * the subclass's views before the subclass constructor goes on.
 */
public class AbsDialog extends Dialog {
    protected Context context;

    public AbsDialog(Context context, int layout, int style) {
        super(context, style);
        this.context = context;
        setContentView(layout);
        // The layout's root covers the screen (a tap on it closes the bottom dialogs).
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
    }
}
