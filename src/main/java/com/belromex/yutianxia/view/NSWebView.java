/*
 * A WebView configured by init, which must run before a page loads. It turns on JavaScript and DOM
 * storage, sends every link the page navigates to into NSWebListener, and copies each page title
 * into the TitleBar. init returns the view itself, so it can be chained with a load call.
 */
package com.belromex.yutianxia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belromex.yutianxia.view.titlebar.TitleBar;

/**
 * The app's web page view: JavaScript on, the page's title shown in the screen's title bar, and
 * every link handed to the NSWebListener instead of being opened here.
 */
public class NSWebView extends WebView {
    private TitleBar titleBar;
    private NSWebListener listener;

    public NSWebView(Context context) {
        super(context);
    }

    public NSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NSWebView init(TitleBar bar, NSWebListener webListener) {
        this.titleBar = bar;
        this.listener = webListener;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                listener.shouldOverrideUrlLoading(view, url);
                // Returning true means the WebView never loads the link itself; the listener
                // decides what happens.
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // titleBar is used without a check, so init needs a non-null bar.
                titleBar.setTitle(title);
            }
        });
        return this;
    }

    public interface NSWebListener {
        void shouldOverrideUrlLoading(WebView view, String url);
    }
}
