/*
 * Builds and sends HTTP requests to the app's backend through xUtils, with one static helper per
 * verb (GET, POST, multipart POST, PUT, DELETE) plus a file download. The verb helpers stamp the
 * callback with reqCode and send time, attach an appSessionId cookie and resolve the relative path
 * against a debug or release host read from string resources; all but deleteB also fill device,
 * version, platform and session fields via initPublicString and fullPublicParams. The static url
 * and params are shared scratch space that subclasses fill before calling these helpers and that
 * BaseCallBack clears after each response.
 */
package com.jalmerel.shoespedometer.logic;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.common.net.UrlEscapers;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.util.ContextUtil;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.jalmerel.shoespedometer_base.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

public class BaseLogic {

    /**
     * Shared across all subclasses; BaseCallBack resets both after every response.
     */
    public static String url = "";
    public static Map<String, String> params = new HashMap<String, String>();
    public static Map<String, File> files = new HashMap<String, File>();
    /**
     * Filled lazily by initPublicString; sessionId is also read by fullPublicParams and set to
     * null by BaseCallBack on a forced logout.
     */
    public static String phoneModel = null;
    public static String sysVer = null;
    public static String appVer = null;
    public static String sessionId = null;


    public static HttpUtils getHttpUtils() {
        // A fresh instance per request, so the cookie store that setCookie configures applies to
        // that request only.
        return new HttpUtils();
    }

