/*
 * Asks the user for a bargaining price in a dialog and sends it to the server as the seller's or
 * the buyer's offer. On success it reloads the DiscussDetailsActivity. showDialog is the entry
 * point, and doDiscuss is called only from its confirm button.
 */
package com.belromex.yutianxia.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lib.utils.AppTips;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.activity.DiscussDetailsActivity;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.net.NSCallback;

public class DiscussUtil {

	public static void showDialog(final DiscussDetailsActivity mActivity, final boolean isSelf, final int id){
		View view = View.inflate(mActivity,R.layout.view_edittext,null);
		final EditText editText =(EditText) view.findViewById(R.id.edittext);
		new AlertDialog.Builder(mActivity).setView(view).setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String price =editText.getText().toString();
						// Empty text only shows a toast, and the dialog still closes because
						// AlertDialog buttons dismiss it, so the user has to open it again. Any
						// non-empty text is sent exactly as typed.
						if (TextUtils.isEmpty(price)){
							AppTips.showToast("请输入价格");
						}else{
							doDiscuss(mActivity,isSelf,id,price);
						}

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel only clears the field; nothing is sent.
				editText.setText("");
			}
		}).show();
	}

	private static void doDiscuss(final DiscussDetailsActivity mActivity, final boolean isSelf, final int id, final String price){
        // isSelf chooses bargainSeller, otherwise bargainBuyer. Both use the same callback, which
        // refreshes the screen through loadData.
        if (isSelf) {
            Api.bargainSeller(id, price, new NSCallback<SuccessComm>(mActivity, SuccessComm.class) {
                @Override
                public void onSuccess(SuccessComm successComm) {
                    mActivity.loadData();
                }
            });
        } else {
            Api.bargainBuyer(id, price, new NSCallback<SuccessComm>(mActivity, SuccessComm.class) {
                @Override
                public void onSuccess(SuccessComm successComm) {
                    mActivity.loadData();
                }
            });
        }
	}
}
