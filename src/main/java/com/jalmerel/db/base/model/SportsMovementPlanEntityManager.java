/*
 * Treats the movement-plan table as one current plan: it is written by key, read as the first
 * loaded row, and cleared as a whole through BaseDBTool.INSTANCE's DAO session.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.SportsMovementPlanEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

public class SportsMovementPlanEntityManager {

	public static void insertOrReplace(SportsMovementPlanEntity entity) {
		BaseDBTool.INSTANCE.getDaoSession().getSportsMovementPlanEntityDao()
				.insertOrReplace(entity);
	}

	/**
	 * If several rows exist, whichever one loadAll lists first is returned.
	 */
	public static SportsMovementPlanEntity find() {
		List<SportsMovementPlanEntity> list = BaseDBTool.INSTANCE.getDaoSession().getSportsMovementPlanEntityDao().loadAll();
		// An empty table yields null, so callers must check the result before using it.
		if (list != null && list.size() > 0) {
			return list.get(0);
		}else {			
			return null;
		}
	}
	
	public static void deleteAll() {
		BaseDBTool.INSTANCE.getDaoSession().getSportsMovementPlanEntityDao().deleteAll();
	}

}
