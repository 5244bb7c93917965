/*
 * Exercises group management through the UI and the backend together. One test creates a group
 * through the form and has a second user find it and apply. The owner approves her from the
 * members screen, sees both on the rank list, then removes her. Another invites an accepted
 * friend. A third ranks a member in a weekly contest and opens her score and the contest page.
 * Server state set through `Backend` is checked against what the screens show, and `myGroups` and
 * `adminMenu` are shared with `GroupSearchTest`.
 */
package com.jalmerel.shoespedometer.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.shoespedometer.find.groupdetail.CreateGroupActivity;
import com.jalmerel.shoespedometer.find.groupdetail.DetailActivity;
import com.jalmerel.shoespedometer.find.groupdetail.GroupDetailActivity;
import com.jalmerel.shoespedometer.find.groupdetail.GroupMainActivity;
import com.jalmerel.shoespedometer.find.groupdetail.GroupSettingWithAdminActivity;
import com.jalmerel.shoespedometer.find.groupdetail.InviteFriendsToGroupActivity;
import com.jalmerel.shoespedometer_tebuxin.R;

@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest {

	/**
	 * Group creation needs a name: submitting without one toasts and keeps the form. After that
	 * come the join request push, approval, the rank list and removal.
	 */
	@Test
	public void aCreatedGroupTakesAJoinerAfterAuditRanksBothAndKicksOut() throws Exception {
		Backend bea = Backend.register("13800020002", "pw", "Bea");
		Host host = Users.user("13800020001", "secret2");
		host.tap("tab_find").item("lv_find", 0).waitFor(5000, host.on(GroupMainActivity.class));
		host.tap("iv_public_search").tap("ll_create_group");
		// The avatar comes from the camera option, fed a portrait picture.
		host.tap("imageView_group_head").tap("button_paizhao").photo(Pictures.portrait());
		host.type("editText_group_jieshao", "we run at dawn").tap("tv_public_text");
		// no name: the form stays
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.group_name), ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof CreateGroupActivity);
		host.type("editText_group_name", "Dawn Runners");
		// The address is entered on its own screen, confirmed with `tv_public_text`. The second
		// tap of `tv_public_text` then submits the whole form.
		host.tap("rl_judian").type("et_address", "West Lake").tap("tv_public_text");
		host.tap("tv_public_text");
		assertTrue(host.waitFor(10000, () -> host.top() instanceof GroupMainActivity && myGroups(host).equals(Arrays.asList("Dawn Runners"))));

		// another user finds it by search and asks to join; the server pushes the request to its owner
		JSONObject group = bea.call("/group/searchGroup.htm", "searchStr", "Dawn").getJSONArray("data").getJSONObject(0);
		String groupId = group.getString("groupId");
		bea.call("/group/applyJoinGroup.htm", "groupId", groupId);
		// The push has code 1001, the same id the app gives its notification, which is checked
		// below.
		host.push("message", "{\"code\":1001,\"groupId\":\"" + groupId + "\",\"timestamp\":0}", "Bea 申请加入 Dawn Runners");
		// the list shows the request on the group once the server's list of the user's groups is in again
		assertTrue(host.waitFor(5000, () -> host.isShowing("textView_signNo_adapter") && myGroups(host).equals(Arrays.asList("Dawn Runners"))));
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(nm).getNotification(1001));

		// the owner lets her in from the group's members screen
		host.item("group_pager", 0).waitFor(5000, host.on(GroupDetailActivity.class));
		// The first entry of the admin menu opens the members screen, where `rl_audit` leads to
		// the pending requests.
		adminMenu(host).item("select_dialog_listview", 0);
		host.waitFor(5000, host.showing("rl_audit"));
		host.tap("rl_audit");
		assertTrue(host.waitFor(5000, host.showing("tv_pass")));
		host.tap("tv_pass");
		assertTrue(host.waitFor(5000, () -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
		// After approval, Bea's own group list on the server includes the group.
		assertTrue(bea.call("/group/queryMyGroupList.htm").getJSONArray("data").toString().contains("Dawn Runners"));

		// both on the group's rank list
		host.back().back();
		assertTrue(host.waitFor(5000, () -> host.top() instanceof GroupMainActivity && myGroups(host).equals(Arrays.asList("Dawn Runners"))));
		host.item("group_pager", 0).waitFor(5000, host.on(GroupDetailActivity.class));
		assertTrue(host.waitFor(5000, () -> host.shows("nickname: u0001") && host.shows("nickname: Bea")));

		// the owner takes her out again (edit, pick, done)
		adminMenu(host).item("select_dialog_listview", 0);
		host.waitFor(5000, host.showing("btn_edit"));
		assertTrue(host.waitFor(5000, () -> host.shows("tv_nickname: Bea")));
		// The first `btn_edit` enters edit mode, `iv_delContacts` picks Bea, and the second
		// `btn_edit` ends it. The server is polled until Bea's groups no longer include this one.
		host.tap("btn_edit").tap("iv_delContacts").tap("btn_edit");
		assertTrue(host.waitFor(5000, () -> !bea.call("/group/queryMyGroupList.htm").getJSONArray("data").toString().contains("Dawn Runners")));
	}

	@Test
	public void theOwnerInvitesAFriendIntoHisGroup() {
		Backend joy = Backend.register("13800020004", "pw", "Joy");
		Host host = Users.user("13800020003", "secret2");
		String session = CustomConfig.INSTANCE.getAppSessionId();
		joy.call("/friend/addFriend.htm", "toUserId", CustomConfig.INSTANCE.getUserId(), "sayHello", "hi");
		Backend.post(session, "/friend/audit.htm", "toUserId", joy.userId, "audit", "true");
		Backend.post(session, "/group/createGroup.htm", "name", "Sky Team", "talk", "up high", "city", "杭州",
				"address", "Gudang", "memList", "[]");
		host.tap("tab_find").item("lv_find", 0).waitFor(5000, host.on(GroupMainActivity.class));
		assertTrue(host.waitFor(5000, () -> myGroups(host).equals(Arrays.asList("Sky Team"))));
		host.item("group_pager", 0).waitFor(5000, host.on(GroupDetailActivity.class));
		adminMenu(host).item("select_dialog_listview", 0);
		host.waitFor(5000, host.showing("btn_edit"));

		// the owner adds his friend from the members screen
		host.tap("tv_public_text").waitFor(5000, host.on(InviteFriendsToGroupActivity.class));
		assertTrue(host.waitFor(5000, () -> host.shows("tv_nickname: Joy")));
		// On the invite screen, `iv_delContacts` picks Joy, and the confirm label counts the
		// picks.
		host.tap("iv_delContacts");
		assertTrue(host.shows("tv_public_text: 确定(1)"));
		// Confirming returns to the admin's members screen, which must now list Joy, and Joy's
		// server groups must include the group.
		host.tap("tv_public_text").waitFor(5000, host.on(GroupSettingWithAdminActivity.class));
		assertTrue(host.waitFor(5000, () -> host.shows("tv_nickname: Joy")));
		assertTrue(joy.call("/group/queryMyGroupList.htm").getJSONArray("data").toString().contains("Sky Team"));
	}

	@Test
	public void theGroupsWeeklyContestRanksItsMembersAndOpensAScore() {
		Backend amy = Backend.register("13800020006", "pw", "Amy").steps(LocalDate.now().toString(), 4321);
		Host host = Users.user("13800020005", "secret2");
		String session = CustomConfig.INSTANCE.getAppSessionId();
		String groupId = Backend.post(session, "/group/createGroup.htm", "name", "Week Racers", "talk", "every week", "city",
				"杭州", "address", "Jiangbei", "memList", "[]").getJSONObject("data").getString("groupId");
		amy.call("/group/applyJoinGroup.htm", "groupId", groupId);
		Backend.post(session, "/group/audit.htm", "groupId", groupId, "objUserId", amy.userId, "audit", "true");
		host.tap("tab_find").item("lv_find", 0).waitFor(5000, host.on(GroupMainActivity.class));
		assertTrue(host.waitFor(5000, () -> myGroups(host).equals(Arrays.asList("Week Racers"))));
		host.item("group_pager", 0).waitFor(5000, host.on(GroupDetailActivity.class));

		// the group has a contest this week: its ranking shows, Amy first with a point a hundred steps
		assertTrue(host.waitFor(5000, () -> host.shows("tv_tab_ranklist: 活动排行") && host.shows("nickname: Amy") && host.texts().contains("step: 43")));
		// Item 1 of `listView` opens Amy's score page, whose address must carry her user id and
		// rank 1.
		host.item("listView", 1).waitFor(3000, host.on(DetailActivity.class));
		String score = shadowOf((WebView) host.find("webView")).getLastLoadedUrl();
		assertTrue(score, score.matches("https://.*/app-pages/group/score-detail\\.htm\\?hdId=\\d+&userId=" + amy.userId + "&rank=1"));

		// the contest's own page, on the activity tab
		host.back().tap("tv_tab_activity");
		String page = shadowOf((WebView) host.find("webView")).getLastLoadedUrl();
		// The contest page's address is checked in its exact form, including the doubled "&&"
		// before userId.
		assertTrue(page, page.endsWith("/app-pages/group/activety.html?groupId=" + groupId + "&&userId=" + CustomConfig.INSTANCE.getUserId()));
	}

	/** The groups on the list of the shown page of the groups pager (the list that item taps: the user's groups), in their order. */
	static List<String> myGroups(Host host) {
		AdapterView<?> list = Host.shownList((ViewGroup) host.find("group_pager"));
		List<String> names = new ArrayList<String>();
		for (int i = 0; list != null && i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_groupName)).getText().toString());
		}
		return names;
	}

	/**
	 * Opens the group screen's menu once the screen has the member list that makes the user the group's admin
	 * (the menu then offers to disband the group); a menu opened before that is closed again.
	 */
	private static Host adminMenu(Host host) {
		String disband = RuntimeEnvironment.getApplication().getString(R.string.soc_disband_group);
		assertTrue(host.waitFor(5000, () -> {
			host.tap("iv_public_search");
			if (host.shows(disband)) {
				return true;
			}
			host.back();
			return false;
		}));
		return host;
	}
}
