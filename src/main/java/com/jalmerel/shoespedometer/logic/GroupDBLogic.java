/*
 * Static wrappers over the group and group-member entity managers that store, replace, clear and
 * look up groups and members. Every method catches any exception, so callers never see a database
 * failure: lookups return null and writes do nothing. Failures are reported by printing the stack
 * trace or through Lg.e, depending on the method.
 */
package com.jalmerel.shoespedometer.logic;

import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.db.base.bean.GroupUserEntity;
import com.jalmerel.db.base.model.GroupEntityManager;
import com.jalmerel.db.base.model.GroupUserEntityManager;
import com.jalmerel.shoespedometer.utils.Lg;

import java.util.List;

public class GroupDBLogic {

	/**
	 * saveAllGroup, updateGroup and saveGroup all end in insertOrReplace; they differ only in
	 * taking a list or a single entity.
	 */
	public static void saveAllGroup(List<GroupEntity> entitys) {
		try {
			GroupEntityManager.insertOrReplace(entitys);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void clearAllGroup() {
		try {
			GroupEntityManager.deleteAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void updateGroup(GroupEntity groupEntity) {
		try {
			GroupEntityManager.insertOrReplace(groupEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null rather than an empty list when the query throws, so callers must null-check
	 * before iterating.
	 */
	public static List<GroupEntity> getAllGroup() {
		List<GroupEntity> selectArray = null;
		try {
			selectArray = GroupEntityManager.findAll();
		} catch (Exception e) {
			Lg.e("", e);
		}
		return selectArray;
	}

	public static void saveGroup(GroupEntity entity) {
		try {
			GroupEntityManager.insertOrReplace(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null result may come either from the manager's own lookup or from a caught exception; the
	 * two cannot be told apart here.
	 */
	public static GroupEntity getGroupByNum(String gid) {
		try {
			return GroupEntityManager.find(gid);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void saveGroupUserEntity(GroupUserEntity entity) {
		try {
			GroupUserEntityManager.insertOrReplace(entity);
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	public static void saveGroupUserList(List<GroupUserEntity> userEntitys) {
		try {
			GroupUserEntityManager.insertOrReplace(userEntitys);
		} catch (Exception e) {
			Lg.e("", e);
		}
	}

	/**
	 * Matches a member by both group id and user id; returns null if the query throws.
	 */
	public static GroupUserEntity getGroupUser(String gid, String uid) {
		GroupUserEntity entity = null;
		try {
			entity = GroupUserEntityManager.findByGroupIdAnUserId(gid, uid);
		} catch (Exception e) {
			Lg.e("", e);
		}
		return entity;
	}

	/**
	 * Returns every stored member of group gid, or null if the query throws.
	 */
	public static List<GroupUserEntity> getGroupUserEntity(String gid) {
		List<GroupUserEntity> arrayEntity = null;
		try {
			arrayEntity = GroupUserEntityManager.findAllByGroupId(gid);
		} catch (Exception e) {
			Lg.e("", e);
		}
		return arrayEntity;
	}

}
