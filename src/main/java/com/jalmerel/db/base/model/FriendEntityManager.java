/*
 * Stores, updates and removes FriendEntity rows in the session from BaseDBTool.INSTANCE.
 * updateByUserId finds a stored friend by user id, copies a few fields onto it and writes it back
 * through insertOrReplace.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.FriendEntity;
import com.jalmerel.db.base.dao.FriendEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class FriendEntityManager {
	public static void insertOrReplace(FriendEntity entity) {
		BaseDBTool.INSTANCE.getDaoSession().getFriendEntityDao().insertOrReplace(entity);
	}

	public static void insertOrReplace(List<FriendEntity> entityList) {
		BaseDBTool.INSTANCE.getDaoSession().getFriendEntityDao().insertOrReplaceInTx(entityList);
	}

	/**
	 * Only the first row whose UserId equals id is changed, and only its user number, image name,
	 * image URL and sex are copied; its other stored fields stay as they were. Nothing happens
	 * when no row matches.
	 */
	public static void updateByUserId(String id, FriendEntity entity) {
		QueryBuilder<FriendEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getFriendEntityDao().queryBuilder();
		queryBuilder.where(FriendEntityDao.Properties.UserId.eq(id));
		List<FriendEntity> list = queryBuilder.list();
		if (list != null && list.size() > 0) {
			FriendEntity findEntity = list.get(0);
			findEntity.setUserNum(entity.getUserNum());
			findEntity.setImageName(entity.getImageName());
			findEntity.setImageUrl(entity.getImageUrl());
			findEntity.setSex(entity.getSex());
			// The loaded entity keeps its key, so this replaces the existing row.
			FriendEntityManager.insertOrReplace(findEntity);
		}
	}

	public static void delete(FriendEntity entity) {
		BaseDBTool.INSTANCE.getDaoSession().getFriendEntityDao().delete(entity);
	}

	public static void deleteAll() {
		BaseDBTool.INSTANCE.getDaoSession().getFriendEntityDao().deleteAll();
	}
}
