package com.jalmerel.host;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the browser engine behind WebView, which Robolectric does not have: when a shown WebView has been given
 * a new address, the host fetches the page and tells the app's clients what a phone's WebView would (started, title,
 * progress 100, finished, or the error). It sends the cookies that the app gave CookieManager for the page's address.
 * It runs no script and draws nothing of the page.
 */
final class WebPages {

	private static final Pattern TITLE = Pattern.compile("(?is)<title>(.*?)</title>");

	private final Map<WebView, String> loaded = new WeakHashMap<WebView, String>();

	/** Loads what changed in the WebViews under this root; true when it told the app something. */
	boolean load(View v) {
		if (!v.isShown()) {
			return false;
		}
		boolean told = false;
		if (v instanceof WebView) {
			told = load((WebView) v);
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				told |= load(g.getChildAt(i));
			}
		}
		return told;
	}

	@SuppressWarnings("deprecation")
	private boolean load(WebView view) {
		String url = shadowOf(view).getLastLoadedUrl();
		if (url == null || url.equals(loaded.get(view)) || !url.startsWith("http")) {
			return false;
		}
		loaded.put(view, url);
		WebViewClient client = shadowOf(view).getWebViewClient();
		WebChromeClient chrome = shadowOf(view).getWebChromeClient();
		if (client != null) {
			client.onPageStarted(view, url, null);
		}
		int status;
		String page;
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setConnectTimeout(5000);
			c.setReadTimeout(10000);
			String cookie = CookieManager.getInstance().getCookie(url);
			if (cookie != null) {
				c.setRequestProperty("Cookie", cookie);
			}
			status = c.getResponseCode();
			InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; in != null && (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			// The body is always read as UTF-8, whatever charset the response declares; a phone's
			// WebView follows the declared charset.
			page = out.toString("UTF-8");
		} catch (Exception e) {
			if (client != null) {
				client.onReceivedError(view, WebViewClient.ERROR_CONNECT, String.valueOf(e.getMessage()), url);
			}
			return true;
		}
		// A status of 400 or more goes to onReceivedError here, unlike a phone's WebView, which
		// reports it through onReceivedHttpError and still shows the page.
		if (status >= 400 && client != null) {
			client.onReceivedError(view, WebViewClient.ERROR_FILE_NOT_FOUND, "HTTP " + status, url);
		}
		if (chrome != null) {
			Matcher m = TITLE.matcher(page);
			if (m.find()) {
				chrome.onReceivedTitle(view, m.group(1).trim());
			}
			chrome.onProgressChanged(view, 100);
		}
		if (client != null) {
			client.onPageFinished(view, url);
		}
		return true;
	}
}
