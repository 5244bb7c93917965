/*
 * Bound Android service that owns the phone's BluetoothAdapter and hands it, with one shared
 * listener list, to a BleScan and a BleConnect. Clients bind, fetch the service through
 * SimpleBinder and call its scan, connect and command methods, which delegate to those two
 * objects. Its own listener, registered first, drives reconnection: a connect-state error with an
 * address stores that address and starts a scan. A scan result with the same address stops the
 * scan and connects, while a scan that stops without it reports device-not-found, which retries a
 * direct connect. isBleConnected follows service discovery and disconnect events.
 */
package com.jalmerel.ruizuo.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;

import com.jalmerel.ruizuo.app.MyBleApp;
import com.jalmerel.ruizuo.ble.BleConnect;
import com.jalmerel.ruizuo.ble.BleScan;
import com.jalmerel.ruizuo.entity.BluetoothDeviceEntity;
import com.jalmerel.ruizuo.listener.BleListener;
import com.jalmerel.ruizuo.util.Utils;
import com.jalmerel.shoespedometer.utils.Lg;

import java.util.ArrayList;
import java.util.List;

public class BleService extends Service {
    private static final String TAG = BleService.class.getSimpleName();
    private BluetoothAdapter mBluetoothAdapter;    //手机蓝牙适配器
    private boolean isGetBluetoothAdapterSucc = false;    //蓝牙适配器是否获取成功
    /**
     * Empty means no reconnect is pending; non-empty holds the address being searched for after a
     * connect error.
     */
    private String connectErrorDeviceAddresss="";//连接设备时失败的设备地址
    private boolean isStartConnecting = false;//标识当前手机是否处于连接某一个设备的状态
    private boolean isBleConnected = false;

    private BleConnect bleConnect;
    private BleScan bleScan;
    private List<BleListener> listenerList;

    public SimpleBinder sBinder;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before addListener, since that method synchronizes on this list.
        listenerList = new ArrayList<BleListener>();

        // Added before BleScan and BleConnect are built, so the internal reconnect listener sits
        // at index 0 of the list both receive.
        addListener(bleListener);
        sBinder = new SimpleBinder();

        // Runs before BleScan and BleConnect are constructed because both take mBluetoothAdapter,
        // which stays null if BLE is unsupported or no adapter is found.
        isGetBluetoothAdapterSucc = getBluetoothAdapter();
        bleScan = new BleScan(mBluetoothAdapter, listenerList);
        bleConnect = new BleConnect(mBluetoothAdapter, listenerList);

