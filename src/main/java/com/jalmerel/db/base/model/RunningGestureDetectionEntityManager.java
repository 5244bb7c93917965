/*
 * Static helpers that write single gesture-detection rows by key and read back the full table
 * through the DAO session from BaseDBTool.INSTANCE.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.RunningGestureDetectionEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

public class RunningGestureDetectionEntityManager {

	public static void insertOrReplace(RunningGestureDetectionEntity entity) {
		BaseDBTool.INSTANCE.getDaoSession().getRunningGestureDetectionEntityDao()
				.insertOrReplace(entity);
	}

	/**
	 * Loads every stored row, with no filter or ordering applied here.
	 */
	public static List<RunningGestureDetectionEntity> findAll() {
		return BaseDBTool.INSTANCE.getDaoSession().getRunningGestureDetectionEntityDao()
				.loadAll();
	}

}
