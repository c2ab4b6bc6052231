/*
 * Shows a fixed app-share image from a local drawable, loaded with Picasso. The title bar's right
 * button opens SelectShareDialog with a ShareInfo whose type is image.
 */
package com.belromex.yutianxia.activity;

import android.widget.ImageView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.ShareInfo;
import com.belromex.yutianxia.view.dialog.SelectShareDialog;

public class AppShareActivity extends CommonActivity {

    @BindView(R.id.iv_appshare)
    ImageView ivAppshare;

    @Override
    protected int getContentView() {
        return R.layout.activity_appshare;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the screen returns from being stopped, for example after leaving to
        // share. Any progress dialog left showing is then dismissed.
        hideProgressDialog();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("APP分享");
        setRightIcon("https://static.example/share_icon.png");
        Picasso.with(mActivity).load(R.drawable.ic_app_share).into(ivAppshare);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        SelectShareDialog dialog = new SelectShareDialog(mActivity);
        // Only the share type is set on this ShareInfo before it goes to the dialog.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setShareType(ShareInfo.ShareType.IMG);
        dialog.setShareInfo(shareInfo);
        dialog.show();
    }

}
