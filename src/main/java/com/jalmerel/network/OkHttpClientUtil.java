/*
 * Sends HTTP requests through one shared OkHttpClient held by a lazily created singleton, and
 * offers static helpers that ask ConnectivityManager about the current network. doNetWork picks
 * the request shape from a type code: POST puts the params in a form body built by
 * makeRequestBody, while GET, PUT and DELETE append them to the URL through makeURL.
 * doNetWorkWithFile sends a multipart POST that can carry one file. Both request methods enqueue
 * the call asynchronously and hand the outcome to the caller's Callback. Each request is tagged
 * with the value ResultCode.REQUESTCODE holds at that moment, so the response can be matched to it
 * later.
 */
package com.jalmerel.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.common.net.UrlEscapers;
import com.jalmerel.log.DebugLog;
import com.jalmerel.result.ResultCode;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class OkHttpClientUtil {
	/**
	 * Request type codes for doNetWork; any value other than POST, PUT or DELETE is sent as a GET.
	 */
	public static final int DELETE = 1004, PUT = 1003, POST = 1002, GET = 1001;
	private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
	/**
	 * volatile is needed for the double-checked locking in getInstance, so that another thread
	 * never sees a partly built instance.
	 */
	private static volatile OkHttpClientUtil sInstace = null;
	private OkHttpClient mClient;
	public static final int CONNECT_TIMEOUT = 30;
    public static final int READ_TIMEOUT = 8;
    public static final int WRITE_TIMEOUT = 15;
	/**
	 * Timeouts are in seconds: 30 to connect, 8 between reads and 15 between writes, shared by
	 * every request.
	 */
	private OkHttpClientUtil() {
		mClient = new OkHttpClient();
		mClient.setConnectTimeout(OkHttpClientUtil.CONNECT_TIMEOUT, TimeUnit.SECONDS);
		mClient.setReadTimeout(OkHttpClientUtil.READ_TIMEOUT, TimeUnit.SECONDS);
		mClient.setWriteTimeout(OkHttpClientUtil.WRITE_TIMEOUT, TimeUnit.SECONDS);
	}

	public static OkHttpClientUtil getInstance() {
		if (sInstace == null) {
			synchronized (OkHttpClientUtil.class) {
				if (sInstace == null) {
					sInstace = new OkHttpClientUtil();
				}
			}
		}
		return sInstace;
	}



	public static boolean hasActiveNet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network counts as offline; a non-null one is checked again for
		// availability.
		return cm.getActiveNetworkInfo() != null ? cm.getActiveNetworkInfo().isAvailable() : false;
	}

	public static int getNetWorkType(Context context) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		// -1000 is returned when there is no active network, in place of a network type constant.
		return mNetworkInfo != null ? mNetworkInfo.getType() : -1000;
	}

	public static boolean hasWifi(Context context) {
		ConnectivityManager connecManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Asks about the Wi-Fi network directly, so the answer does not depend on Wi-Fi being the
		// active network.
		NetworkInfo wifiInfo = connecManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return wifiInfo != null ? wifiInfo.isAvailable() : false;
	}

	/****
     *
     * @param fileName 文件对应的表单字段名
     * @param file 传给服务端的文件
     * @param url 网络请求的Url
     * @param params
     *            表单参数
     * @param appSessionId 服务端登录验证的凭证
     * @param callback 网络请求后的回调
     */
	public void doNetWorkWithFile(String fileName, File file, String url,
            HashMap<String, String> params, String appSessionId,
            Callback callback) {
		// The fragment escaper keeps / ? & = but escapes spaces and %, so url must be passed
		// unencoded or existing escapes get encoded twice.
		String escapedUrl = UrlEscapers.urlFragmentEscaper().escape(url);
        MultipartBuilder build = new MultipartBuilder();
		if (file != null) {
            // The file part is always labelled image/png whatever its content; with a null file
            // only the text fields are sent.
            build.addFormDataPart(fileName, file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
		}

		DebugLog.e("----->>>>Url=" + url);
		// params must not be null here; every entry becomes a text form field.
		for (String key : params.keySet()) {
            build.addFormDataPart(key, params.get(key));
			DebugLog.e("----->>>>key= " + key + " and value= " + params.get(key));
		}

        RequestBody body = build.build();
        // The cookie header is added even when appSessionId is null or empty, in which case the
        // text after "=" is "null" or nothing.
        Request request = new Request.Builder()
				.url(escapedUrl)
                .post(body)
				.addHeader("cookie", "appSessionId=" + appSessionId)
				.tag(ResultCode.REQUESTCODE)
				.build();

        // enqueue returns at once; OkHttp calls the callback later on one of its own worker
        // threads.
        mClient.newCall(request).enqueue(callback);
    }

    /**
     * 发起网络请求
     *
     * @param url          网络请求地址
     * @param type         网络请求类型，默认是GET请求
     * @param params       要传递的参数
     * @param appSessionId 服务端登录验证的唯一凭证
     * @param callback     网络请求后的回调
     */
    public void doNetWork(String url, int type, HashMap<String, String> params, String appSessionId, Callback callback) {
        // This URL is only provisional; the escaped one set just before build replaces it.
        Request.Builder builder = new Request.Builder().url(url);

        // The session cookie is sent only when an id is present.
        if (!TextUtils.isEmpty(appSessionId)) {
            builder.addHeader("cookie", "appSessionId=" + appSessionId);
        }
        String escapedUrl;
        switch (type) {
            case POST:
				// For POST the params stay out of the URL and go in the form body.
				escapedUrl = UrlEscapers.urlFragmentEscaper().escape(url); // 编码
                builder.post(makeRequestBody(params));
                break;
            case PUT:
				escapedUrl = makeURL(UrlEscapers.urlFragmentEscaper().escape(url), params);
                // OkHttp needs a non-null body for PUT, so an empty one is sent and the params go
                // in the query string.
                builder.put(RequestBody.create(null, new byte[0]));
                break;
            case DELETE:
				escapedUrl = makeURL(UrlEscapers.urlFragmentEscaper().escape(url), params); // 编码
                builder.delete();
                break;
            default://默认是GET请求
				escapedUrl = makeURL(UrlEscapers.urlFragmentEscaper().escape(url), params); // 编码
                builder.get();
                break;
        }
		// Only whether a session id exists is logged, never its value.
		DebugLog.e("----->>>>appSessionId=" + (TextUtils.isEmpty(appSessionId) ? "" : "***"));
		DebugLog.e("----->>>>Url="+url);
		if (params != null) {
			for (String key : params.keySet()) {
				DebugLog.e("----->>>>key= " + key + " and value= " + params.get(key));
			}
		}
		// This replaces the unescaped URL set when the builder was created.
		// the request code of this request travels with it (ResultCode.REQUESTCODE is overwritten by the next request)
		Request request = builder.url(escapedUrl).tag(ResultCode.REQUESTCODE).build();
		mClient.newCall(request).enqueue(callback);
	}

    /**
     * 把参数拼接到URL后面（GET、PUT、DELETE请求）
     */
    private String makeURL(String url, Map<String, String> params) {
        // A null or empty map returns url unchanged; the parameter order follows the map's key
        // iteration order.
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(url);

        if (params != null) {
            Set<String> keys = params.keySet();
            boolean hasParam = false;

            for (String key : keys) {
                // The first parameter always starts with ?, so url is expected to carry no query
                // of its own.
                if (!hasParam) {
                    urlBuilder.append("?");
                    hasParam = true;
                } else
                    urlBuilder.append("&");

                // The form escaper writes spaces as + and a literal + as %2B, so the replace only
                // turns spaces into %20; for example key "a b" with value "1+2" gives
                // "a%20b=1%2B2". A null value becomes the text "null".
                urlBuilder.append(UrlEscapers.urlFormParameterEscaper().escape(key).replace("+", "%20")).append("=")
                        .append(UrlEscapers.urlFormParameterEscaper().escape(String.valueOf(params.get(key))).replace("+", "%20"));
            }
        }

        return urlBuilder.toString();
    }

    /**
     * 获取POST请求内容
     *
     * @param params 表单参数
     * @return 表单对象
     */
    private RequestBody makeRequestBody(Map<String, String> params) {
        // Empty or null keys are skipped and null or empty values are sent as ""; a null map gives
        // an empty form.
        FormEncodingBuilder builder = new FormEncodingBuilder();

        if (params != null) {
            Set<String> keys = params.keySet();

            for (String key : keys) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                String value = params.get(key);
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
                builder.add(key, value);
            }
        }
        return builder.build();
    }
}
