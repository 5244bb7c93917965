/*
 * Writes, reads and clears GPSRunningUnexpectedExitEntity rows in the session from
 * BaseDBTool.INSTANCE, and find treats the table as holding one record.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.GPSRunningUnexpectedExitEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

/**
 * 跑步意外退出记录管理器
 */
public class GPSRunningUnexpectedExitEntityManager {
	public static void insertOrReplace(GPSRunningUnexpectedExitEntity entity) {
		BaseDBTool.INSTANCE.getDaoSession().getGPSRunningUnexpectedExitEntityDao().insertOrReplace(entity);
	}

	/**
	 * Loads every row and returns the first, or null when the table is empty; no order is applied,
	 * so with several rows which one comes back is not fixed.
	 */
	public static GPSRunningUnexpectedExitEntity find() {
		List<GPSRunningUnexpectedExitEntity> list = BaseDBTool.INSTANCE.getDaoSession().getGPSRunningUnexpectedExitEntityDao().loadAll();
		GPSRunningUnexpectedExitEntity entity = null;
		if (list != null && list.size() > 0) {
			entity = list.get(0);
		}
		return entity;
	}

	public static void deleteAll() {
		BaseDBTool.INSTANCE.getDaoSession().getGPSRunningUnexpectedExitEntityDao().deleteAll();
	}

}
