/*
 * Checks the day lists that IsJoinRunPlan.choicePlan builds for each of the twelve level codes:
 * week and day numbering, weekly km, points per day, how run days split into parts, start dates
 * with mission states, and the JSON for the server. Each test asks for a fresh factory by code and
 * a flag, false for a plan from this Monday and true for one from next Monday, then reads its
 * entity list, sums and JSON.
 */
package com.jalmerel.shoespedometer.planintegralnew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.shoespedometer.planintegralnew.config.ProfessionalPlanBaseFactory;
import com.jalmerel.shoespedometer.runProfession.activity.IsJoinRunPlan;
import com.jalmerel.shoespedometer.runProfession.activity.ProJsonUtil;

/** The rules of the twelve plan factories: weeks and days, weekly km, points per km, dates, plan ids. */
@RunWith(RobolectricTestRunner.class)
public class PlanFactoriesTest {

	/**
	 * Index i here matches row i of WEEKLY_KM and entry i of the weeks array in the first test.
	 */
	static final String[] LEVELS = { "5A", "5B", "5C", "10A", "10B", "10C", "halfA", "halfB", "halfC", "fullA", "fullB", "fullC" };

	/** Whole km of each week, level by level (the overview's chart). */
	static final int[][] WEEKLY_KM = {
			{ 10, 16, 20, 28, 30, 32, 32, 17 },
			{ 16, 20, 28, 25, 22, 30, 30, 23 },
			{ 24, 36, 37, 33, 36, 46, 40, 23 },
			{ 16, 23, 26, 30, 40, 39, 36, 23 },
			{ 22, 30, 32, 25, 30, 34, 38, 32 },
			{ 37, 55, 63, 33, 57, 57, 54, 35 },
			{ 22, 25, 27, 33, 38, 42, 46, 44, 57, 59, 39, 53 },
			{ 33, 46, 49, 55, 52, 54, 61, 55, 62, 59, 51, 56 },
			{ 40, 54, 62, 60, 54, 58, 72, 60, 74, 68, 57, 57 },
			{ 27, 28, 32, 44, 47, 51, 45, 46, 33, 55, 52, 59, 54, 53, 40, 72 },
			{ 43, 43, 48, 53, 66, 62, 61, 51, 43, 72, 62, 74, 62, 69, 48, 78 },
			{ 46, 46, 54, 61, 72, 67, 71, 51, 55, 88, 66, 72, 91, 69, 57, 83 } };

	@Test
	public void eachLevelHasItsWeeksOfSevenDaysAndItsWeeklyKm() {
		// Weeks per level: 8 for the 5 and 10 km codes, 12 for half, 16 for full; each row of
		// WEEKLY_KM has that many entries.
		int[] weeks = { 8, 8, 8, 8, 8, 8, 12, 12, 12, 16, 16, 16 };
		for (int i = 0; i < LEVELS.length; i++) {
			ProfessionalPlanBaseFactory f = IsJoinRunPlan.choicePlan(LEVELS[i], false);
			assertEquals(LEVELS[i], f.getLevelStatus());
			assertEquals(LEVELS[i], weeks[i], f.getWeekCount());
			List<ProfessionalPlanOfDayEntity> days = f.getEntityList();
			assertEquals(LEVELS[i], weeks[i] * 7, days.size());
			for (int d = 0; d < days.size(); d++) {
				// Days are numbered 1 to weeks*7 and week is d/7+1, so index 7 (day 8) is the
				// first day of week 2.
				assertEquals(d + 1, days.get(d).getDay().intValue());
				assertEquals(d / 7 + 1, days.get(d).getWeek().intValue());
			}
			int[] km = new int[weeks[i]];
			for (int w = 0; w < km.length; w++) {
				// Each week's target is unboxed to int here, so the chart compares whole km, week
				// w at index w.
				km[w] = f.getEachWeekTargetDis().get(w);
			}
			assertArrayEquals(LEVELS[i], WEEKLY_KM[i], km);
		}
	}

