/*
 * Keeps one Bluetooth LE GATT link to a device and runs a command protocol over it. `connect()`
 * opens the link with this object as the callback. `onConnectionStateChange` then starts service
 * discovery. `onServicesDiscovered` caches four characteristics of one service, plus two OAD
 * characteristics when present, and starts a TIME exchange. When a notification matches
 * `SETTIME_SUC_REPLAY`, `isReady` is set and every queued `OnServicesDiscoveredListener` runs
 * again. Each public `setCommand*` call queues such a listener, which first enables notifications
 * by writing a characteristic's client-config descriptor. It then waits for `onDescriptorWrite` or
 * a 2000 ms timeout, sends the command through `BleCommand` with bounded retries, and, for most
 * commands, restarts the periodic NOPP timer.
 */
package com.jalmerel.ruizuo.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.jalmerel.ruizuo.app.MyBleApp;
import com.jalmerel.ruizuo.config.BleConfig;
import com.jalmerel.ruizuo.listener.BleListener;
import com.jalmerel.shoespedometer.utils.Lg;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Extends `BluetoothGattCallback` so that the object passed to `connectGatt` in `connect()` is the
 * one that receives every connection, discovery, notification and write event for the link it
 * owns.
 */
public class BleConnect extends BluetoothGattCallback{
	private static final String TAG = BleConnect.class.getSimpleName();

	/**
	 * `connect()` calls this adapter without a null check, so it must be non-null before the first
	 * `connect()`. `setBluetoothDeviceAddress` resolves a device through it only when it is
	 * non-null.
	 */
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * The target device. It is set through `setBluetoothDevice` or `setBluetoothDeviceAddress` and
	 * cleared only by `clearDevice`. While it is null, `connect()` reports a connect error instead
	 * of connecting.
	 */
	private BluetoothDevice device ;
	/**
	 * The live GATT client. `connect()` sets it and `disConnectDevice` closes it and sets it to
	 * null. The retry paths check it for null, so once it is null they stop instead of writing.
	 */
	private BluetoothGatt mBluetoothGatt ;
	/**
	 * All four are filled only by `onServicesDiscovered`, matched by UUID. Going by use:
	 * `characteristic_1` carries the REVI, BATT, TIME, SENT, SEND and keepalive writes.
	 * `characteristic_3` carries REAL, GAIT, REOF, GAME and FREQ. Notifications are enabled on
	 * `characteristic_2` or `characteristic_4`, depending on the command.
	 */
	private BluetoothGattCharacteristic characteristic_1;
	private BluetoothGattCharacteristic characteristic_2;
	private BluetoothGattCharacteristic characteristic_3;
	private BluetoothGattCharacteristic characteristic_4;

	/**
	 * The periodic keepalive timer. `keepNopp` always cancels the previous timer before it creates
	 * a new one, so at most one is live at a time.
	 */
	private Timer timerNopp;
	/**
	 * Stored as the caller's list reference. Every fan-out in this class loops over it by index
	 * while holding its monitor, so code elsewhere that changes the list needs the same lock to
	 * avoid concurrent modification.
	 */
	private List<BleListener> listenerList;
	/**
	 * Upper-cased copy of the last address given. `connect()` passes it to the error callbacks,
	 * while the state-change errors use `device.getAddress()` instead.
	 */
	private String deviceAddresss;
	/**
	 * The field is read when the automatic TIME listener created in `onServicesDiscovered` runs,
	 * not when that listener is created.
	 */
	private int userId;
	/**
	 * Set only when the OAD service exposes exactly two characteristics: index 0 goes here and
	 * index 1 goes to `mCharBlock`. They are cleared on every `disConnectDevice`.
	 */
	private BluetoothGattCharacteristic mCharIdentify = null;
	private BluetoothGattCharacteristic mCharBlock = null;
	/**
	 * Stays true unless discovery finds that two-characteristic OAD service. It chooses between
	 * the plain REVI command and the REVI_TI command in `setCommand` and `setCommandREVI_TI`.
	 */
	private boolean isNordic = true;

	/**
	 * Must be set before discovery completes if the automatic TIME command after each connection
	 * is to carry this id.
	 */
	public void setUserId(int userId){
		this.userId = userId;
	}

	public boolean isNordic(){
		return isNordic;
	}


	public BluetoothGatt getBluetoothGatt(){
		return mBluetoothGatt;
	}

	public BluetoothGattCharacteristic getCharIdentify(){
		return mCharIdentify;
	}

	public BluetoothGattCharacteristic getCharBlock(){
		return mCharBlock;
	}

	/**
	 * Null before discovery has matched `uuid_2`, and again after `disConnectDevice`.
	 */
	public BluetoothGattCharacteristic getFFF2(){
		return characteristic_2;
	}

	/**
	 * Null before discovery has matched `uuid_4`, and again after `disConnectDevice`.
	 */
	public BluetoothGattCharacteristic getFFF4(){
		return characteristic_4;
	}

	/**
	 *  获取当前连接的设备的对象
	 */
	public BluetoothDevice getBluetoothDevice(){
		return device;
	}

	/**
	 * Takes effect at the next `connect()`. A link that is already open is left as it is.
	 */
	public void setBluetoothDevice(BluetoothDevice device){
		this.device = device;
	}
	/**
	 * `BluetoothAdapter.getRemoteDevice` accepts only upper-case hex addresses, so
	 * "aa:bb:cc:dd:ee:ff" becomes "AA:BB:CC:DD:EE:FF" first. When the adapter is null, only the
	 * address is stored and `device` keeps its previous value.
	 */
	public void setBluetoothDeviceAddress(String address){
		deviceAddresss = address.toUpperCase();
		if(mBluetoothAdapter!=null){
			device = mBluetoothAdapter.getRemoteDevice(deviceAddresss);
		}
	}

