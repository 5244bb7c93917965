/*
 * Robolectric tests of the profile kept by the server and of logging out. Most tests change
 * something through the Me screens, then confirm that the server kept it, either by logging out
 * and back in or by reading the user that Users.account returns for a new login. Other tests cover
 * a session that the server forces out, signing in through WeChat, and a logout that clears the
 * local database and the stored session ids. picture supplies camera images of a chosen shape.
 */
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
import java.util.HashMap;
import java.util.Map;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.ImageURLEntity;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.ImageURLEntityManager;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.shoespedometer.logic.BaseLogic;
import com.jalmerel.shoespedometer.login.LoginActivity;
import com.jalmerel.shoespedometer.main.MainActivity;
import com.jalmerel.shoespedometer.me_new.setting.MeRecommendActivity;
import com.jalmerel.shoespedometer.me_new.setting.MeUserInfoSettingActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** The profile kept by the server, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {


	@Test
	public void avatarNicknameAndHeightStayAfterANewLogin() throws Exception {
		Host host = Users.user("13800001511", "secret3");
		host.tap("tab_me").tap("mil_me_setting").tap("rl_myInfo");
		// The old URL is kept so the wait can see the upload replace it. String.valueOf keeps a
		// null from throwing.
		String before = UserInfoEntityManager.find().getImageUrl();
		// A picture 120 wide and 160 tall stands in for a portrait camera shot.
		host.tap("img_avator_setting").tap("tv_me_avator_photo").photo(picture(120, 160));
		assertTrue(host.waitFor(10000, () -> !String.valueOf(UserInfoEntityManager.find().getImageUrl()).equals(before)));
		String avatar = UserInfoEntityManager.find().getImageUrl();
		// On a failure, the message shows the URL that was stored.
		assertTrue(avatar, avatar.startsWith("https://"));
		host.tap("ll_me_nickname").type("et_me_setting_content", "Flash").tap("tv_me_setting_confirm");
		assertTrue(host.waitFor(10000, () -> host.top() instanceof MeUserInfoSettingActivity
				&& host.text("tv_me_nickname").equals("Flash")));
		// button1 is the dialog's confirm button for the typed height.
		host.tap("ll_me_height").type("numberpicker_input", "182").tap("button1");
		assertTrue(host.waitFor(10000, () -> host.text("tv_me_height").equals("182cm")));
		// The two backs leave the profile and settings screens so the logout starts from the main
		// screen.
		host.back().back();

		Users.logOut(host);
		Users.login(host, "13800001511", "secret3");
		host.tap("tab_me");
		// After a fresh login these values can only have come from the server.
		assertEquals("Flash", host.text("tv_me_name"));
		host.tap("mil_me_setting").tap("rl_myInfo");
		assertEquals("182cm", host.text("tv_me_height"));
		assertEquals("Flash", host.text("tv_me_nickname"));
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
		// Users.account for the same number stands for the login on another phone that the test
		// name describes.
		Users.account(host, "13800001513", "secret3");
		host.tap("mil_me_friends");
		// The next request ends with the login screen as the only activity.
		assertTrue(host.waitFor(10000, () -> host.activities().size() == 1 && host.top() instanceof LoginActivity));
		assertEquals("当前帐户异常，您已被强制下线", String.valueOf(ShadowToast.getTextOfLatestToast()));
		// The forced logout clears the stored user and both session ids.
		assertNull(UserInfoEntityManager.find());
		assertNull(BaseLogic.sessionId);
		assertEquals("", CustomConfig.INSTANCE.getSessionId());
	}

	@Test
	public void aWeChatBoundInTheAccountScreenSignsTheSameUserIn() {
		Host host = Users.user("13800001514", "secret3");
		Map<String, String> wechat = new HashMap<String, String>();
		wechat.put("userID", "wx-1514");
		wechat.put("nickname", "微信跑者");
		wechat.put("openid", "open-1514");
		wechat.put("unionid", "union-1514");
		// The WeChat account data is static, so the finally block resets it and later tests do not
		// see it.
		WXAPIFactory.setInstalledApp(wechat);
		try {
			host.tap("tab_me").tap("mil_me_setting").tap("rl_safe").tap("rl_ssoParent");
			assertTrue(host.waitFor(10000, () -> "union-1514".equals(UserInfoEntityManager.find().getWxUnionId())
					&& host.shows("微信跑者")));
			// The logout has to be confirmed with tv_ok.
			host.tap("btn_outLogin").tap("tv_ok");
			assertTrue(host.waitFor(20000, host.on(LoginActivity.class)));
			// A WeChat sign-in must land on the account it was bound to, with the same nickname
			// and phone.
			host.tap("login_weChat");
			Users.main(host);
			assertEquals("u1514", UserInfoEntityManager.find().getNickName());
			assertEquals("13800001514", UserInfoEntityManager.find().getPhone());
		} finally {
			WXAPIFactory.setInstalledApp(null);
		}
	}

	@Test
	public void theProfileOpenedFromTheMeHeaderSavesGenderAndSignature() {
		Host host = Users.user("13800001515", "secret3");
		// Choosing women and going on opens the signature page.
		host.tap("tab_me").tap("rl_me_head").tap("rl_userinfoParent").tap("iv_women").tap("btn_next");
		assertTrue(host.top() instanceof UserInfoActivity);
		host.type("et_signature", "风雨无阻").tap("btn_save");
		assertTrue(host.waitFor(10000, host.on(MainActivity.class)));
		assertEquals("1", UserInfoEntityManager.find().getSex());
		// the server keeps it: a new login answers with it
		UserInfoEntity user = Users.account(host, "13800001515", "secret3");
		assertEquals("1", user.getSex());
		assertEquals("风雨无阻", user.getTalk());
		// The height is not changed in this test and stays "170".
		assertEquals("170", user.getHeight());
	}

	@Test
	public void aRecommendedAvatarIsChosenAndKept() {
		Host host = Users.user("13800001516", "secret3");
		host.tap("tab_me").tap("mil_me_setting").tap("rl_myInfo").tap("img_avator_setting").tap("tv_me_avator_recommend");
		assertTrue(host.top() instanceof MeRecommendActivity);
		ImageURLEntity images = ImageURLEntityManager.find();
		images.formList();
		// The chosen index is 1 when the first picture is already the avatar, and 0 otherwise. The
		// choice therefore always differs from the current avatar, so both the preview change and
		// the saved URL prove it was picked.
		int pick = images.urls.get(0).equals(UserInfoEntityManager.find().getImageUrl()) ? 1 : 0;
		ImageView preview = (ImageView) host.find("img_avator_select");
		Drawable before = preview.getDrawable();
		host.item("rv_recommend_avator", pick);
		// The drawable is compared by reference: any new drawable counts as a change.
		assertTrue(host.waitFor(10000, () -> preview.getDrawable() != before));
		host.tap("tv_public_text");
		assertTrue(host.waitFor(10000, () -> host.top() instanceof MeUserInfoSettingActivity
				&& "头像保存成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
		assertEquals(images.urls.get(pick), UserInfoEntityManager.find().getImageUrl());
		// the server keeps it: a new login answers with it
		assertEquals(images.urls.get(pick), Users.account(host, "13800001516", "secret3").getImageUrl());
	}

	// a landscape camera picture (wider than tall) is cropped to a square and becomes the avatar
	@Test
	public void aLandscapeCameraPictureBecomesTheAvatar() throws Exception {
		Host host = Users.user("13800001517", "secret3");
		host.tap("tab_me").tap("mil_me_setting").tap("rl_myInfo");
		String before = UserInfoEntityManager.find().getImageUrl();
		host.tap("img_avator_setting").tap("tv_me_avator_photo").photo(picture(160, 120));
		assertTrue(host.waitFor(10000, () -> !String.valueOf(UserInfoEntityManager.find().getImageUrl()).equals(before)));
		String avatar = UserInfoEntityManager.find().getImageUrl();
		assertTrue(avatar, avatar.startsWith("https://"));
		assertTrue(host.top() instanceof MeUserInfoSettingActivity);
		// the server keeps it: a new login answers with it
		assertEquals(avatar, Users.account(host, "13800001517", "secret3").getImageUrl());
	}

	/** A picture as the camera takes it (portrait when taller than wide). */
	private static File picture(int width, int height) throws IOException {
		// This builds a single-colour PNG in a temporary file. A width of 160 and a height of 120
		// makes the picture landscape.
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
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
		// The login screen after a logout starts with an empty password field.
		assertEquals("", ((TextView) host.find("et_pwd")).getText().toString());
	}
}
