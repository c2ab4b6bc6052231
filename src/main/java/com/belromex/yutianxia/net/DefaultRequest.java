package com.belromex.yutianxia.net;

import com.lib.net.OkHttpClientMr;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the requests made through OkHttpClientMr: method, url, params, headers and the
 * callback. Subclasses make the call in doRequest.
 */
public abstract class DefaultRequest implements NSRequest {
    /**
     * The tag the requests' calls carry, so cancelRequest can find them.
     */
    protected static final String TAG = "tag";

    protected RequestMethod method;
    protected String url;
    protected NSCallback callback;
    protected Map<String, String> params = new HashMap<>();
    protected Map<String, String> headers = new HashMap<>();

    public DefaultRequest(RequestMethod method, String url, NSCallback callback) {
        this.method = method;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void setParams(Map<String, String> map) {
        params = map;
    }

    @Override
    public void setHeaders(Map<String, String> map) {
        headers = map;
    }

    @Override
    public void cancelRequest() {
        OkHttpClientMr.getInstance().cancelTag(TAG);
    }
}