	/**
	 * Neither argument is copied. Listeners the caller adds to `listeners` later also receive
	 * events.
	 */
	public BleConnect(BluetoothAdapter adapter,List<BleListener> listeners){
		mBluetoothAdapter = adapter;
		listenerList = listeners;
	}
	/**
	 * 连接设备
	 */
	public void connect(){
		// `enable()` only starts turning the adapter on. The wait loop below gives it time to
		// finish before `connectGatt` is tried.
		if (!mBluetoothAdapter.isEnabled()) {
			mBluetoothAdapter.enable();
		}
		// Tears down any previous client before a new one is opened, so only one `BluetoothGatt`
		// is held. It also clears the characteristics and readiness and fires
		// `onBleDisconnectedInitiativeL` on every connect, including the automatic reconnects.
		disConnectDevice();

		// This blocks the calling thread, polling every 10 ms, until the adapter reports enabled,
		// for enableWaitTime at most. The enable() call above only starts the switch-on. An adapter
		// still off, or an interrupt, ends the attempt as a connect error below.
		long enableWaitEnd = System.currentTimeMillis() + BleConfig.enableWaitTime;
		while (!mBluetoothAdapter.isEnabled() && System.currentTimeMillis() < enableWaitEnd) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				break;
			}
		}
		// A connection is tried only with a target device and an enabled adapter. Otherwise
		// listeners get the error with `false` and the retry count restarts.
		if (device!=null && mBluetoothAdapter.isEnabled()) {
			Lg.e(TAG, "device!=null");

			try {
				// `autoConnect` false asks for a direct attempt, and its outcome arrives in
				// `onConnectionStateChange` on this object. `reConnectCount` counts attempts since
				// the last successful connection.
				mBluetoothGatt = device.connectGatt(MyBleApp.context, false, this);
				reConnectCount++;
			} catch (Exception e) {
				Lg.e(TAG, "连接设备出现异常");
				e.printStackTrace();

				// An exception from `connectGatt` is reported like a missing device: the count is
				// reset and each listener gets `OnBleConnectStateErrorL(false, address)`.
				reConnectCount = 0;
				synchronized (listenerList) {
					for (int i = 0; i < listenerList.size(); i++) {
						listenerList.get(i).OnBleConnectStateErrorL(false,deviceAddresss);
					}
				}
			}
		}else {
			reConnectCount = 0;
			Lg.e(TAG, "device==null或蓝牙未开启");
			synchronized (listenerList) {
				for (int i = 0; i < listenerList.size(); i++) {
					listenerList.get(i).OnBleConnectStateErrorL(false,deviceAddresss);
				}
			}
		}
	}

	/**
	 * Discovery results arrive in `onServicesDiscovered`. Without a client, this falls back to a
	 * full `connect()`, which ends in discovery again once the link is up.
	 */
	public void discoverDeviceServices(){
		if (mBluetoothGatt!=null) {
			mBluetoothGatt.discoverServices();
		}else {
			connect();
		}
		
	}

	/**
	 * 断开当前设备并清空当前设备操作参数
	 */
	public void disConnectDevice(){
		
		// `disconnect` followed by `close` releases the client. Setting the field to null
		// afterwards makes every pending retry, timer task and late discovery result see no link.
		if (mBluetoothGatt != null) {
			mBluetoothGatt.disconnect(); // disconnect the GATT server connection.

			if (mBluetoothGatt != null) {
				mBluetoothGatt.close();
			}
			mBluetoothGatt = null;
		}
		// With these cleared, every `setCommand*` readiness check fails, so new commands only
		// queue until the next discovery and TIME reply.
		characteristic_1 = null;
		characteristic_2 = null;
		characteristic_3 = null;
		characteristic_4 = null;
		mCharIdentify = null;
		mCharBlock = null;

		// Readiness and the keepalive are both reset here. `keepNopp` restarts the keepalive only
		// after a command finishes.
		isReady = false;
		stopNopp();

		isC2HasSetSucc = false;
		isC4HasSetSucc = false;
		isCharIdentifyHasSetSucc = false;
		// This callback marks disconnects made through this method. Link loss reported by the
		// stack goes to `onBleDisconnectedL` in `onConnectionStateChange` instead.
		synchronized (listenerList) {
			for (int i = 0; i < listenerList.size(); i++) {
				listenerList.get(i).onBleDisconnectedInitiativeL();
			}
		}
	}
	/**
	 * Drops every queued command listener and the target device, so the next `connect()` reports
	 * an error until a device is set again. It does not touch `mBluetoothGatt` or the keepalive
	 * timer, so an open link stays open.
	 */
	public void clearDevice(){
		synchronized (realOnServicesDiscoveredListenerList) {
			realOnServicesDiscoveredListenerList.clear();
		}
		synchronized (gaitOnServicesDiscoveredListenerList) {
			gaitOnServicesDiscoveredListenerList.clear();
		}
		synchronized (gameOnServicesDiscoveredListenerList) {
			gameOnServicesDiscoveredListenerList.clear();
		}
		
		clearOnCommandWriteListener();
		clearOnSetNotificationListener();
		clearOnServicesDiscoveredListener();
		device = null;
		deviceAddresss = null;
	}
	/**
	 * Incremented per `connectGatt` call and reset on a successful connection or when an error is
	 * reported. The disconnect branch compares it against `maxReConnectCount`.
	 */
	private int reConnectCount = 0;

	/**
	 * 设备连接状态发生变化 回调
	 */
	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status,int newState) {
		// Status 0 is `GATT_SUCCESS`. A `CONNECTED` state with any other status skips the first
		// branch and lands in the final error branch.
		super.onConnectionStateChange(gatt, status, newState);
		if (newState == BluetoothProfile.STATE_CONNECTED && status==0){
			Lg.e(TAG, "连接成功");
			reConnectCount = 0;
			synchronized (listenerList) {
				for (int i = 0; i < listenerList.size(); i++) {
					listenerList.get(i).onBleConnectedL();
				}
			}
			// Discovery starts right after each successful connection. Its result drives the TIME
			// exchange that finally sets `isReady`.
			discoverDeviceServices();

		}else if(newState == BluetoothProfile.STATE_DISCONNECTED){
			Lg.e(TAG, "连接断开");

			// Only the flags are cleared. The old characteristics stay until the next `connect()`
			// runs `disConnectDevice`, or until discovery overwrites them.
			isC2HasSetSucc = false;
			isC4HasSetSucc = false;
			isCharIdentifyHasSetSucc = false;
			isReady = false;

			synchronized (listenerList) {
				for (int i = 0; i < listenerList.size(); i++) {
					listenerList.get(i).onBleDisconnectedL();
				}
			}
			Lg.e(TAG, "重新连接次数="+reConnectCount);
			// Worked example, assuming `maxReConnectCount` is 3: the first `connect()` makes the
			// count 1. A drop then reconnects, making it 2, and another drop makes it 3. The next
			// drop finds 3 >= 3, reports the error and resets to 0 without reconnecting.
			if (reConnectCount>=BleConfig.maxReConnectCount) {
				reConnectCount = 0;
				synchronized (listenerList) {
					for (int i = 0; i < listenerList.size(); i++) {
						listenerList.get(i).OnBleConnectStateErrorL(false,device.getAddress());
					}
				}
			}else {
				connect();
			}

		}else if(newState == BluetoothProfile.STATE_CONNECTING){
			Lg.e(TAG, "正在连接");
		}else if(newState == BluetoothProfile.STATE_DISCONNECTING){
			Lg.e(TAG, "正在断开");
		}else {
			Lg.e(TAG, "连接错误：status="+status);
			
			// Only these three status values report `true` as the first argument. Every other
			// status reports `false`.
			if (status == 133 || status == 129 || status == 62) {
				synchronized (listenerList) {
					for (int i = 0; i < listenerList.size(); i++) {
						listenerList.get(i).OnBleConnectStateErrorL(true,device.getAddress());
					}
				}
			}else {
				synchronized (listenerList) {
					for (int i = 0; i < listenerList.size(); i++) {
						listenerList.get(i).OnBleConnectStateErrorL(false,device.getAddress());
					}
				}
			}
			
			
		}

	}

	/**
	 * 发现设备服务  回调
	 */
	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		super.onServicesDiscovered(gatt, status);
		// Checking `mBluetoothGatt` drops a discovery result that arrives after `disConnectDevice`
		// has already released the client.
		if (status == BluetoothGatt.GATT_SUCCESS&&mBluetoothGatt!=null) {
			Lg.e(TAG, "服务发现成功status="+status);
			
			// If the direct lookup returns null, the discovered services are scanned for a
			// matching UUID as a second try.
			BluetoothGattService gattService = mBluetoothGatt.getService(BleConfig.GATTCHARA_UUID);
			if (gattService==null) {
				List<BluetoothGattService> services = mBluetoothGatt.getServices();
				for (BluetoothGattService service : services) {
					if (BleConfig.GATTCHARA_UUID.equals(service.getUuid())) {
						gattService = service;
						break;
					}
				}
			
			}
			List<BluetoothGattCharacteristic> gattCharacteristicList = gattService.getCharacteristics();
			if (gattCharacteristicList!=null&&gattCharacteristicList.size()>0) {
				// The OAD check runs before the characteristic scan, so `isNordic` is settled for
				// this connection before any command listener can run.
				BluetoothGattService oadService = mBluetoothGatt.getService(BleConfig.OAD_SERVICE_UUID);
				if(oadService != null && oadService.getCharacteristics().size() == 2) {
					Lg.e(TAG, "找到oad服务");
					mCharIdentify = oadService.getCharacteristics().get(0);
					mCharBlock = oadService.getCharacteristics().get(1);
					this.isNordic = false;
				} else {
					this.isNordic = true;
				}

				for (int j = 0; j < gattCharacteristicList.size(); j++) {
					BluetoothGattCharacteristic gattCharacteristic = gattCharacteristicList.get(j);
					// `java.util.UUID.toString` produces lower-case hex, so the `BleConfig.uuid_*`
					// strings match only when written in lower case.
					String gattCharacteristicUuid = gattCharacteristic.getUuid().toString();
					Lg.e(TAG, "gattCharacteristicUuid="+gattCharacteristicUuid);
					if (gattCharacteristicUuid.equals(BleConfig.uuid_1)) {
						characteristic_1 = gattCharacteristic;
						Lg.e(TAG, "找到FFF1服务");
					}else if (gattCharacteristicUuid.equals(BleConfig.uuid_2)) {
						characteristic_2 = gattCharacteristic;
						Lg.e(TAG, "找到FFF2服务");
					}else if (gattCharacteristicUuid.equals(BleConfig.uuid_3)) {
						characteristic_3 = gattCharacteristic;
						Lg.e(TAG, "找到FFF3服务");
					}else if (gattCharacteristicUuid.equals(BleConfig.uuid_4)) {
						characteristic_4 = gattCharacteristic;
						Lg.e(TAG, "找到FFF4服务");
					}
				}
			}
			
			
			// All four characteristics must be found. If any is missing, the whole link is rebuilt
			// through `connect()` rather than running with a partial set.
			if(characteristic_1!=null&&characteristic_2!=null&&characteristic_3!=null&&characteristic_4!=null){

				// This listener stays in `onServicesDiscoveredList` until `executeCommandTIME`
				// removes it. It is run at once here, which enables notifications on
				// `characteristic_2` and then writes TIME with the current `userId`.
				OnServicesDiscoveredListener onServicesDiscoveredTIMEListener = new OnServicesDiscoveredListener() {
					
					@Override
					public void onServicesDiscoveredSucc() {
						setNotificationTIME(userId,this);
					}
				};
				addOnServicesDiscoveredListener(onServicesDiscoveredTIMEListener);
				
				onServicesDiscoveredTIMEListener.onServicesDiscoveredSucc();
				
				
			}else {
				Lg.e(TAG, "服务发现失败status="+status);
				
				// `connect()` first closes the current client through `disConnectDevice`, so each
				// failed discovery also costs a full reconnect.
				connect();
			}
		}else {
			Lg.e(TAG, "服务发现失败status="+status);
			connect();
			
			
		}
	}
	/**
	 * 收到设置时间成功的数据时，提示服务初始化完成
	 */
	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic) {
		super.onCharacteristicChanged(gatt, characteristic);
		// Every notification is turned into a hex string and compared as a whole. No prefix or
		// partial matching is done.
		final byte[] msg = characteristic.getValue();
		String receiveString = BleCommand.bytes2HexString(msg);
		// Only this exact reply sets `isReady`. Until it arrives, `setCommand*` calls only queue
		// their listeners.
		if (receiveString.equals(BleConfig.SETTIME_SUC_REPLAY)) {
			Lg.e(TAG, "设置时间成功:"+receiveString);
			isReady = true;
			synchronized (listenerList) {
				for (int i = 0; i < listenerList.size(); i++) {
					listenerList.get(i).onServicesDiscovered();
				}
			}
			// Replays every queued command in list order, sleeping 500 ms after each, on the
			// callback thread and under the list lock. REAL, GAIT and GAME listeners are not
			// removed after success, so every later TIME reply sends those modes again until REOF
			// removes them.
			synchronized (onServicesDiscoveredList) {
				for (int i = 0; i < onServicesDiscoveredList.size(); i++) {
					OnServicesDiscoveredListener listener = onServicesDiscoveredList.get(i);
					try {
						listener.onServicesDiscoveredSucc();
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}else{
			Lg.e(TAG, "onCharacteristicChanged:"+receiveString);
			// Any other notification goes unchanged to the app listeners, whatever characteristic
			// it came from.
			synchronized (listenerList) {
				for (int i = 0; i < listenerList.size(); i++) {
					listenerList.get(i).onCharacteristicChangedL(characteristic);
				}
			}
		}
		
	}

	/**
	 *  向服务写入数据  回调
	 */
	@Override
	public void onDescriptorWrite(BluetoothGatt gatt,
			BluetoothGattDescriptor descriptor, int status) {
		super.onDescriptorWrite(gatt, descriptor, status);
		// The write status is not checked. Success is judged only from the descriptor's value.
		byte[] backValue = descriptor.getValue();
		String backValueHex = BleCommand.bytes2HexString(backValue);
		
		Lg.e(TAG, "onDescriptorWrite:"+backValueHex);
		// `BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE`, which
		// `setCharacteristicNotification` writes, is the bytes 01 00. Other values, such as a
		// disable, are ignored.
		if (backValueHex.equals("0100")) {
			// Every pending waiter is notified. Each waiter checks by object identity whether the
			// characteristic is its own, so waiters for other characteristics stay queued.
			synchronized (onSetNotificationList) {
				for (int i = 0; i < onSetNotificationList.size(); i++) {
					onSetNotificationList.get(i).onSetNotificationSucc(descriptor.getCharacteristic());
				}
			}
			
		}
		
	}
	
	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
		super.onCharacteristicWrite(gatt, characteristic, status);
		byte[] backValue = characteristic.getValue();
		String backValueHex = BleCommand.bytes2HexString(backValue);
		// Writes whose hex equals this one fixed value are not forwarded. Every other completed
		// write goes to the app listeners and then to `onCommandWriteList`, whatever its status.
		if (!backValueHex.equals("4E4F505000000000000000000000000000000000")) {
			Lg.e(TAG, "onCharacteristicWrite:"+backValueHex);
			synchronized (listenerList) {
				for (int i = 0; i < listenerList.size(); i++) {
					listenerList.get(i).onCharacteristicWriteL(characteristic);
				}
			}
			
			// Gets the written value as hex, so a listener can tell which command completed by
			// comparing bytes.
			synchronized (onCommandWriteList) {
				for (int i = 0; i < onCommandWriteList.size(); i++) {
					OnCommandWriteListener listener = onCommandWriteList.get(i);
					listener.onCommandWriteSucc(backValueHex);
				}
			}
			
		}
		
	}
	
	
	@Override
	public void onCharacteristicRead(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
		// Read results are only logged and never forwarded to any listener.
		super.onCharacteristicRead(gatt, characteristic, status);
			byte[] backValue = characteristic.getValue();
			String backValueHex = BleCommand.bytes2HexString(backValue);
			Lg.e(TAG, "onCharacteristicRead:"+backValueHex);
	}

	private boolean isC2HasSetSucc = false;
	private boolean isC4HasSetSucc = false;
	/**
	 * The gate that lets `setCommand*` run a command at once. It becomes true only on the TIME
	 * reply and false on any disconnect.
	 */
	private boolean isReady = false;
	/**
	 *  设置要执行命令类型的通知
	 */
	private int c4SetNotificationCount = 0;
	private int c2SetNotificationCount = 0;
	/**
	 * REAL, GAIT, REOF and GAME wait for notifications on `characteristic_4`. FREE, NOPP, REVI and
	 * BATT wait on `characteristic_2`. There is no default branch, so any other type leaves its
	 * listener queued and does nothing.
	 */
	private void setNotification(final int commandType,final OnServicesDiscoveredListener listener) {
		
		switch (commandType) {
		case BleConfig.REAL://REAL  实时包
		case BleConfig.GAIT:// GAIT 分析模式

		case BleConfig.REOF://REOF 关闭包
		case BleConfig.GAME:// GAME 游戏模式
			c4SetNotificationCount++;
			if (c4SetNotificationCount>5) {
				c4SetNotificationCount = 0;
				
				Lg.e(TAG, "type=" + commandType + "的C4通知设置失败");
				Lg.e(TAG, "重新连接设备");
				connect();
				
				
				
			}else {
				
				// The return value is only logged. Success is decided later by `onDescriptorWrite`
				// or by the 2000 ms timer.
				boolean isC4Succ = setCharacteristicNotification(characteristic_4);
				Lg.e(TAG, "setCharacteristicNotification(characteristic_4):isC4Succ="+isC4Succ);
				final OnSetNotificationListener c4NotificationListener = new OnSetNotificationListener() {
					// isSetSucc stops the 2000 ms timeout from retrying once success was seen, and so
					// does a disconnect that emptied the list (clearDevice). The timer still fires.
					private boolean isSetSucc = false;
					
					@Override
					public void onSetNotificationSucc(BluetoothGattCharacteristic characteristic) {
						// Compared by identity with the current field, so a waiter left from
						// before a rediscovery never matches the new characteristic object.
						if (characteristic == characteristic_4) {
							Lg.e(TAG, "characteristic_4通知设置成功，开始执行命令");
							isC4HasSetSucc = true;
							c4SetNotificationCount = 0;
							isSetSucc = true;
							deleteOnSetNotificationListener(this);
							// Runs on the thread that delivered `onDescriptorWrite`, so the
							// command write and its retry sleeps block that callback thread.
							executeCommand(commandType,listener);
						}
					}
					
					@Override
					public void onSetNotificationFailed() {
						if (!isSetSucc && deleteOnSetNotificationListener(this)) {
							Lg.e(TAG, "characteristic_4通知设置失败");
							
							if (mBluetoothGatt!=null&&characteristic_4!=null) {
								// Each retry re-enters `setNotification` and increments the shared
								// counter, which is what eventually triggers the reconnect branch.
								setNotification(commandType,listener);
							}
						}
					}
				};
				
				addOnSetNotificationListener(c4NotificationListener);
				
				// A new timer is made for each attempt, so each timeout runs on its own timer
				// thread.
				Timer c4Timer = new Timer();
				TimerTask task = new TimerTask() {
					
					@Override
					public void run() {
						c4NotificationListener.onSetNotificationFailed();
					}
				};
				c4Timer.schedule(task, 2000);
			}
			
			
			break;
		case BleConfig.FREE://保持连接包
		case BleConfig.NOPP:
		case BleConfig.REVI://REVI 验证包
		case BleConfig.BATT: //BATT 电量包
			// Shares its counter with the TIME, SENT and SEND paths. Failures from different
			// commands add up toward the same limit of five.
			c2SetNotificationCount++;
			if (c2SetNotificationCount>5) {
				c2SetNotificationCount = 0;
				
				Lg.e(TAG, "type=" + commandType + "的C2通知设置失败");
				Lg.e(TAG, "重新连接设备");
				connect();
				
				
			}else {

				
				// Returns false, with no descriptor written, when the client or characteristic is
				// null or the config descriptor is missing. In that case only the timer below
				// moves things forward.
				boolean isC2Succ = setCharacteristicNotification(characteristic_2);
				Lg.e(TAG, "setCharacteristicNotification(characteristic_2):isC2Succ="+isC2Succ);

				final OnSetNotificationListener c2NotificationListener = new OnSetNotificationListener() {
					private boolean isSetSucc = false;
					
					@Override
					public void onSetNotificationSucc(BluetoothGattCharacteristic characteristic) {
						if (characteristic == characteristic_2) {
							Lg.e(TAG, "characteristic_2通知设置成功，开始执行命令");
							isC2HasSetSucc = true;
							c2SetNotificationCount = 0;
							isSetSucc = true;
							deleteOnSetNotificationListener(this);
							executeCommand(commandType,listener);
						}
					}
					
					@Override
					public void onSetNotificationFailed() {
						if (!isSetSucc && deleteOnSetNotificationListener(this)) {
							Lg.e(TAG, "characteristic_2通知设置失败");
							if (mBluetoothGatt!=null&&characteristic_2!=null) {
								setNotification(commandType,listener);
							}
						}
					}
				};
				addOnSetNotificationListener(c2NotificationListener);
				
				Timer c2Timer = new Timer();
				TimerTask task = new TimerTask() {
					
					@Override
					public void run() {
						c2NotificationListener.onSetNotificationFailed();
					}
				};
				c2Timer.schedule(task, 2000);
			}
			
			break;
		}
	}
	
	
	/**
	 * The keepalive is stopped while the command goes through notification setup and the write.
	 * The matching `executeCommand` branch restarts it through `keepNopp`.
	 */
	public void setCommand(int commandType){
		stopNopp();
		
		OnServicesDiscoveredListener onServicesDiscoveredListener = new OnServicesDiscoveredListener() {

			
			@Override
			public void onServicesDiscoveredSucc() {
				// REVI uses the identify characteristic on a link that has the OAD service, always
				// with `isChangeToB` false.
				if (commandType == BleConfig.REVI && !isNordic()) {
					setNotificationREVI_TI(false,this);
				} else {
					setNotification(commandType, this);
				}
			}
		};
		// The listener is queued even when not ready, so a call made before the TIME reply still
		// runs when `onCharacteristicChanged` replays the queue.
		addOnServicesDiscoveredListener(onServicesDiscoveredListener);

		// Runs at once only with all four characteristics and `isReady`. The 500 ms sleep then
		// blocks the caller after starting the sequence.
		if (characteristic_1!=null&&characteristic_2!=null&&characteristic_3!=null&&characteristic_4!=null&&isReady) {
			try {
				onServicesDiscoveredListener.onServicesDiscoveredSucc();
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * A waiter sits in `onSetNotificationList` from the descriptor write until either
	 * `onDescriptorWrite` or its timer takes it. Whichever side removes it first is the side that
	 * acts.
	 */
	interface OnSetNotificationListener{
		/**
		 * 在执行命令之前先设置通知，在onDescriptorWrite回调中通知设置成功
		 * @param characteristic
		 */
		public void onSetNotificationSucc(BluetoothGattCharacteristic characteristic);
		/**
		 * 通知设置超时未成功时回调
		 */
		public void onSetNotificationFailed();
	}
	/**
	 * Each instance stands for one pending command. It stays in `onServicesDiscoveredList` until
	 * the command ends, so a TIME reply can replay it.
	 */
	interface OnServicesDiscoveredListener{
		/**
		 * 在执行命令之前，在onServicesDiscovered回调中开启相关通知，然后自动找到其对应的OnServicesDiscoveredListener直接执行命令
		 */
		public void onServicesDiscoveredSucc();
	}
	
	/**
	 * Hold REAL, GAIT and GAME listeners whose write succeeded. A successful REOF uses them to
	 * take those listeners out of the replay queue.
	 */
	private List<OnServicesDiscoveredListener> gameOnServicesDiscoveredListenerList = new ArrayList<BleConnect.OnServicesDiscoveredListener>();
	private List<OnServicesDiscoveredListener> realOnServicesDiscoveredListenerList = new ArrayList<BleConnect.OnServicesDiscoveredListener>();
	private List<OnServicesDiscoveredListener> gaitOnServicesDiscoveredListenerList = new ArrayList<BleConnect.OnServicesDiscoveredListener>();
	/**
	 * Consecutive write attempts per command type. Example, assuming `maxResendCommandCount` is 3:
	 * three failed writes recurse with 200 ms sleeps, and the fourth call finds 4 > 3, resets the
	 * count, drops the listener and reports `onSendCommandFailedL`.
	 */
	private int sendRealCommandCount = 0,sendGameCommandCount = 0,sendGaitCommandCount = 0,sendReofCommandCount = 0,sendReviCommandCount = 0,sendBattCommandCount = 0;
	/**
	 * `type` selects the characteristic and the `BleCommand` call. `listener` is the queued entry
	 * that is removed on give-up or, for most types, on success. FREE only restarts the keepalive.
	 */
	private void executeCommand(int type,OnServicesDiscoveredListener listener) {
		boolean isSucc;
		
		switch (type) {
        case BleConfig.FREE: //保持连接包
            Lg.e(TAG, "设备空闲中");
            keepNopp();
            break;
		case BleConfig.REAL://REAL  实时包
			sendRealCommandCount++;
			// On give-up the keepalive still restarts, so the link keeps its periodic keepalive
			// even after a failed command.
			if (sendRealCommandCount>BleConfig.maxResendCommandCount) {
				sendRealCommandCount = 0;
				
				deleteOnServicesDiscoveredListener(listener);
				
				synchronized (listenerList) {
					for (int i = 0; i < listenerList.size(); i++) {
						listenerList.get(i).onSendCommandFailedL(BleConfig.REAL);
					}
				}
				keepNopp();
			}else {
				String[] realStr = new String[1];
				// The one-slot array is handed to `BleCommand` and not read again here.
				isSucc = BleCommand.sendReal(mBluetoothGatt, characteristic_3, realStr);
				
				Lg.e(TAG, "REAL命令写入："+isSucc);
				if (isSucc) {
					Lg.e(TAG, "REAL命令发送成功");
					sendRealCommandCount = 0;
					// On success the REAL listener stays in `onServicesDiscoveredList` and is also
					// recorded here, so REAL is sent again after each later TIME reply until REOF.
					synchronized (realOnServicesDiscoveredListenerList) {
						realOnServicesDiscoveredListenerList.add(listener);
					}
					keepNopp();
				}else {
					Lg.e(TAG, "REAL命令发送失败");
					try {
						// The sleep and retry happen on the current thread. If the client or
						// characteristic has gone meanwhile, the retry chain stops without a
						// failure report and the listener stays queued.
						Thread.sleep(200);
						if (mBluetoothGatt!=null&&characteristic_3!=null) {
							executeCommand(BleConfig.REAL,listener);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			
			break;
		case BleConfig.GAIT:// GAIT 分析模式
			sendGaitCommandCount++;
			if (sendGaitCommandCount>BleConfig.maxResendCommandCount) {
				sendGaitCommandCount = 0;
				
				deleteOnServicesDiscoveredListener(listener);
				
				synchronized (listenerList) {
					for (int i = 0; i < listenerList.size(); i++) {
						listenerList.get(i).onSendCommandFailedL(BleConfig.GAIT);
					}
				}
				keepNopp();
			}else {
				String[] gaitStr = new String[1];
				
				isSucc = BleCommand.sendGait(mBluetoothGatt, characteristic_3, gaitStr);
				
				Lg.e(TAG, "GAIT命令写入："+isSucc);
				if (isSucc) {
					Lg.e(TAG, "GAIT命令发送成功");
					
					sendGaitCommandCount = 0;
					synchronized (gaitOnServicesDiscoveredListenerList) {
						gaitOnServicesDiscoveredListenerList.add(listener);
					}
					keepNopp();
				}else {
					Lg.e(TAG, "GAIT命令发送失败");
					try {
						Thread.sleep(200);
						if (mBluetoothGatt!=null&&characteristic_3!=null) {
							executeCommand(BleConfig.GAIT,listener);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				
			}
			
			
			break;
		case BleConfig.REOF://REOF 关闭包
			// REOF has its own counter, so failures of other modes do not count toward its limit.
			sendReofCommandCount++;
			if (sendReofCommandCount>BleConfig.maxResendCommandCount) {
				sendReofCommandCount = 0;
				deleteOnServicesDiscoveredListener(listener);
				
				synchronized (listenerList) {
					for (int i = 0; i < listenerList.size(); i++) {
						listenerList.get(i).onSendCommandFailedL(BleConfig.REOF);
					}
				}
				keepNopp();
			}else {
				String[] reofStr = new String[1];
				isSucc = BleCommand.sendReof(mBluetoothGatt, characteristic_3, reofStr);
				Lg.e(TAG, "REOF命令写入："+isSucc);
				if (isSucc) {
					Lg.e(TAG, "REOF命令发送成功");
					sendReofCommandCount = 0;
					// Each recorded mode listener is removed from the replay queue and the record
					// is emptied. After this, a later TIME reply no longer restarts REAL, GAIT or
					// GAME.
					synchronized (gameOnServicesDiscoveredListenerList) {
						for (int i = 0; i < gameOnServicesDiscoveredListenerList.size(); i++) {
							deleteOnServicesDiscoveredListener(gameOnServicesDiscoveredListenerList.get(i));
						}
						gameOnServicesDiscoveredListenerList.clear();
					}
					synchronized (realOnServicesDiscoveredListenerList) {
						for (int i = 0; i < realOnServicesDiscoveredListenerList.size(); i++) {
							deleteOnServicesDiscoveredListener(realOnServicesDiscoveredListenerList.get(i));
						}
						realOnServicesDiscoveredListenerList.clear();
					}
					synchronized (gaitOnServicesDiscoveredListenerList) {
						for (int i = 0; i < gaitOnServicesDiscoveredListenerList.size(); i++) {
							deleteOnServicesDiscoveredListener(gaitOnServicesDiscoveredListenerList.get(i));
						}
						gaitOnServicesDiscoveredListenerList.clear();
					}
					deleteOnServicesDiscoveredListener(listener);
					keepNopp();
				}else {
					Lg.e(TAG, "REOF命令发送失败");
					try {
						Thread.sleep(200);
						if (mBluetoothGatt!=null&&characteristic_3!=null) {
							executeCommand(BleConfig.REOF,listener);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			
			break;
		case BleConfig.REVI://REVI 验证包
			sendReviCommandCount++;
			if (sendReviCommandCount>BleConfig.maxResendCommandCount) {
				sendReviCommandCount = 0;
				
				deleteOnServicesDiscoveredListener(listener);
				
				synchronized (listenerList) {
					for (int i = 0; i < listenerList.size(); i++) {
						listenerList.get(i).onSendCommandFailedL(BleConfig.REVI);
					}
				}
				keepNopp();
			}else {
				String[] reviStr = new String[1];
				// REVI and BATT write on `characteristic_1`, and on success their listeners are
				// removed right away, so they are never replayed.
				isSucc = BleCommand.sendRevi(mBluetoothGatt, characteristic_1, reviStr);
				Lg.e(TAG, "REVI命令写入："+isSucc);
				if (isSucc) {
					Lg.e(TAG, "REVI命令发送成功");
					sendReviCommandCount = 0;
					
					deleteOnServicesDiscoveredListener(listener);
					keepNopp();
					
				}else {
					Lg.e(TAG, "REVI命令发送失败");
					try {
						Thread.sleep(200);
						if (mBluetoothGatt!=null&&characteristic_1!=null) {
							executeCommand(BleConfig.REVI,listener);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				 
				
			}
			
			break;
		case BleConfig.BATT: //BATT 电量包
			sendBattCommandCount++;
			if (sendBattCommandCount>BleConfig.maxResendCommandCount) {
				sendBattCommandCount = 0;
				
				deleteOnServicesDiscoveredListener(listener);

				synchronized (listenerList) {
					for (int i = 0; i < listenerList.size(); i++) {
						listenerList.get(i).onSendCommandFailedL(BleConfig.BATT);
					}
				}
				keepNopp();
			}else {
				String[] battStr = new String[1];
				isSucc = BleCommand.sendBatt(mBluetoothGatt, characteristic_1, battStr);
				Lg.e(TAG, "BATT命令写入："+isSucc);
				if (isSucc) {
					Lg.e(TAG, "BATT命令发送成功");
					sendBattCommandCount = 0;
					
					deleteOnServicesDiscoveredListener(listener);
					keepNopp();
				}else {
					Lg.e(TAG, "BATT命令发送失败");
					try {
						Thread.sleep(200);
						if (mBluetoothGatt!=null&&characteristic_1!=null) {
							executeCommand(BleConfig.BATT,listener);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
			}
			
			break;
			
			
			
			
		case BleConfig.GAME:// GAMING 游戏模式
			sendGameCommandCount++;
			// Same flow as REAL. On success the listener is kept for replay and recorded in
			// `gameOnServicesDiscoveredListenerList`.
			if (sendGameCommandCount>BleConfig.maxResendCommandCount) {
				sendGameCommandCount = 0;
				deleteOnServicesDiscoveredListener(listener);
				
				synchronized (listenerList) {
					for (int i = 0; i < listenerList.size(); i++) {
						listenerList.get(i).onSendCommandFailedL(BleConfig.GAME);
					}
				}
				keepNopp();
			}else {
				String[] gameStr = new String[1];
				
				isSucc = BleCommand.sendGame(mBluetoothGatt, characteristic_3, gameStr);
				
				Lg.e(TAG, "GAME命令写入："+isSucc);
				if (isSucc) {
					Lg.e(TAG, "GAME命令发送成功");
					
					sendGameCommandCount = 0;
					synchronized (gameOnServicesDiscoveredListenerList) {
						gameOnServicesDiscoveredListenerList.add(listener);
					}
					keepNopp();
				}else {
					Lg.e(TAG, "GAME命令发送失败");
					try {
						Thread.sleep(200);
						if (mBluetoothGatt!=null&&characteristic_3!=null) {
							executeCommand(BleConfig.GAME,listener);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				
			}      
			
			
			break;

		}
	}
	
	
	/**
	 * Consecutive TIME write attempts, reset on success or give-up.
	 */
	private int sendTimeCommandCount = 0; 
	/**
	 * `userId` here is the argument captured by the listener, not the field that the automatic
	 * TIME after discovery uses.
	 */
	public void setCommandTIME(final int userId){
		stopNopp();
		
		OnServicesDiscoveredListener onServicesDiscoveredListener = new OnServicesDiscoveredListener() {
			
			
			@Override
			public void onServicesDiscoveredSucc() {
				setNotificationTIME(userId,this);
			}
		};
		addOnServicesDiscoveredListener(onServicesDiscoveredListener);
		if (characteristic_1!=null&&characteristic_2!=null&&characteristic_3!=null&&characteristic_4!=null&&isReady) {
			try {
				onServicesDiscoveredListener.onServicesDiscoveredSucc();
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Enables notifications on `characteristic_2` with the shared C2 counter, then sends TIME
	 * through `executeCommandTIME` once the descriptor write is confirmed.
	 */
	private void setNotificationTIME(final int userId,final OnServicesDiscoveredListener listener){
		c2SetNotificationCount++;
		if (c2SetNotificationCount>5) {
			
			c2SetNotificationCount = 0;
			
			Lg.e(TAG, "设置TIME的通知失败，重复设置失败。");
			Lg.e(TAG, "重新连接设备");
			connect();
			
		}else {
			boolean isC2Succ = setCharacteristicNotification(characteristic_2);
			Lg.e(TAG, "setCharacteristicNotification(characteristic_2):isC2Succ="+isC2Succ);
			
			final OnSetNotificationListener c2NotificationListener = new OnSetNotificationListener() {
				private boolean isSetSucc = false;
				
				@Override
				public void onSetNotificationSucc(BluetoothGattCharacteristic characteristic) {
					if (characteristic == characteristic_2) {
						Lg.e(TAG, "characteristic_2通知设置成功，开始执行命令");
						isC2HasSetSucc = true;
						c2SetNotificationCount = 0;
						isSetSucc = true;
						deleteOnSetNotificationListener(this);
						
						executeCommandTIME(userId,listener);
					}
				}
				
				@Override
				public void onSetNotificationFailed() {
					if (!isSetSucc && deleteOnSetNotificationListener(this)) {
						Lg.e(TAG, "characteristic_2通知设置失败");
						if (mBluetoothGatt!=null&&characteristic_2!=null) {
							setNotificationTIME(userId,listener);
						}
					}
				}
			};
			addOnSetNotificationListener(c2NotificationListener);
			
			Timer c2Timer = new Timer();
			TimerTask c2Task = new TimerTask() {
				
				@Override
				public void run() {
					c2NotificationListener.onSetNotificationFailed();
				}
			};
			c2Timer.schedule(c2Task, 2000);
		}
	}
	
	/**
	 * A TIME write that succeeds removes the listener right away. Readiness comes later and
	 * separately, when the device's notification matches `SETTIME_SUC_REPLAY` in
	 * `onCharacteristicChanged`.
	 */
	private void executeCommandTIME(final int userId,final OnServicesDiscoveredListener listener){
		sendTimeCommandCount++;
		
		if (sendTimeCommandCount>BleConfig.maxResendCommandCount) {
			sendTimeCommandCount = 0;
			
			deleteOnServicesDiscoveredListener(listener);
			
			synchronized (listenerList) {
				for (int i = 0; i < listenerList.size(); i++) {
					listenerList.get(i).onSendCommandFailedL(BleConfig.TIME);
				}
			}
			
			keepNopp();
		}else {
			String[] timeStr = new String[1];
			// Writes on `characteristic_1` with the given user id. The one-slot array is not read
			// afterwards.
			boolean isSucc = BleCommand.sendTime(mBluetoothGatt, characteristic_1, userId, timeStr);
			Lg.e(TAG, "TIME命令写入："+isSucc +" userId："+userId);
			if (isSucc) {
				Lg.e(TAG, "TIME命令发送成功");
				sendTimeCommandCount = 0;
				
				deleteOnServicesDiscoveredListener(listener);
				keepNopp();
			}else {
				Lg.e(TAG, "TIME命令发送失败");
				try {
					Thread.sleep(200);
					if (mBluetoothGatt!=null&&characteristic_1!=null) {
						executeCommandTIME(userId,listener);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	
	/**
	 * Consecutive SENT write attempts, reset on success or give-up.
	 */
	private int sendSentCommandCount = 0; 
	/**
	 * `packageIndex` is captured by the listener and passed unchanged to `BleCommand.sendSent`
	 * when the command finally runs.
	 */
	public void setCommandSENT(final int packageIndex){
		stopNopp();
		
		OnServicesDiscoveredListener onServicesDiscoveredListener = new OnServicesDiscoveredListener() {
			
			
			@Override
			public void onServicesDiscoveredSucc() {
				setNotificationSENT(packageIndex,this);
			}
		};
		addOnServicesDiscoveredListener(onServicesDiscoveredListener);
		if (characteristic_1!=null&&characteristic_2!=null&&characteristic_3!=null&&characteristic_4!=null&&isReady) {
			try {
				onServicesDiscoveredListener.onServicesDiscoveredSucc();
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Same protocol as the TIME setup: notification on `characteristic_2`, the shared C2 counter,
	 * a 2000 ms timeout and retry through this method.
	 */
	private void setNotificationSENT(final int packageIndex,final OnServicesDiscoveredListener listener){
		c2SetNotificationCount++;
		if (c2SetNotificationCount>5) {
			
			c2SetNotificationCount = 0;
			
			Lg.e(TAG, "设置SENT的通知失败，重复设置失败。");
			Lg.e(TAG, "重新连接设备");
			connect();
			
		}else {
			boolean isC2Succ = setCharacteristicNotification(characteristic_2);
			Lg.e(TAG, "setCharacteristicNotification(characteristic_2):isC2Succ="+isC2Succ);
			
			final OnSetNotificationListener c2NotificationListener = new OnSetNotificationListener() {
				private boolean isSetSucc = false;
				
				@Override
				public void onSetNotificationSucc(BluetoothGattCharacteristic characteristic) {
					if (characteristic == characteristic_2) {
						Lg.e(TAG, "characteristic_2通知设置成功，开始执行命令");
						isC2HasSetSucc = true;
						c2SetNotificationCount = 0;
						
						isSetSucc = true;
						deleteOnSetNotificationListener(this);
						
						executeCommandSENT(packageIndex,listener);
					}
				}
				
				@Override
				public void onSetNotificationFailed() {
					if (!isSetSucc && deleteOnSetNotificationListener(this)) {
						Lg.e(TAG, "characteristic_2通知设置失败");
						if (mBluetoothGatt!=null&&characteristic_2!=null) {
							setNotificationSENT(packageIndex,listener);
						}
					}
				}
			};
			addOnSetNotificationListener(c2NotificationListener);
			
			Timer c2Timer = new Timer();
			TimerTask c2Task = new TimerTask() {
				
				@Override
				public void run() {
					c2NotificationListener.onSetNotificationFailed();
				}
			};
			c2Timer.schedule(c2Task, 2000);
		}
	}
	
	/**
	 * Removes the listener on success or give-up, so SENT is never replayed by a later TIME reply.
	 */
	private void executeCommandSENT(final int packageIndex,final OnServicesDiscoveredListener listener){
		sendSentCommandCount++;
		
		if (sendSentCommandCount>BleConfig.maxResendCommandCount) {
			sendSentCommandCount = 0;
			
			Lg.e(TAG, "发送SENT的命令失败，重复发送失败。");

			deleteOnServicesDiscoveredListener(listener);

			synchronized (listenerList) {
				for (int i = 0; i < listenerList.size(); i++) {
					listenerList.get(i).onSendCommandFailedL(BleConfig.SENT);
				}
			}
			
			keepNopp();
		}else {
			String[] sentStr = new String[1];
			boolean isSucc = BleCommand.sendSent(mBluetoothGatt, characteristic_1, packageIndex, sentStr);
			Lg.e(TAG, "SENT命令写入："+isSucc);
			if (isSucc) {
				Lg.e(TAG, "SENT命令发送成功");
				sendSentCommandCount = 0;
				
				deleteOnServicesDiscoveredListener(listener);
				keepNopp();
			}else {
				Lg.e(TAG, "SENT命令发送失败");
				try {
					Thread.sleep(200);
					if (mBluetoothGatt!=null&&characteristic_1!=null) {
						executeCommandSENT(packageIndex,listener);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			
		}
		
	}
	
	/**
	 * Consecutive SEND write attempts, reset on success or give-up.
	 */
	private int sendSendCommandCount = 0; 
	/**
	 * `month` and `day` are captured unchanged and passed to `BleCommand.sendSend` on
	 * `characteristic_1` once notifications on `characteristic_2` are confirmed.
	 */
	public void setCommandSEND(final int month, final int day){
		stopNopp();
		
		OnServicesDiscoveredListener onServicesDiscoveredListener = new OnServicesDiscoveredListener() {
			
			
			@Override
			public void onServicesDiscoveredSucc() {
				setNotificationSEND(month,day,this);
			}
		};
		addOnServicesDiscoveredListener(onServicesDiscoveredListener);
		if (characteristic_1!=null&&characteristic_2!=null&&characteristic_3!=null&&characteristic_4!=null&&isReady) {
			try {
				onServicesDiscoveredListener.onServicesDiscoveredSucc();
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Shares `c2SetNotificationCount` with the other C2 commands, so a run of earlier C2 timeouts
	 * brings this one closer to the reconnect.
	 */
	private void setNotificationSEND(final int month,final int day,final OnServicesDiscoveredListener listener){
		c2SetNotificationCount++;
		if (c2SetNotificationCount>5) {
			
			c2SetNotificationCount = 0;
			
			Lg.e(TAG, "设置SEND的通知失败，重复设置失败。");
			Lg.e(TAG, "重新连接设备");
			connect();
			
		}else {
			boolean isC2Succ = setCharacteristicNotification(characteristic_2);
			Lg.e(TAG, "setCharacteristicNotification(characteristic_2):isC2Succ="+isC2Succ);
			
			final OnSetNotificationListener c2NotificationListener = new OnSetNotificationListener() {
				private boolean isSetSucc = false;
				
				@Override
				public void onSetNotificationSucc(BluetoothGattCharacteristic characteristic) {
					if (characteristic == characteristic_2) {
						Lg.e(TAG, "characteristic_2通知设置成功，开始执行命令");
						isC2HasSetSucc = true;
						c2SetNotificationCount = 0;
						
						isSetSucc = true;
						deleteOnSetNotificationListener(this);
						
						executeCommandSEND(month,day,listener);
					}
				}
				
				@Override
				public void onSetNotificationFailed() {
					if (!isSetSucc && deleteOnSetNotificationListener(this)) {
						Lg.e(TAG, "characteristic_2通知设置失败");
						if (mBluetoothGatt!=null&&characteristic_2!=null) {
							setNotificationSEND(month,day,listener);
						}
					}
				}
			};
			addOnSetNotificationListener(c2NotificationListener);
			
			Timer c2Timer = new Timer();
			TimerTask c2Task = new TimerTask() {
				
				@Override
				public void run() {
					c2NotificationListener.onSetNotificationFailed();
				}
			};
			c2Timer.schedule(c2Task, 2000);
		}
	}
	
	/**
	 * Writes on `characteristic_1`. On failure it sleeps 200 ms and recurses only while the client
	 * and that characteristic exist.
	 */
	private void executeCommandSEND(final int month, final int day, final OnServicesDiscoveredListener listener){
		sendSendCommandCount++;
		
		if (sendSendCommandCount>BleConfig.maxResendCommandCount) {
			sendSendCommandCount = 0;
			
			Lg.e(TAG, "发送SEND的命令失败，重复发送失败。");

			deleteOnServicesDiscoveredListener(listener);

			synchronized (listenerList) {
				for (int i = 0; i < listenerList.size(); i++) {
					listenerList.get(i).onSendCommandFailedL(BleConfig.SEND);
				}
			}
			
			keepNopp();
		}else {
			String[] sendStr = new String[1];
			boolean isSucc = BleCommand.sendSend(mBluetoothGatt, characteristic_1,month,day, sendStr);
			Lg.e(TAG, "SEND命令写入："+isSucc);
			if (isSucc) {
				Lg.e(TAG, "SEND命令发送成功");
				sendSendCommandCount = 0;
				
				deleteOnServicesDiscoveredListener(listener);
				keepNopp();
			}else {
				Lg.e(TAG, "SEND命令发送失败");
				try {
					Thread.sleep(200);
					if (mBluetoothGatt!=null&&characteristic_1!=null) {
						executeCommandSEND(month,day,listener);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * REVI_TI has its own notification and write counters, separate from the C2 and C4 ones.
	 */
	private boolean isCharIdentifyHasSetSucc = false;
	private int charIdentifySetNotificationCount = 0;
	private int sendReviTiCommandCount = 0;
	public void setCommandREVI_TI(final boolean isChangeToB){
		
		OnServicesDiscoveredListener onServicesDiscoveredListener = new OnServicesDiscoveredListener() {
			
			@Override
			public void onServicesDiscoveredSucc() {
				if(isNordic()){
					setNotification(BleConfig.REVI, this);
				} else {
					setNotificationREVI_TI(isChangeToB,this);
				}
			}
		};
		addOnServicesDiscoveredListener(onServicesDiscoveredListener);
		// Unlike the other setters, on a non-Nordic link this one also needs mCharIdentify and mCharBlock, and it
		// leaves the keepalive timer running. On a Nordic link it takes the plain 107 path and
		// ignores isChangeToB.
		if (characteristic_1!=null&&characteristic_2!=null&&characteristic_3!=null&&characteristic_4!=null&&(isNordic() || mCharIdentify != null && mCharBlock != null) &&isReady) {
			try {
				onServicesDiscoveredListener.onServicesDiscoveredSucc();
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Enables notifications on `mCharIdentify` and waits for that exact object in
	 * `onDescriptorWrite`. The sixth straight attempt reconnects instead.
	 */
	private void setNotificationREVI_TI(final boolean isChangeToB, final OnServicesDiscoveredListener listener){
		charIdentifySetNotificationCount++;
		if (charIdentifySetNotificationCount>5) {
			
			charIdentifySetNotificationCount = 0;
			
			Lg.e(TAG, "设置REVI_TI的通知失败，重复设置失败。");
			Lg.e(TAG, "重新连接设备");
			connect();
			
		}else {
			boolean isCharIdentifySucc = setCharacteristicNotification(mCharIdentify);
			Lg.e(TAG, "setCharacteristicNotification(mCharIdentify):isCharIdentifySucc="+isCharIdentifySucc);
			final OnSetNotificationListener charIdentifyNotificationListener = new OnSetNotificationListener() {
				private boolean isSetSucc = false;
				@Override
				public void onSetNotificationSucc(BluetoothGattCharacteristic characteristic) {
					// Matched by identity against the current `mCharIdentify`, which discovery
					// sets only for links with the OAD service.
					if (characteristic == mCharIdentify) {
						Lg.e(TAG, "mCharIdentify通知设置成功，开始执行命令");
						isCharIdentifyHasSetSucc = true;
						charIdentifySetNotificationCount = 0;
						isSetSucc = true;
						deleteOnSetNotificationListener(this);
						executeCommandREVI_TI(isChangeToB,listener);
					}
				}
				
				@Override
				public void onSetNotificationFailed() {
					if (!isSetSucc && deleteOnSetNotificationListener(this)) {
						Lg.e(TAG, "mCharIdentify通知设置失败");
						if (mBluetoothGatt!=null&&characteristic_2!=null) {
							setNotificationREVI_TI(isChangeToB,listener);
						}
					}
				}
			};
			addOnSetNotificationListener(charIdentifyNotificationListener);
			
			Timer charIdentifyTimer = new Timer();
			TimerTask charIdentifyTask = new TimerTask() {
				
				@Override
				public void run() {
					charIdentifyNotificationListener.onSetNotificationFailed();
				}
			};
			charIdentifyTimer.schedule(charIdentifyTask, 2000);
		}
	}
	
	/**
	 * Writes through `mCharIdentify` with `isChangeToB`. Neither the success branch nor the
	 * give-up branch calls `keepNopp`.
	 */
	private void executeCommandREVI_TI(final boolean isChangeToB, final OnServicesDiscoveredListener listener){
		sendReviTiCommandCount++;
		if (sendReviTiCommandCount>BleConfig.maxResendCommandCount) {
			sendReviTiCommandCount = 0;
			Lg.e(TAG, "发送REVI_TI的命令失败，重复发送失败。");

			deleteOnServicesDiscoveredListener(listener);

			synchronized (listenerList) {
				for (int i = 0; i < listenerList.size(); i++) {
					listenerList.get(i).onSendCommandFailedL(BleConfig.REVI_TI);
				}
			}
		}else {
			String[] reviTiStr = new String[1];
			boolean isSucc = BleCommand.sendRevi_TI(mBluetoothGatt, mCharIdentify, reviTiStr,isChangeToB);
			Lg.e(TAG, "REVI_TI命令写入："+isSucc);
			if (isSucc) {
				Lg.e(TAG, "REVI_TI命令发送成功");
				sendReviTiCommandCount = 0;
				
				deleteOnServicesDiscoveredListener(listener);
			}else {
				Lg.e(TAG, "REVI_TI命令发送失败");
				try {
					Thread.sleep(200);
					if (mBluetoothGatt!=null&&mCharIdentify!=null) {
						executeCommandREVI_TI(isChangeToB,listener);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Consecutive FREQ write attempts, reset on success or give-up.
	 */
	private int sendFreqCommandCount = 0;
	/**
	 * `hz` is captured unchanged. Notifications use `characteristic_4` and the shared C4 counter,
	 * and the write goes to `characteristic_3`.
	 */
	public void setCommandFREQ(final int hz){
		stopNopp();
		
		OnServicesDiscoveredListener onServicesDiscoveredListener = new OnServicesDiscoveredListener() {
			
			@Override
			public void onServicesDiscoveredSucc() {
				setNotificationFREQ(hz,this);
			}
		};
		addOnServicesDiscoveredListener(onServicesDiscoveredListener);
		if (characteristic_1!=null&&characteristic_2!=null&&characteristic_3!=null&&characteristic_4!=null&&isReady) {
			try {
				onServicesDiscoveredListener.onServicesDiscoveredSucc();
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Shares `c4SetNotificationCount` with REAL, GAIT, REOF and GAME, so their failures add toward
	 * the same limit of five.
	 */
	private void setNotificationFREQ(final int hz,final OnServicesDiscoveredListener listener){
		c4SetNotificationCount++;
		if (c4SetNotificationCount>5) {
			
			c4SetNotificationCount = 0;
			
			Lg.e(TAG, "设置FREQ的通知失败，重复设置失败。");
			Lg.e(TAG, "重新连接设备");
			connect();
			
		}else {
			boolean isC4Succ = setCharacteristicNotification(characteristic_4);
			Lg.e(TAG, "setCharacteristicNotification(characteristic_4):isC4Succ="+isC4Succ);
			final OnSetNotificationListener c4NotificationListener = new OnSetNotificationListener() {
				private boolean isSetSucc = false;
				
				@Override
				public void onSetNotificationSucc(BluetoothGattCharacteristic characteristic) {
					if (characteristic == characteristic_4) {
						Lg.e(TAG, "isC4HasSetSucc通知设置成功，开始执行命令");
						isC4HasSetSucc = true;
						c4SetNotificationCount = 0;
						isSetSucc = true;
						deleteOnSetNotificationListener(this);
						executeCommandFREQ(hz,listener);
					}
				}
				
				@Override
				public void onSetNotificationFailed() {
					if (!isSetSucc && deleteOnSetNotificationListener(this)) {
						Lg.e(TAG, "isC4HasSetSucc通知设置失败");
						
						if (mBluetoothGatt!=null&&characteristic_4!=null) {
							setNotificationFREQ(hz,listener);
						}
					}
				}
			};
			addOnSetNotificationListener(c4NotificationListener);
			
			Timer c4Timer = new Timer();
			TimerTask task = new TimerTask() {
				
				@Override
				public void run() {
					c4NotificationListener.onSetNotificationFailed();
				}
			};
			c4Timer.schedule(task, 2000);
		}
	}
	/**
	 * On success the listener is removed right away, unlike REAL, GAIT and GAME, so a later TIME
	 * reply does not send FREQ again.
	 */
	private void executeCommandFREQ(final int hz,final OnServicesDiscoveredListener listener) {
		sendFreqCommandCount++;
		
		if (sendFreqCommandCount>BleConfig.maxResendCommandCount) {
			sendFreqCommandCount = 0;
			
			Lg.e(TAG, "发送FREQ的命令失败，重复发送失败。");

			deleteOnServicesDiscoveredListener(listener);

			synchronized (listenerList) {
				for (int i = 0; i < listenerList.size(); i++) {
					listenerList.get(i).onSendCommandFailedL(BleConfig.FREQ);
				}
			}
			
			keepNopp();
		}else {
			String[] freqStr = new String[1];
			boolean isSucc = BleCommand.sendFreq(mBluetoothGatt, characteristic_3, hz, freqStr);
			Lg.e(TAG, "FREQ命令写入："+isSucc);
			if (isSucc) {
				Lg.e(TAG, "FREQ命令发送成功");
				sendFreqCommandCount = 0;
				
				deleteOnServicesDiscoveredListener(listener);
				keepNopp();
			}else {
				Lg.e(TAG, "FREQ命令发送失败");
				try {
					Thread.sleep(200);
					if (mBluetoothGatt!=null&&characteristic_3!=null) {
						executeCommandFREQ(hz,listener);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 在打开通知后，设备会返回通知数据，或在onDescriptorWrite回调返回通知设置成功
	 * @param characteristic
	 */
	private boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic) {
		// Two steps: `setCharacteristicNotification` enables local delivery, and writing
		// `ENABLE_NOTIFICATION_VALUE` to the client-config descriptor asks the device to send. The
		// result is that of `writeDescriptor`, and only a true result leads to an
		// `onDescriptorWrite` callback.
		boolean isNotificationSucc = false;
		if(mBluetoothGatt != null && characteristic != null) {
			boolean isNotificationOpen = mBluetoothGatt.setCharacteristicNotification(characteristic, true);
			Lg.e(TAG, "开启通知："+isNotificationOpen);
			BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleConfig.CLIENT_CHARACTERISTIC_CONFIG);
			if (descriptor==null) {
				Lg.e(TAG, "descriptor==null");
			}else {
				descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				isNotificationSucc = mBluetoothGatt.writeDescriptor(descriptor);
			}
		} else {
			Lg.e(TAG, "mBluetoothGatt == null||characteristic==null");
		}
		return isNotificationSucc;
	}
	// NOPP 保持连接包
	private void keepNopp() {
			// The old timer is cancelled first, so repeated calls never stack keepalive timers.
			// The first send waits `NOPP_WAIT_TIMER` ms and then repeats every `NOPP_TIMER` ms on
			// the timer's own thread.
			stopNopp();
			
			timerNopp = new Timer();
			TimerTask task = new TimerTask() {
				
				@Override
				public void run() {
					// Checked on every tick, so a tick that falls after a disconnect sends
					// nothing.
					if (mBluetoothGatt != null && characteristic_1 != null) {
						BleCommand.sendNopp(mBluetoothGatt, characteristic_1);
					}
				}
			};
			timerNopp.schedule(task, BleConfig.NOPP_WAIT_TIMER,BleConfig.NOPP_TIMER);
	}
	/**
	 * 停止Nopp
	 */
	private void stopNopp() {
		// `Timer.cancel` stops future ticks. A tick that is already running is allowed to finish.
		if (timerNopp != null) {
			timerNopp.cancel();
			timerNopp = null;
		}
	}
	
	/**
	 * Receives the hex value of every forwarded write from `onCharacteristicWrite`. It is emptied
	 * by `clearDevice`.
	 */
	private List<OnCommandWriteListener> onCommandWriteList = new ArrayList<BleConnect.OnCommandWriteListener>();
	
	interface OnCommandWriteListener{
		/**
		 *  在发送过命令之后，会触发onCharacteristicWrite，根据返回的数据去匹配具体的命令。成功则回调写入命令成功
		 */
		public void onCommandWriteSucc(final String backValueHex);
		public void onCommandWriteFailed();
	}
	
	/**
	 * Adds under the list lock, so it is safe against the fan-out in `onCharacteristicWrite`
	 * running on another thread.
	 */
	private void addOnCommandWriteListener(OnCommandWriteListener listener){
		synchronized (onCommandWriteList) {
			onCommandWriteList.add(listener);
			Lg.e(TAG, "onCommandWriteList.size="+onCommandWriteList.size());
		}
	}
	private void deleteOnCommandWriteListener(OnCommandWriteListener listener){
		synchronized (onCommandWriteList) {
			onCommandWriteList.remove(listener);
		}
	}
	private void clearOnCommandWriteListener(){
		synchronized (onCommandWriteList) {
			onCommandWriteList.clear();
		}
	}
	
	private List<OnSetNotificationListener> onSetNotificationList = new ArrayList<BleConnect.OnSetNotificationListener>();
	
	/**
	 * Each notification attempt adds exactly one waiter. The waiter is removed by its success
	 * handler, its timeout or `clearDevice`.
	 */
	private void addOnSetNotificationListener(OnSetNotificationListener listener){
		synchronized (onSetNotificationList) {
			onSetNotificationList.add(listener);
			Lg.e(TAG, "onSetNotificationList.size="+onSetNotificationList.size());
		}
	}
	/** Returns whether the wait was still pending (a success or a disconnect may have taken it off). */
	private boolean deleteOnSetNotificationListener(OnSetNotificationListener listener){
		synchronized (onSetNotificationList) {
			return onSetNotificationList.remove(listener);
		}
	}
	private void clearOnSetNotificationListener(){
		synchronized (onSetNotificationList) {
			onSetNotificationList.clear();
		}
	}
	private List<OnServicesDiscoveredListener> onServicesDiscoveredList = new ArrayList<BleConnect.OnServicesDiscoveredListener>();
	/**
	 * Duplicates are allowed and each entry is replayed separately.
	 * `deleteOnServicesDiscoveredListener` removes one occurrence per call.
	 */
	private void addOnServicesDiscoveredListener(OnServicesDiscoveredListener listener){
		synchronized (onServicesDiscoveredList) {
			onServicesDiscoveredList.add(listener);
			Lg.e(TAG, "onServicesDiscoveredList.size="+onServicesDiscoveredList.size());
		}
	}
	private void deleteOnServicesDiscoveredListener(OnServicesDiscoveredListener listener){
		synchronized (onServicesDiscoveredList) {
			onServicesDiscoveredList.remove(listener);
		}
	}
	/**
	 * Used only by `clearDevice`. Afterwards no queued command can be replayed by a TIME reply.
	 */
	private void clearOnServicesDiscoveredListener(){
		synchronized (onServicesDiscoveredList) {
			onServicesDiscoveredList.clear();
		}
	}

}
