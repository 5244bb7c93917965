/*
 * Lets the user add a friend by typing a user number, and lists ways to find friends; only the
 * QR-code row opens a screen. The current friend list arrives through a static field set by
 * startNewActivity and is used to refuse numbers already on it. The user's own record from
 * UserInfoEntityManager supplies the number shown on screen, the self-check and the nickname in
 * the greeting. A search click sends the request through FriendLogic.addFriend2 and reports the
 * reply in a toast.
 */
package com.jalmerel.shoespedometer.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmerel.db.base.bean.FriendsRankEntity;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.logic.Logic_net.FriendLogic;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MakeFriendActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	public static void startNewActivity(Activity act,
			List<FriendsRankEntity> friendsRankEntities) {
		Intent intent = new Intent(act, MakeFriendActivity.class);
		act.startActivity(intent);
		// Assigned after startActivity, which still works because the new activity's onCreate runs
		// later on the main thread; the search click reads this list.
		MakeFriendActivity.friendsRankEntities = friendsRankEntities;
	}

	private ListView mListView;
	private MakeFriendAdapter mAdapter;

	private TextView my_userNum;
	private ImageView imageView_search;
	private EditText editText_search_friend;
	private UserInfoEntity mUserInfoEntify;
	static List<FriendsRankEntity> friendsRankEntities;
	
	/**
	 * icon, title and content are parallel arrays: index i of each describes one row. The icon id
	 * later identifies which row was clicked.
	 */
	private int[] icon = { R.drawable.qrcode, R.drawable.gps_wechat,
			R.drawable.gps_wechat_space, R.drawable.contacts };
	private int[] title = { R.string.title_qrcode, R.string.title_wechat,
			R.string.title_relation, R.string.title_contacts };
	private int[] content = { R.string.content_qrcode,
			R.string.content_wechat, R.string.content_relation,
			R.string.content_contacts };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_make_friend);
		initView();
		initData();
	}

	private void initData() {

		setTitle(R.string.add_friend);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		// The loop runs for index 0 only, so the list holds just the QR-code row.
		for (int i = 0, length = icon.length; i < 1; i++) {
			map = new HashMap<String, Object>();
			map.put("icon", icon[i]);
			map.put("title", getString(title[i]));
			map.put("content", getString(content[i]));

			list.add(map);
		}

		mAdapter = new MakeFriendAdapter(this, list);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);

		mUserInfoEntify = UserInfoEntityManager.find();
		// With no stored user, the number field is left empty.
		my_userNum.setText(mUserInfoEntify == null? "":mUserInfoEntify.getUserNum());
	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.listView);
		my_userNum = (TextView) findViewById(R.id.my_userNum);
		imageView_search = (ImageView) findViewById(R.id.iv_search);
		editText_search_friend = (EditText) findViewById(R.id.et_input);
		editText_search_friend.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Empty text, or text of spaces only, shows the idle icon and disables it, so a
				// search can only start once some non-space text is typed.
				if (s.toString().trim().equals("") || s.toString().length() == 0) {
					imageView_search.setImageResource(R.drawable.search_whilte);
					imageView_search.setEnabled(false);
				} else {
					imageView_search.setImageResource(R.drawable.group_search);
					imageView_search.setEnabled(true);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		imageView_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String toUserNum = editText_search_friend.getText().toString();
				// The checks run in order: own number first, then existing friends, and only then
				// the network request. The comparisons are exact, so a number typed with extra
				// spaces is not matched as self or as a friend.
				if (!toUserNum.equals(mUserInfoEntify.getUserNum())) {
					for (int i = 0; i < friendsRankEntities.size(); i++) {
						if (friendsRankEntities.get(i).getUserNum().equals(toUserNum)) {
							mToast.showToast(getString(R.string.can_not_reInvalite));
							return;
						}
					}
					mUserInfoEntify.getId();
					// The greeting is the I_am string followed by the user's nickname.
					String sayHello = getString(R.string.I_am) + mUserInfoEntify.getNickName();
					showLoadDialog(getString(R.string.sending));
					FriendLogic.addFriend2(null, toUserNum, sayHello, new CommOkhttpCallBack<Object>() {

						@Override
						public void onSuccess(ResultEntity<Object> re, int reqCode) {
							dismissLoadDialog();
							// On 200 the field is cleared for another search; any other code is
							// reported as an unknown number and closes the screen.
							if (re.getCode() == 200) {
								mToast.showToast(getString(R.string.send_successful));
								editText_search_friend.setText("");
							} else {
								mToast.showToast(getString(R.string.id_no_exit));
								finish();
							}
						}

						@Override
						public void onError() {
							dismissLoadDialog();
							mToast.showToast("网络异常");
						}
					});
				} else {
					mToast.showToast(getString(R.string.can_not_add_self));
				}
			}
		});
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The row's icon id, stored as an Integer in its map, is parsed back from its text to
		// decide which screen to open; only the QR-code icon leads anywhere.
		int icon = Integer.parseInt(((Map) mAdapter.getItem(position)).get(
				"icon").toString());
		if (icon == R.drawable.qrcode) {
			gotoActivity(QRCodeCaptureAddFriendActivity.class);
		} else if (icon == R.drawable.gps_wechat) {
		} else if (icon == R.drawable.gps_wechat_space) {
		} else if (icon == R.drawable.contacts) {
		}
	}

	private void gotoActivity(Class cls) {
		Intent intent = new Intent(mActivity, cls);
		mActivity.startActivity(intent);
	}
}
