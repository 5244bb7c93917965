/*
 * Shows the user's friend list from a local friend table, refreshes that table from the server
 * each time the screen resumes, and lets the user search by nickname, open a friend's homepage, or
 * delete a friend after confirming. getFriend turns the stored FriendsRankEntity rows into
 * GroupUserEntity items and passes them to parseGroupUser, which sorts them and rebuilds the
 * adapter and the sidebar index; getFriendByInternet replaces the stored rows and then calls
 * getFriend again. The field friendsRankEntities is shared by listing, searching and the
 * add-friend button. A badge counting type-3 messages is recomputed by refresh, which runs on
 * resume, on a local broadcast and on chat events. The receiver and the chat listener are
 * registered in onResume and unregistered in onStop, so each resume/stop cycle keeps them paired.
 */
package com.jalmerel.shoespedometer.me;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.jalmerel.db.base.bean.FriendsRankEntity;
import com.jalmerel.db.base.bean.GroupUserEntity;
import com.jalmerel.db.base.bean.MeMsgEntity;
import com.jalmerel.db.base.model.FriendsRankEntityManager;
import com.jalmerel.db.base.model.MeMsgEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.find.groupdetail.PersonalHomepageActivity;
import com.jalmerel.shoespedometer.logic.Constants;
import com.jalmerel.shoespedometer.logic.Logic_net.FriendLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.view.Sidebar;
import com.jalmerel.shoespedometer.weight.ContactAdapter;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的好友页面
 * 
 */
public class MyFriendsActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, EMEventListener {
	protected static final String TAG = "MyFriendsActivity";
	/**
	 * Built once in onCreate and registered or unregistered on each resume/stop cycle; all it does
	 * is recompute the badge.
	 */
	BroadcastReceiver br;
	/**
	 * Friends last read from the local table. getFriend may replace this reference with the list
	 * the manager returns, and searchFriends and the add-friend button both read it.
	 */
	List<FriendsRankEntity> friendsRankEntities = new ArrayList<FriendsRankEntity>();
	ListView lv_contacts;
	Sidebar sidebar;
	private ContactAdapter mAdapter;
	private ImageView top_right_img;
	private RelativeLayout relativeLayout_new_friend;
	private ImageView imageView_search;
	private EditText editText_search_friend;

	/**
	 * Badge container, shown only while the count of type-3 messages is above zero.
	 */
	private FrameLayout fl_sign;
	private TextView textView_signNo;
	private boolean isRunning = true;

