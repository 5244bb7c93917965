// Stand-in for ShareSDK: a WeChat platform (the only kind the app uses). Everything goes through the WeChat app: without it (the default, see WXAPIFactory.setInstalledApp) every action ends in onError with WechatClientNotExistException; with it, shares and sign-ins complete with its account. Callbacks run on the main thread.
package cn.sharesdk.framework;

import java.util.HashMap;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public abstract class Platform {

	public static final int SHARE_IMAGE = 2;

	public static final int SHARE_WEBPAGE = 4;

	/** The action numbers the SDK reports to the listener. */
	private static final int ACTION_AUTHORIZING = 1;
	private static final int ACTION_USER_INFOR = 8;
	private static final int ACTION_SHARE = 9;

	private final PlatformDb db = new PlatformDb();

	private volatile PlatformActionListener listener;

	public static class ShareParams {
		String url;
		String title;
		String text;
		String imageUrl;
		Bitmap imageData;
		int shareType;

		public void setUrl(String url) {
			this.url = url;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setImageData(Bitmap imageData) {
			this.imageData = imageData;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** Hands the share to the WeChat app, which takes it. */
	public void share(ShareParams params) {
		if (WXAPIFactory.getInstalledAppAccount() == null) {
			fail(ACTION_SHARE);
			return;
		}
		// The params are never read, so any share completes with an empty result; ShareSDK passes
		// them to WeChat and reports what WeChat answers.
		complete(ACTION_SHARE, new HashMap<String, Object>());
	}

	public void removeAccount() {
		db.clear();
	}

	public void removeAccount(boolean removeCookie) {
		// removeCookie is ignored here; ShareSDK also clears the web login cookies when it is
		// true.
		db.clear();
	}

	/** Single sign-on or web login: either way the stand-in goes through the WeChat app. */
	public void SSOSetting(boolean disabled) {
	}

	/** Signs in with the WeChat app's account. */
	public void authorize() {
		HashMap<String, String> account = WXAPIFactory.getInstalledAppAccount();
		if (account == null) {
			fail(ACTION_AUTHORIZING);
			return;
		}
		db.fill(account);
		complete(ACTION_AUTHORIZING, null);
	}

	/** Signs in first if needed, then reports the account's user info. */
	public void showUser(String account) {
		// The account argument is never read, so the result is always the WeChat app's own
		// account, unlike ShareSDK, where it names the user to look up.
		HashMap<String, String> user = WXAPIFactory.getInstalledAppAccount();
		if (user == null) {
			fail(ACTION_USER_INFOR);
			return;
		}
		if (!isValid()) {
			db.fill(user);
		}
		complete(ACTION_USER_INFOR, new HashMap<String, Object>(user));
	}

	/** True while signed in (after an authorisation and before removeAccount). */
	public boolean isValid() {
		return db.getToken() != null || db.getUserId() != null;
	}

	public PlatformDb getDb() {
		return db;
	}

	private void complete(final int action, final HashMap<String, Object> result) {
		final PlatformActionListener l = listener;
		if (l == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onComplete(Platform.this, action, result);
			}
		});
	}

	private void fail(final int action) {
		final PlatformActionListener l = listener;
		if (l == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onError(Platform.this, action, new WechatClientNotExistException());
			}
		});
	}
}