        Lg.e(TAG, "蓝牙服务开始运行");
    }

    public boolean isBleConnected() {
        return isBleConnected;
    }

    public boolean isStartConnecting() {
        return isStartConnecting;
    }
    public void setUserId(int userId) {
        bleConnect.setUserId(userId);
    }

    public boolean isNordic() {
        return bleConnect.isNordic();
    }

    public BluetoothGatt getBluetoothGatt() {
        return bleConnect.getBluetoothGatt();
    }

    public BluetoothGattCharacteristic getCharIdentify() {
        return bleConnect.getCharIdentify();
    }

    public BluetoothGattCharacteristic getCharBlock() {
        return bleConnect.getCharBlock();
    }

    public BluetoothGattCharacteristic getFFF2() {
        return bleConnect.getFFF2();
    }

    public BluetoothGattCharacteristic getFFF4() {
        return bleConnect.getFFF4();
    }

    public BluetoothDevice getBluetoothDevice() {
        return bleConnect.getBluetoothDevice();
    }

    /**
     * 连接设备
     *
     * @param device
     */
    public void startConnect(BluetoothDevice device) {
        // isStartConnecting is set in each startConnect overload and cleared only by
        // disConnectDevice.
        isStartConnecting = true;
        bleConnect.setBluetoothDevice(device);
        bleConnect.connect();
    }

    /**
     * 连接设备
     *
     * @param deviceAddresss
     */
    public void startConnect(String deviceAddresss) {
        isStartConnecting = true;
        bleConnect.setBluetoothDeviceAddress(deviceAddresss);
        bleConnect.connect();
    }

    /**
     * Does not connect directly: it passes the address to the internal error handler, which stores
     * it and scans. An empty address is only logged, yet isStartConnecting is still set.
     */
    public void startConnect(boolean isRestartBle, String deviceAddresss) {
        isStartConnecting = true;
        bleListener.OnBleConnectStateErrorL(isRestartBle, deviceAddresss);
    }

    public boolean startScan() {
        return bleScan.startScan();
    }

    public boolean stopScan() {
        return bleScan.stopScan();
    }

    public void setCommand(int commandType) {
        bleConnect.setCommand(commandType);
    }

    public void setCommandSEND(int month, int day) {
        bleConnect.setCommandSEND(month, day);
    }

    public void setCommandSENT(int packageIndex) {
        bleConnect.setCommandSENT(packageIndex);
    }

    public void setCommandTIME(int userId) {
        bleConnect.setCommandTIME(userId);
    }

    public void setCommandREVI_TI(boolean isChangeToB) {
        bleConnect.setCommandREVI_TI(isChangeToB);
    }

    public void setCommandFREQ(int hz) {
        bleConnect.setCommandFREQ(hz);
    }

    private void reSetReScanData() {
        connectErrorDeviceAddresss="";
    }

    /**
     * Clearing the pending address before disconnecting keeps a later scan stop or scan result
     * from starting a reconnect on its own.
     */
    public void disConnectDevice(){
        Lg.e(TAG,"主动断开与设备的连接");
        isStartConnecting = false;
        reSetReScanData();
        bleConnect.disConnectDevice();
        bleConnect.clearDevice();
    }

    /**
     * Disconnects first, then switches the phone's Bluetooth off.
     */
    public void disConnectBle(){
        disConnectDevice();
        if(mBluetoothAdapter != null){
            mBluetoothAdapter.disable();
        }
    }

    public boolean isGetBluetoothAdapterSucc() {
        return isGetBluetoothAdapterSucc;
    }

    public void addListener(BleListener listener) {
        // Uses the same lock as the notification loop in onStopScanL, so adding or removing cannot
        // interleave with that iteration.
        synchronized (listenerList) {
            listenerList.add(listener);
        }
    }

    public void deleteListener(BleListener listener) {
        synchronized (listenerList) {
            listenerList.remove(listener);
        }
    }

    /**
     * Also removes the internal reconnect listener, so afterwards no event updates this service's
     * connection state.
     */
    public void deleteListener() {
        synchronized (listenerList) {
            listenerList.clear();
        }
    }


    public static Intent getServiceIntent(Context ctx) {
        return new Intent(ctx, BleService.class);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return sBinder;
    }

    private BleListener bleListener = new BleListener() {

        @Override
        public void onStopScanL() {
            // Example: after a connect error for device address A, the scan ends without A being
            // seen; connectErrorDeviceAddresss is still A, so every listener gets
            // onDeviceNotFoundL.
            if (!Utils.isEmpty(connectErrorDeviceAddresss)) {
                // 停止扫描之后，没有找到目标连接设备
                Lg.e(TAG, "停止扫描，并触发设备未找到监听listenerList.size()="+listenerList.size());
                // The internal listener at index 0 handles onDeviceNotFoundL by calling
                // startConnect with the stored address. This works only because the reset comes
                // after the loop.
                synchronized (listenerList) {
                    for (int i = 0; i < listenerList.size(); i++) {
                        listenerList.get(i).onDeviceNotFoundL();
                    }
                }
            }
            // Runs whether or not an address was pending, so each scan stop ends the pending
            // reconnect.
            reSetReScanData();
        }

        @Override
        public void onServicesDiscovered() {
            // Set only on service discovery, not in onBleConnectedL, so a link whose services are
            // not yet discovered still reads as not connected.
            isBleConnected = true;
        }

        @Override
        public void onServiceConnectedL() {

        }

        @Override
        public void onDeviceNotFoundL() {
            Lg.e(TAG, "扫描之后没有发现设备，继续尝试连接。");
            startConnect(connectErrorDeviceAddresss);
        }

        @Override
        public void onCharacteristicChangedL(BluetoothGattCharacteristic characteristic) {

        }

        @Override
        public void onChangedL(BluetoothDeviceEntity device) {
            //用于连接停止之后继续连接.
            if (!Utils.isEmpty(connectErrorDeviceAddresss) && device.device.getAddress().equals(connectErrorDeviceAddresss)) {
                // The pending address is cleared before stopScan, so any onStopScanL that follows
                // sees it empty and raises no device-not-found.
                reSetReScanData();
                stopScan();
                startConnect(device.device);
            }
        }

        @Override
        public void onBleConnectedL() {

        }

        @Override
        public void onBleDisconnectedL() {
            isBleConnected = false;
        }

        @Override
        public void OnBleConnectStateErrorL(boolean isRestartBle, String deviceAddresss) {
            if (Utils.isEmpty(deviceAddresss)) {
                Lg.e(TAG, "connectErrorDeviceAddresss为空");
            } else {
                connectErrorDeviceAddresss = deviceAddresss;
                Lg.e(TAG, "connectErrorDeviceAddresss=" + connectErrorDeviceAddresss);
                // With isRestartBle the adapter is disabled before the scan starts.
                if (isRestartBle) {
                    if (mBluetoothAdapter != null) {
                        mBluetoothAdapter.disable();
                    }
                }
                startScan();
            }
        }

        @Override
        public void onSendCommandFailedL(int type) {

        }

        @Override
        public void onCharacteristicWriteL(BluetoothGattCharacteristic characteristic) {

        }

        @Override
        public void onBleDisconnectedInitiativeL() {
            isBleConnected = false;
        }
    };

    /**
     * onBind returns this single instance to every client, and getService gives back the enclosing
     * service.
     */
    public class SimpleBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    /**
     * Returns true once an adapter is obtained, even if Bluetooth is still turning on, because
     * enable() only requests the change and returns before the adapter is on. onCreate stores the
     * result in the field of the same name.
     */
    private boolean getBluetoothAdapter() {
        boolean isGetBluetoothAdapterSucc = false;
        if (!MyBleApp.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Lg.e(TAG, "此手机不支持BLE");
        } else {
            BluetoothManager bManager = (BluetoothManager) MyBleApp.context.getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bManager.getAdapter();
            if (mBluetoothAdapter == null) {
                Lg.e(TAG, "蓝牙适配器获取失败");
            } else {
                if (mBluetoothAdapter != null) {
                    if (!mBluetoothAdapter.isEnabled()) {
                        mBluetoothAdapter.enable();
                    }
                }
                isGetBluetoothAdapterSucc = true;
            }
        }
        return isGetBluetoothAdapterSucc;
    }

    /**
     * Clears every listener, including the internal one, when the service is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Lg.e(TAG, "蓝牙服务停止运行");
        //将监听器队列清空
        deleteListener();
    }
}
