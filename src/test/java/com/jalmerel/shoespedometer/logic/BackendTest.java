package com.jalmerel.shoespedometer.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.DayDeviceData;
import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.logic.Logic_net.DeviceLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.GroupReqeustLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.LoginLogic;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.jalmerel.stubserver.StubServer;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's logic classes against the replacement server, called as the screens call them: the request must carry
 * its parameters, and the answer must be computed from them.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

	private static final int REQ = 7;

	@Before
	public void startServer() {
		StubServer.start();
	}

	@After
	public void signOut() {
		CustomConfig.INSTANCE.clear();
	}

	@Test
	public void aPhoneRegistersWithTheIssuedCodeThenLogsIn() {
		String phone = "13800001401";
		Answer a = new Answer();
		LoginLogic.getVerificationCode2(phone, 60, a, 2001);
		assertEquals(200, a.get().getCode());
		String code = StubServer.lastCode(phone);

		// a mistyped code: the register screen reads data.result and stays on the code step
		a = new Answer();
		LoginLogic.checkVerificationCode2(phone, code.substring(1) + code.charAt(0) + "1", a, REQ);
		assertEquals(200, a.get().getCode());
		assertFalse(JSON.parseObject(a.get().getData().toString()).getBoolean("result"));

		UserInfoEntity registered = register(phone, "pw1401");
		assertEquals(phone, registered.getPhone());

		// an unknown phone: the login screen shows the message of a 302/304 reply
		a = new Answer();
		LoginLogic.login2("13800001499", "pw1401", a, REQ);
		assertEquals(302, a.get().getCode());
		assertEquals("该手机号码未注册", a.get().getMsg());

		a = new Answer();
		LoginLogic.login2(phone, "pw1401", a, REQ);
		assertEquals(200, a.get().getCode());
		UserInfoEntity loggedIn = JSON.parseObject(a.get().getData().toString(), UserInfoEntity.class);
		assertEquals(registered.getId(), loggedIn.getId());
		assertNotEquals(registered.getSessionId(), loggedIn.getSessionId());
	}

	@Test
	public void uploadedStepDaysComeBackForTheirDateRange() {
		signIn("13800001402");
		Date today = new Date(TimeUtils.dayMillSecond());
		Date yesterday = new Date(today.getTime() - 86400000L);
		final List<Integer> messages = new ArrayList<Integer>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages.add(msg.what);
			}
		};
		// as DeviceDataLoadManager.uploadDay hands the day records to SysnDataLogic
		new SysnDataLogic().uploadDay(Arrays.asList(day(yesterday, 4321), day(today, 8765)), null, null, null, today,
				null, handler);
		waitUntil(messages, 2);
		assertEquals(Arrays.asList(SysnDataLogic.HANDLER_START, SysnDataLogic.HANDLER_SUCCESS), messages);

		// as DeviceDataLoadManager.downloadDay asks for them
		Answer a = new Answer();
		DeviceLogic.downDeiceData2(TimeUtils.formatDay.format(yesterday), TimeUtils.formatDay.format(today), a);
		JSONArray days = JSONArray.parseArray(a.get().getData().toString());
		Map<String, Integer> steps = new HashMap<String, Integer>();
		for (int i = 0; i < days.size(); i++) {
			DayDeviceData d = JSON.parseObject(days.getJSONObject(i).getString("snapshotJson"), DayDeviceData.class);
			steps.put(d.getRecord_date(), d.getStep_num());
		}
		Map<String, Integer> expected = new HashMap<String, Integer>();
		expected.put(TimeUtils.formatDay.format(yesterday), 4321);
		expected.put(TimeUtils.formatDay.format(today), 8765);
		assertEquals(expected, steps);

		// a range before the first upload holds nothing
		String before = TimeUtils.formatDay.format(new Date(yesterday.getTime() - 86400000L));
		a = new Answer();
		DeviceLogic.downDeiceData2(before, before, a);
		assertEquals(200, a.get().getCode());
		assertEquals(0, JSONArray.parseArray(a.get().getData().toString()).size());
	}

	@Test
	public void aCreatedGroupIsFoundBySearch() throws Exception {
		signIn("13800001403");
		File image = File.createTempFile("group", ".png");
		byte[] picture = { (byte) 0x89, 'P', 'N', 'G', 1, 4, 0, 3 };
		Files.write(image.toPath(), picture);
		// as CreateGroupActivity.createTheGroup sends its form
		Answer a = new Answer();
		GroupReqeustLogic.createGroup2(image, "晨跑团1403", "每天六点", "深圳市", "南山区科技园", 113.95f, 22.54f, "[]", a);
		assertEquals(200, a.get().getCode());
		GroupEntity created = JSON.parseObject(a.get().getData().toString(), GroupEntity.class);

		// a second group by the same user: the screen shows you_have_made on 306
		a = new Answer();
		GroupReqeustLogic.createGroup2(image, "晨跑团1403b", "再来一个", "深圳市", "南山区", 113.95f, 22.54f, "[]", a);
		assertEquals(306, a.get().getCode());

		// as SearchGroupActivity searches by the typed text
		a = new Answer();
		GroupReqeustLogic.searchGroup2("跑团1403", a);
		List<GroupEntity> found = JSON.parseArray(a.get().getData().toString(), GroupEntity.class);
		assertEquals(1, found.size());
		GroupEntity g = found.get(0);
		assertEquals(created.getGroupId(), g.getGroupId());
		assertEquals("晨跑团1403", g.getName());
		assertEquals("每天六点", g.getTalk());
		assertEquals("南山区科技园", g.getAddress());
		assertEquals(113.95f, g.getAddrLon(), 1e-4f);
		assertEquals(Integer.valueOf(1), g.getMemberNum());
		byte[] stored = new OkHttpClient().newCall(new Request.Builder().url(g.getImageUrl()).build()).execute().body()
				.bytes();
		assertArrayEquals(picture, stored);
	}

	/** Code, check, register, as RegisterAndFindpwdActivity goes; returns the account the server made. */
	private static UserInfoEntity register(String phone, String password) {
		Answer a = new Answer();
		LoginLogic.getVerificationCode2(phone, 60, a, 2001);
		a.get();
		a = new Answer();
		LoginLogic.checkVerificationCode2(phone, StubServer.lastCode(phone), a, REQ);
		assertTrue(JSON.parseObject(a.get().getData().toString()).getBoolean("result"));
		a = new Answer();
		LoginLogic.register2(phone, password, a, REQ);
		assertEquals(200, a.get().getCode());
		UserInfoEntity entity = JSON.parseObject(a.get().getData().toString(), UserInfoEntity.class);
		entity.setPhone(phone);
		return entity;
	}

	/** A new user whose session the app then holds, as the register screen keeps it. */
	private static void signIn(String phone) {
		UserInfoEntity entity = register(phone, "pw" + phone.substring(7));
		CustomConfig.INSTANCE.setSessionId(entity.getSessionId());
		CustomConfig.INSTANCE.setAppSessionId(entity.getAppSessionId());
		CustomConfig.INSTANCE.setUserId(entity.getId());
	}

	private static DayDeviceData day(Date date, int steps) {
		return new DayDeviceData(date, steps, steps * 0.7, steps * 0.04, "[]", null, 0, null, 10000, 0,
				TimeUtils.formatDay.format(date), null, null, null);
	}

	private static void waitUntil(List<?> list, int size) {
		long end = System.currentTimeMillis() + 10000;
		while (list.size() < size && System.currentTimeMillis() < end) {
			idle();
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A screen's callback that keeps what the server answered. */
	private static final class Answer extends CommOkhttpCallBack<Object> {
		private volatile ResultEntity<Object> reply;
		private volatile boolean failed;

		@Override
		public void onSuccess(ResultEntity<Object> response, int requestCode) {
			reply = response;
		}

		@Override
		public void onError() {
			failed = true;
		}

		ResultEntity<Object> get() {
			long end = System.currentTimeMillis() + 10000;
			while (reply == null && !failed && System.currentTimeMillis() < end) {
				idle();
			}
			assertFalse("network error", failed);
			assertTrue("no answer", reply != null);
			return reply;
		}
	}
}
