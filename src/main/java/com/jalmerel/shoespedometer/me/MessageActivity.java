/*
 * Lists the one-to-one chat conversations held by the chat SDK, newest last message first, and
 * routes a tap to the group screen, the tips or system-message screen, or a private chat opened
 * after fetching the friend's profile. onCreate builds the view, fills the list once, then loads
 * cached friend ranks and creates the adapter. onResume subscribes to new-message, offline-message
 * and conversation-list events and calls refresh, and onStop unsubscribes. refresh clears the
 * local records of the seven numbered group ids, resets their unread counts, then reloads the list
 * on the UI thread. The list object is shared with the adapter, so it is always refilled in place.
 */
package com.jalmerel.shoespedometer.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.jalmerel.db.base.bean.FriendsRankEntity;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1006;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1007;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1008;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1009;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1010;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1101;
import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1102;
import com.jalmerel.db.base.bean.IcomTipsEntity;
import com.jalmerel.db.base.bean.SystemTipsEntity;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.FriendsRankEntityManager;
import com.jalmerel.db.base.model.GroupJpushCodeEntity_1006Manager;
import com.jalmerel.db.base.model.GroupJpushCodeEntity_1007Manager;
import com.jalmerel.db.base.model.GroupJpushCodeEntity_1008Manager;
import com.jalmerel.db.base.model.GroupJpushCodeEntity_1009Manager;
import com.jalmerel.db.base.model.GroupJpushCodeEntity_1010Manager;
import com.jalmerel.db.base.model.GroupJpushCodeEntity_1101Manager;
import com.jalmerel.db.base.model.GroupJpushCodeEntity_1102Manager;
import com.jalmerel.db.base.model.IcomTipsEntityManager;
import com.jalmerel.db.base.model.SystemTipsEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.find.groupdetail.FriendChatActivity;
import com.jalmerel.shoespedometer.find.groupdetail.GroupMainActivity;
import com.jalmerel.shoespedometer.logic.Logic_net.GroupReqeustLogic;
import com.jalmerel.shoespedometer.utils.DebugLog;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

/**
 * 消息会话列表
 * 
 */
public class MessageActivity extends BaseActivity implements EMEventListener {

	private ListView listView;
	/**
	 * Null until setAdapters runs from getFriend; refresh checks for null because getFriend can
	 * fail before setAdapters is reached.
	 */
	private ChatAllHistoryAdapter adapter;
	/**
	 * Passed to the adapter so it can ask for a redraw; returning false lets the Handler's own
	 * handleMessage run too, which does nothing here.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Only what == 521 triggers a redraw; every other message code is ignored.
			if (msg.what == 521) {
				adapter.notifyDataSetChanged();
			}
			return false;
		}
	});

	/**
	 * 跳转到消息页面
	 * 
	 * @param activity
	 */
	public static void startActivity(Activity activity) {
		Intent intent = new Intent(activity, MessageActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * The same list instance is given to the adapter, so callers clear and addAll rather than
	 * reassigning it, or the adapter would keep showing the old list.
	 */
	private List<EMConversation> conversationList = new ArrayList<EMConversation>();
	/**
	 * Filled from the local friend-rank table in getFriend before the adapter is built.
	 */
	private List<FriendsRankEntity> friendsRankEntities = new ArrayList<FriendsRankEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_message);
		Lg.d("进入了===================onCreate");
		initView();
		// Must follow initView, because setAdapters uses listView, which initView assigns.
		getFriend();
	}

