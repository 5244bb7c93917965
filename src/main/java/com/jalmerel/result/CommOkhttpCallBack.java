/*
 * Base Callback that turns OkHttp outcomes into calls on subclass methods. onResponse parses a
 * successful body as JSON into a ResultEntity and posts it to mHandler, with the request's tag as
 * arg1; network failures and non-2xx responses post ON_ERROR. handleMessage then routes by the
 * entity's code: server error, session failure, client error, or onSuccess for every other code.
 */
package com.jalmerel.result;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalmerel.log.DebugLog;
import com.jalmerel.util.WeakHandler;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public abstract class CommOkhttpCallBack<T> implements Callback {
	private static final int ON_SUCCESS = 0;
	private static final int ON_ERROR = 1;
	private WeakHandler<Integer> mHandler = new WeakHandler<Integer>(ON_SUCCESS) {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg != null) {
				switch (msg.what) {
				case ON_ERROR:
					onError();
					break;
				case ON_SUCCESS:
					// fastjson parses with the raw ResultEntity class, so the generic type T is
					// not checked at runtime.
					ResultEntity<T> resultEntity = (ResultEntity<T>) msg.obj;
					if (resultEntity != null) {
						int code = resultEntity.getCode();
						// Example: code 600 calls onLoginOut, while 200 and 304 both reach
						// onSuccess, since only 300, 600 and 800 are routed elsewhere.
						if (code == ResultCode.SERVER_ERROR) {
							onServerError(resultEntity);
						} else if (code == ResultCode.SESSION_FAILED) {
							onLoginOut();
						} else if (code == ResultCode.CLIENT_ERROR) {
							onClientError(resultEntity);
						} else {
							onSuccess(resultEntity, msg.arg1);
						}
					}
					break;
				}
			}
		};
	};

	@Override
	public void onFailure(Request req, IOException e) {
		DebugLog.e(e.getMessage());
		if (mHandler != null) {
			mHandler.sendEmptyMessage(ON_ERROR);
		}
	}

	@Override
	public void onResponse(Response response) throws IOException {
		// success
		if (response.isSuccessful()) {
			// string() reads the whole body; an empty body or a parse failure posts no message at
			// all, so neither onSuccess nor onError is called.
			String responseData = response.body().string();
			DebugLog.e("请求服务器的返回\n" + responseData);
			if (!TextUtils.isEmpty(responseData)) {
				try {
					ResultEntity<T> resultEntity = JSON.parseObject(responseData, ResultEntity.class);
					// the request code set when this request was sent (its tag), not the one of the last request
					Object tag = response.request().tag();
					if (mHandler != null) {
						// arg1 carries the request code; the current global ResultCode.REQUESTCODE
						// is used only when the tag is not an Integer.
						mHandler.obtainMessage(ON_SUCCESS, tag instanceof Integer ? (Integer) tag : ResultCode.REQUESTCODE, 0, resultEntity).sendToTarget();
					}
				} catch (Exception e) {
					e.printStackTrace();
					DebugLog.e("--responseError--" + e.getMessage());
				}
			}
		} else {
			// redirect
			if (response.isRedirect()) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(ON_ERROR);
                }
			} else {
				if (mHandler != null) {
					mHandler.sendEmptyMessage(ON_ERROR);
				}
			}
		}
	}

	/**
	 * Public and non-final, so subclasses can replace the default, which forwards to the
	 * registered logout listener.
	 */
	public void onLoginOut() {
		NetWorkResultManager.getInstance().loginOut();
	}

	private void onClientError(ResultEntity<T> resultEntity) {
		DebugLog.e("app调用失败:" + resultEntity.getMsg());
	}

	private void onServerError(ResultEntity<T> resultEntity) {
		DebugLog.e("服务器异常。。。");
	}

	public abstract void onError();

	public abstract void onSuccess(ResultEntity<T> response, int requestCode);
}
