/*
 * Holds one participant of a plan: user id, avatar URL, nickname and a count. It is Serializable
 * for passing around, and _id carries the xUtils @Id key for database storage. The constructor
 * fills every field except _id.
 */
package com.jalmerel.shoespedometer.entity;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

/**
 * 存储参加计划的全部用户信息
 */
public class AllJoinedThePlanUserInfoEntity implements Serializable {

	@Id
	public int _id;
	
	private static final long serialVersionUID = 1L;
	public int userId;
	public String imageUrl;
	public String nickName;
	public int cnt;
	
	public AllJoinedThePlanUserInfoEntity () {}
	
	public AllJoinedThePlanUserInfoEntity (int userId, String imageUrl,
			String nickName, int cnt) {
		this.userId = userId;
		this.imageUrl = imageUrl;
		this.nickName = nickName;
		this.cnt = cnt;
	}
}
