/*
 * Shows a group's activity web page inside a fragment hosted by GroupDetailActivity. onAttach
 * takes the group entity from the host activity. On the first onCreateView the layout is inflated,
 * the web view and progress bar are found, and a page URL is built from the group id and user id
 * and loaded. A chrome client drives the progress bar, and a web view client keeps link navigation
 * inside the same web view. The root view is kept across view recreations and detached from any
 * previous parent before it is returned.
 */
package com.jalmerel.shoespedometer.find.groupdetail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer_base.R;

/**
 * 群活动fragment
 */
public class GroupActivityFragment extends Fragment {
    /**
     * Appended to the app's private files directory to form the web view's app cache path.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";

    /**
     * 根布局 视图
     */
    private View rootView;
    /**
     * 网页 视图
     */
    private WebView mWebView;
    private ProgressBar mProgressBar;
    GroupDetailActivity mActivity;
    GroupEntity mGroupEntity;

    public GroupActivityFragment() {
    }

    /**
     * 判断网页是否加载完成
     */
    private boolean isLoadFinish = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a GroupDetailActivity or this cast throws; the group entity read here
        // is used by onCreateView.
        mActivity = (GroupDetailActivity) activity;
        mGroupEntity = mActivity.getGroupEntity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating and loading only when rootView is null means a recreated view reuses the
        // already loaded page instead of reloading it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_group_activity,
                    container, false);

            initView(rootView);
            load(mGroupEntity.getGroupId(), CustomConfig.INSTANCE.getUserId(), false);
            Lg.d("onCreateView==========>load---false");
        }
        // A view that still has a parent cannot be added to a new container, so it is removed from
        // its old one first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);

        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Lg.d("onPause==========>load---true");
    }

    private void load(String id, String userId, boolean useCache) {
        StringBuffer url = new StringBuffer();
        if (MyApp.isDebug) {
            url.append("https://" + MyApp.getContext().getResources().getString(R.string.serverDomainTest));
        } else {
            url.append("https://" + MyApp.getContext().getResources().getString(R.string.serverDomainBeta));
        }
        url.append("/app-pages/group/activety.html?groupId=");
        url.append(id);
        url.append("&&userId=");
        url.append(userId);
        mWebView.loadUrl(url.toString());

        mWebView.getSettings().setJavaScriptEnabled(true);// 设置js
        // 缓存设置
        mWebView.getSettings().setCacheMode(
                useCache ? WebSettings.LOAD_CACHE_ELSE_NETWORK
                        : WebSettings.LOAD_NO_CACHE);// 不使用缓存

        // 缓存路径
        String cacheDirPath = getActivity().getFilesDir().getAbsolutePath()
                + APP_CACAHE_DIRNAME;
        mWebView.getSettings().setAppCachePath(cacheDirPath);

        // 有效
        mWebView.getSettings().setAppCacheEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient() {

            private void onReceivedError() {
            }

            @Override
            public boolean onJsTimeout() {
                return super.onJsTimeout();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // At 100 percent the bar is hidden and isLoadFinish is set.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                    isLoadFinish = true;
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            // 当网页里面在继续响应其他页面的时候，需要添加这个
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the requested URL in this view and returning true keeps followed links
                // inside the fragment.
                view.loadUrl(url);
                return true;
            }

        });

    }

    public void goBack() {
        Lg.d("goBack==========>load---true");
    }

    /**
     * 初始化view
     *
     * @param rootView
     */
    private void initView(View rootView) {
        // load dereferences both of these fields, so initView must run before it.
        mWebView = (WebView) rootView.findViewById(R.id.webView);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        mProgressBar.setVisibility(View.VISIBLE);

    }
}
