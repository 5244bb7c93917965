/*
 * Builds fixed-format command packets and writes them to a BLE GATT characteristic. Each send
 * method fills a byte array headed by a four-letter ASCII tag, or by a single selector byte in
 * sendRevi_TI. The array is 20 bytes, or 4 bytes for REAL, GAIT, REOF, BLEF and GAME. Every method
 * except sendNopp then stores the packet's hex text in cStr[0] for the caller. It then calls
 * setValue and, only if that succeeds, writeCharacteristic. A method returns true only when both
 * steps succeed, and false without touching anything when gatt or ch is null.
 */
package com.jalmerel.ruizuo.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.jalmerel.shoespedometer.utils.Lg;

import java.util.Date;

/**
 * ble 蓝牙命令
 */
public class BleCommand {

	private static final String TAG = BleCommand.class.getSimpleName();

	/**
	 * noop
	 * 
	 * @param gatt
	 * @param ch
	 */
	public static boolean sendNopp(BluetoothGatt gatt, BluetoothGattCharacteristic ch) {
		// Stays false when gatt or ch is null, so the caller sees a plain failure and nothing is
		// sent.
		boolean isSetValueSucc = false;
		if (gatt != null && ch != null) {
			// Packet layout is the ASCII tag in bytes 0 to 3 and zero padding up to 20 bytes.
			byte[] command = new byte[20];
			command[0] = 'N';
			command[1] = 'O';
			command[2] = 'P';
			command[3] = 'P';
			// A new Java byte array is already zero-filled, so this loop only makes the padding
			// explicit.
			for (int i = 4; i < 20; i++) {
				command[i] = 0x00;
			}
			// setValue only stores the bytes on the local characteristic object; nothing goes over
			// the air until writeCharacteristic.
			isSetValueSucc = ch.setValue(command);
			if (isSetValueSucc) {
				// The flag now means the write was started, not that the peripheral acknowledged
				// it; the outcome arrives later through the GATT callback.
				isSetValueSucc = gatt.writeCharacteristic(ch);
				Lg.d(TAG, "NOPP(isWriteSucc):" + isSetValueSucc);
			} else {
				Lg.e(TAG, "NOPP(isSetValueSucc):" + isSetValueSucc);
			}
		}
		return isSetValueSucc;
	}

	/**
	 * revi
	 * 
	 * @param gatt
	 * @param ch
	 * @param cStr
	 */
	public static boolean sendRevi(BluetoothGatt gatt, BluetoothGattCharacteristic ch, String[] cStr) {
		boolean isSetValueSucc = false;
		if (gatt != null && ch != null) {
			byte[] command = new byte[20];
			command[0] = 'R';
			command[1] = 'E';
			command[2] = 'V';
			command[3] = 'I';
			for (int i = 4; i < 20; i++) {
				command[i] = 0x00;
			}
			// cStr is an out-parameter and must have length at least 1, or this line throws before
			// anything is written. It receives the text even if the write then fails. For REVI it
			// is 52455649 followed by 32 zeros.
			cStr[0] = bytes2HexString(command);
			isSetValueSucc = ch.setValue(command);
			if (isSetValueSucc) {
				isSetValueSucc = gatt.writeCharacteristic(ch);
				Lg.e(TAG, "REVI(isWriteSucc):" + isSetValueSucc);
			} else {
				Lg.e(TAG, "REVI(isSetValueSucc):" + isSetValueSucc);
			}
		}
		return isSetValueSucc;
	}

	/**
	 * 0x00/0x01,0x00 ........00 切换芯片
	 * 
	 */
	public static boolean sendRevi_TI(BluetoothGatt gatt, BluetoothGattCharacteristic ch, String[] cStr, boolean isChangeToB) {
		boolean isSetValueSucc = false;
		if (gatt != null && ch != null) {
			byte[] command = new byte[20];
			// isChangeToB true puts 0x00 in byte 0 and false puts 0x01; the other 19 bytes are
			// zero, so the whole packet is that one selector byte.
			if (isChangeToB) {
				command[0] = 0x00;
			} else {
				command[0] = 0x01;
			}
			for (int i = 1; i < 20; i++) {
				command[i] = 0x00;
			}
			cStr[0] = bytes2HexString(command);
			isSetValueSucc = ch.setValue(command);
			if (isSetValueSucc) {
				isSetValueSucc = gatt.writeCharacteristic(ch);
				Lg.e(TAG, "sendRevi_TI(isWriteSucc):" + isSetValueSucc);
			} else {
				Lg.e(TAG, "sendRevi_TI(isSetValueSucc):" + isSetValueSucc);
			}
		}
		return isSetValueSucc;
	}

