/*
 * Runs the Home tab end to end against a test Insole bound through the Users and Shoe helpers. The
 * first test syncs the walk and a later run, checks the histogram and the day arrows, waits for
 * the server to hold each upload, checks that the achievement page opens only once, checks the
 * share page, and reads the day back after logging out and in again. The second test checks that a
 * sync after days away fetches each day the insole holds, in order. The third checks that
 * re-reading the same hour keeps the step count. The private helpers mirror the app's step rule,
 * build the expected banner text, fetch the share page with the session cookie, list opened
 * achievement pages, and poll the server's download.
 */
package com.jalmerel.shoespedometer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.DayDeviceData;
import com.jalmerel.db.base.model.DayDeviceDataManager;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.host.insole.Insole;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.login.LoginActivity;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.javascript.WebInvoke;
import com.jalmerel.shoespedometer.logic.Logic_net.DeviceLogic;
import com.jalmerel.shoespedometer.main.MainActivity;
import com.jalmerel.shoespedometer.me_new.setting.MeUserInfoSettingActivity;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.jalmerel.shoespedometer.utils.TimeUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Home tab with a bound shoe: the first sync fetches the day from the insole into the local database and shows
 * it, the auto upload hands it to the server, the server's achievement code is shown once a day, and after logging
 * out and in again (the local database emptied) the day comes back from the server's download.
 * The insole holds the first ten minutes of today (the test waits for a clock past 00:10).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSyncTest {

	private static final String PHONE = "13800001601";
	private static final String NICKNAME = "瑞左2";

	@Test
	public void syncShowsTheDayUploadsItAndItComesBackAfterLoggingInAgain() throws Exception {
		final Host host = Users.user(PHONE, "abc123");
		// The minutes worn below must lie in today's past, otherwise the test stops here.
		assertTrue(Users.clockPast(host, 10));
		Insole insole = Shoe.insole(1);
		// wear returns the steps it put on the insole, which is the total the screens and the
		// database must show.
		int steps = Shoe.wear(insole, 6, 100, 0, 0);
		Date today = Shoe.today();
		Users.bind(host, insole, false);

		// The Home tab syncs on its own once the shoe is bound (it has been waiting for one since it opened)
		Users.synced(host, 0);
		assertTrue(Shoe.shows(host, "textView_today_step", "" + steps));
		assertEquals("今天", host.text("tv_day"));
		assertEquals(steps, DayDeviceDataManager.findByDate(today).getSteps());
		// The insole records the commands it received, and the sync must have sent all four of
		// these.
		assertTrue(insole.getCommands().containsAll(java.util.Arrays.asList("REVI", "BATT", "SEND", "SENT")));
		// The day's quarter hours (the first holds all six minutes)
		DayStepHistogram quarters = (DayStepHistogram) host.find("daystep_histogram");
		assertEquals(steps, quarters.summaries[0].stepNum);
		assertEquals(0, quarters.summaries[1].stepNum);
		// the arrows: the day before (nothing), back to today, and no day after today
		host.tap("iv_lastDay");
		assertTrue(Shoe.shows(host, "textView_today_step", "0"));
		host.tap("iv_nextDay");
		assertTrue(Shoe.shows(host, "textView_today_step", "" + steps));
		host.tap("iv_nextDay");
		assertEquals("今天", host.text("tv_day"));
		// The auto upload sent the day's snapshot
		assertTrue("server has the day", host.waitFor(10000, serverHas(host, today, steps)));

		// a run after the walk, synced by a tap on the ring: the day grows, run minutes count
		steps += Shoe.minutes(insole, 6, 4, 0, 160);
		Shoe.syncAgain(host);
		assertTrue(Shoe.shows(host, "textView_today_step", "" + steps));
		assertEquals("4", host.text("text_run"));
		DayDeviceData day = DayDeviceDataManager.findByDate(today);
		assertEquals(steps, day.getSteps());
		assertEquals(4, (int) day.getRun_duration());
		assertTrue("server has the day", host.waitFor(10000, serverHas(host, today, steps)));

		// The server's achievement (a personal record of 1000 steps and more, code 2) opens its page once a day,
		// after the sync that finds it on the server (the sync may ask before its own upload has arrived); the page
		// closes by itself
		Shoe.syncAgain(host);
		// Waits for the first achievement page, then syncs again. The main screen must come back
		// and the list must still hold a single code 2.
		assertTrue(host.waitFor(10000, new Callable<Boolean>() {
			public Boolean call() {
				return !prompts(host).isEmpty();
			}
		}));
		Shoe.syncAgain(host);
		assertTrue(host.waitFor(20000, host.on(MainActivity.class)));
		host.waitMs(1000);
		assertEquals("[2]", prompts(host).toString());
		// The stored value starts with today's yyyyMMdd and the code; this is the record that
		// keeps the page from opening a second time.
		assertTrue(SPUtils.getValue(RuntimeEnvironment.getApplication(), "sp_home_share_code", "")
				.startsWith(new SimpleDateFormat("yyyyMMdd").format(today) + ";2"));

		// The share page of the day (web page with the app's JavaScript bridge)
		host.tap("iv_go_share_page");
		WebView page = (WebView) host.find("webView");
		// The page's URL ends with the share path and today formatted by formatDay.
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/app-pages/brand-index/index-share.htm?date="
				+ TimeUtils.formatDay.format(today)));
		assertTrue(shadowOf(page).getJavascriptInterface("AndroidMethod") instanceof WebInvoke);
		// (Robolectric's WebView draws nothing: the page as the server serves it to this session)
		assertTrue(html(shadowOf(page).getLastLoadedUrl()).contains("步数：" + steps));
		host.back();
		assertTrue(host.top() instanceof MainActivity);

		// Log out (the local database is emptied), log in again: the days come from the server
		host.tap("tab_me").tap("mil_me_setting").tap("rl_safe").tap("btn_outLogin").tap("tv_ok");
		assertTrue(host.waitFor(20000, host.on(LoginActivity.class)));
		// null shows the local database no longer has the day before the new login.
		assertEquals(null, DayDeviceDataManager.findByDate(today));
		Users.login(host, PHONE, "abc123");
		assertTrue(Shoe.shows(host, "textView_today_step", "" + steps));
		assertEquals(steps, DayDeviceDataManager.findByDate(today).getSteps());
	}

	/** The first sync after two days without one fetches today, then each day from the last sync on, from the insole. */
	@Test
	public void aSyncAfterDaysAwayFetchesEachDayTheInsoleHolds() {
		// The second test runs on a test account of its own.
		Host host = Users.user("13800001661", "abc123");
		assertTrue(Users.clockPast(host, 0));
		Insole insole = Shoe.insole(0x66);
		insole.history().setDays(3);	// the insole was worn the two days before today
		Users.bind(host, insole, false);
		Users.synced(host, 0);
		Date today = Shoe.today();
		Date before = new Date(today.getTime() - 2 * 86400000L);
		Date yesterday = new Date(today.getTime() - 86400000L);
		// Sets the last sync to two days ago, so the next sync walks back to the days before
		// today.
		MyApp.deviceDBUtil.saveLastUpdateTime(new Date(System.currentTimeMillis() - 2 * 86400000L));

		// Only the banners shown after this index belong to the sync below.
		int from = Users.banners(host).size();
		Shoe.syncAgain(host);
		List<String> fetched = new ArrayList<String>();
		for (String said : Users.banners(host).subList(from, Users.banners(host).size())) {
			// A banner may repeat while its day loads, so each fetch banner is kept once, in the
			// order it first appeared.
			if (said.endsWith("日的数据") && !fetched.contains(said)) {
				fetched.add(said);
			}
		}
		// The expected order is today first, then the days from the last sync onward, oldest
		// first.
		assertEquals(java.util.Arrays.asList(fetching(today), fetching(before), fetching(yesterday)), fetched);
		assertEquals(kept(insole, before), DayDeviceDataManager.findByDate(before).getSteps());
		int steps = kept(insole, yesterday);
		// Yesterday must hold a real amount of steps so that the page check after it means
		// something.
		assertTrue(steps > 5000);
		assertEquals(steps, DayDeviceDataManager.findByDate(yesterday).getSteps());
		host.tap("iv_lastDay");
		assertTrue(Shoe.shows(host, "textView_today_step", "" + steps));
	}

	// a second sync of the same hour merges the minutes read again without changing their steps, whatever the nickname
	@Test
	public void aSecondSyncOfTheSameHourKeepsTheStepsWhateverTheNickname() {
		Host host = Users.user("13800001606", "abc123");
		// A nickname is set first, so the merge is exercised with a non-default profile.
		host.tap("tab_me").tap("mil_me_setting").tap("rl_myInfo").tap("ll_me_nickname");
		host.type("et_me_setting_content", NICKNAME).tap("tv_me_setting_confirm");
		assertTrue(host.waitFor(10000, host.on(MeUserInfoSettingActivity.class)));
		assertEquals(NICKNAME, UserInfoEntityManager.find().getNickName());
		host.back().back();
		assertTrue(host.waitFor(10000, host.on(MainActivity.class)));
		// the insole holds minutes 00:00-00:04 of today
		assertTrue(Users.clockPast(host, 5));
		Date today = Shoe.today();
		Insole insole = Shoe.insole(6);
		int steps = Shoe.wear(insole, 3, 100, 0, 0);
		Users.bind(host, insole, false);
		Users.synced(host, 0);
		assertEquals(steps, DayDeviceDataManager.findByDate(today).getSteps());

		// two more minutes in the same hour; the sync reads the hour again and merges it with the stored one
		steps += Shoe.minutes(insole, 3, 2, 100, 0);
		Shoe.syncAgain(host);
		assertEquals(steps, DayDeviceDataManager.findByDate(today).getSteps());
		assertTrue(Shoe.shows(host, "textView_today_step", "" + steps));
	}

	/** The steps of the day the insole holds, as the app keeps them: fewer than 10 steps a minute count as none. */
	private static int kept(Insole insole, Date day) {
		int kept = 0;
		for (int s : insole.history().steps(day)) {
			// For example, the minutes 0, 9, 10 and 120 keep 0 + 0 + 10 + 120 = 130.
			kept += s < 10 ? 0 : s;
		}
		return kept;
	}

	private static String fetching(Date day) {
		// getMonth counts from 0, so 1 is added; getDate is the day of the month. Day 5 of the
		// first month gives "正在同步1月5日的数据".
		return "正在同步" + (day.getMonth() + 1) + "月" + day.getDate() + "日的数据";
	}

	/** The page as a WebView with the app's session cookie gets it. */
	private static String html(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// Sends the app's session cookie so the server serves the page for this user.
		c.setRequestProperty("cookie", "appSessionId=" + CustomConfig.INSTANCE.getAppSessionId());
		// The "\A" delimiter makes next() return the whole body; an empty body would throw
		// NoSuchElementException.
		Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
		String page = in.next();
		in.close();
		return page;
	}

	/** The alert codes of the achievement pages opened so far. */
	private static List<String> prompts(Host host) {
		List<String> codes = new ArrayList<String>();
		for (Intent i : host.opened()) {
			// The extra defaults to true, so only intents that say isSharePage=false are counted
			// as achievement pages.
			if (i.getComponent().getClassName().equals(HomePromptActivity.class.getName()) && !i.getBooleanExtra("isSharePage", true)) {
				codes.add(i.getStringExtra("alertCode"));
			}
		}
		return codes;
	}

	/** A condition: the server's download (asked through the app's own call, again after each answer) has the day with these steps. */
	private static Callable<Boolean> serverHas(final Host host, final Date day, final int steps) {
		final String date = TimeUtils.formatDay.format(day);
		// found holds -2 before any request, -1 while a request is in flight, and otherwise the
		// steps from the last answer. Each poll returns true on a match; otherwise it starts a new
		// request unless one is in flight. So a poll that sees an answer of 0 asks again, and the
		// poll after an answer equal to steps succeeds.
		final int[] found = { -2 };
		return new Callable<Boolean>() {
			public Boolean call() {
				if (found[0] == steps) {
					return true;
				}
				if (found[0] != -1) {
					found[0] = -1;
					DeviceLogic.downDeiceData2(date, date, new CommOkhttpCallBack<Object>() {
						@Override
						public void onSuccess(ResultEntity<Object> re, int reqCode) {
							JSONArray list = JSON.parseArray(String.valueOf(re.getData()));
							// An empty list counts as 0 steps; otherwise the steps are step_num
							// inside the snapshotJson of the first record.
							found[0] = list.isEmpty() ? 0
									: JSON.parseObject(list.getJSONObject(0).getString("snapshotJson")).getIntValue("step_num");
						}

						@Override
						public void onError() {
							// An error counts as 0, so the next poll asks again.
							found[0] = 0;
						}
					});
				}
				return false;
			}
		};
	}
}
