/*
 * Shows the saved details of one GPS workout: start time, distance, duration, calories, a
 * per-kilometre pace list and the drawn track. The record is read from the static
 * RecordActivity.curRunEntity, not from the Intent. When it is null, the labels stay empty and the
 * map gets no track. The map fragment is created before the record is read, so showRunInfo can
 * hand it the track before it is added.
 */
package com.jalmerel.shoespedometer.gpsnew;

import android.os.Bundle;
import android.widget.TextView;

import com.jalmerel.db.base.bean.TimesDataEntity;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.entity.LocationDataEntity;
import com.jalmerel.shoespedometer.home.RecordActivity;
import com.jalmerel.shoespedometer.utils.JSONUtils;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.jalmerel.shoespedometer_base.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * GPS运动详情：DrawMapByGpsActivity保存后打开，或在RecordActivity中点击GPS条（type 2）打开。
 * 记录经静态的RecordActivity.curRunEntity传入，显示距离、用时、卡路里、每公里配速和轨迹。
 * DrawMapByGpsActivity以startActivityForResult打开本界面，返回时任何结果都使其重新开始。
 */
public class DrawMapDetailActivity extends BaseActivity {
	private TextView tv_start_time, tv_distance, tv_used_time, tv_calorie, tv_peisu;
	private MapFragmentOfDetailNew mapFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_draw_map_detail);
		setTitle("运动详情");
		setTitleColors(R.color.theme_color_a);

		tv_start_time = (TextView) findViewById(R.id.tv_start_time);
		tv_distance = (TextView) findViewById(R.id.tv_distance);
		tv_used_time = (TextView) findViewById(R.id.tv_used_time);
		tv_calorie = (TextView) findViewById(R.id.tv_calorie);
		tv_peisu = (TextView) findViewById(R.id.tv_peisu);

		mapFragment = new MapFragmentOfDetailNew();
		// Static field set elsewhere before this screen opens; reading it is the only way this
		// screen gets its data.
		TimesDataEntity runEntity = RecordActivity.curRunEntity;
		if (runEntity != null) {
			showRunInfo(runEntity);
		}
		getSupportFragmentManager().beginTransaction().add(R.id.fl_map, mapFragment).commit();
	}

	private void showRunInfo(TimesDataEntity runEntity) {
		tv_start_time.setText(TimeUtils.format.format(runEntity.startTime));
		// distance以千米保存
		tv_distance.setText(String.format("%.2f", runEntity.distance));
		// Duration in whole seconds, truncated. For example, 3725 s splits into 1 h, 2 min and 5 s
		// and shows "01:02:05"; runs of 100 hours or more show three hour digits.
		long time = (runEntity.endTime.getTime() - runEntity.startTime.getTime()) / 1000;
		tv_used_time.setText(String.format("%02d:%02d:%02d", time / 3600, (time % 3600) / 60, time % 60));
		// cal是DrawMapByGpsActivity累计的原始值，除以1000为大卡（与跑步时显示的一致）
		tv_calorie.setText((int) (runEntity.cal / 1000) + "");
		// A malformed peisu or locationArr string leaves the pace text empty and skips the track,
		// since both sit in one try block; the summary fields above are already set.
		try {
			// peisu：每公里用时（分钟）的字符串数组，如"5.5"
			JSONArray peisuArr = new JSONArray(runEntity.peisu);
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < peisuArr.length(); i++) {
				float pei = Float.parseFloat(peisuArr.getString(i));
				sb.append(i + 1).append("公里  ")
						.append(String.format("%02d'%02d\"", (int) pei, (int) (pei * 60) % 60));
				// No newline after the last kilometre, so the text has no trailing empty line.
				if (i < peisuArr.length() - 1) {
					sb.append("\n");
				}
			}
			tv_peisu.setText(sb.toString());

			// 轨迹为国测局坐标，MapFragmentOfDetailNew转换后绘制；此记录没有地图类型，按普通地图显示
			mapFragment.setLocationDataArray(JSONUtils.parseArray(new JSONArray(runEntity.locationArr),
					LocationDataEntity.class), 0);
		} catch (JSONException e) {
			Lg.e("", e);
		}
	}
}
