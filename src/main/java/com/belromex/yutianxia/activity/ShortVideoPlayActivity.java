/*
 * Plays a short video in a web page and turns the right icon, loaded from an image URL, into a
 * share button. The share dialog gets a fixed title and text and links to the short-video list
 * page.
 */
package com.belromex.yutianxia.activity;

import com.belromex.yutianxia.Constants;
import com.belromex.yutianxia.model.ShareInfo;
import com.belromex.yutianxia.view.dialog.SelectShareDialog;

/**
 * 短视频播放
 */
public class ShortVideoPlayActivity extends ZMWebActivity {


    @Override
    public void onRightClick() {
        forShare();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setRightIcon("https://static.example/share_icon.png");
    }

    public void forShare() {
        ShareInfo shareInfo = new ShareInfo();
        // A text-with-picture share that uses the same sentence as both title and content.
        shareInfo.setShareType(ShareInfo.ShareType.TXTPIC);
        shareInfo.setTitle("这里有一个玉天下短视频，你尽管点开，不好看算我输！");
        shareInfo.setContent("这里有一个玉天下短视频，你尽管点开，不好看算我输！");
        shareInfo.setUrl(Constants.WEB_URL + "/h5/video/list?project=yutianxia");
        SelectShareDialog shareDialog = new SelectShareDialog(mActivity);
        shareDialog.setShareInfo(shareInfo);
        shareDialog.show();
    }
}
