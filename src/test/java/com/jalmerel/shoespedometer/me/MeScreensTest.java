/*
 * Robolectric tests of the feedback form, the activation-time lookup for an insole and the version
 * list. bind reproduces the add-device steps with direct DeviceLogic requests: it checks the
 * serial, loads its shoes, then binds the first shoe. Each step waits for the reply of the one
 * before. toast waits for an exact latest toast text.
 */
package com.jalmerel.shoespedometer.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.logic.Logic_net.DeviceLogic;
import com.jalmerel.shoespedometer.me_new.VersionInfoActivity;

/** Feedback, the activation time of an insole, version information. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

	private static boolean toast(Host host, String text) {
		// A missing toast turns into "null", so it never matches, and the wait times out after 10
		// s.
		return host.waitFor(10000, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void feedbackWithoutTextIsRefusedWithTextTheServerTakesIt() {
		Host host = Users.user("13800001541", "secret5");
		host.tap("tab_me").tap("mil_me_feedback").tap("btn_submit");
		// The toast is read at once because empty feedback is refused before any request is sent.
		assertEquals("请输入您的意见或建议", String.valueOf(ShadowToast.getTextOfLatestToast()));
		assertTrue(host.top() instanceof FeedbackActivity);

		host.type("et_input", "同步有时很慢").tap("btn_submit");
		assertTrue(toast(host, "提交成功"));
		// After a successful submission the feedback screen closes by itself.
		assertTrue(host.waitFor(5000, () -> !(host.top() instanceof FeedbackActivity)));
	}

	@Test
	public void activationTimeOfABoundInsoleWrongAndUnknownSerialsRefused() {
		Host host = Users.user("13800001542", "secret5");
		bind(host, "ICW15-000151");
		host.tap("tab_me").tap("mil_me_activation");
		// A serial that is too short is refused without waiting, before any request is sent.
		host.type("et_sn_content", "ICW15-15").tap("rl_search");
		assertEquals("请输入正确的sn码！", String.valueOf(ShadowToast.getTextOfLatestToast()));
		host.type("et_sn_content", "ICW15-000999").tap("rl_search");
		assertTrue(toast(host, "无效的设备！"));
		// An unknown serial leaves the result area hidden.
		assertFalse(host.isShowing("ll_search_result"));

		// A lowercase serial is accepted and shown in uppercase.
		host.type("et_sn_content", "icw15-000151").tap("rl_search");
		assertTrue(toast(host, "查询成功！"));
		assertEquals("ICW15-000151", host.text("tv_sn"));
		assertTrue(host.text("tv_activation_time").startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		// An insole bound today counts as used for one day.
		assertEquals("1天", host.text("tv_used_days"));
	}

	@Test
	public void versionInformationListsTheReleasesNewestFirst() {
		Host host = Users.user("13800001543", "secret5");
		host.tap("tab_me").tap("mil_me_about").tap("rl_banben");
		assertTrue(host.waitFor(10000, () -> host.top() instanceof VersionInfoActivity && host.shows("V1.0.0")));
		// The top entry is the newest release.
		assertEquals("V1.2.0", host.text("tv_version_number"));
		assertTrue(host.shows("V1.1.0"));
	}



	/** The insole with this serial bound to the logged-in user, as the add-device screens do it. */
	private static void bind(Host host, String sn) {
		// One shared slot carries each callback's reply out of its anonymous class. It is reset to
		// null before each step so that every wait sees only its own reply.
		final Object[] reply = new Object[1];
		DeviceLogic.checkDevice3(sn, null, new CommOkhttpCallBack<JSONObject>() {
			public void onSuccess(ResultEntity<JSONObject> re, int requestCode) {
				reply[0] = re.getData();
			}

			public void onError() {
			}
		});
		assertTrue(host.waitFor(10000, () -> reply[0] != null));
		// The deviceId from the check is passed to the next two requests.
		final int deviceId = JSON.parseObject(reply[0].toString()).getIntValue("deviceId");
		reply[0] = null;
		DeviceLogic.loadShoesList2(deviceId, new CommOkhttpCallBack<Object>() {
			public void onSuccess(ResultEntity<Object> re, int requestCode) {
				reply[0] = re.getData();
			}

			public void onError() {
			}
		});
		assertTrue(host.waitFor(10000, () -> reply[0] != null));
		// The first shoe in the list is the one that gets bound.
		int shoesId = JSONArray.parseArray(reply[0].toString()).getJSONObject(0).getIntValue("shoesId");
		reply[0] = null;
		DeviceLogic.bindDevice2(deviceId, shoesId, new CommOkhttpCallBack<Object>() {
			public void onSuccess(ResultEntity<Object> re, int requestCode) {
				reply[0] = re.getCode();
			}

			public void onError() {
			}
		});
		// Only a reply code of 200 counts as bound. onError leaves the slot null, so the wait
		// times out and the assert fails.
		assertTrue(host.waitFor(10000, () -> Integer.valueOf(200).equals(reply[0])));
	}
}