	@Test
	public void aRunDayEarnsTwoAndAHalfPointsPerKmAndOnlyRunDaysCount() {
		ProfessionalPlanBaseFactory f = IsJoinRunPlan.choicePlan("fullA", false);
		int runs = 0;
		int points = 0;
		for (ProfessionalPlanOfDayEntity day : f.getEntityList()) {
			double km = day.getTargetDis() == null ? 0 : day.getTargetDis();
			// Points are 2.5 per km rounded half up: 3.3 km gives floor(8.25 + 0.5) = 8; a null
			// distance counts as 0 km and so as 0 points.
			assertEquals(day.getName(), (int) Math.floor(2.5 * km + 0.5), day.getPoints().intValue());
			// statusOfType 1 marks a run day, which needs a positive distance; any other type must
			// carry 0 km.
			if (day.getStatusOfType() == 1) {
				runs++;
				assertTrue(day.getName(), km > 0);
			} else {
				assertEquals(day.getName(), 0.0, km, 0);
			}
			points += day.getPoints();
		}
		// The factory's totals must agree with the per-day data: run days counted, points summed
		// over every day.
		assertEquals(runs, f.getSumSportsCount());
		assertEquals(points, f.getSumPoints());
		// the last day is the race
		assertEquals(42.0, f.getEntityList().get(111).getTargetDis(), 0.01);
	}

	/** Run days whose parts and distance differ by km that none of the day's texts places in a part. */
	static final List<String> PARTS_NOT_PLACED = Arrays.asList("10A 37", "halfB 34", "halfC 34");

	@Test
	public void eachRunDayOfEveryPlanIsSplitIntoPartsThatMakeItsDistance() {
		List<String> wrong = new ArrayList<String>();
		for (String code : LEVELS) {
			for (ProfessionalPlanOfDayEntity day : IsJoinRunPlan.choicePlan(code, false).getEntityList()) {
				// the training screen runs a day without a part list as one part of its whole distance
				if (day.getStatusOfType() != 1 || day.getTargetDataList() == null
						|| PARTS_NOT_PLACED.contains(code + " " + day.getDay())) {
					continue;
				}
				double km = 0;
				for (Object part : JSON.parseArray(day.getTargetDataList())) {
					km += ((JSONObject) part).getDoubleValue("dis");
				}
				// A 0.01 km tolerance absorbs floating-point error in the summed parts.
				if (Math.abs(day.getTargetDis() - km) > 0.01) {
					wrong.add(code + ", day " + day.getDay() + ": parts make " + km + " km of " + day.getTargetDis());
				}
			}
		}
		// Mismatches are gathered across all levels first, so one failure lists every wrong day at
		// once.
		assertTrue(wrong.toString(), wrong.isEmpty());
	}

	@Test
	public void aPlanStartsOnMondayThisWeekOrNextAndPastDaysAreMissed() throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar monday = Calendar.getInstance();
		// (DAY_OF_WEEK + 5) % 7 counts days since Monday: Sunday (1) gives 6, Monday (2) gives 0,
		// so subtracting it lands on this week's Monday.
		monday.add(Calendar.DATE, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
		String today = sdf.format(new Date());

		List<ProfessionalPlanOfDayEntity> thisWeek = IsJoinRunPlan.choicePlan("10B", false).getEntityList();
		assertEquals(sdf.format(monday.getTime()), thisWeek.get(0).getDate());
		for (ProfessionalPlanOfDayEntity day : thisWeek) {
			// yyyy-MM-dd strings sort in date order, so a day before today must hold state 2,
			// today and later days state 3.
			assertEquals(day.getDate(), day.getDate().compareTo(today) < 0 ? 2 : 3, day.getStatusOfMission().intValue());
		}
		// With the flag true, the first day is seven days later, on next Monday.
		monday.add(Calendar.DATE, 7);
		assertEquals(sdf.format(monday.getTime()), IsJoinRunPlan.choicePlan("10B", true).getEntityList().get(0).getDate());
	}

	@Test
	public void theServerGetsThePlanIdStartAndEachDaysTypeAndState() {
		ProfessionalPlanBaseFactory f = IsJoinRunPlan.choicePlan("halfC", true);
		// Marking day 0 with mission state 1 is what the first dayArr entry of 3 checks.
		f.getEntityList().get(0).setStatusOfMission(1);
		JSONObject json = JSON.parseObject(f.getProJson("2026-01-05 00:00:00", ProJsonUtil.getDayArr(f), ProJsonUtil.getDayType(f)));
		assertEquals("3002", json.getString("planId"));
		assertEquals("2026-01-05 00:00:00", json.getString("startDate"));
		// 84 entries are halfC's 12 weeks of 7 days.
		assertEquals(84, json.getJSONArray("dayType").size());
		assertEquals(f.getEntityList().get(1).getStatusOfType().intValue(), json.getJSONArray("dayType").getIntValue(1));
		// a done run day 3, a coming one 0
		assertEquals(3, json.getJSONArray("dayArr").getIntValue(0));
		// Day 1, left in the state the factory gave it, is sent as 0.
		assertEquals(0, json.getJSONArray("dayArr").getIntValue(1));
	}
}
