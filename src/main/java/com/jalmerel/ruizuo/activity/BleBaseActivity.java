/*
 * Activity base that binds to BleService in onCreate and, once the service reports it has a
 * Bluetooth adapter, registers a BleListener with it. Each BLE event goes first to every
 * BleBaseFragment registered through setFragment and then to an empty protected hook that
 * subclasses may override. Events reach them only while isCanGetCallback is true, which is from
 * onResume to onPause unless setIsBleCanCallback(true) keeps delivery open while paused. onDestroy
 * removes the listener and unbinds the service.
 */
package com.jalmerel.ruizuo.activity;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;

import com.jalmerel.ruizuo.entity.BluetoothDeviceEntity;
import com.jalmerel.ruizuo.fragment.BleBaseFragment;
import com.jalmerel.ruizuo.listener.BleListener;
import com.jalmerel.ruizuo.service.BleService;
import com.jalmerel.shoespedometer.utils.Lg;

import java.util.ArrayList;
import java.util.List;

public class BleBaseActivity extends FragmentActivity {

    private static final String TAG = BleBaseActivity.class.getSimpleName();
    protected Context mActivity;
    /**
     * Shared with the listener callbacks; every access synchronizes on the list itself, so
     * registration and event fan-out never interleave.
     */
    private List<BleBaseFragment> fragmentList = new ArrayList<BleBaseFragment>();
    private BleService bleService;
    /**
     * Gate for event delivery; events arriving while it is false are dropped, not queued.
     */
    private boolean isCanGetCallback = false;
    private boolean keepCallbackWhilePaused = false;
    /**
     * Set only after the adapter check passes, so a bound service without an adapter still reads
     * as not connected.
     */
    private boolean isServiceConnected = false;  //得到服务，并且获取    bluetoothAdapter为true

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast assumes the binder is the in-process BleService.SimpleBinder.
            BleService.SimpleBinder sBinder = (BleService.SimpleBinder) binder;

