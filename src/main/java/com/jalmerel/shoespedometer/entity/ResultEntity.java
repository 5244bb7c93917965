/*
 * Wraps a server reply as a code, message and raw JSON data string. Callers read the data in one
 * of three ways: as a list through getResultListEntity, as one object through getEntity, or field
 * by field through get. Only code, msg and data travel through a Parcel. The parsed caches are
 * rebuilt lazily after unparceling.
 */
package com.jalmerel.shoespedometer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class ResultEntity implements Parcelable {

	public static final int SUCCESS = 200;
	public static final int SESSION_FAILED = 600;
	public int code;
	public String msg;
	public String data;
	private HashMap<String, Object> singleData;
	private ResultList mListResult;

	public ResultEntity() {
	}

	public ResultEntity(Parcel source) {
		code = source.readInt();
		msg = source.readString();
		data = source.readString();
	}

	/**
	 * Parses data into a ResultList once and caches it. If parsing fails or yields null, it caches
	 * an empty ResultList instead, so callers never get null.
	 */
	public ResultList getResultListEntity() {
		if (mListResult == null)
			try {
				mListResult = JSON.parseObject(data, ResultList.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		if (mListResult == null)
			mListResult = new ResultList();
		return mListResult;
	}

	/**
	 * 解析data中的实体数据，将解析数据减少传递 <b>该方法与get方法不能同时使用</b>
	 * 
	 * @param clazz
	 *            解析到实体的Class
	 * @return
	 */
	public <T> T getEntity(Class<T> clazz) {
		// Parses on every call with no cache, and returns null if fastjson throws.
		T t = null;
		try {
			t = JSON.parseObject(data, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	/***
	 * 解析单个参数 <b>该方法与getEntity方法不能同时使用</b>
	 * 
	 * @param parm
	 * @return
	 */
	public Object get(String parm) {
		Object obj = null;
		// The map is parsed once and reused for later keys. If parsing throws, singleData stays
		// null, the method returns null, and the next call tries again.
		if (singleData == null)
			try {
				singleData = JSON.parseObject(data, HashMap.class);
				obj = singleData.get(parm);
			} catch (Exception e) {
				e.printStackTrace();
			}
		else
			obj = singleData.get(parm);
		return obj;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in the Parcel constructor.
		dest.writeInt(code);
		dest.writeString(msg);
		dest.writeString(data);
	}

	public static final Parcelable.Creator<ResultEntity> CREATOR = new Parcelable.Creator<ResultEntity>() {

		@Override
		public ResultEntity[] newArray(int size) {
			return new ResultEntity[size];
		}

		@Override
		public ResultEntity createFromParcel(Parcel source) {
			return new ResultEntity(source);
		}
	};

}
