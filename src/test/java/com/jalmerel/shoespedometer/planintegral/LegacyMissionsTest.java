package com.jalmerel.shoespedometer.planintegral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmerel.db.base.bean.MyPlayingPlanInfoEntity;
import com.jalmerel.db.base.model.MyPlayingPlanInfoEntityManager;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.shoespedometer.main.MainActivity;
import com.jalmerel.shoespedometer.planintegralnew.Plans;
import com.jalmerel.shoespedometer_base.R;
import com.jalmerel.stubserver.StubServer;

/**
 * The older missions (the Points tab of the other brands; their logic also serves the Home tab's sync): a
 * template joined on its detail page, its progress after a day synced on the Home tab (the insole holds the first 40
 * minutes of today: the test waits for a clock past 00:40), the mission removed.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyMissionsTest {

	@Test
	public void aJoinedMissionShowsTheSyncedDayAndIsRemoved() throws Exception {
		final Host host = Users.registered("13800001913", "plan123");
		host.launch(new Intent(host.top(), AddPlanActivity_B.class));
		assertTrue(host.waitFor(10000, new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) host.find("listView")).getCount() > 0;
			}
		}));
		// the first template: 6000 steps a day, 3 days in a row
		host.item("listView", 0);
		host.top(TaskDetailActivity.class);
		host.tap("tv_join_plan");
		assertTrue(host.waitFor(10000, host.on(MainActivity.class)));
		final MyPlayingPlanInfoEntity joined = MyPlayingPlanInfoEntityManager.findByMissionId("11");
		assertEquals(1, joined.getStatus().intValue());

		// the shoe holds 40 minutes of running (160 steps each) today; the Home tab syncs it
		Plans.syncedDay(host, 0, 0, 40, 160);

		Intent detail = new Intent(host.top(), TaskDetailActivity.class);
		detail.putExtra("myPlayingPlan", MyPlayingPlanInfoEntityManager.findByMissionId("11"));
		host.launch(detail);
		assertEquals("1/3天", ((TextView) host.find("tv_complete_detail")).getText().toString());

		// removed here and on the server
		host.tap("iv_delete").tap("tv_ok");
		assertTrue(host.waitFor(10000, host.on(MainActivity.class)));
		assertNull(MyPlayingPlanInfoEntityManager.findByMissionId("11"));
	}

	@Test
	public void withNoMissionJoinedTheTabStillOffersToAddOne() {
		Host host = Users.registered("13800001917", "plan123");
		// the mission templates do not come (the service is down): nothing is joined
		StubServer.outage("/mission/loadMissionList.htm", 1);
		pointsTab(host);
		host.waitMs(2000);
		assertEquals(1, ((ListView) host.find("listView")).getCount());
		host.tap("tv_button_bottom");
		assertTrue(host.waitFor(10000, host.on(AddPlanActivity_B.class)));
	}

	@Test
	public void aClaimAnsweredAfterTheTabIsGoneLeavesTheMissionToClaim() {
		final Host host = Users.registered("13800001918", "plan123");
		pointsTab(host);
		// the three daily missions and the add row
		assertTrue(host.waitFor(10000, new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) host.find("listView")).getCount() == 4;
			}
		}));
		// a day with steps completes the daily one
		Plans.syncedDay(host, 10, 100, 0, 0);
		host.tap("tab_points");
		assertEquals(2, MyPlayingPlanInfoEntityManager.findByMissionId("1").getStatus().intValue());

		// its claim fails on the network, and the answer comes when the tab has left its screen
		StubServer.outage("/mission/getPoints.htm", 1);
		FragmentManager fm = host.top(MainActivity.class).getSupportFragmentManager();
		Fragment tab = fm.findFragmentByTag("main_tab_" + MainActivity.TAB_POINTS);
		((ListView) host.find("listView")).getChildAt(0).findViewById(R.id.tv_finish_plan).performClick();
		fm.beginTransaction().remove(tab).commitNow();
		host.waitMs(3000);
		assertEquals(2, MyPlayingPlanInfoEntityManager.findByMissionId("1").getStatus().intValue());
	}

	/** The Points tab as the other brands have it: the older missions in the tab's place. */
	static void pointsTab(Host host) {
		host.top(MainActivity.class).getSupportFragmentManager().beginTransaction()
				.add(R.id.fl_main_content, new PlanIntegralFragment(), "main_tab_" + MainActivity.TAB_POINTS).commitNow();
		host.tap("tab_points");
	}
}
