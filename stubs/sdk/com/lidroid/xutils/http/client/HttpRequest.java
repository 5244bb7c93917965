// Stand-in for xUtils: the HTTP methods HttpUtils sends.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	/**
	 * Fewer methods than xUtils' HttpMethod, which also has HEAD, OPTIONS and TRACE.
	 */
	public enum HttpMethod {
		GET, POST, PUT, DELETE
	}
}