            bleService = sBinder.getService();
            Lg.e(TAG, "得到bleService");
            // If no adapter was obtained, the listener is never added, so this activity and its
            // fragments receive no BLE events.
            if (bleService.isGetBluetoothAdapterSucc()) {
                bleService.addListener(bleListener);
                // Goes through the gate, so if the connection completes while not resumed, the
                // onServiceConnected hook is skipped and not repeated.
                bleListener.onServiceConnectedL();
                isServiceConnected = true;
            } else {
                Lg.e(TAG, "获取蓝牙适配器失败");
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Binding again with the same connection makes onServiceConnected run again and add
            // the listener to the new service instance.
            Lg.e(TAG, "onServiceDisconnected");
            isServiceConnected = false;
            // 服务断开后重新绑定
            bindService(BleService.getServiceIntent(mActivity),
                    this, BIND_AUTO_CREATE);
        }
    };

    private BleListener bleListener = new BleListener() {
        @Override
        public void onServicesDiscovered() {
        }

        @Override
        public void onStopScanL() {
            // Every gated event below follows this order: fragments in registration order first,
            // then the activity's own hook.
            if (isCanGetCallback) {
                synchronized (fragmentList) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        fragmentList.get(i).onStopScan();
                    }
                }
                onStopScan();
            }
        }

        @Override
        public void onServiceConnectedL() {
            if (isCanGetCallback) {
                // Unlike the other events, this one is not passed to the fragments.
                onServiceConnected();
            }
    }
        @Override
        public void onDeviceNotFoundL() {
            if (isCanGetCallback) {
                synchronized (fragmentList) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        fragmentList.get(i).onDeviceNotFound();
                    }
                }
                onDeviceNotFound();
            }
        }

        @Override
        public void onCharacteristicChangedL(
                BluetoothGattCharacteristic characteristic) {
            if (isCanGetCallback) {
                synchronized (fragmentList) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        fragmentList.get(i)
                                .onCharacteristicChanged(characteristic);
                    }
                }
                onCharacteristicChanged(characteristic);
            }
        }

        @Override
        public void onChangedL(BluetoothDeviceEntity deviceEntity) {
            if (isCanGetCallback) {
                synchronized (fragmentList) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        fragmentList.get(i).onChanged(deviceEntity);
                    }
                }
                onChanged(deviceEntity);
            }
        }

        @Override
        public void onBleDisconnectedL() {
            if (isCanGetCallback) {
                synchronized (fragmentList) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        fragmentList.get(i).onBleDisconnected();
                    }
                }
                onBleDisconnected();
            }
        }

        @Override
        public void onBleConnectedL() {
            if (isCanGetCallback) {
                synchronized (fragmentList) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        fragmentList.get(i).onBleConnected();
                    }
                }
                onBleConnected();
            }
        }

        @Override
        public void OnBleConnectStateErrorL(boolean isRestartBle, String deviceAddresss) {
            if (isCanGetCallback) {
                synchronized (fragmentList) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        fragmentList.get(i).OnBleConnectStateError(isRestartBle, deviceAddresss);
                    }
                }
                OnBleConnectStateError(isRestartBle, deviceAddresss);
            }
        }

        @Override
        public void onSendCommandFailedL(int type) {
            if (isCanGetCallback) {
                synchronized (fragmentList) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        fragmentList.get(i).onSendCommandFailed(type);
                    }
                }
                onSendCommandFailed(type);
            }
        }

        @Override
        public void onCharacteristicWriteL(BluetoothGattCharacteristic characteristic) {
            if (isCanGetCallback) {
                synchronized (fragmentList) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        fragmentList.get(i).onCharacteristicWrite(characteristic);
                    }
                }
                onCharacteristicWrite(characteristic);
            }
        }

        @Override
        public void onBleDisconnectedInitiativeL() {
            if (isCanGetCallback) {
                synchronized (fragmentList) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        fragmentList.get(i).onBleDisconnectedInitiative();
                    }
                }
                onBleDisconnectedInitiative();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        bindService(BleService.getServiceIntent(mActivity), serviceConnection,
                BIND_AUTO_CREATE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        isCanGetCallback = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!keepCallbackWhilePaused) {
            // With keepCallbackWhilePaused false, events stop as soon as the activity pauses.
            isCanGetCallback = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected void onStopScan() {
    }

    protected void onServiceConnected() {
    }

    protected void onDeviceNotFound() {
    }

    protected void onCharacteristicChanged(
            BluetoothGattCharacteristic characteristic) {
    }

    protected void onChanged(BluetoothDeviceEntity deviceEntity) {
    }

    protected void onBleDisconnected() {
    }

    protected void onBleConnected() {
    }

    protected void OnBleConnectStateError(boolean isRestartBle, String deviceAddresss) {
    }

    /**
     * Only read in onPause; calling it with true after pausing does not reopen delivery until the
     * next onResume.
     */
    protected void setIsBleCanCallback(boolean b) {
        keepCallbackWhilePaused = b;
    }

    protected void onSendCommandFailed(int type) {
    }

    protected void onCharacteristicWrite(BluetoothGattCharacteristic characteristic) {
    }

    protected void onBleDisconnectedInitiative() {

    }

    /**
     * No duplicate check: a fragment added twice gets each event twice, and one deleteFragment
     * call removes only one copy.
     */
    public void setFragment(BleBaseFragment fragment) {
        synchronized (fragmentList) {
            fragmentList.add(fragment);
        }
    }

    public void deleteFragment(BleBaseFragment fragment) {
        synchronized (fragmentList) {
            fragmentList.remove(fragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if the service never connected; the listener is removed before unbinding.
        if (bleService != null) {
            bleService.deleteListener(bleListener);
        }
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
    }

    /**
     * Null until the service connects, and set even when the adapter check failed.
     */
    public BleService getBleService() {
        return bleService;
    }

    /**
     * 是否得到服务并且获取bluetoothAdapter为true
     */
    public boolean isServiceConnected() {
        return isServiceConnected;
    }
}
