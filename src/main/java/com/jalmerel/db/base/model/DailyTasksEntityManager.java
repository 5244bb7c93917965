/*
 * Static helpers over the DailyTasksEntity table of the session from BaseDBTool.INSTANCE: a bulk
 * insert, a lookup by partId and part, and a delete of every row.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.DailyTasksEntity;
import com.jalmerel.db.base.dao.DailyTasksEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class DailyTasksEntityManager {
	/**
	 * Inserts the whole list in one transaction through insertInTx.
	 */
	public static void insertOrReplace(List<DailyTasksEntity> entityList) {
		BaseDBTool.INSTANCE.getDaoSession().getDailyTasksEntityDao().insertInTx(entityList);
	}


	public static List<DailyTasksEntity> findAllByPartIdAnPart(int partId,String part) {
        QueryBuilder<DailyTasksEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getDailyTasksEntityDao().queryBuilder();
        // Both conditions given to one where call are joined with AND, so a row must match partId
        // and part exactly.
        queryBuilder.where(DailyTasksEntityDao.Properties.PartId.eq(partId),DailyTasksEntityDao.Properties.Part.eq(part));
        return queryBuilder.list();
    }
    
    public static void deleteAll(){
    	BaseDBTool.INSTANCE.getDaoSession().getDailyTasksEntityDao().deleteAll();
    }
}
