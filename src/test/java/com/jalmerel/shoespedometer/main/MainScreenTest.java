/*
 * Robolectric tests of what the main screen does besides its tabs. The first test logs in and
 * follows the update offer until the newer version has been downloaded to the SD card path,
 * checking the file and the download notification. The second test returns from a web page to Home
 * through its JavaScript interface, then clears the stored phone and restarts the app, which must
 * ask the user to bind a number before it opens the main screen.
 */
package com.jalmerel.shoespedometer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.NotificationManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.javascript.WebInvoke;
import com.jalmerel.shoespedometer.login.CheckIsBindPhoneActivity;
import com.jalmerel.shoespedometer.me.MyPointsInfoActivity;
import com.jalmerel.stubserver.StubServer;

/** What the main screen does besides its tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {


	@Test
	public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
		Host host = Users.toLogin();
		Users.account(host, "13800001551", "secret6");
		// The login is typed in by hand so the test can watch for the update offer that follows
		// it.
		host.type("et_phone", "13800001551").type("et_pwd", "secret6").tap("btn_login");
		assertTrue(host.waitFor(20000, host.showing("tv_go_update_button")));
		assertTrue(((TextView) host.find("tv_version_name")).getText().toString().contains("1.2.0"));
		host.tap("tv_go_update_button");

		// The path joins the SD card root with the version name that was offered.
		File apk = new File(MyApp.SDCARD_PATH + "StrideCo/download/strideco_1.2.0.apk");
		assertTrue(host.waitFor(20000, () -> apk.length() > 0));
		// Opening the file as a zip checks that the whole archive arrived, because ZipFile throws
		// on a file that is not a zip.
		try (ZipFile zip = new ZipFile(apk)) {
			assertTrue(zip.getEntry("release.txt") != null);
		}
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification with id 1 is polled until its text reports the download as complete.
		assertTrue(host.waitFor(5000, () -> String.valueOf(shadowOf(nm).getNotification(1).extras
				.getCharSequence("android.text")).equals("下载完成")));
	}

	@Test
	public void aWebPageLeadsHomeAndAUserWithoutPhoneIsAskedToBindOne() {
		Host host = Users.user("13800001552", "secret6");
		host.tap("tab_me").tap("mil_me_points");
		WebView web = (WebView) host.find("webView");
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/app-pages/tebuxin-mall/integral-my.htm"));
		((WebInvoke) shadowOf(web).getJavascriptInterface("AndroidMethod")).appToHome();
		assertTrue(host.waitFor(5000, () -> host.top() instanceof MainActivity && host.isShowing("stepCircleVie")));
		// The call leads to the Home tab, not back to the Me tab it came from.
		assertTrue(!host.isShowing("tv_me_name"));

		// the stored account has no phone (as after a WeChat sign-in): the main screen asks to bind one first
		UserInfoEntity user = UserInfoEntityManager.find();
		// An empty phone in the stored user is what makes the next start ask for binding.
		user.setPhone("");
		UserInfoEntityManager.insertOrReplace(user);
		Users.restart(host);
		assertTrue(host.waitFor(10000, host.on(CheckIsBindPhoneActivity.class)));
		host.back();
		// Back does not leave the bind screen, so binding cannot be skipped.
		assertTrue(host.top() instanceof CheckIsBindPhoneActivity);
		host.tap("tv_nobind_phone").type("et_phone_bind", "13800001553").tap("btn_repeat_bind");
		assertTrue(host.waitFor(10000, () -> StubServer.lastCode("13800001553") != null));
		host.type("et_code_bind", StubServer.lastCode("13800001553")).tap("btn_ok_bind");
		assertTrue(host.waitFor(10000, host.on(MainActivity.class)));
		// The newly bound number replaces the empty one in the stored user.
		assertEquals("13800001553", UserInfoEntityManager.find().getPhone());
	}
}
