/*
 * Holds one row of the day, week or month leaderboard as a plain serializable bean. Each row
 * carries a user's display data, rank, step and like counts, whether the viewer has liked it, and
 * which board it belongs to. State lives only in the fields, which are set through the full
 * constructor or the setters. Nothing here keeps rank, likeStatus or type inside their documented
 * values.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * 品牌排行榜（日、周、月）的一行
 */
public class RankListOfDWMEntity implements Serializable {

	/**
	 * Boxed so it can stay null until a key is assigned. Every other number here is a primitive
	 * and reads as 0 when never set.
	 */
	private Long id;
	/**
	 * 用户ID
	 */
	private int userId;
	/**
	 * 昵称
	 */
	private String nickName;
	/**
	 * 头像地址
	 */
	private String imageUrl;
	/**
	 * 性别
	 */
	private int sex;
	/**
	 * 排名
	 */
	private int rank;
	/**
	 * 步数
	 */
	private int stepNum;
	/**
	 * 点赞数
	 */
	private int likeNum;
	/**
	 * 是否已点赞 0：否 1：是
	 */
	private int likeStatus;
	/**
	 * 0：日榜 1：周榜 2：月榜
	 */
	private int type;

	/**
	 * Leaves every primitive at 0. A row built here therefore reads as a day-board row (type 0)
	 * with likeStatus 0, not liked, until the setters change it.
	 */
	public RankListOfDWMEntity() {
	}

	/**
	 * Assigns all ten fields positionally. Seven of them are ints, so swapping two int arguments,
	 * such as rank and stepNum, still compiles and stores the values in the wrong fields.
	 */
	public RankListOfDWMEntity(Long id, int userId, String nickName, String imageUrl, int sex, int rank, int stepNum, int likeNum, int likeStatus, int type) {
		this.id = id;
		this.userId = userId;
		this.nickName = nickName;
		this.imageUrl = imageUrl;
		this.sex = sex;
		this.rank = rank;
		this.stepNum = stepNum;
		this.likeNum = likeNum;
		this.likeStatus = likeStatus;
		this.type = type;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getStepNum() {
		return stepNum;
	}

	public void setStepNum(int stepNum) {
		this.stepNum = stepNum;
	}

	public int getLikeNum() {
		return likeNum;
	}

	public void setLikeNum(int likeNum) {
		this.likeNum = likeNum;
	}

	public int getLikeStatus() {
		return likeStatus;
	}

	public void setLikeStatus(int likeStatus) {
		this.likeStatus = likeStatus;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
