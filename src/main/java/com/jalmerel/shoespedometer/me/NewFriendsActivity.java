/*
 * Lists pending friend requests fetched from the server and lets the user accept or refuse them.
 * The server's "newFriendList" is parsed into FriendEntity objects. Local MeMsgEntity rows for
 * users no longer in that list are pruned. The list is then flattened into maps that
 * NewFriendsAdapter binds. Refusing goes through a long-press confirm dialog and then reloads the
 * list. Accepting happens in the adapter, which reports back through the handler's codes 233 and
 * 234. After a successful accept, the local friend table is reloaded and the activity finishes.
 */
package com.jalmerel.shoespedometer.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.jalmerel.db.base.bean.FriendEntity;
import com.jalmerel.db.base.bean.FriendsRankEntity;
import com.jalmerel.db.base.bean.MeMsgEntity;
import com.jalmerel.db.base.model.FriendsRankEntityManager;
import com.jalmerel.db.base.model.MeMsgEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.entity.SignNumEntity;
import com.jalmerel.shoespedometer.logic.Constants;
import com.jalmerel.shoespedometer.logic.Logic_net.FriendLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ToastUtils;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新的好友
 */
public class NewFriendsActivity extends BaseActivity implements
		AdapterView.OnItemLongClickListener {
	private static String TAG = "NewFriendsActivity";
	private static int GET_NEW_FRIEND_MSG = 410;

	private ListView listView;
	private NewFriendsAdapter newFriendAdapter;
	private List<Map<String, Object>> mData;
	/**
	 * Holds the most recent server list and is replaced on every successful fetch.
	 */
	List<FriendEntity> friendList;
	ToastUtils mToast;
	String userId;

	public static void startNewActivity(Activity mActivity) {
		Intent intent = new Intent(mActivity, NewFriendsActivity.class);
		mActivity.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_new_friends);
		mToast = new ToastUtils(this);

		initView();
		initData();
	}

	private void initView() {
		setTitle(R.string.new_friends);
		listView = (ListView) findViewById(R.id.listview_new_friend);
	}

	private void initData() {
		getNewFriendsMessage();
	}

	/**
	 * Receives codes 233 (accept succeeded) and 234 (accept failed) from NewFriendsAdapter. The
	 * handler is created during construction on the UI thread, so the adapter's SDK callbacks
	 * reach these toasts on that thread.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// 添加好友成功
			if (msg.what == 233) {
				mToast.showToast(getString(R.string.add_friends_success));
				// On success the pending-add counter drops by one and the friend table is
				// reloaded, which then closes the screen.
				SignNumEntity.getInstence().addCount--;
				getFriend();
			}
			// 添加好友不成功
			if (msg.what == 234) {
				mToast.showToast(getString(R.string.add_friends_failure));
			}
			return false;
		}
	});

	private void getFriend() {
		FriendLogic.loadMyFriendList2(new CommOkhttpCallBack<Object>() {

			@Override
			public void onSuccess(ResultEntity<Object> re, int reqCode) {
				if (NewFriendsActivity.this != null && re.getData() != null
						&& re.getCode() == 200) {
					try {
						// The table is emptied before refilling, so it mirrors the server list. If
						// parsing throws partway through, only the rows inserted so far remain.
						FriendsRankEntityManager.deleteAll();
						JSONArray jsonArray = new JSONArray(re.getData()
								.toString());
						for (int i = 0, length = jsonArray.length(); i < length; i++) {
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							FriendsRankEntity temp = JSON.parseObject(jsonObj
									.toString(), FriendsRankEntity.class);
							FriendsRankEntityManager.insertOrReplace(temp);
						}

					} catch (Exception e) {
						Lg.e("", e);
					} finally {
						// finish sits in finally, so the screen closes even when parsing fails. It
						// only closes when the response had code 200 and non-null data.
						finish();
					}
				}
			}

			@Override
			public void onError() {

			}
		}, Constants.LOAD_MYFRIEND_REQUEST_CODE);
	}

	// 获取好友消息
	private void getNewFriendsMessage() {
		FriendLogic.newFriend2(null, new CommOkhttpCallBack<Object>() {

			@Override
			public void onSuccess(ResultEntity<Object> re, int reqCode) {
				if (re.getCode() == 200) {
					if (re.getData() != null) {
						try {
							JSONObject content = new JSONObject(re.getData()
									.toString());
							Object newFriendListObject = content.get("newFriendList");
							// getString throws when any of the four fields is missing. The outer
							// catch then logs it, and the list is neither pruned nor shown.
							JSONArray array = new JSONArray(newFriendListObject.toString());
							int size = array.length();
							friendList = new ArrayList<FriendEntity>();
							for (int i = 0; i < size; i++) {
								JSONObject object = array.getJSONObject(i);
								FriendEntity entity = new FriendEntity();
								entity.setUserId(object.getString("userId"));
								entity.setImageUrl(object.getString("imageUrl"));
								entity.setNickName(object.getString("nickName"));
								entity.setSayHello(object.getString("sayHello"));
								friendList.add(entity);
							}

							// 把本地数据库里面，不在这次服务器返回的新朋友中的数据，删除
							try {
								List<MeMsgEntity> meMsgList = MeMsgEntityManager
										.findAll();
								if (!MyTextUtils.isEmpty(meMsgList)) {
									for (MeMsgEntity meMsgEntity : meMsgList) {
										for (int i = 0; i < friendList.size(); i++) {
											if (!meMsgEntity.getUserId().equals(
													friendList.get(i)
															.getUserId())) {
												if (i == friendList.size() - 1) {
													MeMsgEntityManager
															.delete(meMsgEntity);
												}
											} else {
												break;
											}
										}
									}
								}

							} catch (Exception e) {
								Lg.e("", e);
							}

							// 界面
							mData = new ArrayList<Map<String, Object>>();
							if (friendList != null && friendList.size() > 0) {
								for (int i = 0; i < friendList.size(); i++) {
									Map<String, Object> map = new HashMap<String, Object>();
									String userId = friendList.get(i)
											.getUserId();
									String headUrl = friendList.get(i)
											.getImageUrl();
									String nickName = friendList.get(i)
											.getNickName();
									String sayHello = friendList.get(i)
											.getSayHello();
									map.put("userId", userId);
									map.put("imageUrl", headUrl);
									map.put("nickName", nickName);
									map.put("sayHello", sayHello);
									mData.add(map);
								}
							}
							// The adapter gets this activity's handler so that accept results come
							// back as 233 or 234.
							newFriendAdapter = new NewFriendsAdapter(
									NewFriendsActivity.this, mData, handler);
							listView.setAdapter(newFriendAdapter);
							listView.setOnItemLongClickListener(NewFriendsActivity.this);
						} catch (Exception e) {
							Lg.e("", e);
						}
					}
				}

			}

			@Override
			public void onError() {
				// A failed request is only logged, and the list keeps its previous contents.
				Lg.d(TAG, "查询设备信息失败");
			}
		});

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
			final int position, long arg3) {
		// The row's userId is captured when the long-press happens and is sent to audit2 with
		// false, which is the refusal path.
		final String userId = String.valueOf(mData.get(position).get("userId"));
		final MessageDialogNew mdn = new MessageDialogNew(mActivity);
		mdn.setTitleText(getString(R.string.Tips));
		mdn.setContentText(getString(R.string.confirm_refuse));
		mdn.setIsTwoButton(true);
		mdn.setDoubleButtonText(getString(R.string.ok),
				getString(R.string.cancel));
		mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FriendLogic.audit2(userId, false,
						new CommOkhttpCallBack<Object>() {

							@Override
							public void onSuccess(ResultEntity<Object> re,
									int reqCode) {
								if (re.getCode() == 200) {
									try {
										// 删除信息
										List<MeMsgEntity> meMsgList = MeMsgEntityManager
												.findAll();
										// Only the first local row with that userId is deleted,
										// then the loop stops.
										if (!MyTextUtils.isEmpty(meMsgList)) {
											for (MeMsgEntity meMsgEntity : meMsgList) {
												if (meMsgEntity
														.getUserId()
														.equals((String) mData
																.get(position)
																.get("userId"))) {
													MeMsgEntityManager
															.delete(meMsgEntity);
													break;
												}
											}
										}
										mToast.showToast(getString(R.string.refuse_success));
										// Refetching the list rebuilds the adapter so that the
										// refused row disappears.
										getNewFriendsMessage();
									} catch (Exception e) {
										Lg.e("", e);
									}
								}
							}

							@Override
							public void onError() {
								mToast.showToast(getString(R.string.refuse_failure));

							}
						});
				// The dialog closes right after the request is sent, without waiting for its
				// result.
				mdn.dismiss();
			}
		});

		mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mdn.dismiss();
			}
		});

		mdn.show();
		// Returning false reports the long-press as not consumed.
		return false;
	}

}
