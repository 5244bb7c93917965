/*
 * A plain mutable holder for one server reply. The no-argument constructor and the setters let a
 * JSON parser fill code, msg and data.
 */
package com.jalmerel.result;

/**
 * 服务器返回的统一数据结构 {code, msg, data}。
 * CommOkhttpCallBack 用 fastjson 解析原始类型，所以 data 是 fastjson 的 JSONObject、JSONArray 或基本值。
 */
public class ResultEntity<T> {
	/**
	 * Callers treat 200 as success and show msg either way.
	 */
	private int code;
	private String msg;
	private T data;

	public ResultEntity() {
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
