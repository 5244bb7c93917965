/*
 * Hosts the remote anti-loss web page in a WebView inside a titled screen. initWebView enables
 * JavaScript, DOM storage and caching, and exposes a WebInvoke object to the page as
 * AndroidMethod. It then loads a fixed path on the test or beta server, chosen by MyApp.isDebug.
 * Links to that same host over https stay in the WebView, and anything else is handed to the
 * system. WebInvoke's isFinish and newUrl fields drive the back behaviour, which the back key and
 * the back icon share.
 */
package com.jalmerel.shoespedometer.me;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.javascript.WebInvoke;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;

/**
 * 远程防丢
 */
public class RemotePreventLostActivity extends BaseActivity {
    private RelativeLayout rl_top;
    private TextView tv_title;
    private ImageView iv_public_back;
    private RelativeLayout rl_share;
    private WebInvoke webInvoke;
    private WebView mWebView;
    /**
     * Host of the loaded server, used by isServerUrl. It is set before the first load, so
     * redirects from the start page can be checked.
     */
    private String serverHost;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        initView();
        initWebView();
    }

    private void initView() {
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_public_back = (ImageView) findViewById(R.id.iv_public_back);
        iv_public_back.setOnClickListener(this);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);
        // The share area is hidden here but is still handed to WebInvoke.
        rl_share.setVisibility(View.GONE);
        tv_title.setText("远程防丢");

    }

    private void initWebView() {

        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.setOnClickListener(this);

        WebSettings webSettings = mWebView.getSettings();
        //设置WebView 使用JavaScriptEnabled
        webSettings.setJavaScriptEnabled(true);


        // 开启DOM存储
        webSettings.setDomStorageEnabled(true);

        // 设置缓存路径
        String appCacheDir = getApplicationContext()
                .getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCacheDir);

        // 设置是否可以访问文件
        webSettings.setAllowFileAccess(true);


        // 开启应用程序缓存
        webSettings.setAppCacheEnabled(true);

        // 设置使用缓存的模式: 根据cache-control决定是否从网络上取数据。
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // rl_share and rl_top are passed so WebInvoke can act on them; the page reaches this
        // object under the name AndroidMethod.
        webInvoke = new WebInvoke(mWebView, mActivity, rl_share, null, rl_top);
        mWebView.addJavascriptInterface(webInvoke, "AndroidMethod");

        mWebView.setWebViewClient(new MyWebViewClient());

        mWebView.setWebChromeClient(new WebChromeClient() {
            //获得网页的标题，并显示在标题栏上
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //设置标题
                if (tv_title != null) {
                    // The page's own title replaces the loading text set in
                    // shouldOverrideUrlLoading.
                    tv_title.setText(title);
                }
            }

        });

        String url = "";
        if (MyApp.isDebug) {
            url += mActivity.getResources().getString(R.string.serverDomainTest);
        } else {
            url += mActivity.getResources().getString(R.string.serverDomainBeta);
        }
        // Only the host part is kept, so a domain resource that includes a port or path still
        // yields a bare host for comparison.
        serverHost = Uri.parse("https://" + url).getHost();
        mWebView.loadUrl(""
                + "https://" + url
                + "/app-pages/tebuertong-search/search-manage.htm");
        mWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of the back key is handled. Other events return false, so the
                // WebView processes them normally.
                boolean result = true;
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    // The order is: leave when the page is marked finished; otherwise load a
                    // pending newUrl once and clear it; otherwise step back in history; otherwise
                    // leave the screen.
                    if (webInvoke.isFinish) {
                        onBackPressed();
                    } else if (!MyTextUtils.isEmpty(webInvoke.newUrl)) {
                        mWebView.loadUrl(webInvoke.newUrl);
                        webInvoke.newUrl = null;
                    } else if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        onBackPressed();
                        // In this last case the event is reported as unhandled after leaving.
                        result = false;
                    }
                } else {
                    result = false;
                }
                return result;
            }
        });

    }


    @Override
    public void onClick(View v) {
        // The back icon follows the same order as the back key.
        if (v.getId() == R.id.iv_public_back) {
            // 返回
            if (webInvoke.isFinish) {
                onBackPressed();
            } else if (!MyTextUtils.isEmpty(webInvoke.newUrl)) {
                mWebView.loadUrl(webInvoke.newUrl);
                webInvoke.newUrl = null;
            } else if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onBackPressed();
            }
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (!isServerUrl(url)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            // A new in-page navigation clears isFinish, so back steps through history again. The
            // title shows a loading text until the page reports its own.
            webInvoke.isFinish = false;
            tv_title.setText("加载中...");
            view.loadUrl(url); // 在当前的webview中跳转到新的url

            return true;
        }

        private boolean isServerUrl(String url) {
            // A null url, or no known host, counts as external.
            if (url == null || serverHost == null) {
                return false;
            }
            Uri uri = Uri.parse(url);
            return "https".equalsIgnoreCase(uri.getScheme())
                    && serverHost.equalsIgnoreCase(uri.getHost());
        }

    }
}
