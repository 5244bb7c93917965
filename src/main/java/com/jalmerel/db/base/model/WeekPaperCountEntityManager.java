/*
 * Static helpers that write weekly count rows by key, read all of them, and clear the table, all
 * through the DAO session from BaseDBTool.INSTANCE.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.WeekPaperCountEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

public class WeekPaperCountEntityManager {

	public static void insertOrReplace(WeekPaperCountEntity entity) {
		BaseDBTool.INSTANCE.getDaoSession().getWeekPaperCountEntityDao()
				.insertOrReplace(entity);
	}

	/**
	 * Returns every row with no filtering.
	 */
	public static List<WeekPaperCountEntity> findAll() {
		return BaseDBTool.INSTANCE.getDaoSession().getWeekPaperCountEntityDao()
				.loadAll();
	}

	/**
	 * Empties the whole table in one call.
	 */
	public static void deleteAll() {
		BaseDBTool.INSTANCE.getDaoSession().getWeekPaperCountEntityDao()
				.deleteAll();
	}

}
