/*
 * Shows a group's ranking as a paged list, switching between a daily step ranking and an activity
 * (HD) ranking according to mToken. On first view creation it shows the cached day ranking from
 * the local database. It then loads the group's member list, and only after that requests the
 * rankings. Each ranking response is enriched with member names and avatars by resetData, stored
 * back into the database and cut into pages of `length` entries for the adapter. Load-more goes
 * through `handler`. Item clicks open a user screen whose isFriend flag comes from the friend list
 * that getFriend fills.
 */
package com.jalmerel.shoespedometer.find.groupdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.FriendsRankEntity;
import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.db.base.bean.GroupUserEntity;
import com.jalmerel.db.base.bean.HDRankEntity;
import com.jalmerel.db.base.bean.RankByDayEntity;
import com.jalmerel.db.base.model.FriendsRankEntityManager;
import com.jalmerel.db.base.model.HDRankEntityManager;
import com.jalmerel.db.base.model.RankByDayEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.logic.Constants;
import com.jalmerel.shoespedometer.logic.Logic_net.FriendLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.GroupReqeustLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.RankLogic;
import com.jalmerel.shoespedometer.utils.JSONUtils;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.view.RankListView;
import com.jalmerel.shoespedometer.weight.RankListAdapter;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小组排行榜
 *
 */

public class GroupRankListFragment extends Fragment implements AdapterView.OnItemClickListener {



	/**
	 * Request codes; only the two query codes are compared against mToken and passed to
	 * getStepNumRank.
	 */
	private static final int REQ_QUERY_STEP_NUM_RANK    = 123;
	private static final int REQ_QUERY_HD_RANK          = 1234;
	private static final int REQ_STEP_NUM_RANK_LIKE     = 12345;   // 步数点赞
	private static final int REQ_HD_RANK_NO_LINE        = 234;     //获取小组离线排名
	private static final int REQ_STEP_NUM_RANK_NO_LIKE  = 123456;  // 取消步数点赞
	private static final int REQ_HD_RANK_LIKE           = 1234567; // 活动点赞
	private static final int REQ_SCORE_DETAIL           = 2345;
	private static final int REQ_QUERY_HD_LIST          = 23456;

	/**
	 * These three are static, so page size and the activity page counter are shared by every
	 * instance of this fragment and outlive it.
	 */
	private static int length = 20;
	private static int hdnum = 1;
	private static int hdlengthnum = 0;
	/**
	 * Page counters: num and hdnum count pages shown, and lengthnum/hdlengthnum hold num*length
	 * and hdnum*length. With length 20, num 2 gives lengthnum 40.
	 */
	private int ItemPostion;
	private int ItemTop;

	GroupDetailActivity mActivity;
	GroupEntity mGroupEntity;
	private RankListView mListView;
	private LinearLayout mTipRank;
	public RankListAdapter mAdapter;
	/**
	 * list and hdlist are the visible page slices, while listRank and HDlist hold the full parsed
	 * rankings they are cut from.
	 */
	List<RankByDayEntity> list = new ArrayList<RankByDayEntity>();
	List <HDRankEntity> hdlist = new ArrayList<HDRankEntity>();
	int postionlength = 0;
	List<HDRankEntity> HDlist = null;
	private void test() {

	}

	// 组员呢信息
	public List<GroupUserEntity> mGroupUserEntities;
	private View rootView;

	// token 标记 如果等于REQ_QUERY_STEP_NUM_RANK 就是日排行
	private int mToken;
	private int num = 1;
	private int lengthnum = 0;
	private boolean mRefresh = false;
	private boolean mHasActivity = false; // 小组是否拥有活动
	private List<RankByDayEntity> listRank = null;

