/*
 * Binds a list of maps to list rows, one row per map, each showing an icon, a title and a content
 * text. getView inflates a row only when no recycled one is handed in, keeping its three child
 * views in a ViewHolder stored as the row's tag so later binds skip the view lookups. The adapter
 * keeps the list reference it was given, so callers' later changes show after
 * notifyDataSetChanged.
 */
package com.jalmerel.shoespedometer.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmerel.shoespedometer_base.R;

import java.util.List;
import java.util.Map;

/**
 * 添加好友的方式列表；每项的 map 含 icon（图片资源id）、title、content
 */
public class MakeFriendAdapter extends BaseAdapter {
	private List<Map<String, Object>> mData;
	private LayoutInflater mInflater;

	public MakeFriendAdapter(Context context, List<Map<String, Object>> list) {
		this.mData = list;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_make_friend, parent, false);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_make_friend_icon);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_make_friend_title);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_make_friend_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Map<String, Object> map = mData.get(position);
		// The icon value must be an Integer resource id: any other type fails the cast, and a
		// missing key fails unboxing. String.valueOf below turns a missing title or content into
		// the text "null".
		holder.iv_icon.setImageResource((Integer) map.get("icon"));
		holder.tv_title.setText(String.valueOf(map.get("title")));
		holder.tv_content.setText(String.valueOf(map.get("content")));
		return convertView;
	}

	private static class ViewHolder {
		ImageView iv_icon;
		TextView tv_title;
		TextView tv_content;
	}
}
