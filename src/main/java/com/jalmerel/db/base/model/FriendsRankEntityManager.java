/*
 * Static helpers over FriendsRankEntity rows in the session from BaseDBTool.INSTANCE:
 * insert-or-replace of one row or a list, load every row, and delete every row.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.FriendsRankEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

public class FriendsRankEntityManager {

	public static void insertOrReplace(FriendsRankEntity entity) {
		BaseDBTool.INSTANCE.getDaoSession().getFriendsRankEntityDao().insertOrReplace(entity);
	}

	public static void insertOrReplace(List<FriendsRankEntity> entityList) {
		// The list is written in one transaction, replacing rows by key.
		BaseDBTool.INSTANCE.getDaoSession().getFriendsRankEntityDao().insertOrReplaceInTx(entityList);
	}

	public static List<FriendsRankEntity> findAll() {
		return BaseDBTool.INSTANCE.getDaoSession().getFriendsRankEntityDao().loadAll();
	}

	public static void deleteAll() {
		BaseDBTool.INSTANCE.getDaoSession().getFriendsRankEntityDao().deleteAll();
	}
}
