/*
 * Gives fragments the helpers of BaseActivity on top of BleBaseFragment: a cached host activity, a
 * reusable progress dialog, a typed view lookup and the firmware-update prompt. mActivity is
 * captured in onCreate, so the dialog helpers rely on it having run. Any progress dialog still
 * open is dismissed in onDestroy.
 */
package com.jalmerel.shoespedometer.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalmerel.ruizuo.fragment.BleBaseFragment;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.home.OadActivity;
import com.jalmerel.shoespedometer.home.OadNordicActivity;
import com.jalmerel.shoespedometer.utils.Log;

public class BaseFragment extends BleBaseFragment {
    public View rootView;
    private static final String TAG = BaseFragment.class.getSimpleName();
    protected Activity mActivity;
    ProgressDialog loadDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void showLoadDialog(String str) {
        if (loadDialog == null) {
            // Unlike the activity version, the last argument false makes this dialog impossible to
            // cancel by the user.
            loadDialog = ProgressDialog.show(mActivity, "", str, true, false);
        }
        loadDialog.setMessage(str);
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    protected void dismissLoadDialog() {
        if (loadDialog != null) {
            if (loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
    }

    public <T extends View> T findView(View rootView, int id) {
        // Searches the given root rather than the fragment's own view; the cast is unchecked, as
        // in BaseActivity.findView.
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from staying open after the fragment is gone.
        dismissLoadDialog();
    }


    protected void showUpdateDeviceVersionDialog() {
        final MessageDialogNew dialog = new MessageDialogNew(mActivity);
        dialog.setTitleText("提示");
        dialog.setContentText("请先升级固件");
        dialog.setIsOneButton(true);
        dialog.setSingleButtonText("升级");
        dialog.setOnSingleButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent;
                // Nordic devices open OadNordicActivity with no extras; others open OadActivity
                // with the connected MAC under "macId".
                if (getBleService().isNordic()) {
                    intent = new Intent(mActivity, OadNordicActivity.class);
                } else {
                    intent = new Intent(mActivity, OadActivity.class);
                    intent.putExtra("macId", getBleService().getBluetoothDevice().getAddress());
                }
                mActivity.startActivity(intent);
            }
        });
        dialog.show();

    }
}
