/*
 * Adapter that shows a list of integers as text, one row per value, reusing row views through a
 * ViewHolder kept in each view's tag.
 */
package com.jalmerel.shoespedometer.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmerel.shoespedometer_base.R;

import java.util.List;

/**
 * 身体信息(年份、身高、体重、步长)的数字选择列表，给TextGallery用。
 * 每一项的文字放在tv_value里，TextGallery按它标出选中项。
 */
public class BodyInfoAdapter extends BaseAdapter {
	private Context context;
	private List<Integer> values;

	public BodyInfoAdapter(Context context, List<Integer> values) {
		this.context = context;
		this.values = values;
	}

	@Override
	public int getCount() {
		// A null list counts as empty and gives no rows.
		return values == null ? 0 : values.size();
	}

	@Override
	public Object getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just the positions.
		return position;
	}

	class ViewHolder {
		public TextView tv_value;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_body_info, null);
			holder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so the lookup by id is not repeated.
			holder = (ViewHolder) convertView.getTag();
		}
		// The text is set on every call, since a recycled row still shows the value it had before.
		holder.tv_value.setText(String.valueOf(values.get(position)));
		return convertView;
	}
}
