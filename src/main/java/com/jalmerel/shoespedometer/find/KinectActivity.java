/*
 * Shows a list of games fetched from the server and opens a game screen when the user taps one.
 * onCreate sets the layout and starts the request. On a 200 response, each element of the data
 * array is parsed into a KinectEntity and appended to kinectList, and the adapter is attached only
 * if the list ends up non-empty. kinectList is the state shared by the network callback, MyAdapter
 * and the click listener, all of which index it by list position. A tap only opens the game when
 * the app has a default device with a MAC id; otherwise a toast is shown.
 */
package com.jalmerel.shoespedometer.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.entity.KinectEntity;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.logic.Logic_net.KinectLogic;
import com.jalmerel.shoespedometer.utils.JSONUtils;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KinectActivity extends BaseActivity {

	private ListView kinectListView;

	/**
	 * Filled only by the server callback and never cleared, so each successful call to
	 * getGameListFromServer appends to it.
	 */
	private List<KinectEntity> kinectList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_kinect);
		setTitle(R.string.Game);
		kinectListView = (ListView) findViewById(R.id.listView_kinect);

		// The list view has no adapter until this request succeeds with at least one game, so the
		// screen stays empty on error or on an empty result.
		getGameListFromServer();
	}

	/**
	 * Called from the network callback after kinectList is filled. Because getCount returns the
	 * list's size, the clicked position maps directly onto kinectList.
	 */
	private void initListView() {
		kinectListView.setAdapter(new MyAdapter());
		kinectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Starting a game needs a default device, and both the device and its MAC id must
				// be non-null.
				if (MyApp.defDevice != null && MyApp.defDevice.getMacId() != null) {
					GameKickBallAcivity.startActivity(mActivity, kinectList.get(position));
				} else {
					Toast.makeText(mActivity, getString(R.string.no_default), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyAdapter() {
			mInflater = LayoutInflater.from(mActivity);
		}

		@Override
		public int getCount() {
			return kinectList.size();
		}

		@Override
		public Object getItem(int position) {
			return kinectList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so callers must use the position, not the id, to identify an
			// item.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup group) {
			ViewHolder holder = null;
			// Standard view recycling: a new row is inflated and its child views are cached in a
			// ViewHolder tag only when no recycled view is supplied. Otherwise the cached holder
			// is reused.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_kinect, group, false);
				holder = new ViewHolder();
				holder.iv_img_game = (ImageView) convertView.findViewById(R.id.iv_img_game);
				holder.tv_game_name = (TextView) convertView.findViewById(R.id.tv_game_name);
				holder.tv_people_count = (TextView) convertView.findViewById(R.id.tv_people_count);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Padding is reapplied on every bind, for fresh and recycled rows alike, using
			// dimension resources truncated to whole pixels.
			int paddingLeft = (int) (getResources().getDimension(R.dimen.dimen_15_dip));
			int paddingTop = (int) (getResources().getDimension(R.dimen.dimen_10_dip));
			int paddingRight = (int) (getResources().getDimension(R.dimen.dimen_15_dip));
			int paddingBottom = (int) (getResources().getDimension(R.dimen.dimen_10_dip));
			convertView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			
			
			if (!MyTextUtils.isEmpty(kinectList.get(position).gameImageUrl)) {
				// 显示网络图片
				ImageLoader imageLoader = ImageLoader.getInstance();
				// The shared ImageLoader singleton is initialised lazily with a default
				// configuration on the first bind that needs an image, so later binds skip this
				// step.
				if (!imageLoader.isInited()) {
					ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(mInflater.getContext())
							.build();
					imageLoader.init(configuration);
				}
				// The same drawable is passed as both the loading placeholder and the failure
				// placeholder.
				imageLoader.displayImage(kinectList.get(position).gameImageUrl, holder.iv_img_game,
						new ImageUtils().getWholeOptions(R.drawable.image_loading_b, R.drawable.image_loading_b, 50));
				holder.iv_img_game.setTag(kinectList.get(position).gameImageUrl);
			}
			holder.tv_game_name.setText(kinectList.get(position).gameName);
			// The count is joined directly to a localized suffix: for example, a userCnt of 12
			// gives "12" followed by the play string.
			holder.tv_people_count.setText(kinectList.get(position).userCnt + getString(R.string.play));
			return convertView;
		}

		class ViewHolder {
			ImageView iv_img_game;
			TextView tv_game_name;
			TextView tv_people_count;
		}

	}

	/**
	 * 从服务器获取游戏列表
	 */
	private void getGameListFromServer() {
		KinectLogic.getLoadGameList2(new CommOkhttpCallBack<Object>() {
			@Override
			public void onSuccess(ResultEntity<Object> re, int reqCode) {
				// Only a 200 code with a non-null payload is parsed. Other codes, and onError,
				// leave the list and the screen unchanged.
				if (re.getCode() == 200 && re.getData() != null) {

					JSONArray jsonArray;
					try {
						// The payload is turned back into text and parsed as a JSON array. Each
						// element is then serialized again and mapped onto KinectEntity by
						// JSONUtils.
						jsonArray = new JSONArray(re.getData().toString());
						int length = jsonArray.length();
						for (int i = 0; i < length; i++) {
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							KinectEntity temp = JSONUtils.parseObject(jsonObj.toString(), KinectEntity.class);
							kinectList.add(temp);
							Lg.d("gameCode=============>" + temp.gameCode);
						}
						// The adapter is attached only if MyTextUtils reports the list as
						// non-empty.
						if (!MyTextUtils.isEmpty(kinectList)) {
							initListView();
						}

					} catch (JSONException e) {
						// A malformed element stops the loop. Games already appended stay in
						// kinectList, but initListView is skipped because the exception jumps past
						// it.
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onError() {

			}
		});
	}
}
