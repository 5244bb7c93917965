package com.jalmerel.shoespedometer.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.AdapterView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.Dictionary;
import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.shoespedometer.find.groupdetail.GroupDataActivity;
import com.jalmerel.shoespedometer.find.groupdetail.GroupDetailActivity;
import com.jalmerel.shoespedometer.find.groupdetail.GroupMainActivity;
import com.jalmerel.shoespedometer.logic.GroupDBLogic;
import com.jalmerel.shoespedometer_tebuxin.R;
import com.jalmerel.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GroupSearchTest {

	@Test
	public void aSearchOrAScanFindsAGroupToJoinItsRankListShowsBothAndTheUserCanLeave() throws Exception {
		Backend ned = Backend.register("13800020012", "pw", "Ned");
		String groupId = ned.call("/group/createGroup.htm", "name", "Night Owls", "talk", "we run late", "city", "杭州",
				"address", "Binjiang", "memList", "[]").getJSONObject("data").getString("groupId");
		Host host = Users.user("13800020011", "secret2");
		host.tap("tab_find").item("lv_find", 0).waitFor(5000, host.on(GroupMainActivity.class));
		host.tap("iv_public_search").tap("ll_search_group");

		host.type("et_input", "No Such Group").tap("iv_search");
		host.waitFor(5000, new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notFound_qun), ShadowToast.getTextOfLatestToast());

		host.type("et_input", "Night Owls").tap("iv_search");
		assertTrue(host.waitFor(5000, host.showing("tv_groupName")));
		assertTrue(host.shows("tv_groupName: Night Owls"));
		host.tap("tv_joinState").waitMs(1000);
		assertTrue(host.shows("tv_joinState: 等待审核"));
		String me = CustomConfig.INSTANCE.getUserId();
		assertTrue(ned.call("/group/queryAuditList.htm", "groupId", groupId).getJSONArray("data").toString().contains("\"" + me + "\""));

		// the owner lets the user in; the user.s groups show it, and its rank list shows both
		ned.call("/group/audit.htm", "groupId", groupId, "objUserId", me, "audit", "true");
		host.back().back().waitMs(500);
		host.item("lv_find", 0).waitFor(5000, host.on(GroupMainActivity.class));
		// the shown page lists the user's groups once the server's list is in (before, it lists every stored group)
		assertTrue(host.waitFor(5000, () -> GroupCreateTest.myGroups(host).equals(Arrays.asList("Night Owls"))));
		host.item("group_pager", 0).waitFor(5000, host.on(GroupDetailActivity.class));
		assertTrue(host.waitFor(5000, host.showing("nickname")));
		host.waitMs(1000);
		assertTrue(host.shows("nickname: u0011"));
		assertTrue(host.shows("nickname: Ned"));

		// the user leaves the group (confirmed)
		host.tap("iv_public_search").item("select_dialog_listview", 3).tap("tv_no").waitMs(1500);
		assertTrue(!ned.call("/group/queryMemberList.htm", "groupId", groupId).getJSONArray("data").toString().contains("\"" + me + "\""));

		// another group, found by scanning its QR code from the group home: the user asks to join
		Backend kim = Backend.register("13800020013", "pw", "Kim");
		JSONObject river = kim.call("/group/createGroup.htm", "name", "River Run", "talk", "by the river", "city", "杭州",
				"address", "Qiantang", "memList", "[]").getJSONObject("data");
		assertTrue(host.waitFor(5000, host.on(GroupMainActivity.class)));
		host.tap("iv_public_search").tap("ll_sao_yi_sao");
		host.scan(Backend.picture(river.getString("qrCodeUrl2")));
		assertTrue(host.waitFor(5000, host.on(QRCodeSearchActivity.class)));
		assertTrue(host.waitFor(5000, host.showing("tv_groupName")));
		assertTrue(host.shows("tv_groupName: River Run"));
		host.waitMs(1000);
		assertTrue(kim.call("/group/queryAuditList.htm", "groupId", river.getString("groupId")).getJSONArray("data").toString()
				.contains("\"" + me + "\""));

		// the QR code of a group since disbanded: the scanner says that no such group was found
		Backend ove = Backend.register("13800020017", "pw", "Ove");
		JSONObject gone = ove.call("/group/createGroup.htm", "name", "Gone Run", "talk", "no more", "city", "杭州", "address",
				"Qiantang", "memList", "[]").getJSONObject("data");
		android.graphics.Bitmap qr = Backend.picture(gone.getString("qrCodeUrl2"));
		ove.call("/group/disbandGroup.htm", "groupId", gone.getString("groupId"));
		host.back().waitFor(5000, host.on(GroupMainActivity.class));
		host.tap("iv_public_search").tap("ll_sao_yi_sao");
		host.scan(qr);
		assertTrue(host.waitFor(5000, host.showing("tv_capture_error")));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notFound_qun), host.text("tv_capture_error"));
	}

	@Test
	public void aHotGroupShowsItsDataWhereTheUserAsksToJoin() {
		Backend lia = Backend.register("13800020015", "pw", "Lia");
		String groupId = lia.call("/group/createGroup.htm", "name", "Lake Loop", "talk", "round the lake", "city", "杭州",
				"address", "Xihu", "memList", "[]").getJSONObject("data").getString("groupId");
		final Backend hal = Backend.register("13800020016", "pw", "Hal");
		JSONObject hill = hal.call("/group/createGroup.htm", "name", "Hill Climb", "talk", "up the hill", "city", "杭州",
				"address", "Xihu", "memList", "[]").getJSONObject("data");
		final Host host = Users.user("13800020014", "secret2");
		host.tap("tab_find").item("lv_find", 0).waitFor(5000, host.on(GroupMainActivity.class));
		assertTrue(host.waitFor(5000, new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return host.shows("tv_groupName: Lake Loop");
			}
		}));
		// the row of Lake Loop on the hot page, once the pager has turned to it (groups of other tests may be there); a
		// server reply that comes later builds the pages anew and turns the pager back, and the user taps the tab again
		final int[] row = {-1};
		assertTrue(host.waitFor(10000, () -> {
			ViewPager pager = (ViewPager) host.find("group_pager");
			if (pager.getCurrentItem() != 1) {
				host.tap("group_hotgroup");
			}
			AdapterView<?> list = Host.shownList(pager);
			row[0] = -1;
			for (int i = 0; pager.getScrollX() == pager.getWidth() && list != null && i < list.getCount(); i++) {
				row[0] = "Lake Loop".equals(((GroupEntity) list.getItemAtPosition(i)).getName()) ? i : row[0];
			}
			return row[0] >= 0;
		}));
		host.item("group_pager", row[0]).waitFor(5000, host.on(GroupDataActivity.class));
		assertTrue(host.shows("et_groupName: Lake Loop"));
		assertTrue(host.shows("et_groupTalk: round the lake"));
		host.tap("btn_join").waitMs(1500);
		assertTrue(host.shows("btn_join: " + RuntimeEnvironment.getApplication().getString(R.string.pleaseWaiting)));
		assertTrue(lia.call("/group/queryAuditList.htm", "groupId", groupId).getJSONArray("data").toString()
				.contains("\"" + CustomConfig.INSTANCE.getUserId() + "\""));

		// another hot group (in the local table, not applied to), found by scanning its QR code: the user asks to join
		host.back().waitFor(5000, host.on(GroupMainActivity.class));
		host.tap("iv_public_search").tap("ll_sao_yi_sao");
		host.scan(Backend.picture(hill.getString("qrCodeUrl2")));
		assertTrue(host.waitFor(5000, host.on(QRCodeSearchActivity.class)));
		final String hillId = hill.getString("groupId");
		assertTrue(host.waitFor(5000, new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return hal.call("/group/queryAuditList.htm", "groupId", hillId).getJSONArray("data").toString()
						.contains("\"" + CustomConfig.INSTANCE.getUserId() + "\"");
			}
		}));
	}

	// a join on the search screen that the server refuses (the group disbanded meanwhile): its message shows, the row
	// offers to join again, and no copy of the group is stored as joined or applied to
	@Test
	public void aJoinTheServerRefusesOnTheSearchScreenShowsItsMessageAndLeavesTheGroupUnjoined() {
		Backend ida = Backend.register("13800020019", "pw", "Ida");
		final String groupId = ida.call("/group/createGroup.htm", "name", "Dusk Dash", "talk", "at dusk", "city", "杭州",
				"address", "Gongshu", "memList", "[]").getJSONObject("data").getString("groupId");
		final Host host = Users.user("13800020018", "secret2");
		host.tap("tab_find").item("lv_find", 0).waitFor(5000, host.on(GroupMainActivity.class));
		host.tap("iv_public_search").tap("ll_search_group");
		host.type("et_input", "Dusk Dash").tap("iv_search");
		assertTrue(host.waitFor(5000, host.showing("tv_groupName")));
		assertTrue(host.shows("tv_groupName: Dusk Dash"));
		assertTrue(host.shows("tv_joinState: 加入"));

		ida.call("/group/disbandGroup.htm", "groupId", groupId);
		host.tap("tv_joinState");
		host.waitFor(5000, () -> "群不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertEquals("群不存在", ShadowToast.getTextOfLatestToast());
		assertTrue(host.waitFor(5000, () -> host.shows("tv_joinState: 加入")));
		// the group home's hot list may have stored the group before, as not applied to
		assertTrue(GroupDBLogic.getAllGroup().stream().noneMatch(g -> groupId.equals(g.getGroupId())
				&& g.getStatus() != Dictionary.GroupJoinStatus.no_apply.getValue()));
	}

	// a group found by scanning its QR code, whose join request meets a network failure: the row still offers to join,
	// and no copy of the group is stored as joined or applied to
	@Test
	public void aScannedGroupWhoseJoinRequestFailsIsLeftUnjoined() {
		Backend uma = Backend.register("13800020027", "pw", "Uma");
		JSONObject pier = uma.call("/group/createGroup.htm", "name", "Pier Pace", "talk", "along the pier", "city", "杭州",
				"address", "Xiacheng", "memList", "[]").getJSONObject("data");
		final String groupId = pier.getString("groupId");
		final Host host = Users.user("13800020028", "secret2");
		host.tap("tab_find").item("lv_find", 0).waitFor(5000, host.on(GroupMainActivity.class));
		StubServer.outage("/group/applyJoinGroup.htm", 1);
		host.tap("iv_public_search").tap("ll_sao_yi_sao");
		host.scan(Backend.picture(pier.getString("qrCodeUrl2")));
		assertTrue(host.waitFor(5000, host.on(QRCodeSearchActivity.class)));
		assertTrue(host.waitFor(5000, () -> "网络请求失败！".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
		host.waitMs(500);
		assertTrue(host.shows("tv_groupName: Pier Pace"));
		assertTrue(host.shows("tv_joinState: 加入"));
		assertTrue(GroupDBLogic.getAllGroup().stream().noneMatch(g -> groupId.equals(g.getGroupId())
				&& g.getStatus() != Dictionary.GroupJoinStatus.no_apply.getValue()));
		assertTrue(!uma.call("/group/queryAuditList.htm", "groupId", groupId).getJSONArray("data").toString()
				.contains("\"" + CustomConfig.INSTANCE.getUserId() + "\""));
	}
}
