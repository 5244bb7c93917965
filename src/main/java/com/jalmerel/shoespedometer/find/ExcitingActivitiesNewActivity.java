/*
 * Opens a web page in a WebView after clearing every stored activity message. The address comes
 * from the "jumpUrl" intent extra, or, when that is empty, from a fixed path on the test or beta
 * server domain chosen by MyApp.isDebug and the package name. A WebInvoke built with the share
 * area and top bar is exposed to scripts as "AndroidMethod". Its isFinish and newUrl fields drive
 * the shared back order used by both the back icon and the hardware back key. onCreate must call
 * initView before initData, because initData writes to tv_title.
 */
package com.jalmerel.shoespedometer.find;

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

import com.jalmerel.db.base.model.ExcitingActivitiesMessageEntityManager;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.javascript.WebInvoke;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ViewUtil;
import com.jalmerel.shoespedometer_base.R;

/**
 * 活动界面
 */
public class ExcitingActivitiesNewActivity extends BaseActivity {

    private WebView mWebView;
    private RelativeLayout rl_top;
    /*分享*/
    private RelativeLayout rl_share;
    private TextView tv_title;//标题
    private ImageView iv_public_back;
    private WebInvoke webInvoke;
    //外部传入的跳转地址
    private String jumpUrl;
    private String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        // Read before initWebView, which uses it both to choose the first page and to set pageUrl.
        jumpUrl = getIntent().getStringExtra("jumpUrl");
        clearMessage();
        initView();
        initData();
        initWebView();
    }

    /**
     * 清空活动消息
     */
    private void clearMessage(){
        try {
            // A failed delete is logged and ignored, so the screen still opens.
            ExcitingActivitiesMessageEntityManager.deleteAll();
        } catch (Exception e) {
            Lg.e("",e);
        }
    }

    private void initView() {
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
            rl_top.setBackgroundResource(R.drawable.top_title_min_height_background);
        }
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_public_back = (ImageView) findViewById(R.id.iv_public_back);
        iv_public_back.setOnClickListener(this);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);
        rl_share.setVisibility(View.GONE);
    }

    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.setOnClickListener(this);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Receives the share area and top bar views, so rl_share may become visible through this
        // object even though initView hides it.
        webInvoke = new WebInvoke(mWebView, mActivity, rl_share, null, rl_top);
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

        String serverDomain = "";
        if (MyApp.isDebug) {
            // Starts from an empty string so that only one of the two string resources ends up in
            // the domain.
            serverDomain += mActivity.getResources().getString(R.string.serverDomainTest);
        } else {
            serverDomain += mActivity.getResources().getString(R.string.serverDomainBeta);
        }

        if (MyTextUtils.isEmpty(jumpUrl)) {
            if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                // The path depends on the package. If jumpUrl is empty and the package matches
                // neither pair, nothing is loaded, but pageUrl and the key listener are still set
                // up.
                mWebView.loadUrl("https://" + serverDomain+"/app-pages/tebuxin-activity/activity-list.htm");
            } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
                mWebView.loadUrl("https://" + serverDomain+"/app-pages/du361-activity/activity-list.htm");
            }
        } else {
            mWebView.loadUrl(jumpUrl);
        }
        // Set on every path, unlike the mall and community screens, so the key listener below is
        // always attached here.
        pageUrl = MyTextUtils.isEmpty(jumpUrl) ? "https://" + serverDomain : jumpUrl;
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    // isFinish is checked before newUrl and history, so it can close the screen
                    // from any depth.
                    if (webInvoke.isFinish) {
                        onBackPressed();
                    } else if (!MyTextUtils.isEmpty(webInvoke.newUrl)) {
                        mWebView.loadUrl(webInvoke.newUrl);
                        webInvoke.newUrl = null;
                    } else if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        onBackPressed();
                        // This is the only branch that reports the key as not consumed after
                        // onBackPressed.
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initData() {
        // Shown until the WebChromeClient gets the first page title; it needs initView to have set
        // tv_title first.
        tv_title.setText("加载中...");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_public_back) {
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
            if (ViewUtil.openOffHost(mActivity, pageUrl, url)) {
                return true;
            }
            // Only isFinish is cleared here; a waiting newUrl stays, and the title is not reset
            // for the new page.
            webInvoke.isFinish = false;
            view.loadUrl(url);
            return true;
        }
    }

}