    /**
     * 初始化公共字符串
     */
    public static void initPublicString() {
        // appVer doubles as the done flag: if the package lookup throws, appVer stays null and the
        // whole block runs again on the next request. phoneModel takes the form BRAND:MODEL.
        if (appVer == null) {
            StringBuffer sb = new StringBuffer();
            sb.append(Build.BRAND);
            sb.append(":");
            sb.append(Build.MODEL);
            phoneModel = sb.toString();
            sysVer = Build.VERSION.RELEASE;
            try {
                PackageInfo pi = ContextUtil.INSTANCE.getContext().getPackageManager()
                        .getPackageInfo(ContextUtil.INSTANCE.getContext().getPackageName(), 0);
                appVer = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 填充公共参数的方法
     *
     * @param params
     */
    private static void fullPublicParams(Map<String, String> params) {
        // A null map is skipped silently; these puts overwrite any caller entries with the same
        // keys, such as platform.
        if (params != null) {
            Log.e("填充了公共的所属公司", MyApp.company);
            params.put("platform", MyApp.company);
            params.put("phoneModel", phoneModel);
            params.put("sysVer", sysVer);
            params.put("appVer", appVer);
            // Lookup order is the cached static, then CustomConfig, then the stored
            // login_sessionId, which defaults to an empty string; a non-empty result stays cached
            // for later calls.
            if (TextUtils.isEmpty(sessionId)) {
                sessionId = CustomConfig.INSTANCE.getSessionId();
                if (TextUtils.isEmpty(sessionId)) {
                    sessionId = SPUtils.getValue(ContextUtil.INSTANCE.getContext(), "login_sessionId", "");
                }
            }
            params.put("sessionId", sessionId);
        }
    }

    /**
     * 得到B服务器url的公共方法
     *
     * @param url
     * @return
     */
    protected static String getUrlB(String url) {
        return MyApp.isDebug
                ? "https://" + MyApp.getContext().getResources().getString(R.string.serverDomainTest) + "/" + url
                : "https://" + MyApp.getContext().getResources().getString(R.string.serverDomainBeta) + "/" + url;
    }

    public static <T> void getB(String url, Map<String, String> params, BaseCallBack<T> callback, int reqCode) {
        callback.reqCode = reqCode;
        // Taken before sending; BaseCallBack compares it with the stored login_time to decide
        // whether a session failure forces logout.
        callback.reqTime = System.currentTimeMillis();
        HttpUtils http = new HttpUtils();
        BaseLogic.initPublicString();
        fullPublicParams(params);
        setCookie(http);
        // The fragment escaper runs on the base URL only; makeParams encodes each parameter name
        // and value one by one.
        String newUrl = makeParams(UrlEscapers.urlFragmentEscaper().escape(getUrlB(url)), params);
        // 只记录不带参数的地址，避免把 sessionId 写入日志
        Log.e("getB", "url=" + getUrlB(url));
        http.send(HttpRequest.HttpMethod.GET, newUrl, callback);
    }

    public static <T> void postB(String url, Map<String, String> params, BaseCallBack<T> callback, int reqCode) {
        // userId is added only when absent, so a caller-supplied value wins.
        if (!params.containsKey("userId")) {
            params.put("userId", CustomConfig.INSTANCE.getUserId());
        }
        long time = System.currentTimeMillis();
        // Only these two login endpoints record login_time, using the same value as the callback's
        // reqTime below.
        if (url.equals("user/phoneLoginV2.json") || url.equals("user/weixinLoginV2.json")) {
            SPUtils.saveValue(ContextUtil.INSTANCE.getContext(), "login_time", time);
        }

        BaseLogic.initPublicString();
        callback.reqCode = reqCode;
        callback.reqTime = time;
        fullPublicParams(params);
        HttpUtils http = getHttpUtils();
        setCookie(http);

        Log.e("BaseLogic", "url=" + getUrlB(url));
        // For POST the URL is only escaped; the parameters travel in the body built by
        // makeParams(Map).
        String newUrl = UrlEscapers.urlFragmentEscaper().escape(getUrlB(url));

        http.send(HttpRequest.HttpMethod.POST, newUrl, makeParams(params), callback);
    }

    public static <T> void postB(String url, Map<String, String> params, Map<String, File> files,
                                 BaseCallBack<T> callback, int reqCode) {
        BaseLogic.initPublicString();

        callback.reqCode = reqCode;
        callback.reqTime = System.currentTimeMillis();
        fullPublicParams(params);
        // Checked after the public fields are filled; userId is still added only when the caller
        // left it out.
        if (!params.containsKey("userId")) {
            params.put("userId", CustomConfig.INSTANCE.getUserId());
        }
        RequestParams reqParams = makeParams(params);
        // Each non-null file becomes a multipart body part under its key, next to the string
        // parameters; null entries are skipped.
        if (files != null && !files.isEmpty()) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                if (file == null) {
                    continue;
                }
                reqParams.addBodyParameter(entry.getKey(), file);
            }
        }

        Log.e("url=", getUrlB(url));
        HttpUtils http = getHttpUtils();
        setCookie(http);
        String newUrl = UrlEscapers.urlFragmentEscaper().escape(getUrlB(url));

        http.send(HttpRequest.HttpMethod.POST, newUrl, reqParams, callback);
    }

    public static <T> void putB(String url, Map<String, String> params, BaseCallBack<T> callback, int reqCode) {
        if (!params.containsKey("userId")) {
            params.put("userId", CustomConfig.INSTANCE.getUserId());
        }
        BaseLogic.initPublicString();
        callback.reqCode = reqCode;
        callback.reqTime = System.currentTimeMillis();
        fullPublicParams(params);
        HttpUtils http = getHttpUtils();
        setCookie(http);
        // PUT carries its parameters in the query string, like GET.
        String newUrl = makeParams(UrlEscapers.urlFragmentEscaper().escape(getUrlB(url)), params);

        http.send(HttpRequest.HttpMethod.PUT, newUrl, callback);
    }

    public static <T> void deleteB(String url, Map<String, String> params, BaseCallBack<T> callback, int reqCode) {
        // Unlike the other verbs, no public fields are added here, so the query holds only the
        // caller's params.
        callback.reqCode = reqCode;
        callback.reqTime = System.currentTimeMillis();
        HttpUtils http = new HttpUtils();
        setCookie(http);

        String newUrl = makeParams(UrlEscapers.urlFragmentEscaper().escape(getUrlB(url)), params);

        http.send(HttpRequest.HttpMethod.DELETE, newUrl, callback);
    }

    /**
     * 以请求参数与URL拼接字符串的形式
     *
     * @param url
     * @param params
     * @return
     */
    private static String makeParams(String url, Map<String, String> params) {
        // 拼装参数
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        // The first entry gets a question mark and the rest an ampersand, in HashMap iteration
        // order. The form escaper encodes spaces as plus, which is then turned into %20; a literal
        // plus was already encoded as %2B, so key a b with value x+y becomes a%20b=x%2By. A null
        // value is sent as the text null.
        if (params != null && !params.isEmpty()) {
            boolean isFirst = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String obj = entry.getValue();
                if (isFirst) {
                    sb.append("?");
                    isFirst = false;
                } else {
                    sb.append("&");
                }
                sb.append(UrlEscapers.urlFormParameterEscaper().escape(entry.getKey()).replace("+", "%20")).append("=")
                        .append(UrlEscapers.urlFormParameterEscaper().escape(String.valueOf(obj)).replace("+", "%20"));
            }
        }
        return sb.toString();
    }

