/*
 * Static helpers keyed by username: getUserInfo returns null for every name, and setUserAvatar
 * leaves the ImageView unchanged.
 */
package com.jalmerel.shoespedometer.hx;

import android.content.Context;
import android.widget.ImageView;

import com.jalmerel.shoespedometer.hx.entity.User;

public class UserUtils {
	/**
	 * 根据username获取相应user，目前没有用户数据，返回null
	 */
	public static User getUserInfo(String username) {
		return null;
	}

	public static void setUserAvatar(Context context, String username, ImageView imageView) {
	}
}