	/**
	 * real
	 * 
	 * @param gatt
	 * @param ch
	 * @param cStr
	 */
	public static boolean sendReal(BluetoothGatt gatt, BluetoothGattCharacteristic ch, String[] cStr) {
		boolean isSetValueSucc = false;
		if (gatt != null && ch != null) {
			// Only 4 bytes with no padding, so the packet is just the tag and cStr[0] becomes
			// 5245414C.
			byte[] command = new byte[4];
			command[0] = 'R';
			command[1] = 'E';
			command[2] = 'A';
			command[3] = 'L';
			cStr[0] = bytes2HexString(command);
			isSetValueSucc = ch.setValue(command);
			if (isSetValueSucc) {
				isSetValueSucc = gatt.writeCharacteristic(ch);
				Lg.e(TAG, "REAL(isWriteSucc):" + isSetValueSucc);
			} else {
				Lg.e(TAG, "REAL(isSetValueSucc):" + isSetValueSucc);
			}
		}
		return isSetValueSucc;
	}

	/**
	 * gait
	 * 
	 * @param gatt
	 * @param ch
	 * @param cStr
	 */
	public static boolean sendGait(BluetoothGatt gatt, BluetoothGattCharacteristic ch, String[] cStr) {
		boolean isSetValueSucc = false;
		if (gatt != null && ch != null) {
			// Also 4 bytes and unpadded; cStr[0] becomes 47414954.
			byte[] command = new byte[4];
			command[0] = 'G';
			command[1] = 'A';
			command[2] = 'I';
			command[3] = 'T';
			cStr[0] = bytes2HexString(command);
			isSetValueSucc = ch.setValue(command);
			if (isSetValueSucc) {
				isSetValueSucc = gatt.writeCharacteristic(ch);
				Lg.e(TAG, "GAIT(isWriteSucc):" + isSetValueSucc);
			} else {
				Lg.e(TAG, "GAIT(isSetValueSucc):" + isSetValueSucc);
			}
		}
		return isSetValueSucc;
	}

	/**
	 * reof
	 * 
	 * @param gatt
	 * @param ch
	 * @param cStr
	 */
	public static boolean sendReof(BluetoothGatt gatt, BluetoothGattCharacteristic ch, String[] cStr) {
		boolean isSetValueSucc = false;
		if (gatt != null && ch != null) {
			// Also 4 bytes and unpadded; cStr[0] becomes 52454F46.
			byte[] command = new byte[4];
			command[0] = 'R';
			command[1] = 'E';
			command[2] = 'O';
			command[3] = 'F';
			cStr[0] = bytes2HexString(command);
			isSetValueSucc = ch.setValue(command);
			if (isSetValueSucc) {
				isSetValueSucc = gatt.writeCharacteristic(ch);
				Lg.e(TAG, "REOF(isWriteSucc):" + isSetValueSucc);
			} else {
				Lg.e(TAG, "REOF(isSetValueSucc):" + isSetValueSucc);
			}
		}
		return isSetValueSucc;
	}

	/**
	 * blef
	 * 
	 * @param gatt
	 * @param ch
	 * @param cStr
	 */
	public static boolean sendBlef(BluetoothGatt gatt, BluetoothGattCharacteristic ch, String[] cStr) {
		boolean isSetValueSucc = false;
		if (gatt != null && ch != null) {
			// Also 4 bytes and unpadded; cStr[0] becomes 424C4546.
			byte[] command = new byte[4];
			command[0] = 'B';
			command[1] = 'L';
			command[2] = 'E';
			command[3] = 'F';
			cStr[0] = bytes2HexString(command);
			isSetValueSucc = ch.setValue(command);
			if (isSetValueSucc) {
				isSetValueSucc = gatt.writeCharacteristic(ch);
				Lg.e(TAG, "BLEF(isWriteSucc):" + isSetValueSucc);
			} else {
				Lg.e(TAG, "BLEF(isSetValueSucc):" + isSetValueSucc);
			}
		}
		return isSetValueSucc;
	}

	/**
	 * batt
	 * 
	 * @param gatt
	 * @param ch
	 * @param cStr
	 */
	public static boolean sendBatt(BluetoothGatt gatt, BluetoothGattCharacteristic ch, String[] cStr) {
		boolean isSetValueSucc = false;
		if (gatt != null && ch != null) {
			byte[] command = new byte[20];
			command[0] = 'B';
			command[1] = 'A';
			command[2] = 'T';
			command[3] = 'T';
			for (int i = 4; i < 20; i++) {
				command[i] = 0x00;
			}
			cStr[0] = bytes2HexString(command);
			isSetValueSucc = ch.setValue(command);
			if (isSetValueSucc) {
				isSetValueSucc = gatt.writeCharacteristic(ch);
				Lg.e(TAG, "BATT:(isWriteSucc):" + isSetValueSucc);
			} else {
				Lg.e(TAG, "BATT:(isSetValueSucc):" + isSetValueSucc);
			}
		}
		return isSetValueSucc;
	}

