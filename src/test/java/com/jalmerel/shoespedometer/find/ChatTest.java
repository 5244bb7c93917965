package com.jalmerel.shoespedometer.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.model.MeMsgEntityManager;
import com.jalmerel.host.Host;
import com.jalmerel.host.Users;
import com.jalmerel.shoespedometer.find.groupdetail.FriendChatActivity;
import com.jalmerel.shoespedometer.find.groupdetail.PersonalHomepageActivity;
import com.jalmerel.shoespedometer.main.MainActivity;
import com.jalmerel.shoespedometer.me.MessageActivity;
import com.jalmerel.shoespedometer.me.NewFriendsActivity;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	@Test
	public void aFriendRequestPushRaisesTheBadgeAndASentMessageShowsInTheConversationList() {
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
		host.tap("tab_me").tap("mil_me_friends").waitFor(5000, host.showing("tv_nickname"));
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
	}
}
