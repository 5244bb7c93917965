package com.jalmerel.shoespedometer.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.easemob.chat.EMChatManager;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.model.MeMsgEntityManager;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.shoespedometer.find.groupdetail.FriendChatActivity;
import com.jalmerel.shoespedometer.find.groupdetail.PersonalHomepageActivity;
import com.jalmerel.shoespedometer.main.MainActivity;
import com.jalmerel.shoespedometer.me.MessageActivity;
import com.jalmerel.shoespedometer.me.NewFriendsActivity;
import com.jalmerel.shoespedometer_tebuxin.R;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	@Test
	public void aFriendRequestPushRaisesTheBadgeAndTheChatTellsSentFromReceivedMessages() {
		Backend bob = Backend.register("13800020022", "pw", "Bob");
		Host host = Users.user("13800020021", "secret2");
		bob.call("/friend/addFriend.htm", "toUserId", CustomConfig.INSTANCE.getUserId(), "sayHello", "hi");
		host.push("notification", "{\"code\":2001,\"userId\":" + bob.userId + "}", "Bob 请求添加您为好友");
		assertTrue(host.waitFor(3000, host.showing("tv_tab_sign")));
		assertTrue(host.shows("tv_tab_sign: 1"));
		assertEquals(1, MeMsgEntityManager.findAllByType(3).size());

		// the user opens the notification, takes Bob as a friend and writes to him from his home page
		host.push("opened", "{\"code\":2001,\"userId\":" + bob.userId + "}", "Bob 请求添加您为好友");
		assertTrue(host.top() instanceof NewFriendsActivity);
		host.waitFor(5000, host.showing("button_accept"));
		host.tap("button_accept").waitFor(5000, host.on(MainActivity.class));
		assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());

		// more friends: the list runs by the letters of their initials (pinyin, Latin), "#" last
		String session = CustomConfig.INSTANCE.getAppSessionId();
		String[][] others = {{"13800020023", "晚风骑行"}, {"13800020024", "7点跑团"}, {"13800020025", "江边慢跑"}};
		for (String[] other : others) {
			Backend friend = Backend.register(other[0], "pw", other[1]);
			friend.call("/friend/addFriend.htm", "toUserId", CustomConfig.INSTANCE.getUserId(), "sayHello", "hi");
			Backend.post(session, "/friend/audit.htm", "toUserId", friend.userId, "audit", "true");
		}
		List<String> letters = Arrays.asList("tv_hint: B", "tv_nickname: Bob", "tv_hint: J", "tv_nickname: 江边慢跑",
				"tv_hint: W", "tv_nickname: 晚风骑行", "tv_hint: #", "tv_nickname: 7点跑团");
		host.tap("tab_me").tap("mil_me_friends");
		assertTrue(host.texts().toString(), host.waitFor(5000, () -> rows(host).equals(letters)));
		host.item("lv_contacts", 0).waitFor(5000, host.on(PersonalHomepageActivity.class));
		host.waitFor(5000, host.showing("btn_action"));
		host.tap("btn_action").waitFor(3000, host.on(FriendChatActivity.class));
		host.type("et_sendmessage", "see you at six").tap("btn_send").waitMs(500);
		assertTrue(host.shows("tv_chatcontent: see you at six"));

		host.back().back().back().waitMs(500);
		assertTrue(host.top() instanceof MainActivity);
		host.tap("mil_me_message").waitFor(3000, host.on(MessageActivity.class));
		assertTrue(host.waitFor(3000, host.showing("message")));
		assertTrue(host.shows("name: Bob"));
		assertTrue(host.shows("message: see you at six"));

		// Bob answers: the greeting sent on accepting him and the user's message show as sent, his answer as received
		host.item("list", 0).waitFor(3000, host.on(FriendChatActivity.class));
		EMChatManager.getInstance().deliverText(bob.userId, "fine");
		host.waitMs(500);
		assertEquals(Arrays.asList("> 我们已经是好友了，一起运动吧！", "> see you at six", "< fine"), bubbles(host));

		// the conversation deleted by a long press leaves the open list
		host.back().waitFor(3000, host.on(MessageActivity.class));
		host.hold("list", 0).tap("tv_ok").waitMs(500);
		assertEquals(0, ((ListView) host.find("list")).getCount());
	}

	@Test
	public void aNewProcessOfALoggedInUserLogsInToTheChatAtItsStart() throws Exception {
		Users.user("13800020026", "secret2");
		String me = CustomConfig.INSTANCE.getUserId();
		java.lang.reflect.Field current = EMChatManager.class.getDeclaredField("currentUser");
		current.setAccessible(true);
		// a new process: nobody signed in to the chat, nothing in memory but what the application's start loads
		current.set(EMChatManager.getInstance(), null);
		CustomConfig.INSTANCE.clear();
		RuntimeEnvironment.getApplication().onCreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(me, current.get(EMChatManager.getInstance()));
	}

	/** The letter headers and nicknames on the friends list, in their order. */
	private static List<String> rows(Host host) {
		List<String> rows = new ArrayList<String>();
		for (String line : host.texts()) {
			if (line.startsWith("tv_hint: ") || line.startsWith("tv_nickname: ")) {
				rows.add(line);
			}
		}
		return rows;
	}

	/** The chat's messages, each as "> text" (sent: the bubble before the avatar) or "< text" (received: after it). */
	private static List<String> bubbles(Host host) {
		ListView list = (ListView) host.find("list");
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView bubble = (TextView) list.getChildAt(i).findViewById(R.id.tv_chatcontent);
			View avatar = list.getChildAt(i).findViewById(R.id.iv_userhead);
			rows.add((bubble.getLeft() < avatar.getLeft() ? "> " : "< ") + bubble.getText());
		}
		return rows;
	}
}
