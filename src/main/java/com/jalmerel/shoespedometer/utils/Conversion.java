/*
 * Splits and joins 16-bit values for byte-level exchange with the device.
 */
package com.jalmerel.shoespedometer.utils;

/**
 * 16位无符号数与高低字节的转换（设备数据是低字节在前）
 */
public class Conversion {

	/**
	 * 高字节和低字节拼成16位数，例如 (0x01, 0x2C) 得到 300
	 */
	public static short buildUint16(byte hi, byte lo) {
		// lo is masked so a negative byte cannot sign-extend into the high byte. The result is a
		// signed short, so values above 32767 read as negative unless masked with 0xffff.
		return (short) ((hi << 8) | (lo & 0xff));
	}

	public static byte loUint16(short v) {
		return (byte) (v & 0xff);
	}

	public static byte hiUint16(short v) {
		return (byte) (v >> 8);
	}
}
