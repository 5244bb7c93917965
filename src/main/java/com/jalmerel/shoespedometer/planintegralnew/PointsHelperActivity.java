/*
 * Shows a points-rule web page inside a WebView under a title bar whose text follows the loaded
 * page's title. onCreate binds the header views first, then configures the WebView, attaches a
 * WebInvoke bridge and loads a page picked by debug flag and package name. Back handling shares
 * state on the bridge: its isFinish and newUrl fields decide whether to close the screen, load a
 * pending URL or step back through history. MyWebViewClient keeps in-page navigation inside the
 * WebView and clears isFinish on each such load.
 */
package com.jalmerel.shoespedometer.planintegralnew;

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
import android.widget.TextView;

import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.javascript.WebInvoke;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ViewUtil;
import com.jalmerel.shoespedometer_base.R;

/**
 * 能量小助手
 */
public class PointsHelperActivity extends BaseActivity {

    private ImageView iv_public_back;
    private RelativeLayout rl_share;
    private RelativeLayout rl_top;
    private WebView mWebView;
    private TextView tv_title;
    /**
     * Exposed to the page as "AndroidMethod"; the back handlers read its isFinish and newUrl
     * fields.
     */
    private WebInvoke webInvoke;
    /**
     * Scheme plus server domain with no path; MyWebViewClient passes it to ViewUtil.openOffHost as
     * the base for each link.
     */
    private String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        // Must come after initView, because shouldOverrideUrlLoading writes to tv_title without a
        // null check.
        initView();
        initWebView();
    }

    private void initView() {
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        // For these two package names only, the header gets a different background.
        if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
            rl_top.setBackgroundResource(R.drawable.top_title_min_height_background);
        }
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_public_back = (ImageView) findViewById(R.id.iv_public_back);
        iv_public_back.setOnClickListener(this);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);
        // The share button stays hidden on this screen.
        rl_share.setVisibility(View.GONE);
    }

    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.setOnClickListener(this);
        //支持javascript
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The private "cache" directory under app data serves as the WebView app cache path.
        String dir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        // 设置应用缓存内容的路径
        settings.setAppCachePath(dir);
        // 设置是否允许应用缓存
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webInvoke = new WebInvoke(mWebView, mActivity);
        // 设置可以js互相调用
        mWebView.addJavascriptInterface(webInvoke, "AndroidMethod");

        mWebView.setWebViewClient(new MyWebViewClient());
        // 当加载的网页需要重新定义标题时有用，如果不定义，则以加载的网页的标题为准
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (tv_title != null) {
                    tv_title.setText(title);
                }
            }
        });
        // The test domain string is used when MyApp.isDebug is set, otherwise the beta one.
        String serverDomain = "";
        if (MyApp.isDebug) {
            serverDomain += mActivity.getResources().getString(R.string.serverDomainTest);
        } else {
            serverDomain += mActivity.getResources().getString(R.string.serverDomainBeta);
        }
        // Only the second pair of package names loads a different page; the first pair and every
        // other package load the same mall-du361 rule page.
        if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
            mWebView.loadUrl("https://" + serverDomain + "/app-pages/mall-du361/integral-rule.html");
        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
            mWebView.loadUrl("https://" + serverDomain + "/app-pages/tebuxin-mall/integral-rule.html");
        } else {
            mWebView.loadUrl("https://" + serverDomain + "/app-pages/mall-du361/integral-rule.html");
        }
        pageUrl = "https://" + serverDomain;
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is acted on, so the matching key-up falls through to return false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Order matters: a finished page closes the screen; otherwise a pending
                        // newUrl is loaded once and cleared, so the next press walks WebView
                        // history, and with no history left the screen closes.
                        if (webInvoke.isFinish) {
                            onBackPressed();
                            return true;
                        } else {
                            if (!MyTextUtils.isEmpty(webInvoke.newUrl)) {
                                mWebView.loadUrl(webInvoke.newUrl);
                                // Clearing it means the pending URL is used for a single back
                                // press only.
                                webInvoke.newUrl = null;
                                return true;
                            } else if (mWebView.canGoBack()) {
                                mWebView.goBack();
                                return true;
                            } else {
                                onBackPressed();
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // If openOffHost reports the link handled, the WebView does not load it.
            if (ViewUtil.openOffHost(mActivity, pageUrl, url)) {
                return true;
            }
            // Any in-page navigation resets isFinish, so back steps through pages instead of
            // closing until the bridge sets it again.
            webInvoke.isFinish = false;
            // Placeholder title until onReceivedTitle replaces it with the page's title.
            tv_title.setText("加载中...");
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        // Header back button follows the same order as the hardware back key: close, pending
        // newUrl, history, then close.
        if (v.getId() == R.id.iv_public_back) {
            if (webInvoke.isFinish) {
                onBackPressed();
            } else {
                if (!MyTextUtils.isEmpty(webInvoke.newUrl)) {
                    mWebView.loadUrl(webInvoke.newUrl);
                    webInvoke.newUrl = null;
                } else if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    onBackPressed();
                }
            }
        }
    }

}
