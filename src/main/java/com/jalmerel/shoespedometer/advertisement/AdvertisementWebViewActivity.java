/*
 * Shows the web page named by the "link" intent extra in a WebView with a JavaScript bridge, then
 * moves on to the next screen. The hardware back key and the on-screen back arrow use the same
 * order of checks: the bridge's isFinish flag, then a pending newUrl, then the WebView history,
 * and only then leaving. The bridge and this activity share isFinish and newUrl; the page sets
 * them and this activity reads and clears them. gotoNextActivity picks its target from the
 * "isLogined" extra.
 */
package com.jalmerel.shoespedometer.advertisement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.javascript.WebInvoke;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ViewUtil;
import com.jalmerel.shoespedometer_base.R;

public class AdvertisementWebViewActivity extends BaseActivity{
	
	private RelativeLayout rl_top;
	/**标题*/
	private TextView tv_title;
	/**返回按钮*/
	private ImageView iv_public_back;
	/**关闭按钮*/
	private TextView tv_close;
	/**分享按钮*/
	private RelativeLayout rl_share;
	/**webView*/
	private WebView mWebView;
	
	private WebInvoke webInvoke;
	private String jumpUrl; 
	/**
	 * Stays false unless the intent carries "isLogined"; it decides which screen gotoNextActivity
	 * opens.
	 */
	private boolean isLogined = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_advertise);
		
		if(getIntent().hasExtra("isLogined")){
			isLogined = getIntent().getBooleanExtra("isLogined", false);
		}
		
		if(getIntent().hasExtra("link")){
			jumpUrl = getIntent().getStringExtra("link");
		}
		
		// Views, listeners and the WebView are set up only when a link is present; with no link,
		// only the bare layout shows and mWebView stays null.
		if (!MyTextUtils.isEmpty(jumpUrl)) {
			initView();
			initData();
			initWebView();
		}
	}
	 
	
	private void initView(){
		rl_top = (RelativeLayout) findViewById(R.id.rl_top);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_public_back = (ImageView) findViewById(R.id.iv_public_back);
		iv_public_back.setOnClickListener(this);
		tv_close = (TextView) findViewById(R.id.tv_close);
		tv_close.setOnClickListener(this);
		rl_share = (RelativeLayout) findViewById(R.id.rl_share);
		rl_share.setVisibility(View.GONE);
	}
	private void initData(){
		tv_title.setText("");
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
        
		// The bridge is given the share and top-bar layouts as well as the WebView and activity.
		webInvoke = new WebInvoke(mWebView, mActivity, rl_share,null,rl_top);
		// Page script reaches the bridge under the name "AndroidMethod". It is registered before
		// loadUrl so the first page can already use it.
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
		mWebView.loadUrl(jumpUrl);
		//返回键事件
		mWebView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only ACTION_DOWN is handled, so one press does not act twice on both its down
				// and up events.
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
					if (webInvoke.isFinish) {
						gotoNextActivity();
						return true;
					}
					// A pending newUrl is used once: it is loaded and then cleared, so the next
					// back press goes on to the history check.
					if (!MyTextUtils.isEmpty(webInvoke.newUrl)) {
						mWebView.loadUrl(webInvoke.newUrl);
						webInvoke.newUrl = null;
						return true;
					}
					if (mWebView.canGoBack()) {
						mWebView.goBack();// 返
						// Refreshes the close button from the history that remains after going
						// back.
						setCloseVisible();
						return true;
					}
					gotoNextActivity();
				}
				return false;
			}
		});
	}
	
	/** 设置关闭按钮是否可见 */
	private void setCloseVisible() {
		WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
		// Close shows only while more than one entry is kept; a history of size 1 hides it.
		if (mWebBackForwardList.getSize() > 1) {
			tv_close.setVisibility(View.VISIBLE);
		} else {
			tv_close.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_public_back) {
			if (webInvoke.isFinish) {
				gotoNextActivity();
			} else if (!MyTextUtils.isEmpty(webInvoke.newUrl)) {
				mWebView.loadUrl(webInvoke.newUrl);
				webInvoke.newUrl = null;
			} else if (mWebView.canGoBack()) {
				mWebView.goBack();
				setCloseVisible();
			} else {
				gotoNextActivity();
			}
		}else if (v.getId() == R.id.tv_close) {
			gotoNextActivity();
		}
	}
	
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (ViewUtil.openOffHost(mActivity, jumpUrl, url)) {
				return true;
			}
			// A new navigation clears isFinish, so back presses go through the history again.
			webInvoke.isFinish = false;
			// Placeholder title until onReceivedTitle sets the real one.
			tv_title.setText("加载中...");
			// Loading the URL in this same view and returning true keeps the navigation inside the
			// app.
			view.loadUrl(url);
			return true;
		}
	}
	
	private void gotoNextActivity(){
		if (isLogined) {
			try {
				// The target class is looked up by name when this runs; if it is not found, the
				// stack trace is printed and this activity stays open.
				Intent intent = new Intent(mActivity, Class.forName("com.jalmerel.shoespedometer.main.MainActivity"));
				mActivity.startActivity(intent);
				finish();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}else{
			try {
				Intent intent = new Intent(mActivity, Class.forName("com.jalmerel.shoespedometer.login.InstructionsActivityNew"));
				mActivity.startActivity(intent);
				finish();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
	}
	
}
