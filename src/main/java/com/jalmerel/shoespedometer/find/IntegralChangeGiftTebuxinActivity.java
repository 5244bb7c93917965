/*
 * Shows a gift-redemption web page in a WebView, with a WebInvoke bridge exposed to page scripts
 * as AndroidMethod. The page address is read from the stored OfficialUrlEntity when the view is
 * built. The toolbar back button and the hardware back key follow the same order: leave the
 * activity when isFinish is set, otherwise load a pending newUrl once, otherwise step back in
 * WebView history. In-host links load in the same WebView and reset that back state.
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

import com.jalmerel.db.base.bean.OfficialUrlEntity;
import com.jalmerel.db.base.model.OfficialUrlEntityManager;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.javascript.WebInvoke;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ViewUtil;
import com.jalmerel.shoespedometer_base.R;

/**
 * 积分兑换详情页
 */
public class IntegralChangeGiftTebuxinActivity extends BaseActivity {
	
	private WebView mWebView;
	private WebInvoke webInvoke;
	private String pageUrl;
	private ImageView iv_public_back;
	private TextView tv_title;
	private RelativeLayout rl_top;
	private RelativeLayout rl_share;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_points);
		initView();
		initWebView();
	}
	
	
	private void initView(){
		rl_top = (RelativeLayout) findViewById(R.id.rl_top);
		// Two package variants get a different header background; every other package keeps the
		// layout's default.
		if(MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin")||MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")){
			rl_top.setBackgroundResource(R.drawable.top_title_min_height_background);
		}
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_public_back = (ImageView) findViewById(R.id.iv_public_back);
		iv_public_back.setOnClickListener(this);
		rl_share=(RelativeLayout) findViewById(R.id.rl_share);
		// The share area is hidden and has no click listener on this screen.
		rl_share.setVisibility(View.GONE);
	}
	
	/**
	 * 初始化WebView设置
	 */
	private void initWebView() {
		mWebView = (WebView) findViewById(R.id.webView);
		// WebView clicks are routed to onClick, which acts only on iv_public_back, so they have no
		// effect.
		mWebView.setOnClickListener(this);
		WebSettings settings = mWebView.getSettings();
		
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		final String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
		settings.setAppCachePath(cacheDirPath);
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		
		webInvoke = new WebInvoke(mWebView,mActivity);
		mWebView.addJavascriptInterface(webInvoke,"AndroidMethod");
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient() {
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				if(tv_title!=null){
					tv_title.setText(title);
				}
			}
		 });
		String url = "";
		try {
			// If the lookup throws or returns null, url stays "" and the branch below is skipped.
			OfficialUrlEntity entity = OfficialUrlEntityManager.find();
			if(entity!=null){
				url = entity.getGiftUrl();
			}
		} catch (Exception e) {
			Lg.e("", e);
		}
		// With no URL, nothing loads, pageUrl stays null and no key listener is set, so the back
		// key gets default handling.
		if(!MyTextUtils.isEmpty(url)){
			mWebView.loadUrl(url);
			pageUrl = url;
			mWebView.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {

					if (event.getAction() == KeyEvent.ACTION_DOWN
							&& keyCode == KeyEvent.KEYCODE_BACK) {
						// Precedence: finished page leaves, a pending newUrl loads once and is
						// cleared, then history, then leave.
						if(webInvoke.isFinish){
							IntegralChangeGiftTebuxinActivity.this.onBackPressed();
							return true;
						}else if(!MyTextUtils.isEmpty(webInvoke.newUrl)){
							mWebView.loadUrl(webInvoke.newUrl);
							webInvoke.newUrl = null;
							return true;
						}else{
							if (mWebView.canGoBack()) {
								mWebView.goBack();
								return true;
							}
							IntegralChangeGiftTebuxinActivity.this.onBackPressed();
						}
					}
					return false;
				}
			});
		}
	}
	
	

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.iv_public_back){
			// Same order as the hardware back key, so both back controls agree.
			if(webInvoke.isFinish){
				IntegralChangeGiftTebuxinActivity.this.onBackPressed();
			}else if(!MyTextUtils.isEmpty(webInvoke.newUrl)){
				mWebView.loadUrl(webInvoke.newUrl);
				webInvoke.newUrl = null;
			}else{
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				}else{
					IntegralChangeGiftTebuxinActivity.this.onBackPressed();
				}
			}
		}
	}


	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// When openOffHost returns true, the navigation is consumed and the current page
			// stays.
			if (ViewUtil.openOffHost(mActivity, pageUrl, url)) {
				return true;
			}
			// Clears the back state for the new page and shows a placeholder title until
			// onReceivedTitle replaces it.
			webInvoke.isFinish = false;
			webInvoke.newUrl = null;
			tv_title.setText("加载中...");
			view.loadUrl(url);
			return true;
		}
	}

	

}
