/*
 * Mutable holder pairing a scanned BluetoothDevice with its signal strength, as passed to
 * onChangedL listeners.
 */
package com.jalmerel.ruizuo.entity;

import android.bluetooth.BluetoothDevice;

public class BluetoothDeviceEntity {
    public BluetoothDevice device;
    public int rssi;

    public BluetoothDeviceEntity() {
        super();
    }

    public BluetoothDeviceEntity(BluetoothDevice device, int rssi) {
        super();
        this.device = device;
        this.rssi = rssi;
    }
}