	/**
	 * Runs load-more on the looper of the thread that created the fragment, so the worker thread
	 * in onLoadingMore can post here without touching views itself.
	 */
	Handler handler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {

			//每次加载20条数据，没有更多数据时给出相应提示
			if (list.size() != 0 && list.size() % 10 == 0) {
				if (mToken == REQ_QUERY_STEP_NUM_RANK) {
					lengthnum = num * length;
					if (listRank != null) {
						lengthnum = length * num;
						postionlength = mListView.getScrollY();

						// Day ranking appends the next slice. With num 2, length 20 and 50
						// entries, it adds indices 20..39. With 30 entries it takes the else
						// branch and adds indices 20..29.
						if (listRank.size() > lengthnum) {
							for (int i = (num - 1) * (length) ; i < lengthnum; i++) {
								list.add(listRank.get(i));
								mAdapter.notifyDataSetChanged();
							}
						} else if (listRank.size() == list.size()) {
							Toast.makeText(mActivity, R.string.noMoreData, Toast.LENGTH_SHORT).show();
						} else {
							for (int i = (lengthnum - (length)) ; i < listRank.size(); i++) {
								list.add(listRank.get(i));
							}
							mAdapter.notifyDataSetChanged();
						}
					}
				} else if (mToken == REQ_QUERY_HD_RANK) {
					// Activity paging advances its own counter here, not in onLoadingMore. hdlist
					// is rebuilt from index 0 up to hdnum*length instead of being appended to.
					hdnum++;
					hdlengthnum = hdnum * length;
					hdlist.clear();
					if (HDlist != null) {
						hdlengthnum = length * hdnum;
						if (HDlist.size() > hdlengthnum) {
							for (int i = length * 0; i < hdlengthnum; i++) {
								hdlist.add(HDlist.get(i));
							}
						} else if (HDlist.size() == hdlist.size()) {
							Toast.makeText(mActivity, R.string.noMoreData, Toast.LENGTH_SHORT).show();
						} else {
							hdlist.addAll(HDlist);
						}
					}
					mAdapter.notifyDataSetChanged();
				}
				mListView.hideFooterView();
			} else if (hdlist.size() == 0 || hdlist.size() % 10 != 0) {
				Toast.makeText(mActivity, "没有更多的数据了~", Toast.LENGTH_SHORT).show();
				mListView.hideFooterView();
			}
			Log.i("list", list.size() + "");
		};
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a GroupDetailActivity or this cast throws. The group entity read here
		// is used by every request and database call below.
		mActivity = (GroupDetailActivity) activity;
		mGroupEntity = mActivity.getGroupEntity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is kept across calls, so initView and initData run only for the first
		// creation. Later calls just reattach it and reload friends.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.fragment_group_ranklist,
					container, false);
			initView(rootView);
			initData();
		}

		//缓存的rootView需要判断是否已经被加过parent，
		//如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		mListView.setOnItemClickListener(this);  //条目点击事件
		getFriend();
		return rootView;
	}

	public void initData() {

		// 排行榜
		try {
			// Cached ranking is shown at once, before the network reply. If more entries are
			// cached than one page, only the first num*length are shown; otherwise the cached list
			// itself backs the adapter.
			List<RankByDayEntity> rankByDayList = RankByDayEntityManager
					.findAllByGroupId(mGroupEntity.getGroupId());
			if (!MyTextUtils.isEmpty(rankByDayList)) {
				lengthnum = length * num;    //20条数据
				list.clear();
                if(rankByDayList.size() > lengthnum){
                    for (int i = length * 0  ; i < lengthnum; i++) {
                        list.add(rankByDayList.get(i));
                    }
                    mAdapter = new RankListAdapter(getActivity(), list);
                }else if(rankByDayList.size() == list.size()){
                    Toast.makeText(mActivity, getString(R.string.noMoreData), Toast.LENGTH_SHORT).show();
                }else {
                    mAdapter = new RankListAdapter(getActivity(), rankByDayList);
                }
				mAdapter.setGroupId(mGroupEntity.getGroupId());
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				// 获取自己的用户信息 设置名次
				mListView.setRank(getRank(CustomConfig.INSTANCE.getUserId(), rankByDayList));
			}

		} catch (Exception e1) {
			Lg.e("", e1);

		}
		// Day ranking is the default. Members are loaded first because resetData needs
		// mGroupUserEntities to fill names and images into rank entries.
		mToken = REQ_QUERY_STEP_NUM_RANK;
		GroupReqeustLogic.queryMemberList2(mGroupEntity.getGroupId(), new CommOkhttpCallBack<Object>() {
			@Override
			public void onSuccess(ResultEntity<Object> re,int reqCode) {
				if (re.getCode() == 200) {
					mGroupUserEntities = JSONArray.parseArray(re.getData().toString(), GroupUserEntity.class);
					getStepNumRank(mToken);
					// The activity ranking is also requested while no activity is known yet. Its
					// first successful reply only tells GroupMainFragment that the group has an
					// activity.
					if (!mHasActivity) {
						getStepNumRank(REQ_QUERY_HD_RANK);
					}
				}
			}

			@Override
			public void onError() {

			}
		});

	}

	/**
	 * Routes a request code to the matching ranking endpoint. Other codes send nothing, and errors
	 * are silently ignored.
	 */
	private void getStepNumRank(int reqCode) {

		if (REQ_QUERY_HD_RANK == reqCode) {
			RankLogic.queryHDRank2(mGroupEntity.getGroupId(), new CommOkhttpCallBack<Object>() {
				@Override
				public void onSuccess(ResultEntity<Object> re, int reqCode) {
					parseQueryHDRank(re);
				}

				@Override
				public void onError() {

				}
			});

		} else if (REQ_QUERY_STEP_NUM_RANK == reqCode) {

			RankLogic.queryStepNumRank2(mGroupEntity.getGroupId(), new CommOkhttpCallBack<Object>() {
				@Override
				public void onSuccess(ResultEntity<Object> re, int reqCode) {
					parseQueryStepNumRank(re);
				}

				@Override
				public void onError() {

				}
			});

		}
	}

	/**
	 * Same chain as the member-list callback in initData: store members, request the current
	 * ranking, and probe for an activity if none is known yet. It reads the raw data string of the
	 * other ResultEntity type.
	 */
	protected void parseGroupUserReponse(
			com.jalmerel.shoespedometer.entity.ResultEntity re, int reqCode) {
		try {
			mGroupUserEntities = JSON.parseArray(re.data, GroupUserEntity.class);
			getStepNumRank(mToken);
			if (!mHasActivity) {
				getStepNumRank(REQ_QUERY_HD_RANK);
			}

		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	public boolean hasActivity() {
		return mHasActivity;
	}

	/**
	 * Pull-to-refresh re-requests the ranking that matches mToken. mRefresh lets the response
	 * handler end the refresh animation.
	 */
	private void initView(View rootView) {
		mListView = (RankListView) rootView.findViewById(R.id.listView);
		mListView
				.setonRefreshListener(new RankListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// setRankBy only acts when the text equals the R.string.ranklist or
						// R.string.day_ranklist string.
						if(mToken == REQ_QUERY_HD_RANK){
							setRankBy("活动排行");
						}else if(mToken == REQ_QUERY_STEP_NUM_RANK){
							setRankBy("日排行");
						}
						mRefresh = true;
					}

					@Override
					public void onLoadingMore() {
						// num is raised for both modes, but only the day branch of `handler` reads
						// it. The 500 ms sleep runs on a separate thread, so the UI thread is not
						// blocked.
						num++;
						// 添加下一页数据

						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								handler.sendEmptyMessage(0);
							}
						}).start();
					}
				});
		mTipRank = (LinearLayout) rootView.findViewById(R.id.tip_rank);

	}

	/**
	 * 处理步数排行
	 *
	 * @param re
	 */
	private void parseQueryStepNumRank(ResultEntity<Object> re) {
		// A day ranking that comes after the switch to the activity ranking is not shown over it.
		if (mToken != REQ_QUERY_STEP_NUM_RANK) {
			return;
		}
		try {
			JSONObject obj = new JSONObject(re.getData().toString());
			obj.optInt("myRank");
			// The rankList field is parsed into listRank. A null result switches the screen to the
			// empty-ranking tip.
			listRank = JSON.parseArray(
					obj.getString("rankList"), RankByDayEntity.class);
			if (listRank == null) {
				mListView.setVisibility(View.GONE);
				mTipRank.setVisibility(View.VISIBLE);
			} else {
				mListView.setVisibility(View.VISIBLE);
				mTipRank.setVisibility(View.GONE);
				// Entries are enriched and tagged with the group id, then replace all stored rows
				// for this group. This way the next initData shows this response.
				listRank = (List<RankByDayEntity>) resetData(listRank);
				for (int i = 0; i < listRank.size(); i++) {
					listRank.get(i).setGroupId(mGroupEntity.getGroupId());
				}
				RankByDayEntityManager.deleteAllByGroupId(mGroupEntity.getGroupId());
				RankByDayEntityManager.insertOrReplace(listRank);
				if (mRefresh) {
					mListView.onRefreshComplete();
					mRefresh = false;
				}
				//加载数据，每次从服务器获取完数据后，判断是否还有更多数据
				list.clear();
                lengthnum = num * length;
                if(listRank.size() > lengthnum){
                    for (int i = length * 0  ; i < lengthnum; i++) {
                        list.add(listRank.get(i));
                    }
                    mAdapter = new RankListAdapter(mActivity, list);
                }else if(list.size() == listRank.size()){
                    Toast.makeText(mActivity, R.string.noMoreData, Toast.LENGTH_SHORT).show();
                }else {
                    mAdapter = new RankListAdapter(mActivity, listRank);
                }
				mAdapter.setGroupId(mGroupEntity.getGroupId());
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				mListView.setRank(getRank(CustomConfig.INSTANCE.getUserId(),
						listRank));

				mListView.hideFooterView();
			}
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	/**
	 * Friend list used only by onItemClick to mark a tapped user as a friend; getFriend fills it.
	 */
	private List<FriendsRankEntity> friendsRankEntities = new ArrayList<FriendsRankEntity>();

	private void parseQueryHDRank(ResultEntity<Object> re) {
		// While no activity is known, a 200 reply only enables the activity tab through
		// GroupMainFragment. mHasActivity is set only if that fragment is found, so later replies
		// are parsed and shown.
		if (200 == re.getCode() && !mHasActivity) {
			GroupMainFragment fragment = (GroupMainFragment) mActivity
					.getSupportFragmentManager().findFragmentByTag(
							"GroupMainFragment");
			if (null != fragment) {
				fragment.activeActivityRankList();
				mHasActivity = true;
			}
		} else {
			try {
				org.json.JSONObject jsonObj = new org.json.JSONObject(re.getData().toString());
				jsonObj.optInt("myRank");
				//my HD ID
				int HdId = jsonObj.optInt("hdId");
				HDlist = (List<HDRankEntity>)JSONUtils.parseCollection(jsonObj.optJSONArray("rankList"), List.class, HDRankEntity.class);
				if(HDlist != null) {
					HDlist = (List<HDRankEntity>) resetData(HDlist);
					for (int i = 0; i < HDlist.size(); i++) {
						HDlist.get(i).setGroupId(
								mGroupEntity.getGroupId());
					}
					// As with the day ranking, all stored activity rows for the group are replaced
					// by this response before paging resets to the first hdnum*length entries.
					HDRankEntityManager.deleteAll(mGroupEntity.getGroupId());
					HDRankEntityManager.insertOrReplace(HDlist);
					mListView.setVisibility(View.VISIBLE);
					mTipRank.setVisibility(View.GONE);
					if (mRefresh) {
						mListView.onRefreshComplete();
						mRefresh = false;
					}
					//一次加载20条数据
					hdlist.clear();
					hdlengthnum = length * hdnum;
					if(HDlist.size() > hdlengthnum){
						for (int i = 0; i < hdlengthnum; i++) {
							hdlist.add(HDlist.get(i));
						}
						mAdapter = new RankListAdapter(mActivity, hdlist);
					}else if(hdlist.size() == HDlist.size()){
						Toast.makeText(mActivity, R.string.noMoreData, Toast.LENGTH_SHORT).show();
					}else {
						mAdapter = new RankListAdapter(mActivity, HDlist);
					}

					mListView.setAdapter(mAdapter);
					mAdapter.notifyDataSetChanged();
					mAdapter.setHdID(HdId);

					mListView.setRank(getRank(
							CustomConfig.INSTANCE.getUserId(), HDlist));
				}
			} catch (Exception e) {
				Lg.e("", e);
			}
		}
	}

	/*
	 * 填充数据
	 */
	private List<?> resetData(List<?> list) {
		// Fills nickname, image name, image URL and sex from the member with the same userId into
		// each rank entry, in place. The same list is returned. It compares every member with
		// every entry. mGroupUserEntities must already be loaded; all callers run inside try
		// blocks.
		for (int i = 0; i < mGroupUserEntities.size(); i++) {
			for (int j = 0; j < list.size(); j++) {
				if (list.get(j) instanceof HDRankEntity) {
					HDRankEntity entity = (HDRankEntity) list.get(j);
					if (entity.getUserId().equals(
							mGroupUserEntities.get(i).getUserId())) {
						entity.setNickName(mGroupUserEntities.get(i)
								.getNickName());
						entity.setImageName(mGroupUserEntities.get(i)
								.getImageName());
						entity.setImageUrl(mGroupUserEntities.get(i)
								.getImageUrl());
						entity.setSex(mGroupUserEntities.get(i).getSex());
					}
				} else if (list.get(j) instanceof RankByDayEntity) {
					RankByDayEntity entity = (RankByDayEntity) list.get(j);
					if (entity.getUserId().equals(
							mGroupUserEntities.get(i).getUserId())) {
						entity.setNickName(mGroupUserEntities.get(i)
								.getNickName());
						entity.setImageName(mGroupUserEntities.get(i)
								.getImageName());
						entity.setImageUrl(mGroupUserEntities.get(i)
								.getImageUrl());
						entity.setSex(mGroupUserEntities.get(i).getSex());
					}
				}
			}
		}

		return list;
	}

	/**
	 * Returns the 1-based position of the user in the full list, or 0 when the user is absent. For
	 * example, a match at index 2 returns 3. The entity id is compared through String.valueOf.
	 */
	private int getRank(String userId, List<?> list) {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			if (list.get(i) instanceof HDRankEntity) {
				HDRankEntity entity = (HDRankEntity) list.get(i);
				if (userId.equals(String.valueOf(entity.getUserId()))) {
					return i + 1;
				}
			} else if (list.get(i) instanceof RankByDayEntity) {
				RankByDayEntity entity = (RankByDayEntity) list.get(i);
				if (userId.equals(String.valueOf(entity.getUserId()))) {
					return i + 1;
				}
			}
		}

		return 0;
	}

	// 切换活动排行或日排行
	public void setRankBy(CharSequence by) {
		// Compares against the localized resource strings, so the text passed in must match one of
		// them exactly, or nothing happens.
		if (by.equals(getString(R.string.ranklist))) {
			mToken = REQ_QUERY_HD_RANK;
			getStepNumRank(mToken);
		}else if (by.equals(getString(R.string.day_ranklist))) {
			mToken = REQ_QUERY_STEP_NUM_RANK;
			getStepNumRank(mToken);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows that are not adapter items report a negative id and are ignored.
		if (id < 0) {
			return;
		}
		// position is shifted by one because the list places a row ahead of the adapter items.
		Object o = mAdapter.getItem(position - 1);
		if (o instanceof HDRankEntity) {
			HDRankEntity entity = (HDRankEntity) o;
			String userId = entity.getUserId();
			int rank = entity.getRank();
			Intent intent = new Intent(getActivity(), DetailActivity.class);
			intent.putExtra("userId", userId);
			intent.putExtra("HDId", mAdapter.getHdId());
			 intent.putExtra("rank", rank);
			Bundle bundle = new Bundle();
			// isFriend is set when a stored friend id equals the tapped user's id parsed as an
			// integer. A non-numeric userId throws at parseInt.
			if (friendsRankEntities != null && friendsRankEntities.size() > 0) {
				for (int i = 0; i < friendsRankEntities.size(); i++) {
					if (friendsRankEntities.get(i).getUserId()
							.intValue() == Integer.parseInt(entity.getUserId())) {
						bundle.putString("isFriend", "isFriend");
						break;
					}

				}
			}
			intent.putExtras(bundle);
			getActivity().startActivity(intent);
		}
		// A day-ranking entry opens the personal homepage instead of DetailActivity. It passes
		// only the user id and the friend flag.
		if (o instanceof RankByDayEntity) {
			RankByDayEntity entity = (RankByDayEntity) o;
			String userId = entity.getUserId();

			   /*传递给 PersonalHomepageActivity 的数据
            1.用户ID
            2.是否为好友

           */
			Bundle bundle = new Bundle();
			bundle.putString("userId", userId);
			if (friendsRankEntities != null && friendsRankEntities.size() > 0) {
				for (int i = 0; i < friendsRankEntities.size(); i++) {
					if (friendsRankEntities.get(i).getUserId()
							.intValue() == Integer.parseInt(entity.getUserId())) {
						bundle.putString("isFriend", "isFriend");
						break;
					}

				}
			}

			Intent intent = new Intent(getActivity(), PersonalHomepageActivity.class);
			intent.putExtras(bundle);
			getActivity().startActivity(intent);
		}

	}

	private void getFriend(){
		// The old list is cleared before it is replaced by a fresh copy from the database. If that
		// read throws, the cleared list stays in place.
		if (friendsRankEntities != null) {
			friendsRankEntities.clear();
		}
		try {
			friendsRankEntities = new ArrayList<FriendsRankEntity>(FriendsRankEntityManager.findAll());
		} catch (Exception e1) {

			Lg.e("", e1);
		}
		// Only when no friends are stored is the list fetched from the server, parsing each JSON
		// element into a FriendsRankEntity and appending it. A JSON error keeps the entries parsed
		// so far.
		if (MyTextUtils.isEmpty(friendsRankEntities)) {
			FriendLogic.loadMyFriendList2(new CommOkhttpCallBack<Object>() {
				@Override
				public void onSuccess(ResultEntity<Object> re, int reqCode) {
					if(re.getCode() == 200 && re.getData() != null){
						try {
							org.json.JSONArray jsonArray = new org.json.JSONArray(re.getData().toString());
							int size = jsonArray.length();
							for (int i = 0; i < size; i++) {
								JSONObject jsonObj = jsonArray.getJSONObject(i);

								FriendsRankEntity temp = JSONUtils.parseObject(
										jsonObj.toString(), FriendsRankEntity.class);
								friendsRankEntities.add(temp);
							}
							Lg.d("friend  ok");
						} catch (JSONException e) {
							e.printStackTrace();
							Lg.d("friend  no");
						}
					}
				}

				@Override
				public void onError() {
					Lg.w("groupRankListFragment", "获取好友排行失败");
				}
			}, Constants.LOAD_MYFRIEND_REQUEST_CODE);
		}
	}
}
