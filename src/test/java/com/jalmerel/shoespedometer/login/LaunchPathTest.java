/*
 * Robolectric tests that walk the app from the login entry to the main screen through
 * registration, login, a password reset and cold starts. Each test uses its own phone number so
 * its account does not clash with other tests on the shared stub server. The tests read the
 * verification codes the server sent through StubServer.lastCode. classes turns the activity stack
 * into a list of classes, so a test can assert that only MainActivity is left open.
 */
package com.jalmerel.shoespedometer.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.shoespedometer.advertisement.AdvertisementActivity;
import com.jalmerel.shoespedometer.advertisement.AdvertisementWebViewActivity;
import com.jalmerel.shoespedometer.main.MainActivity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.stubserver.StubServer;

/** From the guide screen through registration or login to the main screen and its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchPathTest {


	@Test
	public void newUserRegistersWithAWrongCodeFirstAndOpensEachTab() throws Exception {
		String phone = "13800001501";
		Host host = Users.toLogin();
		host.tap("tv_register").type("et_phone", phone).tap("btn_ok");
		assertTrue(host.waitFor(10000, host.showing("btn_repeat")));
		host.tap("btn_repeat");
		// The code is read only after the server has issued one, because before that lastCode is
		// still null.
		assertTrue(host.waitFor(10000, () -> host.isShowing("et_code") && StubServer.lastCode(phone) != null));
		String code = StubServer.lastCode(phone);
		// Only the first digit changes, so the result always differs from the real code: "123456"
		// becomes "223456" and "456789" becomes "156789".
		String wrong = (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
		host.type("et_code", wrong).tap("btn_ok");
		assertTrue(host.waitFor(10000, () -> "请输入正确的验证码".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
		// The refused code must not lead on to the password step.
		assertFalse(host.isShowing("et_pwd_again"));

		// The real code is typed on the same screen, so one wrong try does not use up the code.
		host.type("et_code", code).tap("btn_ok");
		assertTrue(host.waitFor(10000, host.showing("et_pwd_again")));
		host.type("et_pwd", "secret1").type("et_pwd_again", "secret1").tap("btn_ok");
		assertTrue(host.waitFor(10000, host.showing("next")));
		host.type("nickname", "Runner").tap("next");
		// The profile pages are tapped one at a time, with short pauses in between.
		host.tap("woman").waitMs(600).tap("tv_birthday_next").waitMs(600).tap("tv_stature_next").waitMs(600)
				.tap("tv_weight_done");
		Users.main(host);

		// the login screens are closed: back leaves the app instead of returning to them
		assertEquals(Arrays.asList(MainActivity.class), classes(host.activities()));
		UserInfoEntity user = UserInfoEntityManager.find();
		assertEquals("Runner", user.getNickName());
		// Choosing "woman" is stored as sex "1".
		assertEquals("1", user.getSex());
		// A session id shows that registration also logged the user in.
		assertNotNull(user.getSessionId());

		// Each pair holds a tab button and a view that only that tab shows. Home comes last, so
		// the loop ends back on the Home tab.
		String[][] tabs = { { "tab_points", "ll_my_integral" }, { "tab_shoes", "tv_add_shoes" },
				{ "tab_find", "lv_find" }, { "tab_me", "tv_me_name" }, { "tab_home", "stepCircleVie" } };
		for (String[] tab : tabs) {
			host.tap(tab[0]);
			assertTrue(tab[0], host.waitFor(3000, host.showing(tab[1])));
			for (String[] other : tabs) {
				// Apart from the tapped tab, no other tab's marker view may be visible.
				assertTrue(other[1], other == tab || !host.isShowing(other[1]));
			}
			if (tab[0].equals("tab_me")) {
				assertEquals("Runner", ((TextView) host.find("tv_me_name")).getText().toString());
			}
		}
	}

	@Test
	public void userLogsInWithAnEmptyPasswordFirstAndAColdStartSkipsTheLogin() {
		String phone = "13800001502";
		Host host = Users.toLogin();
		Users.account(host, phone, "secret2");
		host.type("et_phone", phone).type("et_pwd", "").tap("btn_login");
		// The toast is checked without waiting, since an empty password is refused before any
		// request is sent.
		assertEquals("请输入密码", String.valueOf(ShadowToast.getTextOfLatestToast()));
		assertTrue(host.top() instanceof LoginActivity);

		Users.login(host, phone, "secret2");
		assertEquals(Arrays.asList(MainActivity.class), classes(host.activities()));
		// This is the nickname the stub server gave the account that Users.account created.
		assertEquals("u1502", UserInfoEntityManager.find().getNickName());

		// a new start of the app with the stored session: guide screen, then straight to the main screen
		Users.restart(host);
		assertTrue(host.top() instanceof GuideActivity);
		assertTrue(host.waitFor(10000, host.on(MainActivity.class)));
		assertEquals(Arrays.asList(MainActivity.class), classes(host.activities()));

		// that start downloaded the day's ad: the next start finds it and shows it; a tap on it opens its page,
		// then the main screen
		java.io.File photos = new java.io.File(MyApp.SDCARD_PATH + MyApp.getContext().getPackageName() + "/photo");
		// This waits until the previous start has stored the ad picture, because the next start
		// shows only a stored ad.
		assertTrue(host.waitFor(10000, () -> photos.list().length > 0));
		Users.restart(host);
		// The ad screen must be on top and showing its skip text.
		assertTrue(host.waitFor(10000, () -> host.top() instanceof AdvertisementActivity && host.shows("s 跳过")));
		host.tap("iv_advertisement_img");
		assertTrue(host.top() instanceof AdvertisementWebViewActivity);
		assertTrue(shadowOf((WebView) host.find("webView")).getLastLoadedUrl().contains("/app-pages/ad/index.htm"));
		host.tap("iv_public_back");
		// Leaving the ad page goes to the main screen alone, with neither ad screen left on the
		// stack.
		assertEquals(Arrays.asList(MainActivity.class), classes(host.activities()));
	}

	@Test
	public void aForgottenPasswordIsResetAndTheUserLoggedInWithTheNewOne() {
		String phone = "13800001503";
		Host host = Users.toLogin();
		Users.account(host, phone, "old-secret");
		// The code from registration is kept so that the code for the reset can be told apart from
		// it. String.valueOf turns a null into "null", so the comparison never throws.
		String registered = StubServer.lastCode(phone);
		host.tap("tv_forgetPWD").type("et_phone", phone).tap("btn_ok");
		assertTrue(host.waitFor(10000, host.showing("btn_repeat")));
		host.tap("btn_repeat");
		assertTrue(host.waitFor(10000, () -> !String.valueOf(registered).equals(String.valueOf(StubServer.lastCode(phone)))));
		host.type("et_code", StubServer.lastCode(phone)).tap("btn_ok");
		assertTrue(host.waitFor(10000, host.showing("et_pwd_again")));
		host.type("et_pwd", "new-secret").type("et_pwd_again", "new-secret").tap("btn_ok");
		Users.main(host);
		assertEquals("u1503", UserInfoEntityManager.find().getNickName());

		Users.logOut(host);
		host.type("et_phone", phone).type("et_pwd", "old-secret").tap("btn_login");
		// This waits for a toast other than the empty-password prompt, which is how a refusal of
		// the old password shows.
		assertTrue(host.waitFor(10000, () -> ShadowToast.getTextOfLatestToast() != null
				&& !"请输入密码".equals(ShadowToast.getTextOfLatestToast().toString())));
		assertTrue(host.top() instanceof LoginActivity);
	}

	/**
	 * The class list keeps the stack order, so the comparisons in the tests also check that order.
	 */
	private static List<Class<?>> classes(List<Activity> activities) {
		Class<?>[] c = new Class<?>[activities.size()];
		for (int i = 0; i < c.length; i++) {
			c[i] = activities.get(i).getClass();
		}
		return Arrays.asList(c);
	}
}
