/*
 * Hosts a news web page in a WebView and adds a native comment box whose text is passed back into
 * the page through JavaScript. onCreate builds the views first and the WebView second. The page
 * reaches native code through the WebInvoke object registered as AndroidMethod, and that object's
 * isFinish and newUrl fields decide what both the toolbar back button and the hardware back key
 * do. Emoji tokens are tracked in emojiStrList as they are picked or deleted, and each one is
 * prefixed when the text is sent to appInteraction.receiveInputBoxMsg. In-host links load inside
 * the same WebView, which resets the WebInvoke back state.
 */
package com.jalmerel.shoespedometer.find;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.MessageDialogShare;
import com.jalmerel.shoespedometer.emoji.SelectFaceHelper;
import com.jalmerel.shoespedometer.javascript.WebInvoke;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ViewUtil;
import com.jalmerel.shoespedometer_base.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HotRunningInfoActivity extends BaseActivity {

	private WebView mWebView;
	private WebInvoke webInvoke;
	private String pageUrl;
	private ImageView iv_public_back;
	private TextView tv_title;
	private RelativeLayout rl_top;
	private RelativeLayout rl_share;
	private ScrollView sv_view;
	private LinearLayout ll_input_main;
	// 根据这个值控制显示表情还是键盘
	private boolean isVisbilityFace;
	// emoji 和文字切换按钮
	private ImageView iv_emoji_or_text;
	private TextView tv_text_max_count;
	private TextView tv_send;
	// 显示表情软键盘的布局
	private LinearLayout addFaceToolView;
	/**
	 * Null until the first tap on the emoji button, which creates it and attaches
	 * mOnFaceOprateListener.
	 */
	private SelectFaceHelper mFaceHelper;
	private LinearLayout ll_input;
	private EditText et_input;
	private View view_back;

	/**
	 * Distinct emoji token strings currently in et_input: added on pick, removed on delete and
	 * emptied after each send.
	 */
	private List<String> emojiStrList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_points);
		initView();
		initWebView();
	}

	private void initView() {
		rl_top = (RelativeLayout) findViewById(R.id.rl_top);
		// Two package variants get a different header background; every other package keeps the
		// layout's default.
		if (MyApp.getContext().getPackageName()
				.equals("com.jalmerel.shoespedometer_tebuxin")
				|| MyApp.getContext().getPackageName()
						.equals("com.jalmerel.shoespedometer_tebuxin_test")) {
			rl_top.setBackgroundResource(R.drawable.top_title_min_height_background);
		}
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_public_back = (ImageView) findViewById(R.id.iv_public_back);
		iv_public_back.setOnClickListener(this);
		rl_share = (RelativeLayout) findViewById(R.id.rl_share);
		rl_share.setOnClickListener(this);
		rl_share.setVisibility(View.GONE);
		view_back = findViewById(R.id.view_back);
		view_back.setOnClickListener(this);

		sv_view = (ScrollView) findViewById(R.id.sv_view);
		ll_input_main = (LinearLayout) findViewById(R.id.ll_input_main);
		iv_emoji_or_text = (ImageView) findViewById(R.id.iv_emoji_or_text);
		tv_text_max_count = (TextView) findViewById(R.id.tv_text_max_count);
		tv_text_max_count.setOnClickListener(this);
		tv_send = (TextView) findViewById(R.id.tv_send);
		ll_input = (LinearLayout) findViewById(R.id.ll_input);
		et_input = (EditText) findViewById(R.id.et_input);
		addFaceToolView = (LinearLayout) findViewById(R.id.ll_tool);
		// The face panel, scroll area and input row all start hidden; tapping tv_text_max_count or
		// the emoji button opens the input row.
		addFaceToolView.setVisibility(View.GONE);
		sv_view.setVisibility(View.GONE);
		ll_input.setVisibility(View.GONE);
		tv_send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Tracked tokens are prefixed before sending, e.g. with emojiStrList = ["[a]"],
				// "hi[a]" becomes "hiemojiUnified[a]".
				String newEditStr = replaceEmojiStr(et_input.getText()
						.toString());
				Log.e("aaaaaa", "tv_send:" + newEditStr);
				// An empty box sends nothing and leaves both the field and the token list as they
				// are.
				if (newEditStr.length() > 0) {
					// 输入内容作为转义后的JS字符串字面量传入
					mWebView.loadUrl("javascript:appInteraction.receiveInputBoxMsg("
							+ JSONObject.quote(newEditStr) + ")");
					emojiStrList.clear();
					et_input.setText("");
				}
			}
		});
		et_input.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The focus listener below fires only when focus changes, so this click handler
				// covers taps on a box that already has focus; both switch back to keyboard mode.
				isVisbilityFace = false;
				addFaceToolView.setVisibility(View.GONE);
				iv_emoji_or_text.setImageResource(R.drawable.talking_emoji);

				// Scrolls by the input row's height so the row stays in view above the keyboard.
				sv_view.smoothScrollTo(0, ll_input.getHeight());
			}
		});
		et_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1) {
					isVisbilityFace = false;
					addFaceToolView.setVisibility(View.GONE);
					iv_emoji_or_text.setImageResource(R.drawable.talking_emoji);

					sv_view.smoothScrollTo(0, ll_input.getHeight());
				}
			}
		});
		et_input.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Reads the whole field rather than the changed range, so the colour also updates
				// after setText("") following a send.
				if (et_input.getText().toString().length() == 0) {
					tv_send.setTextColor(mActivity.getResources().getColor(
							R.color.send_dont_used_color));
				} else {
					tv_send.setTextColor(mActivity.getResources().getColor(
							R.color.f4ab31));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		iv_emoji_or_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (null == mFaceHelper) {
					mFaceHelper = new SelectFaceHelper(mActivity,
							addFaceToolView);
					mFaceHelper.setFaceOpreateListener(mOnFaceOprateListener);
				}
				tv_text_max_count.setVisibility(View.GONE);
				tv_send.setVisibility(View.VISIBLE);
				ll_input.setVisibility(View.VISIBLE);
				// isVisbilityFace says which of the face panel and the keyboard is showing; each
				// tap swaps them and the icon shows the other mode.
				if (isVisbilityFace) {
					isVisbilityFace = false;
					addFaceToolView.setVisibility(View.GONE);
					iv_emoji_or_text.setImageResource(R.drawable.talking_emoji);
					// toggleSoftInput flips the keyboard's state, so this relies on the keyboard
					// having been hidden while the face panel was up.
					showInputManager(mActivity);
				} else {
					isVisbilityFace = true;
					addFaceToolView.setVisibility(View.VISIBLE);
					hideInputManager(mActivity);
					iv_emoji_or_text.setImageResource(R.drawable.talking_text);
				}
			}
		});
	}

	/**
	 * 表情操作
	 */
	SelectFaceHelper.OnFaceOprateListener mOnFaceOprateListener = new SelectFaceHelper.OnFaceOprateListener() {
		@Override
		public void onFaceSelected(SpannableString spanEmojiStr) {
			if (spanEmojiStr != null) {
				Log.e("aaaaa", "onFaceSelected:" + spanEmojiStr.toString());
				et_input.append(spanEmojiStr);
				// The token is recorded so replaceEmojiStr can prefix it at send time.
				addEmojiStrToList(spanEmojiStr.toString());
			}
		}

		@Override
		public void onFaceDeleted() {
			// Acts as backspace. If the text from just before the cursor to the end is exactly
			// "]", everything from the last "[" up to the cursor is removed as one token and
			// untracked; otherwise one character before the cursor is removed. E.g. "hi[a]" with
			// the cursor at 5 deletes indices 2 to 5, leaving "hi".
			int selection = et_input.getSelectionStart();
			String text = et_input.getText().toString();
			// The token is cut from a String snapshot taken before the Editable is changed.
			String fullText = et_input.getText().toString();
			// With the cursor at position 0 there is nothing to delete.
			if (selection > 0) {
				String text2 = text.substring(selection - 1);
				if ("]".equals(text2)) {
					int start = text.lastIndexOf("[");
					int end = selection;
					et_input.getText().delete(start, end);

					String emojiStr = fullText.substring(start, end);
					Log.e("aaaaa", "onFaceDeleted:" + emojiStr);
					deleteEmojiStrList(emojiStr);
					return;
				}
				et_input.getText().delete(selection - 1, selection);
			}
		}
	};

	/**
	 * Removes entries equal to the deleted token; addEmojiStrToList keeps entries distinct, so at
	 * most one entry matches.
	 */
	private void deleteEmojiStrList(String emojiStr) {
		for (int i = 0; i < emojiStrList.size(); i++) {
			Log.e("aaaaa", "deleteEmojiStrList:" + emojiStrList.get(i));
			if (emojiStrList.get(i).equals(emojiStr)) {
				emojiStrList.remove(i);
			}
		}
	}

	/**
	 * Appends only if absent, so picking the same emoji twice leaves one entry; String.replace in
	 * replaceEmojiStr still rewrites every occurrence.
	 */
	private void addEmojiStrToList(String emojiStr) {
		boolean isExist = false;
		for (int i = 0; i < emojiStrList.size(); i++) {
			if (emojiStrList.get(i).equals(emojiStr)) {
				isExist = true;
			}
		}
		if (!isExist) {
			emojiStrList.add(emojiStr);
		}
	}

	/**
	 * Each tracked token is replaced at every place it occurs; if the list is empty, the text
	 * comes back unchanged.
	 */
	private String replaceEmojiStr(String editText) {
		if (!MyTextUtils.isEmpty(emojiStrList)) {
			for (int i = 0; i < emojiStrList.size(); i++) {
				String oldEmojiStr = emojiStrList.get(i);
				String newEmojiStr = "emojiUnified" + oldEmojiStr;
				Log.e("aaaaa", "replaceEmojiStr:newEmojiStr=" + newEmojiStr);
				editText = editText.replace(oldEmojiStr, newEmojiStr);
				Log.e("aaaaa", "replaceEmojiStr:editText=" + editText);
			}
		}
		return editText;
	}

	/**
	 * 关闭软键盘
	 */
	private void hideInputManager(Context context) {
		// getCurrentFocus can return null when no view has focus; the resulting exception is
		// logged and the keyboard is left as it is.
		try {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					((Activity) context).getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			Log.e("MainActivity", "hideInputManager Catch error,skip it!", e);
		}
	}

	private void showInputManager(Context context) {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles rather than forces the keyboard open, so a call while it is already showing
		// hides it.
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 初始化WebView设置
	 */
	private void initWebView() {
		mWebView = (WebView) findViewById(R.id.webView);
		WebSettings settings = mWebView.getSettings();

		// JavaScript must be on for the AndroidMethod bridge and the receiveInputBoxMsg calls to
		// run.
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// The app cache is kept under an app-private directory.
		final String cacheDirPath = getApplicationContext()
				.getDir("cache", Context.MODE_PRIVATE).getPath();
		settings.setAppCachePath(cacheDirPath);
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
		// The page is laid out at its own viewport width, then zoomed out to fit the screen.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		webInvoke = new WebInvoke(mWebView, mActivity, rl_share, sv_view);
		// Page scripts reach webInvoke as window.AndroidMethod.
		mWebView.addJavascriptInterface(webInvoke, "AndroidMethod");
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient() {
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				if (tv_title != null) {
					tv_title.setText(title);
				}
			}
		});
		String url = "";
		String serverDomain = "";
		// The debug flag chooses between the test and beta domain resources; the path is the same
		// for both.
		if (MyApp.isDebug) {
			serverDomain += mActivity.getResources().getString(
					R.string.serverDomainTest);
		} else {
			serverDomain += mActivity.getResources().getString(
					R.string.serverDomainBeta);
		}
		url = "https://" + serverDomain
				+ "/app-pages/news-du361/news.htm";
		mWebView.loadUrl(url);
		// Kept as the reference URL that openOffHost compares each navigation against.
		pageUrl = url;
		mWebView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_BACK) {
					// Precedence: leave when the page marked itself finished, else load a pending
					// newUrl once and clear it, else step back in WebView history, else leave.
					if (webInvoke.isFinish) {
						HotRunningInfoActivity.this.onBackPressed();
						return true;
					} else if (!MyTextUtils.isEmpty(webInvoke.newUrl)) {
						mWebView.loadUrl(webInvoke.newUrl);
						webInvoke.newUrl = null;
						return true;
					} else {
						if (mWebView.canGoBack()) {
							mWebView.goBack();
							return true;
						}
						HotRunningInfoActivity.this.onBackPressed();
					}
				}
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Same precedence as the hardware back key, so both back controls behave alike.
		if (v.getId() == R.id.iv_public_back) {
			if (webInvoke.isFinish) {
				HotRunningInfoActivity.this.onBackPressed();
			} else if (!MyTextUtils.isEmpty(webInvoke.newUrl)) {
				mWebView.loadUrl(webInvoke.newUrl);
				webInvoke.newUrl = null;
			} else {
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				} else {
					HotRunningInfoActivity.this.onBackPressed();
				}
			}
		} else if (v.getId() == R.id.rl_share) {
			showShareDialog();
		} else if (v.getId() == R.id.tv_text_max_count) {
			// Opens the input row with the keyboard and shows view_back, so tapping outside the
			// row collapses it again.
			ll_input.setVisibility(View.VISIBLE);
			addFaceToolView.setVisibility(View.GONE);
			showInputManager(mActivity);
			tv_text_max_count.setVisibility(View.GONE);
			tv_send.setVisibility(View.VISIBLE);
			view_back.setVisibility(View.VISIBLE);
		} else if (v.getId() == R.id.view_back) {
			// Undoes the expand step: hides the row, the face panel and the keyboard, and brings
			// back the collapsed tv_text_max_count.
			ll_input.setVisibility(View.GONE);
			addFaceToolView.setVisibility(View.GONE);
			hideInputManager(mActivity);
			tv_text_max_count.setVisibility(View.VISIBLE);
			tv_send.setVisibility(View.GONE);
			view_back.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示分享对话框
	 */
	private void showShareDialog() {
		if (webInvoke != null) {
			final MessageDialogShare mds = new MessageDialogShare(mActivity);
			View.OnClickListener wechatSpaceOnClick = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The first dialog option passes 1 to share and the second passes 2; either
					// one closes the dialog.
					webInvoke.share(1);
					mds.dismiss();
				}
			};
			View.OnClickListener shareWecahtOnClick = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					webInvoke.share(2);
					mds.dismiss();
				}
			};
			mds.setWechatSpaceOnClick(wechatSpaceOnClick);
			mds.setshareWecahtOnClick(shareWecahtOnClick);
			mds.show();
		}
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// When openOffHost returns true, the navigation is consumed and the WebView stays on
			// the current page.
			if (ViewUtil.openOffHost(mActivity, pageUrl, url)) {
				return true;
			}
			// The back state is cleared for the new page, and the title shows a placeholder until
			// onReceivedTitle replaces it.
			webInvoke.isFinish = false;
			webInvoke.newUrl = null;
			tv_title.setText("加载中...");
			// Loads in this WebView and returns true so the system does not also handle the URL.
			view.loadUrl(url);
			return true;
		}
	}

}
