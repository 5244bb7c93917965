package com.jalmerel.shoespedometer.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.shoespedometer.find.groupdetail.CreateGroupActivity;
import com.jalmerel.shoespedometer.find.groupdetail.GroupDetailActivity;
import com.jalmerel.shoespedometer.find.groupdetail.GroupMainActivity;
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
}
