package com.jalmerel.shoespedometer.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalmerel.db.base.bean.BaseRawData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/**
 * The rules by which FunctionUtil turns the insole's history replies into hour rows (SEND's hour
 * bitmap, SENT's minute bytes) and its battery reply into a percentage.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncDecodingTest {

	private static final Date DAY = new Date(116, 4, 17, 21, 30);

	@Test
	public void theFlaggedHoursTakeThreePackagesEachInOrder() {
		FunctionUtil f = new FunctionUtil();
		// hours 1 (byte 7), 9 (byte 6) and 16 (byte 5); nine packages
		assertEquals(9, f.dealDay(send(0x01, 0x02, 0x02)));
		for (int i = 0; i < 9; i++) {
			f.dealPackageData(i, minutes(i + 10));
		}
		assertTrue(f.dealResultData("", DAY, new Date(), true));
		assertEquals(3, f.baseRawDatas.size());
		int[] hours = { 1, 9, 16 };
		for (int h = 0; h < 3; h++) {
			BaseRawData row = f.baseRawDatas.get(h);
			assertEquals(new Date(116, 4, 17, hours[h], 0), row.getDate());
			assertEquals((3 * h + 10) * 2, row.mins[0]);
			assertEquals((3 * h + 11) * 2, row.mins[20]);
			assertEquals((3 * h + 12) * 2, row.mins[59]);
		}
		assertEquals(180, f.getWearTime());
	}

	@Test
	public void aMinuteByteIsHalfTheStepsWithTheRunBitOnTop() {
		FunctionUtil f = new FunctionUtil();
		f.dealDay(send(0, 0, 0x80));	// hour 7
		byte[] first = minutes(0);
		first[0] = (byte) 0x8A;	// 20 steps running
		first[1] = 0x04;		// 8 steps: too few to keep, still worn
		first[2] = (byte) 0x80;	// not worn
		first[3] = 0x05;		// 10 steps walking
		f.dealPackageData(0, first);
		f.dealPackageData(1, minutes(0));
		f.dealPackageData(2, minutes(0));
		assertTrue(f.dealResultData("", DAY, new Date(), true));
		int[] mins = f.baseRawDatas.get(0).mins;
		assertArrayEquals(new int[] { 1020, 0, 2000, 10, 0 }, java.util.Arrays.copyOf(mins, 5));
		assertEquals(3, f.getWearTime());
		assertEquals(mins[0] + "|" + mins[1], f.baseRawDatas.get(0).getMinString().substring(0, 6));
	}

	@Test
	public void aDayWithAnEmptyByteOrMissingPackagesFails() {
		FunctionUtil f = new FunctionUtil();
		f.dealDay(send(0, 0, 0x01));
		byte[] bad = minutes(3);
		bad[7] = (byte) 0xFF;
		f.dealPackageData(0, minutes(3));
		f.dealPackageData(1, bad);
		f.dealPackageData(2, minutes(3));
		assertFalse(f.dealResultData("", DAY, new Date(), true));

		FunctionUtil g = new FunctionUtil();
		g.dealDay(send(0, 0, 0x03));	// hours 0 and 1, but one hour of packages
		for (int i = 0; i < 3; i++) {
			g.dealPackageData(i, minutes(3));
		}
		assertFalse(g.dealResultData("", DAY, new Date(), true));
	}

	@Test
	public void theBatteryVoltageFallsInSteps() {
		FunctionUtil f = new FunctionUtil();
		int[] volts = { 300, 290, 289, 280, 275, 265, 255, 249, 240, 239 };
		int[] percent = { 100, 100, 85, 85, 68, 51, 34, 17, 17, 0 };
		for (int i = 0; i < volts.length; i++) {
			byte[] reply = new byte[20];
			reply[6] = (byte) (volts[i] >> 8);
			reply[7] = (byte) volts[i];
			assertEquals("at " + volts[i], percent[i], f.countBatt(reply));
		}
	}

	/** SEND's reply: hour bitmaps of hours 16-23, 8-15, 0-7 and the package count */
	private static byte[] send(int h16, int h8, int h0) {
		byte[] b = new byte[20];
		b[3] = 1;
		b[5] = (byte) h16;
		b[6] = (byte) h8;
		b[7] = (byte) h0;
		b[11] = (byte) (3 * (Integer.bitCount(h16) + Integer.bitCount(h8) + Integer.bitCount(h0)));
		return b;
	}

	/** a package of 20 minutes of the same byte */
	private static byte[] minutes(int value) {
		byte[] b = new byte[20];
		java.util.Arrays.fill(b, (byte) value);
		return b;
	}
}