	/**
	 * game
	 * 
	 * @param gatt
	 * @param ch
	 */
	public static boolean sendGame(BluetoothGatt gatt, BluetoothGattCharacteristic ch, String[] cStr) {
		boolean isSetValueSucc = false;
		if (gatt != null && ch != null) {
			// Also 4 bytes and unpadded; cStr[0] becomes 47414D45.
			byte[] command = new byte[4];
			command[0] = 'G';
			command[1] = 'A';
			command[2] = 'M';
			command[3] = 'E';
			cStr[0] = bytes2HexString(command);
			isSetValueSucc = ch.setValue(command);
			if (isSetValueSucc) {
				isSetValueSucc = gatt.writeCharacteristic(ch);
				Lg.e(TAG, "GAME:(isWriteSucc):" + isSetValueSucc);
			} else {
				Lg.e(TAG, "GAME:(isSetValueSucc):" + isSetValueSucc);
			}
		}
		return isSetValueSucc;
	}

	/**
	 * time
	 * 
	 * @param gatt
	 * @param ch
	 */
	public static boolean sendTime(BluetoothGatt gatt, BluetoothGattCharacteristic ch, int userId, String[] cStr) {
		boolean isSetValueSucc = false;
		if (gatt != null && ch != null) {
			byte[] command = new byte[20];
			command[0] = 'T';
			command[1] = 'I';
			command[2] = 'M';
			command[3] = 'E';
			// Date's getters read the fields in the device's local time zone.
			Date now = new Date();
			// getYear counts from 1900, so adding 1900 gives the full year that is split
			// big-endian into bytes 4 and 5.
			int year = now.getYear() + 1900;
			// getMonth is already 0-based, with January as 0, and is sent unchanged.
			int month = now.getMonth();
			// getDate is 1-based, so subtracting 1 makes the day 0-based like the month.
			int day = now.getDate() - 1;
			int hour = now.getHours();
			int minute = now.getMinutes();
			int second = now.getSeconds();
			// A year of 0x07D0 puts 0x07 in byte 4 and 0xD0 in byte 5.
			command[4] = (byte) (year >> 8);
			command[5] = (byte) (year);
			command[6] = (byte) (month);
			command[7] = (byte) (day);
			command[8] = (byte) (hour);
			command[9] = (byte) (minute);
			command[10] = (byte) (second);
			// Bytes 11 to 15 are always zero; bytes 16 to 19 carry the user id.
			for (int i = 11; i < 16; i++) {
				command[i] = 0x00;
			}
			// A userId of 0 leaves the id field as four zero bytes.
			if (userId == 0) {
				// 全0
				for (int i = 16; i < 20; i++) {
					command[i] = 0x00;
				}
			} else {
				// 写入userId
				String idHex = Integer.toHexString(userId);
				boolean isOk = false;
				while (!isOk) {
					if (idHex.length() < 8) {
						idHex = "0" + idHex;
					} else {
						isOk = true;
					}
				}
				byte[] userIdBytes = new byte[4];
				// Each pair of hex digits becomes one byte in big-endian order, so 300 ends up as
				// 00 00 01 2C in bytes 16 to 19.
				for (int i = 0; i < idHex.length(); i += 2) {
					String id = idHex.substring(i, i + 2);
					// parseInt gives 0 to 255 and the cast keeps the low 8 bits, so "ff" becomes
					// the signed byte -1, which is 0xFF.
					userIdBytes[i / 2] = (byte) Integer.parseInt(id, 16);
				}
				for (int i = 16; i < 20; i++) {
					command[i] = userIdBytes[i - 16];
				}
			}
			cStr[0] = bytes2HexString(command);
			isSetValueSucc = ch.setValue(command);
			if (isSetValueSucc) {
				isSetValueSucc = gatt.writeCharacteristic(ch);
				Lg.e(TAG, "TIME:(isWriteSucc):" + isSetValueSucc);
			} else {
				Lg.e(TAG, "TIME:(isSetValueSucc):" + isSetValueSucc);
			}
		}
		return isSetValueSucc;
	}

