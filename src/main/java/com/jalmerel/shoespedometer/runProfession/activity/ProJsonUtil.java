/*
 * Builds per-day int arrays from a plan factory's entity list, both in the list's order. One array
 * holds each day's type; the other holds a recoded completion value.
 */
package com.jalmerel.shoespedometer.runProfession.activity;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;
import com.jalmerel.shoespedometer.planintegralnew.config.ProfessionalPlanBaseFactory;

public class ProJsonUtil {

	// 指代完成情况
	public static int[] getDayArr(ProfessionalPlanBaseFactory factory) {
		int[] datArray = new int[factory.getEntityList().size()];
		// 存放运动类型
		int[] dayTypeArr = new int[factory.getEntityList().size()];
		int i = 0;
		for (ProfessionalPlanOfDayEntity proEntity : factory.getEntityList()) {
			datArray[i] = proEntity.getStatusOfMission();
			dayTypeArr[i] = proEntity.getStatusOfType();

			// 这一部分用于转换
			if (dayTypeArr[i] == 1 && datArray[i] == 1) {
				datArray[i] = 3;
			} else if (dayTypeArr[i] == 1 && datArray[i] == 2) {
				datArray[i] = 1;
			} else if (dayTypeArr[i] == 1 && datArray[i] == 3) {
				datArray[i] = 0;
			} else if (datArray[i] == 4) {
				datArray[i] = 0;
			} else if (dayTypeArr[i] == 2 || dayTypeArr[i] == 3) {
				datArray[i] = 0;
			}
			i++;
		}
		return datArray;
	}

	// 指代运动类型
	public static int[] getDayType(ProfessionalPlanBaseFactory factory) {
		int[] dayTypeArr = new int[factory.getEntityList().size()];
		int i = 0;
		for (ProfessionalPlanOfDayEntity proEntity : factory.getEntityList()) {
			dayTypeArr[i] = proEntity.getStatusOfType();
			i++;
		}
		return dayTypeArr;
	}
}