	private void initView() {
		setTitle(R.string.Message);

		// 通讯录按钮
		getRightText().setText(R.string.Contacts);
		getRightText().setVisibility(View.VISIBLE);
		getRightText().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyFriendsActivity.startNewActivity(MessageActivity.this);
			}
		});

		// First fill only; onResume then calls refresh, which clears and reloads it.
		conversationList.addAll(loadConversationsWithRecentChat());
		listView = (ListView) findViewById(R.id.list);
		registerForContextMenu(listView);
	}

	private void setAdapters() {
		adapter = new ChatAllHistoryAdapter(MessageActivity.this, 1,
				conversationList, friendsRankEntities, handler);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The conversation's user name doubles as a key: "7001", "6001" and the seven
				// group ids each own a local table.
				final String userId = ((EMConversation) adapter.getItem(position)).getUserName();
				final MessageDialogNew mdn = new MessageDialogNew(mActivity);
				mdn.setTitleText(getString(R.string.Tips));
				mdn.setContentText(getString(R.string.comfirm_delete));
				mdn.setIsTwoButton(true);
				mdn.setDoubleButtonText(getString(R.string.ok), getString(R.string.cancel));
				mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 根据会话 id 删除对应的本地记录
						try {
							// At most one branch matches a given id; any other id clears no local
							// table and only loses its SDK conversation below.
							if (userId.equals("7001")) {
								SystemTipsEntityManager.deleteAll();
							}
							if (userId.equals("6001")) {
								IcomTipsEntityManager.deleteAll();
							}
							if (userId.equals("1006")) {
								GroupJpushCodeEntity_1006Manager.deleteAll();
							}
							if (userId.equals("1007")) {
								GroupJpushCodeEntity_1007Manager.deleteAll();
							}
							if (userId.equals("1008")) {
								GroupJpushCodeEntity_1008Manager.deleteAll();
							}
							if (userId.equals("1009")) {
								GroupJpushCodeEntity_1009Manager.deleteAll();
							}
							if (userId.equals("1010")) {
								GroupJpushCodeEntity_1010Manager.deleteAll();
							}
							if (userId.equals("1101")) {
								GroupJpushCodeEntity_1101Manager.deleteAll();
							}
							if (userId.equals("1102")) {
								GroupJpushCodeEntity_1102Manager.deleteAll();
							}
						} catch (Exception e) {
							Lg.e("", e);
						}
						// Runs even if a local delete threw, since the exception is caught and
						// logged above.
						EMChatManager.getInstance().deleteConversation(userId);
						mdn.dismiss();
						// Reloads the list so the deleted conversation disappears from the view.
						refresh();
					}
				});
				mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mdn.dismiss();
					}
				});
				mdn.show();
				// Returning true consumes the long press, so the item click listener does not also
				// fire.
				return true;
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				{
					final String userId = ((EMConversation) adapter.getItem(position))
							.getUserName();
					// Every group id opens the same GroupMainActivity, with no extras identifying
					// which group was tapped.
					if (userId.equals("1006") || userId.equals("1007") || userId.equals("1008")
							|| userId.equals("1009") || userId.equals("1010") || userId.equals("1101")
							|| userId.equals("1102")) {
						Intent intent = new Intent(MessageActivity.this,
								GroupMainActivity.class);
						startActivity(intent);
					} else {
						// 系统消息
						if (userId.equals("7001")) {
							Lg.d("点击的是“系统消息”");
							try {
								// Replaces all system-tip rows with a single SystemTipsEntity(2),
								// the same clear-then-insert pattern refresh applies to group
								// tables.
								SystemTipsEntityManager.deleteAll();
								SystemTipsEntity systemTipsEntity = new SystemTipsEntity(2);
								SystemTipsEntityManager
										.insertOrReplace(systemTipsEntity);
							} catch (Exception e) {
								Lg.e("", e);
							}
							// 第二个参数是 userId
							TipsAndSystemMessagesActivity.startActivity(
									mActivity, "1", userId);
						} else if (userId.equals("6001")) {
							// 小贴士
							Lg.d("点击的是“示例小贴士”");
							try {
								IcomTipsEntityManager.deleteAll();
								// Same pattern as the system-message branch, applied to the tips
								// table before opening the tips screen with type "2".
								IcomTipsEntity icomTipsEntity = new IcomTipsEntity(2);
								IcomTipsEntityManager
										.insertOrReplace(icomTipsEntity);
							} catch (Exception e) {
								Lg.e("", e);
							}
							// 第二个参数是 userId
							TipsAndSystemMessagesActivity.startActivity(
									mActivity, "2", userId);
						} else {
							// 私聊，单聊
							EMConversation conversation = (EMConversation) adapter.getItem(position);
							// The user name must be numeric for Integer.parseInt; the chat screen
							// opens later, only after getUserInfo's network reply succeeds.
							if (conversation.getType() == EMConversation.EMConversationType.Chat) {
								getUserInfo(Integer.parseInt(userId));
							}
						}
					}
				}
			}
		});

	}

	/**
	 * Called from onResume, after a long-press delete, and from onEvent; the list mutation and
	 * notify are posted with runOnUiThread so they happen on the main thread whichever thread
	 * calls this.
	 */
	public void refresh() {

		try {
			// For example, if the 1006 table holds three rows, all three are deleted, one
			// GroupJpushCodeEntity_1006(2) is inserted and the "1006" conversation's unread count
			// is reset; since a row is always reinserted, the table is non-empty on every later
			// refresh and this block runs again.
			List<GroupJpushCodeEntity_1006> groupJpushCodeEntityArray1 = GroupJpushCodeEntity_1006Manager
					.findAll();
			if (!MyTextUtils.isEmpty(groupJpushCodeEntityArray1)) {
				DebugLog.d("deleteAllByMyOrHot",
						"GroupJpushCodeEntity_1006");
				GroupJpushCodeEntity_1006Manager.deleteAll();
				GroupJpushCodeEntity_1006 entity = new GroupJpushCodeEntity_1006(2);
				GroupJpushCodeEntity_1006Manager.insertOrReplace(entity);

				EMConversation conversation = EMChatManager.getInstance()
						.getConversation("1006");
				conversation.resetUnreadMsgCount();
			}

			List<GroupJpushCodeEntity_1007> groupJpushCodeEntityArray2 = GroupJpushCodeEntity_1007Manager
					.findAll();
			if (!MyTextUtils.isEmpty(groupJpushCodeEntityArray2)) {
				DebugLog.d("deleteAllByMyOrHot",
						"GroupJpushCodeEntity_1007");
				GroupJpushCodeEntity_1007Manager.deleteAll();
				GroupJpushCodeEntity_1007 entity2 = new GroupJpushCodeEntity_1007(2);
				GroupJpushCodeEntity_1007Manager.insertOrReplace(entity2);

				EMConversation conversation2 = EMChatManager.getInstance()
						.getConversation("1007");
				conversation2.resetUnreadMsgCount();
			}

			List<GroupJpushCodeEntity_1008> groupJpushCodeEntityArray3 = GroupJpushCodeEntity_1008Manager
					.findAll();
			if (!MyTextUtils.isEmpty(groupJpushCodeEntityArray3)) {
				DebugLog.d("deleteAllByMyOrHot",
						"GroupJpushCodeEntity_1008");
				GroupJpushCodeEntity_1008Manager.deleteAll();
				GroupJpushCodeEntity_1008 entity3 = new GroupJpushCodeEntity_1008(2);
				GroupJpushCodeEntity_1008Manager.insertOrReplace(entity3);

				EMConversation conversation3 = EMChatManager.getInstance()
						.getConversation("1008");
				conversation3.resetUnreadMsgCount();
			}

			List<GroupJpushCodeEntity_1009> groupJpushCodeEntityArray4 = GroupJpushCodeEntity_1009Manager
					.findAll();
			if (!MyTextUtils.isEmpty(groupJpushCodeEntityArray4)) {
				DebugLog.d("deleteAllByMyOrHot",
						"GroupJpushCodeEntity_1009");
				GroupJpushCodeEntity_1009Manager.deleteAll();
				GroupJpushCodeEntity_1009 entity4 = new GroupJpushCodeEntity_1009(2);
				GroupJpushCodeEntity_1009Manager.insertOrReplace(entity4);

				EMConversation conversation4 = EMChatManager.getInstance()
						.getConversation("1009");
				conversation4.resetUnreadMsgCount();
			}

			List<GroupJpushCodeEntity_1010> groupJpushCodeEntityArray5 = GroupJpushCodeEntity_1010Manager
					.findAll();
			if (!MyTextUtils.isEmpty(groupJpushCodeEntityArray5)) {
				DebugLog.d("deleteAllByMyOrHot",
						"GroupJpushCodeEntity_1010");
				GroupJpushCodeEntity_1010Manager.deleteAll();
				GroupJpushCodeEntity_1010 entity5 = new GroupJpushCodeEntity_1010(2);
				GroupJpushCodeEntity_1010Manager.insertOrReplace(entity5);

				EMConversation conversation5 = EMChatManager.getInstance()
						.getConversation("1010");
				conversation5.resetUnreadMsgCount();
			}

			List<GroupJpushCodeEntity_1101> groupJpushCodeEntityArray6 = GroupJpushCodeEntity_1101Manager
					.findAll();
			if (!MyTextUtils.isEmpty(groupJpushCodeEntityArray6)) {
				DebugLog.d("deleteAllByMyOrHot",
						"GroupJpushCodeEntity_1101");
				GroupJpushCodeEntity_1101Manager.deleteAll();
				GroupJpushCodeEntity_1101 entity6 = new GroupJpushCodeEntity_1101(2);
				GroupJpushCodeEntity_1101Manager.insertOrReplace(entity6);

				EMConversation conversation6 = EMChatManager.getInstance()
						.getConversation("1101");
				conversation6.resetUnreadMsgCount();
			}

			List<GroupJpushCodeEntity_1102> groupJpushCodeEntityArray7 = GroupJpushCodeEntity_1102Manager
					.findAll();
			if (!MyTextUtils.isEmpty(groupJpushCodeEntityArray7)) {
				DebugLog.d("deleteAllByMyOrHot",
						"GroupJpushCodeEntity_1102");
				GroupJpushCodeEntity_1102Manager.deleteAll();
				GroupJpushCodeEntity_1102 entity7 = new GroupJpushCodeEntity_1102(2);
				GroupJpushCodeEntity_1102Manager.insertOrReplace(entity7);

				EMConversation conversation7 = EMChatManager.getInstance()
						.getConversation("1102");
				conversation7.resetUnreadMsgCount();
			}
		} catch (Exception e) {
			Lg.e("", e);
		}

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Clear before addAll so reloaded conversations are not appended after the old
				// ones.
				conversationList.clear();
				conversationList.addAll(loadConversationsWithRecentChat());
				DebugLog.d("conversationList=======size==>",
						conversationList.size() + "");

				// Null when getFriend threw before setAdapters; the list is still refilled and
				// shows once an adapter exists.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onStop() {
		super.onStop();
		// Paired with the registration in onResume, so SDK events only trigger refresh between
		// onResume and onStop.
		EMChatManager.getInstance().unregisterEventListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[] {
						EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventOfflineMessage,
						EMNotifierEvent.Event.EventConversationListChanged });

		refresh();
	}

	/***
	 * 获取按最后消息时间排序的单聊会话
	 * 
	 * @return
	 */
	private List<EMConversation> loadConversationsWithRecentChat() {
		// Iteration is done while holding the returned Hashtable's lock so the values are read
		// under that lock.
		Hashtable<String, EMConversation> conversations = EMChatManager
				.getInstance().getAllConversations();
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				// Conversations with no messages are skipped, as are non-Chat conversations and
				// the "kf_001" user below, so they never appear in the list.
				if (conversation.getAllMessages().size() != 0) {
					// 只显示单聊
					if (conversation.getType() != EMConversation.EMConversationType.Chat)
						continue;
					// 过滤掉 kf_001 会话
					if (conversation.getUserName().equals("kf_001"))
						continue;
					// The last message's time becomes the sort key; getLastMessage is only reached
					// when the message list is non-empty.
					sortList.add(new Pair<Long, EMConversation>(conversation
							.getLastMessage().getMsgTime(), conversation));
				}
			}
		}
		// If sorting throws, the trace is printed and the unsorted order is returned.
		try {
			sortConversationByLastChatTime(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Drops the time keys, keeping the sorted order.
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortItem : sortList) {
			list.add(sortItem.second);
		}
		return list;
	}

	/**
	 * sort conversations according time stamp of last message
	 * 
	 * @param conversationList
	 */
	private void sortConversationByLastChatTime(
			List<Pair<Long, EMConversation>> conversationList) {
		// Sorts descending by time: for keys 100 and 200, compare(100, 200) returns 1, so 200 (the
		// newer) comes first. Equality uses longValue because == on two Long objects compares
		// references.
		Collections.sort(conversationList,
				new Comparator<Pair<Long, EMConversation>>() {
					@Override
					public int compare(final Pair<Long, EMConversation> con1,
							final Pair<Long, EMConversation> con2) {

						if (con1.first.longValue() == con2.first.longValue()) {
							return 0;
						} else if (con2.first > con1.first) {
							return 1;
						} else {
							return -1;
						}
					}

				});
	}

	/**
	 * Set by the getUserInfo callback and read by goChatActivity, so it holds the most recently
	 * fetched friend.
	 */
	private UserInfoEntity mEntity;

	/**
	 * 获取好友信息
	 * 
	 * @param userId
	 */
	private void getUserInfo(int userId) {
		// -1 is treated as no user and ignored before any request is made.
		if (userId == -1) {
			return;
		}
		try {
			GroupReqeustLogic.getUserInfo2(userId,
					new CommOkhttpCallBack<Object>() {

						@Override
						public void onSuccess(ResultEntity<Object> re,
								int reqCode) {
							// Only code 200 with non-null data opens the chat; other codes, null
							// data and onError do nothing, so the tap has no visible effect.
							if (re.getCode() == 200) {
								if (re.getData() != null) {
									// The data object is turned back into a string and parsed as
									// JSON into a UserInfoEntity.
									mEntity = JSON.parseObject(re.getData()
											.toString(), UserInfoEntity.class);
									// 成功拿到了 好友的 详细信息
									goChatActivity();
								}
							}
						}

						@Override
						public void onError() {
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void goChatActivity() {
		Bundle bundle = new Bundle();
		// The chat screen receives id, nick name and image URL separately, plus the whole entity
		// as JSON under "friendEntity".
		bundle.putString("userId", mEntity.getId());
		bundle.putString("nickName", mEntity.getNickName());
		bundle.putString("imageUrl", mEntity.getImageUrl());
		bundle.putString("friendEntity", JSON.toJSONString(mEntity));

		Intent intent = new Intent(mActivity, FriendChatActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void getFriend() {
		friendsRankEntities.clear();
		try {
			List<FriendsRankEntity> entityList = FriendsRankEntityManager
					.findAll();
			// A null or empty result leaves friendsRankEntities empty; the adapter is still
			// created.
			if (!MyTextUtils.isEmpty(entityList)) {
				friendsRankEntities.addAll(entityList);
			}
			// If findAll throws, this is skipped and the list view gets no adapter or click
			// listeners.
			setAdapters();
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		// All three subscribed events trigger the same refresh; any other event is ignored.
		switch (event.getEvent()) {
		case EventNewMessage: // 接收到新消息
		{
			refresh();
			break;
		}
		case EventOfflineMessage: {
			refresh();
			break;
		}
		case EventConversationListChanged: {
			refresh();
			break;
		}
		default:
			break;
		}
	}
}
