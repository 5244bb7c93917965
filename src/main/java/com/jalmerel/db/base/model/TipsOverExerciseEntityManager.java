/*
 * Stores over-exercise tip rows by key and looks one up by its Date column through the DAO session
 * from BaseDBTool.INSTANCE.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.TipsOverExerciseEntity;
import com.jalmerel.db.base.dao.TipsOverExerciseEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class TipsOverExerciseEntityManager {

	public static void insertOrReplace(TipsOverExerciseEntity entity) {
		BaseDBTool.INSTANCE.getDaoSession().getTipsOverExerciseEntityDao()
				.insertOrReplace(entity);
	}

	/**
	 * The date is matched by exact equality of the stored value, so two Date values that differ
	 * only in time of day do not match.
	 */
	public static TipsOverExerciseEntity findByDate(Date date) {
		QueryBuilder<TipsOverExerciseEntity> qb = BaseDBTool.INSTANCE
				.getDaoSession().getTipsOverExerciseEntityDao().queryBuilder();
		List<TipsOverExerciseEntity> list = qb
				.where(TipsOverExerciseEntityDao.Properties.Date.eq(date))
				.list();
		// Gives null when no row has this date; if more than one matches, the first listed is
		// returned.
		if (list != null && list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

}
