/*
 * Shows the user's points page from the app's server in a WebView and copies the page title into
 * the header. The server domain comes from one of two string resources, chosen by MyApp.isDebug,
 * and the page path is picked by the application package name. A WebInvoke object is exposed to
 * page scripts as AndroidMethod and shares two fields with this activity: isFinish, which makes
 * back leave the screen, and newUrl, a page to load instead of going back. Links to other hosts
 * open in an external app, while links on the server host load here.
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
 * 积分信息界面
 */
public class MyPointsInfoActivity extends BaseActivity {
	private WebView mWebView;
	private ImageView iv_public_back;
	private TextView tv_title;
	private RelativeLayout rl_share, rl_top;
	private WebInvoke webInvoke;
	/**
	 * Server host and optional port, without a scheme; set in initWebView and read by isServerUrl,
	 * which treats every URL as foreign while this is empty.
	 */
	private String serverDomain = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_points);

		initView();
		initWebView();
	}

	private void initView() {
		rl_top = (RelativeLayout) findViewById(R.id.rl_top);
		// These two package names get a shorter header background.
		if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") ||
				MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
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

		// 设置与Js交互的权限
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);

		// The app cache is kept in the private directory returned by getDir("cache").
		String appCachePath = getApplicationContext()
				.getDir("cache", Context.MODE_PRIVATE).getPath();
		settings.setAppCachePath(appCachePath);// 设置  Application Caches 缓存目录
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		webInvoke = new WebInvoke(mWebView,mActivity); // 创建js调用Java类

		// 注册JS调用Android的方法
		mWebView.addJavascriptInterface(webInvoke, "AndroidMethod");

		// 设置WebViewClient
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

		serverDomain = "";
		// The chosen domain also decides which links count as on-server in isServerUrl.
		if (MyApp.isDebug) {
			serverDomain = serverDomain + mActivity.getResources().getString(R.string.serverDomainTest);
		} else {
			serverDomain = serverDomain + mActivity.getResources().getString(R.string.serverDomainBeta);
		}
		// Each pair of package names, a regular one and a test one, maps to its own mall path; any
		// other package uses the same path as the second pair.
		if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu") ||
				MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
			mWebView.loadUrl("https://" + serverDomain + "/app-pages/mall-du361/integral-my.htm");
		} else if(MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")){
			mWebView.loadUrl("https://" + serverDomain + "/app-pages/qdzp-mall/integral-my.htm");
		} else if(MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") ||
				MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")){
			mWebView.loadUrl("https://" + serverDomain + "/app-pages/tebuxin-mall/integral-my.htm");
		} else {
			mWebView.loadUrl("https://" + serverDomain + "/app-pages/qdzp-mall/integral-my.htm");
		}

		mWebView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The back key is handled in this order: leave if the page set isFinish; otherwise
				// load the page queued in newUrl once and clear it; otherwise go back in WebView
				// history; otherwise leave. Only key-down is acted on, and key-up returns false.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						// 退出  需要优化
						if (webInvoke.isFinish) {
							onBackPressed();
						} else {
							if (!MyTextUtils.isEmpty(webInvoke.newUrl)) {
								mWebView.loadUrl(webInvoke.newUrl);
								webInvoke.newUrl = null;
							} else {
								if (mWebView.canGoBack()) {
									mWebView.goBack();
								} else {
									onBackPressed();
									// Returns false after leaving, while the other branches report
									// the key as consumed.
									return false;
								}
							}
						}
						return true;
					}
				}
				return false;
			}
		});
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Foreign links go to the system; returning true keeps the WebView from loading them,
			// and when no app can open the link it is dropped.
			if (!isServerUrl(url)) {
				// 其他站点的页面交给系统浏览器打开
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// 没有可处理该链接的应用
				}
				return true;
			}

			// Each in-app navigation clears the exit flag and the queued URL, so back handling
			// starts over for the new page, and the header shows a loading text until
			// onReceivedTitle replaces it.
			webInvoke.isFinish = false;
			webInvoke.newUrl = null;
			tv_title.setText("加载中...");

			// 在本WebView中显示，不调用系统浏览器
			view.loadUrl(url);

			return true;
		}

		private boolean isServerUrl(String url) {
			if (url == null || MyTextUtils.isEmpty(serverDomain)) {
				return false;
			}
			Uri uri = Uri.parse(url);
			Uri server = Uri.parse("https://" + serverDomain);
			return "https".equalsIgnoreCase(uri.getScheme())
					&& uri.getHost() != null
					&& uri.getHost().equalsIgnoreCase(server.getHost())
					&& uri.getPort() == server.getPort();
		}


	}

	@Override
	public void onClick(View v) {
		// The header back button follows the same order as the back key, so both leave or navigate
		// the same way.
		if (v.getId() == R.id.iv_public_back) {
			if (webInvoke.isFinish) {
				onBackPressed();
			} else {
				if (!MyTextUtils.isEmpty(webInvoke.newUrl)) {
					mWebView.loadUrl(webInvoke.newUrl);
					webInvoke.newUrl = null;
				} else {
					if (mWebView.canGoBack()) {
						mWebView.goBack();
					} else {
						onBackPressed();
					}
				}
			}
		}
	}
}
