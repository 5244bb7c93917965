/*
 * A new user walks with insole 1, binds it by its label, and checks the stored default device. The
 * Home tab then syncs the insole's day. The test compares the insole's per-minute steps with the
 * app's stored raw rows, minute by minute, through rows(). It also checks wear time, battery, the
 * sync message and the step count on screen. MODELS and rows are package-visible, so the other
 * tests in this package can use them.
 */
package com.jalmerel.shoespedometer.smartshoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalmerel.db.base.bean.BaseRawData;
import com.jalmerel.db.base.bean.MyDevice;
import com.jalmerel.db.base.model.BaseRawDataManager;
import com.jalmerel.db.base.model.MyDeviceDailyDataManager;
import com.jalmerel.db.base.model.MyDeviceManager;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.host.insole.Insole;
import com.jalmerel.shoespedometer.home.HomePromptActivity;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.logic.Logic_net.DeviceLogic;
import com.jalmerel.shoespedometer.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * The Shoes tab as a new user drives it: bind the stand-in insole by the code on its label (server check, BLE
 * connection, the shoe model from the server), its day synced and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoesTabTest {

	@Test
	public void aNewUserBindsTheInsoleByItsLabelAndItsDayIsSynced() {
		final Host host = Users.registered("13800001701", "secret1");
		// a new insole, worn for a short walk (played four times faster)
		final Insole insole = host.insole().setPace(4);
		insole.history().clear();
		insole.motion().walk(15);
		// The walk is played out before the bind, so the steps are already in the insole's history
		// when the sync runs.
		assertTrue(host.waitFor(10000, new Callable<Boolean>() {
			public Boolean call() {
				return !insole.motion().isMoving();
			}
		}));
		Users.bind(host, insole, false);

		MyDevice shoe = MyDeviceManager.findByIsDefault(true);
		assertEquals(Insole.DEFAULT_ADDRESS, shoe.getMacId());
		assertEquals("ICW01-100046", shoe.getNickName());
		assertEquals("智能跑鞋 轻风", shoe.getShoesName());
		assertTrue(host.shows("tv_devName: 智能跑鞋 轻风"));

		// the home tab, shown again, syncs the insole's day as soon as the link to the default shoe is up
		host.tap("tab_home");
		// The default device's update time at bind; a later one is how the test sees that the sync
		// finished, within 90 s.
		final long bound = shoe.getUpdateTime().getTime();
		assertTrue(host.waitFor(90000, new Callable<Boolean>() {
			public Boolean call() {
				return MyDeviceManager.findByIsDefault(true).getUpdateTime().getTime() > bound;
			}
		}));
		Date today = new Date();
		int[] held = insole.history().steps(today);
		int[] rows = rows(today);
		int total = 0;
		int worn = 0;
		for (int i = 0; i < 1440; i++) {
			// Worked example: a minute with 7 steps is expected as 0, and one with 12 as 12.
			int kept = held[i] < 10 ? 0 : held[i];	// fewer than 10 steps a minute count as none
			// Only the remainder left after these three moduli is compared with the steps, so any
			// higher part of the stored minute value is ignored.
			assertEquals("minute " + i, kept, rows[i] % 100000 % 2000 % 1000);
			total += kept;
			// A minute with 5 steps adds 0 to the total but 1 to worn, so worn can count more
			// minutes than the total shows steps.
			worn += held[i] > 0 ? 1 : 0;	// but the shoe was worn
		}
		// walk(15) makes 30 steps; at least 20 must survive the cut of minutes under 10 steps.
		assertTrue(total >= 20);
		// The app's wear time for the day must equal the minutes that had any step at all.
		assertEquals(Integer.valueOf(worn), MyDeviceDailyDataManager.find(new Date(TimeUtils.dayMillSecond(today)),
				shoe.getDeviceId()).getUseTime());
		assertEquals("100", MyDeviceManager.findByIsDefault(true).getBattery());
		// The prompt may or may not open, so it is closed only when it is on top.
		if (host.top() instanceof HomePromptActivity) {
			host.back();	// the day's prompt after a sync
		}
		assertTrue(host.shows("textView_top: 同步成功"));
		final String steps = "textView_today_step: " + total;	// counted up on screen
		// The on-screen count climbs over time, so the final total is waited for up to 5 s.
		assertTrue(host.waitFor(5000, new Callable<Boolean>() {
			public Boolean call() {
				return host.shows(steps);
			}
		}));
		// the Shoes tab, made again, shows the battery row of the shoe bound since
		assertTrue(host.tap("tab_shoes").isShowing("ll_power"));
	}

	/** the shoe models of the server's catalogue, in the order of its list */
	static final String[] MODELS = { "智能跑鞋 轻风", "智能跑鞋 疾速", "智能健步鞋 远行", "智能童鞋 小步" };

	/**
	 * Builds one day of 1440 per-minute values from all stored raw rows whose date falls on the
	 * same day of the year, matched on that field alone. Each row fills the 60 minutes of its
	 * hour. Minutes without a row stay 0, and a later row for the same hour overwrites an earlier
	 * one.
	 */
	static int[] rows(Date day) {
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		int[] mins = new int[1440];
		for (BaseRawData row : BaseRawDataManager.findAll()) {
			Calendar r = Calendar.getInstance();
			r.setTime(row.getDate());
			if (r.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)) {
				// Worked example: a row dated 14:xx fills minutes 840 to 899. Each row needs at
				// least 60 entries in mins, or the copy throws.
				System.arraycopy(row.mins, 0, mins, r.get(Calendar.HOUR_OF_DAY) * 60, 60);
			}
		}
		return mins;
	}
}
