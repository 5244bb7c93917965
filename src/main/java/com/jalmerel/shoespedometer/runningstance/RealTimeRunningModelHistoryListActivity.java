/*
 * Shows real-time running records read from the local database in a list and opens a detail screen
 * for a tapped row. onCreate builds the handler before initData, so the handler exists when
 * initData passes it to RealTimeRunningModelLogic at its end. When a message with what 100 reaches
 * that handler, the list is read from the database again and the adapter is told to redraw. The
 * record list field is shared by the adapter, the click listener and the refresh path, so all
 * three see whichever list the last read stored.
 */
package com.jalmerel.shoespedometer.runningstance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmerel.db.base.bean.RealTimeRunningModelHistoryListEntity;
import com.jalmerel.db.base.model.RealTimeRunningModelHistoryListEntityManager;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.logic.RealTimeRunningModelLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史纪录
 *
 */
public class RealTimeRunningModelHistoryListActivity extends BaseActivity{
	/**
	 * Each database read replaces this list rather than changing it in place; the adapter reads
	 * the field on every call, so a new list only shows on screen once notifyDataSetChanged runs.
	 */
	private List<RealTimeRunningModelHistoryListEntity> realTimeRecordArray = null;
	private ListView listView;
	private MyRecordAdapter adapter;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_real_time_running_model_history_list);
		// Must exist before initData runs, because initData hands it to the logic class as its
		// last step.
		handler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				// Other message codes are ignored; returning false also lets the Handler's own
				// handleMessage run.
				if(msg.what==100){
					getDataFromDB();
					// The adapter is created in initData during onCreate, so it is in place before
					// any message queued on this handler is handled.
					adapter.notifyDataSetChanged();
				}
				return false;
			}
		});
		initView();
		initData();
	}
	
	private void initView() {
		setTitle("历史纪录");
		listView = (ListView) findViewById(R.id.listView);

	}
	
	/**
	 * Steps run in this order: load the records, guard the list, bind the adapter, attach the
	 * click listener, then start the refresh request that later posts to the handler.
	 */
	private void initData() {
		getDataFromDB();
		// Gives getCount a list to size when the read returned nothing usable.
		if (MyTextUtils.isEmpty(realTimeRecordArray)) {
			realTimeRecordArray = new ArrayList<RealTimeRunningModelHistoryListEntity>();
		}
		adapter = new MyRecordAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				// The position indexes the current list, so the record handed over is the one
				// shown in that row; the detail screen receives it under the key "realTimeRecord".
				intent.putExtra("realTimeRecord", (Serializable) realTimeRecordArray.get(position));
				intent.setClass(mActivity,
						RealTimeRunningModelHistoryDetailActivity.class);
				startActivity(intent);				
			}
		});
		RealTimeRunningModelLogic.getRealTimeRunningData(handler);
	}

	private void getDataFromDB() {
		// If the read throws, the error is only logged and the field keeps its previous value, so
		// the screen goes on showing the earlier rows.
		try {
			realTimeRecordArray = RealTimeRunningModelHistoryListEntityManager
					.findAll();
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	public class MyRecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return realTimeRecordArray.size();
		}

		@Override
		public Object getItem(int location) {
			return realTimeRecordArray.get(location);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; the click listener relies on the position instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// A row is inflated once and its child views are cached in a ViewHolder stored as the
			// tag; recycled rows reuse that holder and skip the lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(mActivity).inflate(
						R.layout.listview_gps_record, parent, false);
				holder = new ViewHolder();
				holder.ll_head = (LinearLayout) convertView
						.findViewById(R.id.ll_head);
				holder.tv_month = (TextView) convertView
						.findViewById(R.id.tv_month);
				holder.tv_month_sum_distance = (TextView) convertView
						.findViewById(R.id.tv_month_sum_distance);
				holder.view_head = convertView.findViewById(R.id.view_head);
				holder.tv_start_time = (TextView) convertView
						.findViewById(R.id.tv_start_time);
				holder.tv_each_distance = (TextView) convertView
						.findViewById(R.id.tv_each_distance);
				holder.tv_ench_pace = (TextView) convertView
						.findViewById(R.id.tv_ench_pace);
				holder.tv_ench_time = (TextView) convertView
						.findViewById(R.id.tv_ench_time);
				holder.iv_unupdate = (ImageView) convertView
						.findViewById(R.id.iv_unupdate_item);
				holder.iv_exception = (ImageView) convertView
						.findViewById(R.id.iv_exception_item);
				holder.view_buttom = convertView.findViewById(R.id.view_buttom);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			RealTimeRunningModelHistoryListEntity realTimeRecord = realTimeRecordArray.get(position);
			// The month header and status icons are hidden on every bind, so a recycled row never
			// shows them.
			holder.ll_head.setVisibility(View.GONE);
			holder.iv_unupdate.setVisibility(View.GONE);
			holder.iv_exception.setVisibility(View.GONE);
			holder.tv_start_time.setText(realTimeRecord.getShowTime());
			// The distance is shown with two decimals, e.g. 3.456 appears as 3.46.
			holder.tv_each_distance.setText(String.format("%.2f", realTimeRecord.getDistance()));
			holder.tv_ench_pace.setText("步数 "+realTimeRecord.getStep());
			// The duration is taken as seconds and split into hours, minutes and seconds: 3725
			// gives 3725/3600 = 1, 3725%3600 = 125 and 125/60 = 2, then 3725%60 = 5, shown as
			// 01:02:05.
			holder.tv_ench_time.setText("用时 "+String.format("%02d:%02d:%02d", realTimeRecord.getDuration().intValue() / 3600,
					realTimeRecord.getDuration().intValue() % 3600 / 60, realTimeRecord.getDuration().intValue() % 60));
			return convertView;
		}

		class ViewHolder {
			LinearLayout ll_head;
			TextView tv_month, tv_month_sum_distance;
			View view_head;
			TextView tv_start_time, tv_each_distance, tv_ench_pace, tv_ench_time;
			ImageView iv_unupdate, iv_exception;
			View view_buttom;
		}
	}
}
