/*
 * Collects the constants for the shoe's Bluetooth Low Energy link: service, characteristic and
 * descriptor UUIDs, a reply string, timing values, and integer codes for operation types and test
 * steps. Every field is static final, so callers read values without an instance. All TYPE_ and
 * STEP_ codes are distinct, so one int can carry either kind.
 */
package com.jalmerel.shoespedometer.bluetooth;

import java.util.UUID;

public class BLEConfig {
	/**
	 * Forty hex digits kept as text rather than bytes.
	 */
	public static final String SETTIME_SUC_REPLAY = "0000000300000001000000000000000000000000";
	public static final UUID OAD_SERVICE_UUID = UUID
			.fromString("f000ffc0-0451-4000-b000-000000000000");
	
	public static final String OAD_CHECK_DATA = "oad_check_data";

	public static final long AUTO_UPDATE_TIME = 72000000L;
	 public static final long BACKGROUND_CLOSE_TIME = 0;

	/**
	 * The four characteristic UUIDs share the Bluetooth base UUID and differ only in short IDs
	 * fff1 to fff4.
	 */
	public static final String GATTCHARA_UUID_1 = "0000fff1-0000-1000-8000-00805f9b34fb";
	public static final String GATTCHARA_UUID_2 = "0000fff2-0000-1000-8000-00805f9b34fb";
	public static final String GATTCHARA_UUID_3 = "0000fff3-0000-1000-8000-00805f9b34fb";
	public static final String GATTCHARA_UUID_4 = "0000fff4-0000-1000-8000-00805f9b34fb";

	public static final int MAX_BLE_ENABLE_TIME = 100;
	/**
	 * These codes are not in numeric order here; for example, TYPE_INIT_DEVICE (0) is listed after
	 * TYPE_NORDIC_OAD_CHECK (990).
	 */
	public static final int TYPE_UPDATE_DATA = 1;
	public static final int TYPE_REAL_TIME = 2;
	public static final int TYPE_REAL_TIME_KICK_BALL = 4;
	public static final int TYPE_REAL_CLOSE = 5;
	public static final int TYPE_REAL_TIME_CONTINUE = 6;
	public static final int TYPE_AUTO_UPDATE_DATA = 7;
	public static final int TYPE_CONNECT = 10;
	public static final int TYPE_CHILDREN_GUARD = 8;
	public static final int TYPE_IDLE = 11;
	public static final int TYPE_OAD_CHECK = 90;
	public static final int TYPE_OAD_UPDATE = 91;
	public static final int TYPE_NORDIC_OAD_CHECK = 990;
	public static final int TYPE_INIT_DEVICE = 0;
	public static final int TYPE_GAME_QUICKSHOT = 15;

	public static final int STEP_SIZE_TEST = 9;
	public static final int STEP_NORMAL_TEST = 12;
	public static final int STEP_PROFESSIONAL_TEST = 13;
	public static final int STEP_MACHINE_TEST = 14;
	public static final int STEP_REALTIME_RUNNING_TEST = 16;
	/**
	 * Hex 0xa6 is 166, well apart from the other step codes, which run from 9 to 16.
	 */
	public static final int STEP_REALTIME_RUNNING_GATT = 0xa6;

	/**
	 * This is the standard Client Characteristic Configuration descriptor, short ID 2902.
	 */
	public static final UUID CLIENT_CHARACTERISTIC_CONFIG=UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	public static final int TYPE_BINDING_DEVICE = 25;

	/**
	 * It is the only negative code, so it never collides with an operation or step code.
	 */
	public static final int TYPE_ERROR = -1;

	public static final int TYPE_RSSI_ADD = 3;

	public static final int TYPE_RUNNING_MACHINE = 26;
}
