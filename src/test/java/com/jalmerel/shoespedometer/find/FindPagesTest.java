/*
 * Drives the Find tab of a logged-in user through Host and checks the WebView page that each row
 * opens. Rows 3 to 8 of lv_find load one address each. The news page sends a comment back to its
 * script. Each page's WebViewClient hands other sites to the browser and loads its own site in
 * place. WXAPIFactory.setInstalledApp switches between sharing without WeChat and with it.
 */
package com.jalmerel.shoespedometer.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.jalmerel.db.base.bean.OfficialUrlEntity;
import com.jalmerel.db.base.model.OfficialUrlEntityManager;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.shoespedometer.javascript.WebInvoke;
import com.jalmerel.shoespedometer_tebuxin.R;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

@RunWith(RobolectricTestRunner.class)
public class FindPagesTest {

	@Test
	public void theFindPagesLoadTheirAddressesAndTheNewsTakesAComment() {
		// Each test logs in with its own phone number.
		Host host = Users.user("13800020061", "secret2");
		host.tap("tab_find").waitMs(1000);
		OfficialUrlEntity official = OfficialUrlEntityManager.find();
		// Row r expects urls[r - 3]. The first three are fixed paths, and the last three come from
		// the stored OfficialUrlEntity.
		String[] urls = { "/app-pages/tebuxin-activity/activity-list.htm", "/app-pages/news-du361/news.htm",
				"/app-pages/mall-du361/mall-index.htm", official.getMallUrl(), official.getCommunityUrl(), official.getGiftUrl() };
		for (int row = 3; row < 9; row++) {
			host.item("lv_find", row);
			String loaded = shadowOf((WebView) host.find("webView")).getLastLoadedUrl();
			// Only the https scheme and the path suffix are checked, not the host.
			assertTrue(loaded + " for row " + row, loaded.startsWith("https://") && loaded.endsWith(urls[row - 3]));
			// Going back returns to lv_find for the next row.
			host.back();
		}

		// the news page opens its comment box; a comment goes back to the page
		host.item("lv_find", 4);
		WebView page = (WebView) host.find("webView");
		((WebInvoke) shadowOf(page).getJavascriptInterface("AndroidMethod")).showInputBox();
		host.waitMs(100).tap("tv_text_max_count").type("et_input", "好文");
		// The first emoji of the grid is added after the typed text before sending.
		host.tap("iv_emoji_or_text").item("gv_face", 0).tap("tv_send");
		String sent = shadowOf(page).getLastLoadedUrl();
		// The comment reaches the page as a javascript: call, with the text and an emojiUnified[…]
		// token as its quoted argument.
		assertTrue(sent, sent.matches("javascript:appInteraction\\.receiveInputBoxMsg\\(\"好文emojiUnified\\[\\w+\\]\"\\)"));
	}

	@Test
	public void aLinkToAnotherSiteOpensInTheBrowserAndALinkOfThePagesSiteInThePage() {
		Host host = Users.user("13800020063", "secret2");
		host.tap("tab_find").waitMs(1000);
		for (int row = 3; row < 9; row++) {
			host.item("lv_find", row);
			WebView page = (WebView) host.find("webView");
			String opened = shadowOf(page).getLastLoadedUrl();
			WebViewClient client = shadowOf(page).getWebViewClient();

			// a link to another site: the phone's browser opens it, the page's web view (with the app's bridge) does not
			String other = "https://news.example/1.htm";
			// Returning true means the client handles the link itself. The unchanged last URL
			// shows the page did not navigate.
			assertTrue("row " + row, client.shouldOverrideUrlLoading(page, other));
			assertEquals("row " + row, opened, shadowOf(page).getLastLoadedUrl());
			Intent browser = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
			assertTrue("row " + row, browser != null && Intent.ACTION_VIEW.equals(browser.getAction())
					&& other.equals(String.valueOf(browser.getData())));
			host.settle();

			// a link to another page of the same site loads in the page
			Uri site = Uri.parse(opened);
			// The address keeps the scheme and host of the opened page, so it counts as the same
			// site.
			String rules = site.getScheme() + "://" + site.getHost() + "/app-pages/tebuxin-mall/integral-rule.html";
			assertTrue("row " + row, client.shouldOverrideUrlLoading(page, rules));
			assertEquals("row " + row, rules, shadowOf(page).getLastLoadedUrl());
			// A same-site link starts no activity.
			assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
			host.settle();
			// Backs up until the list shows, at most three times, so the loop always ends.
			for (int i = 0; i < 3 && !host.isShowing("lv_find"); i++) {
				host.back();
			}
		}
	}

	@Test
	public void aNewsPageSharedToWeChatCompletesTheShareMission() {
		final Host host = Users.user("13800020062", "secret2");
		host.tap("tab_points");	// the day's missions, with a share mission
		// Waits up to ten seconds for the points tab to list the share mission.
		assertTrue(host.waitFor(10000, new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return host.shows("分享运动");
			}
		}));
		host.tap("tab_find").item("lv_find", 4);
		// the page offers its share button (the host's WebView runs no script: its bridge call is made here)
		WebInvoke page = (WebInvoke) shadowOf((WebView) host.find("webView")).getJavascriptInterface("AndroidMethod");
		page.shareBtnShow("跑步新闻", "今天的新闻", "https://news.example/1", "https://news.example/1.png");
		host.waitMs(100).tap("rl_share").tap("ll_shareWecaht").waitMs(200);
		// With no WeChat app installed, the share fails.
		assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());

		Map<String, String> wechat = new HashMap<String, String>();
		wechat.put("openid", "wx-20062");
		// A map with an openid makes WeChat count as installed.
		WXAPIFactory.setInstalledApp(wechat);
		try {
			host.tap("rl_share").tap("ll_shareWecaht").waitMs(200);
			// This toast uses a custom view, so its text is read from tv_content.
			TextView done = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content);
			assertEquals("您有任务已完成", done.getText().toString());
		} finally {
			// Clearing it in finally keeps later tests from seeing WeChat installed.
			WXAPIFactory.setInstalledApp(null);
		}
	}
}
