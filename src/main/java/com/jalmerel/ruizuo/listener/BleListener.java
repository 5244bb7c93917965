/*
 * Abstract callback set for BLE scan, connection, data and command events. All twelve of its
 * methods are abstract, so each implementation, such as BleService's internal listener, must
 * define every one of them, even if some stay empty.
 */
package com.jalmerel.ruizuo.listener;

import android.bluetooth.BluetoothGattCharacteristic;

import com.jalmerel.ruizuo.entity.BluetoothDeviceEntity;

public  abstract class  BleListener {
    public abstract void onStopScanL();

    public abstract void onDeviceNotFoundL();

    public abstract void onCharacteristicChangedL(BluetoothGattCharacteristic characteristic);

    public abstract void onServicesDiscovered();  //当服务建立ok，会调用此方法

    public abstract void onServiceConnectedL();

    public abstract void onChangedL(BluetoothDeviceEntity device);

    public abstract void onBleDisconnectedL();

    public abstract void onBleConnectedL();

    /**
     * In BleService's own listener, a non-empty deviceAddresss starts a rescan for that device,
     * and isRestartBle disables the adapter first.
     */
    public abstract void OnBleConnectStateErrorL(boolean isRestartBle, String deviceAddresss);

    public abstract void onSendCommandFailedL(int type);

    public abstract void onCharacteristicWriteL(BluetoothGattCharacteristic characteristic);

    public abstract void onBleDisconnectedInitiativeL();
}
