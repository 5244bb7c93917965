/*
 * Turns a raw xUtils string response into a ResultEntity and passes it, with the reqCode that
 * BaseLogic stamped on this callback, to the subclass's two-argument onSuccess or onFailure.
 * Success bodies lose a leading byte order mark, are parsed with fastjson and are checked for a
 * session-failure code that forces logout. Any exception on that path, including one thrown by the
 * subclass handler, is reported as a ResultError, and both outcomes clear BaseLogic's shared url
 * and params.
 */
package com.jalmerel.shoespedometer.logic;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.db.base.util.ContextUtil;
import com.jalmerel.log.DebugLog;
import com.jalmerel.shoespedometer.entity.ResultEntity;
import com.jalmerel.shoespedometer.entity.ResultError;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public abstract class BaseCallBack<T> extends RequestCallBack<String> {
    private static final String TAG = BaseCallBack.class.getSimpleName();
    public int reqCode;
    /**
     * Send time set by BaseLogic; at the default 0 the forced-logout check never fires, because
     * login_time also defaults to 0.
     */
    public long reqTime = 0;

    public BaseCallBack() {
    }

    public abstract boolean onSuccess(ResultEntity result, int reqCode);

    public abstract void onFailure(ResultError err, int reqCode);

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        String result = responseInfo.result;
        if (result.startsWith("\ufeff")) {
            result = result.substring(1);
        }
        DebugLog.e("--result--" + reqCode + "--->" + result);
        try {
            ResultEntity re = JSON.parseObject(result, ResultEntity.class);
            // An empty data field is replaced by the whole body, so subclasses can still parse
            // from re.data; a null parse result makes this line throw and ends in onFailure.
            if (re.data == null || TextUtils.isEmpty(re.data)) {
                re.data = result;
            }


            long login_time = SPUtils.getValue(ContextUtil.INSTANCE.getContext(), "login_time", 0l);
            // Only requests sent after the last stored login can force a logout; postB stores
            // login_time equal to the login request's own reqTime, so that response never passes
            // this check.
            if (login_time < reqTime) {
                if (re.code == ResultEntity.SESSION_FAILED) {
                    Log.e(TAG, "强制下线");
                    // Only the first session-failure response clears the session and opens the
                    // login screen, because sessionId is set to null below.
                    if (BaseLogic.sessionId != null) {
                        Toast.makeText(ContextUtil.INSTANCE.getContext(), "此账户在另一手机登录，您已被迫下线", Toast.LENGTH_LONG).show();
                        SPUtils.saveValue(ContextUtil.INSTANCE.getContext(), "login_appSessionId", "");
                        SPUtils.saveValue(ContextUtil.INSTANCE.getContext(), "login_sessionId", "");
                        BaseLogic.sessionId = null;
                        UserInfoEntity userInfoEntity = UserInfoEntityManager.find();
                        if (userInfoEntity != null) {
                            userInfoEntity.setSessionId("");
                        }
                        Intent intent = new Intent();
                        intent.setAction(ContextUtil.INSTANCE.getContext().getPackageName()
                                + "_com.jalmerel.shoespedometer.login.LoginActivity");
                        // The context may not be an Activity, and starting an activity from such a
                        // context needs NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ContextUtil.INSTANCE.getContext().startActivity(intent);
                    }
                }
            }
            onSuccess(re, reqCode);
        } catch (Exception e) {
            Lg.e("create order error", e);
            ResultError err = new ResultError();
            err.exception = e;
            onFailure(err, reqCode);
        } finally {
            // Runs after both success and failure handling, so the next request starts from an
            // empty shared params map.
            clearDataWithBaseLogic();
        }
    }

    private void clearDataWithBaseLogic() {
        BaseLogic.params.clear();// 清除数据
        BaseLogic.url = "";// 清除数据
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        error.printStackTrace();
        clearDataWithBaseLogic();
        Log.e(TAG, error.getExceptionCode() + "");
        ResultError err = new ResultError();
        err.exception = error;
        err.msg = msg;
        onFailure(err, reqCode);
    }

}
