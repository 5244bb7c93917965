package com.jalmerel.shoespedometer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.jalmerel.db.base.bean.TimesDataEntity;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.host.insole.Insole;
import com.jalmerel.shoespedometer.utils.DateUtils;
import com.jalmerel.shoespedometer.view.HistogramView;
import com.jalmerel.shoespedometer_tebuxin.R;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The day synced from the shoe in RecordActivity: the day page lists the walk and the run, the run's detail shows
 * its cadence and shares to WeChat, the week page adds up the days since Monday, the month page those of the month.
 * The insole holds the first ten minutes of today (the test waits for a clock past 00:10).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

	@After
	public void noWechat() {
		WXAPIFactory.setInstalledApp(null);
	}

	@Test
	public void theSyncedDayInRecordsRunDetailAndTheWeek() {
		Host host = Users.user("13800001602", "abc123");
		assertTrue(Users.clockPast(host, 10));
		Insole insole = Shoe.insole(2);
		int steps = Shoe.wear(insole, 6, 40, 4, 160);
		Users.bind(host, insole, false);
		Users.synced(host, 0);

		// The day page of today: totals, then the run above the walk (newest first); a weekly paper came in
		host.push("message", "{\"code\":5001}", "您的运动周报已生成");
		host.tap("fl_page_item");
		assertTrue(host.top() instanceof RecordActivity);
		assertEquals("1", host.text("textView_signNo"));
		assertEquals("今天", host.text("tv_day"));
		assertEquals("" + steps, host.text("text_walk"));
		assertEquals("4", host.text("text_time"));
		ListView rows = (ListView) host.find("lv_walk_detail");
		assertEquals(2, rows.getAdapter().getCount());
		TimesDataEntity run = row(rows, 0);
		TimesDataEntity walk = row(rows, 1);
		assertEquals(1, run.type);
		assertEquals(640, run.stepCount);
		assertEquals(0, walk.type);
		assertEquals(240, walk.stepCount);
		// a tap on the walk opens its detail
		host.item("lv_walk_detail", 1);
		View shown = rows.getChildAt(1 - rows.getFirstVisiblePosition());
		assertEquals(View.VISIBLE, shown.findViewById(shown.getResources().getIdentifier("detail", "id", shown.getContext().getPackageName()))
				.getVisibility());

		// The run's detail: 640 steps in 00:06..00:09, i.e. over 4 minutes, 160 a minute at most and on average
		host.item("lv_walk_detail", 0);
		assertTrue(host.top() instanceof RunDetailActivity_slydu);
		assertEquals("640", host.text("tv_steps"));
		assertEquals("160", host.text("tv_avg_bupin"));
		assertEquals("160", host.text("tv_max_bupin"));
		assertEquals("80", host.text("tv_mid_bupin_show"));
		assertEquals("00:06", host.text("tv_start_time"));
		// shared to WeChat friends: without WeChat it fails, with it the share (a picture of the page) goes out
		host.tap("rl_share").tap("ll_shareWecaht").waitMs(200);
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		Map<String, String> wechat = new HashMap<String, String>();
		wechat.put("openid", "wx-1602");
		WXAPIFactory.setInstalledApp(wechat);
		host.tap("rl_share").tap("ll_shareWecaht").waitMs(200);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		host.tap("rl_back");
		assertTrue(host.top() instanceof RecordActivity);

		// the week page: this week from Monday, its days added up (the shoe has only today)
		host.tap("bt_title_week");
		Date monday = DateUtils.getfirst(new Date());
		Calendar sunday = Calendar.getInstance();
		sunday.setTime(monday);
		sunday.add(Calendar.DATE, 6);
		Calendar m = Calendar.getInstance();
		m.setTime(monday);
		assertEquals((m.get(Calendar.MONTH) + 1) + "月" + m.get(Calendar.DATE) + "日~" + (sunday.get(Calendar.MONTH) + 1) + "月"
				+ sunday.get(Calendar.DATE) + "日", host.text("tv_day"));
		assertEquals("" + steps, host.text("text_walk"));
		assertEquals("4分钟", host.text("week_walk_time"));

		// the month page: this month's days
		host.tap("bt_title_month");
		Calendar now = Calendar.getInstance();
		assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", host.text("tv_day"));
		assertEquals("" + steps, host.text("text_walk"));

		// the weekly papers
		host.tap("iv_right_weekspaper");
		assertEquals("WeeksPaperActivity", host.top().getClass().getSimpleName());
	}

	/** The month chart of a month over six calendar weeks (October 2023: 31 days from a Sunday) draws a bar for each of the 30 days the record screen hands it. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theMonthChartShowsEveryDayOfAMonthOverSixWeeks() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		HistogramView chart = new HistogramView(activity);
		chart.SetFlag(HistogramView.month_action_TAG);
		chart.setColor_1(R.color.theme_color_a);
		chart.setColor_2(R.color.theme_color_c);
		chart.SetData(Arrays.asList("10.01", "10.02", "10.09", "10.16", "10.23"));
		double[] days = new double[30];
		Arrays.fill(days, 5);
		chart.SetValues(days);
		Calendar first = Calendar.getInstance();
		first.clear();
		first.set(2023, Calendar.OCTOBER, 1);
		chart.setfirstdaybymonth(first);
		chart.layout(0, 0, 1080, 600);
		Bitmap b = Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(b));

		// the bars, counted along a row just above the baseline
		int bar = activity.getResources().getColor(R.color.theme_color_a);
		int y = (int) (600 - activity.getResources().getDimension(R.dimen.dimen_12_dip) * 1.2f) - 6;
		int bars = 0;
		for (int x = 0; x < b.getWidth(); x++) {
			if (b.getPixel(x, y) == bar && (x == 0 || b.getPixel(x - 1, y) != bar)) {
				bars++;
			}
		}
		assertEquals(30, bars);
	}

	private static TimesDataEntity row(ListView rows, int i) {
		return (TimesDataEntity) rows.getAdapter().getView(i, null, rows).getTag();
	}
}
