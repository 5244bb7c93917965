/*
 * Provides a standalone JSON-joining helper that merges two bracketed lists by dropping the
 * first's closing and the second's opening character; it matches DeviceDBBaseUtil.combineJson
 * except that errors are logged through Lg.
 */
package com.jalmerel.db.base.util;

import android.text.TextUtils;

import com.jalmerel.shoespedometer.utils.Lg;

public class DeviceUtil
{
	/**
	 * 拼接json
	 * 
	 * @param json
	 * @param newJson
	 * @return
	 */
	public static synchronized String combineJson(String json,
			String newJson)
	{
		if (TextUtils.isEmpty(json))
		{
			json = newJson;
		}
		else if (TextUtils.isEmpty(newJson))
		{
			json = json;
		}
		else if (json.length() == 2)
		{
			json = newJson;
		}
		else if (newJson.length() == 2)
		{
			json = json;
		}
		else if (json.length() > 2 && newJson.length() > 2)
		{
			json = json.substring(0, json.length() - 1) + ",";
			newJson = newJson.substring(1);
			json = json + newJson;
		}
		else
		{
			Lg.e("拼接json出错");
			json = null;
		}
		return json;
	}
}
