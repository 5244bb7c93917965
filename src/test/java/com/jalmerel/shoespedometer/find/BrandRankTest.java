/*
 * Checks the brand step ranking reached from the second row of the Find list. Two users upload
 * today's steps through the backend: Bob has 987654 and Cat has 876543. The ranking must list Bob
 * with Cat directly after him, and show the host user with 0 steps. A like tapped on Bob's row
 * must then show on the row and in the server's rank list. The `rows` helper reads the rows the
 * list currently shows.
 */
package com.jalmerel.shoespedometer.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.shoespedometer_tebuxin.R;

@RunWith(RobolectricTestRunner.class)
public class BrandRankTest {

	@Test
	public void theBrandRankOrdersUsersByTheirUploadedStepsAndTakesLikes() {
		// Both uploads happen before the host user logs in, so the ranking is loaded with both
		// step counts already on the server.
		Backend cat = Backend.register("13800020043", "pw", "Cat").steps(LocalDate.now().toString(), 876543);
		Backend bob = Backend.register("13800020042", "pw", "Bob").steps(LocalDate.now().toString(), 987654);
		Host host = Users.user("13800020041", "secret2");
		host.tap("tab_find").item("lv_find", 1).waitFor(5000, host.showing("nickname"));
		// The extra second lets the rank list fill in after the first nickname appears.
		host.waitMs(1000);

		List<String> rows = rows((ListView) host.find("listView_ranklist_viewpager_day"));
		assertTrue(rows.toString(), rows.indexOf("Bob 987654") >= 0);
		// The check needs adjacency, not the first two places, since users from other tests may
		// also be on the ranking.
		assertEquals(rows.toString(), rows.indexOf("Bob 987654") + 1, rows.indexOf("Cat 876543"));
		assertTrue(host.shows("tv_step_number: 0"));

		// a like for Bob shows at once and on the server
		ListView day = (ListView) host.find("listView_ranklist_viewpager_day");
		// This maps a row index back to a child view by adding the header count and subtracting
		// the first visible position. Example: with one header and Bob at row 2 while scrolled to
		// the top, the child is 1 + 2 - 0 = 3.
		View bobRow = day.getChildAt(day.getHeaderViewsCount() + rows.indexOf("Bob 987654") - day.getFirstVisiblePosition());
		bobRow.findViewById(R.id.ly_good).performClick();
		host.waitMs(1500);
		assertEquals("1", ((TextView) bobRow.findViewById(R.id.good_num)).getText().toString());
		String list = bob.call("/brandRank/queryTodayStepNumRank.htm", "size", "50").getJSONObject("data").getJSONArray("rankList").toString();
		// `[^}]*` keeps the match inside Bob's own JSON object, so the like count of 1 must belong
		// to his user id.
		assertTrue(list.contains("\"nickName\":\"Bob\"") && list.matches(".*\"userId\":" + bob.userId + ",[^}]*\"likeNum\":1.*"));
		assertTrue(cat.userId.length() > 0);
	}

	/** "nickname steps" of each row shown. */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView name = (TextView) list.getChildAt(i).findViewById(R.id.nickname);
			TextView step = (TextView) list.getChildAt(i).findViewById(R.id.step);
			if (name != null && step != null) {
				rows.add(name.getText() + " " + step.getText());
			}
		}
		return rows;
	}
}
