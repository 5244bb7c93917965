/*
 * Shared helpers that put a Host into the states the plan tests need. They cover a registered user
 * on a loaded Points tab, a list row found by mission type, a professional plan picked by distance
 * and level, a day of insole steps synced on the Home tab, and a blocking call for the app's own
 * server requests. Each helper waits on the host and fails with an AssertionError when the state
 * doesn't come; most failures list the screen's texts.
 */
package com.jalmerel.shoespedometer.planintegralnew;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

import android.widget.ListView;
import android.widget.TextView;

import com.jalmerel.db.base.bean.MyDevice;
import com.jalmerel.db.base.bean.PlanIntegralNewHomeDataEntity;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;

/** Test fixture of the Points tab and the professional plans, driven through the start. */
public final class Plans {

	private Plans() {
	}

	/** A new user on the Points tab, its missions and points loaded from the server. */
	static Host pointsTab(String phone) {
		final Host host = Users.registered(phone, "plan123");
		host.tap("tab_points");
		if (!host.waitFor(10000, new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) host.find("listView")).getCount() > 1;
			}
		})) {
			throw new AssertionError("no missions: " + host.texts());
		}
		return host;
	}

	/** The row of the Points tab's list whose type (mission type, "1000" plan, "1001" add a plan) is this. */
	static int row(Host host, String type) {
		ListView list = (ListView) host.find("listView");
		for (int i = 0; i < list.getCount(); i++) {
			// Every row's item is a PlanIntegralNewHomeDataEntity; the first row of a matching
			// type is returned.
			if (type.equals(((PlanIntegralNewHomeDataEntity) list.getItemAtPosition(i)).getType())) {
				return i;
			}
		}
		throw new AssertionError("no row of type " + type + ": " + host.texts());
	}

	/** From the Points tab: add a plan, distance (0 5 km ... 3 full), level (0 low ... 2 high): the plan's overview. */
	static void choose(Host host, int distance, int level) {
		host.item("listView", row(host, "1001"));
		host.tap("ll_go_add_professional_plan_linearLayout");
		assertTrue(host.waitFor(10000, host.on(ChooseProfessionalPlanActivity.class)));
		// Two taps on the same list id: the distance row, then the level row of the list that
		// follows.
		host.item("listView", distance).item("listView", level);
	}

	/**
	 * On the Home tab: the stand-in insole holds today from 00:00 (walkMinutes of walkSteps steps each, then
	 * runMinutes of runSteps each) and becomes the user's shoe as the binding stores it; the Home tab syncs the day.
	 */
	public static void syncedDay(final Host host, int walkMinutes, int walkSteps, int runMinutes, int runSteps) {
		host.insole().history().clear();
		// The minutes are written from 00:00 today, so the clock must already be past their end;
		// otherwise some entries would lie in the future.
		assertTrue(Users.clockPast(host, walkMinutes + runMinutes));
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		for (int i = 0; i < walkMinutes + runMinutes; i++) {
			// Minute i carries walking steps for the first walkMinutes and running steps after
			// that. For example, (10, 100, 10, 160) gives minutes 0–9 with 100 walking steps and
			// minutes 10–19 with 160 running steps, 2600 steps in all.
			host.insole().history().addLive(c.getTime(), i < walkMinutes ? walkSteps : 0, i < walkMinutes ? 0 : runSteps);
			c.add(Calendar.MINUTE, 1);
		}
		// A stored default device carrying the insole's address is what the Home tab's sync is
		// given to read from.
		MyDevice d = new MyDevice();
		d.setDeviceId(1);
		d.setMacId(host.insole().getAddress());
		d.setChip("ICW01");
		d.setIsDefault(true);
		d.setUpdateTime(new Date());
		d.setUploadTime(d.getUpdateTime());
		d.setDeviceUploadTime(d.getUpdateTime());
		ArrayList<MyDevice> devices = new ArrayList<MyDevice>();
		devices.add(d);
		MyApp.deviceDBUtil.saveDevices(devices);
		Users.synced(host, 0);
	}


	/** What the server answers to one of the app's own requests (the callback's result), waited for. */
	static ResultEntity<Object> ask(Host host, Request request) {
		// A one-element array lets the anonymous callback hand its result out. An error stores a
		// string, which ends the wait but fails the ResultEntity check below.
		final Object[] got = new Object[1];
		request.send(new CommOkhttpCallBack<Object>() {
			@Override
			public void onSuccess(ResultEntity<Object> re, int reqCode) {
				got[0] = re;
			}

			@Override
			public void onError() {
				got[0] = "error";
			}
		});
		host.waitFor(10000, new Callable<Boolean>() {
			public Boolean call() {
				return got[0] != null;
			}
		});
		// This also fails when nothing arrived within the 10 s, because the wait's own result is
		// not checked.
		if (!(got[0] instanceof ResultEntity)) {
			throw new AssertionError("no answer from the server");
		}
		@SuppressWarnings("unchecked")
		ResultEntity<Object> re = (ResultEntity<Object>) got[0];
		return re;
	}

	/**
	 * Wraps the one app call that ask makes with its callback, so each test chooses its own
	 * request.
	 */
	interface Request {
		void send(CommOkhttpCallBack<Object> callback);
	}
}
