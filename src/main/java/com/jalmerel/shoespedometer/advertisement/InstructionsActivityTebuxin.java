/*
 * Guide screen that loads one fixed guide page into a WebView with a JavaScript bridge. The back
 * key and back arrow check, in order, the bridge's isFinish flag, a pending newUrl, then the
 * WebView history, and only then fall back to onBackPressed. It has no close button and no onward
 * navigation. For two package names the top bar gets a different background.
 */
package com.jalmerel.shoespedometer.advertisement;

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
 * Description : 引导界面
 */
public class InstructionsActivityTebuxin extends BaseActivity{
	
	/**
	 * First page loaded, and the base address handed to ViewUtil.openOffHost for every link the
	 * page follows.
	 */
	private static final String GUIDE_URL = "https://wxgz.shoes.example/weixin/guidevideo/index.htm";
	private RelativeLayout rl_top;
	/**标题*/
	private TextView tv_title;
	/**返回按钮*/
	private ImageView iv_public_back;
	/**分享按钮*/
	private RelativeLayout rl_share;
	/**webView*/
	private WebView mWebView;
	
	private WebInvoke webInvoke;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_points);
		initView();
		initWebView();
	}
	
	private void initView(){
		rl_top = (RelativeLayout) findViewById(R.id.rl_top);
		// The package name of the running app picks the top-bar background; any other package
		// keeps the layout's default.
		if(MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") ||
				MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")){
			rl_top.setBackgroundResource(R.drawable.top_title_min_height_background);
		}
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_public_back = (ImageView) findViewById(R.id.iv_public_back);
		iv_public_back.setOnClickListener(this);
		rl_share = (RelativeLayout) findViewById(R.id.rl_share);
		rl_share.setVisibility(View.GONE);
	}
	private void initWebView(){
		mWebView = (WebView) findViewById(R.id.webView);
		mWebView.setOnClickListener(this);
		WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);  
        settings.setDomStorageEnabled(true);  
  
        String appCacheDir = this.getApplicationContext()  
                .getDir("cache", Context.MODE_PRIVATE).getPath();  
  
        settings.setAppCachePath(appCacheDir);  
        settings.setAllowFileAccess(true);   
        settings.setAppCacheEnabled(true);  
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);  
        
		// The two-argument constructor: the bridge gets no share or top-bar layouts here.
		webInvoke = new WebInvoke(mWebView, mActivity);
		// Registered before the first loadUrl so the guide page can call "AndroidMethod" from its
		// first load.
		mWebView.addJavascriptInterface(webInvoke, "AndroidMethod");
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				if (tv_title!=null) {
					tv_title.setText(title);
				}
			}
		});
		mWebView.loadUrl(GUIDE_URL);
		//返回键事件
		mWebView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acts on ACTION_DOWN only, so each back press is handled once.
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
					if (webInvoke.isFinish) {
						onBackPressed();
						return true;
					}
					// A pending newUrl is loaded once and then cleared, so the next press goes on
					// to the history.
					if (!MyTextUtils.isEmpty(webInvoke.newUrl)) {
						mWebView.loadUrl(webInvoke.newUrl);
						webInvoke.newUrl = null;
						return true;
					}
					if (mWebView.canGoBack()) {
						mWebView.goBack();// 返
						return true;
					}
					// With no history left, the default back behaviour runs.
					onBackPressed();
				}
				return false;
			}
		});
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
				// Unlike the back key path, going back here does not consume a newUrl first if one
				// is pending only after isFinish is checked; the order is isFinish, newUrl,
				// history.
				mWebView.goBack();
			} else {
				onBackPressed();
			}
		}
	}
	
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// When ViewUtil.openOffHost reports the URL as handled, the WebView does not load it.
			if (ViewUtil.openOffHost(mActivity, GUIDE_URL, url)) {
				return true;
			}
			// A new navigation clears isFinish and shows a loading title until the page sends its
			// own.
			webInvoke.isFinish = false;
			tv_title.setText("加载中...");
			view.loadUrl(url);
			return true;
		}
	}
	
}
