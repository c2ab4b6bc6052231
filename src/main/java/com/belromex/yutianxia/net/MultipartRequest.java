/*
 * Posts a file asynchronously through the shared OkHttp client, using the url, callback and tag
 * held by DefaultRequest, and returns itself.
 */
package com.belromex.yutianxia.net;

import com.lib.net.OkHttpClientMr;

import java.io.File;

public class MultipartRequest extends DefaultRequest{
	File file;

	MultipartRequest(RequestMethod method, String url, File file, NSCallback callback) {
		super(method, url, callback);
		this.file = file;
	}

	@Override
	public NSRequest doRequest() {
		OkHttpClientMr.getInstance().getPostDelegate().postAsyn(url, file, callback, TAG);
		return this;
	}
}
