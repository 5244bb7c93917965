/*
 * Shows a configured web page in a WebView and keeps the header title in step with each page's
 * title. The page address comes from CustomConfig. A WebInvoke object is built over the share,
 * scroll and top views and exposed to page script as "AndroidMethod". Its isFinish and newUrl
 * fields drive both the hardware back key and the back icon: finish the activity, jump once to
 * newUrl, step back in history, or leave. Link clicks go through MyWebViewClient, which resets
 * those two fields before loading the link in this same view.
 */
package com.jalmerel.shoespedometer.me;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.javascript.WebInvoke;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ViewUtil;
import com.jalmerel.shoespedometer_base.R;

public class SyncWeiXinSportActivity extends BaseActivity {
    private WebView mWebView;
    private RelativeLayout rl_top;
    private TextView tv_title;
    private ImageView iv_public_back;
    private RelativeLayout rl_share;

    private WebInvoke webInvoke;
    private String pageUrl;
    private ScrollView sv_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        initView();
        initWebView();
    }

    private void initView() {
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        // The top bar background is swapped only when the running package id matches one of these
        // two strings; any other package keeps the layout's own background.
        if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
            rl_top.setBackgroundResource(R.drawable.top_title_min_height_background);
        }
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_public_back = (ImageView) findViewById(R.id.iv_public_back);
        iv_public_back.setOnClickListener(this);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);
        // The share area starts hidden; the same view is handed to WebInvoke in initWebView.
        rl_share.setVisibility(View.GONE);

        sv_view = (ScrollView) findViewById(R.id.sv_view);

    }

    private void initWebView() {
        // This is a placeholder until onReceivedTitle replaces it with the loaded page's title.
        tv_title.setText("加载中...");

        mWebView = (WebView) findViewById(R.id.webView);

        mWebView.setOnClickListener(this);

        WebSettings webSettings = mWebView.getSettings();
        // 设置webview属性
        webSettings.setJavaScriptEnabled(true);// 设置JavaScript支持
        webSettings.setDomStorageEnabled(true); // 开启本地DOM存储

        String appCacheDir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // This must run after initView, because it passes rl_share, sv_view and rl_top, which are
        // only assigned there.
        webInvoke = new WebInvoke(mWebView, mActivity, rl_share, sv_view, rl_top);
        // 注入js到webview
        mWebView.addJavascriptInterface(webInvoke, "AndroidMethod");

        mWebView.setWebViewClient(new MyWebViewClient());

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (tv_title != null) {
                    tv_title.setText(title);
                }
            }
        });

        // When the configured url is empty, nothing is loaded and no key listener is set. The
        // title then stays at the placeholder, and the back key gets the activity's default
        // handling.
        String url = CustomConfig.INSTANCE.getSyncWeixinSportUrl();
        if (!MyTextUtils.isEmpty(url)) {
            Lg.d("同步微信运动url = " + url);
            mWebView.loadUrl(url);
            pageUrl = url;
            mWebView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                        // isFinish takes precedence: when set, back leaves the activity even if
                        // WebView history or a pending newUrl exists.
                        if (webInvoke.isFinish) {
                            onBackPressed();
                            return true;
                        } else {
                            if (!MyTextUtils.isEmpty(webInvoke.newUrl)) {
                                mWebView.loadUrl(webInvoke.newUrl);
                                // newUrl is cleared after use, so it acts as a one-shot target.
                                // The next back press falls through to history or exit instead of
                                // reloading the same address.
                                webInvoke.newUrl = null;
                                return true;
                            } else if (mWebView.canGoBack()) {
                                mWebView.goBack(); // goBack()表示返回WebView的上一页面
                                return true;
                            } else {
                                onBackPressed();
                            }

                        }
                    }
                    return false;
                }
            });
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // When openOffHost returns true, the link is not loaded here, and isFinish and newUrl
            // keep their current values.
            if (ViewUtil.openOffHost(mActivity, pageUrl, url)) {
                return true;
            }
            // Any in-view navigation cancels a pending finish or jump. Back then walks WebView
            // history before it leaves.
            webInvoke.isFinish = false;
            webInvoke.newUrl = null;
            // Returning true after loading manually keeps every followed link inside this WebView.
            view.loadUrl(url);
            /*
             * 如果return false，代表内核接管该网页，直接当前WebView上加载即可 如果return
			 * true，代表应用程序接管WebViewClient，必须手动加载该url
			 */
            return true;
        }
    }




    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_public_back) {
            // This follows the same order as the key listener: finish, then newUrl once, then
            // history, then exit. That keeps the icon and the hardware back key consistent.
            if (webInvoke.isFinish) {
                onBackPressed();
            } else {
                if (!MyTextUtils.isEmpty(webInvoke.newUrl)) {
                    mWebView.loadUrl(webInvoke.newUrl);
                    webInvoke.newUrl = null;
                } else if (mWebView.canGoBack()) {
                    mWebView.goBack(); // goBack()表示返回WebView的上一页面
                } else {
                    onBackPressed();
                }

            }
        }
    }

}
