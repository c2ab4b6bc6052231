/*
 * A share sheet that sends a ShareInfo to SHARE_MEDIA.WEIXIN or WEIXIN_CIRCLE. Callers set the
 * info with setShareInfo and open the sheet with show(listener); each share tap first closes the
 * sheet, which notifies the listener, then picks a route from the share type and image path. Local
 * image paths go through ShareUtils, other cases through a UMeng ShareAction whose outcome shows a
 * toast and hides the progress dialog.
 */
package com.belromex.yutianxia.view.dialog;

import android.content.Context;
import android.text.TextUtils;

import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.activity.AbstractActivity;
import com.belromex.yutianxia.model.ShareInfo;
import com.belromex.yutianxia.util.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectShareDialog extends AbsDialog {
	
	/**
	 * Null until show(listener) runs; a plain show() keeps whichever listener was set last.
	 */
	ShareDialogListener listener;
	private ShareInfo shareInfo;
	
	/**
	 * The context must be an AbstractActivity, because every share path casts it to one.
	 */
	public SelectShareDialog(Context context) {
		super(context, R.layout.dialog_select_share, R.style.dialogSelectBottom);
	}
	
	/**
	 * Must be called before either share tap, since both share methods read shareInfo with no null
	 * check.
	 */
	public void setShareInfo(ShareInfo shareInfo) {
		this.shareInfo = shareInfo;
	}
	
	@OnClick(R.id.tv_share_wx)
	public void onWxShare() {
		// Closing first means the sheet is dismissed and onClose fires before the share begins.
		close();
		shareToWechat();
	}
	
	@OnClick(R.id.tv_share_circle)
	public void onCircleShare() {
		close();
		shareToWeixincircle();
	}
	
	@OnClick(R.id.ll_dialog_cancel)
	public void close() {
		// Dismisses before calling back, so the listener sees the sheet already closed.
		dismiss();
		if (listener != null) {
			listener.onClose();
		}
	}
	
	public void show(ShareDialogListener listener) {
		this.listener = listener;
		this.show();
	}
	
	public interface ShareDialogListener {
		void onClose();
	}
	
	/**
	 * description：微信分享朋友圈
	 */
	private void shareToWeixincircle() {
		// When the app for SHARE_MEDIA.WEIXIN is missing, only a toast and a progress-dialog hide
		// happen and nothing is shared.
		if (!UMShareAPI.get(context).isInstall((AbstractActivity) context, SHARE_MEDIA.WEIXIN)) {
			AppTips.showToast("您未安装微信");
			((AbstractActivity) context).hideProgressDialog();
		} else {
			// IMG with a non-empty path sends that file; IMG without a path shares the
			// ic_app_share drawable; TXTPIC shares a link card; any other type does nothing.
			if (shareInfo.getShareType() == ShareInfo.ShareType.IMG) {
				if (!TextUtils.isEmpty(shareInfo.getImagePath())) {
					// The single path goes in a list because share9PicsToWXCircle takes a list of
					// paths along with the text.
					List<String> paths = new ArrayList<String>();
					paths.add(shareInfo.getImagePath());
					ShareUtils.share9PicsToWXCircle(context, shareInfo.getContent(), paths);
				} else {
					((AbstractActivity) context).showProgressDialog("启动分享中……");
					UMImage umImage = new UMImage(context, R.drawable.ic_app_share);
					umImage.compressStyle = UMImage.CompressStyle.QUALITY;
					new ShareAction((AbstractActivity) context).withMedia(umImage)
							.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
				}
			} else if(shareInfo.getShareType() == ShareInfo.ShareType.TXTPIC){
				((AbstractActivity) context).showProgressDialog("启动分享中……");
				// The link card takes shareInfo's url, title and content, with the icon drawable
				// as its thumbnail.
				UMWeb web = new UMWeb(shareInfo.getUrl());
				web.setTitle(shareInfo.getTitle());
				web.setThumb(new UMImage(context, R.drawable.icon));
				web.setDescription(shareInfo.getContent());
				new ShareAction((AbstractActivity) context)
						.withMedia(web)
						.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
						.setCallback(shareListener)
						.share();
			}
		}
	}
	
	/**
	 * description：微信分享好友
	 */
	private void shareToWechat() {
		if (!UMShareAPI.get(context).isInstall((AbstractActivity) context, SHARE_MEDIA.WEIXIN)) {
			AppTips.showToast("您未安装微信");
			((AbstractActivity) context).hideProgressDialog();
		} else {
			// Same routing as the circle share, but an image path goes to sharePicToFriendNoSDK
			// and the target is SHARE_MEDIA.WEIXIN.
			if (shareInfo.getShareType() == ShareInfo.ShareType.IMG) {
				if (!TextUtils.isEmpty(shareInfo.getImagePath())) {
					ShareUtils.sharePicToFriendNoSDK(context, shareInfo.getImagePath());
				} else {
					((AbstractActivity) context).showProgressDialog("启动分享中……");
					UMImage umImage = new UMImage(context, R.drawable.ic_app_share);
					umImage.compressStyle = UMImage.CompressStyle.QUALITY;
					new ShareAction((AbstractActivity) context).withMedia(umImage)
							.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
				}
			} else if(shareInfo.getShareType() == ShareInfo.ShareType.TXTPIC){
				//微信
				UMWeb web = new UMWeb(shareInfo.getUrl());
				web.setTitle(shareInfo.getTitle());
				web.setThumb(new UMImage(context, R.drawable.icon));
				web.setDescription(shareInfo.getContent());
				new ShareAction((AbstractActivity) context)
						.withMedia(web)
						.setPlatform(SHARE_MEDIA.WEIXIN)
						.setCallback(shareListener)
						.share();
			}
		}
	}
	
	/**
	 * Used by every ShareAction here; each final outcome shows a toast and hides the progress
	 * dialog, and onStart does nothing.
	 */
	UMShareListener shareListener = new UMShareListener() {
		
		@Override
		public void onStart(SHARE_MEDIA share_media) {
		
		}
		
		@Override
		public void onResult(SHARE_MEDIA platform) {
			AppTips.showToast("分享成功");
			((AbstractActivity) context).hideProgressDialog();
		}
		
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			AppTips.showToast("分享失败");
			((AbstractActivity) context).hideProgressDialog();
		}
		
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			AppTips.showToast("分享取消");
			((AbstractActivity) context).hideProgressDialog();
		}
	};
}
