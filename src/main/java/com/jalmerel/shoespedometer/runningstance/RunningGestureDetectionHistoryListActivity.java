/*
 * Lists running-gesture detection records read from the local database and opens the detection
 * screen for a tapped record. onCreate sets the layout, then initView wires the title bar, whose
 * right-hand text opens the real-time running history list. initData then loads the records once
 * and binds the adapter. There is no refresh path here, so the rows show the database only as it
 * was read at creation. The adapter and the click listener read the same list field, so a clicked
 * position always matches the row on screen.
 */
package com.jalmerel.shoespedometer.runningstance;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmerel.db.base.bean.RunningGestureDetectionEntity;
import com.jalmerel.db.base.model.RunningGestureDetectionEntityManager;
import com.jalmerel.shoespedometer.base.BaseActivity;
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
public class RunningGestureDetectionHistoryListActivity extends BaseActivity{
	private static final String TAG = RunningGestureDetectionHistoryListActivity.class.getSimpleName();
	private List<RunningGestureDetectionEntity> runningGestureDetectionEntityArray;
	private ListView listView;
	private MyRecordAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_real_time_running_model_history_list);
		initView();
		initData();
	}
	
	private void initView() {
		setTitle("历史纪录");
		// 跑步分析记录（服务器上的实时跑步记录）
		getRightText().setText("跑步分析");
		// The right-hand title text becomes a link to the real-time running history list, which is
		// started with no extras.
		getRightText().setVisibility(View.VISIBLE);
		getRightText().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mActivity, RealTimeRunningModelHistoryListActivity.class));
			}
		});
		listView = (ListView) findViewById(R.id.listView);

	}
	
	/**
	 * The list must be in place before the adapter is attached, because getCount reads the field
	 * directly.
	 */
	private void initData() {
		getDataFromDB();
		// Gives getCount a list to size when the read returned nothing usable.
		if (MyTextUtils.isEmpty(runningGestureDetectionEntityArray)) {
			runningGestureDetectionEntityArray = new ArrayList<RunningGestureDetectionEntity>();
		}
		adapter = new MyRecordAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				// The record goes out under the key "runningGestureDetectionEntity"; the
				// Serializable cast only succeeds if the entity class implements that interface,
				// otherwise it throws ClassCastException.
				intent.putExtra("runningGestureDetectionEntity", (Serializable) runningGestureDetectionEntityArray.get(position));
				intent.setClass(mActivity, RunningGestureDetectionActivity.class);
				startActivity(intent);				
			}
		});
	}

	private void getDataFromDB() {
		// If the read throws, the error is logged and swallowed and the field keeps its previous
		// value; initData's guard then supplies an empty list.
		try {
			runningGestureDetectionEntityArray = RunningGestureDetectionEntityManager.findAll();
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	public class MyRecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return runningGestureDetectionEntityArray.size();
		}

		@Override
		public Object getItem(int location) {
			return runningGestureDetectionEntityArray.get(location);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; clicks are resolved by position.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// A row is inflated once and its child views are cached in a ViewHolder stored as the
			// tag; this holder also keeps the unit label, which the real-time list does not use.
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
				holder.tv_unit = (TextView) convertView
						.findViewById(R.id.tv_unit);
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
			RunningGestureDetectionEntity runningGestureDetectionEntity = runningGestureDetectionEntityArray.get(position);
			// The month header and status icons are hidden on every bind, so a recycled row never
			// shows them.
			holder.ll_head.setVisibility(View.GONE);
			holder.iv_unupdate.setVisibility(View.GONE);
			holder.iv_exception.setVisibility(View.GONE);
			holder.tv_start_time.setText(runningGestureDetectionEntity.getStartTime());
			// The distance slot shows the total step count; adding "" turns it into a String, so
			// the CharSequence overload of setText is used rather than the int overload, which
			// would look up a resource id.
			holder.tv_each_distance.setText(runningGestureDetectionEntity.getSumStepCount()+"");
			// Relabels the unit of the shared row layout so the number reads as a step count.
			holder.tv_unit.setText("步");
			holder.tv_ench_pace.setText("步频 "+runningGestureDetectionEntity.getAvgBupin());
			// The used time is taken as seconds: 59 shows as 00:00:59, and 3661 gives 1 hour,
			// 3661%3600/60 = 1 minute and 1 second, shown as 01:01:01.
			holder.tv_ench_time.setText("用时 "+String.format("%02d:%02d:%02d", runningGestureDetectionEntity.getUsedTime().intValue() / 3600,
					runningGestureDetectionEntity.getUsedTime().intValue() % 3600 / 60, runningGestureDetectionEntity.getUsedTime().intValue() % 60));
			return convertView;
		}

		class ViewHolder {
			LinearLayout ll_head;
			TextView tv_month, tv_month_sum_distance;
			View view_head;
			TextView tv_start_time, tv_each_distance, tv_unit, tv_ench_pace, tv_ench_time;
			ImageView iv_unupdate, iv_exception;
			View view_buttom;
		}
	}
}
