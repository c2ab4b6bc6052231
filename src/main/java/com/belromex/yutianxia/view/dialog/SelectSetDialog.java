/*
 * A live settings dialog whose constructor writes a fixed title and picks one of two labels for
 * each of three rows from int flags; all five tap handlers just dismiss it.
 * SelectSetDialog_ViewBinding assigns the four TextView fields.
 */
package com.belromex.yutianxia.view.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belromex.yutianxia.R;

public class SelectSetDialog extends AbsDialog {
	@BindView(R.id.tv_text_camarm)
	TextView tvTextCamarm;
	@BindView(R.id.tv_dialog_title)
	TextView title;
	@BindView(R.id.tv_text_ogrin)
	TextView tvTextOgrin;
	@BindView(R.id.tv_text_beatity)
	TextView tvTextBeatity;
	
	public SelectSetDialog(Context context, int camarm, int beauty, int orgin) {
		super(context, R.layout.dialog_select_set, R.style.dialogSelectBottom);
		title.setText("直播设置");
		// Each flag works alike: 0 picks the first label and any other value the second, so camarm
		// 0, beauty 2, orgin 0 give first, second, first.
		if (camarm == 0) {
			tvTextCamarm.setText("切换后置摄像头");
		} else {
			tvTextCamarm.setText("切换前置摄像头");
		}
		if (beauty == 0) {
			tvTextBeatity.setText("关闭美颜效果");
		} else {
			tvTextBeatity.setText("开启美颜效果");
		}
		if (orgin == 0) {
			tvTextOgrin.setText("切换为横屏录制");
		} else {
			tvTextOgrin.setText("切换为竖屏录制");
		}
	}
	
	@OnClick(R.id.ll_dialog_edit)
	public void onEdit() {
		dismiss();
	}
	
	
	@OnClick(R.id.ll_dialog_camarm)
	public void onCamarm() {
		dismiss();
	}
	
	@OnClick(R.id.ll_dialog_beatity)
	public void onBeatity() {
		dismiss();
	}
	
	@OnClick(R.id.ll_dialog_ogrin)
	public void onOgrin() {
		dismiss();
	}
	
	@OnClick(R.id.layout)
	public void close() {
		dismiss();
	}
	
	
}
