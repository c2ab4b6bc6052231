/*
 * Hosts an NSWebView built in code and loads the "url" extra from its Intent, setting the "title"
 * extra only when it is non-empty. When the page asks to follow a link, display() opens that link
 * in a new instance of this activity with an empty title. That new screen therefore skips
 * setTitle.
 */
package com.belromex.yutianxia.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.belromex.yutianxia.view.NSWebView;

public class ZMWebActivity extends CommonActivity implements NSWebView.NSWebListener {
    public String url;
    NSWebView webView;

    @Override
    protected int getContentView() {
        // No layout id is supplied; onViewCreated builds the NSWebView in code and passes it to
        // setView.
        return 0;
    }


    @Override
    protected void onViewCreated() {
        super.onViewCreated();
         webView = new NSWebView(mActivity).init(titleBar,this);
        setView(webView);
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        webView.loadUrl(getUrl());
    }

    /**
     * Callers pass title and url as extras under the same keys that onViewCreated reads back.
     */
    public static void display(Context context, String title, String url) {
        context.startActivity(new Intent(context, ZMWebActivity.class).putExtra("url", url).putExtra("title", title));
    }

    @Override
    public void shouldOverrideUrlLoading(WebView view, String url) {
        ZMWebActivity.display(mActivity, "", url);
    }

    public String getUrl() {
        return url;
    }

    public void reload() {
        webView.reload();
    }
}
