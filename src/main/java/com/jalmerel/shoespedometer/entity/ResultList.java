/*
 * Holds one page of a list reply, with paging counters and the items as a raw JSON array string
 * that getList turns into Java objects. Only timestamp, count and list are parcelled.
 */
package com.jalmerel.shoespedometer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.Collection;

public class ResultList implements Parcelable {

	private Collection<?> mCollection;
	public String timestamp;
	public int count;
	public int page;
	public int perpage;
	public String list;

	/**
	 * 获取java类型的实体
	 * 
	 * @param genericType
	 *            返回类型的class
	 * @return
	 */
	public <T> Collection<T> getList(Class<T> genericType) {
		// The array is parsed only on the first call, and later calls return that cached
		// collection whatever genericType they pass. If fastjson throws, the result is null and
		// the next call tries again.
		if (mCollection == null)
			try {
				mCollection = JSON.parseArray(list, genericType);
			} catch (Exception e) {
				e.printStackTrace();
			}
		return (Collection<T>) mCollection;
	}


	public static final Parcelable.Creator<ResultList> CREATOR = new Parcelable.Creator<ResultList>() {

		@Override
		public ResultList[] newArray(int size) {
			return new ResultList[size];
		}

		@Override
		public ResultList createFromParcel(Parcel source) {
			return new ResultList(source);
		}
	};

	public ResultList() {
	}

	/**
	 * Reads in the same order writeToParcel writes. page and perpage are not written, so they read
	 * as 0 after unparceling.
	 */
	public ResultList(Parcel source) {
		timestamp = source.readString();
		count = source.readInt();
		list = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(timestamp);
		dest.writeInt(count);
		dest.writeString(list);
	}

}