	/**
	 * send
	 * 
	 * @param gatt
	 * @param ch
	 * @param month
	 * @param date
	 * @param cStr
	 */
	public static boolean sendSend(BluetoothGatt gatt, BluetoothGattCharacteristic ch, int month, int date, String[] cStr) {
		boolean isSetValueSucc = false;
		if (gatt != null && ch != null) {
			// Callers pass a 1-based month and date, and bytes 4 and 5 carry both minus 1, so they
			// go out 0-based like sendTime's fields. For example, month 12 and date 31 give 0x0B
			// and 0x1E.
			byte[] command = new byte[20];
			command[0] = 'S';
			command[1] = 'E';
			command[2] = 'N';
			command[3] = 'D';
			// 写入月份
			command[4] = (byte) (month - 1);
			// 写入日期
			command[5] = (byte) (date - 1);
			for (int i = 6; i < 20; i++) {
				command[i] = 0x00;
			}
			cStr[0] = bytes2HexString(command);
			isSetValueSucc = ch.setValue(command);
			if (isSetValueSucc) {
				isSetValueSucc = gatt.writeCharacteristic(ch);
				Lg.e(TAG, "SEND:(isWriteSucc):" + isSetValueSucc + " month:" + month + "date:" + date);
			} else {
				Lg.e(TAG, "SEND:(isSetValueSucc):" + isSetValueSucc + " month:" + month + "date:" + date);
			}
		}
		return isSetValueSucc;
	}

	/**
	 * sent
	 * 
	 * @param gatt
	 * @param ch
	 * @param package_i
	 * @param cStr
	 */
	public static boolean sendSent(BluetoothGatt gatt, BluetoothGattCharacteristic ch, int package_i, String[] cStr) {
		boolean isSetValueSucc = false;
		if (gatt != null && ch != null) {
			byte[] command = new byte[20];
			command[0] = 'S';
			command[1] = 'E';
			command[2] = 'N';
			command[3] = 'T';
			// The cast keeps only the low 8 bits, so package_i 255 is sent as 0xFF and 256 wraps
			// to 0x00.
			command[4] = (byte) package_i;
			for (int i = 5; i < 20; i++) {
				command[i] = 0x00;
			}
			cStr[0] = bytes2HexString(command);
			isSetValueSucc = ch.setValue(command);
			if (isSetValueSucc) {
				isSetValueSucc = gatt.writeCharacteristic(ch);
				Lg.e(TAG, "SENT:(isWriteSucc):" + isSetValueSucc + " packageIndex:" + package_i);
			} else {
				Lg.e(TAG, "SENT:(isSetValueSucc):" + isSetValueSucc + " packageIndex:" + package_i);
			}
		}
		return isSetValueSucc;
	}

	/**
	 * freq
	 * 
	 * @param gatt
	 * @param ch
	 * @param hz
	 * @param cStr
	 */
	public static boolean sendFreq(BluetoothGatt gatt, BluetoothGattCharacteristic ch, int hz, String[] cStr) {
		boolean isSetValueSucc = false;
		if (gatt != null && ch != null) {
			byte[] command = new byte[20];
			command[0] = 'F';
			command[1] = 'R';
			command[2] = 'E';
			command[3] = 'Q';
			// 写入频率
			command[4] = (byte) (hz / 255);
			// hz is split by 255, not 256, so byte 5 is at most 0xFE and the value decodes as
			// byte4*255+byte5. For example, hz 1000 gives 3 and 235, sent as 0x03 and 0xEB.
			command[5] = (byte) (hz % 255);
			for (int i = 6; i < 20; i++) {
				command[i] = 0x00;
			}
			cStr[0] = bytes2HexString(command);
			isSetValueSucc = ch.setValue(command);
			if (isSetValueSucc) {
				isSetValueSucc = gatt.writeCharacteristic(ch);
				Lg.d(TAG, "FREQ(isWriteSucc):" + isSetValueSucc);
			} else {
				Lg.e(TAG, "FREQ(isSetValueSucc):" + isSetValueSucc);
			}
		}
		return isSetValueSucc;
	}

	/**
	 * 字节转字符串
	 * 
	 * @param b
	 * @return
	 */
	public synchronized static String bytes2HexString(final byte[] b) {
		// Masking with 0xFF maps each signed byte to 0 to 255, so -21 prints as "eb". Single
		// digits get a leading 0 so every byte is two characters, and the result is uppercase. An
		// empty array gives an empty string.
		String ret = "";
		for (int i = 0; i < b.length; i++) {
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = "0" + hex;
			}
			ret += hex.toUpperCase();
		}
		return ret;
	}
}
