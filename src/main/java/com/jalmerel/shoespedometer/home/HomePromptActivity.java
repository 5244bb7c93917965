/*
 * Shows a full-screen WebView that loads either a dated prompt page carrying an alert code or a
 * dated share page, picked by the launch intent. In prompt mode a six-second timer closes the
 * screen unless a page-finished callback from the custom WebViewClient cancels it first. A
 * WebInvoke bridge is exposed to the page's JavaScript, and its isFinish and newUrl fields decide
 * what the back key and back icon do. Link navigation inside the page resets those two fields.
 */
package com.jalmerel.shoespedometer.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.javascript.WebInvoke;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ViewUtil;
import com.jalmerel.shoespedometer_base.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomePromptActivity extends BaseActivity implements View.OnClickListener {
    private WebView mWebView;
    private WebInvoke webInvoke;
    private String pageUrl;

    private ImageView iv_public_back;
    private RelativeLayout rl_top;
    private RelativeLayout rl_share;
    private ScrollView sv_view;
    private TextView tv_title;
    private boolean isSharePage;
    /**
     * Static, so every instance posts to one handler; each instance removes only its own
     * mFinishRunnable, leaving other pending callbacks untouched.
     */
    private static Handler mHandler = new Handler();
    private Runnable mFinishRunnable;
    private String alertCode;

    /**
     * Prompt mode; the alert code is later appended to the query string as given, without URL
     * encoding.
     */
    public static void startPromptActivity(Context context, String alertCode) {
        Intent intent = new Intent(context, HomePromptActivity.class);
        intent.putExtra("isSharePage", false);
        intent.putExtra("alertCode", alertCode);
        context.startActivity(intent);
    }

    public static void startShareActivity(Context context) {
        Intent intent = new Intent(context, HomePromptActivity.class);
        intent.putExtra("isSharePage", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this call comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        initView();
        // A missing extra defaults to false, so a plain launch without extras behaves as prompt
        // mode.
        isSharePage = getIntent().getBooleanExtra("isSharePage", false);
        mFinishRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Lg.d("runnable in ....");
                    finish();
                } catch (Exception e) {
                    Lg.e("", e);
                }
            }
        };
        if (!isSharePage) {
            alertCode = getIntent().getStringExtra("alertCode");
            // 6 * 1000 = 6000 ms; if no page finishes loading within six seconds, the runnable
            // calls finish().
            mHandler.postDelayed(mFinishRunnable, 6 * 1000);
        }
        initWebView();
    }

    private void initView() {
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        // Both bars start hidden; they are handed to WebInvoke below along with the scroll view.
        rl_top.setVisibility(View.GONE);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_public_back = (ImageView) findViewById(R.id.iv_public_back);
        iv_public_back.setOnClickListener(this);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);
        rl_share.setVisibility(View.GONE);
        sv_view = (ScrollView) findViewById(R.id.sv_view);
    }

    /**
     * 初始化WEBVIEW
     */
    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setOnClickListener(this);
        WebSettings mWebViewSettings = mWebView.getSettings();
        mWebViewSettings.setJavaScriptEnabled(true);
        mWebViewSettings.setDomStorageEnabled(true);
        // Uses the app-private "cache" directory as the WebView application cache location.
        String dir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        mWebViewSettings.setAppCachePath(dir);
        mWebViewSettings.setAllowFileAccess(true);
        mWebViewSettings.setAppCacheEnabled(true);
        mWebViewSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // webview添加javascript与后台交互的接口
        webInvoke = new WebInvoke(mWebView, HomePromptActivity.this, rl_share, sv_view, rl_top);
        // Page scripts reach the bridge object under the name AndroidMethod.
        mWebView.addJavascriptInterface(webInvoke, "AndroidMethod");
        mWebView.setWebViewClient(new MyWebViewClient(new OnPageFinishedListener() {
            @Override
            public void onPageFinished() {
                Lg.d("page finished ...");
                if (!isSharePage) {
                    // onPageFinished can fire for every load; removing an already removed or
                    // already run callback does nothing.
                    mHandler.removeCallbacks(mFinishRunnable);
                }
            }
        }));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (tv_title != null) {
                    tv_title.setText(title);
                }
            }
        });
        // Date is sent as four-digit year, two-digit month and two-digit day joined by dashes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(new Date());
        String url = null;
        if (!isSharePage) {
            // If alertCode was not supplied it is null, and string concatenation then produces the
            // text "alertCode=null".
            url = CustomConfig.INSTANCE.getHomePromptUrl() + "?date=" + date + "&alertCode=" + alertCode;
        } else {
            url = CustomConfig.INSTANCE.getHomeShareUrl() + "?date=" + date;
        }
        if (!MyTextUtils.isEmpty(url)) {
            Lg.d("首页弹窗url = " + url);
            mWebView.loadUrl(url);
            pageUrl = url;
            // 返回拦截  system back
            mWebView.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acting only on ACTION_DOWN keeps one back press from being handled twice by
                    // its matching ACTION_UP.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // Order matters: a bridge finish request wins, then a URL queued by
                            // the bridge, then WebView history, and only then leaving the screen.
                            if (webInvoke.isFinish) {
                                onBackPressed();
                                return true;
                            } else if (!MyTextUtils.isEmpty(webInvoke.newUrl)) {
                                mWebView.loadUrl(webInvoke.newUrl);
                                // Clearing the queued URL makes the next back press fall through
                                // to history instead of reloading the same page.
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
                    return false;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Same priority order as the back-key listener, but the final onBackPressed applies here
        // without a return value to report.
        if (v.getId() == R.id.iv_public_back) {
            if (webInvoke.isFinish) {
                onBackPressed();
                return;
            }
            // 处理逻辑跟拦截返回一样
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

    /**
     * Keeps link navigation inside this WebView and forwards load completion to the activity's
     * listener.
     */
    private class MyWebViewClient extends WebViewClient {
        private OnPageFinishedListener mOnPageFinishedListener;

        public MyWebViewClient(OnPageFinishedListener listener) {
            this.mOnPageFinishedListener = listener;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // When ViewUtil.openOffHost returns true for the link compared with the first loaded
            // URL, the WebView loads nothing itself.
            if (ViewUtil.openOffHost(mActivity, pageUrl, url)) {
                return true;
            }
            // Resetting bridge state here stops a finish flag or queued URL set by the previous
            // page from steering back handling on the new one.
            webInvoke.isFinish = false;
            webInvoke.newUrl = null;
            // The URL is loaded explicitly, so returning true tells the WebView not to also handle
            // the navigation itself.
            view.loadUrl(url);
            Lg.e("url=" + url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mOnPageFinishedListener != null) {
                mOnPageFinishedListener.onPageFinished();
            }
        }

    }

    /**
     * Lets the WebViewClient report load completion without knowing about the finish timer or page
     * mode.
     */
    private interface OnPageFinishedListener {
        /**
         * webview加载完成
         */
        void onPageFinished();
    }
}
