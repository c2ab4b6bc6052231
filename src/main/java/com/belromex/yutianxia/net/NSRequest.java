/*
 * Contract for a GET or POST request: set params and headers, run, cancel.
 */
package com.belromex.yutianxia.net;

import java.util.Map;

public interface NSRequest {

	public enum RequestMethod {
		GET, POST
	}

	void setParams(Map<String, String> map);
	void setHeaders(Map<String, String> map);
	NSRequest doRequest();
	void cancelRequest();
}