	/** 启动本身的方法 */
	public static void startNewActivity(Activity activity) {
		Intent intent = new Intent(activity, MyFriendsActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_my_friends);
		initView();

		// The receiver has to exist before onResume registers it, so it is created here, ahead of
		// the first onResume.
		br = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				refresh();
			}
		};
	}

	private void initView() {
		setTitle(R.string.Contacts);

		fl_sign = (FrameLayout) findViewById(R.id.fl_sign_myfriends);
		textView_signNo = (TextView) findViewById(R.id.textView_signNo_myfriends);
		lv_contacts = (ListView) findViewById(R.id.lv_contacts);
		sidebar = (Sidebar) findViewById(R.id.sidebar);
		top_right_img = (ImageView) getRightParent().findViewById(R.id.iv_public_search);
		top_right_img.setVisibility(View.VISIBLE);
		top_right_img.setImageResource(R.drawable.myfriend_right_img);
		relativeLayout_new_friend = (RelativeLayout) findViewById(R.id.rl_itemParent);
		imageView_search = (ImageView) findViewById(R.id.iv_search);
		editText_search_friend = (EditText) findViewById(R.id.et_input);
		// The search icon is enabled only while the field holds non-blank text; emptying the field
		// completely reloads the full list from the local table, so a filtered view does not stay
		// on screen.
		editText_search_friend.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Whitespace-only input such as "  " trims to empty, so it disables the icon as
				// well.
				if (s.toString().trim().equals("") || s.toString().length() == 0) {

					imageView_search.setImageResource(R.drawable.search_whilte);
					imageView_search.setEnabled(false);
				} else {
					imageView_search.setImageResource(R.drawable.group_search);
					imageView_search.setEnabled(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Only a length of zero reloads; whitespace-only text leaves the current, possibly
				// filtered, list in place.
				if (s.toString().length() == 0) {
					friendsRankEntities.clear();
					getFriend();
				}
			}
		});
		top_right_img.setOnClickListener(this);
		imageView_search.setOnClickListener(this);
		relativeLayout_new_friend.setOnClickListener(this);
	}

	/**
	 * 刷新列表
	 */
	private void refresh() {
		// Reached from chat event callbacks and the broadcast receiver as well as onResume, so the
		// view changes are posted to the UI thread; for example, 4 stored type-3 messages show the
		// badge with "4".
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					List<MeMsgEntity> meMsgEntityList = MeMsgEntityManager
							.findAllByType(3);
					int counts = 0;
					// A null or empty result leaves the count at zero, which hides the badge.
					if (!MyTextUtils.isEmpty(meMsgEntityList)) {
						counts = counts + meMsgEntityList.size();
					}

					if (counts > 0) {
						fl_sign.setVisibility(View.VISIBLE);
						textView_signNo.setText(String.valueOf(counts));
					} else {
						fl_sign.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					// A failure while reading the table is logged and leaves the badge as it was.
					Lg.e("", e);
				}

			}
		});

	}

	@Override
	protected void onStop() {
		super.onStop();
		EMChatManager.getInstance().unregisterEventListener(this);
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mActivity);
		lbm.unregisterReceiver(br);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 数据源放这里集体清理
		friendsRankEntities.clear();
		// Shows the stored friends at once; the server request further down updates them later and
		// calls getFriend again on success.
		getFriend();
		// Registered here because onStop unregisters it.
		LocalBroadcastManager.getInstance(mActivity).registerReceiver(br, new IntentFilter("HAVE_ADD_MSG"));
		// 注册消息接听
		EMChatManager.getInstance().registerEventListener(
				this,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventOfflineMessage,
						EMNotifierEvent.Event.EventConversationListChanged });
		// The badge is recomputed here because messages could have been stored while the listeners
		// were unregistered.
		refresh();
		getFriendByInternet();

	}

	/**
	 * Sorts the given list in place by GroupUserEntity's natural order and builds a new adapter,
	 * so each call replaces whatever the list showed before, including search results.
	 */
	public void parseGroupUser(List<GroupUserEntity> list) {
		Collections.sort(list);
		mAdapter = new ContactAdapter(this, R.layout.item_contacts, list);
		lv_contacts.setAdapter(mAdapter);
		lv_contacts.setVisibility(View.VISIBLE);
		lv_contacts.setOnItemLongClickListener(this);
		lv_contacts.setOnItemClickListener(this);

		sidebar.setOnTouchingLetterChangedListener(new Sidebar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// Only the first character of the touched letter is looked up; -1 means no section
				// starts with it, and the list then stays where it is.
				int position = mAdapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					lv_contacts.setSelection(position);
				}
			}
		});
	}

	/**
	 * Reads all stored friends and maps each one to a GroupUserEntity carrying the user id as a
	 * string, the avatar URL and the nickname, then displays them. If the table is empty, the
	 * cleared list is kept and an empty adapter empties the screen. Exceptions are logged and
	 * leave the previous list displayed.
	 */
	private void getFriend() {
		friendsRankEntities.clear();
		try {
			List<FriendsRankEntity> entityList = FriendsRankEntityManager
					.findAll();
			if (!MyTextUtils.isEmpty(entityList)) {
				// The field now refers to the manager's list, so later clear() calls act on that
				// list.
				friendsRankEntities = entityList;
			}
			List<GroupUserEntity> list = new ArrayList<GroupUserEntity>();
			for (int i = 0; i < friendsRankEntities.size(); i++) {
				GroupUserEntity entity = new GroupUserEntity();
				entity.setUserId(String.valueOf(friendsRankEntities.get(i)
						.getUserId()));
				entity.setImageUrl(friendsRankEntities.get(i).getImageUrl());
				entity.setNickName(friendsRankEntities.get(i).getNickName());
				list.add(entity);
			}

			parseGroupUser(list);

		} catch (Exception e1) {
			Lg.e("", e1);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only rows with a non-negative id open the homepage, which receives the tapped friend's
		// id and an isFriend marker.
		if (id >= 0) {
			GroupUserEntity entity = mAdapter.getItem(position);

			Bundle bundle = new Bundle();

			bundle.putString("userId", entity.getUserId() + "");
			bundle.putString("isFriend", "isFriend");
			Intent intent = new Intent(this, PersonalHomepageActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);

		}

	}

	@Override
	public void onClick(View view) {
		// The base class handles its own views first; this method only reacts to three ids.
		super.onClick(view);
		int viewId = view.getId();
		if (viewId == R.id.iv_public_search) {
			// Passes the current friend list to the add-friend screen.
			MakeFriendActivity.startNewActivity(mActivity,friendsRankEntities);
		} else if (viewId == R.id.iv_search) {
			searchFriends();
			// 点击搜索之后输入法隐藏
			editText_search_friend.clearFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText_search_friend.getWindowToken(), 0);
		} else if (viewId == R.id.rl_itemParent) {
			NewFriendsActivity.startNewActivity(mActivity);
		}

	}

	/**
	 * Keeps friends whose nickname contains the trimmed text, case-sensitive: "an" matches "Dan"
	 * but not "ANDY". Empty text matches every friend, because indexOf("") is 0. If no friends are
	 * loaded, nothing is redrawn.
	 */
	private void searchFriends() {
		String content = editText_search_friend.getText().toString().trim();
		if (friendsRankEntities.size() > 0) {
			List<GroupUserEntity> list = new ArrayList<GroupUserEntity>();
			for (int i = 0; i < friendsRankEntities.size(); i++) {
				if (friendsRankEntities.get(i).getNickName().indexOf(content) != -1) {
					GroupUserEntity entity = new GroupUserEntity();
					entity.setUserId(String.valueOf(friendsRankEntities.get(i)
							.getUserId()));
					entity.setImageUrl(friendsRankEntities.get(i)
							.getImageUrl());
					entity.setNickName(friendsRankEntities.get(i)
							.getNickName());
					list.add(entity);
				}

			}
			parseGroupUser(list);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity itself hides the keyboard before default handling.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText_search_friend.getWindowToken(), 0);
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Asks for confirmation before calling the server; only a 200 code removes the local chat
		// conversation and reloads the list.
		if (id >= 0) {
			final GroupUserEntity entity = mAdapter.getItem(position);
			final MessageDialogNew mdn = new MessageDialogNew(mActivity);
			mdn.setTitleText(getString(R.string.Tips));
			mdn.setContentText(getString(R.string.comfirm_delete)
					+ entity.getNickName() + "？");
			mdn.setIsTwoButton(true);
			mdn.setDoubleButtonText(getString(R.string.ok),
					getString(R.string.cancel));
			mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// 删除执行的方法

					FriendLogic.deleteFriend2(entity.getUserId(),
							new CommOkhttpCallBack<Object>() {

								@Override
								public void onError() {
									mToast.showToast(getString(R.string.network_exception));

								}

								@Override
								public void onSuccess(ResultEntity<Object> re, int reqCode) {
									// After a successful delete, both a server refetch and a local
									// reread are started; the refetch calls getFriend again when
									// it completes.
									if (re.getCode() == 200) {
										dismissLoadDialog();
										mToast.showToast(getString(R.string.delete_success));
										// 讲本地环信数据也要删除
										EMChatManager.getInstance().deleteConversation(entity.getUserId());
										
										// 刷新界面
										getFriendByInternet();
										getFriend();
									} else {
										dismissLoadDialog();
										mToast.showToast(getString(R.string.delete_failure));
									}
								}
							});

					// The dialog closes as soon as the request is sent, without waiting for its
					// result.
					mdn.dismiss();
				}
			});

			mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					mdn.dismiss();
				}
			});
			mdn.show();
		}
		// Returning true consumes the long press, so onItemClick does not also fire.
		return true;
	}

	/**
	 * On a 200 response with data, the local table is cleared, each JSON element is parsed into a
	 * FriendsRankEntity and stored, and the list is redrawn. A non-200 code or null data leaves
	 * the table untouched.
	 */
	private void getFriendByInternet() {
		FriendLogic.loadMyFriendList2(new CommOkhttpCallBack<Object>() {

					@Override
					public void onError() {
						Lg.w("groupRankListFragment", "获取好友排行失败");
					}

					@Override
					public void onSuccess(ResultEntity<Object> re, int reqCode) {
						if (re.getCode() == 200) {
							if (re.getData() != null) {
								try {
									// Rows are deleted first so friends removed on the server
									// disappear locally; if parsing throws part-way, the rows
									// inserted so far remain and getFriend is not called.
									FriendsRankEntityManager.deleteAll();
									JSONArray jsonArray = new JSONArray(re
											.getData().toString());
									int size = jsonArray.length();
									for (int i = 0; i < size; i++) {
										JSONObject jsonObj = jsonArray
												.getJSONObject(i);
										FriendsRankEntity temp = JSON
												.parseObject(
														jsonObj.toString(),
														FriendsRankEntity.class);
										FriendsRankEntityManager
												.insertOrReplace(temp);
									}
									getFriend();
								} catch (Exception e) {
									Lg.e("", e);
								}
							}

						}

					}
				}, Constants.LOAD_MYFRIEND_REQUEST_CODE);
	}

	@Override
	public void onEvent(EMNotifierEvent event) {

		// Each of the three registered events only recomputes the badge.
		switch (event.getEvent()) {
		case EventNewMessage:
			EMMessage message = (EMMessage) event.getData();
			refresh();
			break;
		case EventOfflineMessage:
			refresh();
			break;
		case EventConversationListChanged:
			refresh();
			break;
		default:
			break;
		}
	}
}
