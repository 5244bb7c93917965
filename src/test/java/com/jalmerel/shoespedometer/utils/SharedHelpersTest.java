package com.jalmerel.shoespedometer.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.db.base.bean.HDRankEntity;
import com.jalmerel.shoespedometer.entity.LocationDataEntity;
import com.jalmerel.shoespedometer.entity.PaceArrayEntity;
import com.jalmerel.shoespedometer.entity.ScoreDetailEntity;
import com.jalmerel.shoespedometer.entity.ScoreListEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/** The rules of the shared helpers that the login, record, group and run screens rest on. */
public class SharedHelpersTest {

	@Test
	public void onlyElevenDigitMobileNumbersPassTheLoginAndRegisterCheck() {
		assertTrue(MyTextUtils.isMobileNO("13812345678"));
		assertTrue(MyTextUtils.isMobileNO("19900001111"));
		assertFalse(MyTextUtils.isMobileNO("12812345678"));
		assertFalse(MyTextUtils.isMobileNO("1381234567"));
		assertFalse(MyTextUtils.isMobileNO("138123456789"));
		assertFalse(MyTextUtils.isMobileNO("1381234567a"));
		assertFalse(MyTextUtils.isMobileNO(""));
		assertFalse(MyTextUtils.isMobileNO(null));
	}

	@Test
	public void weeksRunFromMondayToSunday() {
		// Wednesday afternoon, the Sunday that ends the same week, and a week across the new year
		assertEquals(day(2024, 5, 13), DateUtils.getfirst(at(2024, 5, 15, 14, 30)));
		assertEquals(day(2024, 5, 19), DateUtils.getweekend(at(2024, 5, 15, 14, 30).getTime()));
		assertEquals(day(2024, 5, 13), DateUtils.getfirst(at(2024, 5, 19, 23, 59)));
		assertEquals(day(2024, 5, 19), DateUtils.getweekend(at(2024, 5, 19, 23, 59).getTime()));
		assertEquals(day(2024, 5, 20), DateUtils.getfirst(day(2024, 5, 20)));
		assertEquals(day(2024, 12, 30), DateUtils.getfirst(at(2025, 1, 1, 8, 0)));
		assertEquals(day(2025, 1, 5), DateUtils.getweekend(at(2025, 1, 1, 8, 0).getTime()));
	}

	@Test
	public void beansTheScreensStoreAndParseSurviveTheRoundTrip() throws JSONException {
		// a GPS run keeps its track and paces as JSON text and reads them back as arrays
		List<LocationDataEntity> track = new ArrayList<LocationDataEntity>();
		track.add(new LocationDataEntity("2024-05-15 07:00:01", 31.2304, 121.4737, 0f, 2.5f));
		track.add(new LocationDataEntity("2024-05-15 07:00:03", 31.2305, 121.4739, 12.5f, 3.1f));
		LocationDataEntity[] trackBack = JSONUtils.parseArray(new JSONArray(JSONUtils.toJSON(track)),
				LocationDataEntity.class);
		assertEquals(2, trackBack.length);
		assertEquals("2024-05-15 07:00:03", trackBack[1].timestamp);
		assertEquals(121.4739, trackBack[1].longitude, 1e-9);
		assertEquals(12.5f, trackBack[1].distance, 0f);
		List<PaceArrayEntity> paces = new ArrayList<PaceArrayEntity>();
		paces.add(new PaceArrayEntity(1, 330));
		PaceArrayEntity[] pacesBack = JSONUtils.parseArray(JSONUtils.toJSON(paces), PaceArrayEntity.class);
		assertEquals(330, pacesBack[0].time);

		// a group invitation sends the user ids as a plain JSON array
		assertEquals("[7,12]", JSONUtils.toJSON(new int[] { 7, 12 }));

		// the group search and the QR scan read the server's group list, the rank list comes as an org.json array
		String groups = "[{\"groupId\":\"12\",\"groupNum\":\"100012\",\"name\":\"晨跑团\",\"status\":3,\"type\":1,"
				+ "\"addrLon\":121.5,\"addrLat\":31.25,\"memberNum\":5,\"unknownKey\":\"x\"}]";
		@SuppressWarnings("unchecked")
		List<GroupEntity> groupList = (List<GroupEntity>) JSONUtils.parseCollection(groups, List.class, GroupEntity.class);
		GroupEntity group = groupList.get(0);
		assertEquals("100012", group.getGroupNum());
		assertEquals(3, group.getStatus().intValue());
		assertEquals(31.25f, group.getAddrLat(), 0f);
		JSONObject rank = new JSONObject("{\"rankList\":[{\"userId\":\"8\",\"rank\":1,\"score\":95,\"likeStatus\":\"true\"}]}");
		@SuppressWarnings("unchecked")
		List<HDRankEntity> ranks = (List<HDRankEntity>) JSONUtils.parseCollection(rank.optJSONArray("rankList"),
				List.class, HDRankEntity.class);
		assertEquals("8", ranks.get(0).getUserId());
		assertEquals(95, ranks.get(0).getScore());

		// a player's score detail keeps its score list as text and parses it on demand
		ScoreDetailEntity detail = new ScoreDetailEntity();
		detail.scoreList = "[{\"date\":1715731200000,\"score\":88,\"rank\":2}]";
		List<ScoreListEntity> scores = detail.getScroreLists();
		assertEquals(1715731200000L, scores.get(0).date);
		assertEquals(88, scores.get(0).score);

		// text that is not such an array is reported as the JSONException the QR screens catch
		try {
			JSONUtils.parseCollection("{\"code\":200}", List.class, GroupEntity.class);
			fail("an object is not a group list");
		} catch (JSONException expected) {
		}
	}

	@Test
	public void deviceVersionsAreReadLowByteFirst() {
		// a TI version reply {0x4F, 0x00}: built as 0x004F, image B, version 39
		byte[] reply = { 0x4F, 0x00 };
		assertEquals(0x004F, Conversion.buildUint16(reply[1], reply[0]));
		assertEquals(39, Conversion.buildUint16(reply[1], reply[0]) >> 1);
		// a low byte of 0x80 or more must not spread its sign into the high byte
		assertEquals(300, Conversion.buildUint16((byte) 0x01, (byte) 0x2C));
		assertEquals(200, Conversion.buildUint16((byte) 0x00, (byte) 0xC8));
		// an image header is written back LSB then MSB
		short len = 0x1234;
		assertArrayEquals(new byte[] { 0x34, 0x12 },
				new byte[] { Conversion.loUint16(len), Conversion.hiUint16(len) });
		assertEquals(len, Conversion.buildUint16(Conversion.hiUint16(len), Conversion.loUint16(len)));
	}

	private static Date day(int year, int month, int day) {
		return at(year, month, day, 0, 0);
	}

	private static Date at(int year, int month, int day, int hour, int minute) {
		return new GregorianCalendar(year, month - 1, day, hour, minute).getTime();
	}
}
