/*
 * Shows a score-detail web page in a WebView for one activity, user and rank. initData reads the
 * HDId, userId and rank extras, with 0 as the default for the ints. load builds an https URL on
 * the test domain when MyApp.isDebug is set, or on the beta domain otherwise. It then loads the
 * page with JavaScript enabled and a progress bar that tracks loading.
 */
package com.jalmerel.shoespedometer.find.groupdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer_base.R;

/**
 * 详细得分显示
 */

public class DetailActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_detail);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is torn down here so it does not live on after the activity.
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    /**
     * 初始化数据
     *
     */
    private void initData() {
        Intent intent = getIntent();
        int HDId = intent.getIntExtra("HDId", 0);//接收活动的ID
        String userId = intent.getStringExtra("userId");//接收用户的ID
        int rank = intent.getIntExtra("rank", 0);//接收用户的排名

        // Always passes reload = true, so the cache-first mode is used.
        load(HDId, userId, rank, true);
        setTitle("得分明细");
    }

    private void load(int HDId,String userId,int rank,boolean reload) {
        String url;
        if(MyApp.isDebug){
            url = "https://"+ MyApp.getContext().getResources().getString(R.string.serverDomainTest) + "/app-pages/group/score-detail.htm?hdId="+HDId+"&userId="+userId+"&rank="+rank;
        }else {
            url = "https://"+ MyApp.getContext().getResources().getString(R.string.serverDomainBeta)+ "/app-pages/group/score-detail.htm?hdId="+HDId+"&userId="+userId+"&rank="+rank;
        }
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.loadUrl(url);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // When reload is true, a cached copy is used if one exists, otherwise the page comes from
        // the network; when false, the cache is bypassed.
        mWebView.getSettings().setCacheMode(reload?WebSettings.LOAD_CACHE_ELSE_NETWORK :WebSettings.LOAD_NO_CACHE);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and reappears when a later load reports a lower value.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL keeps link navigation inside this WebView.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