    /**
     * 将字典转换为HttpUtils使用的封装参数
     *
     * @param params
     * @return
     */
    private static RequestParams makeParams(Map<String, String> params) {
        RequestParams reqParam = new RequestParams();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String obj = entry.getValue();
                // Null values are dropped from the body, unlike the query-string builder above.
                if (obj == null) {
                    continue;
                }
                reqParam.addBodyParameter(entry.getKey(), obj);
            }
        }
        return reqParam;
    }

    /**
     * 下载
     *
     * @param path
     * @param url
     * @param callback
     * @param reqCode
     */
    public static void download(String path, String url, BaseCallBackDownload callback, int reqCode) {
        // Takes an absolute URL, not one resolved through getUrlB; the two true flags ask xUtils
        // to resume a partial file and to rename it from the response.
        callback.reqCode = reqCode;
        HttpUtils http = getHttpUtils();
        setCookie(http);
        String newUrl = UrlEscapers.urlFragmentEscaper().escape(url);
        http.download(newUrl, path, true, true, callback);
    }

    /**
     * 设置cookie
     *
     * @param http
     */
    private static void setCookie(HttpUtils http) {
        String appSessionId = CustomConfig.INSTANCE.getAppSessionId();
        // Falls back to the stored login_appSessionId; when both are empty no cookie store is
        // configured and the request goes out without the cookie.
        if (TextUtils.isEmpty(appSessionId)) {
            appSessionId = SPUtils.getValue(ContextUtil.INSTANCE.getContext(), "login_appSessionId", "");
        }
        if (!TextUtils.isEmpty(appSessionId)) {
            BasicClientCookie cookie = new BasicClientCookie("appSessionId", appSessionId);
            // The domain follows the same isDebug choice as getUrlB, so the cookie matches the
            // request host, and path / covers every endpoint.
            cookie.setVersion(1);
            String serverDomain = "";
            if (MyApp.isDebug) {
                serverDomain += ContextUtil.INSTANCE.getContext().getResources().getString(R.string.serverDomainTest);
            } else {
                serverDomain += ContextUtil.INSTANCE.getContext().getResources().getString(R.string.serverDomainBeta);
            }
            cookie.setDomain(serverDomain);
            cookie.setPath("/");
            CookieStore cookieStore = new BasicCookieStore();
            cookieStore.addCookie(cookie);
            http.configCookieStore(cookieStore);

            Log.e("<==BaseLogic==>", "特步芯的cookie设置成功");
            // 不记录cookie的值
            Log.w("<<<<<<cookie>>>>>", cookie.getName() + "@" + cookie.getDomain() + cookie.getPath());
        } else {
            Log.e("<==BaseLogic==>", "特步芯的cookie设置失败");
        }
    }

}
