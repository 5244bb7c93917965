package com.jalmerel.shoespedometer.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.webkit.WebView;

import java.time.LocalDate;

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

	@Test
	public void aCreatedGroupTakesAJoinerAfterAuditRanksBothAndKicksOut() throws Exception {
		Backend bea = Backend.register("13800020002", "pw", "Bea");
		Host host = Users.user("13800020001", "secret2");
		host.tap("tab_find").item("lv_find", 0).waitFor(5000, host.on(GroupMainActivity.class));
		host.tap("iv_public_search").tap("ll_create_group");
		host.tap("imageView_group_head").tap("button_paizhao").photo(Pictures.portrait());
		host.type("editText_group_jieshao", "we run at dawn").tap("tv_public_text");
		// no name: the form stays
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.group_name), ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof CreateGroupActivity);
		host.type("editText_group_name", "Dawn Runners");
		host.tap("rl_judian").type("et_address", "West Lake").tap("tv_public_text");
		host.tap("tv_public_text");
		assertTrue(host.waitFor(10000, host.showing("tv_groupName")));
		assertTrue(host.shows("Dawn Runners"));

		// another user finds it by search and asks to join; the server pushes the request to its owner
		JSONObject group = bea.call("/group/searchGroup.htm", "searchStr", "Dawn").getJSONArray("data").getJSONObject(0);
		String groupId = group.getString("groupId");
		bea.call("/group/applyJoinGroup.htm", "groupId", groupId);
		host.push("message", "{\"code\":1001,\"groupId\":\"" + groupId + "\",\"timestamp\":0}", "Bea 申请加入 Dawn Runners");
		assertTrue(host.waitFor(5000, host.showing("textView_signNo_adapter")));
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(nm).getNotification(1001));

		// the owner lets her in from the group's members screen
		host.item("group_pager", 0).waitFor(5000, host.on(GroupDetailActivity.class));
		host.waitMs(1000).tap("iv_public_search").item("select_dialog_listview", 0);
		host.waitFor(5000, host.showing("rl_audit"));
		host.tap("rl_audit");
		assertTrue(host.waitFor(5000, host.showing("tv_pass")));
		host.tap("tv_pass").waitMs(1500);
		assertTrue(bea.call("/group/queryMyGroupList.htm").getJSONArray("data").toString().contains("Dawn Runners"));

		// both on the group's rank list
		host.back().back().waitFor(5000, host.on(GroupMainActivity.class));
		host.item("group_pager", 0).waitFor(5000, host.on(GroupDetailActivity.class));
		assertTrue(host.waitFor(5000, host.showing("nickname")));
		host.waitMs(1000);
		assertTrue(host.shows("nickname: u0001"));
		assertTrue(host.shows("nickname: Bea"));

		// the owner takes her out again (edit, pick, done)
		host.tap("iv_public_search").item("select_dialog_listview", 0);
		host.waitFor(5000, host.showing("btn_edit"));
		host.tap("btn_edit").tap("iv_delContacts").tap("btn_edit").waitMs(1500);
		assertTrue(!bea.call("/group/queryMyGroupList.htm").getJSONArray("data").toString().contains("Dawn Runners"));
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
		assertTrue(host.waitFor(5000, host.showing("tv_groupName")));
		host.item("group_pager", 0).waitFor(5000, host.on(GroupDetailActivity.class));
		host.waitMs(1000).tap("iv_public_search").item("select_dialog_listview", 0);
		host.waitFor(5000, host.showing("btn_edit"));

		// the owner adds his friend from the members screen
		host.tap("tv_public_text").waitFor(5000, host.on(InviteFriendsToGroupActivity.class));
		assertTrue(host.waitFor(5000, host.showing("tv_nickname")));
		assertTrue(host.shows("tv_nickname: Joy"));
		host.tap("iv_delContacts");
		assertTrue(host.shows("tv_public_text: 确定(1)"));
		host.tap("tv_public_text").waitFor(5000, host.on(GroupSettingWithAdminActivity.class));
		host.waitMs(1000);
		assertTrue(host.shows("tv_nickname: Joy"));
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
		assertTrue(host.waitFor(5000, host.showing("tv_groupName")));
		host.item("group_pager", 0).waitFor(5000, host.on(GroupDetailActivity.class));
		assertTrue(host.waitFor(5000, host.showing("nickname")));
		host.waitMs(1000);

		// the group has a contest this week: its ranking shows, Amy first with a point a hundred steps
		assertTrue(host.shows("tv_tab_ranklist: 活动排行"));
		assertTrue(host.shows("nickname: Amy"));
		assertTrue(host.shows("step: 43"));
		host.item("listView", 1).waitFor(3000, host.on(DetailActivity.class));
		String score = shadowOf((WebView) host.find("webView")).getLastLoadedUrl();
		assertTrue(score, score.matches("https://.*/app-pages/group/score-detail\\.htm\\?hdId=\\d+&userId=" + amy.userId + "&rank=1"));

		// the contest's own page, on the activity tab
		host.back().tap("tv_tab_activity");
		String page = shadowOf((WebView) host.find("webView")).getLastLoadedUrl();
		assertTrue(page, page.endsWith("/app-pages/group/activety.html?groupId=" + groupId + "&&userId=" + CustomConfig.INSTANCE.getUserId()));
	}
}
