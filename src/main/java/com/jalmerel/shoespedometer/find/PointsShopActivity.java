/*
 * Hosts the points store web page inside a WebView, under a native title bar whose text follows
 * the page title. initWebView enables JavaScript and DOM storage, exposes a WebInvoke object to
 * pages as AndroidMethod, and loads the store page on a domain chosen by the debug flag. The
 * hardware back key and the title-bar back button both consult state that pages set on webInvoke:
 * isFinish leaves the activity, a pending newUrl is loaded and cleared, and otherwise WebView
 * history is used. MyWebViewClient keeps https links on the same host inside the WebView and hands
 * all others to the system.
 */
package com.jalmerel.shoespedometer.find;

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

public class PointsShopActivity extends BaseActivity {
	private ImageView iv_public_back;
	private TextView tv_title;
	private WebView mWebView;
	private WebInvoke webInvoke;
	private RelativeLayout rl_top;
	private RelativeLayout rl_share;
	/**
	 * Set in initWebView and read by isServerPage to decide which links stay in the WebView; it is
	 * empty until then.
	 */
	private String serverDomain = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_points);
		initView();
		initWebView();
		initData();
	}

	private void initView() {
		rl_top = (RelativeLayout) findViewById(R.id.rl_top);
		// The top bar gets a different background only under either of these two package names;
		// all other builds keep the layout default.
		if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")
				|| MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
			rl_top.setBackgroundResource(R.drawable.top_title_min_height_background);
		}
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_public_back = (ImageView) findViewById(R.id.iv_public_back);
		// The activity itself handles clicks; onClick acts only on the back icon id.
		iv_public_back.setOnClickListener(this);
		rl_share = (RelativeLayout) findViewById(R.id.rl_share);
		rl_share.setVisibility(View.GONE);
	}

	private void initWebView() {
		mWebView = (WebView) findViewById(R.id.webView);
		mWebView.setOnClickListener(this);
		WebSettings mWebSettings = mWebView.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setDomStorageEnabled(true);
		String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE)
				.getPath();
		mWebSettings.setAppCachePath(appCachePath);
		mWebSettings.setAllowFileAccess(true);
		mWebSettings.setAppCacheEnabled(true);
		mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webInvoke = new WebInvoke(mWebView, mActivity);
		// Pages call into webInvoke under the name AndroidMethod, and its isFinish and newUrl
		// fields drive the back handling below.
		mWebView.addJavascriptInterface(webInvoke, "AndroidMethod");
		// WebViewClient 帮助WebView 去处理一些页面的控制和请求通知
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Replaces the fixed title set in initData whenever a page reports its own title.
				if (tv_title != null) {
					tv_title.setText(title);
				}
			}
		});
		String serverDomainBeta ="";
		// The debug flag picks which domain resource the store is loaded from. The chosen host is
		// also stored in serverDomain for link checks.
		if(MyApp.isDebug) {
			serverDomainBeta=serverDomainBeta+ mActivity.getResources().getString(R.string.serverDomainTest);
		}else {
			serverDomainBeta=serverDomainBeta+ mActivity.getResources().getString(R.string.serverDomainBeta);
		}
		serverDomain = serverDomainBeta;
		mWebView.loadUrl("https://"+serverDomainBeta+"/app-pages/mall-du361/mall-index.htm");
		mWebView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyevent) {
				// Only a key-down of BACK is handled. Returning true consumes the event, while any
				// other key returns false and passes through.
				if (keyevent.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						if (webInvoke.isFinish) {
							// 如果网页标识为最后一个页面的话，则直接返回到上一个页面。
							onBackPressed();
						} else if (!MyTextUtils.isEmpty(webInvoke.newUrl)) {
							mWebView.loadUrl(webInvoke.newUrl);
							webInvoke.newUrl = null;
						} else {
							// 网页内跳转的网页可以后退
							if (mWebView.canGoBack()) {
								mWebView.goBack();
							} else {
								// With no history left, the activity is left through onBackPressed
								// and false is returned instead of true.
								onBackPressed();
								return false;
							}
						}
						return true;
					}
				}
				return false;
			}
		});
	}

	private void initData() {
		tv_title.setText(R.string.Coin_store);
	}

	@Override
	public void onClick(View v) {
		// Follows the same order as the hardware back key: the page-declared finish first, then a
		// pending newUrl, then WebView history, then leaving the activity.
		if (v.getId() == R.id.iv_public_back) {// 返回
			if (webInvoke.isFinish) {
				// 如果网页标识为最后一个页面的话，则直接返回到上一个页面。
				onBackPressed();
			} else if (!MyTextUtils.isEmpty(webInvoke.newUrl)) {
				mWebView.loadUrl(webInvoke.newUrl);
				webInvoke.newUrl = null;
			} else {
				// 网页内跳转的网页可以后退
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				} else {
					onBackPressed();
				}
			}
		}
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Any URL that is not https on the server host is sent to an external handler through
			// ACTION_VIEW. If no app can open it, the exception is logged and the link is still
			// consumed by returning true.
			if (!isServerPage(url)) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				return true;
			}
			// Navigating within the server resets the back state set by pages, so an earlier
			// page's isFinish or newUrl does not carry over. The title shows a loading text until
			// onReceivedTitle replaces it.
			webInvoke.isFinish = false;
			webInvoke.newUrl = null;
			tv_title.setText("加载中...");
			view.loadUrl(url);
			return true;
		}
	}

	private boolean isServerPage(String url) {
		if (url == null) {
			return false;
		}
		Uri uri = Uri.parse(url);
		String host = uri.getHost();
		// The stored domain is prefixed with https so that Uri can extract its host. The scheme
		// and host comparisons ignore case, and a null url or a URL without a host is rejected.
		String serverHost = Uri.parse("https://" + serverDomain).getHost();
		return "https".equalsIgnoreCase(uri.getScheme()) && host != null && host.equalsIgnoreCase(serverHost);
	}
}
