/*
 * Shows the short-video list as a web page, with an upload icon that opens LoginActivity for users
 * who are not logged in and ShortVideoCreateActivity for those who are. Links tapped in the page
 * open ShortVideoPlayActivity. The page reloads each time the activity restarts.
 */
package com.belromex.yutianxia.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.belromex.yutianxia.Constants;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;

/**
 * 短视频广场
 */
public class ShortVideoListActivity extends ZMWebActivity {


    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("短视频");
        setRightIcon(R.drawable.ic_upload);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading on restart lets a video published in ShortVideoCreateActivity appear when the
        // user comes back.
        reload();
    }

    @Override
    public void onRightClick() {
        if (!HApplication.getInstance().isLogined()) {
            startActivity(new Intent(mActivity, LoginActivity.class));
        }else {
            startActivity(new Intent(mActivity, ShortVideoCreateActivity.class));
        }

    }


    @Override
    public void shouldOverrideUrlLoading(WebView view, String url) {
        // "&os=android" is appended with "&", so the tapped URL is expected to already carry a
        // query string.
        startActivity(new Intent(mActivity, ShortVideoPlayActivity.class).putExtra("url", url + "&os=android"));
    }

    @Override
    public String getUrl() {
        return Constants.WEB_URL + "/h5/video/list?project=yutianxia";
    }
}
