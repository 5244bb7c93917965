/*
 * Runs a timed BLE scan and reports results to a shared listener list. startScan turns the adapter
 * on if needed and polls every 200 ms until it is enabled, then scan starts the LE scan together
 * with a timeout timer. When the timeout fires, the scan stops and every listener gets onStopScanL
 * after BleConfig.stopScanWaitTime. Each result with rssi <= 0 reaches every listener through
 * onChangedL. stopScan cancels both timers but notifies no one.
 */
package com.jalmerel.ruizuo.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.jalmerel.ruizuo.config.BleConfig;
import com.jalmerel.ruizuo.entity.BluetoothDeviceEntity;
import com.jalmerel.ruizuo.listener.BleListener;
import com.jalmerel.shoespedometer.utils.Lg;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ble 蓝牙扫描
 */
public class BleScan implements BluetoothAdapter.LeScanCallback {
	private static final String TAG = BleScan.class.getSimpleName();

	private BluetoothAdapter mBluetoothAdapter;

	/**
	 * Iterated while holding a lock on the list itself, from Timer threads and the scan callback.
	 */
	private List<BleListener> listenerList;

	/**
	 * Set only in scan() and cleared by the timeout or stopScan; while it is set, startScan
	 * returns true without starting again.
	 */
	private boolean isScan = false;

	public BleScan(BluetoothAdapter mbluetoothAdapter, List<BleListener> listenerList) {
		this.mBluetoothAdapter = mbluetoothAdapter;
		this.listenerList = listenerList;
	}

	/**
	 * 开始扫描
	 */
	public boolean startScan() {
		boolean result = false;
		do {
			if (isScan) {
				result = true;
				break;
			}
			if (mBluetoothAdapter == null) {
				result = false;
				break;
			}
			if (!mBluetoothAdapter.isEnabled()) {
				// enable() returns before the adapter is on, which is why the scan waits on the
				// poll below.
				mBluetoothAdapter.enable();
			}
			// Replaces any earlier poll, so a repeated startScan during the wait leaves only one
			// poll running.
			cancelAdapterPoll();
			// 等待蓝牙开启后再扫描
			adapterEnabledPollTimer = new Timer();
			// Runs on the Timer's thread, first after 200 ms and then every 200 ms, with no limit
			// if the adapter never turns on.
			adapterEnabledPollTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					if (mBluetoothAdapter.isEnabled()) {
						cancelAdapterPoll();
						scan();
					}
				}
			}, 200, 200);

			// True here means the scan is scheduled, not yet started.
			result = true;
		} while (false);
		return result;
	}

	/**
	 * 扫描10秒后停止
	 */
	private void scan() {
		if (mBluetoothAdapter != null) {
			cancelScanTimeout();
			scanTimeoutTimer = new Timer();
			scanTimeoutTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					if (mBluetoothAdapter != null) {
						cancelScanTimeout();
						mBluetoothAdapter.stopLeScan(BleScan.this);
						triggerListener();
					}
				}

			}, BleConfig.scanTime);
			isScan = true;
			// Started last: a result may stop the scan at once (stopScan), and that stop must find the timer and the flag.
			boolean isScaned = mBluetoothAdapter.startLeScan(this);
			Lg.e(TAG, "startScan:isScaned=" + isScaned);
		}
	}

	private Timer stopScanCallbackTimer;

	/**
	 * 触发回调
	 */
	private void triggerListener() {
		// Cleared before listeners run, so a listener may call startScan again.
		isScan = false;
		// 触发回调.
		if (stopScanCallbackTimer != null) {
			stopScanCallbackTimer.cancel();
			stopScanCallbackTimer = null;
		}
		// An earlier notification still pending is cancelled, so two quick timeouts produce only
		// one round of onStopScanL.
		stopScanCallbackTimer = new Timer();
		stopScanCallbackTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				synchronized (listenerList) {
					for (int i = 0; i < listenerList.size(); i++) {
						listenerList.get(i).onStopScanL();
					}
				}
			}
		}, BleConfig.stopScanWaitTime);
	}

	private Timer scanTimeoutTimer;

	private void cancelScanTimeout() {
		if (scanTimeoutTimer != null) {
			scanTimeoutTimer.cancel();
			scanTimeoutTimer = null;
		}
	}

	private Timer adapterEnabledPollTimer;

	private void cancelAdapterPoll() {
		if (adapterEnabledPollTimer != null) {
			adapterEnabledPollTimer.cancel();
			adapterEnabledPollTimer = null;
		}
	}

	/**
	 * 停止扫描.
	 */
	public boolean stopScan() {
		// Unlike the timeout path, stopping here does not call triggerListener.
		isScan = false;
		boolean result = false;
		if (mBluetoothAdapter != null) {
			cancelScanTimeout();
			cancelAdapterPoll();
			mBluetoothAdapter.stopLeScan(this);
			result = true;
		}
		return result;
	}

	/**
	 * ble 扫描回调
	 * 
	 * @param device
	 * @param rssi
	 * @param scanRecord
	 */
	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		// Each listener gets its own new entity for the same device and rssi.
		if (rssi <= 0) {
			synchronized (listenerList) {
				for (int i = 0; i < listenerList.size(); i++) {
					BluetoothDeviceEntity bluetoothDeviceEntity = new BluetoothDeviceEntity(device, rssi);
					listenerList.get(i).onChangedL(bluetoothDeviceEntity);
				}
			}
		}
	}
}
