package com.jalmerel.shoespedometer.planintegralnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalmerel.db.base.bean.GPSRunningRecordEntity;
import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.db.base.model.GPSRunningRecordEntityManager;
import com.jalmerel.db.base.model.MyPointsEntityManager;
import com.jalmerel.db.base.model.ProfessionalPlanOfDayEntityManager;
import com.jalmerel.host.Host;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.shoespedometer.logic.Logic_net.HomeMainDataLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.ProTrainPlanLogic;
import com.jalmerel.shoespedometer.main.MainActivity;
import com.jalmerel.shoespedometer.runProfession.activity.Run5_Info_Activity;
import com.jalmerel.shoespedometer.runProfession.activity.RunProfessionActivity;
import com.jalmerel.shoespedometer.runProfession.activity.TrainPlanActivity;
import com.jalmerel.stubserver.StubServer;

/**
 * A 5 km low plan chosen for this week (saved locally and on the server), day 1 trained on a GPS route
 * for its points, the plan discarded. The map's clock (System.currentTimeMillis in gpsnew) is the host's looper clock,
 * the clock the location fixes come by.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.jalmerel.shoespedometer.gpsnew")
public class ProfessionalPlanTest {

	@Test
	public void fiveKmLowThisWeekDay1TrainedOnARouteThenDiscarded() {
		Host host = Plans.pointsTab("13800001911");
		Plans.choose(host, 0, 0);
		host.top(RunProfessionActivity.class);
		assertEquals("5公里", host.text("activity_run5_tvTitle"));
		assertEquals("初级", host.text("activity_run5_tvRank"));
		assertEquals("8周", host.text("activity_run5_tvObj1"));

		host.tap("activity_run5_tvBottom").tap("activity_plan_time_tvChoice1").tap("activity_plan_time_tvBottom");
		assertTrue(host.waitFor(10000, host.on(Run5_Info_Activity.class)));
		// saved here and on the server, from this Monday
		List<ProfessionalPlanOfDayEntity> days = ProfessionalPlanOfDayEntityManager.findAll();
		assertEquals(56, days.size());
		assertEquals("5A", days.get(0).getLevelStatus());
		Calendar c = Calendar.getInstance();
		int today = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		JSONObject plan = serverPlan(host);
		assertEquals("1000", plan.getString("planId"));
		assertEquals(days.get(0).getDate() + " 00:00:00", plan.getString("startDate"));
		// the start and end of the plan pop up; the day pager opens on today
		assertTrue(host.shows("5公里-初级"));
		host.tap("run5_plan_popuWindow_ok");
		assertEquals("第" + (today + 1), host.text("fragment_run5_info_tvDay1"));

		// day 1 from the week strip: trained on a route of 1.64 km
		host.tap("t1").waitMs(1000);	// the pager scrolls to the day (unless today is day 1)
		assertEquals("第1", host.text("fragment_run5_info_tvDay1"));
		assertEquals("快走1.6公里", host.text("fragment_run5_info_tvDistance"));
		assertEquals("去训练", host.text("activity_run5_info_tvBottom"));
		host.tap("activity_run5_info_tvBottom");
		host.top(GPSTrainingActivity.class);
		host.route(8, 205);
		run(host, 420);
		assertTrue(Double.parseDouble(host.text("tv_sum_distance")) >= 1.6);
		// the bound training service keeps the distance in its notification
		NotificationManager nm = (NotificationManager) host.top().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("运动距离：" + host.text("tv_sum_distance") + "km",
				shadowOf(nm).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		host.swipe("scrollButton").waitMs(1000).touch("scrollButton", 0.25f);
		assertTrue(host.shows("奖励4金币"));
		host.tap("tv_ok");
		assertTrue(host.waitFor(10000, host.on(Run5_Info_Activity.class)));
		assertEquals("4", host.text("tv_icon_success"));
		assertEquals("已完成", host.text("activity_run5_info_tvBottom"));
		assertEquals(1, ProfessionalPlanOfDayEntityManager.findAll().get(0).getStatusOfMission().intValue());
		assertEquals(4, MyPointsEntityManager.find().getMyPoints().intValue());
		assertEquals(3, serverPlan(host).getJSONArray("dayArr").getIntValue(0));
		// the run itself is uploaded and kept
		assertTrue(host.waitFor(10000, new Callable<Boolean>() {
			public Boolean call() {
				return GPSRunningRecordEntityManager.findAll().size() == 1 && GPSRunningRecordEntityManager.findAll().get(0).getIsUpdate() == 1;
			}
		}));

		// the Points tab shows the plan's progress and leads back to it
		host.waitMs(3500).tap("iv_back");
		host.top(MainActivity.class);
		((ListView) host.find("listView")).setSelection(Plans.row(host, "1000"));
		host.settle();
		assertEquals("1/39次", host.text("tv_plan_professional_number_of_time"));
		host.item("listView", Plans.row(host, "1000"));
		host.top(Run5_Info_Activity.class);

		// discarded: gone here and on the server; the Points tab offers a new plan
		host.tap("iv_menu").tap("menu_diss").tap("dialog_confirm");
		assertTrue(host.waitFor(10000, host.on(MainActivity.class)));
		assertTrue(ProfessionalPlanOfDayEntityManager.findAll().isEmpty());
		assertNull(serverPlan(host));
		Plans.row(host, "1001");
	}

	/** A trained day whose points claim the network lost: the points are claimed again on the day's page. */
	@Test
	public void aTrainedDaysClaimLostToTheNetworkIsClaimedAgain() {
		final Host host = dayOneTrained("13800001916");
		StubServer.outage("/tebuxin/mission/pro-train/getPoints.json", 1);
		host.tap("tv_ok");
		assertTrue(host.waitFor(10000, host.on(Run5_Info_Activity.class)));
		assertEquals("网络连接异常，请检查\n网络设置", host.text("tv_text"));
		assertEquals("领取积分（任务已完成）", host.text("activity_run5_info_tvBottom"));
		assertEquals(0, MyPointsEntityManager.find().getMyPoints().intValue());

		// a claim again that the network loses too leaves the day to claim
		StubServer.outage("/tebuxin/mission/pro-train/getPoints.json", 1);
		host.waitMs(3500).tap("activity_run5_info_tvBottom").waitMs(10000);
		assertEquals("领取积分（任务已完成）", host.text("activity_run5_info_tvBottom"));
		assertEquals(1, ProfessionalPlanOfDayEntityManager.findAll().get(0).getStatusOfGetFailure().intValue());

		host.tap("activity_run5_info_tvBottom");
		assertTrue(host.waitFor(10000, new Callable<Boolean>() {
			public Boolean call() {
				return host.text("activity_run5_info_tvBottom").equals("已完成");
			}
		}));
		assertEquals("4", host.text("tv_icon_success"));
		assertEquals(4, MyPointsEntityManager.find().getMyPoints().intValue());
		assertEquals(0, ProfessionalPlanOfDayEntityManager.findAll().get(0).getStatusOfGetFailure().intValue());
	}

	/** A trained run whose upload the network lost, uploaded by the retry: kept once, as uploaded. */
	@Test
	public void aRunUploadedByTheRetryIsKeptOnceAsUploaded() {
		final Host host = dayOneTrained("13800001919");
		// the points reply, which closes the screen, comes after the failed upload and its retry
		StubServer.slow("/tebuxin/mission/pro-train/getPoints.json", 7000);
		StubServer.outage(HomeMainDataLogic.UPLOAD_GPSRECORD2, 1);
		host.tap("tv_ok");
		assertTrue(host.waitFor(15000, new Callable<Boolean>() {
			public Boolean call() {
				return host.shows("上传失败，当前网络不佳");
			}
		}));
		host.tap("tv_no");
		assertTrue(host.waitFor(40000, host.on(Run5_Info_Activity.class)));
		List<GPSRunningRecordEntity> records = GPSRunningRecordEntityManager.findAll();
		assertEquals(1, records.size());
		assertEquals(1, records.get(0).getIsUpdate().intValue());
	}

	/** A plan from next Monday: kept on the phone only, its days still to come. */
	@Test
	public void aPlanForNextWeekIsKeptHereOnlyAndItsDaysAreToCome() {
		Host host = Plans.pointsTab("13800001914");
		Plans.choose(host, 0, 0);
		host.top(RunProfessionActivity.class);
		host.tap("activity_run5_tvBottom").tap("activity_plan_time_tvChoice2").tap("activity_plan_time_tvBottom");
		assertTrue(host.waitFor(10000, host.on(Run5_Info_Activity.class)));
		List<ProfessionalPlanOfDayEntity> days = ProfessionalPlanOfDayEntityManager.findAll();
		assertEquals(56, days.size());
		assertEquals("5A", days.get(0).getLevelStatus());
		Calendar monday = Calendar.getInstance();
		monday.add(Calendar.DATE, 7 - (monday.get(Calendar.DAY_OF_WEEK) + 5) % 7);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(monday.getTime()), days.get(0).getDate());
		assertNull(serverPlan(host));
		// the first day, a run, is still to come
		host.tap("run5_plan_popuWindow_ok").tap("t1");
		assertEquals("第1", host.text("fragment_run5_info_tvDay1"));
		assertEquals("即将开始", host.text("activity_run5_info_tvBottom"));
	}

	/** The plan's month table (menu "table"): a tap on the plan's first day opens that day. */
	@Test
	public void theMonthTableOpensADayOfThePlan() {
		Host host = Plans.pointsTab("13800001915");
		Plans.choose(host, 1, 0);
		host.top(RunProfessionActivity.class);
		host.tap("activity_run5_tvBottom").tap("activity_plan_time_tvChoice1").tap("activity_plan_time_tvBottom");
		assertTrue(host.waitFor(10000, host.on(Run5_Info_Activity.class)));
		ProfessionalPlanOfDayEntity first = ProfessionalPlanOfDayEntityManager.findAll().get(0);
		host.tap("run5_plan_popuWindow_ok").tap("iv_menu").tap("menu_table");
		host.top(TrainPlanActivity.class);
		String[] months = { "一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月" };
		assertEquals(months[first.getMonth() - 1], host.text("activity_train_plan_tvMonth"));

		// the first day (a Monday: the first column) in its row of the month
		View month = host.find("monthDateView");
		month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)));
		Calendar c = Calendar.getInstance();
		c.set(first.getYear(), first.getMonth() - 1, 1);
		int row = ((c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + first.getDayOfMonth() - 1) / 7;
		float x = month.getWidth() / 14f, y = month.getHeight() / 6 * (row + 0.5f);
		long t = SystemClock.uptimeMillis();
		month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		host.settle();
		assertTrue(host.waitFor(5000, host.on(Run5_Info_Activity.class)));
		assertEquals("第1", host.text("fragment_run5_info_tvDay1"));
	}

	static JSONObject serverPlan(Host host) {
		Object data = Plans.ask(host, new Plans.Request() {
			public void send(CommOkhttpCallBack<Object> callback) {
				ProTrainPlanLogic.getProTrain2(callback);
			}
		}).getData();
		return data == null ? null : JSON.parseObject(data.toString());
	}

	/** A new user's 5 km low plan from this week, its day 1 trained on a route of 1.64 km and stopped: the reward dialog. */
	static Host dayOneTrained(String phone) {
		Host host = Plans.pointsTab(phone);
		Plans.choose(host, 0, 0);
		host.top(RunProfessionActivity.class);
		host.tap("activity_run5_tvBottom").tap("activity_plan_time_tvChoice1").tap("activity_plan_time_tvBottom");
		assertTrue(host.waitFor(10000, host.on(Run5_Info_Activity.class)));
		host.tap("run5_plan_popuWindow_ok").tap("t1").tap("activity_run5_info_tvBottom");
		host.top(GPSTrainingActivity.class);
		host.route(8, 205);
		run(host, 420);
		host.swipe("scrollButton").waitMs(1000).touch("scrollButton", 0.25f);
		return host;
	}

	/** Lets {@code seconds} of the phone's time pass quickly (a location fix every 2 s of it). */
	static void run(Host host, int seconds) {
		for (int i = 0; i < seconds * 2; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		host.settle();
	}
}
