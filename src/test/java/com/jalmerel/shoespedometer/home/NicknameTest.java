/*
 * Goes to Me, settings, my info, and edits through the dialog screen. It checks the nickname's
 * 12-character limit and its counter, then checks that a saved nickname and signature show on the
 * profile and reach the local user record. Last, it checks that an empty signature keeps the
 * dialog open and leaves the old signature in place.
 */
package com.jalmerel.shoespedometer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.shoespedometer.me_new.setting.MeUserInfoSettingActivity;
import com.jalmerel.shoespedometer.view.MeSettingDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The nickname and the signature edited in the small editor over the profile (Me → settings → my info). */
@RunWith(RobolectricTestRunner.class)
public class NicknameTest {

	@Test
	public void nicknameAndSignatureAreSavedOnTheServerAndShown() {
		Host host = Users.user("13800001605", "abc123");
		host.tap("tab_me").tap("mil_me_setting").tap("rl_myInfo");
		assertTrue(host.top() instanceof MeUserInfoSettingActivity);

		host.tap("ll_me_nickname");
		assertTrue(host.top() instanceof MeSettingDialogActivity);
		assertEquals("修改昵称", host.text("tv_me_setting_title"));
		// at most 12 characters; the counter shows what is left
		host.type("et_me_setting_content", "跑步的人跑步的人跑步的人跑步");
		assertEquals("跑步的人跑步的人跑步的人", host.text("et_me_setting_content"));
		assertEquals("0", host.text("tv_me_setting_maxlenth"));
		host.type("et_me_setting_content", "晨跑者");
		host.tap("tv_me_setting_confirm");
		// Saving goes through the server, so the test waits for the profile screen to come back.
		assertTrue(host.waitFor(10000, host.on(MeUserInfoSettingActivity.class)));
		assertEquals("晨跑者", host.text("tv_me_nickname"));
		assertEquals("晨跑者", UserInfoEntityManager.find().getNickName());

		host.tap("ll_me_talk");
		assertEquals("修改签名", host.text("tv_me_setting_title"));
		host.type("et_me_setting_content", "每天一万步");
		host.tap("tv_me_setting_confirm");
		assertTrue(host.waitFor(10000, host.on(MeUserInfoSettingActivity.class)));
		assertEquals("每天一万步", host.text("tv_me_talk"));
		assertEquals("每天一万步", UserInfoEntityManager.find().getTalk());

		// an empty text is not sent
		host.tap("ll_me_talk").type("et_me_setting_content", "").tap("tv_me_setting_confirm");
		assertTrue(host.top() instanceof MeSettingDialogActivity);
		// Cancel returns without changing the signature shown.
		host.tap("tv_me_setting_cancel");
		assertEquals("每天一万步", host.text("tv_me_talk"));
	}
}
