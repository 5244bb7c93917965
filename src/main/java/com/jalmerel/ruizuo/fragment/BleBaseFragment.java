/*
 * Fragment base for screens hosted by BleBaseActivity. On attach it stores the host and registers
 * itself with setFragment, and on destroy it unregisters with deleteFragment. It hands subclasses
 * the host's BleService. Its callback methods mirror BleListener's events without the L suffix and
 * do nothing by default, so a subclass overrides only the ones it needs.
 */
package com.jalmerel.ruizuo.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.support.v4.app.Fragment;

import com.jalmerel.ruizuo.activity.BleBaseActivity;
import com.jalmerel.ruizuo.entity.BluetoothDeviceEntity;
import com.jalmerel.ruizuo.service.BleService;
import com.jalmerel.shoespedometer.utils.Lg;

public class BleBaseFragment extends Fragment {
    private static final String TAG = BleBaseFragment.class.getSimpleName();
    private BleBaseActivity bleBaseActivity;

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        Lg.e(TAG,"onAttach和BleBaseActivity建立联系");
        try {
            // If the host is not a BleBaseActivity the cast throws, the error is only logged and
            // bleBaseActivity stays null, so getBleService and onDestroy need a BleBaseActivity
            // host.
            bleBaseActivity=(BleBaseActivity)activity;
            bleBaseActivity.setFragment(this);
        } catch (Exception e) {
            Lg.e(TAG,"(BleBaseActivity)getActivity()转换错误");
            e.printStackTrace();
        }
    }

    protected BleBaseActivity getBleBaseActivity() {
        return bleBaseActivity;
    }

    protected BleService getBleService(){
        return bleBaseActivity.getBleService();
    }

    @Override
    public void onDestroy() {
        // Unregisters from the host before the superclass teardown runs.
        bleBaseActivity.deleteFragment(this);
        super.onDestroy();
    }

    public void onStopScan(){

    }

    public void onDeviceNotFound(){

    }

    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {

    }

    public void onChanged(BluetoothDeviceEntity device) {

    }

    public void onBleDisconnected(){

    }

    public void onBleConnected(){

    }

    public void OnBleConnectStateError(boolean isRestartBle,String deviceAddresss){

    }

    public void onSendCommandFailed(int type){

    }

    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic){

    }

    public void onBleDisconnectedInitiative() {

    }
}
