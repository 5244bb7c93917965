/*
 * Drives pushes through a signed-in user and checks where each one lands, chosen by the code in
 * its JSON payload. Code 5001 stores a count row, badges the home tab and posts a notification
 * opening WeeksPaperActivity. Codes 6001 and 1006 each fill the chat conversation named by that
 * code, and 1006 also stores a group row and posts a notification. A second account first creates
 * a real group on the backend, and the 1006 payload carries its id. Last, the record screen's
 * weekly-report button opens the report page, whose URL carries the user id and whose opening
 * empties the count rows.
 */
package com.jalmerel.shoespedometer.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.TextMessageBody;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.model.GroupJpushCodeEntity_1006Manager;
import com.jalmerel.db.base.model.WeekPaperCountEntityManager;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.shoespedometer.home.RecordActivity;
import com.jalmerel.shoespedometer.wxshare.WeeksPaperActivity;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Test
	public void pushesLandByTheirCodeAndTheWeeklyReportOpens() {
		// The group must exist on the backend before the push names it, so its id is taken from
		// the create call's data.
		Backend gus = Backend.register("13800020052", "pw", "Gus");
		String groupId = gus.call("/group/createGroup.htm", "name", "Hill Climbers", "talk", "up", "city", "杭州",
				"address", "Laoheshan", "memList", "[]").getJSONObject("data").getString("groupId");
		Host host = Users.user("13800020051", "secret2");
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

		// a weekly report: a row to count, the home tab's badge, a notification that opens the report
		host.push("message", "{\"code\":5001}", "您的运动周报已生成");
		assertTrue(host.waitFor(3000, host.showing("tv_tab_sign")));
		assertTrue(host.shows("tv_tab_sign: 1"));
		assertEquals(1, WeekPaperCountEntityManager.findAll().size());
		// Notifications are looked up by an id equal to the push code.
		Notification report = shadowOf(nm).getNotification(5001);
		assertNotNull(report);
		assertEquals(WeeksPaperActivity.class.getName(), shadowOf(report.contentIntent).getSavedIntent().getComponent().getClassName());

		// a tip and a group message go to their own conversations
		host.push("message", "{\"code\":6001}", "多喝水");
		host.push("message", "{\"code\":1006,\"groupId\":\"" + groupId + "\"}", "圈子活动开始了");
		// Only the later 1006 push is waited for; the 6001 conversation is read right after it.
		assertTrue(host.waitFor(5000, new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return EMChatManager.getInstance().getConversation("1006").getAllMessages().size() > 0;
			}
		}));
		EMConversation tips = EMChatManager.getInstance().getConversation("6001");
		assertEquals("多喝水", ((TextMessageBody) tips.getLastMessage().getBody()).getMessage());
		EMConversation group = EMChatManager.getInstance().getConversation("1006");
		assertEquals(1, group.getUnreadMsgCount());
		assertEquals(1, GroupJpushCodeEntity_1006Manager.findAll().size());
		assertNotNull(shadowOf(nm).getNotification(1006));

		// the day's record opens the weekly report page, which clears the count
		host.tap("fl_page_item").waitFor(3000, host.on(RecordActivity.class));
		host.tap("iv_right_weekspaper").waitFor(3000, host.on(WeeksPaperActivity.class));
		String url = shadowOf((WebView) host.find("webView_weeks_paper")).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/app-pages/report/report-weeklist.htm?userId=" + CustomConfig.INSTANCE.getUserId()));
		// Opening the report page has emptied the table that fed the badge count of 1.
		assertEquals(0, WeekPaperCountEntityManager.findAll().size());
	}
}
