/*
 * Gives read-all and delete-all access to the ExcitingActivitiesMessageEntity table through the
 * session from BaseDBTool.INSTANCE; nothing here inserts rows.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.ExcitingActivitiesMessageEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

public class ExcitingActivitiesMessageEntityManager {
	public static List<ExcitingActivitiesMessageEntity> findAll() {
		return BaseDBTool.INSTANCE.getDaoSession().getExcitingActivitiesMessageEntityDao()
				.loadAll();
	}

	public static void deleteAll() {
		BaseDBTool.INSTANCE.getDaoSession().getExcitingActivitiesMessageEntityDao().deleteAll();
	}
}
