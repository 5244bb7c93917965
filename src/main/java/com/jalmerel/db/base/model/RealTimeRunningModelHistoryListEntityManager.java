/*
 * Static helpers that save, load and wipe the real-time running history table through the DAO
 * session held by BaseDBTool.INSTANCE. Nothing here filters: reads return every row and the delete
 * clears the whole table.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.RealTimeRunningModelHistoryListEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

public class RealTimeRunningModelHistoryListEntityManager {

	public static void insertOrReplace(RealTimeRunningModelHistoryListEntity entity) {
		BaseDBTool.INSTANCE.getDaoSession().getRealTimeRunningModelHistoryListEntityDao()
				.insertOrReplace(entity);
	}

	/**
	 * A batch write in a single transaction; rows whose key already exists are overwritten rather
	 * than duplicated.
	 */
	public static void insertOrReplace(List<RealTimeRunningModelHistoryListEntity> entityList) {
		BaseDBTool.INSTANCE.getDaoSession().getRealTimeRunningModelHistoryListEntityDao()
				.insertOrReplaceInTx(entityList);
	}

	public static List<RealTimeRunningModelHistoryListEntity> findAll() {
		return BaseDBTool.INSTANCE.getDaoSession().getRealTimeRunningModelHistoryListEntityDao()
				.loadAll();
	}

	/**
	 * Removes every row in the table; there is no call here for deleting a single entry.
	 */
	public static void deleteAll() {
		BaseDBTool.INSTANCE.getDaoSession().getRealTimeRunningModelHistoryListEntityDao()
				.deleteAll();
	}

}
