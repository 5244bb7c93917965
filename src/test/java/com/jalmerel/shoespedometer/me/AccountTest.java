package com.jalmerel.shoespedometer.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.shoespedometer.logic.BaseLogic;
import com.jalmerel.shoespedometer.login.LoginActivity;
import com.jalmerel.shoespedometer.me_new.setting.MeUserInfoSettingActivity;

/** Issue 14: the profile kept by the server, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private static String text(Host host, String id) {
		return ((TextView) host.find(id)).getText().toString();
	}

	@Test
	public void avatarNicknameAndHeightStayAfterANewLogin() throws Exception {
		Host host = Users.user("13800001511", "secret3");
		host.tap("tab_me").tap("mil_me_setting").tap("rl_myInfo");
		String before = UserInfoEntityManager.find().getImageUrl();
		host.tap("img_avator_setting").tap("tv_me_avator_photo").photo(picture());
		assertTrue(host.waitFor(10000, () -> !String.valueOf(UserInfoEntityManager.find().getImageUrl()).equals(before)));
		String avatar = UserInfoEntityManager.find().getImageUrl();
		assertTrue(avatar, avatar.startsWith("https://"));
		host.tap("ll_me_nickname").type("et_me_setting_content", "Flash").tap("tv_me_setting_confirm");
		assertTrue(host.waitFor(10000, () -> host.top() instanceof MeUserInfoSettingActivity
				&& text(host, "tv_me_nickname").equals("Flash")));
		host.tap("ll_me_height").type("numberpicker_input", "182").tap("button1");
		assertTrue(host.waitFor(10000, () -> text(host, "tv_me_height").equals("182cm")));
		host.back().back();

		Users.logOut(host);
		Users.login(host, "13800001511", "secret3");
		host.tap("tab_me");
		assertEquals("Flash", text(host, "tv_me_name"));
		host.tap("mil_me_setting").tap("rl_myInfo");
		assertEquals("182cm", text(host, "tv_me_height"));
		assertEquals("Flash", text(host, "tv_me_nickname"));
		assertEquals(avatar, UserInfoEntityManager.find().getImageUrl());
	}

	@Test
	public void aLoginOnAnotherPhoneForcesThisOneOut() {
		Host host = Users.user("13800001513", "secret3");
		// a request of the older network layer (it keeps the session id it sends)
		host.tap("tab_me").tap("mil_me_activation").type("et_sn_content", "ICW15-000513").tap("rl_search");
		assertTrue(host.waitFor(10000, () -> "无效的设备！".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
		assertTrue(BaseLogic.sessionId != null);
		host.back();
		Users.account(host, "13800001513", "secret3");
		host.tap("mil_me_friends");
		assertTrue(host.waitFor(10000, () -> host.activities().size() == 1 && host.top() instanceof LoginActivity));
		assertEquals("当前帐户异常，您已被强制下线", String.valueOf(ShadowToast.getTextOfLatestToast()));
		assertNull(UserInfoEntityManager.find());
		assertNull(BaseLogic.sessionId);
		assertEquals("", CustomConfig.INSTANCE.getSessionId());
	}

	/** A picture as the camera takes it (portrait). */
	private static File picture() throws IOException {
		Bitmap b = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.rgb(200, 60, 40));
		File f = File.createTempFile("avatar", ".png");
		try (FileOutputStream o = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		return f;
	}

	@Test
	public void logOutLandsOnTheLoginScreenWithAnEmptyDatabase() {
		Host host = Users.user("13800001512", "secret3");
		Users.logOut(host);
		assertEquals(1, host.activities().size());
		assertNull(UserInfoEntityManager.find());
		assertEquals("", CustomConfig.INSTANCE.getAppSessionId());
		assertEquals("", ((TextView) host.find("et_pwd")).getText().toString());
	}
}
