/*
 * Static helpers that read and write BaseRawData rows through the DAO of the shared session held
 * by BaseDBTool.INSTANCE. Writes replace rows by key in one transaction. Reads return every row,
 * the rows from a date on, or the rows in a date window sorted oldest first.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.BaseRawData;
import com.jalmerel.db.base.dao.BaseRawDataDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class BaseRawDataManager {
	public static void insertOrReplace(List<BaseRawData> baseRawDatas) {
		BaseDBTool.INSTANCE.getDaoSession().getBaseRawDataDao().insertOrReplaceInTx(baseRawDatas);
	}

	public static List<BaseRawData> findAll() {
		return BaseDBTool.INSTANCE.getDaoSession().getBaseRawDataDao().loadAll();
	}

	/**
	 * The bound is inclusive, so a row dated exactly at date is returned; no order is applied to
	 * the result.
	 */
	public static List<BaseRawData> findAllGreaterDate(Date date) {

		QueryBuilder<BaseRawData> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getBaseRawDataDao()
				.queryBuilder();
		queryBuilder.where(BaseRawDataDao.Properties.Date.ge(date));
		return queryBuilder.list();
	}

	public static List<BaseRawData> findAllOrderByBetweenDate(Date startDate,Date endDate) {
		QueryBuilder<BaseRawData> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getBaseRawDataDao()
				.queryBuilder();
		// between includes both ends, and orderAsc puts the earliest date first.
		queryBuilder.where(BaseRawDataDao.Properties.Date.between(startDate,endDate));
		queryBuilder.orderAsc(BaseRawDataDao.Properties.Date);
		return queryBuilder.list();
	}
}
