/*
 * Stores still-time tip rows by key and fetches one by its Date column, using the DAO session from
 * BaseDBTool.INSTANCE.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.TipsStillTimeEntity;
import com.jalmerel.db.base.dao.TipsStillTimeEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class TipsStillTimeEntityManager {

	public static void insertOrReplace(TipsStillTimeEntity entity) {
		BaseDBTool.INSTANCE.getDaoSession().getTipsStillTimeEntityDao()
				.insertOrReplace(entity);
	}

	/**
	 * Equality is on the full stored Date value, so the caller must pass the same instant that was
	 * saved, not just the same day.
	 */
	public static TipsStillTimeEntity findByDate(Date date) {
		QueryBuilder<TipsStillTimeEntity> qb = BaseDBTool.INSTANCE
				.getDaoSession().getTipsStillTimeEntityDao().queryBuilder();
		List<TipsStillTimeEntity> list = qb
				.where(TipsStillTimeEntityDao.Properties.Date.eq(date)).list();
		// Gives null when nothing matches; with several matches, the first in the list wins.
		if (list != null && list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

}
