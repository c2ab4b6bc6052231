/*
 * A payment choice dialog in which both payment taps and the cancel row end in close, which only
 * dismisses it.
 */
package com.belromex.yutianxia.view.dialog;

import android.content.Context;

import butterknife.OnClick;

import com.belromex.yutianxia.R;

public class SelectPayDialog extends AbsDialog {
	
	public SelectPayDialog(Context context) {
		super(context, R.layout.dialog_select_pay, R.style.dialogSelectBottom);
	}
	
	@OnClick(R.id.tv_pay_wx)
	public void onPayWx() {
		close();
	}
	
	@OnClick(R.id.tv_pay_ali)
	public void onPayAli() {
		close();
	}
	
	/**
	 * Serves as the cancel row handler and as the end step of both payment handlers.
	 */
	@OnClick(R.id.ll_dialog_cancel)
	public void close() {
		dismiss();
	}
}
