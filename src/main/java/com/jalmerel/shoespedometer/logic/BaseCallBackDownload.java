/*
 * Adapts xUtils download callbacks to five abstract download hooks, logging each stage with the
 * reqCode that BaseLogic.download sets before sending. Failures are wrapped in a ResultError
 * holding the exception and message; success passes the ResponseInfo on unchanged, its result
 * being the downloaded File. Unlike BaseCallBack, none of these methods touch BaseLogic's shared
 * url or params.
 */
package com.jalmerel.shoespedometer.logic;

import com.jalmerel.shoespedometer.entity.ResultError;
import com.jalmerel.shoespedometer.utils.Log;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public abstract class BaseCallBackDownload extends RequestCallBack<File> {

    private static final String TAG = BaseCallBackDownload.class.getSimpleName();
    public int reqCode;

    public BaseCallBackDownload() {
    }

    // -------------------------------------下载------------------------------------------

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, reqCode + "Download--onStart");

        this.downloadStart();
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        Log.e(TAG, reqCode + "Download--onCancelled");
        this.downloadCancelled();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Called for each progress update, so this logs once per tick; total and current are
        // forwarded as received.
        super.onLoading(total, current, isUploading);
        Log.e(TAG, reqCode + "Download--onLoading");
        this.downloadLoading(total, current, isUploading);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.e(TAG, reqCode + "Download--onFailure");
        ResultError err = new ResultError();
        err.exception = error;
        err.msg = msg;
        this.downloadFailure(err, reqCode);
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // responseInfo.result is the saved File; its path is read here before downloadSuccess
        // runs.
        Log.e(TAG, reqCode + "Download--onSuccess--path==>" + responseInfo.result.getPath());


        downloadSuccess(responseInfo);
    }

    public abstract void downloadStart();

    public abstract void downloadCancelled();

    public abstract void downloadLoading(long total, long current, boolean isUploading);

    public abstract void downloadSuccess(ResponseInfo<File> responseInfo);

    public abstract void downloadFailure(ResultError err, int reqCode);
}
