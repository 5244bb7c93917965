/*
 * Maps a plan level code such as "5A" or "fullC" to one of twelve ProfessionalPlanBaseFactory
 * subclasses, and maps numeric plan ids back to those codes. choicePlan always builds a fresh plan
 * from the next-week flag. checkPlan first reads the stored day entities and builds the plan from
 * them when any exist. Both return null for a null code, and getPlanlevelStatus gives the code
 * that either method expects.
 */
package com.jalmerel.shoespedometer.runProfession.activity;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.db.base.model.ProfessionalPlanOfDayEntityManager;
import com.jalmerel.shoespedometer.planintegralnew.config.FiveKmHighFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.FiveKmLowFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.FiveKmMidFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.FullMarathonHighFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.FullMarathonLowFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.FullMarathonMidFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.HalfMarathonHighFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.HalfMarathonLowFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.HalfMarathonMidFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.ProfessionalPlanBaseFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.TenKmHighFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.TenKmLowFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.TenKmMidFactory;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.List;

public class IsJoinRunPlan {
	private static final String TAG = IsJoinRunPlan.class.getSimpleName();
	/**
	 * Shared across calls to choicePlan; checkPlan declares its own local of the same name and
	 * never touches this field.
	 */
	private static ProfessionalPlanBaseFactory factory = null;

	/**
	 * Because the result is kept in the static field, a code matching none of the twelve branches
	 * returns the factory stored by the previous call, or null if there has been none.
	 */
	public static ProfessionalPlanBaseFactory choicePlan(String levelStatus, boolean isNextWeek) {

		if (levelStatus == null) {
			return null;
		}

		if (levelStatus.equals("5A")) {
			factory = new FiveKmLowFactory(isNextWeek);
		} else if (levelStatus.equals("5B")) {
			factory = new FiveKmMidFactory(isNextWeek);
		} else if (levelStatus.equals("5C")) {
			factory = new FiveKmHighFactory(isNextWeek);
		} else if (levelStatus.equals("10A")) {
			factory = new TenKmLowFactory(isNextWeek);
		} else if (levelStatus.equals("10B")) {
			factory = new TenKmMidFactory(isNextWeek);
		} else if (levelStatus.equals("10C")) {
			factory = new TenKmHighFactory(isNextWeek);
		} else if (levelStatus.equals("halfA")) {
			factory = new HalfMarathonLowFactory(isNextWeek);
		} else if (levelStatus.equals("halfB")) {
			factory = new HalfMarathonMidFactory(isNextWeek);
		} else if (levelStatus.equals("halfC")) {
			factory = new HalfMarathonHighFactory(isNextWeek);
		} else if (levelStatus.equals("fullA")) {
			factory = new FullMarathonLowFactory(isNextWeek);
		} else if (levelStatus.equals("fullB")) {
			factory = new FullMarathonMidFactory(isNextWeek);
		} else if (levelStatus.equals("fullC")) {
			factory = new FullMarathonHighFactory(isNextWeek);
		}

		return factory;
	}

	/**
	 * 检查是否使用此计划
	 * 
	 * @param levelStatus
	 */
	public static ProfessionalPlanBaseFactory checkPlan(String levelStatus, boolean isNextWeek) {
		// The local starts at null, so an unmatched code, or an exception thrown before
		// assignment, returns null.
		ProfessionalPlanBaseFactory factory = null;
		try {
			List<ProfessionalPlanOfDayEntity> list = ProfessionalPlanOfDayEntityManager.findAll();
			// With no stored day entities, the plan is built new from the next-week flag, the same
			// way choicePlan does it.
			if (MyTextUtils.isEmpty(list)) {
				if (levelStatus == null) {
					return null;
				}
				if (levelStatus.equals("5A")) {
					factory = new FiveKmLowFactory(isNextWeek);
				} else if (levelStatus.equals("5B")) {
					factory = new FiveKmMidFactory(isNextWeek);
				} else if (levelStatus.equals("5C")) {
					factory = new FiveKmHighFactory(isNextWeek);
				} else if (levelStatus.equals("10A")) {
					factory = new TenKmLowFactory(isNextWeek);
				} else if (levelStatus.equals("10B")) {
					factory = new TenKmMidFactory(isNextWeek);
				} else if (levelStatus.equals("10C")) {
					factory = new TenKmHighFactory(isNextWeek);
				} else if (levelStatus.equals("halfA")) {
					factory = new HalfMarathonLowFactory(isNextWeek);
				} else if (levelStatus.equals("halfB")) {
					factory = new HalfMarathonMidFactory(isNextWeek);
				} else if (levelStatus.equals("halfC")) {
					factory = new HalfMarathonHighFactory(isNextWeek);
				} else if (levelStatus.equals("fullA")) {
					factory = new FullMarathonLowFactory(isNextWeek);
				} else if (levelStatus.equals("fullB")) {
					factory = new FullMarathonMidFactory(isNextWeek);
				} else if (levelStatus.equals("fullC")) {
					factory = new FullMarathonHighFactory(isNextWeek);
				}
			} else {
				// With stored entities, each factory is rebuilt from that list, and isNextWeek is
				// not used on this path.
				if (levelStatus == null) {
					return null;
				}
				if (levelStatus.equals("5A")) {
					factory = new FiveKmLowFactory(list);
				} else if (levelStatus.equals("5B")) {
					factory = new FiveKmMidFactory(list);
				} else if (levelStatus.equals("5C")) {
					factory = new FiveKmHighFactory(list);
				} else if (levelStatus.equals("10A")) {
					factory = new TenKmLowFactory(list);
				} else if (levelStatus.equals("10B")) {
					factory = new TenKmMidFactory(list);
				} else if (levelStatus.equals("10C")) {
					factory = new TenKmHighFactory(list);
				} else if (levelStatus.equals("halfA")) {
					factory = new HalfMarathonLowFactory(list);
				} else if (levelStatus.equals("halfB")) {
					factory = new HalfMarathonMidFactory(list);
				} else if (levelStatus.equals("halfC")) {
					factory = new HalfMarathonHighFactory(list);
				} else if (levelStatus.equals("fullA")) {
					factory = new FullMarathonLowFactory(list);
				} else if (levelStatus.equals("fullB")) {
					factory = new FullMarathonMidFactory(list);
				} else if (levelStatus.equals("fullC")) {
					factory = new FullMarathonHighFactory(list);
				}
			}
		} catch (Exception e) {
			Lg.e("", e);
		}
		return factory;
	}

	public static String getPlanlevelStatus(int planId) {
		// Indices in the two arrays line up: the id at position i gives the code at position i.
		// For example, 2001 is at index 4, so it returns "10B".
		String[] levStrings = { "5A", "5B", "5C", "10A", "10B", "10C", "halfA", "halfB", "halfC", "fullA", "fullB", "fullC" };
		int[] intPlanIds = { 1000, 1001, 1002, 2000, 2001, 2002, 3000, 3001, 3002, 4000, 4001, 4002 };
		int length = levStrings.length;
		// Stays null when planId matches none of the twelve ids.
		String levelStatus = null;
		for (int i = 0; i < length; i++) {
			if (planId == intPlanIds[i]) {
				levelStatus = levStrings[i];
				break;
			}
		}
		return levelStatus;
	}

}
