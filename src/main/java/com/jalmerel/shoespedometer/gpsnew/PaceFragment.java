/*
 * Shows a run's per-segment paces as a list of bars and highlights the entry with the smallest
 * time. setPace takes the data from any thread and re-posts it with a copy onto the handler's
 * looper. There it recomputes the highlighted index and the largest time, then refreshes the
 * adapter. Message 101 rebuilds the adapter, which queues message 100 to swap between the list
 * header and the two placeholder texts. The inflated rootView is cached, so the view and adapter
 * are built once per fragment instance and only detached from their old parent later.
 */
package com.jalmerel.shoespedometer.gpsnew;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.entity.PaceArrayEntity;
import com.jalmerel.shoespedometer.view.RectangleView;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * [配速]
 * 
 */

public class PaceFragment extends Fragment {

	private View rootView;

	private TextView tv_top;
	private ListView listView_pace;
	private MyListViewAdapter adapter;

	private TextView tv_pace_text_a;
	private TextView tv_pace_text_b;
	private View view_buttom;
	private Handler handler;
	private List<PaceArrayEntity> peisuArr = new ArrayList<PaceArrayEntity>();
	/**
	 * Position of the entry with the smallest time; getView draws only this row in the highlight
	 * colours. It stays 0 when the list is empty.
	 */
	private int minPaceIndex = 0;
	/**
	 * Largest time in the list, used as the bar denominator so the longest segment fills its bar.
	 */
	private int maxPaceNum = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The handler is built without an explicit Looper, so it binds to the thread running
		// onCreate, the UI thread. setPace relies on this to know when it must re-post.
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 100) {
					isShowText();
				}
				if (msg.what == 101) {
					initData();
				}
				return false;
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The first call inflates the view and wires the adapter; every later call reuses the same
		// tree, so initView and initData run once.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_pace, null);
			initView();
			initData();

		}
		// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;

	}

	private void initView() {
		tv_top = (TextView) rootView.findViewById(R.id.tv_top);
		listView_pace = (ListView) rootView.findViewById(R.id.listView_pace);
		tv_pace_text_a = (TextView) rootView.findViewById(R.id.tv_pace_text_a);
		tv_pace_text_b = (TextView) rootView.findViewById(R.id.tv_pace_text_b);
		view_buttom = rootView.findViewById(R.id.view_buttom);
		//type为3时不显示底部view
		if(GPSRunningActivity.type!=3){
			view_buttom.setVisibility(View.VISIBLE);
		}else{
			view_buttom.setVisibility(View.GONE);
		}
		
	}

	/**
	 * A new adapter reads the shared peisuArr directly. Message 100 is queued rather than called,
	 * so the empty-state toggle runs after the current message finishes.
	 */
	private void initData() {
		adapter = new MyListViewAdapter();
		listView_pace.setAdapter(adapter);
		handler.sendEmptyMessage(100);
	}

	/**
	 * With an empty list the two placeholder texts show and tv_top hides; any entries reverse
	 * this.
	 */
	private void isShowText() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

		if (peisuArr.size() == 0) {
			tv_pace_text_a.setVisibility(View.VISIBLE);
			tv_pace_text_b.setVisibility(View.VISIBLE);
			tv_top.setVisibility(View.GONE);
		} else {
			tv_pace_text_a.setVisibility(View.GONE);
			tv_pace_text_b.setVisibility(View.GONE);
			tv_top.setVisibility(View.VISIBLE);
		}
	}

	public void setPace(List<PaceArrayEntity> peisuArr, final boolean isRefresh) {
		// The run timers call this on their own threads; the list that the adapter reads changes
		// on the UI thread only.
		if (handler != null && Looper.myLooper() != handler.getLooper()) {
			// The copy is taken at once, so later changes to the caller's list before the posted
			// runnable runs do not reach the adapter.
			final List<PaceArrayEntity> copy = new ArrayList<PaceArrayEntity>(peisuArr);
			handler.post(new Runnable() {
				@Override
				public void run() {
					setPace(copy, isRefresh);
				}
			});
			return;
		}
		// Before onCreate the handler is null, so the update runs right here on the caller's
		// thread.
		this.peisuArr.clear();
		this.peisuArr.addAll(peisuArr);
		minPaceIndex = 0;
		maxPaceNum = 0;
		// Starting at Integer.MAX_VALUE makes the first entry the initial minimum, and the strict
		// comparison keeps the earliest index on ties. For times 300, 280, 280, minPaceIndex
		// becomes 1 and maxPaceNum 300.
		int pei = Integer.MAX_VALUE;
		for (int i = 0; i < peisuArr.size(); i++) {
			if (peisuArr.get(i).time < pei) {
				pei = peisuArr.get(i).time;
				minPaceIndex = i;
			}
			if (peisuArr.get(i).time > maxPaceNum) {
				maxPaceNum = peisuArr.get(i).time;
			}
		}
		
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// Without isRefresh only the list redraws, and the placeholder texts keep their previous
		// visibility.
		if (isRefresh &&handler != null) {
			handler.sendEmptyMessage(101);
		}
	}

	class MyListViewAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return peisuArr.size();
		}

		@Override
		public Object getItem(int position) {
			return peisuArr.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(MyApp.getContext()).inflate(
						R.layout.listview_pace_view, parent, false);
				holder = new ViewHolder();
				holder.tv_pace_number = (TextView) convertView
						.findViewById(R.id.tv_pace_number);
				holder.rectangleView = (RectangleView) convertView
						.findViewById(R.id.rectangleView);
				holder.tv_pace_time = (TextView) convertView
						.findViewById(R.id.tv_pace_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_pace_number.setText(peisuArr.get(position).num + "");
			// Both branches set colours explicitly because a recycled row may have been the
			// highlighted one.
			if (minPaceIndex == position) {
				holder.rectangleView.setRectangleBackgroundColor(getResources()
						.getColor(R.color.xffa35e));
				holder.tv_pace_time
						.setTextColor(getResources().getColor(R.color.xff6c00));
				// The bar fraction is time over the largest time, for example 280 / 300 ≈ 0.93.
				// The flag is true only for the highlighted row.
				holder.rectangleView
						.setPercent((float) peisuArr.get(position).time
								/ (float) maxPaceNum, true);
			} else {
				holder.rectangleView.setRectangleBackgroundColor(getResources()
						.getColor(R.color.x92d2ff));
				holder.tv_pace_time.setTextColor(getResources().getColor(
						R.color.theme_color_a));
				holder.rectangleView
						.setPercent((float) peisuArr.get(position).time
								/ (float) maxPaceNum, false);
			}
			holder.rectangleView.refreshView();
			// The time is split with integer division into minutes and seconds, so 125 shows as
			// 02'05". Values of 6000 or more print three minute digits.
			holder.tv_pace_time
					.setText(String.format("%02d'%02d\"",
							peisuArr.get(position).time / 60L,
							peisuArr.get(position).time % 60L));
			return convertView;
		}

		class ViewHolder {
			TextView tv_pace_number, tv_pace_time;
			RectangleView rectangleView;
		}
	}
}
