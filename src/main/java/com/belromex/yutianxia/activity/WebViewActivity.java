/*
 * Shows a web page in a WebView and chooses the address from the launching Intent. A non-empty
 * "url" extra is loaded directly. Otherwise, a "urlTag" extra other than -1 makes initUrl() pick a
 * fixed title and loadData() request an address from the server, which is then loaded. A non-empty
 * "title" extra is applied first, and for tags 0 to 6 initUrl() replaces it. Links followed inside
 * the page keep loading in the same WebView.
 */
package com.belromex.yutianxia.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.SettingModel;
import com.belromex.yutianxia.model.WebConfig;
import com.belromex.yutianxia.net.NSCallback;

public class WebViewActivity extends CommonActivity {
    @BindView(R.id.webview)
    WebView webview;

    /**
     * -1 means no tag was sent; the value read from the Intent selects both the title in initUrl()
     * and the request in loadData().
     */
    public int urlTag = -1;
    @Override
    protected int getContentView() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        WebSettings s = webview.getSettings();
        s.setSupportZoom(false);//不支持缩放
        s.setBuiltInZoomControls(false);//设置出现缩放工具 是否使用WebView内置的缩放组件，由浮动在窗口上的缩放控制和手势缩放控制组成，默认false
        s.setUseWideViewPort(true); //扩大比例的缩放
        s.setJavaScriptEnabled(true);//如果访问的页面中有Javascript，则WebView必须设置支持Javascript
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Loading the URL here and returning true keeps each followed link inside this
                // WebView instead of handing it to another app.
                return true;
            }
        });
        urlTag = getIntent().getIntExtra("urlTag",-1);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        // The url extra takes precedence: when both extras are sent, the tag is ignored, including
        // its title.
        String url = getIntent().getStringExtra("url");
        if(!TextUtils.isEmpty(url)){
            webview.loadUrl(url);
        }else if (-1 != urlTag) {
            initUrl();
            loadData();
        }
    }

    /**
     * Sets only the title; tags 4 and 5 use the same string, and any value outside 0 to 6 leaves
     * the current title unchanged.
     */
    public void initUrl() {
        if (urlTag == 0) {
            setTitle("使用帮助");
        } else if (urlTag == 1) {
            setTitle("注册协议");
        } else if (urlTag == 2) {
            setTitle("关于我们");
        } else if (urlTag == 3) {
            setTitle("技术支持");
        } else if (urlTag == 4) {
            setTitle("开店帮助");
        }else if (urlTag == 5) {
            setTitle("开店帮助");
        }else if (urlTag == 6) {
            setTitle("资讯详情");
        }
    }

    /**
     * Each tag from 0 to 5 starts its own Api request whose callback loads the returned value as
     * the page address; any other tag, including 6, starts no request and leaves the WebView
     * empty.
     */
    public void loadData() {
        if (urlTag == 0) {
            // On success the SettingModel's value is used as the URL; the page stays blank until
            // this callback runs.
            Api.getHelpUrl(new NSCallback<SettingModel>(mActivity, SettingModel.class, true, "加载中") {
                @Override
                public void onSuccess(SettingModel s) {
                    webview.loadUrl(s.getValue());
                }
            });
        } else if (urlTag == 1) {
            Api.getProtocolUrl(new NSCallback<SettingModel>(mActivity, SettingModel.class, true, "加载中") {
                @Override
                public void onSuccess(SettingModel s) {
                    webview.loadUrl(s.getValue());
                }
            });

        } else if (urlTag == 2) {

            Api.getUsUrl(new NSCallback<SettingModel>(mActivity, SettingModel.class, true, "加载中") {
                @Override
                public void onSuccess(SettingModel s) {
                    webview.loadUrl(s.getValue());
                }
            });

        } else if (urlTag == 3) {
            Api.getTechSupportUrl(new NSCallback<SettingModel>(mActivity, SettingModel.class, true, "加载中") {
                @Override
                public void onSuccess(SettingModel s) {
                    webview.loadUrl(s.getValue());
                }
            });
        }else if (urlTag == 4) {
            Api.getHelpOnlineShopUrl(new NSCallback<SettingModel>(mActivity,SettingModel.class,true,"加载中") {
                @Override
                public void onSuccess(SettingModel s) {
                    webview.loadUrl(s.getValue());
                }
            });
        }else if(urlTag == 5){
            // Tag 5 uses a different request from the others: it asks getConfig for the
            // "openshophelp" key and parses the reply into a WebConfig instead of a SettingModel.
            Api.getConfig("openshophelp", new NSCallback<WebConfig>(mActivity,WebConfig.class,true,"加载中") {
                @Override
                public void onSuccess(WebConfig s) {
                    webview.loadUrl(s.getValue());
                }
            });
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }
}
